/*
 * Fragment exposing public slots for a frame container, a map view and a map, the latter two
 * starting null. onCreate only defers to BaseFragment, and MAP_VIEW_BUNDLE_KEY names a bundle key.
 */
package com.didi.oil.map;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.didi.common.map.Map;
import com.didi.common.map.MapView;
import com.weldavel.biz_core.ui.fragment.BaseFragment;

public class MapFragment extends BaseFragment {
    public FrameLayout frameLayout;
    public MapView mapView = null;
    public Map map = null;
    public static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
