// Stand-in for the outside network/list library (not served by any registry): the raw-text answer callback.
package com.lannevan.expand.network.response;

public abstract class RawResponseHandler {
    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String errorMsg);
}
