// Host SDK stand-in.
package com.torritor.sy.sdk.core.plugin.am;

public interface AppMarketLoginCallback {
    void done(LoginResult result, AmLoginInfo info);
}
