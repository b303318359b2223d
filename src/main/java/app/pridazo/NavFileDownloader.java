package app.pridazo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ui.util.EnvManager;

/** Fetches a navigation data file (the GNSS ephemeris) over HTTP, from the local back-end when the app is set to one. */
public final class NavFileDownloader {

    private NavFileDownloader() {
    }

    /** The server's status code, and on 200 the body for the caller to read and close. */
    public static final class Response {
        public final int httpRespCode;
        public final InputStream stream;

        Response(int httpRespCode, InputStream stream) {
            this.httpRespCode = httpRespCode;
            this.stream = stream;
        }
    }

    public static Response download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(EnvManager.resolveUrl(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            InputStream error = connection.getErrorStream();
            if (error != null) {
                error.close();
            }
            connection.disconnect();
        }
        return new Response(code, code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : null);
    }
}
