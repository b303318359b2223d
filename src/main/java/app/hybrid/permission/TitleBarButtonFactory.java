/*
 * Builds a centered Button with a drawable background and places it into a CommonTitleBar's
 * right-button slot. It returns the button so the caller can set its text and click handling.
 */
package app.hybrid.permission;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.util.DisplayUtil;

import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.garmetro.xiaojuchefu.base.hybrid.R;

public class TitleBarButtonFactory {

    public static Button createRightButton(CommonTitleBar titleBar) {
        Context context = titleBar.getContext();
        Button button = new Button(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor(""));
        button.setBackgroundResource(R.drawable.shape_titlebar_detail_white);

        // The 60 by 30 sizes are in dp and are converted with DisplayUtil.dp2px before use.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 60.0F), DisplayUtil.dp2px(context, 30.0F));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.setItemView(button, R.id.titlebar_item_right_btn_1);

        return button;
    }


}
