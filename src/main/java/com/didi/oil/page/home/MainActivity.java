/*
 * Hosts the bottom-tab main screen. onCreate inflates the binding, registers a local broadcast
 * receiver and an EventBus subscriber, then starts the location and upgrade checks, and the bottom
 * bar calls createFragment to build each tab by matching its tag against tab string resources.
 * binding and appConfig are static, so static helpers such as refreshHomeFragment work on the bar
 * of the most recently created instance and need onCreate to have run first. Location results are
 * posted as sticky EventMessages with numeric codes, and onReceiveEvent answers codes 5007, 5010,
 * 5011 and 5012 by locating again or refreshing tabs.
 */
package com.didi.oil.page.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.energy.location.CityBean;
import com.didi.energy.location.LocationListener;
import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didi.oil.databinding.ActivityMainBinding;
import com.didi.oil.page.mine.MineFragment;
import com.didi.oil.page.order.OrderTabsFragment;
import com.didi.oil.page.vip.VipFragment;
import com.didi.oil.push.PushHelper;
import com.didi.oil.ui.widget.BottomItem;
import com.didi.oil.ui.widget.OilBottomBar;
import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.lzf.easyfloat.enums.ShowPattern;

import app.statusbar.colorfilter.GrayFilterHelper;
import common.platform.biz.util.colorfilter.ColorFilterManager;
import common.platform.biz.util.colorfilter.ColorFilterSwitch;
import app.statusbar.MainThreadExecutor;
import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import app.statusbar.HomeErrorReporter;
import e.g.h0.api.LoginRequest;
import e.g.h0.api.AppLoginNotifyRequest;
import app.fusion.fragment.TabFragmentFactory;
import app.fusion.fragment.FragmentHost;
import app.storage.BizLineReader;
import app.storage.BizLineWriter;
import app.http2.CommonParams;
import app.network.request.FullListenerAdapter;
import privacy.consent.PrivacyManager;
import common.platform.foundation.privacy.helper.PrivacyHelper;
import app.user.LoginManager;
import app.location2.LocationPermissionHelper;
import app.location2.LocationPermissionRequester;
import app.bootstrap.AppMonitor;
import app.analytics.LaunchTimer;
import app.apollo.ApolloConfigReader;
import common.util.SpUtils;
import device.info2.PackageUtils;
import configcenter.ConfigCenter;
import app.core2.AppContextHolder;
import app.init.AppInit;
import app.activity.ActivityTracker;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements TabFragmentFactory {

    /**
     * Set in onCreate and never cleared, so every static or instance caller that reaches bottomBar
     * needs onCreate to have run first.
     */
    public static ActivityMainBinding binding;
    /**
     * Filled from ConfigCenter inside onCreate's try block, so it stays null if that lookup
     * throws.
     */
    public static Object appConfig;
    /**
     * True from the first back press until the Timer task clears it 2000 ms later.
     */
    public boolean exitPending;
    /**
     * Set by the permission callback in locateUser. onRestart tries to locate again only while it
     * is false.
     */
    public boolean locationReady;
    /**
     * One instance is registered for two actions in onCreate, so the single unregister call in
     * onDestroy removes both.
     */
    public BroadcastReceiver accountReceiver;

    /**
     * Bundle key under which the support FragmentManager saves fragments. Removing it on save and
     * on create keeps saved fragments from being re-created.
     */
    public static final String FRAGMENTS_STATE_KEY = "android:support:fragments";

    public MainActivity() {
        this.exitPending = false;
        this.locationReady = false;
        this.accountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Only the login action starts work. An AMUserEpowerCanceled broadcast matches no
                // branch.
                if ("ACTION_ACCOUNT_LOGIN".equals(intent.getAction())) {
                    PushHelper.startPush();
                    syncUserInfo();
                    PrivacyManager.getInstance().uploadSceneConsent("app_launch");
                    // LocalBroadcastManager calls onReceive on the main thread, so this Handler
                    // posts to the main looper, and the launch report is sent 2000 ms after the
                    // login work above.
                    new Handler().postDelayed(() -> reportAppLaunch(), 2000L);
                }
            }
        };
    }

    /**
     * Sends a LoginRequest with the common parameters as headers. The success callback is empty,
     * so the response is not used.
     */
    private void reportAppLaunch() {
        new LoginRequest(new FullListenerAdapter<Void>() {
            @Override
            public void onSuccess(Void v) {
            }
        }).addHeaders(CommonParams.commonParams()).execute();
    }

    /**
     * Passes the fixed string "159" to fetchAndRefreshHome, which writes it on an io thread and
     * refreshes the home fragment later, and selects the home tab at once, so the tab switch
     * happens before the write finishes.
     */
    private void reloadTabs(String str) {
        fetchAndRefreshHome("159");
        binding.bottomBar.clickHome();
    }

    private void syncUserInfo() {
        // Sends the login notification only for a logged-in user. Otherwise it does nothing.
        if (LoginManager.getInstance().isLoggedIn()) {
            new AppLoginNotifyRequest(new FullListenerAdapter<Void>() {
                @Override
                public void onSuccess(Void v) {
                }
            }).execute();
        }
    }

    /**
     * Style 1 turns the global color filter switch on. Style 2 installs a tab listener that
     * repaints the decor view: tab 0 gets the ColorFilterManager filter, tabs 1, 3 and 4 get the
     * gray filter, and tab 2 gets none. Any other value, including onCreate's default 0, changes
     * nothing.
     */
    private void applyThemeStyle(int i) {
        if (i == 1) {
            ColorFilterSwitch.enable(true);
        } else if (i == 2) {
            binding.bottomBar.setitemBack(new OilBottomBar.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int i) {
                    if (i == 0) {
                        ColorFilterManager.getInstance().applyColorFilter(getWindow().getDecorView());
                    } else if (i == 1 || i == 3 || i == 4) {
                        GrayFilterHelper.INSTANCE.applyGrayFilter(getWindow().getDecorView());
                    }
                }
            });
        }
    }

    /**
     * Two back presses within 2000 ms finish the activity; the first only shows the prompt.
     * The reset runs on the Timer's own thread.
     */
    private void handleBackPress() {
        if (this.exitPending) {
            finish();
            return;
        }
        this.exitPending = true;
        Toast.makeText(this, R.string.ask_quit, Toast.LENGTH_SHORT).show();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.exitPending = false;
                // Cancelling from inside its own task ends the Timer thread after this single run.
                timer.cancel();
            }
        }, 2000L);
    }

    private void subscribeAccountChange() {
        // Runs BizLineReader on an io thread and hands the string it returns to reloadTabs on the
        // main-thread scheduler. onCreate calls this once.
        Observable.fromCallable(new BizLineReader())
                .subscribeOn(Schedulers.io()).observeOn(MainThreadExecutor.getScheduler())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        MainActivity.this.reloadTabs(str);
                    }
                });
    }

    private void showDebugButton() {
        // Only in debug mode. The floating view inflated from layout_debug_main_page_drag gets a
        // click listener that calls refreshVisibleFragments. onCreate posts this call 2000 ms
        // after setup.
        if (AppContextHolder.isDebugMode()) {
            e.y.a.b_2.B(getBaseContext())
                    .I("refresh_home")
                    .G(ShowPattern.CURRENT_ACTIVITY)
                    .t(85, 0, -200)
                    .p(true)
                    .x(R.layout.layout_debug_main_page_drag, new e.y.a.g.f_2() {
                        @Override
                        public void a(View view) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshVisibleFragments();
                                }
                            });
                        }
                    })
                    .J();
        }
    }

    public static Object getAppConfig() {
        return appConfig;
    }

    public static void refreshHomeFragment() {
        // Finds the home tab by its localized title. Only a HomeFragment is refreshed; any other
        // fragment type, or no fragment, leaves this a no-op.
        String string = AppContextHolder.getContext().getString(R.string.tab_home);
        Fragment findFragment = binding.bottomBar.findFragment(string);
        if (findFragment != null && (findFragment instanceof HomeFragment)) {
            ((HomeFragment) findFragment).refreshThanosFragment();
        }
    }

    private void fetchAndRefreshHome(String str) {
        // BizLineWriter runs with str on an io thread. The string it emits is ignored, and only a
        // refresh of the home fragment follows, on the main thread.
        Observable.fromCallable(new BizLineWriter(str)).subscribeOn(Schedulers.io())
                .observeOn(MainThreadExecutor.getScheduler())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        MainActivity.refreshHomeFragment();
                    }
                });
    }

    public static void setDefaultCity() {
        // After 500 ms, stores a fixed CityBean (id "5", lat 30.28, lng 119.99) and posts sticky
        // code 5008, the same code locateUser posts after a successful fix.
        new Handler().postDelayed(() -> {
            CityBean cityBean = new CityBean();
            cityBean.setCityId("5");
            cityBean.setCityDesc("杭州");
            cityBean.setLat(30.28d);
            cityBean.setLng(119.99d);
            LocationManager.getInstance().setCityBean(cityBean);
            EventBusHelper.postSticky(new EventMessage<Void>(5008, (Void) null));
        }, 500L);
    }

    /**
     * Runs only when shouldShowUpgrade allows it. The upgrade is forced when force_upgrade_version
     * contains the version name as a substring, so version "1.2" also matches a config of "1.2.3".
     */
    private void checkAppUpgrade() {
        if (!shouldShowUpgrade()) {
            return;
        }
        String verName = PackageUtils.getVersionName();
        String stringConfig = ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android", "force_upgrade_version", null);
        String stringConfig2 = ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android", "app_url", null);
        boolean z = stringConfig != null && stringConfig.contains(verName);
        // Only a non-forced prompt records the current time, so the interval in shouldShowUpgrade
        // throttles optional prompts, while a forced prompt is shown on every call.
        if (!z) {
            SpUtils.put(this, "app_upgrade_time_interval_cache_key", String.valueOf(System.currentTimeMillis()));
        }
        // Shows UpgradePopup with the forced flag and the configured download URL, which may be
        // null.
        new e.x.a.b_2.b_3(this).N(Boolean.FALSE).r(new UpgradePopup(this, z, stringConfig2)).S();
    }

    private boolean shouldShowUpgrade() {
        // A forced version always returns true. Otherwise the version must appear in
        // upgrade_version, and more time than time_interval_limit must have passed since the
        // stored timestamp.
        String stringConfig = ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android", "force_upgrade_version", null);
        String stringConfig2 = ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android", "upgrade_version", null);
        String verName = PackageUtils.getVersionName();
        if (stringConfig != null && stringConfig.contains(verName)) {
            return true;
        }
        if (stringConfig2 == null || !stringConfig2.contains(verName)) {
            return false;
        }
        int intConfig = ApolloConfigReader.getIntConfig("weldavel_upgrade_config_android", "time_interval_limit", 259200);
        // With no stored timestamp the default "0" is read, so the first optional check passes as
        // soon as the version matches.
        long lastUpgradeTime = Long.parseLong((String) SpUtils.get(this, "app_upgrade_time_interval_cache_key", "0"));
        // The interval is in seconds and is widened to long before multiplying, so any int value
        // converts exactly. The default 259200 s becomes 259,200,000 ms, three
        // days.
        return System.currentTimeMillis() - lastUpgradeTime > ((long) intConfig * 1000L);
    }

    public void refreshOrderTab() {
        // Selects the order tab, then refreshes it if the fragment found under the literal tag
        // "order" is an OrderTabsFragment.
        binding.bottomBar.clickOrder();
        Fragment findFragment = binding.bottomBar.findFragment("order");
        if (findFragment != null && (findFragment instanceof OrderTabsFragment)) {
            ((OrderTabsFragment) findFragment).refreshPage();
        }
    }

    public void refreshMineTab() {
        // Same pattern as refreshOrderTab for the "mine" tag and MineFragment.
        binding.bottomBar.clickMine();
        Fragment findFragment = binding.bottomBar.findFragment("mine");
        if (findFragment != null && (findFragment instanceof MineFragment)) {
            ((MineFragment) findFragment).refresh();
        }
    }

    /**
     * Always true, so onCreate and onSaveInstanceState strip the fragment key from any non-null
     * bundle.
     */
    public boolean shouldRestoreFragments() {
        return true;
    }

    public void addTouchListener(TouchListener touchListener) {
        // Listeners go into an ArrayList, so adding one twice calls it twice per touch event, and
        // remove takes out only the first copy.
        this.touchListeners.add(touchListener);
    }

    public void removeTouchListener(TouchListener touchListener) {
        this.touchListeners.remove(touchListener);
    }

    @Override
    public Fragment createFragment(BottomItem bottomItem) {
        // The home tag builds NewHomeFragment unless home_degrade_version contains the version
        // name, in which case it builds HomeFragment. A tag that matches none of the four tab
        // strings returns null.
        if (getString(R.string.tab_home).equals(bottomItem.tag)) {
            String degradeVersion = ApolloConfigReader.getStringConfig("app_common_config_android", "home_degrade_version", null);
            if (degradeVersion == null || !degradeVersion.contains(PackageUtils.getVersionName())) {
                return new NewHomeFragment();
            }
            return new HomeFragment();
        } else if (getString(R.string.tab_vip).equals(bottomItem.tag)) {
            return new VipFragment();
        } else {
            if (getString(R.string.tab_order).equals(bottomItem.tag)) {
                return OrderTabsFragment.createInstance();
            }
            if (getString(R.string.tab_mine).equals(bottomItem.tag)) {
                return MineFragment.newInstance();
            }
            return null;
        }
    }

    /**
     * Iterated on every touch event in dispatchTouchEvent.
     */
    public ArrayList<TouchListener> touchListeners = new ArrayList<>();


    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every listener sees every event, and its return value is ignored, so no listener can
        // consume a touch. A listener must not add or remove listeners from inside its callback,
        // because the iterator would throw ConcurrentModificationException.
        Iterator<TouchListener> it = this.touchListeners.iterator();
        while (it.hasNext()) {
            it.next().onTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void locateUser() {
        // Checks run in this order: a stored agreement version of 1 uses the fixed default city.
        // Without coarse location permission, code 5009 is posted after 500 ms. With the GPS
        // provider enabled, location is requested. Otherwise code 5006 is posted after 500 ms.
        if (PrivacyManager.getInstance().getStoredAgreementVersion() == 1) {
            setDefaultCity();
        } else if (!LocationPermissionHelper.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            new Handler().postDelayed(() -> EventBusHelper.postSticky(new EventMessage<Void>(5009, (Void) null)), 500L);
        } else if (((android.location.LocationManager) getSystemService("location")).isProviderEnabled("gps")) {
            LocationPermissionRequester.getInstance().requestLocation(this, new LocationPermissionRequester.PermissionResultCallback() {
                @Override
                public void succeed() {
                    // Marked ready before the fix arrives, so onRestart stops retrying even if the
                    // fix later fails.
                    MainActivity.this.locationReady = true;
                    LocationManager.getInstance().requestLocation(true, new LocationListener() {
                        @Override
                        public void onLocationSuccess(double latitude, double longitude, CityBean city) {
                            // A successful fix posts 5008 at once and reports 1. A failure posts
                            // 5013 and reports 0 after 500 ms.
                            EventBusHelper.postSticky(new EventMessage<Void>(5008, (Void) null));
                            HomeErrorReporter.reportLocAuthError(1);
                        }

                        @Override
                        public void onLocationError(Error err) {
                            new Handler().postDelayed(() -> {
                                EventBusHelper.postSticky(new EventMessage<Void>(5013, (Void) null));
                                HomeErrorReporter.reportLocAuthError(0);
                            }, 500L);
                        }
                    });
                }

                @Override
                public void error() {
                    // Cleared so that onRestart calls locateUser again.
                    MainActivity.this.locationReady = false;
                    new Handler().postDelayed(() -> EventBusHelper.postSticky(new EventMessage<Void>(5009, (Void) null)), 500L);
                }

            });
        } else {
            new Handler().postDelayed(() -> EventBusHelper.postSticky(new EventMessage<Void>(5006, (Void) null)), 500L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards the request code so the permission helper can handle a return from its own
        // screen.
        LocationPermissionHelper.onActivityResult(this, requestCode);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This must come before super.onCreate, which is where the FragmentManager would restore
        // fragments from the bundle.
        if (bundle != null && shouldRestoreFragments()) {
            bundle.remove(FRAGMENTS_STATE_KEY);
        }
        // Any saved state means the activity is being recreated. Instead of finishing setup, the
        // launch intent is restarted with NEW_TASK and CLEAR_TASK and the current
        // process is killed.
        if (bundle != null) {
            Intent restartIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restartIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        super.onCreate(bundle);
        AppInit.init(this);
        ActivityTracker.getInstance().register(getApplication());
        // The binding has to be set before applyThemeStyle, subscribeAccountChange's callback and
        // locateUser's later events reach bottomBar.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSwipeBackEnabled(false);
        subscribeAccountChange();
        PrivacyHelper.getInstance().getDelegate().apply();
        // The same receiver is registered for both actions.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.accountReceiver, new IntentFilter("ACTION_ACCOUNT_LOGIN"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.accountReceiver, new IntentFilter("AMUserEpowerCanceled"));
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.showDebugButton();
            }
        }, 2000L);
        // Exceptions are swallowed so that startup continues. A throw in getConfig skips the theme
        // setup and the monitor report that follow it.
        try {
            appConfig = ConfigCenter.getConfig("app_common_config_android").getValue();
            applyThemeStyle(ApolloConfigReader.getIntConfig("app_common_config_android", "theme_style", 0));
            AppMonitor.reportNow(this, true);
        } catch (Exception e) {
        }
        // Registered before locateUser, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        locateUser();
        checkAppUpgrade();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // One call removes the receiver from both actions it was registered for.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.accountReceiver);
        EventBus.getDefault().unregister(this);
        AppMonitor.release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Maps the tabName extra to an index and then to a refresh method. For example, "order"
        // gives 1 and refreshOrderTab. An unknown name keeps -1 and changes nothing, and an empty
        // or missing extra skips the whole block.
        String stringExtra = intent.getStringExtra("tabName");
        if (!TextUtils.isEmpty(stringExtra)) {
            int tabIndex = -1;
            switch (stringExtra) {
                case "vip":
                    tabIndex = 2;
                    break;
                case "home":
                    tabIndex = 0;
                    break;
                case "mine":
                    tabIndex = 3;
                    break;
                case "order":
                    tabIndex = 1;
                    break;
                default:
                    break;
            }
            if (tabIndex == 0) {
                refreshHomeTab();
            } else if (tabIndex == 1) {
                refreshOrderTab();
            } else if (tabIndex == 2) {
                refreshVipTab();
            } else if (tabIndex == 3) {
                refreshMineTab();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        int eventCode = eventMessage.getCode();
        // Codes 5007 and 5010 only locate the user again.
        if (eventCode == 5007 || eventCode == 5010) {
            locateUser();
        } else if (eventCode == 5012) {
            // Code 5012 selects home, writes "159", posts sticky 5011 with extra 2, and then
            // locates the user.
            binding.bottomBar.clickHome();
            fetchAndRefreshHome("159");
            EventBusHelper.postSticky(new EventMessage<>(5011, "159", 2));
            locateUser();
        } else if (eventCode == 5011) {
            // For code 5011, extra 1 refreshes the order and mine fragments and extra 2 refreshes
            // the home fragment. Any other extra does nothing.
            if (eventMessage.getExtra() == 1) {
                Fragment findFragment = binding.bottomBar.findFragment("order");
                if (findFragment != null && (findFragment instanceof OrderTabsFragment)) {
                    ((OrderTabsFragment) findFragment).refreshPage();
                }
                Fragment findFragment2 = binding.bottomBar.findFragment("mine");
                if (findFragment2 != null && (findFragment2 instanceof MineFragment)) {
                    ((MineFragment) findFragment2).refresh();
                }
            }
            if (eventMessage.getExtra() == 2) {
                refreshHomeFragment();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Forwards the permission result to the helper, which owns the location permission flow.
        LocationPermissionHelper.onRequestPermissionsResult(this, i, strArr, iArr);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each return from the stopped state retries location only while no fix was granted and
        // the coarse permission is still missing.
        if (!this.locationReady
                && !LocationPermissionHelper.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            locateUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stripped after super has written the bundle, so the saved state never carries fragments.
        if (bundle != null && shouldRestoreFragments()) {
            bundle.remove(FRAGMENTS_STATE_KEY);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Runs on every focus change, whether focus is gained or lost.
        LaunchTimer.markViewLoaded();
        LaunchTimer.reportPerf();
    }

    public void refreshHomeTab() {
        // Unlike the other tab refreshes, the lookup goes through refreshHomeFragment, which uses
        // the localized home title.
        binding.bottomBar.clickHome();
        refreshHomeFragment();
    }

    public void refreshVipTab() {
        binding.bottomBar.clickVip();
        // Same pattern as refreshOrderTab for the "vip" tag and VipFragment.
        Fragment findFragment = binding.bottomBar.findFragment("vip");
        if (findFragment != null && (findFragment instanceof VipFragment)) {
            ((VipFragment) findFragment).refresh();
        }
    }

    public void refreshVisibleFragments() {
        // getFragments lists only the activity's direct fragments. Each one with a true
        // user-visible hint that implements FragmentHost is reloaded.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.getUserVisibleHint() && (fragment instanceof FragmentHost)) {
                ((FragmentHost) fragment).reload();
            }
        }
    }

    /**
     * dispatchTouchEvent ignores the boolean that onTouchEvent returns.
     */
    public interface TouchListener {
        boolean onTouchEvent(MotionEvent motionEvent);
    }

}
