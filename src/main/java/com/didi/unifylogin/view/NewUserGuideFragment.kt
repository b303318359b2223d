/*
 * Shows a half-screen one-key login page for new users, with a guide image loaded through Glide
 * and a themed placeholder to fall back on. initView inflates the layout and binds the inherited
 * view fields plus guideImage. updateView then starts the image load and tells the resource
 * adapter's guide listener that the page is shown. initListener wires the mask and close button to
 * back navigation. ImageLoadTarget receives Glide's result, sets the drawable and, for the
 * "zhunxing" product, tracks load time with state 1 on success and 0 on failure.
 */
package com.didi.unifylogin.view

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.utils.LoginState
import com.didichuxing.omega.sdk.Omega
import lib.login.core.base.ResDataManager
import e.g.c1.c.dialog.LoginDialogUtil
import app.login.util.LoginLogUtils as LoginLog
import app.login.store.LoginStore

/**
 * Half-screen one-key login page for new users, showing a guide image taken from the resource data.
 */
class NewUserGuideFragment : OneKeyHalfScreenFragment() {

    override fun getNowState(): LoginState {
        return LoginState.STATE_NEW_USER_GUIDE;
    }

    override fun initListener() {
        super.initListener()

        mask_view?.setOnClickListener {
            // For the "zhunxing" product a tap on the mask is ignored, so the page cannot be
            // dismissed by tapping outside it.
            if (LoginStore.getInstance().getProductName() == "zhunxing") {
                return@setOnClickListener
            }
            hostActivity.onBackPressed()
        }
        iv_guide_close?.setOnClickListener {
            LoginLog.log(logTag, "onClose, resDataAdapter: ${ResDataManager.getResDataAdapter()}")
            // The listener's onClose runs before back navigation; with no adapter or listener,
            // only the back navigation happens.
            ResDataManager.getResDataAdapter()?.getGuideListener()?.run {
                onClose()
            }
            hostActivity.onBackPressed()
        }
    }

    override fun updateView() {
        super. updateView()
        // The same theme drawable serves as both the placeholder and the error image, so a failed
        // load still shows it.
        val placeholderDrawable = LoginDialogUtil.getDrawableAttr(hostContext, R.attr.login_unify_half_screen_guide_image)
        // If guideImage is not bound yet, the method returns here, so neither the image load nor
        // the onShow notification below takes place.
        val imageView = guideImage ?: return
        try {
            val resDataAdapter = ResDataManager.getResDataAdapter()
            // The url is null when no resource adapter is registered.
            val url = resDataAdapter?.getGuideImageUrl()

            // elapsedRealtime is monotonic, so the reported duration is not skewed by wall-clock
            // changes; the target subtracts this value in both outcomes.
            val startTime = SystemClock.elapsedRealtime()
            Glide.with(hostContext).load(url)
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .into(ImageLoadTarget(imageView, startTime, url, this, placeholderDrawable))
        } catch (e: Exception) {
            // A failure to start the load is only printed, and onShow below still runs.
            e.printStackTrace()
        }

        LoginLog.log(logTag, "onShow, resDataAdapter: ${ResDataManager.getResDataAdapter()}")

        ResDataManager.getResDataAdapter()?.getGuideListener()?.run {
            onShow()
        }
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val view = inflater?.inflate(R.layout.login_unify_fragment_new_user_guide, container, false)
        mask_view = view?.findViewById(R.id.mask_view)
        login_home_content_view = view?.findViewById(R.id.login_home_content_view)
        guideImage = view?.findViewById(R.id.iv_guide_bg)
        iv_guide_close = view?.findViewById(R.id.iv_guide_close)

        text_pre_phone = view?.findViewById(R.id.text_pre_phone)
        tv_vendor_info = view?.findViewById(R.id.tv_vendor_info)
        law_layout = view?.findViewById(R.id.law_layout)
        rl_law = view?.findViewById(R.id.rl_law)
        cb_law = view?.findViewById(R.id.cb_law)
        tv_law = view?.findViewById(R.id.tv_law)
        law_tip_view = view?.findViewById(R.id.law_tip_view)
        rl_optional_law = view?.findViewById(R.id.rl_optional_law)
        cb_optional_law = view?.findViewById(R.id.cb_optional_law)
        tv_optional_law = view?.findViewById(R.id.tv_optional_law)
        btn_next = view?.findViewById(R.id.btn_next)
        login_unify_new_other_way_layout = view?.findViewById(R.id.login_unify_new_other_way_layout)
        login_unify_other_phone_way = view?.findViewById(R.id.login_unify_other_phone_way)
        login_unify_new_problem_text = view?.findViewById(R.id.login_unify_new_problem_text)
        return view
    }

    /**
     * Set in initView from iv_guide_bg and read by updateView; it stays null until the view is
     * inflated.
     */
    private var guideImage: ImageView? = null

    /**
     * Puts the loaded guide image into the view and reports how long loading took.
     */
    private class ImageLoadTarget(
        private val view: ImageView,
        private val startTime: Long,
        private val url: String?,
        private val fragment: NewUserGuideFragment,
        private val placeholder: Drawable
    ) : CustomTarget<Drawable>() {

        /**
         * The reported time is in milliseconds from the start of the request in updateView. For
         * example, a start at 1000 and a ready callback at 1350 gives 350.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val endTime = SystemClock.elapsedRealtime()
            view.setImageDrawable(resource)
            if (LoginStore.getInstance().getProductName() == "zhunxing") {
                Omega.trackEvent(
                    "tech_zhunxing_login_bgloading_time", mapOf(
                        "state" to 1,
                        "time" to (endTime - startTime),
                        "url" to url
                    )
                )
            }
            LoginLog.log(
                fragment.logTag,
                "Glide onResourceReady, load url: $url, used time: ${endTime - startTime}"
            )
        }

        /**
         * Uses the drawable Glide passes in, not the constructor's placeholder, so the view stops
         * showing the cleared resource.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            view.setImageDrawable(placeholder)
        }

        /**
         * Mirrors onResourceReady, but tracks state 0. The time still runs from the request start,
         * so it includes time spent on failed attempts.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            val endTime = SystemClock.elapsedRealtime()
            if (LoginStore.getInstance().getProductName() == "zhunxing") {
                Omega.trackEvent(
                    "tech_zhunxing_login_bgloading_time", mapOf(
                        "state" to 0,
                        "time" to (endTime - startTime),
                        "url" to url
                    )
                )
            }
            LoginLog.log(
                fragment.logTag,
                "Glide onLoadFailed, load url: $url, used time: ${endTime - startTime}"
            )
            // This is the theme placeholder given to .error() in updateView, and it may be null.
            view.setImageDrawable(errorDrawable)
        }
    }
}
