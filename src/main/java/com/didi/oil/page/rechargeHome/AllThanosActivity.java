/*
 * Activity that hosts one ThanosFragment in its container view, built from the url and js string
 * extras of the launching intent. onCreate sets the content view first so the container exists,
 * then reads the extras, then adds the fragment. The fragment is added only while the container is
 * empty, so a fragment restored after recreation is kept rather than doubled.
 */
package com.didi.oil.page.rechargeHome;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.oil.R;
import com.didi.oil.databinding.LayoutThanosActivityBinding;
import com.didi.oil.thanos.ThanosFragment;
import com.weldavel.biz_core.ui.activity.BaseActivity;

public class AllThanosActivity extends BaseActivity {

    public String url;
    public String js;
    public LayoutThanosActivityBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  =LayoutThanosActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no extras, url and js stay null and are passed on to the fragment as null.
        if (getIntent().getExtras() != null){
            url = getIntent().getStringExtra("url");
            js = getIntent().getStringExtra("js");
        }
        loadThanosFragment();
    }

    private void loadThanosFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, ThanosFragment.newInstance(url, js));
        // If the activity state was already saved, this add is not recorded in that state.
        transaction.commitAllowingStateLoss();
    }
}
