/*
 * A scrollable picker of strings, embedded as a native view for script, with a white background,
 * five visible items and a light divider. The wheelWidth and wheelHeight styles only store
 * numbers. setStyle(Map) applies them as layout params after the base class has handled the map.
 * Selection changes reach script as position and item text.
 */
package com.didi.hummerx.comp;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsAttribute;
import com.didi.hummer.annotation.JsMethod;
import com.didi.hummer.annotation.JsProperty;
import com.zyyoona7.wheel.WheelView;

import app.border.EmbeddedView;
import hummer.engine.JsEngine;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

import java.util.List;
import java.util.Map;

@Component("WheelView")
public class HMXWheelView extends EmbeddedView<WheelView<String>> {

    @JsProperty("data")
    public List<String> data;

    @JsProperty("selectedPosition")
    public int selectedPosition;

    /**
     * Starts at 0, so the wheel has zero height until wheelHeight is set.
     */
    public int height;
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;

    public static final String STYLE_WHEEL_WIDTH = "wheelWidth";
    public static final String STYLE_WHEEL_HEIGHT = "wheelHeight";

    public HMXWheelView(JsEngine jsEngine, BridgeContext bridgeContext) {
        super(jsEngine, bridgeContext, null);
    }

    @Override
    public WheelView<String> createViewInstance(Context context) {
        WheelView<String> wheelView = new WheelView<>(context);
        wheelView.setBackgroundColor(Color.WHITE);
        wheelView.f0(20,true);
        wheelView.Z(1,true);
        wheelView.setDividerColor(0xffebebeb);
        wheelView.setVisibleItems(5);
        wheelView.b0(20,true);
        return wheelView;
    }

    @Override
    public void resetStyle() {
        super.resetStyle();
        // Restores a full-width, zero-height layout. The width and height fields keep their last
        // values and are applied again on the next setStyle(Map).
        getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public boolean setStyle(String key, Object value) {
        // Returns true only for the two wheel keys and false for any other key. The value must be
        // a Float, because the cast throws ClassCastException for an Integer or a Double.
        switch (key) {
            case STYLE_WHEEL_WIDTH:
                setWheelWidth((float) value);
                break;
            case STYLE_WHEEL_HEIGHT:
                setWheelHeight((float) value);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setStyle(Map style) {
        super.setStyle(style);
        // Uses whatever width and height hold after super.setStyle; for example, wheelHeight 200.0
        // gives a height of 200.
        getView().setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        getView().setSelectedItemPosition(selectedPosition);
    }

    public void setData(List<String> data) {
        // A null or empty list is ignored, so the wheel keeps its previous items.
        if (data == null || data.isEmpty()) {
            return;
        }
        this.data = data;
        getView().setData(this.data);
    }

    @JsMethod("setOnItemSelectedListener")
    public void setOnItemSelectedListener(final Callback2 callback) {
        // The callback receives the index i first, then the item s.
        getView().setOnItemSelectedListener((wheelView, s, i) -> {
            if (callback != null) {
                callback.call(i, s);
            }
        });
    }

    @JsAttribute(STYLE_WHEEL_WIDTH)
    public void setWheelWidth(float width) {
        // The cast truncates fractions, so 120.9 becomes 120.
        this.width = (int) width;
    }

    @JsAttribute(STYLE_WHEEL_HEIGHT)
    public void setWheelHeight(float height) {
        this.height = (int) height;
    }

}
