/*
 * LinearLayout that inflates the roadmap layout into itself and keeps its image view, whose
 * picture setRoadbookStyle switches between two icons.
 */
package com.didi.oil.page.rechargeHome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.oil.R;

public class ReChargeClickView extends LinearLayout {
   public ImageView roadmapImage;
    public ReChargeClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.recharge_click_roadmap, this);
        roadmapImage = findViewById(R.id.roadmapIv);
    }

    public void setRoadbookStyle(boolean showRoadbook){
        // True shows the roadbook drawable and false the self drawable; roadmapImage is set by the
        // constructor through initView.
        roadmapImage.setImageResource(showRoadbook? R.drawable.icon_anno_callout_roadbook: R.drawable.icon_anno_callout_self);
    }
}
