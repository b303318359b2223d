package com.example.bug_report.modal;

/**
 * The report server's answer to a picture upload: errno, and the URL it keeps the picture under.
 */
public class ImageUploadResponse {

    private int errno;
    private String errmsg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
