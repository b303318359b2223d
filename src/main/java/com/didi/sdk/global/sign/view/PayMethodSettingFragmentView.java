/*
 * Concrete settings view that inflates its own layout and shows one PayMethodList in two sections:
 * items titled by the group type, and extraItems titled by the footer. When there are no items it
 * shows an empty state instead. Taps on the rules icon and on the empty state both go to the page
 * listener's onHeaderClick with the current groupInfo, and the page tells them apart by view id.
 */
package com.didi.sdk.global.sign.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.payment.R;

import payment.method.model.PayMethodList;
import sdk.payment.core.global.sign.view.util.PayMethodViewHelper;

public class PayMethodSettingFragmentView extends PayMethodBaseFragmentView
    implements View.OnClickListener {

    public LinearLayout emptyView;
    public LinearLayout contentView;
    public LinearLayout paymethodLayout;
    public LinearLayout promotionLayout;
    public TextView promotionTitle;
    public TextView paymethodTitle;
    public ImageView rulesIcon;
    public LinearLayout paymethodContainer;
    public LinearLayout promotionContainer;
    /**
     * The last group passed to bindData, kept even when null or empty so header clicks can still
     * report it.
     */
    public PayMethodList groupInfo;

    public PayMethodSettingFragmentView(Context context) {
        super(context);
        initViews(context);
    }

    public PayMethodSettingFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        // Inflating with attachToRoot true places the layout's views under this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.one_payment_v_global_paymethod_setting, this, true);

        paymethodContainer = (LinearLayout) findViewById(R.id.ll_paymethod_container);
        promotionContainer = (LinearLayout) findViewById(R.id.ll_promotion_container);
        paymethodLayout = (LinearLayout) findViewById(R.id.ll_paymethod);
        promotionLayout = (LinearLayout) findViewById(R.id.ll_promotion);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        contentView = (LinearLayout) findViewById(R.id.ll_content);
        promotionTitle = (TextView) findViewById(R.id.tv_promotion_title);
        paymethodTitle = (TextView) findViewById(R.id.tv_paymethod_title);
        rulesIcon = (ImageView) findViewById(R.id.iv_paymethod_rules);
        // The same handler serves the icon and the empty view; see onClick.
        rulesIcon.setOnClickListener(this);
        emptyView.setOnClickListener(this);
    }

    @Override
    public void showEmpty() {
        contentView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    @Override
    public void showContent() {
        contentView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    @Override
    public void bindData(PayMethodList groupInfo, DidiGlobalPayMethodListData.Entrance options) {
        this.groupInfo = groupInfo;
        // A null group, null items or an empty items list shows the empty state, even if
        // extraItems has entries.
        if (groupInfo != null && groupInfo.items != null && groupInfo.items.size() != 0) {

            showContent();
            if (TextUtils.isEmpty(this.groupInfo.subtitle)) {
                // The icon is hidden when the group has no subtitle and shown otherwise.
                rulesIcon.setVisibility(GONE);
            } else {
                rulesIcon.setVisibility(VISIBLE);
            }
            //PaymentMethod组
            if (groupInfo.items != null && groupInfo.items.size() > 0) {
                paymethodLayout.setVisibility(VISIBLE);
                paymethodTitle.setText(groupInfo.type);
                presenter.showPayMethods(paymethodContainer, groupInfo.items);
                // updateCards receives the whole cardViews list each time, so the second call also
                // covers cards from the first section.
                PayMethodViewHelper.updateCards(context, cardViews);
            } else {
                paymethodLayout.setVisibility(GONE);
            }

            //优惠组
            if (groupInfo.extraItems != null && groupInfo.extraItems.size() > 0) {
                promotionLayout.setVisibility(VISIBLE);
                promotionTitle.setText(groupInfo.footer);
                presenter.showPromotions(promotionContainer, groupInfo.extraItems);
                PayMethodViewHelper.updateCards(context, cardViews);
            } else {
                promotionLayout.setVisibility(GONE);
            }

        } else {
            showEmpty();
        }
    }

    /**
     * The page listener reloads the list on the empty view and opens the subtitle URL on the rules
     * icon. That icon is shown only when the subtitle is non-empty.
     */
    @Override
    public void onClick(View v) {
        if (pageEventListener != null) {
            pageEventListener.onHeaderClick(v, this.groupInfo);
        }
    }

}
