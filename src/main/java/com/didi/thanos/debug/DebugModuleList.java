/*
 * Lists each held bundle as one text row, built once when the screen is created; the list does not
 * refresh if the bundles change while it is open.
 */
package com.didi.thanos.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.didi.thanos.weex.model.ThanosBundle;

import java.util.ArrayList;
import java.util.List;

/** Debug screen: the page modules (bundles) the app holds, each with its version. */
public class DebugModuleList extends Activity {

    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (ThanosBundle bundle : ThanosBundleManager.getBundles().values()) {
            // Rows follow the bundle map's iteration order, with module code and version separated
            // by two spaces.
            rows.add(bundle.getModuleCode() + "  " + bundle.getBundleVersion());
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
