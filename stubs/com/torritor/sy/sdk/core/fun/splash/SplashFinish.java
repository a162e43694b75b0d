// Stand-in for the host SDK.
package com.torritor.sy.sdk.core.fun.splash;

public interface SplashFinish {
    void finish();
}
