package face.config;

import face.util.RequestConfig;

/** Where the face check's appeal calls go: the security gateway's common path (on the collection's host). */
public class ServerConfig {
    public static final String HOST = RequestConfig.basePath + "/";
}
