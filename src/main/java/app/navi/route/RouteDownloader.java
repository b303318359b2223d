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
}
