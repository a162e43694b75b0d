// MuMu SDK stand-in.
package com.netease.yofun.external;

import android.app.Application;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Api.getInstance().init();
    }
}
