/*
 * Renders the promotion section: a title over a list of promotion rows, each with an icon, a title
 * and an optional description. bindData hides the block unless the section carries at least one
 * promotion, then renderPromotions rebuilds every row. A row tap reports its promotion to the
 * inherited listener through onError when a listener is set.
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

public class WalletPromotionSectionView extends WalletAbsSectionView<WalletModel.PromotionSection> {
    /**
     * Set by initView during the superclass constructor and used to inflate rows and size them.
     */
    public Context context3;
    public TextView titleView;
    public LinearLayout entryContainer;

    public WalletPromotionSectionView(Context context) {
        super(context);
    }

    /**
     * Needs a non-null list; bindData ensures this by returning early for a null or empty one, so
     * at least one row is drawn here.
     */
    private void renderPromotions(List<WalletModel.Promotion> list) {
        entryContainer.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            final WalletModel.Promotion promotion = list.get(i);

            View entryView = LayoutInflater.from(context3).inflate(R.layout.wallet_global_v_promotion_section_item, null, false);
            // Each row is fixed at 60dp high, converted to pixels for the current display density.
            entryView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(context3, 60f)));

            ImageView imageView = entryView.findViewById(R.id.iv_promotion_icon);
            TextView titleView = entryView.findViewById(R.id.tv_promotion_name);
            TextView descView = entryView.findViewById(R.id.tv_promotion_desc);

            // A freshly inflated row keeps the layout's default icon when the URL is empty.
            if (!TextUtils.isEmpty(promotion.iconUrl)) {
                Glide.with(getContext()).load(promotion.iconUrl).into(imageView);
            }
            titleView.setText(promotion.title);

            if (TextUtils.isEmpty(promotion.desc)) {
                descView.setVisibility(GONE);
            } else {
                descView.setVisibility(VISIBLE);
                descView.setText(promotion.desc);
            }

            entryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onError(promotion);
                    }
                }
            });

            entryContainer.addView(entryView);

            // Dividers sit between rows only, so three promotions get two dividers.
            if (i != list.size() - 1) {
                DividerHelper.addIndentedDivider(context3, entryContainer);
            }
        }
    }

    @Override
    public void initView(Context context) {
        this.context3 = context;
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_global_v_promotion_section, this, true);
        titleView = view.findViewById(R.id.tv_promotion_title);
        entryContainer = view.findViewById(R.id.ll_promotion_entry_container);
    }

    @Override
    public void bindData(WalletModel.PromotionSection section) {
        // A missing or empty list hides the whole block, title included, instead of showing a bare
        // heading.
        if (section == null || section.promotions == null || section.promotions.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(section.title);
        renderPromotions(section.promotions);
    }

    public WalletPromotionSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPromotionSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
