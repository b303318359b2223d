package app.navi.route;

import app.navi.net.RequestListener2;

/**
 * One route download: makes the request (who asks, for which trip) once and takes the answer's bytes.
 */
public abstract class RouteDownloader {

    private RequestListener2 request;
    private byte[] data;

    /** Builds the request; called once, on first use. */
    public abstract RequestListener2 createRequest();

    /** Handles the answer's bytes. */
    public void onResponse(byte[] result) throws Exception {
    }

    public synchronized RequestListener2 getRequestListener() {
        if (request == null) {
            request = createRequest();
        }
        return request;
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
