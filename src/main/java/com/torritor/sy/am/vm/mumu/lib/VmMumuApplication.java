/*
 * Application subclass that takes all of its startup behaviour from the SDK's BaseApplication.
 */
package com.torritor.sy.am.vm.mumu.lib;

import com.netease.yofun.external.BaseApplication;

public class VmMumuApplication extends BaseApplication {
}
