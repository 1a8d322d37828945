/*
 * Robolectric tests that run MyApplication and SplashActivity against values seeded into the
 * default SharedPreferences, and check which SDK state gets set and when MainActivity opens. Each
 * test writes the policy flag, a stored ad config, the startup count or a config base URL, then
 * calls launch(). launch() records launchedAt and runs the main looper. assertOpensMainBetween
 * then moves the paused looper's clock to a window measured from that moment. Preferences persist
 * between launches inside one test, so the order of writes and launches decides each outcome. The
 * last test serves the config from a local HttpServer and waits for it with awaitLoad.
 */
package com.zalnotor.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.zalnotor.adlibrary.model.bean.AdTotalBean;
import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.ui.MyApplication;
import com.zalnotor.sudoku.ui.SplashActivity;

import adrules.AdFilter;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

/** The application's SDK set-up and the splash's ad-config paths (the first launch is in AppStartTest). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** One GDT splash entry for the manifest's channel and version, from the second launch on. */
    static final String QUALIFYING = "{\"channels\":[\"official\"],\"versionCode\":1,\"thirdAd\":"
            + "[{\"adStatus\":1,\"startCount\":2,\"type\":\"splash\",\"platform\":\"GDT\"}]}";

    /**
     * Every launch in a test reads this same store, so a value written before one launch is still
     * there for the next unless the test overwrites it.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Uptime at the start of the latest launch(). It is taken before the activity is built, so the
     * time setup() spends already counts toward the assertOpensMainBetween window.
     */
    static long launchedAt;

    static SplashActivity launch() {
        launchedAt = SystemClock.uptimeMillis();
        // setup() takes the activity through create, start and resume before the looper is run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs only tasks that are already due; delayed navigation stays queued until
        // idleFor moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Nothing opens in the first notBefore ms of the launch (its first frame takes a few); MainActivity by ms. */
    static void assertOpensMainBetween(SplashActivity splash, long notBefore, long by) {
        // Advances only by what remains of notBefore. For example, if setup took 30 ms, a
        // notBefore of 580 idles 550 ms, which brings the clock to launchedAt + 580.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launchedAt + notBefore - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // For a 580/620 window this idles the remaining 40 ms. If nothing has started by then,
        // next is null and the getComponent call fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launchedAt + by - SystemClock.uptimeMillis()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void applicationStartsSdksOnlyOnceThePolicyIsAgreed() {
        // The static SDK fields are cleared next, so the assertions only see what the two onCreate
        // calls below set.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The channel meta-data read at start-up is set here, and the channel assertion after the
        // second onCreate depends on it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo");
        UMConfigure.preInited = false;
        UMConfigure.inited = false;
        GDTAdSdk.appId = null;
        GlobalSetting.channel = null;

        // With no policy flag stored yet, onCreate only reaches the pre-init step; full init, the
        // app id and the channel stay unset.
        app.onCreate();
        assertTrue(UMConfigure.preInited);
        assertFalse(UMConfigure.inited);
        assertNull(GDTAdSdk.appId);
        assertNull(GlobalSetting.channel);

        // commit() writes synchronously, so the next onCreate already sees the agreed policy. A
        // stored PersonalizedState of false shows up as personalizedState 1.
        prefs().edit().putBoolean("show_policy_dialog_for_once", false).putBoolean("PersonalizedState", false).commit();
        app.onCreate();
        assertTrue(UMConfigure.inited);
        assertEquals("YOUR_GDT_APP_ID", GDTAdSdk.appId);
        assertEquals(Integer.valueOf(7), GlobalSetting.channel);
        assertEquals(Integer.valueOf(1), GlobalSetting.personalizedState);
    }

    @Test
    public void storedQualifyingConfigFetchesTheAdFromTheSecondLaunchOnceThePolicyIsAgreed() {
        prefs().edit().putString("ad_saved_entity", QUALIFYING).putBoolean("show_policy_dialog_for_once", false).commit();
        // The first launch raises startupcount to 1, which is below the entry's startCount of 2.
        // No fetch starts, and the placeholder hands over inside the 580–620 ms window.
        SplashActivity first = launch();
        assertEquals(1, prefs().getInt("startupcount", 0));
        assertEquals(0, first.fetchStartTime);
        assertEquals(View.VISIBLE, first.splashHolder.getVisibility());
        assertOpensMainBetween(first, 580, 620);

        // The second launch raises the count to 2, which meets startCount, so the ad fetch starts.
        SplashActivity splash = launch();
        assertTrue("the splash ad was fetched", splash.fetchStartTime > 0);
        assertEquals(View.VISIBLE, splash.appLogo.getVisibility());
        // The stand-in reports no ad; MainActivity opens once minDisplayMs have passed since the fetch.
        assertOpensMainBetween(splash, 1000, splash.minDisplayMs + 50);
        // A dismiss callback that arrives after MainActivity has opened starts nothing more.
        splash.onADDismissed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("MainActivity opens once only", shadowOf(splash).getNextStartedActivity());

        // Showing the policy again blocks the fetch, even though the count now exceeds startCount.
        prefs().edit().putBoolean("show_policy_dialog_for_once", true).commit();
        SplashActivity beforeAgreement = launch();
        assertEquals(0, beforeAgreement.fetchStartTime);
        assertEquals(View.VISIBLE, beforeAgreement.splashHolder.getVisibility());
        assertOpensMainBetween(beforeAgreement, 580, 620);
    }

    @Test
    public void adStatusStartCountPlatformAndTypeRuleEntriesOut() {
        // Each entry fails exactly one rule: adStatus 0, a startCount of 3 above the count of 2
        // this launch reaches, type banner, and platform CSJ.
        String entries = "{\"adStatus\":0,\"startCount\":0,\"type\":\"splash\",\"platform\":\"GDT\"},"
                + "{\"adStatus\":1,\"startCount\":3,\"type\":\"splash\",\"platform\":\"GDT\"},"
                + "{\"adStatus\":1,\"startCount\":0,\"type\":\"banner\",\"platform\":\"GDT\"},"
                + "{\"adStatus\":1,\"startCount\":0,\"type\":\"splash\",\"platform\":\"CSJ\"}";
        // The config has no channels or versionCode, which AdFilter accepts as matching, so only
        // the entry rules can reject it.
        prefs().edit().putString("ad_saved_entity", "{\"thirdAd\":[" + entries + "]}")
                .putInt("startupcount", 1).putBoolean("show_policy_dialog_for_once", false).commit();
        SplashActivity splash = launch();
        assertEquals(0, splash.fetchStartTime);
        assertEquals(View.VISIBLE, splash.splashHolder.getVisibility());
        assertOpensMainBetween(splash, 580, 620);
    }

    @Test
    public void adFilterMatchesChannelAndVersionCode() {
        Gson gson = new Gson();
        // Absent channels and versionCode match any channel and version.
        assertTrue(AdFilter.matches(gson.fromJson("{}", AdTotalBean.class), "official", 1));
        assertTrue(AdFilter.matches(gson.fromJson("{\"channels\":[\"vivo\",\"official\"],\"versionCode\":1}",
                AdTotalBean.class), "official", 1));
        // A channel list without "official" rejects, and so does a versionCode other than 1.
        assertFalse(AdFilter.matches(gson.fromJson("{\"channels\":[\"vivo\"]}", AdTotalBean.class), "official", 1));
        assertFalse(AdFilter.matches(gson.fromJson("{\"versionCode\":2}", AdTotalBean.class), "official", 1));
    }

    @Test
    public void malformedStoredConfigFallsBackToThePlaceholderAndBackIsIgnored() {
        // Truncated JSON that cannot be parsed.
        prefs().edit().putString("ad_saved_entity", "{\"thirdAd\":[{").putBoolean("show_policy_dialog_for_once", false).commit();
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.splashHolder.getVisibility());
        // The logo stays hidden and the placeholder holder is shown instead.
        assertEquals(View.GONE, splash.appLogo.getVisibility());
        // A full back press, down then up, leaves the splash open and does not change when
        // MainActivity opens.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        assertOpensMainBetween(splash, 580, 620);
    }

    @Test
    public void configFromTheServerIsStoredAndAFailedLoadChangesNothing() throws Exception {
        // Port 0 lets the system pick a free port. Only the config path is registered, so any
        // other path gets a 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/orange_sudoku/config_ad3.json", exchange -> {
            byte[] body = QUALIFYING.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The missing/ prefix sends the request to an unregistered path.
            prefs().edit().putString("ad_config_base_url", base + "missing/").commit();
            launch();
            awaitLoad();
            // The failed load leaves the stored entity unset.
            assertEquals("", prefs().getString("ad_saved_entity", ""));

            prefs().edit().putString("ad_config_base_url", base).commit();
            launch();
            awaitLoad();
            assertEquals(QUALIFYING, prefs().getString("ad_saved_entity", ""));
        } finally {
            // stop(0) runs even when an assertion fails, so the port is always released.
            server.stop(0);
        }
    }

    /** Waits for the io thread's answer to reach the main looper, then runs it. */
    static void awaitLoad() {
        // The cast holds only in paused looper mode. poll(10000) waits up to 10 s for a message
        // posted from another thread, and idle() then runs it.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        looper.poll(10000);
        looper.idle();
    }
}
