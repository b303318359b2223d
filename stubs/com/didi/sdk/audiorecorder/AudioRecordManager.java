package com.didi.sdk.audiorecorder;

// Stand-in for the maker's shared microphone recorder (a device service other parts of the host app run): nothing
// records through it here, so it is never recording and its consumers get no audio; the voiceprint step then opens
// the microphone itself.

import com.didi.sdk.audiorecorder.helper.recorder.Supporter;

import java.util.concurrent.CopyOnWriteArrayList;

/** The host's shared 16 kHz recorder: whether it is recording, and who gets its PCM. */
public final class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private final CopyOnWriteArrayList<Supporter.Pcm16kConsumer> consumers = new CopyOnWriteArrayList<>();

    private AudioRecordManager() {
    }

    public static AudioRecordManager get() {
        return INSTANCE;
    }

    public boolean isRecording() {
        return false;
    }

    public void register16kPcmConsumer(Supporter.Pcm16kConsumer consumer) {
        consumers.addIfAbsent(consumer);
    }

    public void unregister16kPcmConsumer(Supporter.Pcm16kConsumer consumer) {
        consumers.remove(consumer);
    }
}
