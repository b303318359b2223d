package com.didichuxing.security.eid.bean;

/** The gateway's answer to the guide request: the protocol and the texts of the eID page. */
public class GuideResult {
    public Data data;

    public static class Data {
        public int code;
        public String message;
        public Result result;
    }

    public static class Result {
        public int hasProtocol;
        public String protocolText;
        public String protocolTextUrl;
        public GuideText guideText;
    }

    public static class GuideText {
        public String title;
        public String warningText;
    }
}
