package com.torritor.sy.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.yofun.external.data.UserInfo;
import com.torritor.sy.am.vm.mumu.lib.VmMumuPlugin;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.server.LoginServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Each job through the plug-in as the host gets it from AppMarketExpend.
 */
@RunWith(RobolectricTestRunner.class)
public class VmMumuPluginTest {
    private final AppMarketFactory plugin = AppMarketExpend.getInstance();
    private final List<String> calls = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        SyGlobalUtils.init(RuntimeEnvironment.getApplication(), "key-1");
        this.host = Robolectric.buildActivity(Activity.class).setup().get();
        this.plugin.init(this.host, () -> this.calls.add("initFinish"));
        this.plugin.setLogoutCallback(() -> this.calls.add("logout"));
        idle();
    }

    @After
    public void tearDown() {
        this.plugin.onDestroy(this.host);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> lines.add(item.msg));
        return lines;
    }

    @Test
    public void lookupGivesOnePluginWithItsUrlParam() {
        assertTrue(this.plugin instanceof VmMumuPlugin);
        assertSame(this.plugin, AppMarketExpend.getInstance());
        assertEquals("?thirdPlatform=vm_mumu", this.plugin.getDefaultUrlParam());
    }

    @Test
    public void initEndsInInitFinish() {
        assertEquals(List.of("initFinish"), this.calls);
    }
}
