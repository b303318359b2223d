/*
 * Checks the rows of HomeUiAdapter under Robolectric. Station lists come from the local back end's
 * station search, fetched over plain HttpURLConnection and parsed with Gson, and are then bound in
 * a RecyclerView. Stations are given card type 3 before binding; a type-2 item holds the banner,
 * whose images are set through setTopImages. show hosts the list in a fresh activity and lays it
 * out tall enough for several rows. row creates and binds a holder itself, so assertions read
 * bound views whatever the list laid out, and text reads one TextView from such a row.
 */
package com.didi.oil.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.model.HomeBeanV3;
import com.didi.oil.model.TopImageBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import app.core2.AppContextHolder;
import app.ui.util.UIUtils;
import backend.BackendServer;

/**
 * The fuel home's station list: the stations the station search answers near a position, nearest first, shown as
 * normal cards (the card type NewHomeFragment gives every station while logged out), and the banner card that the
 * home puts among them with the top images.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeUiAdapterTest {

    @Before
    public void setUp() {
        // as OilApplication.onCreate does
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // Robolectric makes a new application for each test, so the context holder and UIUtils are
        // set up before any adapter is built.
        UIUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stationsNearThePositionShowAsCardsNearestFirst() throws Exception {
        // At least two stations are needed, so that both the first and the second row can be
        // checked against the answer's order.
        List<HomeBeanV3.StoreListDTO> stores = search(39.9087, 116.4605).storeList;
        assertTrue(stores.size() >= 2);
        for (HomeBeanV3.StoreListDTO store : stores) {
            // Every station is set to type 3, so all rows use the same normal card layout whatever
            // type the answer carried.
            store.setType(3);
        }
        RecyclerView list = show(new HomeUiAdapter(stores, null, false));

        // The item count equals the station count, so this list adds no extra rows.
        assertEquals(stores.size(), list.getAdapter().getItemCount());
        assertEquals(stores.get(0).getName(), text(list, 0, R.id.tv_oilname));
        // The first row is the nearest station, and its expected name pins the order in which the
        // search answers.
        assertEquals("PetroChina Guomao", text(list, 0, R.id.tv_oilname));
        assertEquals(stores.get(1).getName(), text(list, 1, R.id.tv_oilname));
    }

    @Test
    public void aStationAnsweredWithoutStatusOrTagsStillShowsItsCard() throws Exception {
        List<HomeBeanV3.StoreListDTO> stores = search(39.9087, 116.4605).storeList;
        for (HomeBeanV3.StoreListDTO store : stores) {
            store.setType(3);
        }
        // the answer leaves out the business status and the tag container's tags
        stores.get(0).setBizStatus(null);
        // A TagContainerDTO fresh from its constructor carries no tags.
        stores.get(0).setTagContainer(new HomeBeanV3.StoreListDTO.TagContainerDTO());
        RecyclerView list = show(new HomeUiAdapter(stores, null, false));

        // Binding must not fail on the missing status and tags, and the name still shows.
        assertEquals("PetroChina Guomao", text(list, 0, R.id.tv_oilname));
    }

    @Test
    public void bannerCardShowsTheTopImages() throws Exception {
        // The banner row is a StoreListDTO with only type 2 set; its content comes from the
        // adapter's top images.
        HomeBeanV3.StoreListDTO banner = new HomeBeanV3.StoreListDTO();
        banner.setType(2);
        // The single item is wrapped in an ArrayList, so the adapter gets a list it can modify.
        List<HomeBeanV3.StoreListDTO> stores = new ArrayList<>(Collections.singletonList(banner));
        HomeUiAdapter adapter = new HomeUiAdapter(stores, null, false);
        TopImageBean image = new TopImageBean();
        image.setImage("https://static.am.fuel.example/banner.png");
        image.setLink("https://static.am.fuel.example/pages/activity/index.html");
        // The top images are given before the list is shown, so the first bind already has them.
        adapter.setTopImages(Collections.singletonList(image));
        RecyclerView list = show(adapter);
        // row binds a new holder for position 0, and the banner view inside that row holds the
        // images.
        com.didi.oil.utils.RecyclerBanner view = row(list, 0).findViewById(R.id.list_banner);
        assertEquals(1, view.getImages().size());
        assertEquals(image.getLink(), view.getImages().get(0).getLink());
    }

    /**
     * Hosts the list in a resumed activity and sizes it at exactly 1080 by 7680 pixels (1920 × 4),
     * so several rows can be laid out; idling the main looper then runs anything posted during
     * layout.
     */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The row at the position as the list creates and binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        // Raw types let the helper call createViewHolder and bindViewHolder on an adapter whose
        // holder type is unknown, which is why the warnings are suppressed.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is new and separate from those the RecyclerView shows, so a position is bound
        // even when it is off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        // This throws ClassCastException when the id is not a TextView, and NullPointerException
        // when the row has no view with that id.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The station search as the home asks it (POST, JSON body), answered by the back-end stand-in. */
    private static HomeBeanV3 search(double lat, double lng) throws Exception {
        // The URL is built from the server's base URL directly; this class never sets EnvManager.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start().baseUrl()
                + "/energy/guidance/api/station/search/v3").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON body asks for range 30, page 1 and pageSize 10, so at most ten stations
            // come back, with sortType 0.
            out.write(("{\"lat\":" + lat + ",\"lng\":" + lng + ",\"range\":30,\"pageNo\":1,\"pageSize\":10,\"sortType\":0}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token; a status of 400 or
        // more makes getInputStream throw instead.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject body = JsonParser.parseString(s.next()).getAsJsonObject();
            // Only the data member of the answer is mapped onto HomeBeanV3, and storeList is read
            // from it.
            return new Gson().fromJson(body.get("data"), HomeBeanV3.class);
        }
    }
}
