package com.didi.mait.sdk.http;

import java.util.List;

/** The file server's answer to a request for module download URLs: the URLs, in the order asked. */
public class S3Result {
    public int errno;
    public List<String> msg;
}
