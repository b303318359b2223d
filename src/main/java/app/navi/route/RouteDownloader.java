package app.navi.route;

import app.navi.net.RequestListener2;

/**
 * One route download: makes the request (who asks, for which trip) and takes the answer's bytes.
 */
public abstract class RouteDownloader {

    private byte[] data;

    /** Builds the request; called for each request made. */
    public abstract RequestListener2 createRequest();

    /** Handles the answer's bytes. */
    public void onResponse(byte[] result) throws Exception {
    }

    /** Built anew on each call, so order and driver details set after the downloader was handed on reach each request. */
    public RequestListener2 getRequestListener() {
        return createRequest();
    }

    /** Keeps the answer and hands it to onResponse. */
    public void saveData(byte[] bytes) {
        data = bytes;
        try {
            onResponse(bytes);
        } catch (Exception e) {
            com.didi.hawaii.log.HWLog.j("RouteDownloader", "onResponse failed: " + e);
        }
    }

    public byte[] getData() {
        return data;
    }

    /** The answer's first route (its id names the order's route), or null before an answer with routes. */
    public map.navigation.route.RouteResult getRouteInfo() {
        byte[] answer = data;
        if (answer == null) {
            return null;
        }
        map.navigation.camera.ParseResult parsed = new map.navigation.camera.PbParser(answer).parse(0, null, null);
        return parsed.routes == null || parsed.routes.isEmpty() ? null : parsed.routes.get(0);
    }
}
