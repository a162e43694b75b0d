/*
 * Tests the VmMumuPlugin returned by AppMarketExpend.getInstance(). Each test calls it through
 * AppMarketFactory the way a host would, and plays the SDK side by calling its HubAction callbacks
 * directly on the same object. Callbacks are appended to calls so a test can check both their
 * order and their number. setUp leaves "initFinish" as the first entry, and anything sent to the
 * SDK is checked through the log lines the Api writes under "yofun-api".
 */
package com.torritor.sy.am;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventType;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VmMumuPluginTest {
    private final AppMarketFactory plugin = AppMarketExpend.getInstance();
    /**
     * The same object cast to the SDK's callback interface, so a test can deliver onLogin, onPay
     * or onQuit itself. The cast fails at construction if the plugin does not implement HubAction.
     */
    private final HubAction api = (HubAction) this.plugin;
    /**
     * Callback names in the order they fired; every test compares the whole list, so an extra or
     * repeated callback also fails.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        SyGlobalUtils.init(RuntimeEnvironment.getApplication(), "key-1");
        this.host = Robolectric.buildActivity(Activity.class).setup().get();
        this.plugin.init(this.host, () -> this.calls.add("initFinish"));
        this.plugin.setLogoutCallback(() -> this.calls.add("logout"));
        // Delivers whatever init posted to the main looper, so every test starts with calls equal
        // to ["initFinish"].
        idle();
    }

    private static void idle() {
        // Runs only tasks that are due now; tests that need delayed posts use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String apiLog() {
        // Joins the "yofun-api" log messages in order, each followed by a newline, and gives ""
        // when nothing was logged.
        return ShadowLog.getLogsForTag("yofun-api").stream().map(item -> item.msg + "\n").reduce("", String::concat);
    }

    @Test
    public void lookupGivesOnePluginThatAnswers() {
        assertTrue(this.plugin instanceof VmMumuPlugin);
        assertSame(this.plugin, AppMarketExpend.getInstance());
        assertEquals("?thirdPlatform=vm_mumu", this.plugin.getDefaultUrlParam());
        assertEquals("mumu-sample-app", this.plugin.thirdAppId(this.host));
    }

    /**
     * Reports whether exitApp, or the work it posts, reached System.exit. A temporary
     * SecurityManager turns the exit into a SecurityException instead of stopping the JVM, and the
     * finally block puts the old manager back.
     */
    private boolean quitExits() {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException();
            }
        });
        try {
            this.plugin.exitApp(this.host, () -> this.calls.add("exit"));
            idle();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void splashEndsInSplashFinishAndQuitsTheAppUntilDestroyed() {
        assertTrue(this.plugin.showSplashView(this.host, () -> this.calls.add("splashFinish")));
        var splash = Robolectric.buildActivity(MuMuSplashActivity.class,
                shadowOf(this.host).getNextStartedActivityForResult().intent).setup();
        // An unconfirmed quit must not close the splash at once.
        splash.get().onQuit(false);
        assertFalse(splash.get().isFinishing());
        // A full second of looper time covers the Api's 500 ms onSplash post, after which the
        // splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(splash.get().isFinishing());
        shadowOf(this.host).receiveResult(splash.getIntent(), shadowOf(splash.get()).getResultCode(), null);
        assertEquals(List.of("initFinish", "splashFinish"), this.calls);
        // While the splash activity exists, exitApp ends in System.exit; after splash.destroy() it
        // no longer does.
        assertTrue(quitExits());
        splash.destroy();
        assertFalse(quitExits());
    }

    /**
     * Returns the first login result as "result userId errorMsg"; later completions of the future
     * are ignored. get blocks for up to 10 s and throws TimeoutException if no callback arrives.
     */
    private String login(Runnable start) throws Exception {
        var result = new CompletableFuture<String>();
        this.plugin.setLoginCallback((r, info) -> result.complete(r + " " + info.getUserId() + " " + info.getErrorMsg()));
        start.run();
        idle();
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void loginIsCheckedByTheServer() throws Exception {
        LoginServer server = new LoginServer("key-1");
        System.setProperty("sy.server.url", server.url());
        String result = login(() -> this.plugin.login(this.host, LoginType.AUTO, null));
        // The uid in the callback must match the one the plugin logged. For example, "SUCCESS abc
        // null" makes split(" ")[1] equal "abc", which is searched for as "UserInfo{uid=abc,".
        assertTrue(result.startsWith("SUCCESS ") && ShadowLog.getLogsForTag(VmMumuPlugin.TAG).toString()
                .contains("UserInfo{uid=" + result.split(" ")[1] + ","));
        // The server still expects key-1, so it answers code 4003 and the failure message must end
        // in "code(4003)".
        SyGlobalUtils.init(RuntimeEnvironment.getApplication(), "key-2");
        result = login(() -> this.plugin.login(this.host, LoginType.AUTO, null));
        assertTrue(result, result.matches("FAILURE null .*code\\(4003\\)"));
        // An empty token makes the server reply without content, and the message must then carry
        // no "(code)" part.
        result = login(() -> this.api.onLogin(0, "ok", new UserInfo("u1", "")));
        assertTrue(result, result.matches("FAILURE null [^(]+"));
        // With the server stopped, the login request cannot connect and must still end in a
        // FAILURE callback.
        server.stop();
        var user = new UserInfo("u1", "t1");
        assertTrue(login(() -> this.api.onLogin(0, "ok", user)).startsWith("FAILURE null "));
        // A non-zero SDK state fails without asking the server, and the SDK's message is passed
        // through unchanged.
        assertEquals("FAILURE null cancelled", login(() -> this.api.onLogin(1, "cancelled", user)));
    }

    @Test
    public void logoutAndSwitchAccountCallBackUntilDestroy() {
        this.plugin.logout(true);
        idle();
        this.plugin.switchAccountYes();
        idle();
        this.plugin.onDestroy(this.host);
        Api.getInstance().logout(this.host);
        idle();
        // logout(true) and switchAccountYes each give one "logout"; the SDK's logout after
        // onDestroy adds none.
        assertEquals(List.of("initFinish", "logout", "logout"), this.calls);
    }

    @Test
    public void exitQuitsOnlyAfterInitAndCallsBackOnlyOnAConfirmedQuit() {
        var fresh = new VmMumuPlugin();
        fresh.logout(true);
        assertFalse(fresh.exitApp(this.host, () -> this.calls.add("exit")));
        // On an uninitialised plugin, neither logout nor exitApp queues any work on the main
        // looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(this.plugin.exitApp(this.host, () -> this.calls.add("exit")));
        this.api.onQuit(false);
        idle();
        // exitApp on the initialised plugin, followed by onQuit(false) and an idle, records
        // exactly one "exit".
        assertEquals(List.of("initFinish", "exit"), this.calls);
    }

    @Test
    public void payMapsTheOrderAndReportsTheAnswer() {
        ThirdPayInfo order = new ThirdPayInfo("sn-1", "gem", 600, "http://notify");
        // Shows how the order is mapped: orderSn becomes gameOrderId, product fills both goodsId
        // and goodsName, count is 1, and totalFee 600 fills all three prices with currency CNY.
        String payInfo = "pay: PayInfo{gameOrderId=sn-1, goodsId=gem, goodsName=gem, goodsCount=1, goodsPrice=600,"
                + " orderPrice=600, actualPrice=600, currency=CNY, notifyUrl=http://notify";
        this.plugin.pay(this.host, order, (result, msg) -> this.calls.add(result.name()));
        idle();
        // The Api answers the first pay with state 1 ("unpaid"), which gives FAILURE; this direct
        // state 0 gives SUCCESS.
        this.api.onPay(0, "paid", null);
        SyGlobalUtils.init(RuntimeEnvironment.getApplication(), null);
        // With no app key and a null listener, pay must neither throw nor call back.
        this.plugin.pay(this.host, order, null);
        // The first order carries the app key as reserved; the second, sent after the key was
        // cleared, has no reserved entry.
        assertEquals(payInfo + ", reserved=key-1}\n" + payInfo + "}\n", apiLog());
        assertEquals(List.of("initFinish", "FAILURE", "SUCCESS"), this.calls);
    }

    @Test
    public void reportUploadsOnlyTheThreeRoleEvents() {
        // Expects one upload per GameEventType, in enum order. All four Report values are sent, so
        // exactly one of them must upload nothing.
        String uploads = "";
        for (GameEventType type : GameEventType.values()) {
            uploads += "uploadGameEventInfo: GameEventInfo{eventType=" + type
                    + ", roleId=r1, roleName=Ann, roleLevel=3, serverId=s1, serverName=North, partyName=Owls}\n";
        }
        for (Report event : Report.values()) {
            this.plugin.reportedData(event, new RoleMessage("r1", "Ann", 3, "s1", "North", "Owls"));
        }
        assertEquals(uploads, apiLog());
    }
}
