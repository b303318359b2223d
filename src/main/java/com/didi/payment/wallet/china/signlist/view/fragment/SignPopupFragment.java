/*
 * Builds a popup that lists action rows taken from items, with one-pixel dividers between them,
 * and a cancel button that dismisses it. setItems must store the list and listener before
 * initViews builds the rows. Each row is a TextView tagged with its enum's numeric tag. One shared
 * click handler reads that tag back and passes the int to ItemSelectListener, so callers map
 * clicks to actions by the tag numbers rather than by enum constants.
 */
package com.didi.payment.wallet.china.signlist.view.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.payment.wallet.R;
import com.didi.sdk.view.SimplePopupBase;

import java.util.ArrayList;

public class SignPopupFragment extends SimplePopupBase{

    public ItemSelectListener itemSelectListener;
    public TextView cancelButton;
    public ViewGroup itemContainer;
    public ArrayList<ContentItem> items;


    /**
     * Each constant pairs the numeric tag reported to the listener with the string resource used
     * as the row label.
     */
    public enum ContentItem{
        PRIORITY_PAY(1,R.string.wallet_sign_popup_priority),
        OPEN_NO_PASSWORD(2,R.string.wallet_sign_popup_enable_no_password),
        CLOSE_NO_PASSWORD(3,R.string.wallet_sign_popup_disable_no_password),
        UNLINK_BANK_CARD(4,R.string.wallet_sign_popup_unlink_card),
        DIDI_PAY_SETTING(5,R.string.wallet_sign_popup_didi_pay_setting),
        MANAGER_BANK_CARD(6, R.string.wallet_sign_popup_manager_card),
        CLOSE_NO_PASSWORD_SERVICE(7,R.string.wallet_sign_popup_disable_no_password_service);
        public int resId;
        public int tag;

        ContentItem(int tag, int resId){
            this.tag = tag;
            this.resId = resId;
        }

        /**
         * Maps a reported tag back to its constant, returning null for tags outside 1 to 7. Being
         * non-static, it is reached through any constant: PRIORITY_PAY.fromTag(4) gives
         * UNLINK_BANK_CARD.
         */
        public ContentItem fromTag(int tag) {
            switch (tag) {
                case 1:{
                    return PRIORITY_PAY;
                }
                case 2:{
                    return OPEN_NO_PASSWORD;
                }
                case 3:{
                    return CLOSE_NO_PASSWORD;
                }
                case 4:{
                    return UNLINK_BANK_CARD;
                }
                case 5:{
                    return DIDI_PAY_SETTING;
                }
                case 6:{
                    return MANAGER_BANK_CARD;
                }
                case 7:{
                    return CLOSE_NO_PASSWORD_SERVICE;
                }
                default:{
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

    /**
     * Unboxes the Integer tag stored by createItemView; only rows built there carry this handler.
     */
    public View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(itemSelectListener != null){
                itemSelectListener.onItemSelected((int)v.getTag());
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.wallet_v_sign_popup;
    }

    @Override
    public void initViews() {
        itemContainer = (ViewGroup) rootView.findViewById(R.id.popup_item_container);
        cancelButton = (TextView) rootView.findViewById(R.id.popup_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        // Clearing first keeps rows from being appended twice if initViews runs again.
        itemContainer.removeAllViews();
        if(items != null){
            // The flag adds a divider before every row except the first, so three items give row,
            // divider, row, divider, row.
            boolean isNeedDivider = false;
            for (ContentItem item :items) {
                if(isNeedDivider){
                    addDivider();
                }else{
                    isNeedDivider = true;
                }
                TextView textView = createItemView(item);
                textView.setOnClickListener(itemClickHandler);
                itemContainer.addView(textView);
            }
        }
    }

    /**
     * The height of 1 in LayoutParams is in pixels, giving a hairline that spans the full width.
     */
    private void addDivider() {
        View view = new View(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
        view.setBackgroundColor(Color.parseColor("#ffeaeaea"));
        itemContainer.addView(view);
    }

    private TextView createItemView(ContentItem item) {
        TextView textView = new TextView(getActivity());
        // The dimension resource is converted to pixels and truncated to int for the row height.
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.wallet_sign_popup_item_height));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
        textView.setTextColor(getResources().getColor(R.color.wallet_sign_popup_text_color));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setText(item.getResId());
        // The tag is stored as an Integer so that itemClickHandler can cast it back to int.
        textView.setTag(item.getTag());
        return textView;
    }

    /**
     * A null or empty list is ignored entirely, keeping the previous items and listener. A null
     * listener also keeps the earlier one.
     */
    public void setItems(ArrayList<ContentItem> items, ItemSelectListener itemSelectListener) {
        if (items != null && !items.isEmpty()) {
            this.items = items;
            if (itemSelectListener != null) {
                this.itemSelectListener = itemSelectListener;
            }
        }
    }

    public interface ItemSelectListener{
        void onItemSelected(int itemTag);
    }
}
