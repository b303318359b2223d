package com.didi.oil.page.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.didi.energy.fusion.FusionWebViewFragment;
import com.didi.oil.R;
import com.didi.oil.databinding.FragmentVipBinding;
import com.weldavel.biz_core.ui.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.request.FullListenerAdapter;
import app.statusbar.EventMessage;
import e.g.h0.api.MemberCenterRequest;

/**
 * The member tab: the member centre page, whose link the member-centre request gives, in a FusionWebViewFragment. The bottom bar
 * compares a new link with the one shown (getLinkUrl) and posts event 10011 when the page must load again.
 */
public class VipFragment extends BaseFragment {

    public static final int EVENT_RELOAD = 10011;
    private static String linkUrl;
    public FragmentVipBinding binding;

    /** The member centre link shown now; null before the first answer. */
    public static String getLinkUrl() {
        return linkUrl;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVipBinding.inflate(inflater, container, false);
        binding.titleBar.tvTitle.setText(R.string.shell_tab_vip_text);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** Asks for the member centre link again and loads it. */
    public void refresh() {
        new MemberCenterRequest(new FullListenerAdapter<String>() {
            @Override
            public void onSuccess(String result) {
                String url = parseLink(result);
                if (!TextUtils.isEmpty(url)) {
                    load(url);
                }
            }
        }).execute();
    }

    /** The link in the member-centre answer: its data, which the parser hands on as JSON text; null when there is none. */
    public static String parseLink(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            Object link = JSON.parse(result);
            return link instanceof String ? (String) link : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void load(String url) {
        linkUrl = url;
        FusionWebViewFragment page = (FusionWebViewFragment) getChildFragmentManager().findFragmentById(R.id.vip_page);
        if (page != null && page.getView() != null) {
            page.getMWebAssembler().loadUrl(url);
        } else if (binding != null) {
            Bundle args = new Bundle();
            args.putString("url", url);
            page = new FusionWebViewFragment();
            page.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.vip_page, page).commitNowAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {
        if (eventMessage.getCode() == EVENT_RELOAD) {
            refresh();
        }
    }
}
