package backend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Navigation's endpoints on the back-end stand-in: the image host that traffic-event bubbles load their pictures from
 * (GET /navi/image/NAME serves stubs/backend/data/navi/NAME, 404 when there is none).
 */
public final class NaviEndpoints implements BackendServer.Endpoints {

    static final Path DATA = Paths.get("stubs", "backend", "data", "navi");

    @Override
    public void register(BackendServer server) {
        server.route("/navi/image/*", request -> {
            String name = request.path.substring("/navi/image/".length());
            Path file = DATA.resolve(name).normalize();
            if (name.isEmpty() || !file.startsWith(DATA) || !Files.isRegularFile(file)) {
                return new BackendServer.Response(404, "text/plain", ("no image " + name).getBytes("UTF-8"));
            }
            String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
            return new BackendServer.Response(200, type, Files.readAllBytes(file));
        });
    }
}
