/*
 * Renders the payment-method section: a title with a help icon, an optional add-payment row and a
 * list of methods that collapses to its first rows. bindData stores the section in data, rewires
 * the header and the add row, then calls renderMethods, which rebuilds all rows. The expand row
 * flips expanded and calls bindData again with the stored section, so the whole block is redrawn
 * in its new state. Clicks are passed to the inherited listener when it is set.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;

import app.util.DisplayUtil;
import lib.pay.wallet.global.home.main.model.WalletModel;
import ui.divider.DividerHelper;

import java.util.List;

public class WalletPayMethodSectionView extends WalletAbsSectionView<WalletModel.PayMethodSection> {

    // Number of pay methods shown while the list is collapsed
    public static final int MAX_VISIBLE_ITEMS = 6;

    public TextView titleView;
    public ImageView helpIcon;
    /**
     * Last section bound; the expand toggle and the add-row click read it, so they act on the
     * latest data.
     */
    public WalletModel.PayMethodSection data;
    public LinearLayout entryContainer;
    public LinearLayout addPayLayout;
    public TextView addPayTitle;
    public TextView addPayDesc;

    /**
     * Kept across binds, including binds of new data, so a list stays expanded until the toggle is
     * tapped again.
     */
    public boolean expanded = false;

    public WalletPayMethodSectionView(Context context) {
        super(context);
    }

    /**
     * Example: with 9 methods and expanded false, 6 rows and 5 dividers are drawn, followed by the
     * toggle showing more; once expanded, all 9 rows and 8 dividers are drawn and the toggle shows
     * less.
     */
    private void renderMethods(List<WalletModel.PayMethod> list) {
        entryContainer.removeAllViews();
        if (list == null || list.size() <= 0) {
            return;
        }
        int size = list.size();
        // A list of exactly MAX_VISIBLE_ITEMS methods shows in full and gets no toggle, since both
        // checks use a strict greater-than.
        if (list.size() > MAX_VISIBLE_ITEMS && !expanded) {
            size = MAX_VISIBLE_ITEMS;
        }
        for (int i = 0; i < size; i++) {
            final WalletModel.PayMethod item = list.get(i);
            View entryView = LayoutInflater.from(context).inflate(R.layout.wallet_global_v_paymethod_section_item, null, false);
            entryView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(context, 60f)));

            ImageView imageView = entryView.findViewById(R.id.iv_paymethod_icon);
            TextView titleView = entryView.findViewById(R.id.tv_paymethod_name);
            TextView descView = entryView.findViewById(R.id.tv_paymethod_desc);
            TextView rightTextGrayView = entryView.findViewById(R.id.tv_paymethod_right_text_grey);

            Glide.with(getContext()).load(item.iconUrl).into(imageView);
            titleView.setText(item.name);

            if (TextUtils.isEmpty(item.desc)) {
                descView.setVisibility(GONE);
            } else {
                descView.setVisibility(VISIBLE);
                // A descDisabled of 1 shows the description in its disabled style; any other value
                // shows it enabled.
                if (item.descDisabled == 1) {
                    descView.setEnabled(false);
                } else {
                    descView.setEnabled(true);
                }
                descView.setText(item.desc);
            }
            entryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPaymentResult(item);
                    }
                }
            });

            entryContainer.addView(entryView);

            // Dividers go only between rows, so none follows the last visible row or sits before
            // the toggle.
            if (i != size - 1) {
                DividerHelper.addIndentedDivider(context, entryContainer);
            }
        }

        // Compared with the full list size, not the drawn count, so the toggle stays present in
        // both states.
        if (list.size() > MAX_VISIBLE_ITEMS) {
            View moreLessView = LayoutInflater.from(context).inflate(R.layout.wallet_global_v_paymethod_section_expand, null, false);
            moreLessView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(context, 45f)));

            // Toggle between collapsed and expanded list and rebind
            moreLessView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding through data redraws the header and the add row as well, not just
                    // the list.
                    expanded = !expanded;
                    bindData(data);
                }
            });

            if (expanded) {
                moreLessView.findViewById(R.id.tv_more).setVisibility(GONE);
                moreLessView.findViewById(R.id.tv_less).setVisibility(VISIBLE);
            } else {
                moreLessView.findViewById(R.id.tv_more).setVisibility(VISIBLE);
                moreLessView.findViewById(R.id.tv_less).setVisibility(GONE);
            }
            entryContainer.addView(moreLessView);
        }
    }

    @Override
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_global_v_paymethod_section, this, true);
        titleView = view.findViewById(R.id.tv_paymethod_title);
        helpIcon = view.findViewById(R.id.iv_paymethod_help);

        entryContainer = view.findViewById(R.id.ll_paymethod_entry_container);

        addPayLayout = view.findViewById(R.id.ll_addpay);
        addPayTitle = view.findViewById(R.id.tv_addpay_title);
        addPayDesc = view.findViewById(R.id.tv_addpay_desc);
    }

    @Override
    public void bindData(WalletModel.PayMethodSection section) {
        // A null section hides the block without clearing data, so the previous section stays
        // stored.
        if (section == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        data = section;
        titleView.setText(section.title);

        helpIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tip is passed on as it is, whatever its content.
                    listener.onShowToast(section.helpTip);
                }
            }
        });

        // With no addPay object, the row is hidden and its click handler removed; otherwise the
        // handler reads data.addPay at click time, which is the section just stored.
        if (section.addPay != null) {
            addPayLayout.setVisibility(VISIBLE);
            addPayLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNavigate(data.addPay.target);
                    }
                }
            });
            addPayTitle.setText(section.addPay.title);
            addPayDesc.setText(section.addPay.desc);
        } else {
            addPayLayout.setOnClickListener(null);
            addPayLayout.setVisibility(GONE);
        }

        renderMethods(section.methods);
    }

    public WalletPayMethodSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPayMethodSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
