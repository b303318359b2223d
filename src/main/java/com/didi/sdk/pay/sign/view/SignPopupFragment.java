/*
 * Shows a popup that lists chosen actions as tappable text rows separated by thin lines, plus a
 * cancel button that closes it. Callers pass the rows and a listener through setItems before the
 * view is built. initViews then creates one TextView per ContentItem and stores the item's tag on
 * it, and a tap hands that tag back to ItemSelectListener. ContentItem ties each action's tag to
 * its string resource, and fromTag maps a tag back to its constant.
 */
package com.didi.sdk.pay.sign.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.payment.R;
import com.didi.sdk.view.SimplePopupBase;

import java.util.ArrayList;

/**
 * 签约弹窗
 */
@Deprecated
public class SignPopupFragment extends SimplePopupBase {

    /**
     * 条目选择监听器
     */
    public interface ItemSelectListener {

        /**
         * 条目选择事件
         *
         * @param tag 条目tag
         */
        void onItemSelected(int tag);
    }

    /**
     * 弹窗条目
     */
    public enum ContentItem {
        /**
         * 优先支付
         */
        PRIORITY_PAY(1, R.string.one_payment_sign_popup_priority),

        /**
         * 开通免密
         */
        OPEN_NO_PASSWORD(2, R.string.one_payment_sign_popup_enable_no_password),

        /**
         * 关闭免密
         */
        CLOSE_NO_PASSWORD(3, R.string.one_payment_sign_popup_disable_no_password),

        /**
         * 解绑银行卡
         */
        UNLINK_BANK_CARD(4, R.string.one_payment_sign_popup_unlink_card),

        /**
         * 管理银行卡
         */
        MANAGER_BANK_CARD(5, R.string.one_payment_sign_popup_manager_card);

        /**
         * Number stored on each row's view and passed to onItemSelected; the values 1 to 5 match
         * the cases in fromTag.
         */
        public int tag;

        public int resId;

        ContentItem(int tag, int resId) {
            this.tag = tag;
            this.resId = resId;
        }

        /**
         * 根据tag获取条目
         *
         * @param tag tag
         * @return 枚举值
         */
        public ContentItem fromTag(int tag) {
            // fromTag is an instance method, so it has to be called on some constant. A tag
            // outside 1 to 5 returns null, which callers must check.
            switch (tag) {
                case 1: {
                    return PRIORITY_PAY;
                }
                case 2: {
                    return OPEN_NO_PASSWORD;
                }
                case 3: {
                    return CLOSE_NO_PASSWORD;
                }
                case 4: {
                    return UNLINK_BANK_CARD;
                }
                case 5: {
                    return MANAGER_BANK_CARD;
                }
                default: {
                    return null;
                }
            }
        }

        public int getTag() {
            return tag;
        }

        public int getResId() {
            return resId;
        }
    }

    public TextView cancelButton;

    public ViewGroup itemContainer;

    /**
     * Rows to show, in list order. The list is read only in initViews, so changes after the views
     * are built do not appear until they are built again.
     */
    public ArrayList<ContentItem> items;

    /**
     * May stay null, in which case taps on rows do nothing.
     */
    public ItemSelectListener itemListener;

    /**
     * 项目点击事件监听器
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                // The tag was set from an int in createItemView, so the cast unboxes it back to
                // the item's tag value.
                itemListener.onItemSelected((Integer) v.getTag());
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.one_payment_v_sign_popup;
    }

    @Override
    public void initViews() {
        itemContainer = rootView.findViewById(R.id.popup_item_container);
        cancelButton = rootView.findViewById(R.id.popup_cancel_btn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clearing first stops rows from piling up if initViews runs again on the same container.
        itemContainer.removeAllViews();

        if (items != null) {
            // A divider goes before every row except the first. For example, three items give row,
            // divider, row, divider, row: five children in all.
            boolean isFirst = true;
            for (ContentItem item : items) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    addDivider();
                }
                TextView itemView = createItemView(item);
                itemView.setOnClickListener(itemClickListener);
                itemContainer.addView(itemView);
            }
        }
    }

    private void addDivider() {
        View dividerView = new View(getActivity());
        // Each divider is full width and 1 pixel high, drawn in the one_payment_black colour.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerView.setLayoutParams(lp);
        dividerView.setBackgroundColor(getResources().getColor(R.color
                .one_payment_black));
        itemContainer.addView(dividerView);
    }

    private TextView createItemView(ContentItem item) {
        TextView retView = new TextView(getActivity());
        // Row height comes from a dimension resource cut to whole pixels, and the text is centred
        // at 20 sp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.one_payment_sign_popup_item_height));
        retView.setLayoutParams(lp);
        retView.setGravity(Gravity.CENTER);
        retView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        retView.setTextColor(getResources().getColor(R.color.one_payment_sign_popup_text_color));
        retView.setText(item.getResId());
        // setTag boxes the int here, and itemClickListener casts it back to Integer.
        retView.setTag(item.getTag());
        return retView;
    }

    /**
     * 设置弹窗条目
     *
     * @param items    条目
     * @param listener 监听器
     */
    public void setItems(ArrayList<ContentItem> items, ItemSelectListener listener) {
        // A null or empty list is ignored and the earlier items stay, and a null listener keeps
        // the earlier one. This must be called before the popup builds its views.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items = items;
        if (listener != null) {
            this.itemListener = listener;
        }
    }
}
