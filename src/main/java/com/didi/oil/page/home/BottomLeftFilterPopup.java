/*
 * Shows a bottom popup with three 3-column grids (oil type, brand, distance), each backed by its
 * own HomeLeftItemFilterAdapter. Every item tap, the reset button and the finish button post a
 * sticky MessageEvent whose code says what happened and whose payload carries the chosen id. Item
 * listeners read back the lists the adapters were built from, so those lists must keep the same
 * order as the grids. setOilSpuSelecte only has an effect after M() has created the adapters.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.adapter.HomeLeftItemFilterAdapter;
import com.didi.oil.model.HomeBeanV3;
import com.lxj.xpopup.core.BottomPopupView;

import app.statusbar.EventBusHelper;
import lib.base.energy.event.MessageEvent;
import lib.base.foundation.track.Tracker;
import lib.popup.core.util.ScreenUtil;

import java.util.List;

/**
 * 首页左侧筛选popup
 */
public class BottomLeftFilterPopup extends BottomPopupView {
    public TextView resetButton, finishButton;
    /**
     * Shared with oilAdapter; tapped indexes are resolved against this list to build the event
     * payload.
     */
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> oilData;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> brandsData;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> distanceData;
    public HomeLeftItemFilterAdapter oilAdapter, brandsAdapter, distanceAdapter;
    public RecyclerView oilList, brandsList, distanceList;

    public BottomLeftFilterPopup(@NonNull Context context, List<HomeBeanV3.MetaDataDTO.CommonDTO> oilData, List<HomeBeanV3.MetaDataDTO.CommonDTO> brandsData, List<HomeBeanV3.MetaDataDTO.CommonDTO> distanceData) {
        super(context);
        this.oilData = oilData;
        this.brandsData = brandsData;
        this.distanceData = distanceData;
    }

    @Override
    public void M() {
        super.M();
        resetButton = findViewById(R.id.reset_bt);
        finishButton = findViewById(R.id.finish_bt);
        oilList = findViewById(R.id.filter_oil_list_rv);//油品
        brandsList = findViewById(R.id.filter_brands_list_rv);//品牌
        distanceList = findViewById(R.id.filter_distance_list_rv);//位置

        // Each adapter gets its own list, so the three grids keep their selections apart.
        oilAdapter = new HomeLeftItemFilterAdapter(getContext(), oilData);
        brandsAdapter = new HomeLeftItemFilterAdapter(getContext(), brandsData);
        distanceAdapter = new HomeLeftItemFilterAdapter(getContext(), distanceData);

        setupList(oilList, oilAdapter);
        setupList(brandsList, brandsAdapter);
        setupList(distanceList, distanceAdapter);

        View titleView = findViewById(R.id.right_filter_title);

        TextView dialogTitle = (TextView) titleView.findViewById(R.id.dialog_title);
        ImageView filter_close = (ImageView) titleView.findViewById(R.id.filter_close);
        dialogTitle.setText(getResources().getText(R.string.filter_title));
        dialogTitle.getPaint().setFakeBoldText(true);

        filter_close.setOnClickListener(view -> {
            // The tracking event is sent before w() is called.
            Tracker.trackEvent("gas_c_homepage_filter_close_ck");
            w();
        });
        // 重置
        resetButton.setOnClickListener(view -> {
            // All three adapters are reset before code 5005 is posted with an empty id, so the
            // receiver gets the event after the grids are cleared.
            Tracker.trackEvent("gas_c_homepage_filter_reset_ck");
            oilAdapter.reset();
            brandsAdapter.reset();
            distanceAdapter.reset();
            postFilterEvent(5005, "");
        });
        // 完成
        finishButton.setOnClickListener(view -> {
            // Code 5001 is posted before w(), so the event goes out even though the popup is being
            // closed.
            Tracker.trackEvent("gas_c_homepage_filter_ok_ck");
            postFilterEvent(5001, "");
            w();
        });
        oilAdapter.setOnItemClickListener(index -> {
            // The oil payload joins id and name with a comma, e.g. id 92 and name "92#" give
            // "92,92#"; brand and distance send only the id.
            postFilterEvent(5002, oilData.get(index).getId() + "," + oilData.get(index).getName());
        });
        brandsAdapter.setOnItemClickListener(index -> {
            postFilterEvent(5003, brandsData.get(index).getId());
        });
        distanceAdapter.setOnItemClickListener(index -> {
            postFilterEvent(5004, distanceData.get(index).getId());
        });
    }

    private void setupList(RecyclerView rv, HomeLeftItemFilterAdapter adapter) {
        // Three columns, with vertical scrolling turned off so a grid does not scroll by itself;
        // e.g. 7 items lay out as 3 rows.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(adapter);
    }

    // 5001点击，5002油品，5003品牌，5004位置，5005重置
    public void postFilterEvent(int reset, String id) {
        // The first argument is the event code from the list above, even though the parameter is
        // named reset; the id is the payload, or an empty string.
        EventBusHelper.postSticky(new MessageEvent<>(reset, id));
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 75% of the screen height.
        return (int) (ScreenUtil.getScreenHeight(getContext()) * 0.75f);
    }

    public void setOilSpuSelecte(List<HomeBeanV3.MetaDataDTO.CommonDTO> oilSpuList) {
        // Before M() has run oilAdapter is null and the selection is dropped.
        if (oilAdapter != null) {
            oilAdapter.setSelected(oilSpuList);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_left_filter;
    }
}
