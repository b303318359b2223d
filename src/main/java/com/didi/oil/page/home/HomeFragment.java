/*
 * Hosts a single ThanosFragment in main_container, built from a page URL and a script URL that
 * depend on the current environment name. A login broadcast and reload() both lead to
 * refreshThanosFragment(), which asks the child to load its URL again. The login receiver is
 * registered in onAttach and unregistered in onDetach, and the field is nulled there so the next
 * attach registers a fresh one.
 */
package com.didi.oil.page.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.oil.R;
import com.didi.oil.databinding.FragmentHomeBinding;
import com.didi.oil.thanos.ThanosFragment;
import com.weldavel.biz_core.ui.fragment.BaseFragment;

import app.fusion.fragment.FragmentHost;
import app.ui.util.EnvManager;

// 主页
public class HomeFragment extends BaseFragment implements FragmentHost {

    /**
     * Set in onViewCreated, either to the restored child or to a new one, and returned by
     * getFragment(); it is null before the view exists.
     */
    public ThanosFragment thanosFragment;

    public FragmentHomeBinding binding;


    /**
     * Kept so the same instance can be unregistered; the null check in onAttach prevents
     * registering twice.
     */
    public BroadcastReceiver loginReceiver;


    /**
     * EnvManager.init() runs before the name is read. "Pre" and "Test" get their own hosts, and any
     * other name gets the production host. A null name throws NullPointerException in the string
     * switch.
     */
    private String getHomePageHtmlUrl() {
        EnvManager.init();
        String envName = EnvManager.getEnvName();
        switch (envName) {
            case "Pre":
                return "https://static-pre.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.html?_thanos=1&is_degrade=1";
            case "Test":
                return "https://static-daily.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.html?_thanos=1&is_degrade=1";
            default:
                return "https://static.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.html?_thanos=1&is_degrade=1";
        }
    }

    /**
     * Uses the same environment switch as the page URL, so the page and its script come from the
     * same host; a null name likewise throws.
     */
    private String getHomeScriptUrl() {
        EnvManager.init();
        String envName = EnvManager.getEnvName();
        switch (envName) {
            case "Pre":
                return "https://static-pre.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.js";
            case "Test":
                return "https://static-daily.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.js";
            default:
                return "https://static.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.js";
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without attaching to container, because the fragment manager
        // adds the returned root.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated reuses the ThanosFragment already in main_container, or adds a new one. commitAllowingStateLoss
        // lets the add go through after state has been saved, but the change is then not kept in
        // that saved state.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.main_container);
        // A restored child fragment is kept as it is, so a second ThanosFragment is not stacked in
        // the container.
        if (existing instanceof ThanosFragment) {
            thanosFragment = (ThanosFragment) existing;
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Both URLs are resolved here once and handed to the child at creation.
        thanosFragment = ThanosFragment.newInstance(this.getHomePageHtmlUrl(), getHomeScriptUrl());
        transaction.add(R.id.main_container, thanosFragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (null == loginReceiver) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The action is checked again even though the filter admits only this action.
                    if ("ACTION_ACCOUNT_LOGIN".equals(intent.getAction())) {
                        refreshThanosFragment();
                    }
                }
            };
            // Registered through LocalBroadcastManager, so only broadcasts sent within this app
            // process reach it.
            LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, new IntentFilter("ACTION_ACCOUNT_LOGIN"));

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loginReceiver != null) {
            // Unregistered with the same instance registered in onAttach, then cleared so a later
            // attach registers again.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    public void refreshThanosFragment() {
        // Looks up the child by container rather than reading the field, so it acts on whatever
        // fragment is attached; if none is, nothing happens.
        ThanosFragment fragment = (ThanosFragment) getChildFragmentManager().findFragmentById(R.id.main_container);
        if (fragment != null) {
            fragment.loadThanosUrl();
        }
    }


    @Override
    public void reload() {
        // The host's reload request takes the same path as a login broadcast.
        refreshThanosFragment();
    }

    @Nullable
    @Override
    public ThanosFragment getFragment() {
        // Returns the field, which can be null before onViewCreated has run.
        return this.thanosFragment;
    }
}
