package com.didi.sdk.audiorecorder.helper.recorder;

// Stand-in for the maker's shared microphone recorder's listener types (see AudioRecordManager).

/** The shared recorder's 16 kHz PCM consumers and their provider. */
public final class Supporter {
    private Supporter() {
    }

    public interface Pcm16kProvider {
    }

    public interface Pcm16kConsumer {
        void setProvider(Pcm16kProvider provider);

        void writePcmChunk(byte[] pcm, int len);
    }
}
