/*
 * Shows a centered popup of red envelopes over a background image loaded from imageUrl. The "use"
 * view fires two click tracking events with the caller's trackParams and then closes the popup,
 * while the close view only closes it. The list is bound to a RedEnvelopeAdapter built from the
 * envelopes array passed to the constructor.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.oil.adapter.RedEnvelopeAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import app.analytics.OmegaTracker;

import java.util.HashMap;

import org.json.JSONArray;

public class RedEnvelopePopup extends CenterPopupView {

    public String imageUrl;
    public RecyclerView listView;
    public JSONArray envelopes;
    /**
     * Sent unchanged as the payload of both click events.
     */
    public HashMap<String, Object> trackParams;
    public RedEnvelopeAdapter adapter;

    public RedEnvelopePopup(@NonNull Context context, String imageUrl, HashMap<String, Object> trackParams, JSONArray envelopes) {
        super(context);
        this.imageUrl = imageUrl;
        this.envelopes = envelopes;
        this.trackParams = trackParams;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.redenvelope_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /*底图*/
        Glide.with(getContext()).load(imageUrl).into((ImageView) findViewById(R.id.img_rede_bg));
        /*去使用*/
        findViewById(R.id.img_sx).setOnClickListener(v -> {
            // Both events receive the same caller-supplied map.
            OmegaTracker.trackEvent("gas_c_energyhome_homepagepop_ck", trackParams);
            OmegaTracker.trackEvent("gas_c_resource_ck", trackParams);

            RedEnvelopePopup.this.dismiss();
        });
        /*关闭*/
        findViewById(R.id.img_close).setOnClickListener(v -> {
            RedEnvelopePopup.this.dismiss();
        });

        listView = findViewById(R.id.rede_list);
        adapter = new RedEnvelopeAdapter(envelopes);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Asks the list to rebind every row from the envelopes array.
        adapter.notifyDataSetChanged();
    }
}
