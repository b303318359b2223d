package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the H5 page host that the web screens load: serves the pages under
 * stubs/backend/data/web by path ({@code /web/<file>}), with the content type of their extension;
 * a page that does not exist answers 404; the member centre's link (/oil-apollo/oil-app/member-center) points at one.
 */
public final class WebEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.route("/web/*", WebEndpoints::page);
        // the member centre's link: its page on this host, for the city asked about
        server.route("/oil-apollo/oil-app/member-center", request -> BackendServer.Response.json(CoreEndpoints.ok(
                new com.google.gson.JsonPrimitive(server.baseUrl() + "/web/device.html?city="
                        + CoreEndpoints.params(request.query).get("cityId"))).toString()));
    }

    static BackendServer.Response page(BackendServer.Request request) throws IOException {
        String name = request.path.substring("/web/".length());
        if (name.isEmpty() || name.contains("..")) {
            return new BackendServer.Response(400, "text/plain", "bad page".getBytes(StandardCharsets.UTF_8));
        }
        Path file = Paths.get(System.getProperty("backend.data", "stubs/backend/data"), "web", name);
        if (!Files.isRegularFile(file)) {
            return new BackendServer.Response(404, "text/plain", ("no page " + name).getBytes(StandardCharsets.UTF_8));
        }
        return new BackendServer.Response(200, contentType(name), Files.readAllBytes(file));
    }

    static String contentType(String name) {
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".js")) {
            return "application/javascript; charset=utf-8";
        }
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        return "application/octet-stream";
    }
}
