package com.torritor.sy.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.UserInfo;
import com.torritor.sy.am.vm.mumu.lib.MuMuSplashActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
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

    /**
     * Runs the task; true when it calls System.exit, which is stopped.
     */
    private static boolean exits(Runnable task) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            task.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(old);
        }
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

    private ActivityController<MuMuSplashActivity> showSplash() {
        assertTrue(this.plugin.showSplashView(this.host, () -> this.calls.add("splashFinish")));
        IntentForResult started = shadowOf(this.host).getNextStartedActivityForResult();
        return Robolectric.buildActivity(MuMuSplashActivity.class, started.intent).setup();
    }

    @Test
    public void splashEndsInSplashFinish() {
        ActivityController<MuMuSplashActivity> splash = showSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.get().isFinishing());
        shadowOf(this.host).receiveResult(splash.getIntent(), shadowOf(splash.get()).getResultCode(), null);
        assertEquals(List.of("initFinish", "splashFinish"), this.calls);
        splash.destroy();
    }

    @Test
    public void quitReachesTheSplashUntilItIsDestroyed() {
        ActivityController<MuMuSplashActivity> splash = showSplash();
        ((HubAction) splash.get()).onQuit(false);
        assertFalse(splash.get().isFinishing());
        assertTrue(exits(() -> {
            this.plugin.exitApp(this.host, () -> this.calls.add("exit"));
            idle();
        }));
        assertTrue(splash.get().isFinishing());
        splash.destroy();
        assertFalse(exits(() -> {
            this.plugin.exitApp(this.host, () -> this.calls.add("exit"));
            idle();
        }));
        assertEquals("exit", this.calls.get(this.calls.size() - 1));
    }
}
