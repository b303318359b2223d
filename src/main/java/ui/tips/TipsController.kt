/*
 * Shows a bubble tip beside an anchor view by adding the inflated TipsBgView straight into an
 * activity's decor view. showWith validates and applies a TipsParams, then posts layoutTips to the
 * anchor. layoutTips measures the bubble, sets its margins and calls show, which attaches the
 * bubble and scales it in. The state field links these steps: a dismiss before the posted layout
 * cancels it, and a dismiss while showing reverses the animation and detaches the bubble at its
 * end.
 */
package ui.tips

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.didi.sdk.base.privatelib.R
import com.didi.sdk.view.newtips.TipsBgView

import app.util.DisplayUtil
import app.base.sdk.util.ScreenUtils

open class TipsController(val mContext: Context) {

    /**
     * The open getLayout, createBgView, findTextView and findCloseView run during base
     * construction, before any subclass field is set, so overrides must not read subclass state.
     */
    val mRootView: View =
        LayoutInflater.from(mContext).inflate(getLayout(), null)

    //tips气泡View.
    val bgView: TipsBgView = createBgView()
    val closeView: View? = findCloseView()
    val textView: TextView? = findTextView()

    //-1.未显示，0.准备显示，1.显示中
    var state = -1

    /**
     * Set only by the close button, so the next dismissListener call receives true; cleared on
     * every dismiss.
     */
    private var clickDismiss = false

    /**
     * True from the start of the hide animation until detach, so repeated dismiss calls do not
     * reverse the animation again.
     */
    private var hiding = false

    //当前应用到布局上的参数快照
    private var currentParams: TipsParams? = null

    private var touchOverlay: View? = null

    /**
     * Assigned only in startShowAnimation; dismiss reaches hideAnimated only with state above 0,
     * and show sets 1 only after that call.
     */
    private lateinit var scaleAnimationX: ObjectAnimator
    private lateinit var scaleAnimationY: ObjectAnimator

    init {
        closeView?.setOnClickListener {
            clickDismiss = true
            dismiss()
        }
    }

    /**
     * Posting to the anchor lets getLocationOnScreen and its size reflect a finished layout; if
     * dismiss ran in between, state is -1 and the post does nothing. Invalid params return before
     * any state change.
     */
    fun showWith(paramsAction: TipsParams.() -> Unit) {
        val params = TipsParams()
        paramsAction(params)
        if (!isParamsValid(params)) return
        applyParams(params)
        state = 0
        val view = params.anchorView
        view?.post {
            if (state < 0) return@post
            layoutTips(params)
        }
    }

    //获取布局文件，可由子类覆盖.
    @LayoutRes
    open fun getLayout(): Int = R.layout.tips_guide_view

    open fun createBgView(): TipsBgView = mRootView as TipsBgView

    open fun findTextView(): TextView? = mRootView.findViewById(R.id.tv_tip)

    open fun findCloseView(): View? = mRootView.findViewById(R.id.img_close)

    fun isShowing(): Boolean = state == 1

    var dismissListener: ((clickClose: Boolean) -> Unit)? = null

    /**
     * With state 0 the layout is still posted, so setting -1 just makes the post skip; no listener
     * call or animation follows.
     */
    fun dismiss() {
        if (state <= 0) {
            state = -1
            return
        }
        if (hiding) {
            clickDismiss = false
            return
        }
        dismissListener?.invoke(clickDismiss)
        clickDismiss = false
        hiding = true
        hideAnimated()
    }

    /**
     * Pads the text clear of the shadow, reserves root padding on the triangle side, measures the
     * natural size, sets the margin on the side's axis and leaves the other axis to a helper,
     * which also shows the bubble.
     */
    open fun layoutTips(commonParams: TipsParams) {
        val anchorView = commonParams.anchorView ?: return
        bgView.setMTrianglePos(commonParams.tipsPos)

        // Exactly four values are each raised by the shadow radius, e.g. [8,4,8,4] with shadow 6
        // gives 14,10,14,10; null or any other length falls back to 10dp plus the shadow radius on
        // every side.
        var configPadding = 0
        commonParams.padding?.let {
            if (it.size != 4) {
                return@let
            }
            textView?.setPadding(
                (it[0] + bgView.getMShadowRadius()).toInt(),
                (it[1] + bgView.getMShadowRadius()).toInt(),
                (it[2] + bgView.getMShadowRadius()).toInt(),
                (it[3] + bgView.getMShadowRadius()).toInt()
            )
            configPadding = 1
        }
        if (configPadding == 0) {
            val padding =
                (DisplayUtil.dp2px(mContext, 10f) + bgView.getMShadowRadius()).toInt()
            textView?.setPadding(padding, padding, padding, padding)
        }

        if (commonParams.textSize != 0f) textView?.setTextSize(commonParams.textSize)

        //TipsBgView在FrameLayout里边
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        when (commonParams.tipsPos) {
            1 -> {
                mRootView.setPadding(
                    bgView.getMTriangleHeight().toInt(),
                    0,
                    0,
                    0,
                )
                // A spec of 0 is UNSPECIFIED, so the measured size is the bubble's natural size
                // including the triangle padding just set.
                mRootView.measure(0, 0)
                layoutParams?.leftMargin = location[0] + anchorView.width + commonParams.offsetX
                positionVertically(anchorView, layoutParams, location, commonParams)
            }

            2 -> {
                mRootView.setPadding(
                    0,
                    0,
                    bgView.getMTriangleHeight().toInt(),
                    0,
                )
                mRootView.measure(0, 0)
                layoutParams?.leftMargin =
                    location[0] - mRootView.measuredWidth + commonParams.offsetX
                positionVertically(anchorView, layoutParams, location, commonParams)
            }

            3 -> {
                mRootView.setPadding(
                    0,
                    bgView.getMTriangleHeight().toInt(),
                    0,
                    0,
                )
                mRootView.measure(0, 0)
                layoutParams?.topMargin = location[1] + anchorView.height + commonParams.offsetY
                positionHorizontally(anchorView, location, layoutParams, commonParams)
            }

            4 -> {
                mRootView.setPadding(
                    0,
                    0,
                    0,
                    bgView.getMTriangleHeight().toInt(),
                )
                mRootView.measure(0, 0)
                layoutParams?.topMargin =
                    location[1] - mRootView.measuredHeight + commonParams.offsetY
                positionHorizontally(anchorView, location, layoutParams, commonParams)
            }

            else -> {
                // Thrown inside the posted runnable for any tipsPos outside 1 to 4.
                throw RuntimeException("tipsPos param is not correct")
            }
        }

    }

    /**
     * Anchor top 500, height 100 and bubble height 60 give topMargin 500 + 50 - 30 = 520, and the
     * triangle sits at half the bubble height.
     */
    private fun positionVertically(
        anchorView: View,
        layoutParams: FrameLayout.LayoutParams,
        location: IntArray,
        params: TipsParams
    ) {
        layoutParams.topMargin =
            location[1] + anchorView.height / 2 - mRootView.measuredHeight / 2
        bgView.setMTriangleTopMargin(mRootView.measuredHeight / 2)
        show(activity = params.activity, layoutParams)
    }

    /**
     * The half of the screen that holds the anchor's centre picks the side the bubble extends
     * toward, and -offsetX keeps the triangle over the anchor. On a 1080px screen, an anchor at x
     * 800 and width 200 with a 400px bubble gives leftMargin 600 and triangle 300, which puts the
     * triangle at x 900, the anchor's centre.
     */
    private fun positionHorizontally(
        anchorView: View,
        location: IntArray,
        layoutParams: FrameLayout.LayoutParams,
        params: TipsParams
    ) {
        if (location[0] + anchorView.width / 2 == ScreenUtils.getScreenSize(mContext).x / 2) {
            //anchorView中轴线在屏幕中轴线
            layoutParams.leftMargin =
                (ScreenUtils.getScreenSize(mContext).x / 2f - mRootView.measuredWidth / 2f).toInt() + params.offsetX
            bgView.setMTriangleLeftMargin(mRootView.measuredWidth / 2f - params.offsetX)
        } else if (location[0] + anchorView.width / 2 < ScreenUtils.getScreenSize(mContext).x / 2) {
            //anchorView中轴线在屏幕左侧
            layoutParams.leftMargin = location[0] + params.offsetX
            bgView.setMTriangleLeftMargin(anchorView.width / 2f - params.offsetX)
        } else {
            //anchorView中轴线在屏幕右侧
            layoutParams.leftMargin =
                location[0] - mRootView.measuredWidth + anchorView.width + params.offsetX
            bgView.setMTriangleLeftMargin(mRootView.measuredWidth - anchorView.width / 2f - params.offsetX)
        }
        show(activity = params.activity, layoutParams)
    }

    /**
     * Detaching first means the bubble is never added twice. The overlay goes in before the bubble
     * at MATCH_PARENT size, so it lies beneath it. A null activity or window leaves state
     * unchanged.
     */
    fun show(activity: Activity?, layoutParams: FrameLayout.LayoutParams) {
        if (activity == null) return
        val window = activity.window ?: return
        detach()
        bgView.prepare()
        val layer = window.decorView as FrameLayout
        touchOverlay?.let {
            layer.addView(it, -1, -1)
        }
        layer.addView(mRootView, layoutParams)

        startShowAnimation()
        state = 1
    }

    /**
     * Scales both axes from 0 over 300 ms, with the pivot inset by the shadow radius on the
     * triangle side, so the bubble grows out of its arrow.
     */
    open fun startShowAnimation() {
        scaleAnimationX = ObjectAnimator.ofFloat(mRootView, "scaleX", 0f, 1f)
        when (bgView.getMTrianglePos()) {
            1 -> {
                //缩放起始位置
                mRootView.pivotX = bgView.getMShadowRadius()
                mRootView.pivotY = (mRootView.measuredHeight / 2).toFloat()
            }

            2 -> {
                //缩放起始位置
                mRootView.pivotX = mRootView.measuredWidth - bgView.getMShadowRadius()
                mRootView.pivotY = (mRootView.measuredHeight / 2).toFloat()
            }

            3 -> {
                //缩放起始位置
                mRootView.pivotX =
                    bgView.getMTriangleLeftMargin() + bgView.getMShadowRadius()
                mRootView.pivotY = bgView.getMShadowRadius()
            }

            4 -> {
                //缩放起始位置
                mRootView.pivotX =
                    bgView.getMTriangleLeftMargin() + bgView.getMShadowRadius()
                mRootView.pivotY = bgView.getMeasuredHeight() - bgView.getMShadowRadius()
            }

            else -> {}
        }
        scaleAnimationX.duration = 300
        scaleAnimationY = ObjectAnimator.ofFloat(mRootView, "scaleY", 0f, 1f)
        scaleAnimationY.duration = 300
        scaleAnimationX.start()
        scaleAnimationY.start()
    }

    /**
     * Each reverse runs its scale from 1 back to 0; the end of the X animation calls detach.
     */
    open fun hideAnimated() {
        scaleAnimationX.reverse()
        scaleAnimationY.reverse()
        scaleAnimationX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                detach()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Does nothing when the bubble has no parent; otherwise it resets state and hiding for the
     * next showWith.
     */
    fun detach() {
        val parent = mRootView.parent ?: return
        val decorView = parent as FrameLayout
        touchOverlay?.let { decorView.removeView(touchOverlay) }
        decorView.removeView(mRootView)
        state = -1
        hiding = false
    }

    /**
     * A zero size or color keeps bgView's current value, but shadowDy is always applied. The
     * overlay is created once and kept; its listener reads currentParams when touched, and
     * returning false leaves the touch unconsumed.
     */
    open fun applyParams(params: TipsParams) {
        currentParams = params
        val view = bgView
        //倒三角宽度，单位px.
        if (params.triangleWidth != 0f) view.setMTriangleWidth(params.triangleWidth)

        //倒三角高度，单位px.
        if (params.triangleHeight != 0f) view.setMTriangleHeight(params.triangleHeight)

        //背景的圆角半径，单位px.
        if (params.cornerRadius != 0f) view.setMCornerRadius(params.cornerRadius)

        //渐变颜色，起始色值.
        if (params.startColor != 0) view.setMStartColor(params.startColor)

        //渐变颜色，结束色值.
        if (params.endColor != 0) view.setMEndColor(params.endColor)

        //阴影的半径，单位px.
        if (params.shadowRadius != 0f) view.setMShadowRadius(params.shadowRadius)

        //阴影的偏移量，单位px.
        view.setMShadowDy(params.shadowDy)

        //阴影颜色.
        if (params.shadowColor != 0) view.setMShadowColor(params.shadowColor)

        if (params.outsideTouchable && touchOverlay == null) {
            touchOverlay = View(mContext)
            touchOverlay?.setOnTouchListener { _, _ ->
                if (currentParams?.outsideTouchable == true) dismiss()
                false
            }
        }

        closeView?.visibility = if(params.visible) View.VISIBLE else View.GONE
    }

    /**
     * Also writes params.text into the text view, so updatePosition resets the text too.
     */
    open fun isParamsValid(params: TipsParams?): Boolean {
        if (params == null) return false
        if (params.activity == null) return false
        if (params.anchorView == null) return false

        if (textView != null) {
            if (params.text.isNullOrBlank()) {
                return false
            }
            textView?.text = params.text
        }
        return true
    }

    /**
     * Adjusts only topMargin for sides 3 and 4. Before the first show the root has no
     * MarginLayoutParams, so this returns. Reassigning layoutParams requests a new layout.
     */
    fun updatePosition() {
        if (!isParamsValid(currentParams)) return
        val layoutParams = mRootView.layoutParams
        val mLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val currentParams = currentParams ?: return
        val location = IntArray(2)
        currentParams.anchorView?.getLocationOnScreen(location)
        when (currentParams.tipsPos) {
            3 -> {
                mLayoutParams.topMargin =
                    location[1] + (currentParams.anchorView?.measuredHeight
                        ?: 0) + currentParams.offsetY
            }

            4 -> {
                mLayoutParams.topMargin =
                    location[1] - mRootView.measuredHeight + currentParams.offsetY
            }
        }
        mRootView.layoutParams = mLayoutParams
    }
}
