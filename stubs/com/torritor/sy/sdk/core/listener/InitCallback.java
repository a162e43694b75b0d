// Stand-in for the host SDK.
package com.torritor.sy.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
