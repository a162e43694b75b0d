// Host SDK stand-in.
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Handler;

import com.blankj.utilcode.util.ThreadUtils;

public final class SyHandler {
    public static Handler getUi() {
        return ThreadUtils.getMainHandler();
    }
}
