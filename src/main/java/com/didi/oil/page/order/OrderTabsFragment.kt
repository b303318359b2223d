/*
 * Shows an order-list page inside a child ThanosFragment and reloads that page when an
 * account-login broadcast arrives. onViewCreated first attaches the child in
 * fl_fragment_container, or picks up the one restored after recreation, and then registers the
 * login receiver. onDestroyView unregisters it. refreshPage and the receiver both call
 * loadThanosUrl on the held child, and mThanosFragment is the state they share. Only
 * showNormalPage assigns it.
 */
package com.didi.oil.page.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.didi.oil.R
import com.didi.oil.databinding.FragmentOrderBinding
import com.didi.oil.interfaces.ThanosParent
import com.didi.oil.page.common.AppUtil
import com.didi.oil.thanos.ThanosFragment
import com.weldavel.biz_core.ui.fragment.BaseFragment

import java.util.HashMap

import kotlin.jvm.JvmStatic

class OrderTabsFragment : BaseFragment(), ThanosParent {
    /**
     * Reacts only to "ACTION_ACCOUNT_LOGIN", the same action initListener filters on, so a login
     * makes the child reload its URL.
     */
    val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("ACTION_ACCOUNT_LOGIN" == intent.action) {
                if (mThanosFragment == null) {
                    showNormalPage()
                } else {
                    mThanosFragment.loadThanosUrl()
                }
            }
        }
    }
    lateinit var mThanosFragment: ThanosFragment
    lateinit var mBinding: FragmentOrderBinding
    private fun initListener() {
        // Runs after showNormalPage in onViewCreated, so the child exists before any login
        // broadcast can reach it. context!! requires the fragment to be attached.
        LocalBroadcastManager.getInstance(context!!)
            .registerReceiver(
                mReceiver,
                IntentFilter("ACTION_ACCOUNT_LOGIN")
            )
    }

    private fun showNormalPage() {
        if (!::mThanosFragment.isInitialized) {
            // After recreation, the child fragment manager restores the child previously added to
            // the container. Reusing it avoids adding a second page into the same container.
            val restored = childFragmentManager.findFragmentById(R.id.fl_fragment_container) as? ThanosFragment
            if (restored != null) {
                mThanosFragment = restored
                return
            }
            val transaction = childFragmentManager.beginTransaction()
            // Both the html and js URLs get the same params, so each carries showNavBar=1.
            val params = HashMap<String, String?>()
            params["showNavBar"] = "1"
            mThanosFragment = ThanosFragment.newInstance(
                AppUtil.buildPageUrl(
                    AppUtil.ThModule.OIL,
                    AppUtil.PageType.html,
                    "order-list",
                    params
                ),
                AppUtil.buildPageUrl(
                    AppUtil.ThModule.OIL,
                    AppUtil.PageType.js,
                    "order-list",
                    params
                )
            )
            transaction.add(R.id.fl_fragment_container, mThanosFragment)
            // This commit variant does not throw if the host state has already been saved.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun refreshPage() {
        // Without this guard, a refresh before the child is assigned would throw, because the
        // field is lateinit.
        if (::mThanosFragment.isInitialized) {
            mThanosFragment.loadThanosUrl()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = FragmentOrderBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The context is still attached during onDestroyView, so this matches the registration
        // made in onViewCreated.
        LocalBroadcastManager.getInstance(context!!)
            .unregisterReceiver(mReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showNormalPage()
        initListener()
    }

    override fun getThanosFragment(): ThanosFragment {
        return mThanosFragment
    }

    companion object {
        @JvmStatic
        fun createInstance(): BaseFragment {
            // The arguments bundle stays empty, and nothing in this fragment reads it.
            val args = Bundle()
            val fragment = OrderTabsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
