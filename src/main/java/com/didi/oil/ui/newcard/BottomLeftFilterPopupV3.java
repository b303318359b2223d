/*
 * Bottom popup holding four three-column grids. Three of them show the oilSpu, brand and distance
 * lists, each backed by a HomeLeftItemFilterAdapterV3; the fourth shows sort types through a
 * HomeRightPopFilterAdapterV3. The lists come in through the constructor, while the views and
 * adapters are built in the M() override. Every user action is forwarded as an EventMessage
 * through EventBusHelper.postSticky, with an integer tag and a string payload. The popup's height
 * is capped at three quarters of the screen.
 */
package com.didi.oil.ui.newcard;

import android.content.Context;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.model.HomeBeanV3;
import com.lxj.xpopup.core.BottomPopupView;

import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import app.analytics.OmegaTracker;
import app.util.DisplayUtil;

import java.util.List;

public class BottomLeftFilterPopupV3 extends BottomPopupView{
    public TextView resetButton;
    public TextView finishButton;
    public RecyclerView oilRecyclerView;
    public RecyclerView brandRecyclerView;
    public RecyclerView distanceRecyclerView;
    public RecyclerView sortRecyclerView;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> oilSpuList;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> brandList;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> distanceList;

    public List<HomeBeanV3.MetaDataDTO.SortTypesDTO> sortList;
    public HomeLeftItemFilterAdapterV3 oilSpuAdapter;
    public HomeLeftItemFilterAdapterV3 brandAdapter;
    public HomeLeftItemFilterAdapterV3 distanceAdapter;
    public HomeRightPopFilterAdapterV3 sortAdapter;
    public BottomLeftFilterPopupV3(@NonNull Context context, List<HomeBeanV3.MetaDataDTO.CommonDTO> oilSpuList,
                                   List<HomeBeanV3.MetaDataDTO.CommonDTO> brandList,
                                   List<HomeBeanV3.MetaDataDTO.CommonDTO>distanceList,
                                   List<HomeBeanV3.MetaDataDTO.SortTypesDTO> sortList) {
        // The lists are only stored here; nothing is built until M() runs, so all adapter fields
        // are null before that.
        super(context);
        this.oilSpuList = oilSpuList;
        this.brandList = brandList;
        this.distanceList = distanceList;
        this.sortList = sortList;
    }

    @Override
    public void M() {
        super.M();
        resetButton = findViewById(R.id.reset_bt);
        finishButton = findViewById(R.id.finish_bt);
        oilRecyclerView = findViewById(R.id.filter_oil_list_rv);
        brandRecyclerView = findViewById(R.id.filter_brands_list_rv);
        distanceRecyclerView = findViewById(R.id.filter_distance_list_rv);
        sortRecyclerView = findViewById(R.id.filter_sorting_list_rv);
        sortAdapter = new HomeRightPopFilterAdapterV3(getContext(), sortList);
        oilSpuAdapter = new HomeLeftItemFilterAdapterV3(getContext(), oilSpuList);
        brandAdapter = new HomeLeftItemFilterAdapterV3(getContext(), brandList);
        distanceAdapter = new HomeLeftItemFilterAdapterV3(getContext(), distanceList);
        bindRightGrid(sortRecyclerView, sortAdapter);
        bindLeftGrid(oilRecyclerView, oilSpuAdapter);
        bindLeftGrid(brandRecyclerView, brandAdapter);
        bindLeftGrid(distanceRecyclerView, distanceAdapter);
        // The title and close icon live inside the right_filter_title view, so they are looked up
        // from that view rather than from the popup root.
        TextView title = findViewById(R.id.right_filter_title).findViewById(R.id.dialog_title);
        ImageView closeView = findViewById(R.id.right_filter_title).findViewById(R.id.filter_close);
        title.setText(getResources().getText(R.string.filter_sort_title));
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);
        closeView.setOnClickListener(view -> {
            OmegaTracker.track("gas_c_homepage_filter_close_ck");
            w();
        });
        // Only the three filter adapters are reset to their initial selection; the sort grid keeps
        // its current choice. Tag 5005 is posted with an empty payload.
        resetButton.setOnClickListener(view ->{
            OmegaTracker.track("gas_c_homepage_filter_reset_ck");
            oilSpuAdapter.resetToInitial();
            brandAdapter.resetToInitial();
            distanceAdapter.resetToInitial();
            postEvent(5005, "");
        });
        finishButton.setOnClickListener(view ->{
            OmegaTracker.track("gas_c_homepage_filter_ok_ck");
            postEvent(5001, "");
            w();
        });
        // The payloads are: 5002 carries "id,name" of the oilSpu item, 5003 the brand id, 5004 the
        // distance id, and 5022 "type,name" of the sort item. Each handler reads its list field at
        // click time, so after setOilSpuSelecte the new list is used, matching the adapter.
        oilSpuAdapter.setSelectListener(position -> {
            postEvent(5002, oilSpuList.get(position).getId() + "," + oilSpuList.get(position).getName());
        });
        brandAdapter.setSelectListener(position -> {
            postEvent(5003, brandList.get(position).getId());
        });
        distanceAdapter.setSelectListener(position-> {
            postEvent(5004, distanceList.get(position).getId());
        });
        sortAdapter.setSelectListener(position -> {
            postEvent(5022, sortList.get(position).getType() + "," + sortList.get(position).getName());
        });

    }
    @Override
    public int getImplLayoutId() {
        return R.layout.layout_left_filter;
    }

    private void bindLeftGrid(RecyclerView recyclerView, HomeLeftItemFilterAdapterV3 adapter) {
        // Vertical scrolling is turned off so that each grid does not scroll on its own inside the
        // popup.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }
    private void bindRightGrid(RecyclerView recyclerView, HomeRightPopFilterAdapterV3 adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getMaxHeight() {
        // For example, a screen 2400 px tall gives 1800; the cast truncates any fraction.
        return (int) (DisplayUtil.getScreenHeight(getContext()) * .75f);
    }
    public void postEvent(int tag, String filter) {
        EventBusHelper.postSticky(new EventMessage<>(tag, filter));
    }

    /**
     * This takes effect only after M() has created the adapter; if called earlier, it changes
     * neither the list nor the adapter. The adapter then recomputes its initial selection from the
     * new items' isCurrent flags.
     */
    public void setOilSpuSelecte(List<HomeBeanV3.MetaDataDTO.CommonDTO> items) {
        if(oilSpuAdapter != null) {
            oilSpuList = items;
            oilSpuAdapter.setItems(items);
        }
    }
}
