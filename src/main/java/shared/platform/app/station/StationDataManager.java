package shared.platform.app.station;

import com.didi.energy.location.LocationManager;
import com.didi.oil.model.StationDataBean;
import com.didi.oil.model.StationResponseBean;

import java.util.ArrayList;
import java.util.List;

import app.common.http.response.ResponseHolder;

/**
 * The charging map's station store: asks the charging-station search for the stations around a place (the user's
 * position when none is given), hands the list to the screen's callback and keeps the station tapped on the map.
 */
public final class StationDataManager {

    public interface Callback<T> {
        void onRequestStart();

        void onRequestEnd();

        /** The position the stations are searched around. */
        void onLocationUpdate(double lat, double lng);

        void onFailure(String errmsg, int errcode);

        void onSuccess(T data);
    }

    private static final StationDataManager INSTANCE = new StationDataManager();

    private Callback<List<StationDataBean>> callback;
    private final List<StationDataBean> stations = new ArrayList<>();
    private String[] searchTagIds = new String[0];
    private double lat;
    private double lng;
    private int pageNo;
    private int searchGeneration;
    private StationDataBean selectedStation;

    public static StationDataManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback<List<StationDataBean>> callback) {
        this.callback = callback;
    }

    /** A place chosen in the search: its stations replace the list, with the last filter. */
    public void setSearchLocation(double lat, double lng) {
        requestStations(searchTagIds, false, lat, lng);
    }

    /**
     * Asks for the stations with these tags around lat/lng, or around the user when they are null; with loadMore the
     * next page around the same place is added to the list.
     */
    public void requestStations(String[] tagIds, boolean loadMore, Double lat, Double lng) {
        searchTagIds = tagIds == null ? new String[0] : tagIds;
        if (loadMore) {
            pageNo++;
        } else {
            pageNo = 1;
            searchGeneration++;
            this.lat = lat != null ? lat : LocationManager.getInstance().getLatitude();
            this.lng = lng != null ? lng : LocationManager.getInstance().getLongitude();
        }
        final Callback<List<StationDataBean>> cb = callback;
        if (cb != null) {
            cb.onRequestStart();
            cb.onLocationUpdate(this.lat, this.lng);
        }
        final boolean append = loadMore;
        final int generation = searchGeneration;
        new StationSearchRequest(new ResponseHolder<StationResponseBean>() {
            @Override
            public void onSuccess(StationResponseBean data) {
                if (generation != searchGeneration) {
                    return;
                }
                if (!append) {
                    stations.clear();
                    selectedStation = null;
                }
                if (data != null && data.getComponents() != null) {
                    for (StationResponseBean.ComponentsBean component : data.getComponents()) {
                        if (component.getData() != null) {
                            stations.addAll(component.getData());
                        }
                    }
                }
                if (cb != null && cb == callback) {
                    cb.onRequestEnd();
                    cb.onSuccess(new ArrayList<>(stations));
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (append && generation == searchGeneration) {
                    pageNo--;
                }
                if (cb != null && cb == callback) {
                    cb.onRequestEnd();
                    cb.onFailure(errorMsg, errorCode);
                }
            }
        }, this.lat, this.lng, pageNo, searchTagIds).execute();
    }

    /** The station at this place of the last list handed out; it stays chosen until the next list. */
    public void onStationSelected(int index) {
        selectedStation = index >= 0 && index < stations.size() ? stations.get(index) : null;
    }

    /** Drops the screen's callback and the stations. */
    public void release() {
        callback = null;
        stations.clear();
        selectedStation = null;
    }
}
