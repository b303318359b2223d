/*
 * Renders the balance section: a title, a help icon, a symbol and amount, an optional tip line, an
 * optional banner and a set of entry items. initView inflates the layout and caches its child
 * views once. Each bindData call then resets every listener, enabled state and text from the given
 * BalanceSection, and rebuilds the entry items from scratch. Clicks are reported through the
 * inherited listener, and each handler checks that the listener is set and that its link or state
 * allows the action.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;

import ui.glide.GlideRoundedLoader;
import lib.pay.wallet.global.home.main.model.WalletModel;

import java.util.List;

public class WalletBalanceSectionView extends WalletAbsSectionView<WalletModel.BalanceSection> {
    /**
     * Set by initView during the superclass constructor; it has no initializer, so the value
     * survives subclass field initialization.
     */
    public Context context2;
    public TextView titleView;
    public ImageView helpIcon;
    public TextView symbolView;
    public TextView valueView;
    public ImageView valueArrow;
    public TextView tipsView;
    public ImageView bannerView;
    public LinearLayout valueLayout;
    public LinearLayout entryContainer;

    public WalletBalanceSectionView(Context context) {
        super(context);
    }

    /**
     * Clears the previous items first, so repeated binds never stack duplicates; a null or empty
     * list leaves the container empty.
     */
    private void renderEntries(List<WalletModel.BalanceEntry> list) {
        entryContainer.removeAllViews();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final WalletModel.BalanceEntry entry = list.get(i);
            View entryView = LayoutInflater.from(context2).inflate(R.layout.wallet_global_v_balance_section_item, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 gives each item an equal share of the container's free space, so three
            // entries split it in thirds.
            params.weight = 1;
            entryView.setLayoutParams(params);

            ImageView imageView = (ImageView) entryView.findViewById(R.id.ll_balance_entry_image);
            TextView textView = (TextView) entryView.findViewById(R.id.ll_balance_entry_text);
            TextView saleTips = (TextView) entryView.findViewById(R.id.tv_sale_tip);

            // Each item view is freshly inflated, so skipping the load on an empty URL leaves the
            // layout's default image rather than a stale one.
            if (!TextUtils.isEmpty(entry.iconUrl)) {
                Glide.with(getContext()).load(entry.iconUrl).into(imageView);
            }

            // Only enabledState 1 counts as enabled; any other value, such as 0 or 2, shows the
            // label disabled.
            if (entry.enabledState == 1) {
                textView.setEnabled(true);
            } else {
                textView.setEnabled(false);
            }

            textView.setText(entry.label);
            if (!TextUtils.isEmpty(entry.tipText)) {
                saleTips.setVisibility(View.VISIBLE);
                saleTips.setText(entry.tipText);
            } else {
                saleTips.setVisibility(View.GONE);
            }
            entryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is checked again at click time, so a disabled entry stays visible
                    // but ignores taps.
                    if (listener != null && entry.enabledState == 1) {
                        listener.onPageFinished(entry);
                    }
                }
            });
            entryContainer.addView(entryView);
        }


    }

    private void setTextFontStyle(TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Fin-DINAlternate-Bold.ttf"));
    }

    @Override
    public void initView(Context context) {
        this.context2 = context;
        // Inflates with attachToRoot set, so the returned view is this section itself and the
        // lookups below search its subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_global_v_balance_section, this, true);
        titleView = view.findViewById(R.id.tv_balance_title);
        helpIcon = view.findViewById(R.id.iv_balance_help);
        symbolView = view.findViewById(R.id.tv_balance_symbol);
        valueView = view.findViewById(R.id.tv_balance_value);
        valueView = view.findViewById(R.id.tv_balance_value);
        valueArrow = view.findViewById(R.id.tv_balance_value_arrow);
        tipsView = view.findViewById(R.id.tv_tips);
        bannerView = view.findViewById(R.id.iv_banner);
        valueLayout = view.findViewById(R.id.ll_balance_value);
        entryContainer = view.findViewById(R.id.ll_balance_entry_container);
    }

    @Override
    public void bindData(WalletModel.BalanceSection section) {
        // A null section hides the whole block and leaves the earlier bindings in place.
        if (section == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Listeners are replaced on every bind and capture this section, so a click always acts on
        // the most recently bound data.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !TextUtils.isEmpty(section.bannerLink)) {
                    listener.onTitleChanged(section.bannerLink);
                }
            }
        });
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !TextUtils.isEmpty(section.helpUrl)) {
                    listener.onUrlChanged(section.helpUrl);
                }
            }
        });
        valueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount only passes its link on when valueState is 1, matching the enabled
                // look set below.
                if (listener != null && !TextUtils.isEmpty(section.valueUrl) && section.valueState == 1) {
                    listener.onShareUrl(section.valueUrl);
                }
            }
        });

        // Symbol, amount and arrow are toggled together so the whole value row looks active or
        // inactive as one.
        if (section.valueState == 1) {
            symbolView.setEnabled(true);
            valueView.setEnabled(true);
            valueArrow.setEnabled(true);
        } else {
            valueView.setEnabled(false);
            symbolView.setEnabled(false);
            valueArrow.setEnabled(false);
        }

        if (TextUtils.isEmpty(section.tips)) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(section.tips);
        }

        // The banner is shown only when it has an image URL; when hidden, its click handler stays
        // set but cannot be reached.
        if (!TextUtils.isEmpty(section.bannerImage)) {
            bannerView.setVisibility(VISIBLE);
            GlideRoundedLoader.loadRoundedImage(bannerView, section.bannerImage, 2);
        } else {
            bannerView.setVisibility(GONE);
        }


        titleView.setText(section.title);
        symbolView.setText(section.symbol);
        valueView.setText(section.value);

        // The custom font is applied only to the symbol and amount, loaded from the app assets on
        // each bind.
        setTextFontStyle(symbolView);
        setTextFontStyle(valueView);

        renderEntries(section.entries);
    }

    public WalletBalanceSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletBalanceSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
