/*
 * Appends a 1-pixel horizontal divider view to a LinearLayout, either full width or indented 18dp
 * from the left; both methods use the same color and height and do nothing when the container is
 * null.
 */
package ui.divider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.wallet.util.DimenUtils;

/**
 * 分割线辅助类：用于动态添加分割线
 */
public class DividerHelper {
    
    /**
     * 添加带缩进的分割线
     * @param context 上下文
     * @param container 容器LinearLayout
     */
    public static void addIndentedDivider(Context context, LinearLayout container) {
        if (container == null) {
            return;
        }
        
        View divider = new View(context);
        // #0A000000 is ARGB: black with alpha 0x0A, about 4% opacity.
        divider.setBackgroundColor(Color.parseColor("#0A000000"));
        
        // The height is in raw pixels, not dp, so the line stays one pixel thick on every screen
        // density.
        int height = 1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 
            height
        );
        
        // 缩进18dp
        int marginLeft = DimenUtils.dpToPx(context, 18.0F);
        // Only the left margin is set, so the indented line still runs to the container's right
        // edge.
        params.setMargins(marginLeft, 0, 0, 0);
        
        container.addView(divider, params);
    }
    
    /**
     * 添加全宽分割线
     * @param context 上下文
     * @param container 容器LinearLayout
     */
    public static void addDivider(Context context, LinearLayout container) {
        if (container == null) {
            return;
        }
        
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#0A000000"));
        
        int height = 1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 
            height
        );
        
        // 无缩进
        params.setMargins(0, 0, 0, 0);
        
        // addView without an index places the divider after all existing children.
        container.addView(divider, params);
    }
}
