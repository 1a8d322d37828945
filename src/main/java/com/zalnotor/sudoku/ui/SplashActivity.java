/*
 * Shows the launch screen, decides from a saved ad configuration whether to fetch a splash ad, and
 * then opens MainActivity. onCreate starts a background load of ad configuration, bumps a launch
 * counter in the default preferences and parses the previously saved configuration. If that
 * parses, message 100 filters its ad entries and either fetches a splash ad into splashContainer
 * or falls back to the placeholder text. Every path that opens the main screen does it through
 * message 0, which mainStarted limits to once. The resumed flag, cleared in onPause and set in
 * onResume, decides whether a dismissed ad opens the main screen at once or on the next resume.
 */
package com.zalnotor.sudoku.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zalnotor.adlibrary.model.bean.AdTotalBean;
import com.zalnotor.adlibrary.model.bean.ThirdAdBean;
import com.zalnotor.sudoku.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.AnalyticsConfig;

import textsupport.TextConcat;

import uisupport.SplashAdCallback;

import appsupport.GamePrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import reactive.BufferConfig;
import reactive.ConfigObservable;
import reactive.Scheduler;

import reactiveandroid.AndroidScheduler;
import reactiveandroid.MainSchedulerProvider;

import adrules.AdFilter;

import adconfig.AdConfigSource;
import adconfig.AdConfigHolder;

import reactiveops.ObserveOnObservable;
import reactiveops.SubscribeOnObservable;

import adnetwork.AdInitLock;

import reactiveschedulers.SchedulerProvider;

public class SplashActivity extends AppCompatActivity implements SplashADListener {
    public ViewGroup splashContainer;
    public TextView splashHolder;
    public FrameLayout appLogo;
    /**
     * True between onResume and onPause; onADDismissed also sets it when the ad closes while
     * paused, so the next onResume opens the main screen.
     */
    public boolean resumed = false;
    /**
     * Minimum time in ms, counted from the fetch start, before onNoAD moves on; a failure after
     * 500 ms waits another 1500 ms.
     */
    public final int minDisplayMs = 2000;
    /**
     * Set once MainActivity is started, so message 0 and the delayed onNoAD step start it at most
     * once.
     */
    public boolean mainStarted = false;
    /**
     * Set by fetchSplashAd; onNoAD measures elapsed time from it.
     */
    public long fetchStartTime = 0;
    /**
     * Carries the delayed onNoAD step, and onDestroy clears its pending callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint("HandlerLeak")
    public final SplashMessageHandler messageHandler = new SplashMessageHandler();

    public final class SplashMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!mainStarted) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                        mainStarted = true;
                    }
                    break;
                case 100:
                    AdTotalBean bean = (AdTotalBean) msg.obj;
                    String channel = AnalyticsConfig.getChannel(SplashActivity.this);
                    // Defaults to true when never stored; while it is true no ad is fetched, even
                    // if the filter allows one.
                    boolean isShowFirstPolicyDialog = GamePrefs.getBoolean(SplashActivity.this, "show_policy_dialog_for_once", true);
                    boolean isShow = false;
                    if (bean != null && SplashActivity.this != null) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
                        int st_count = defaultSharedPreferences.getInt("startupcount", 0);
                        // Stays 0 if the package lookup throws, and is passed to the filter as 0.
                        int appVersionCode = 0;
                        try {
                            PackageInfo pi = SplashActivity.this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0);
                            appVersionCode = pi.versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<ThirdAdBean> thirdAd;
                        // When the bean doesn't match this channel and version code, the ad list
                        // is treated as empty.
                        if (!AdFilter.matches(bean, channel, appVersionCode)) {
                            thirdAd = new ArrayList<ThirdAdBean>();
                        } else {
                            thirdAd = bean.getThirdAd();
                            List<ThirdAdBean> remove = new ArrayList<ThirdAdBean>();
                            // An entry survives only if both checks pass. Status 0 or negative
                            // drops it, 1 keeps it, and a status n above 1 keeps it with chance 1
                            // in n (4 draws 1..4 and keeps only on 1). Its start count must also
                            // not exceed this launch's count.
                            for (ThirdAdBean adBean : thirdAd) {
                                int status = adBean.getAdStatus();
                                boolean isChosen = false;
                                if (status == 0) isChosen = false;
                                else if (status == 1) isChosen = true;
                                else if (status > 1) {
                                    int rand = new Random().nextInt(status) + 1;
                                    if (rand == 1) isChosen = true;
                                }
                                if (!isChosen) remove.add(adBean);

                                isChosen = adBean.getStartCount() <= st_count;
                                if (!isChosen) remove.add(adBean);
                            }
                            // Entries are removed after the loop, since removing them inside the
                            // for-each would break the iteration.
                            thirdAd.removeAll(remove);
                        }
                        if (thirdAd.size() != 0) {
                            for (ThirdAdBean adBean : thirdAd) {
                                // Only an entry with the splash type and the platform string
                                // tested here turns the ad on; any other surviving entry is
                                // ignored.
                                if ("GDT".equals(adBean.getPlatform()) && "splash".equals(adBean.getType())) {
                                    isShow = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isShow && !isShowFirstPolicyDialog) {
                        fetchSplashAd(SplashActivity.this, splashContainer, SplashActivity.this);
                    } else {
                        // Fallback: shows the placeholder text in place of the logo and opens the
                        // main screen after 600 ms.
                        splashHolder.setVisibility(View.VISIBLE);
                        appLogo.setVisibility(View.GONE);
                        messageHandler.sendEmptyMessageDelayed(0, 600);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splash_holder);
        appLogo = findViewById(R.id.app_logo);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Make status bar completely transparent to draw under
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);

        // Creates the shared config source on first use, doing the creation under the AdInitLock
        // class lock.
        if (AdConfigHolder.configSource == null) {
            synchronized (AdInitLock.class) {
                AdConfigHolder.configSource = (AdConfigSource) AdConfigHolder.sourceFactory.create();
            }
        }
        String apiUrl = "orange_sudoku/config_ad3.json";
        // The subscription below runs this load on the io scheduler and hands its results, on the
        // main thread, to SplashAdCallback; the decision further down reads the copy already saved
        // under ad_saved_entity.
        ConfigObservable configObservable = AdConfigHolder.configSource.load(apiUrl);
        Scheduler ioScheduler = SchedulerProvider.io;
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        SubscribeOnObservable subscribeOnObservable = new SubscribeOnObservable<>(configObservable, ioScheduler);
        AndroidScheduler mainScheduler = MainSchedulerProvider.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferConfig.bufferSize;
        // A zero or negative buffer size throws here and ends onCreate before the launch count is
        // updated.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(TextConcat.join("bufferSize > 0 required but it was ", bufferSize));
        }
        new ObserveOnObservable<>(subscribeOnObservable, mainScheduler, bufferSize).subscribe(new SplashAdCallback(this));

        Handler handler = messageHandler;
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Counts this launch; message 100 compares the count with each ad's start count.
            defaultSharedPreferences.edit().putInt("startupcount", defaultSharedPreferences.getInt("startupcount", 0) + 1).apply();
            // An empty or missing value makes Gson return null, and malformed JSON is caught, so
            // both cases take the fallback branch.
            String jsonData = defaultSharedPreferences.getString("ad_saved_entity", "");
            AdTotalBean bean = null;
            try {
                bean = new Gson().fromJson(jsonData, AdTotalBean.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (bean != null) {
                Message message = new Message();
                message.what = 100;
                message.obj = bean;
                handler.sendMessage(message);
            } else {
                splashHolder.setVisibility(View.VISIBLE);
                appLogo.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(0, 600);
            }
        } catch (Exception ex) {
            splashHolder.setVisibility(View.VISIBLE);
            appLogo.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(0, 600);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    break;
                }
            }
        }
        // Runs for every request code and every result.
        fetchSplashAd(this, splashContainer, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A true flag here means onADDismissed ran while paused, so the main screen opens now; the
        // first resume only sets the flag.
        if (resumed) {
            if (resumed) {
                messageHandler.sendEmptyMessage(0);
            } else {
                resumed = true;
            }
        }
        resumed = true;
    }

    public final void fetchSplashAd(Activity activity, ViewGroup adContainer, SplashADListener listener) {
        fetchStartTime = System.currentTimeMillis();
        // The last argument is the SDK's fetch delay in ms; callbacks go to listener and the ad is
        // shown in adContainer.
        new SplashAD(activity, "YOUR_SPLASH_POS_ID", listener, 5000).fetchAndShowIn(adContainer);
    }

    @Override
    public final void onADDismissed() {
        // If the ad closes while the activity is paused, only the flag is set, so the main screen
        // opens on the next onResume rather than in the background.
        if (resumed) {
            messageHandler.sendEmptyMessage(0);
        } else {
            resumed = true;
        }
    }

    @Override
    public final void onADExposure() {

    }

    @Override
    public final void onADPresent() {
        // Hides the placeholder text once the ad is on screen.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onADClicked() {

    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onADTick(long value) {
    }

    @Override
    public final void onADLoaded(long arg0) {
    }

    @Override
    public final void onNoAD(AdError adError) {
        long elapsed = System.currentTimeMillis() - fetchStartTime;
        // Waits out the rest of minDisplayMs: failing 800 ms after the fetch gives a 1200 ms
        // delay, and failing after 2500 ms gives 0.
        long delay = elapsed > minDisplayMs ? 0 : (minDisplayMs - elapsed);
        mainHandler.postDelayed(() -> {
            if (!mainStarted) {
                messageHandler.sendEmptyMessage(0);
            }
        }, delay);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops a pending onNoAD step so it can't start the main screen after the activity is
        // gone.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back and Home so the user can't leave the splash early; other keys get the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }
}
