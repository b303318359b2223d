package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the Thanos (Weex) bundle server and its CDN. Modules are the dirs under data/thanos/modules, each with
 * a config.json (module code, bundle version, pages) and its page scripts.
 * POST /api/bundle/update (form: modules = {"code": "version held"}, ...): the modules whose version differs, each
 * with the URL of its zip; GET /api/bundle/zip/CODE: the module dir zipped; GET /cf-terminal/...: a page's script by
 * its page path (index.html or index.js).
 */
public final class ThanosEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        server.route("/api/bundle/update", ThanosEndpoints::update);
        server.route("/api/bundle/zip/*", ThanosEndpoints::zip);
        server.route("/cf-terminal/*", ThanosEndpoints::script);
    }

    static File modulesDir() {
        return new File(System.getProperty("backend.data", "stubs/backend/data"), "thanos/modules");
    }

    static JSONObject config(File dir) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(dir, "config.json").toPath()), StandardCharsets.UTF_8));
    }

    static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static BackendServer.Response update(BackendServer.Request request) throws Exception {
        Map<String, String> form = form(request.body);
        if (!"POST".equals(request.method) || form.get("app_key") == null || form.get("app_key").isEmpty()) {
            return BackendServer.Response.json(new JSONObject().put("errno", 400).put("errmsg", "app_key missing").toString());
        }
        JSONObject held = new JSONObject(form.getOrDefault("modules", "{}"));
        String host = request.headers.getOrDefault("x-original-host", "127.0.0.1");
        JSONArray data = new JSONArray();
        File[] dirs = modulesDir().listFiles(File::isDirectory);
        for (File dir : dirs == null ? new File[0] : dirs) {
            JSONObject config = config(dir);
            String version = config.getString("bundleVersion");
            if (!version.equals(held.optString(dir.getName()))) {
                data.put(new JSONObject().put("module_code", dir.getName()).put("bundle_version", version)
                        .put("url", "https://" + host + "/api/bundle/zip/" + dir.getName()));
            }
        }
        String repeatKey = Integer.toHexString((form.get("uid") + "|" + held).hashCode());
        return BackendServer.Response.json(new JSONObject().put("errno", 0).put("errmsg", "")
                .put("repeat_key", repeatKey).put("data", data).toString());
    }

    static BackendServer.Response zip(BackendServer.Request request) throws IOException {
        String code = request.path.substring("/api/bundle/zip/".length());
        File dir = new File(modulesDir(), code);
        if (code.isEmpty() || code.contains("..") || !new File(dir, "config.json").isFile()) {
            return new BackendServer.Response(404, "text/plain", ("no module " + code).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            add(out, dir, "");
        }
        return new BackendServer.Response(200, "application/zip", bytes.toByteArray());
    }

    private static void add(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                add(out, f, prefix + f.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + f.getName()));
                out.write(Files.readAllBytes(f.toPath()));
                out.closeEntry();
            }
        }
    }

    static BackendServer.Response script(BackendServer.Request request) throws Exception {
        String wanted = request.path.replace("/index.html", "/index.js");
        File[] dirs = modulesDir().listFiles(File::isDirectory);
        for (File dir : dirs == null ? new File[0] : dirs) {
            JSONArray urls = config(dir).optJSONArray("urlList");
            for (int i = 0; urls != null && i < urls.length(); i++) {
                JSONObject url = urls.getJSONObject(i);
                String path = URI.create(url.getString("remotePath")).getPath().replace("/index.html", "/index.js");
                File file = new File(dir, url.getString("localPath"));
                if (path.equals(wanted) && file.isFile()) {
                    return new BackendServer.Response(200, "application/javascript; charset=utf-8", Files.readAllBytes(file.toPath()));
                }
            }
        }
        return new BackendServer.Response(404, "text/plain", ("no page " + request.path).getBytes(StandardCharsets.UTF_8));
    }
}
