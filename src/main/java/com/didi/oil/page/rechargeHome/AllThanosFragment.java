/*
 * Fragment that wraps a child ThanosFragment loaded from a url and default js in its arguments,
 * and can put a title bar from the ThanosManager title factory above it. newInstance stores the
 * arguments, onCreateView picks a plain or titled layout from the title, and onViewCreated adds or
 * reuses the child in main_container. A local broadcast receiver, registered in onAttach and
 * removed in onDetach, reloads the child when the account-login action arrives; refreshPage does
 * the same for callers through ThanosParent.
 */
package com.didi.oil.page.rechargeHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.oil.R;
import com.didi.oil.databinding.FragmentHomeBinding;
import com.didi.oil.thanos.ThanosFragment;
import com.didi.thanos.weex.manager.ThanosManager;
import com.weldavel.biz_core.ui.fragment.BaseFragment;

import com.didi.oil.interfaces.ThanosParent;

public class AllThanosFragment extends BaseFragment implements ThanosParent {

    public String url;
    public String defaultJs;
    public static final String KEY_URL = "url";
    public static final String KEY_DEFAULT_JS = "defaultJs";
    private static final String KEY_TITLE = "title";
    public FragmentHomeBinding binding;
    public ThanosFragment thanosFragment;
    public BroadcastReceiver loginReceiver;
    /**
     * Static, so it is shared by all instances and overwritten by each newInstance call;
     * onCreateView falls back to it only when the arguments lack the title key.
     */
    public static String title;
    public View titleView;
    public ThanosManager.TitleOperate titleOperate;
    /**
     * The title is kept in the arguments of each instance and decides whether its onCreateView
     * builds a title bar.
     */
    public static AllThanosFragment newInstance(String url, String defaultJs, String line) {
        AllThanosFragment fragment = new AllThanosFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_DEFAULT_JS, defaultJs);
        bundle.putString(KEY_TITLE, line);
        // The last created instance's title thus becomes the fallback for any instance without a
        // title argument.
        title = line;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs onViewCreated to have run, since that is where thanosFragment is assigned.
     */
    public void dispatchEvent(@NonNull String type, @NonNull String json) {
        thanosFragment.dispatchEvent(type, json);
    }

    public void reloadThanosFragment() {
        // Looks the child up in the child fragment manager instead of using the field, and does
        // nothing when no child is there yet.
        ThanosFragment fragment = (ThanosFragment) getChildFragmentManager().findFragmentById(R.id.main_container);
        if (fragment != null) {
            fragment.loadThanosUrl();
        }
    }

    @Override
    public void refreshPage() {
        reloadThanosFragment();
    }

    @Override
    public ThanosFragment getThanosFragment() {
        return thanosFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The null check stops a second attach from registering another receiver; onDetach clears
        // the field so the next attach registers again.
        if (loginReceiver == null){
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("ACTION_ACCOUNT_LOGIN".equals(intent.getAction())){
                        AllThanosFragment.this.reloadThanosFragment();
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver,
                    new IntentFilter("ACTION_ACCOUNT_LOGIN"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments win over the static title; an instance made by newInstance with a null title
        // still has the key, so it gets null here and no title bar even if the static title is
        // set.
        String pageTitle = args != null && args.containsKey(KEY_TITLE) ? args.getString(KEY_TITLE) : title;
        // A null or empty title gives the plain layout kept in binding; the titled branch does not
        // assign binding.
        if (TextUtils.isEmpty(pageTitle)){
            binding = FragmentHomeBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }else {
            ThanosManager.TitleWrapper titleWrapper = ThanosManager.getInstance().getThanosContext().getTitleFactory().createFactory(getActivity());
            titleOperate = titleWrapper.getOperate();
            titleView = titleWrapper.getTitle();
            // Inflated with no parent and placed under the title view in a vertical LinearLayout,
            // where MATCH_PARENT lets it take the remaining space.
            View root = getLayoutInflater().inflate(R.layout.fragment_home,null);
            LinearLayout linearLayout = new LinearLayout(root.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(titleView);
            linearLayout.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An exception while setting the title text is swallowed, so the page still shows with
            // its bar.
            try {
                titleOperate.setNaviTitle(titleView,pageTitle);
            }catch (Exception e){}
            return linearLayout;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loginReceiver != null){
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Url and defaultJs are read before the child is created below, which takes them as its
        // parameters.
        if (getArguments() != null){
            url = getArguments().getString(KEY_URL);
            defaultJs = getArguments().getString(KEY_DEFAULT_JS);
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        // After recreation the child manager has already restored the child, so the field is
        // pointed at it and nothing is added.
        ThanosFragment existing = (ThanosFragment) fragmentManager.findFragmentById(R.id.main_container);
        if (existing != null) {
            thanosFragment = existing;
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new child is added only when the child manager does not already hold one.
        thanosFragment = ThanosFragment.newInstance(url, defaultJs);
        transaction.add(R.id.main_container, thanosFragment);
        transaction.commitAllowingStateLoss();

    }

}
