/*
 * Defines the settings for handling page resources: a per-URL ignore check, MIME type sets to add
 * to or remove from caching, and flags for blocking images and for loading from cache only. Every
 * member has a default: false flags, empty sets, a null CallbackConfig and true for the deprecated
 * isIgnoreHtml. Because of this, EMPTY needs no overrides.
 */
package app.fusion.setting

import app.hybrid.fusion.business.resource.cache.CallbackConfig
import java.util.LinkedHashSet

import app.web.api.client.WebViewWrapper

/**
 * 资源基类
 *
 */
abstract class ResourceSetting {
    /**
     * 是否忽略页面资源。
     * @param url : 资源URL
     */
    open fun shouldIgnoreResource(webView: WebViewWrapper?, url: String?): Boolean {
        // By default no resource is ignored, whatever the WebView or URL, null included.
        return false
    }

    /**
     * Each access builds a new empty set, so callers never share one default instance.
     */
    open val addCacheMimeTypes: Set<String>
        get() = LinkedHashSet()

    open val removeCacheMimeTypes: Set<String>
        get() = LinkedHashSet()

    @Deprecated("已废弃", ReplaceWith("请使用addCacheMimeType"))
    open val isIgnoreHtml: Boolean
        get() {
            return true
        }

    open val webSetting: CallbackConfig?
        get() = null

    /**
     * 是否需要屏蔽图片加载
     */
    open val isNeedBlockImage: Boolean
        get() = false


    /**
     * 屏蔽cache以外加载的资源
     *
     */
    open val isCacheOnly: Boolean
        get() = false

    override fun toString(): String {
        return "ResourceSetting(${javaClass.name}, isIgnoreHtml=$isIgnoreHtml" +
                ",needBlockImage=$isNeedBlockImage" +
                ",addCacheMimeType=${addCacheMimeTypes}" +
                ",removeCacheMimeType=${removeCacheMimeTypes}" +
                ",)"
    }

    companion object {
        /**
         * Inherits every default, so it keeps all resources, blocks nothing and changes no cached
         * MIME types.
         */
        @JvmField
        val EMPTY = object : ResourceSetting() {}
    }
}
