package com.didi.ph.foundation.service.logger;

/** Stand-in for the platform foundation SDK's log service (outside code): a line by level, under a tag. */
public interface LoggerService {
    void traceD(String tag, String content);

    void traceE(String tag, String content);

    void traceE(String tag, String content, Throwable throwable);

    void traceI(String tag, String content);

    void traceV(String tag, String content);

    void traceW(String tag, String content);

    void traceW(String tag, String content, Throwable throwable);
}
