/*
 * onCreateView inflates the container layout. onViewCreated then finds or creates the child
 * ThanosFragment, built from the html and js URLs of the mine page with the nav bar hidden, and
 * adds it to the container. refresh and refreshPage reload that child, and getThanosFragment hands
 * it to the host.
 */
package com.didi.oil.page.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.databinding.FragmentMineBinding;
import com.didi.oil.interfaces.ThanosParent;
import com.didi.oil.page.common.AppUtil;
import com.didi.oil.thanos.ThanosFragment;
import com.weldavel.biz_core.ui.fragment.BaseFragment;

import java.util.HashMap;

/**
 * The "mine" tab: the user's page (a Thanos page of the oil module) in a child ThanosFragment, as the order tab
 * hosts its list.
 */
public class MineFragment extends BaseFragment implements ThanosParent {

    public static final String PAGE_NAME = "mine";
    public FragmentMineBinding binding;
    public ThanosFragment thanosFragment;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field can survive a view rebuild, and after recreation the child manager may already
        // hold the fragment in the container. It is looked up first so a second copy is not added.
        if (thanosFragment == null) {
            thanosFragment = (ThanosFragment) getChildFragmentManager().findFragmentById(R.id.fl_fragment_container);
        }
        if (thanosFragment == null) {
            HashMap<String, String> params = new HashMap<>();
            // The same params, with showNavBar set to 0, go into both the html and the js URL.
            params.put("showNavBar", "0");
            thanosFragment = ThanosFragment.newInstance(
                    AppUtil.buildPageUrl(AppUtil.ThModule.OIL, AppUtil.PageType.html, PAGE_NAME, params),
                    AppUtil.buildPageUrl(AppUtil.ThModule.OIL, AppUtil.PageType.js, PAGE_NAME, params));
            // commitAllowingStateLoss lets the add go through even after state has been saved; the
            // add is then lost if that saved state is restored.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, thanosFragment)
                    .commitAllowingStateLoss();
        }
    }

    /** Loads the page again (after a login, a logout or an order change). */
    public void refresh() {
        refreshPage();
    }

    @Override
    public void refreshPage() {
        // Before onViewCreated has run, the field is null, so a refresh then does nothing.
        if (thanosFragment != null) {
            thanosFragment.loadThanosUrl();
        }
    }

    @Override
    public ThanosFragment getThanosFragment() {
        return thanosFragment;
    }
}
