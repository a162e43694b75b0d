/*
 * Exposes one shared VmMumuPlugin as the AppMarketFactory; the enum holder is initialised on the
 * first getInstance call, and every later call returns that same instance.
 */
package com.torritor.sy.am;

import com.torritor.sy.am.vm.mumu.lib.VmMumuPlugin;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;

/**
 * appMarket插件获取工具/插件注册声明类
 */
public final class AppMarketExpend {

    private enum SingleEnum {
        Single(new VmMumuPlugin());

        private final AppMarketFactory instance;

        SingleEnum(VmMumuPlugin instance) {
            this.instance = instance;
        }
    }

    public static AppMarketFactory getInstance() {
        return SingleEnum.Single.instance;
    }

}
