/*
 * Bottom popup that lists sort options in a three-column grid under a titled header with a close
 * icon. The constructor builds the adapter from the given sort types, and M() later attaches it to
 * the RecyclerView found in layout_right_filter. Selection events reach the caller through the
 * adapter's listener, and the popup's height is capped relative to the screen.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.adapter.HomeRightPopFilterAdapter;
import com.didi.oil.model.HomeData;
import com.lxj.xpopup.core.BottomPopupView;

import lib.popup.common.util.ScreenUtils;

import java.util.List;

public class BottomRightFilterPopup extends BottomPopupView {
    public HomeRightPopFilterAdapter sortAdapter;
    public List<HomeData.MetaDataDTO.SortTypesDTO> sortTypes;

    public BottomRightFilterPopup(@NonNull Context context, List<HomeData.MetaDataDTO.SortTypesDTO> sortTypes) {
        super(context);
        this.sortTypes = sortTypes;
        // Building the adapter here means setOnSortLabelSelectedListener can be called as soon as
        // the popup is constructed, since it only forwards to this adapter.
        sortAdapter = new HomeRightPopFilterAdapter(getContext(), this.sortTypes);
    }

    @Override
    public void M() {
        super.M();

        // Both the title and the close icon are looked up inside the right_filter_title view, so
        // that included layout must hold dialog_title and filter_close.
        TextView sortTV = (TextView) findViewById(R.id.right_filter_title).findViewById(R.id.dialog_title);
        ImageView filterImg = (ImageView) findViewById(R.id.right_filter_title).findViewById(R.id.filter_close);

        sortTV.setText(getResources().getText(R.string.sort_title));
        filterImg.setOnClickListener(v -> {
            w();
        });

        RecyclerView sortRecyclerView = (RecyclerView) findViewById(R.id.sort_filter_rv);

        // Labels flow three per row, so a fourth sort type starts a second row.
        sortRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sortRecyclerView.setAdapter(sortAdapter);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_right_filter;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at three quarters of the screen height; a 2000-pixel screen gives 1500.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.75F);
    }

    public void setOnSortLabelSelectedListener(HomeRightPopFilterAdapter.OnSortLabelSelectedListener listener) {
        sortAdapter.setOnSortLabelSelectedListener(listener);
    }
}
