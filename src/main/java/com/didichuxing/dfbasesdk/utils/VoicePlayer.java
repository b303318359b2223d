/*
 * Keeps at most one MediaPlayer in a singleton: each play call first stops and releases the
 * current player, then starts the new resource or file. The methods that touch the player are
 * synchronized on the instance.
 */
package com.didichuxing.dfbasesdk.utils;

import android.media.MediaPlayer;

import app.core2.AppContextHolder;

/** Plays the capture screens' voice prompts (raw resources or files), one at a time. */
public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private MediaPlayer player;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void playResource(int resId) {
        stop();
        // MediaPlayer.create returns null when the resource can't be played, leaving player null
        // so later stop and listener calls do nothing.
        player = MediaPlayer.create(AppContextHolder.getAppContext(), resId);
        if (player != null) {
            player.start();
        }
    }

    public void playRes(int resId) {
        playResource(resId);
    }

    public synchronized void playFile(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // prepare is synchronous, so the calling thread waits until the file is loaded.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.error(e);
            // Releases the half set-up player, so a failed file leaves no player behind.
            stop();
        }
    }

    /**
     * Only reaches the current player, so it must follow a play call; the next play replaces the
     * player and drops this listener.
     */
    public synchronized void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            // Release runs even when stop threw, so the native player is always freed.
            player.release();
            player = null;
        }
    }
}
