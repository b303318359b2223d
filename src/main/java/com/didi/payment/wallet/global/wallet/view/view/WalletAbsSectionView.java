/*
 * Abstract LinearLayout base for the wallet section views. Every constructor stores the context
 * and calls initView at once, so subclasses inflate their layout during construction. bindData
 * then fills the view from a typed model, and clicks go to the optional listener.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ui.callback.ViewCallback;

public abstract class WalletAbsSectionView<T> extends LinearLayout {

    public Context context;
    public ViewCallback listener;

    public WalletAbsSectionView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public void setWalletMainListEventListener(ViewCallback listener) {
        this.listener = listener;
    }

    public WalletAbsSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public WalletAbsSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Runs inside the superclass constructor, before subclass field initializers, so a subclass
     * field given an initializer would overwrite what initView set.
     */
    public abstract void initView(Context context);

    public abstract void bindData(T data);
}
