/*
 * Binds place suggestions into rows with name and address, plus a nearby entry whose tap passes
 * the row's item to an OnEntryClickListener. The route area depends on the login session at bind
 * time: it is hidden without a session, and shown with a red dot driven by RedDotState when a
 * session exists.
 */
package com.didi.oil.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.model.SuggestBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import app.user.LoginManager;
import app.statusbar.RedDotState;

import java.util.List;

public class SuggestAdapter extends BaseQuickAdapter<SuggestBean.DataDTO.ListDTO, BaseViewHolderEx> {

    /**
     * Read only at bind time, so a listener set after rows are bound reaches those rows only once
     * they are bound again.
     */
    public OnEntryClickListener entryClickListener;

    public SuggestAdapter(@Nullable List<SuggestBean.DataDTO.ListDTO> data) {
        super(R.layout.item_suggest_layout, data);
    }

    /** Called with a row's place when its nearby entry (layout_near) is tapped. */
    public interface OnEntryClickListener {
        void onEntryClick(SuggestBean.DataDTO.ListDTO item);
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        entryClickListener = listener;
    }


    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, SuggestBean.DataDTO.ListDTO item) {

        helper.setText(R.id.tv_name, item.getDisplayname());
        helper.setText(R.id.tv_address, item.getAddress());
        if (entryClickListener != null) {
            // The lambda captures the item from this bind, so a tap reports the item the view
            // currently shows.
            helper.getView(R.id.layout_near).setOnClickListener(v -> entryClickListener.onEntryClick(item));
        }
        if (!LoginManager.getInstance().hasSession()){
            helper.setGone(R.id.ll_route, true);
        }else {
            helper.setGone(R.id.ll_route, false);
            // The red dot is updated only when a session exists; without one the whole route area
            // is hidden instead.
            ImageView ivRedDot = helper.getView(R.id.iv_red_dot);
            ivRedDot.setVisibility(RedDotState.isRedDotShown(getContext()) ? View.VISIBLE : View.GONE);
        }
    }
}
