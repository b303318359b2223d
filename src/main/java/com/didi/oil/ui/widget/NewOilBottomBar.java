/*
 * Draws a bottom bar with two tabs and a center scan button, inflated into the view itself when it
 * is built. The first tab can always be selected; the second asks for login first, and the
 * listener hears an index only when a tab changes from unselected to selected. The scan button
 * also needs login; it starts a scan, URL-encodes the result and routes to a result page chosen by
 * environment, then logs a tab click with index 2. Fragment helpers create a tab's fragment
 * through the activity's TabFragmentFactory on first show, and hide all other fragments in the
 * same transaction.
 */
package com.didi.oil.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.oil.R;
import com.didi.oil.databinding.NewModuleWidgetBottomBarBinding;
import com.didi.thanos.cf.RouteUtil;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import app.fusion.fragment.FragmentHost;
import app.fusion.fragment.TabFragmentFactory;
import app.scan2.ScanHelper;
import app.statusbar.MainThreadExecutor;
import app.storage.BizLineReader;
import app.ui.util.EnvManager;
import app.user.LoginManager;
import shared.support.common.ui.ActivityUtils;

import java.net.URLEncoder;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewOilBottomBar extends FrameLayout implements View.OnClickListener {
    /**
     * Gets 0 or 1 from onClick; may be null, which onClick checks before each call.
     */
    public OnTabSelectedListener itemListener;
    public NewModuleWidgetBottomBarBinding binding;

    public NewOilBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public NewOilBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here; the binding must exist before bindClickListeners reads
     * its views.
     */
    public NewOilBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
        bindClickListeners();
    }

    private void trackTabClick(final int index) {
        // The Omega event is sent only after BizLineReader has produced the energy type.
        Observable.fromCallable(new BizLineReader()).subscribeOn(Schedulers.io()).observeOn(MainThreadExecutor.getScheduler()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String energyType) throws Exception {
                Event event = Omega.newEvent("gas_c_energyhome_tabbar_ck");
                event.putAttr("energytype", energyType);
                event.putAttr("index", index);
                Omega.trackEvent(event);
            }
        });
    }

    private void inflateBinding(Context context) {
        // With attachToRoot true the layout's views become children of this FrameLayout, and bind
        // wraps the returned root.
        binding = NewModuleWidgetBottomBarBinding.bind(LayoutInflater.from(context).inflate(R.layout.new_module_widget_bottom_bar, this, true));
    }

    private void bindClickListeners() {
        binding.item0.setOnClickListener(this);
        binding.item1.setOnClickListener(this);
        binding.scanIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged out, only login starts; no scan runs and no click is logged.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginManager.getInstance().login(getContext(), null);
                } else {
                    // The view's context is cast to Activity, so the bar must sit directly in an
                    // activity context.
                    ScanHelper.startScan((Activity) view.getContext(), scanResult -> routeToScanResultPage(scanResult));
                    trackTabClick(2);
                }
            }
        });
    }

    private String getScanResultPage() {
        // Env name "Test" and "Pre" pick their own base; any other value, null included, gives the
        // production base. Each base ends with scanResult= so the encoded text is appended.
        if (TextUtils.equals(EnvManager.getEnvName(), "Test")) {
            return "https://static-daily.energy.example/cf-terminal/oil/mfe-energy-app/pages/scan-result/index.html?_thanos=1&scanResult=";
        }

        if (TextUtils.equals(EnvManager.getEnvName(), "Pre")) {
            return "https://static-pre.energy.example/cf-terminal/oil/mfe-energy-app/pages/scan-result/index.html?_thanos=1&scanResult=";
        }

        return "https://static.energy.example/cf-terminal/oil/mfe-energy-app/pages/scan-result/index.html?_thanos=1&scanResult=";
    }

    private void routeToScanResultPage(String scanResult) {
        try {
            // Encoding keeps characters such as & or spaces from breaking the query; if encoding
            // throws, the raw text is appended unchanged.
            scanResult = URLEncoder.encode(scanResult, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RouteUtil.jump(getContext(), getScanResultPage() + scanResult);
    }

    public Fragment findFragmentByTag2(String tag) {
        AppCompatActivity activity = ActivityUtils.getActivity(getContext());
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void switchToItem(AppCompatActivity activity, BottomItem item) {
        Fragment fragment = createItemFragment(item);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // A newly created fragment is added under the item's tag; an existing one is shown again,
        // with its hosted page resumed and its visible hint set.
        if (null != fragment) {
            ft.add(R.id.container, fragment, item.tag);
        } else {
            if (item.fragment instanceof FragmentHost) {
                ((FragmentHost) item.fragment).getFragment().getThanosView().getWeexInstance().onActivityResume();
            }
            item.fragment.setUserVisibleHint(true);
        }
        // The same transaction hides the rest, shows this fragment and commits.
        hideOtherFragments(activity.getSupportFragmentManager(), ft, item.fragment);
    }

    /**
     * Returns non-null only when a fragment was just created. It returns null both when one
     * already exists and when the activity is not a TabFragmentFactory.
     */
    private Fragment createItemFragment(BottomItem item) {
        // A fragment is created only on the first call for an item, and only if the activity is a
        // TabFragmentFactory; it is then cached in item.fragment.
        if (null == item.fragment) {
            TabFragmentFactory ei = null;
            if (ActivityUtils.getActivity(item.getContext()) instanceof TabFragmentFactory) {
                ei = (TabFragmentFactory) ActivityUtils.getActivity(item.getContext());
            }
            if (null == ei) {
                return null;
            }
            item.fragment = ei.createFragment(item);
            return item.fragment;
        } else {
            return null;
        }
    }

    private void hideOtherFragments(FragmentManager fm, FragmentTransaction ft, Fragment showFragment) {
        List<Fragment> fragmentList = fm.getFragments();
        for (Fragment fragment : fragmentList) {
            // Every fragment in the manager except the one to show is hidden, its hosted page
            // paused and its visible hint cleared.
            if (fragment != showFragment) {
                ft.hide(fragment);
                if (fragment instanceof FragmentHost) {
                    ((FragmentHost) fragment).getFragment().getThanosView().getWeexInstance().onActivityPause();
                }
                fragment.setUserVisibleHint(false);
            }
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        ft.show(showFragment).commitAllowingStateLoss();
    }

    public void performFirstTabClick() {
        // Goes through onClick, so the listener fires only if the first tab was not yet selected.
        binding.item0.callOnClick();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when no activity can be found from the view's context.
        if (null == ActivityUtils.getActivity(view.getContext())) {
            return;
        }
        if (view == binding.item0) {
            // The listener fires only on a change, but both selection flags are set on every click
            // of the first tab.
            if (binding.item0.isSelected()) {

            } else {
                if (null != itemListener) {
                    itemListener.onTabSelected(0);
                }
            }

            binding.item0.setSelected(true);
            binding.item1.setSelected(false);

        } else if (view == binding.item1) {
            // A logged-out click starts login and returns, leaving the selection as it was.
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().login(getContext(), null);
                return;
            }

            if (binding.item1.isSelected()) {

            } else {
                binding.item0.setSelected(false);
                binding.item1.setSelected(true);
                if (null != itemListener) {
                    itemListener.onTabSelected(1);
                }
            }

        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setitemBack(OnTabSelectedListener itemListener) {
        this.itemListener = itemListener;
    }
}
