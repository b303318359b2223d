/*
 * RelativeLayout that inflates the recharge layout into itself and gives setters for its count
 * text, an optional flag image and an operation image. Showing the operation image also narrows
 * the left padding of the empty layout so the content sits closer to it.
 */
package com.didi.oil.page.rechargeHome;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.oil.R;

import app.util.DisplayUtil;

public class ReChargeView extends RelativeLayout {

    /**
     * Padding values in dp, turned into pixels with DisplayUtil.dp2px when applied.
     */
    private static final float LONG_PADDING = 10f;
    private static final float TEXT_PADDING = 3f;
    public ImageView operationImage;
    public TextView emptyNumText;
    public ImageView flagImage;
    public Context context;
    public View emptyLayout;
    public ReChargeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_recharge, this);
        emptyNumText = findViewById(R.id.emptyNumTv);
        flagImage = findViewById(R.id.flagIv);
        operationImage = findViewById(R.id.operationIv);
        emptyLayout = findViewById(R.id.emptyLayout);
    }

    public void setFlagImage(boolean isShow, Drawable drawable){
        if (isShow){
            flagImage.setVisibility(VISIBLE);
            flagImage.setImageDrawable(drawable);
        }else {
            flagImage.setVisibility(GONE);
        }
    }

    /**
     * The count is shown as decimal text, so 12 becomes "12" and a negative value keeps its minus
     * sign.
     */
    public void setEmptyNum(int num) {
        emptyNumText.setText(String.valueOf(num));
    }

    public void setOperationIvVisible(boolean isVisible){
        // Returns early when visibility already matches, so padding changes only on a real switch;
        // INVISIBLE counts as not visible, so asking for false on an INVISIBLE image returns
        // without making it GONE.
        if (isVisible == (operationImage.getVisibility() == VISIBLE)){
            return;
        }
        operationImage.setVisibility(isVisible?VISIBLE: GONE);
        // Left padding is 3 dp while the image shows and 10 dp while hidden; right padding stays
        // 10 dp, top and bottom 0.
        emptyLayout.setPadding(DisplayUtil.dp2px(context,  isVisible? TEXT_PADDING :LONG_PADDING),0,DisplayUtil.dp2px(context,LONG_PADDING),0);
    }
}
