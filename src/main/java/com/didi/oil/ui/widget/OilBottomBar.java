/*
 * Hosts the bottom navigation: four BottomItem tabs and a scan button, inflated from one layout.
 * Every tab except home needs a login session before a click switches to it. Selecting a tab
 * either creates its fragment through the activity's TabFragmentFactory or shows the existing one
 * again. The same transaction hides every other fragment in the activity, then tab states are
 * updated, an analytics event with the tab index is sent and the listener is told. The scan button
 * starts a scan and opens the decoded route through a result page URL. The host must be an
 * Activity, and fragments go into R.id.container.
 */
package com.didi.oil.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.didi.oil.R;
import com.didi.oil.databinding.ModuleWidgetBottomBarBinding;
import com.didi.oil.page.vip.VipFragment;
import com.didi.oil.thanos.ThanosFragment;
import com.didi.thanos.cf.RouteUtil;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import foundation.net.callback.RpcCallback;
import app.scan2.ScanHelper;
import app.user.LoginManager;
import app.storage.BizLineReader;
import oil.config.OilConfig;
import e.g.h0.api.MemberCenterRequest;
import app.fusion.fragment.FragmentHost;
import app.fusion.fragment.TabFragmentFactory;
import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import app.statusbar.MainThreadExecutor;
import shared.support.common.ui.ActivityUtils;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OilBottomBar extends FrameLayout implements View.OnClickListener {
    public static boolean clickLocked = false;

    /**
     * Set through setitemBack; called after every tab switch with the tab index, not the tab's
     * position in the bar.
     */
    public OnTabSelectedListener listener;

    public interface OnTabSelectedListener{
        void onTabSelected(int tabIndex);
    }
    public Activity hostActivity;
    public ModuleWidgetBottomBarBinding binding;

    public OilBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public OilBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OilBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);

        setupClickListeners();

        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        hostActivity = (Activity) context;
    }

    private void inflateLayout(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.module_widget_bottom_bar, this, true);
        binding = ModuleWidgetBottomBarBinding.bind(root);
    }

    private void setupClickListeners() {
        binding.item0.setOnClickListener(this);
        binding.item1.setOnClickListener(this);
        binding.item2.setOnClickListener(this);
        binding.item3.setOnClickListener(this);

        binding.scanIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a session only the login flow starts; the scan runs on a later click.
                if (!LoginManager.getInstance().hasSession()) {
                    LoginManager.getInstance().login(getContext(), null);
                }else {
                    ScanHelper.startScan(
                            (Activity) v.getContext(),
                            OilBottomBar.this::openRoute
                    );
                    // Reports index 2, the slot the index scheme gives to scanning, without
                    // changing the selected tab.
                    trackEnergyTab(2);
                }
            }
        });
    }

    private void openRoute(String route) {
        if (TextUtils.isEmpty(route)) {
            // A null or empty scan result shows a toast and opens nothing.
            Toast.makeText(getContext(), "解析失败请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The whole route is encoded as one value, so a space becomes + and / becomes %2F; a
            // failure to encode or to route is only printed.
            String url = URLEncoder.encode(route, "UTF-8");
            route = OilConfig.scanResultPageUrl + url;
            RouteUtil.jump(getContext(), route);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        AppCompatActivity currentActivity = ActivityUtils.getActivity(view.getContext());
        if (currentActivity == null) return;

        // The home tab switches without a login check; clicking a tab that is already selected
        // does nothing.
        if (view == binding.item0) {
            if (!binding.item0.isSelected()) {
                selectItem(currentActivity, binding.item0, 0);
            }
        } else if (view == binding.item1) {
            handleItemClick(currentActivity, binding.item1, 1);
        } else if (view == binding.item2) {
            // Bar positions 2 and 3 map to tab indices 3 and 4, because index 2 belongs to the
            // scan button.
            handleItemClick(currentActivity, binding.item2, 3);
        } else if (view == binding.item3) {
            handleItemClick(currentActivity, binding.item3, 4);
        }
    }

    /**
     * 选择某一项（处理Fragment切换与tab状态）
     *
     * @param activity
     * @param item     要选中的item
     * @param index    tab索引， 从0开始。 0项固定为首页。 1-VIP会员  2-EXT扫码 3-订单列表 4-我的
     */
    public void selectItem(final AppCompatActivity activity, BottomItem item, int index) {
        // 1、准备fragment， 未找到会走createFragment创建
        showFragment(activity, item);

        // Exactly one of the four tabs ends up selected, and setSelected(true) also hides that
        // tab's badge and sends its own tap event.
        List<BottomItem> list = Arrays.asList(binding.item0, binding.item1, binding.item2, binding.item3);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        // Sent on every selection, including those made through the click methods below.
        trackEnergyTab(index);

        if (listener != null){
            listener.onTabSelected(index);
        }

    }

    private void trackEnergyTab(final int index) {
        // The business line is read on an IO thread, and the event is sent on the main-thread
        // scheduler.
        Observable.fromCallable(new BizLineReader())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadExecutor.getScheduler())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Event omegaEvent = Omega.newEvent("gas_c_energyhome_tabbar_ck");
                        omegaEvent.putAttr("energytype", s);
                        omegaEvent.putAttr("index", index);
                        Omega.trackEvent(omegaEvent);
                    }
                });
    }

    private void showFragment(AppCompatActivity activity, BottomItem item) {
        Fragment fragment = prepareFragment(item);

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A non-null result is a newly created fragment, which is added under the tab's tag;
        // otherwise the existing fragment is resumed.
        if (fragment != null) {
            transaction.add(R.id.container, fragment, item.tag);
        } else {
            Fragment itemFragment = item.fragment;
            if (itemFragment instanceof FragmentHost) {
                ThanosFragment thanosFragment = ((FragmentHost) itemFragment).getFragment();
                if (thanosFragment.getThanosView() != null) {
                    // Resumes the inner view before the fragment is shown again, the reverse of
                    // the pause in hideOthersAndShow.
                    thanosFragment.getThanosView().getWeexInstance().onActivityResume();
                }
            }
            // Tells the fragment directly that it is visible again.
            item.fragment.onHiddenChanged(false);
        }

        // 2、隐藏其他，显示fragment
        hideOthersAndShow(activity.getSupportFragmentManager(), transaction, item.fragment);
    }

    private Fragment prepareFragment(BottomItem item) {
        Fragment fragment = item.fragment;

        if (fragment == null){
            TabFragmentFactory factory = null;

            // The tab's activity acts as the factory; if it does not implement TabFragmentFactory,
            // no fragment is made and null is returned.
            if (ActivityUtils.getActivity(item.getContext()) instanceof TabFragmentFactory) {
                factory = (TabFragmentFactory) ActivityUtils.getActivity(item.getContext());
            }

            if (factory == null) return null;

            fragment = factory.createFragment(item);
            // Cached on the item, so later selections reuse this instance.
            item.fragment = fragment;
            return fragment;
        }else if (fragment != null && "vip".equals(fragment.getTag())){
            new MemberCenterRequest(new RpcCallback<String>(){
                @Override
                public void onResponse(String result) {
                    super.onResponse(result);
                    if (result == null) {
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(result);
                    String linkUrl = jsonObject.getString("data");
                    if (TextUtils.isEmpty(linkUrl)){
                        return;
                    }

                    // A link containing isForceReload=1, or one that differs from the link
                    // VipFragment holds, posts sticky event 10011; an empty stored link counts as
                    // unchanged.
                    boolean isForceReload = linkUrl.contains("isForceReload=1");
                    boolean isLinkChanged = !TextUtils.isEmpty(VipFragment.getLinkUrl()) &&
                            !linkUrl.equals(VipFragment.getLinkUrl());
                    if (isForceReload || isLinkChanged) {
                        EventBusHelper.postSticky(new EventMessage<>(10011, null));
                    }
                }

                @Override
                public void onSuccess(String t) {
                    // onSuccess posts the same event without looking at the result.
                    EventBusHelper.postSticky(new EventMessage<>(10011, null));
                }
            }).execute();
        }

        return null;
    }

    /**
     * 隐藏未被选中的Fragment，显示选中的Fragment
     *
     * @param manager
     * @param transaction
     * @param curFragment
     */
    private void hideOthersAndShow(
            FragmentManager manager, FragmentTransaction transaction, Fragment curFragment) {
        // 2、隐藏其他，显示fragment
        for (Fragment tempfragment : manager.getFragments()) {
            // Every fragment in the manager except the current one is hidden, including fragments
            // this bar did not add.
            if (tempfragment != curFragment) {
                transaction.hide(tempfragment);
                if (tempfragment instanceof FragmentHost) {
                    ThanosFragment thanosFragment = ((FragmentHost) tempfragment).getFragment();
                    if (thanosFragment.getThanosView() != null) {
                        thanosFragment.getThanosView().getWeexInstance().onActivityPause();
                    }
                }
                // Each hidden fragment is told directly, and if it is a FragmentHost its inner
                // view is paused first.
                tempfragment.onHiddenChanged(true);
            }
        }
        // commitAllowingStateLoss lets the switch go ahead even after the activity state is saved,
        // but such a change can be lost on restore.
        transaction.show(curFragment).commitAllowingStateLoss();
    }

    public void handleItemClick(AppCompatActivity current, BottomItem item, int index) {
        // Without a session a click only starts login; this code does not switch the tab once
        // login finishes.
        if (!LoginManager.getInstance().hasSession()) {
            LoginManager.getInstance().login(getContext(), null);
        } else {
            if (!item.isSelected()) {
                selectItem(current, item, index);
            }
        }
    }

    /**
     * 根据tag组件指定的tag查找已添加的Fragment
     *
     * @param tag
     */
    public Fragment findFragment(String tag) {
        AppCompatActivity activity = ActivityUtils.getActivity(getContext());
        // Finds only fragments already added to this activity's support manager, and returns null
        // for a tab that was never shown.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(tag);

    }

    public void clickHome(){
        // Goes through onClick, so the login check and the already-selected test still apply.
        binding.item0.callOnClick();
    }

    public void clickMine(){
        // Bar position 3 is the mine tab, index 4.
        binding.item3.callOnClick();
    }

    public void clickOrder(){
        // Bar position 2 is the order tab, index 3.
        binding.item2.callOnClick();
    }

    public void clickVip(){
        binding.item1.callOnClick();
    }
    /**
     * Replaces any previous listener; null stops the notifications.
     */
    public void setitemBack( OnTabSelectedListener listener){
        this.listener=listener;
    }
}
