/*
 * Runs the plugin from AppMarketExpend.getInstance() through a host's whole call sequence under
 * Robolectric against a local LoginServer, printing each return value and callback. The order
 * matters: the server and its URL property come before login, and init comes before splash, login
 * and pay. The splash activity is built by hand from the intent the host asked to start, and its
 * result is handed back to the host. Every input comes from a system property with a default, so a
 * run can be changed with -D flags and no code edits.
 */
package com.torritor.sy.am;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torritor.sy.am.vm.mumu.lib.MuMuSplashActivity;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.plugin.AppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.server.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

// The start (see README): plays the host and prints each result.
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Returns the -D property of that name, or the given default when it is not set.
     */
    private static String arg(String name, String value) {
        return System.getProperty(name, value);
    }

    private static void print(Object line) {
        System.out.println(">> " + line);
    }

    /**
     * Prints the line, then advances the main looper by ten 100 ms steps (one second of looper
     * time) with 30 ms real sleeps between them. Delayed posts and work that finishes on other
     * threads can then reach their callbacks before the next step.
     */
    private static void say(Object line) throws InterruptedException {
        print(line);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's Log output to stdout so the plugin's log lines appear between the
        // printed results.
        ShadowLog.stream = System.out;
        // Binds to a free loopback port, and ReqServer.url reads that address through
        // sy.server.url. Both key defaults are key-1, so login passes; a different serverAppKey
        // makes the server answer code 4003.
        LoginServer server = new LoginServer(arg("serverAppKey", "key-1"));
        System.setProperty("sy.server.url", server.url());
        SyGlobalUtils.init(RuntimeEnvironment.getApplication(), arg("appKey", "key-1"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppMarketFactory plugin = AppMarketExpend.getInstance();
        // Called before init on purpose, to show what an uninitialised plugin answers.
        say("exitApp before init: " + plugin.exitApp(host, () -> print("exit")));
        plugin.init(host, () -> print("initFinish"));
        say("showSplashView: " + plugin.showSplashView(host, () -> print("splash finished")));
        // Robolectric only records the activity the host started, so the splash is built from that
        // recorded intent.
        var intent = shadowOf(host).getNextStartedActivityForResult().intent;
        var splash = Robolectric.buildActivity(MuMuSplashActivity.class, intent).setup();
        say("splash shown");
        // Hands the splash's result code back to the host as if the splash had returned, which
        // lets the splash-finished callback run.
        shadowOf(host).receiveResult(intent, shadowOf(splash.get()).getResultCode(), null);
        splash.destroy();
        say("thirdAppId: " + plugin.thirdAppId(host) + ", getDefaultUrlParam: " + plugin.getDefaultUrlParam());
        plugin.setLoginCallback((result, info) -> print("login " + result + " uid=" + info.getUserId() + " " + info.getErrorMsg()));
        say("login: " + plugin.login(host, LoginType.AUTO, null));
        // totalFee is parsed with Integer.valueOf, so a non-numeric -DtotalFee throws
        // NumberFormatException here.
        plugin.pay(host, new ThirdPayInfo(arg("orderSn", "sn-1"), arg("product", "gem"), Integer.valueOf(arg("totalFee", "600")),
                "https://pay.example/notify"), (result, msg) -> print("pay " + result + " " + msg));
        plugin.reportedData(Report.valueOf(arg("event", "CREATE_ROLE")),
                new RoleMessage("r1", arg("roleName", "Ann"), Integer.parseInt(arg("roleLevel", "1")), "s1", "Server 1", "Guild"));
        plugin.setLogoutCallback(() -> print("logout"));
        plugin.logout(true);
        plugin.switchAccountYes();
        say("pay, reportedData, logout, switchAccountYes sent");
        say("exitApp: " + plugin.exitApp(host, () -> print("exit")));
        plugin.onDestroy(host);
        server.stop();
    }
}
