// MuMu SDK stand-in.
package com.netease.yofun.external;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public interface HubAction {
    void onInit(int code, String msg);
    void onSplash();
    void onLogin(int state, String msg, UserInfo userInfo);
    void onPay(int state, String msg, PayInfo payInfo);
    void onLogout();
    void onQuit(boolean confirmed);
    void onIsShowingSdkUi(boolean isShowingSdkUi);
}
