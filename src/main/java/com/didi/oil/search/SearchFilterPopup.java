/*
 * Bottom popup with filter grids for oil, brand and distance. The constructor stores the item
 * lists, and onCreate builds the adapters, lays them out as three-column grids and wires the
 * buttons and item selections to EventBusHelper. Each action posts an EventMessage with its own
 * type code: reset, finish, oil, brand or distance selection, and selections carry the item's id,
 * plus the name for oil and brand. setOilSpuSelecte replaces the oil list after creation and keeps
 * it in step with its adapter.
 */
package com.didi.oil.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.adapter.HomeLeftItemFilterAdapter;
import com.didi.oil.adapter.HomeRightPopFilterAdapter;
import com.didi.oil.model.HomeBeanV3;
import com.lxj.xpopup.core.BottomPopupView;

import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import com.didi.hawaii.utils.DisplayUtils;

import java.util.List;

public class SearchFilterPopup extends BottomPopupView {
    public RecyclerView distanceListView, oilListView, brandsListView,
            sortingListView;

    /**
     * These lists go to the adapters in onCreate, and the selection listeners index them by
     * adapter position.
     */
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> oilItems;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> brandItems;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> distanceItems;
    public List<HomeBeanV3.MetaDataDTO.SortTypesDTO> sortTypes;
    public TextView resetButton;
    public TextView finishButton;
    public HomeLeftItemFilterAdapter oilAdapter;
    public HomeRightPopFilterAdapter sortAdapter;
    public HomeLeftItemFilterAdapter brandsAdapter;
    public HomeLeftItemFilterAdapter distanceAdapter;

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_left_filter;
    }

    /**
     * Only stores the lists; no view or adapter exists until onCreate runs.
     */
    public SearchFilterPopup(@NonNull Context context, List<HomeBeanV3.MetaDataDTO.CommonDTO> oilItems,
            List<HomeBeanV3.MetaDataDTO.CommonDTO> brandItems,
            List<HomeBeanV3.MetaDataDTO.CommonDTO> distanceItems,
                             List<HomeBeanV3.MetaDataDTO.SortTypesDTO> sortTypes) {
        super(context);
        this.oilItems = oilItems;
        this.brandItems = brandItems;
        this.distanceItems = distanceItems;
        this.sortTypes = sortTypes;
    }

    private void setupLeftList(RecyclerView rv, HomeLeftItemFilterAdapter ad) {
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its
        // own.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(ad);
    }

    private void setupRightList(RecyclerView rv, HomeRightPopFilterAdapter ad) {
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(ad);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        resetButton = findViewById(R.id.reset_bt);
        finishButton = findViewById(R.id.finish_bt);
        oilListView = findViewById(R.id.filter_oil_list_rv);
        brandsListView = findViewById(R.id.filter_brands_list_rv);
        distanceListView = findViewById(R.id.filter_distance_list_rv);
        sortingListView = findViewById(R.id.filter_sorting_list_rv);
        TextView tvSort = findViewById(R.id.tv_sort);
        // The sort heading is hidden.
        tvSort.setVisibility(View.GONE);

        sortAdapter = new HomeRightPopFilterAdapter(getContext(), sortTypes);
        oilAdapter = new HomeLeftItemFilterAdapter(getContext(), oilItems);
        brandsAdapter = new HomeLeftItemFilterAdapter(getContext(), brandItems);
        distanceAdapter = new HomeLeftItemFilterAdapter(getContext(), distanceItems);

        setupLeftList(oilListView, oilAdapter);
        setupLeftList(brandsListView, brandsAdapter);
        setupLeftList(distanceListView, distanceAdapter);

        TextView dialogTitle;
        ImageView dialogClose;
        View toolTitle = findViewById(R.id.right_filter_title);
        dialogTitle = toolTitle.findViewById(R.id.dialog_title);
        dialogClose = toolTitle.findViewById(R.id.filter_close);
        dialogTitle.setText(getResources().getText(R.string.filter_title));
        dialogTitle.getPaint().setFakeBoldText(true);
        dialogClose.setOnClickListener(v -> {
            dismiss();
        });
        resetButton.setOnClickListener(v -> {
            // Each adapter restores its initial selection before the reset event goes out, with an
            // empty payload.
            oilAdapter.restoreInitialSelection();
            brandsAdapter.restoreInitialSelection();
            distanceAdapter.restoreInitialSelection();
            postFilterEvent(5017, "");

        });
        finishButton.setOnClickListener(v -> {
            // The finish event is posted before dismiss, with an empty payload.
            postFilterEvent(5016, "");
            dismiss();
        });

        // position indexes oilItems, so that list must match the adapter's
        // order. The payload is "id,name": id 3 and name X give "3,X".
        oilAdapter.setOnItemSelectedListener(position -> {
            postFilterEvent(5018, oilItems.get(position).getId() + "," + oilItems.get(position).getName());
        });
        brandsAdapter.setOnItemSelectedListener(position -> {
            postFilterEvent(5019, brandItems.get(position).getId() + "," +brandItems.get(position).getName());
        });
        distanceAdapter.setOnItemSelectedListener(position -> {
            // Only the id is sent for distance, without a name.
            postFilterEvent(5020, distanceItems.get(position).getId());
        });
    }

    public void postFilterEvent(int type, String data) {
        // Wraps the type code and text in an EventMessage and posts it through EventBusHelper.
        EventBusHelper.post(new EventMessage<>(type, data));
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 75% of the screen height, e.g. 2000 px gives 1500.
        return (int)(DisplayUtils.getScreenHeight(getContext()) * .75f);
    }

    /**
     * Does nothing before onCreate, because the adapter is created there. oilItems is replaced
     * with the new list, so position lookups match the adapter.
     */
    public void setOilSpuSelecte(List<HomeBeanV3.MetaDataDTO.CommonDTO> oilSpuInfos) {
        if (oilAdapter != null) {
            oilItems = oilSpuInfos;
            oilAdapter.setItems(oilSpuInfos);
        }
    }
}
