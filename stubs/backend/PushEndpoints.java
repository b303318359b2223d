package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.proto.messages3.RouteSegment;
import okio.ByteString;

/**
 * Stand-in for the push servers: the long-connection server that the native push client (stubs/com/didi/sdk/push/Push)
 * talks to, and the push gateway's report and pull endpoints (PushReporter, MessagePuller).
 * Long connection: /push/connect opens a session for a token, /push/poll waits up to a second for the session's
 * packets, /push/request takes a packet up (answered with its 8-byte header and the server's ack), /push/disconnect.
 * An app push to a user (send) is an app-push packet (type 3) whose body is a RouteSegment envelope: code = topic,
 * payload = message, startOffset = time, endOffset = message id. Gateway: the client ids reported per token, the
 * message states reported back, and the messages waiting to be pulled.
 */
public class PushEndpoints implements BackendServer.Endpoints {

    public static final int TYPE_APP_PUSH = 3;

    static final class Session {
        final String token;
        final LinkedBlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();
        final List<byte[]> received = new ArrayList<>();

        Session(String token) {
            this.token = token;
        }
    }

    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, String>> REPORTED_IDS = new ConcurrentHashMap<>();
    public static final Map<String, String> MESSAGE_STATES = new ConcurrentHashMap<>();
    static final Map<String, List<String>> WAITING = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);

    /** Sends an app push on topic to every connected session of token; returns the message id, or -1 if none. */
    public static long send(String token, int topic, String message) {
        long id = IDS.incrementAndGet();
        byte[] envelope = new RouteSegment.Builder().setCode(topic).setPayload(ByteString.encodeUtf8(message))
                .setStartOffset(System.currentTimeMillis()).setEndOffset(id).build().toByteArray();
        boolean delivered = false;
        for (Session s : SESSIONS.values()) {
            if (s.token.equals(token)) {
                s.packets.add(frame(TYPE_APP_PUSH, new byte[0], envelope));
                delivered = true;
            }
        }
        return delivered ? id : -1;
    }

    /** Drops every connection of token, as the server does when it closes them. */
    public static void kick(String token) {
        SESSIONS.values().removeIf(s -> s.token.equals(token));
    }

    /** Leaves a message for token to pull (/server/msgmonitor/pull). */
    public static void leave(String token, String pullMessageJson) {
        WAITING.computeIfAbsent(token, k -> new ArrayList<>()).add(pullMessageJson);
    }

    @Override
    public void register(BackendServer server) {
        server.route("/push/connect", r -> {
            Map<String, String> q = params(r.query);
            String id = Long.toHexString(IDS.incrementAndGet());
            SESSIONS.put(id, new Session(q.getOrDefault("token", "")));
            return text(id);
        });
        server.route("/push/poll", r -> {
            Session s = SESSIONS.get(params(r.query).get("session"));
            if (s == null) {
                return new BackendServer.Response(404, "text/plain", "no session".getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] first = s.packets.poll(1, TimeUnit.SECONDS);
            for (byte[] p = first; p != null; p = s.packets.poll()) {
                out.write(p);
            }
            return new BackendServer.Response(200, "application/octet-stream", out.toByteArray());
        });
        server.route("/push/request", r -> {
            Session s = SESSIONS.get(params(r.query).get("session"));
            if (s == null || r.body.length < 8) {
                return new BackendServer.Response(400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
            }
            synchronized (s.received) {
                s.received.add(r.body);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(r.body, 0, 8);
            out.write(("{\"errno\":0,\"type\":" + params(r.query).get("type") + ",\"length\":" + (r.body.length - 8) + "}")
                    .getBytes(StandardCharsets.UTF_8));
            return new BackendServer.Response(200, "application/octet-stream", out.toByteArray());
        });
        server.route("/push/disconnect", r -> {
            SESSIONS.remove(params(r.query).get("session"));
            return text("ok");
        });
        server.route("/server/idcollector/p_cidcollector", r -> {
            Map<String, String> form = params(r.bodyText());
            REPORTED_IDS.put(form.getOrDefault("token", ""), form);
            return BackendServer.Response.json("{\"errno\":0,\"errmsg\":\"ok\"}");
        });
        server.route("/server/msgmonitor/update", r -> {
            Map<String, String> q = params(r.query);
            MESSAGE_STATES.put(q.getOrDefault("p_id", ""), q.getOrDefault("state", ""));
            return BackendServer.Response.json("{\"errno\":0}");
        });
        server.route("/server/msgmonitor/pull", r -> {
            List<String> waiting = WAITING.remove(params(r.query).getOrDefault("token", ""));
            return BackendServer.Response.json("{\"code\":0,\"messages\":[" + (waiting == null ? "" : String.join(",", waiting)) + "]}");
        });
    }

    private static byte[] frame(int type, byte[] payload, byte[] payload2) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(type);
            out.writeInt(payload.length);
            out.write(payload);
            out.writeInt(payload2.length);
            out.write(payload2);
            return bytes.toByteArray();
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    private static BackendServer.Response text(String s) {
        return new BackendServer.Response(200, "text/plain", s.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }
}
