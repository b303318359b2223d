/*
 * Opens a screen hosting a ThanosFragment for a bundle name passed in through start. onCreate sets
 * up and registers the activity, inflates the layout, and reads the bundle name into mBundleUrl
 * before building the page and script addresses, since both formatting methods insert mBundleUrl
 * into their paths. The server mode from EnvManager picks the static host for both addresses, so
 * the page and its script always come from the same environment.
 */
package com.didi.oil.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.oil.R;
import com.didi.oil.databinding.LayoutThanosActivityBinding;
import com.didi.oil.thanos.ThanosFragment;
import com.weldavel.biz_core.ui.activity.BaseActivity;

import app.ui.util.EnvManager;
import app.energy.base.util.ActivityHelper;
import app.energy.activity.ActivityRegistry;

public class CommonThanosActivity extends BaseActivity {

    public LayoutThanosActivityBinding mBinding;
    public String mBundleUrl;

    public static void start(Context context, String bundleUrl) {
        Intent intent = new Intent(context, CommonThanosActivity.class);
        // The extra key must match the one readBundleUrl reads.
        intent.putExtra("key_bundle_url", bundleUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        ActivityRegistry.getInstance().register(this);
        mBinding = LayoutThanosActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        readBundleUrl(getIntent());

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment in the container,
        // so adding another here would stack a duplicate.
        if (fm.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.container, ThanosFragment.newInstance(buildHtmlUrl(), buildJsUrl()));
        // Allows the add even if the activity state was already saved, at the cost of losing the
        // transaction if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void readBundleUrl(Intent intent) {
        this.mBundleUrl = intent.getStringExtra("key_bundle_url");
    }

    private String buildHtmlUrl() {
        // Mode 2 picks the pre host, modes 3 and 4 the daily host, and mode 1 or any other value
        // the default host; e.g. mode 3 with bundle "home" yields a daily-host address ending in
        // /pages/home/index.html?_thanos=1.
        switch (EnvManager.getInstance().getServerMode()) {
            case 2:
                return String.format("https://static-pre.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.html?_thanos=1", mBundleUrl);
            case 1:
            default:
                return String.format("https://static.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.html?_thanos=1", mBundleUrl);
            case 3:
            case 4:
                return String.format("https://static-daily.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.html?_thanos=1", mBundleUrl);
        }
    }

    /**
     * The file is index.js with no query string.
     */
    private String buildJsUrl() {
        switch (EnvManager.getInstance().getServerMode()) {
            case 2:
                return String.format("https://static-pre.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.js", mBundleUrl);
            case 1:
            default:
                return String.format("https://static.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.js", mBundleUrl);
            case 3:
            case 4:
                return String.format("https://static-daily.am.fuel.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.js", mBundleUrl);
        }
    }
}
