/*
 * Adapts the MuMu SDK to the app-market plugin contract. Host requests go out through
 * Api.getInstance(), and results come back through the HubAction callbacks on this same object,
 * which init registers and onDestroy unregisters. Because each request and its answer are separate
 * calls, every request stores its host callback in a field (pay listener, exit callback, logout
 * callback) for the matching event to use later. init must run first: login, logout and event
 * uploads use the activity it stores, and exitApp checks isInit. A successful SDK login is
 * confirmed by the server before the login callback reports success.
 */
package com.torritor.sy.am.vm.mumu.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.exception.SyHttpIoException;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AbstractAppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.AmExitAppCallback;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import retrofit2.Call;

public class VmMumuPlugin extends AbstractAppMarketFactory implements HubAction {

    /**
     * Kept from init and called later, from onInit.
     */
    private InitCallback initCallback;
    /**
     * Activity from init; login, logout and event uploads use it, so it stays null until init
     * runs.
     */
    private Activity activity;
    public static final String TAG = "sy-am-vm-mumu";
    private LogoutCallback logoutCallback;
    /**
     * Kept from the latest pay call so that onPay can report the result to it.
     */
    private ThirdPayResultListener thirdPayResultListener;
    /**
     * Kept from exitApp and run from onQuit.
     */
    private AmExitAppCallback amExitAppCallback;
    /**
     * Set by init; until then exitApp returns false and does not call the SDK.
     */
    private boolean isInit = false;
    /**
     * Meta-data key whose value thirdAppId returns.
     */
    public final static String AM_VM_MUMU_APP_ID = "YOFUN_APP_ID";

    @Override
    public void init(Activity activity, InitCallback initCallback) {
        // init does not call initCallback itself; initFinish fires only when the SDK later calls
        // onInit.
        this.initCallback = initCallback;
        this.activity = activity;
        Api.getInstance().register(this);
        Api.getInstance().setDebugMode(false);
        isInit = true;
    }

    /**
     * Left empty: this plugin does no application-level setup.
     */
    @Override
    public void initApplication(Application application) {

    }

    @Override
    public boolean showSplashView(Activity activity, SplashFinish splashFinish) {
        // Starts the splash activity and finishes the splash step whatever result code comes back,
        // then reports true.
        ActUtil.startActivityForResult(activity, MuMuSplashActivity.class, (int resultCode, Intent data) -> {
            splashFinish.finish();
        });
        return true;
    }

    @Override
    public String thirdAppId(Context context) {
        // The value is read through activity() under YOFUN_APP_ID; the context argument is not
        // used.
        return this.activity().getMetaData(AM_VM_MUMU_APP_ID);
    }

    @Override
    public boolean login(Activity activity, LoginType loginType, AppMarketLoginCallback callback) {
        Log.d(TAG, "login: ");
        // Uses the activity stored at init, not the one passed in. The result arrives later in
        // onLogin, which reports through getLoginCallback rather than the callback argument.
        Api.getInstance().login(this.activity);
        return false;
    }


    @Override
    public void logout(boolean paramBoolean) {
        Log.d(TAG, "logout: " + paramBoolean);

        try {
            // Skipped when init has not stored an activity yet; otherwise the SDK logout is posted
            // to the UI thread.
            if (this.activity != null) {
                SyHandler.getUi().post(() -> {
                    Api.getInstance().logout(this.activity);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        // Keeps its own reference for onLogout while the base class also receives the callback.
        this.logoutCallback = logoutCallback;
        super.setLogoutCallback(logoutCallback);
    }


    @Override
    public void switchAccountYes() {
        super.switchAccountYes();
        Log.w(TAG, "switchAccountYes: ");
        // Logs out on the current valid activity rather than the one stored at init.
        Api.getInstance().logout(this.activity().getCurrentValidActivity());
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo thirdPayInfo, ThirdPayResultListener thirdPayResultListener) {
        // The listener is stored before the SDK call, because the result arrives later in onPay.
        this.thirdPayResultListener = thirdPayResultListener;
        PayInfo payData = new PayInfo();
        payData.setGameOrderId(thirdPayInfo.getOrderSn());
        payData.setGoodsId(thirdPayInfo.getProduct());
        // The product string is used as both goods id and goods name, and the count is always 1.
        payData.setGoodsName(thirdPayInfo.getProduct());
        payData.setGoodsCount(1);
        // intValue drops any fractional part, so a total fee of 600.5 becomes 600. That one value
        // is used as goods, order and actual price, in CNY.
        int price = thirdPayInfo.getTotalFee().intValue();
        payData.setGoodsPrice(price);
        payData.setOrderPrice(price);
        payData.setActualPrice(price);
        payData.setCurrency("CNY");
        payData.setNotifyUrl(thirdPayInfo.getSyNotifyUrl());
        try {
            // The reserved field carries the app key; if reading it throws, the order is sent
            // without it.
            payData.setReserved(base().appKey());
        } catch (Exception e) {

        }
        Api.getInstance().pay(activity, payData);
    }

    @Override
    public String getDefaultUrlParam() {
        // Fixed query string that marks requests as coming from this platform.
        return "?thirdPlatform=vm_mumu";
    }

    @Override
    public boolean exitApp(Activity activity, AmExitAppCallback amExitAppCallback) {
        Log.d(TAG, "exitApp: ");
        // Stored even when init has not run. The callback runs only from onQuit, and only on a
        // confirmed quit.
        this.amExitAppCallback = amExitAppCallback;
        if (isInit) {
            Api.getInstance().quit(activity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Unregistered after the base cleanup, so no more SDK events reach this object.
        Api.getInstance().unregister(this);
    }

    @Override
    public void onInit(int state, String msg) {
        // Calls initFinish whatever state the SDK passes; state and msg are ignored.
        if (this.initCallback != null) {
            this.initCallback.initFinish();
        }
        Log.i(TAG, "onInit: 初始化成功");
    }

    @Override
    public void onLogin(int state, String msg, UserInfo userInfo) {
        Log.d(TAG, "onLogin: " + state + "<>" + msg + "<>" + userInfo.toString());
        // State 0 means the SDK login succeeded. The uid and token are then sent with the app key
        // for the server check, and only content code "200" gives SUCCESS with the uid.
        if (state == 0) {
            // 登陆成功验证
            String appKey = base().appKey();
            String userId = userInfo.getUid();
            String token = userInfo.getToken();
            ReqApi.create().loginAuth(new MumuLoginAuthReq().setAppKey(appKey).setUserId(userId).setChannelToken(token)).enqueue(new EntityCallback<SyResp<MumuLoginAuthResp>>() {
                @Override
                public void onResponse(SyResp<MumuLoginAuthResp> response) throws Exception {
                    Log.d(TAG, "onResponse: " + gson().toJson(response));
                    MumuLoginAuthResp content = response.getContent();
                    if (content != null) {
                        String code = content.getCode();
                        if ("200".equals(code)) {
                            getLoginCallback().done(LoginResult.SUCCESS, new AmLoginInfo(userId));
                        } else {
                            // A non-200 code, or missing content, throws SyHttpIoException out of
                            // onResponse instead of calling the login callback directly.
                            throw new SyHttpIoException("Mumu login 验证异常 code(" + code + ")");
                        }
                    } else {
                        throw new SyHttpIoException("Mumu login 验证异常");
                    }
                }

                @Override
                public void onFailure(Call<SyResp<MumuLoginAuthResp>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (getLoginCallback() != null) {
                        // Network failures report FAILURE with the throwable's message and no uid,
                        // after the base handling.
                        getLoginCallback().done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg(t.getMessage()));
                    }
                }
            });
        } else {
            if (getLoginCallback() != null) {
                // A non-zero SDK state fails the login with the SDK's own message.
                getLoginCallback().done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg(msg));
            }
        }
    }

    @Override
    public void onPay(int state, String msg, PayInfo payInfo) {
        Log.d(TAG, "onPay: ");
        // Any non-zero state counts as failure. Both branches send the same text, so only the
        // PayResult tells them apart.
        if (state == 0) {
            this.thirdPayResultListener.result(PayResult.SUCCESS, "支付结束");
        } else {
            this.thirdPayResultListener.result(PayResult.FAILURE, "支付结束");
        }
    }

    @Override
    public void onLogout() {
        Log.i(TAG, "onLogout: ");
        // Forwards every SDK logout, whatever started it, to the stored callback, if one is set.
        if (this.logoutCallback != null) {
            Log.i(TAG, "onLogout: invoke logoutCallback");
            this.logoutCallback.logout();
        }
    }

    /**
     * Left empty here: MuMuSplashActivity registers itself and handles this event.
     */
    @Override
    public void onSplash() {

    }

    @Override
    public void onQuit(boolean confirmed) {
        Log.d(TAG, "onQuit: " + confirmed);
        // A cancelled quit does nothing; a confirmed one runs the callback stored by exitApp.
        if (confirmed) {
            if (amExitAppCallback != null) {
                amExitAppCallback.exit();
            }
        }
    }

    @Override
    public void reportedData(Report event, RoleMessage info) {
        // 上报User声明周期事件发生
        Log.w(TAG, "reportedData: " + event.toString());
        GameEventInfo gameEventInfo = null;
        // Only role creation, game entry and level-up are mapped to SDK event types. Each copies
        // the same role fields, with the guild sent as the party name.
        if (event == Report.CREATE_ROLE) {
            gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                    .eventType(GameEventType.ROLE_CREATE_SUCCESS)
                    .roleId(info.getRoleId())
                    .roleName(info.getRoleName())
                    .roleLevel(info.getLevel())
                    .serverId(info.getServerId())
                    .serverName(info.getServerName())
                    .partyName(info.getGuild())
                    .build();
        } else if (event == Report.ENTER_GAME) {
            gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                    .eventType(GameEventType.LOGIN_SUCCESS)
                    .roleId(info.getRoleId())
                    .roleName(info.getRoleName())
                    .roleLevel(info.getLevel())
                    .serverId(info.getServerId())
                    .serverName(info.getServerName())
                    .partyName(info.getGuild())
                    .build();
        } else if (event == Report.UPGRADE_LEVEL) {
            gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                    .eventType(GameEventType.ROLE_UPGRADE)
                    .roleId(info.getRoleId())
                    .roleName(info.getRoleName())
                    .roleLevel(info.getLevel())
                    .serverId(info.getServerId())
                    .serverName(info.getServerName())
                    .partyName(info.getGuild())
                    .build();
        } else {
            // Any other Report value returns before anything is uploaded.
            return;
        }
        Log.i(TAG, "reportedData: mumu角色信息上报");
        Api.getInstance().uploadGameEventInfo(this.activity, gameEventInfo);
    }

    @Override
    public void onIsShowingSdkUi(boolean isShowingSdkUi) {
        // Only logs whether the SDK UI is showing; nothing else reacts to it.
        if (isShowingSdkUi) {
            Log.i(TAG, "onIsShowingSdkUi: sdk UI 正在展示");
        } else {
            Log.w(TAG, "onIsShowingSdkUi：sdk UI 已经隐藏");
        }
    }
}
