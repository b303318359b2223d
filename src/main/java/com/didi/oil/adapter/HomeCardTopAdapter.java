/*
 * Shows the home page's master card activities as one outer card with a background image from
 * imageUrl and an inner RecyclerView. The inner list shows the whole activity list through
 * HomeCardItemTopAdapter. The constructor gives the base adapter at most one item while dataList
 * keeps all of them, so the outer list has a single row and the inner list holds every entry. Each
 * bind chooses a horizontal list or a two-column grid by list size and records the choice in a
 * tracking event.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.didi.oil.R;
import com.didi.oil.model.HomeData;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import tracking.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeCardTopAdapter extends BaseQuickAdapter<HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO, BaseViewHolderEx>
{
    public List<HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO> dataList;

    public HomeCardTopAdapter(@Nullable List<HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO> data) {
        // A list with more than one entry is reduced to a new list holding only its first item, so
        // the outer adapter never has more than one row.
        super(R.layout.xr_card_list_top_layout, data != null && data.size() > 1 ? new ArrayList<>(data.subList(0, 1)) : data);
        this.dataList=data;
    }
    public String imageUrl;

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO item) {
        RecyclerView rv_list = helper.getView(R.id.item_rv_list);
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext())
                .load(R.drawable.card_1)
                .into((ImageView) helper.getView(R.id.iv_bg));
        } else {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.card_1);
            Glide.with(getContext()).load(imageUrl).apply(options).into((ImageView) helper.getView(R.id.iv_bg));
        }
        // The inner adapter shares the same item objects, so the setType calls below decide which
        // row layout each one gets: type 2 gives the long row and type 1 the short row.
        HomeCardItemTopAdapter adapter = new HomeCardItemTopAdapter(dataList);
        int gtd=0;
        // A single item gets the long layout in a horizontal list. Two or more items get the short
        // layout in a two-column grid.
        if (dataList.size() == 1){
            dataList.get(0).setType(2);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_list.setLayoutManager(linearLayoutManager);


        }else{
            for(HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO anim: dataList){
                anim.setType(1);
            }
            rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
            gtd=1;

        }
        // style_type is 0 for the single-item horizontal list and 1 for the grid. The event fires
        // on every bind, including rebinds caused by setImageUrl.
        HashMap<String, Object> map=new HashMap<>();
        map.put("style_type", gtd);
        EventTracker.trackEvent("gas_c_dashencard_homestyle_sw",map);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutFrozen(true);

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds the card so the new image loads. A null or empty URL loads the bundled drawable;
     * otherwise that drawable is the placeholder while the URL loads.
     */
    public void setImageUrl(String  imageUrl){
        this.imageUrl=imageUrl;
        notifyDataSetChanged();
    }
}
