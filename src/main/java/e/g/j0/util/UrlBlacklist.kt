/*
 * Decides whether a URL may load by checking it against a blacklist of substrings read from
 * ConfigCenter. Listeners registered in init reload the list when the config becomes ready or
 * changes. isAllowed also loads the list lazily while it is still null.
 */
package e.g.j0.util

import com.didi.onehybrid.util.GsonTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import configcenter.ConfigCenter
import configcenter.listener.ReadyListener
import configcenter.listener.StateListener

/**
 * url 黑名单
 */
object UrlBlacklist {
    private var blackList: ArrayList<String>? = null

    init {
        ConfigCenter.addReadyListener(UrlBlacklistUpdateListener)
        ConfigCenter.addStateListener(UrlBlacklistStateListener)
    }

    private object UrlBlacklistUpdateListener: ReadyListener {
        override fun onReady() {
            UrlBlacklist.loadBlackList()
        }
    }

    private object UrlBlacklistStateListener: StateListener {
        override fun onStateChanged() {
            UrlBlacklist.loadBlackList()
        }
    }

    private fun loadBlackList() {
        val apolloResponse = ConfigCenter.getToggle("psg_webview_white_list_ab")
        val blackListString = apolloResponse.getConfig().getString("black_list", "")
        // With the toggle off, the list is emptied, so every URL is allowed.
        if (!apolloResponse.isEnabled()) {
            blackList = ArrayList()
            return
        }
        try {
            val type = UrlBlacklistTypeToken().type
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(GsonTypeAdapterFactory())
                .create()
            blackList = gson.fromJson(blackListString, type)
        } catch (error: Throwable) {
            // A parse failure also empties the list and allows everything.
            blackList = ArrayList()
        }
    }

    private class UrlBlacklistTypeToken : TypeToken<ArrayList<String>>()

    /**
     * 检查url是否允许加载
     * @param url 检查的url
     * @return 不在黑名单中时为true
     */
    fun isAllowed(url: String?): Boolean {
        /**
         * If a parse produced null, this retries the load on each call.
         */
        if (blackList == null) {
            loadBlackList()
        }
        val blkList = blackList
        if (blkList != null) {
            for (item in blkList) {
                if (!url.isNullOrEmpty() && !item.isNullOrEmpty() && url.contains(item)) {
                    return false
                }
            }
        }
        return true
    }
}
