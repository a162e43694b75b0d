// Host SDK stand-in.
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AmExitAppCallback;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;

public interface AppMarketFactory {
    void init(Activity activity, InitCallback initCallback);
    void initApplication(Application application);
    boolean showSplashView(Activity activity, SplashFinish splashFinish);
    String thirdAppId(Context context);
    void setLoginCallback(AppMarketLoginCallback callback);
    boolean login(Activity activity, LoginType loginType, AppMarketLoginCallback callback);
    void logout(boolean flag);
    void setLogoutCallback(LogoutCallback logoutCallback);
    void switchAccountYes();
    void pay(Activity activity, ThirdPayInfo thirdPayInfo, ThirdPayResultListener listener);
    String getDefaultUrlParam();
    boolean exitApp(Activity activity, AmExitAppCallback callback);
    void onDestroy(Activity activity);
    void reportedData(Report event, RoleMessage info);
}
