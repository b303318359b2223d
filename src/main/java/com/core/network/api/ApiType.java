package com.core.network.api;

/** How a request is sent: query GET, JSON POST, form POST, multipart upload, or a file download. */
public enum ApiType {
    GET,
    POST,
    POST_FORM,
    POST_UPLOAD,
    DOWNLOAD
}
