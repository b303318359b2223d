/*
 * A compound row widget that inflates an image-plus-label layout into itself and exposes both
 * child views. Each constructor calls initViews after the superclass constructor, so imageView and
 * label are set before setItem can be used.
 */
package com.didi.sdk.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.payment.R;

/**
 * Car Image and Text Item View
 */
@Deprecated
public class ImageTextItemView extends RelativeLayout {
    public ImageView imageView;
    public TextView label;

    private void initViews() {

        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, so rootView is this view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.one_payment_v_car_image_text_item, this);

        imageView = (ImageView) rootView.findViewById(R.id.car_item_image);
        label = (TextView) rootView.findViewById(R.id.car_item_label);
    }

    public ImageTextItemView(Context context) {
        super(context);
        initViews();
    }

    public ImageTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageTextItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Fills both children in one call; resId must name a drawable resource.
     */
    public void setItem(final int resId, final String text) {
        imageView.setImageResource(resId);
        label.setText(text);
    }
}
