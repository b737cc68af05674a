/*
 * Like HttpBack, except that the list success path also carries a message.
 */
package com.lannevan.hsinformation.network;

import java.util.ArrayList;

public interface HttpBackEx<T> {

    void onSuccess(String msg);

    void onSuccess(T t);

    void onSuccess(String msg,ArrayList<T> list);

    void onFailure(String code, String error);
}
