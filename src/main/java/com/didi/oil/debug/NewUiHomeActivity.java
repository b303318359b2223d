/*
 * Debug screen that requests a station search as soon as it is created and shows the returned
 * stores in a vertical list. onCreate sets the binding as content before init runs, because the
 * success callback later writes into binding.rvList. onSuccess assigns a type to each store and
 * then passes the list to setupList, which builds the layout manager and the adapter.
 */
package com.didi.oil.debug;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.didi.oil.adapter.HomeUiAdapter;
import com.didi.oil.databinding.ActivityNewUiHomeBinding;
import com.didi.oil.model.HomeBeanV3;
import com.weldavel.biz_core.ui.activity.BaseActivity;

import app.network.request2.ToastErrorCallback;
import e.g.h0.api.StationSearchRequest;
import app.http2.CommonParams;

import java.util.List;

public class NewUiHomeActivity extends BaseActivity {

    public ActivityNewUiHomeBinding binding;
    /**
     * Passed to the search request. It starts empty and nothing in this class fills it.
     */
    public String[] ids = new String[0];

    public HomeUiAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewUiHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    public void init() {
        new StationSearchRequest(new ToastErrorCallback<HomeBeanV3>() {
            @Override
            public void onError(String errorMsg, int netCode) {
                super.onError(errorMsg, netCode);
            }

            @Override
            public void onSuccess(HomeBeanV3 homeBeanV3) {
                // A null response or an empty store list returns early, which leaves the list
                // without an adapter.
                if (homeBeanV3 == null) {
                    return;
                }
                List<HomeBeanV3.StoreListDTO> storeList = homeBeanV3.getStoreList();
                if (storeList == null || storeList.isEmpty()) {
                    return;
                }
                // teHuiFrame 为 5/6/7 时直接作为条目类型，其余使用类型 4
                for (HomeBeanV3.StoreListDTO storeBean : storeList) {
                    // The value is boxed, so the null check must come first; comparing a null
                    // Integer with == 5 would unbox it and throw. For example, 6 stays 6, while 9
                    // or null becomes 4.
                    Integer teHuiFrame = storeBean.getTeHuiFrame();
                    if (teHuiFrame != null && (teHuiFrame == 5 || teHuiFrame == 6 || teHuiFrame == 7)) {
                        storeBean.setType(teHuiFrame);
                    } else {
                        storeBean.setType(4);
                    }
                }
                // Runs only after the loop, so the list given to the adapter already has a type on
                // every store.
                setupList(storeList, homeBeanV3.getUserTypeDesc(), homeBeanV3.getHitPriceViewExperiment());
            }
        },
                1, "4879454965524071453", "0", 30, ids, 0).withParams(CommonParams.commonParams()).execute();
    }

    private void setupList(List<HomeBeanV3.StoreListDTO> list, HomeBeanV3.UserTypeDescDTO userTypeDesc,
                           boolean hitPriceViewExperiment) {
        // Each successful response replaces the layout manager and the adapter instead of updating
        // existing ones.
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeUiAdapter(list, userTypeDesc, hitPriceViewExperiment);
        binding.rvList.setAdapter(adapter);
    }
}
