package com.didi.ph.foundation.service.clipboard;

import java.util.ArrayList;

/** Stand-in for the platform foundation SDK's clipboard service (outside code): reads, writes and watches the clip. */
public interface ClipboardService {
    void addPrimaryChangeListener(PrimaryChangeListener listener);

    void removePrimaryChangeListener(PrimaryChangeListener listener);

    void clearAllContent();

    ArrayList<String> getAllContent();

    String getPrimaryContent();

    void setPrimaryContent(String content);
}
