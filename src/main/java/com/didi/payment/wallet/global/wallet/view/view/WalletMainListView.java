package com.didi.payment.wallet.global.wallet.view.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.didi.payment.wallet.R;

import lib.pay.wallet.global.home.main.model.WalletModel;
import ui.callback.ViewCallback;

/**
 * The global wallet page's body: a title bar (back closes the page), the balance, pay-method and promotion sections,
 * a loading bar, and a retry view when the wallet could not be loaded. Section taps go to the page's listener.
 */
public class WalletMainListView extends FrameLayout {

    public WalletBalanceSectionView balanceSectionView;
    public WalletPayMethodSectionView payMethodSectionView;
    public WalletPromotionSectionView promotionSectionView;
    public View contentView;
    public View loadingView;
    public View errorView;
    public ViewCallback listener;
    public Activity activity;

    public WalletMainListView(Context context) {
        this(context, null);
    }

    public WalletMainListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wallet_global_v_main_list, this, true);
        balanceSectionView = findViewById(R.id.v_balance_section);
        payMethodSectionView = findViewById(R.id.v_paymethod_section);
        promotionSectionView = findViewById(R.id.v_promotion_section);
        contentView = findViewById(R.id.sv_wallet_content);
        loadingView = findViewById(R.id.pb_wallet_loading);
        errorView = findViewById(R.id.ll_wallet_error);
        findViewById(R.id.iv_wallet_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload();
                }
            }
        });
        findViewById(R.id.tv_wallet_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackPressed();
                }
            }
        });
    }

    public void setWalletMainListEventListener(ViewCallback listener) {
        this.listener = listener;
        balanceSectionView.setWalletMainListEventListener(listener);
        payMethodSectionView.setWalletMainListEventListener(listener);
        promotionSectionView.setWalletMainListEventListener(listener);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /** Shows the sections of the wallet; null (the wallet could not be loaded) shows the retry view. */
    public void setData(WalletModel model) {
        if (model == null) {
            contentView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            return;
        }
        errorView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        balanceSectionView.bindData(model.balanceSection);
        payMethodSectionView.bindData(model.payMethodSection);
        promotionSectionView.bindData(model.promotionSection);
    }

    /** Drops the page's listener and activity when the page is destroyed. */
    public void release() {
        setWalletMainListEventListener(null);
        activity = null;
    }
}
