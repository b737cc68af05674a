// Stand-in for the UMeng share/sign-in service SDK (not served by any registry): an image attached to a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
