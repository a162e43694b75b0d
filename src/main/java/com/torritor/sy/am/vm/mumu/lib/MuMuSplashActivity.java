/*
 * Hosts the SDK splash screen. onCreate loads the splash layout by resource name, registers this
 * activity as an SDK listener and starts the SDK splash. When the SDK signals onSplash, the
 * activity sets RESULT_OK and finishes, which ends the wait started by the plugin's
 * showSplashView. If starting the splash throws, the activity finishes at once. The listener is
 * removed in onDestroy; other events are only logged, except a confirmed quit, which closes the
 * whole app.
 */
package com.torritor.sy.am.vm.mumu.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public class MuMuSplashActivity extends Activity implements HubAction {
    private String TAG = "sy-am-mumu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time, so it must exist in the final package under
        // that name.
        setContentView(getResources().getIdentifier("netease_yofun_splash_activity_layout", "layout", getPackageName()));
        // Registering before splashCreate lets the onSplash event reach this activity.
        Api.getInstance().register(this);
        try {
            Api.getInstance().splashCreate(this);
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.w(TAG, "onDestroy: ");
        Api.getInstance().unregister(this);
    }

    @Override
    public void onInit(int code, String msg) {
        Log.w(TAG, "onInit: ");
    }

    @Override
    public void onSplash() {
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onLogin(int state, String msg, UserInfo userInfo) {
        Log.w(TAG, "onLogin: ");
    }

    @Override
    public void onPay(int state, String msg, PayInfo payInfo) {
        Log.w(TAG, "onPay: ");
    }

    @Override
    public void onLogout() {
        Log.w(TAG, "onLogout: ");
    }

    @Override
    public void onQuit(boolean confirmed) {
        Log.w(TAG, "onQuit: ");
        // A cancelled quit leaves the splash running; a confirmed one finishes this activity and
        // then exits the app.
        if (confirmed) {
            this.finish();
            AppUtils.exitApp();
        }
    }

    @Override
    public void onIsShowingSdkUi(boolean isShowingSdkUi) {
        Log.w(TAG, "onIsShowingSdkUi: " + isShowingSdkUi);
    }
}
