// Host SDK stand-in.
package com.torritor.sy.sdk.core.plugin.am;

import android.app.Activity;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

public abstract class AbstractAppMarketFactory implements AppMarketFactory {
    private AppMarketLoginCallback loginCallback;

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
    }

    @Override
    public void setLoginCallback(AppMarketLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public AppMarketLoginCallback getLoginCallback() {
        return loginCallback;
    }

    @Override
    public void switchAccountYes() {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    public SyGlobalUtils base() {
        return SyGlobalUtils.base();
    }

    public Gson gson() {
        return SyGlobalUtils.gson();
    }

    public ActUtil activity() {
        return new ActUtil();
    }
}
