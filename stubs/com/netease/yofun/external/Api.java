// MuMu SDK stand-in: a guest sign-in; pay answers unpaid.
package com.netease.yofun.external;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class Api {
    private static final String TAG = "yofun-api";
    private static final Api INSTANCE = new Api();
    private final Set<HubAction> actions = new LinkedHashSet<>();
    private boolean init;
    private boolean debugMode;

    public static Api getInstance() {
        return INSTANCE;
    }

    void init() {
        this.init = true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void register(HubAction action) {
        this.actions.add(action);
        if (this.init) {
            new Handler(Looper.getMainLooper()).post(() -> action.onInit(0, "init success"));
        }
    }

    public void unregister(HubAction action) {
        this.actions.remove(action);
    }

    public void splashCreate(Activity activity) {
        post(0, action -> action.onIsShowingSdkUi(true));
        post(500, action -> {
            action.onIsShowingSdkUi(false);
            action.onSplash();
        });
    }

    public void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("yofun_guest", Context.MODE_PRIVATE);
        if (!prefs.contains("uid")) {
            prefs.edit().putString("uid", UUID.randomUUID().toString()).apply();
        }
        UserInfo userInfo = new UserInfo(prefs.getString("uid", null), UUID.randomUUID().toString());
        post(0, action -> action.onLogin(0, "login success", userInfo));
    }

    public void logout(Activity activity) {
        post(0, HubAction::onLogout);
    }

    public void quit(Activity activity) {
        post(0, action -> action.onQuit(true));
    }

    public void pay(Activity activity, PayInfo payInfo) {
        Log.i(TAG, "pay: " + payInfo);
        post(0, action -> action.onPay(1, "unpaid", payInfo));
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo gameEventInfo) {
        Log.i(TAG, "uploadGameEventInfo: " + gameEventInfo);
    }

    private void post(long delayMillis, Consumer<HubAction> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> new ArrayList<>(this.actions).forEach(callback), delayMillis);
    }
}
