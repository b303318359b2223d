package com.didi.payment.wallet.china.wallet.view.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The dividers between the wallet home's grid cells, along one orientation (0 horizontal, 1 vertical).
 */
public class RecyclerViewItemDecoration extends DividerItemDecoration {

    public RecyclerViewItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
