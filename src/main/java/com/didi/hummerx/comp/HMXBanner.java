/*
 * Bridges a ViewPager carousel to page scripts. The constructor builds a BannerPagerAdapter with
 * its own HummerContext and ViewRegistry, and createViewInstance attaches that adapter and a
 * single listener. The three page callbacks are stored as fields, which the listener reads on each
 * event. Data, tap and item-view callbacks go straight to the adapter.
 */
package com.didi.hummerx.comp;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.hummer.annotation.JsProperty;
import com.didi.hummerx.comp.viewpager.BannerPagerAdapter;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;
import hummer.engine.JsEngine;
import lib.core.render.context.HummerContext;
import lib.core.render.registry.ViewRegistry;

import java.util.List;

/**
 * A page's carousel: one page per item (the picture at the item's URL, or the view the page's item factory makes),
 * telling the page of page changes, scrolling, scroll states and taps.
 */
@Component("Banner")
public class HMXBanner extends EmbeddedView<ViewPager> {

    @JsProperty("data")
    public List<Object> data;

    /**
     * One adapter is made per component and shared with the pager. setData, onItemClick and
     * onItemView all change this same adapter.
     */
    public final BannerPagerAdapter adapter;
    private Callback2 pageChangeCallback;
    private Callback2 pageScrollCallback;
    private Callback2 pageScrollStateCallback;

    public HMXBanner(JsEngine jsEngine, BridgeContext bridgeContext, String viewId) {
        super(jsEngine, bridgeContext, viewId);
        adapter = new BannerPagerAdapter(new HummerContext(jsEngine.getContext(), jsEngine.getNamespace()),
                new ViewRegistry());
    }

    @Override
    protected ViewPager createViewInstance(Context context) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(adapter);
        // The listener reads the callback fields when an event fires, so a script may register
        // callbacks before or after the view exists, and a replaced callback applies from the next
        // event.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageScrollCallback != null) {
                    // The pixel offset is dropped. For a swipe halfway from page 2 to page 3, the
                    // script gets (2, 0.5).
                    pageScrollCallback.call(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeCallback != null) {
                    pageChangeCallback.call(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageScrollStateCallback != null) {
                    pageScrollStateCallback.call(state);
                }
            }
        });
        return pager;
    }

    /**
     * Keeps the field and the adapter's data in step; assigning the field alone would not change
     * the adapter.
     */
    public void setData(List<Object> data) {
        this.data = data;
        adapter.setData(data);
    }

    @JsMethod("setCurrentItem")
    public void setCurrentItem(int position) {
        getView().setCurrentItem(position);
    }

    @JsMethod("onPageChange")
    public void onPageChange(Callback2 callback) {
        this.pageChangeCallback = callback;
    }

    @JsMethod("onPageScroll")
    public void onPageScroll(Callback2 callback) {
        this.pageScrollCallback = callback;
    }

    @JsMethod("onPageScrollStateChange")
    public void onPageScrollStateChange(Callback2 callback) {
        this.pageScrollStateCallback = callback;
    }

    @JsMethod("onItemClick")
    public void onItemClick(Callback2 callback) {
        // A null callback clears the adapter's listener rather than building a method reference on
        // null, which Java would reject with a NullPointerException.
        adapter.setOnItemClickListener(callback == null ? null : callback::call);
    }

    @JsMethod("onItemView")
    public void onItemView(Callback2 callback) {
        adapter.setViewFactory(callback);
    }
}
