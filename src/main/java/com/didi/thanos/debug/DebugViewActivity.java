/*
 * Gathers the page URLs of all held bundles into one list that backs both the list view and the
 * tap handler, so a tapped row's position indexes its URL directly.
 */
package com.didi.thanos.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.didi.thanos.weex.ThanosBridge;
import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.didi.thanos.weex.model.ThanosBundle;

import java.util.ArrayList;
import java.util.List;

/** Debug screen: the pages the held modules serve; a tap opens the page to look at it. */
public class DebugViewActivity extends Activity {

    public ListView listView;
    public final List<String> pages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (ThanosBundle bundle : ThanosBundleManager.getBundles().values()) {
            // The URLs are the keys of each bundle's URL map, so a URL served by two bundles
            // appears twice.
            pages.addAll(bundle.getUrlList().keySet());
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pages));
        // The same URL is passed both as the page and as its default URL.
        listView.setOnItemClickListener((parent, view, position, id) ->
                ThanosBridge.routeToThanosPageWithDefUrl(this, pages.get(position), pages.get(position)));
        setContentView(listView);
    }
}
