/*
 * Holds the page settings for the hybrid container, which are created only through Builder. A
 * Builder is filled from setters, from the webview_* extras of an Intent or Bundle, or from an
 * existing model through toBuilder. build then copies every builder field except delegate into the
 * model. The Bundle path defaults hasTitleBar, hasGoBack and shouldRewriteUrl to true, while the
 * no-argument Builder leaves them false. parseQuery is a separate helper that splits a query
 * string into a read-only map.
 */
package com.garmetro.xiaojuchefu.hybrid.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Hybrid容器页面参数
 */
public final class HybridModel implements Serializable {

    //页面URL
    public final String mUrl;

    //页面标题
    public final String mTitle;

    //导航栏右侧菜单名称
    public final String mRightMenu;

    //导航栏右侧菜单跳转scheme
    public final String mRightMenuLink;

    //转发操作
    public final Intent mTarget;

    //是否有头部
    public boolean mHasTitleBar = true;

    //是否可以回退
    public final boolean  mHasGoBack;

    //是否改写url
    public final boolean mShouldRewriteUrl;

    /**
     * 订单是否已派单
     */
    public final boolean mOrderDispatched;

    /**
     * 订单取消时是否自动关闭页面
     */
    public final boolean mNeedCloseByOrderCancel;

    /**
     * 打开页面时携带的额外参数
     */
    public final String mParams;

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getRightMenu() {
        return mRightMenu;
    }

    public String getRightMenuLink() {
        return mRightMenuLink;
    }

    /**
     * Returns the constant true; no field backs it. isAllowed below does the same.
     */
    public boolean isVisible() {
        return true;
    }

    public boolean isAllowed() {
        return true;
    }

    public boolean getOrderDispatched() {
        return mOrderDispatched;
    }

    public boolean getNeedCloseByOrderCancel() {
        return mNeedCloseByOrderCancel;
    }

    public Intent getTarget() {
        return mTarget;
    }

    /**
     * Copies the builder's fields one to one and drops Builder.delegate. The true initialiser on
     * mHasTitleBar is always overwritten here by builder.hasTitleBar.
     */
    public HybridModel(final Builder builder) {
        super();
        this.mUrl = builder.url;
        this.mTitle = builder.title;
        this.mRightMenu = builder.rightMenu;
        this.mRightMenuLink = builder.rightMenuLink;
        this.mTarget = builder.target;
        this.mHasTitleBar = builder.hasTitleBar;
        this.mHasGoBack = builder.hasGoBack;
        this.mShouldRewriteUrl = builder.shouldRewriteUrl;
        this.mOrderDispatched = builder.orderDispatched;
        this.mNeedCloseByOrderCancel = builder.needCloseByOrderCancel;
        this.mParams = builder.params;
    }

    public static HybridModel buildFromUrl(final String url) {
        // The no-argument Builder leaves every flag false, so this model has no title bar, no
        // go-back and no URL rewrite. A model from a non-null Bundle that lacks those keys would
        // have all three true.
        return new Builder().setUrl(url).build();
    }

    @SuppressWarnings({"PMD.OnlyOneReturn", "PMD.ConfusingTernary"})
    public static Map<String, String> parseQuery(final String query) {
        // Null or empty input returns an immutable empty map.
        if (TextUtils.isEmpty(query)) {
            return Collections.emptyMap();
        }
        Map<String, String> params = new HashMap<>();
        // Pairs are split on '&' and trimmed, and only the first '=' separates key from value. A
        // later duplicate key overwrites an earlier one. For example, "a=1&b=x=y& c" gives a to 1,
        // b to x=y, and c to an empty value.
        String[] items = query.trim().split("&");
        if (null != items && items.length > 0) {
            for (String item : items) {
                String trim = item.trim();
                int eq = trim.indexOf('=');
                if (-1 == eq) {
                    params.put(trim, "");
                } else {
                    params.put(trim.substring(0, eq), trim.substring(eq + 1));
                }
            }
        }
        return Collections.unmodifiableMap(params);
    }

    /**
     * 初始化Builder
     */
    public Builder toBuilder() {
        // Carries over every model field; the new builder's delegate stays null.
        return new Builder(this);
    }

    public static class Builder {
        public String  url;
        public String  title;
        public String  rightMenu;
        public String  rightMenuLink;
        public Intent  target;
        public boolean hasTitleBar;
        public boolean hasGoBack;
        public String  params;
        public boolean shouldRewriteUrl;
        public boolean orderDispatched;
        public boolean needCloseByOrderCancel;

        /**
         * Set only through setDelegate; build does not copy it into the model.
         */
        public SchemeDelegate  delegate;

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public Builder setDelegate(final SchemeDelegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public Builder setParams(final String params) {
            this.params = params;
            return this;
        }

        public Builder setHasGoBack(final boolean hasGoBack) {
            this.hasGoBack = hasGoBack;
            return this;
        }

        public Builder setHasTitleBar(final boolean hasTitleBar) {
            this.hasTitleBar = hasTitleBar;
            return this;
        }

        public Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder setRightMenu(String rightMenu) {
            this.rightMenu = rightMenu;
            return this;
        }

        public Builder setRightMenuLink(String rightMenuLink) {
            this.rightMenuLink = rightMenuLink;
            return this;
        }

        public Builder setTarget(Intent target) {
            this.target = target;
            return this;
        }

        public Builder setShouldRewriteUrl(boolean shouldRewriteUrl) {
            this.shouldRewriteUrl = shouldRewriteUrl;
            return this;
        }

        public Builder setOrderDispatched(boolean orderDispatched) {
            this.orderDispatched = orderDispatched;
            return this;
        }

        public Builder setNeedCloseByOrderCancel(boolean needCloseByOrderCancel) {
            this.needCloseByOrderCancel = needCloseByOrderCancel;
            return this;
        }

        public HybridModel build() {
            return new HybridModel(this);
        }

        public Builder() {
            super();
        }

        /**
         * Reads the Intent's extras. A null Intent throws, while an Intent with no extras passes a
         * null Bundle and keeps the no-argument defaults.
         */
        public Builder(final Intent integral) {
            this(integral.getExtras());
        }

        public Builder(final Bundle bundle) {
            super();
            if (bundle != null) {
                this.url = bundle.getString("webview_url");
                this.title = bundle.getString("webview_title");
                this.rightMenu = bundle.getString("webview_right_menu");
                this.rightMenuLink = bundle.getString("webview_right_menu_link");
                this.target = bundle.getParcelable("webview_target");
                this.hasTitleBar = bundle.getBoolean("webview_has_title_bar", true);
                this.hasGoBack = bundle.getBoolean("webview_has_go_back", true);
                // The webview_extraparam key sets shouldRewriteUrl, which defaults to true when
                // absent. The two order flags default to false.
                this.shouldRewriteUrl = bundle.getBoolean("webview_extraparam", true);
                this.orderDispatched = bundle.getBoolean("webview_order_dispatched", false);
                this.needCloseByOrderCancel = bundle.getBoolean("webview_auto_close_by_order_canceled", false);
                this.params = bundle.getString("webview_param");
            }
        }

        public Builder(final HybridModel base) {
            super();
            this.url = base.getUrl();
            this.title = base.getTitle();
            this.rightMenu = base.getRightMenu();
            this.rightMenuLink = base.getRightMenuLink();
            this.target = base.getTarget();
            // Flags without getters are read straight from the fields.
            this.hasGoBack = base.mHasGoBack;
            this.hasTitleBar = base.mHasTitleBar;
            this.params = base.mParams;
            this.shouldRewriteUrl = base.mShouldRewriteUrl;
            this.orderDispatched = base.getOrderDispatched();
            this.needCloseByOrderCancel = base.getNeedCloseByOrderCancel();
        }
    }
}
