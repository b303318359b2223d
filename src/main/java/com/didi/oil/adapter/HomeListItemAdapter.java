/*
 * Renders each label bean built by BottomSlideAdapter as one text view in a small row, chosen by
 * the bean's integer type. Every bind hides all five type views before showing the matching one,
 * because holders are reused across beans. Type 3 also sets a background and text colour, and one
 * fixed name gets its own pair.
 */
package com.didi.oil.adapter;

import androidx.annotation.NonNull;

import com.didi.oil.R;
import com.didi.oil.model.HomeItemBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeListItemAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolderEx> {

    /**
     * Overwritten on every bind, so it holds the type of the last bound bean.
     */
    public int itemType = 0;

    public HomeListItemAdapter(List<HomeItemBean> data) {
        super(R.layout.list_item_adapter, data);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeItemBean item) {
        itemType = item.getType();
        String name = item.getName();
        helper.setVisible(R.id.item_tv_name_0, false);
        helper.setVisible(R.id.item_tv_name_1, false);
        helper.setVisible(R.id.item_tv_name_2, false);
        helper.setVisible(R.id.item_tv_name_3, false);
        helper.setVisible(R.id.item_tv_name_4, false);
        // Types 0 to 4 each have their own view. All are hidden first, then only the matching
        // view is made visible. Other type values show nothing.
        if (itemType == 4) {
            helper.setVisible(R.id.item_tv_name_4, true);
            helper.setText(R.id.item_tv_name_4, item.getName());
        }

        if (itemType == 3) {
            // equals is called on the name, so a type-3 bean needs a non-null name. The special
            // name gets the alternate drawable and colour; every other type-3 name gets the
            // default pair.
            if (name.equals("超级周末")) {
                helper.setVisible(R.id.item_tv_name_3, true);
                helper.setText(R.id.item_tv_name_3, item.getName());
                helper.setBackgroundResource(R.id.item_tv_name_3, R.drawable.bg_ddjyhzyz_zs);
                helper.setTextColorRes(R.id.item_tv_name_3, R.color.item_tv_name_zs);
            } else {
                helper.setVisible(R.id.item_tv_name_3, true);
                helper.setText(R.id.item_tv_name_3, item.getName());
                helper.setBackgroundResource(R.id.item_tv_name_3, R.drawable.bg_ddjyhzyz);
                helper.setTextColorRes(R.id.item_tv_name_3, R.color.item_tv_name_hs);
            }
        }

        if (itemType == 2) {
            helper.setVisible(R.id.item_tv_name_2, true);
            helper.setText(R.id.item_tv_name_2, item.getName());
        }

        if (itemType == 1) {
            helper.setVisible(R.id.item_tv_name_1, true);
            helper.setText(R.id.item_tv_name_1, item.getName());
        }
        if (itemType == 0) {
            helper.setVisible(R.id.item_tv_name_0, true);
            helper.setText(R.id.item_tv_name_0, item.getName());
        }
    }
}
