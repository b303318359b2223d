package com.didi.sdk.push;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.push.control.ConnectionCallback;

/**
 * Stand-in for the native long-connection push client (libpush). It keeps one connection to the push server stand-in
 * (stubs/backend/PushEndpoints, on this machine) over HTTP: startConnChannel logs in and opens a session, the loop
 * long-polls the session for packets (each: int type, int length + header, int length + body) and hands them to the
 * ConnectionCallback; request sends a packet up and hands the server's answer back as a response.
 */
public class Push {

    private static final java.util.concurrent.atomic.AtomicLong SERIALS = new java.util.concurrent.atomic.AtomicLong();
    private ConnectionCallback callback;
    private volatile String baseUrl;
    private volatile String session;
    private volatile boolean looping;
    private Thread loop;
    private int businessType;

    public void init(Context context) {
    }

    public void setCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    public synchronized void startLoop() {
        if (looping) {
            return;
        }
        looping = true;
        loop = new Thread(new Runnable() {
            @Override
            public void run() {
                while (looping) {
                    String s = session;
                    if (s == null) {
                        pause(50);
                        continue;
                    }
                    try {
                        dispatch(http("GET", "/push/poll?session=" + s, null));
                    } catch (IOException e) {
                        status(-1, "poll failed: " + e.getMessage());
                        pause(500);
                    }
                }
            }
        }, "push-loop");
        loop.setDaemon(true);
        loop.start();
    }

    public void stopLoop() {
        looping = false;
    }

    /** host and port of the push server, the user's role, token and device; extra is the login packet. */
    /** host may list several addresses, comma-separated (the multi-address route): they are tried in turn. */
    public int startConnChannel(String host, int port, int role, String token, String deviceId, byte[] extra) {
        String query = "/push/connect?role=" + role + "&token=" + enc(token) + "&device=" + enc(deviceId)
                + "&business=" + businessType;
        IOException failure = null;
        for (String address : String.valueOf(host).split(",")) {
            baseUrl = "http://" + address.trim() + ":" + port;
            try {
                session = new String(http("POST", query, extra), StandardCharsets.UTF_8).trim();
                status(0, "connected");
                return 0;
            } catch (IOException e) {
                failure = e;
            }
        }
        status(-1, "connect failed: " + failure.getMessage());
        return -1;
    }

    public void stopConnChannel() {
        String s = session;
        session = null;
        if (s != null) {
            try {
                http("POST", "/push/disconnect?session=" + s, null);
            } catch (IOException ignored) {
                // the server drops the session on its own
            }
            status(1, "disconnected");
        }
    }

    public boolean isConnected() {
        return session != null;
    }

    /**
     * Sends a packet; 0 when it went out (the answer comes through onResponse), else -1. A header whose first 8 bytes
     * are zero gets the next serial number written into it (little-endian), by which the caller matches the answer.
     */
    public int request(final int type, final byte[] body, int timeout, final byte[] header, boolean needAck) {
        final String s = session;
        if (s == null) {
            return -1;
        }
        if (header != null && header.length >= 8) {
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            if (buf.getLong(0) == 0) {
                buf.putLong(0, SERIALS.incrementAndGet());
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] head = header == null ? new byte[8] : header;
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(head);
                    out.write(body == null ? new byte[0] : body);
                    byte[] answer = http("POST", "/push/request?session=" + s + "&type=" + type, out.toByteArray());
                    if (callback != null) {
                        callback.onResponse(0, type, answer);
                    }
                } catch (IOException e) {
                    status(-1, "request failed: " + e.getMessage());
                }
            }
        }, "push-request").start();
        return 0;
    }

    public void setBusinessType(int type) {
        businessType = type;
    }

    public int localIPStackDetect() {
        return 1;
    }

    public void onAppEvent(int event, int status) {
    }

    public void setDebugMode(int mode) {
    }

    public void config(int... settings) {
    }

    public void destory() {
        stopLoop();
        stopConnChannel();
    }

    private void dispatch(byte[] frames) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(frames));
        while (true) {
            int type;
            try {
                type = in.readInt();
            } catch (EOFException end) {
                return;
            }
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            byte[] payload2 = new byte[in.readInt()];
            in.readFully(payload2);
            if (callback != null) {
                callback.onMessage(type, payload, payload2);
            }
        }
    }

    private void status(int code, String message) {
        if (callback != null) {
            callback.onStatus(code, message);
        }
    }

    private byte[] http(String method, String path, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        if (c.getResponseCode() != 200) {
            throw new IOException("HTTP " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
