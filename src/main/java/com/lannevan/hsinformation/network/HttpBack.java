/*
 * Request callback: success as a message, one T or a list of T, or failure.
 */
package com.lannevan.hsinformation.network;

import java.util.ArrayList;

public interface HttpBack<T> {

    void onSuccess(String msg);

    void onSuccess(T t);

    void onSuccess(ArrayList<T> list);

    void onFailure(String code, String error);
}
