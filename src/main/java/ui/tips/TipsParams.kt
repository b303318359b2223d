/*
 * One tip request, filled in by the showWith lambda. Zero sizes and colors keep the bubble's own
 * values, and a tipsPos outside 1 to 4 makes layout throw.
 */
package ui.tips

import android.app.Activity
import android.view.View

class TipsParams {

    /**
     * Required; the bubble is added to this activity's decor view.
     */
    var activity: Activity? = null

    var anchorView: View? = null

    var text: String? = null

    //view居中对齐后的坐标偏移.
    var offsetX = 0

    //view居中对齐后的坐标偏移.
    var offsetY = 0

    /**
     * In sp; 0 keeps the layout's size.
     */
    var textSize = 0f

    //左、上、右、下padding.
    var padding: IntArray? = null

    //倒三角宽度，单位px.
    var triangleWidth = 0f

    //倒三角高度，单位px.
    var triangleHeight = 0f

    //背景的圆角半径，单位px.
    var cornerRadius = 0f

    //渐变颜色，起始色值.
    var startColor = 0

    //渐变颜色，结束色值.
    var endColor = 0

    //阴影的半径，单位px.
    var shadowRadius = 0f

    //阴影的偏移量，单位px.
    var shadowDy = 0f

    //阴影颜色.
    var shadowColor = 0

    //点击外围是否消失
    var outsideTouchable = false

    //倒三角在气泡的位置，1:左边,2:右边,3:上边,4:下边，默认上边
    var tipsPos = 3

    //关闭按钮是否可见
    var visible = true

    companion object {
        @JvmStatic
        fun noop() {
        }
    }
}
