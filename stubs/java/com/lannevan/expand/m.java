// Stand-in for the outside network/list library (not served by any registry): its entry point.
package com.lannevan.expand;

import android.app.Application;
import android.content.Context;

import com.lannevan.expand.network.NetUtils;

public class m {
    private static m instance;

    private boolean debug;
    private Application application;
    private NetUtils netUtils;
    private final LoadingM loadingM = new LoadingM();

    public static synchronized m getInstance() {
        if (instance == null) {
            instance = new m();
        }
        return instance;
    }

    public m initDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public m initNetWorkDefault(Context context) {
        if (netUtils == null) {
            netUtils = new NetUtils();
        }
        return this;
    }

    public m setApplication(Application application) {
        this.application = application;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public LoadingM getLoadingM() {
        return loadingM;
    }

    public NetUtils getNetUtils() {
        if (netUtils == null) {
            netUtils = new NetUtils();
        }
        return netUtils;
    }

    public static class LoadingM {
        private int indicatorId;

        public LoadingM setIndicatorId(int indicatorId) {
            this.indicatorId = indicatorId;
            return this;
        }
    }
}
