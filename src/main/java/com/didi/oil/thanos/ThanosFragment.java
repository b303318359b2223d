/*
 * Fragment that hosts a ThanosView and loads a page URL together with a script URL taken from its
 * arguments. It forwards start, resume, pause and destroy to that view. A tap on the error view
 * hides the error layout and reloads the page. On foldable large screens it wraps the content in a
 * horizontal row with an extra panel half the screen wide. On a configuration change it detaches
 * and re-attaches itself, so onCreateView builds a fresh view.
 */
package com.didi.oil.thanos;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.oil.R;
import com.didi.thanos.weex.ThanosView;

import app.statusbar.DeviceUtils2;

/**
 * 加载Thanos页面。
 */
public class ThanosFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    public final static String URL_KEY = "url";
    public final static String DEFAULT_JS_KEY = "defaultJs";

    public ThanosView thanosView;
    public View errorLayout;

    /**
     * Passes the values as fragment arguments, which the framework restores when it recreates the
     * fragment.
     */
    public static ThanosFragment newInstance(String url, String defaultJs) {
        ThanosFragment fragment = new ThanosFragment();
        final Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(DEFAULT_JS_KEY, defaultJs);
        fragment.setArguments(args);
        return fragment;
    }

    public ThanosView getThanosView() {
        return thanosView;
    }

    /**
     * Replaces the URL and the script source on the current view, then reloads it.
     */
    public void setUrlAndLoad(String url, String defaultJs) {
        if (thanosView != null) {
            thanosView.setUrl(url);
            thanosView.setRemoteUrl(defaultJs);
        }
        loadThanosUrl();
    }

    public void loadThanosUrl() {
        // Dereferences the view directly, so onCreateView must have run first.
        thanosView.loadUrl();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final boolean isFoldableLargeScreen = DeviceUtils2.isFoldableLargeScreen(getActivity());
        String foldableState = isFoldableLargeScreen + "";
        // Re-attach so the view is rebuilt for the new configuration
        final ThanosView previousView = thanosView;
        getFragmentManager().beginTransaction().detach(this).commitNow();
        if (previousView != null) {
            previousView.onDestroy();
        }
        getFragmentManager().beginTransaction().attach(this).commitNow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_thanos, container, false);
        this.thanosView = view.findViewById(R.id.thanos_view);
        this.errorLayout = view.findViewById(R.id.error_layout);
        // Retry button: hides the error layout and reloads the same view without re-reading the
        // arguments.
        view.findViewById(R.id.error_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayoutOf(ThanosFragment.this).setVisibility(View.GONE);
                thanosViewOf(ThanosFragment.this).loadUrl();
            }
        });
        // Without arguments the view is inflated but nothing loads until setUrlAndLoad is called.
        if (getArguments() != null) {
            String url = getArguments().getString(URL_KEY);
            String defaultJs = getArguments().getString(DEFAULT_JS_KEY);
            thanosView.setUrl(url);
            thanosView.setRemoteUrl(defaultJs);
            thanosView.loadUrl();
        }
        // The page takes the remaining width through weight 1, and the panel gets half the display
        // width. For example, a 1080 px display gives a 540 px panel and leaves 540 px for the
        // page.
        if (DeviceUtils2.isFoldableLargeScreen(getActivity())) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            layout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            final View foldableView = inflater.inflate(R.layout.foldable_layout, container, false);
            int width = getResources().getDisplayMetrics().widthPixels / 2;
            layout.addView(foldableView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            return layout;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys whichever view was created last; a view replaced during a configuration change
        // was already destroyed there.
        if (this.thanosView != null) {
            this.thanosView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle hook is forwarded only after the view exists.
        if (thanosView != null) {
            thanosView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (thanosView != null) {
            thanosView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (thanosView != null) {
            thanosView.onStart();
        }
    }

    /** Hands an event and its JSON data to the page as a global event (nothing before the page's view exists). */
    public void dispatchEvent(String type, String json) {
        if (thanosView != null) {
            thanosView.fireGlobalEvent(type, com.alibaba.fastjson.JSON.parseObject(json));
        }
    }

    /**
     * Static accessors that return the fields as they are, null before onCreateView.
     */
    public static ThanosView thanosViewOf(ThanosFragment f) {
        return f.thanosView;
    }

    public static View errorLayoutOf(ThanosFragment f) {
        return f.errorLayout;
    }



}
