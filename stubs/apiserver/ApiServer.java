package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's API server (AppConfig.baseUrl): answers its calls from what lies in a folder.
 *   themes/&lt;Category&gt;/&lt;Theme&gt;.zip   a theme (entries &lt;Theme&gt;/python.json and its files), with
 *   themes/&lt;Category&gt;/&lt;Theme&gt;.mp4 its preview and &lt;Theme&gt;.png|.jpg its thumbnail (both optional);
 *   themes/&lt;Category&gt;.png|.jpg  the category icon (optional); music/&lt;Song&gt;.mp3 the online songs;
 *   app.json  the "check" object of the app-info answer (optional); privacy.html  the privacy policy;
 *   devices.txt  where each device report is appended as one line.
 * Calls: api/categories, api/themes?cat_id=&amp;page=, api/songs, api/appinfo?package=, api/device (POST),
 * files/&lt;path in the folder&gt;, privacy.html. Start: apiserver.ApiServer &lt;folder&gt; [port, default 8080].
 */
public final class ApiServer {
    public static final int PAGE_SIZE = 10;
    private final File root;
    private final HttpServer server;

    public ApiServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts serving; returns the port. */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new ApiServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080).start();
        System.out.println("API server on http://127.0.0.1:" + port + "/ serving " + args[0]);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String served = path.startsWith("/files/") ? path.substring(7) : path.equals("/privacy.html") ? "privacy.html" : null;
            if (served != null) {
                File file = new File(root, served).getCanonicalFile();
                if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
                }
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("error", false);
            answer.addProperty("message", "ok");
            switch (path) {
                case "/api/categories": answer.add("category", categories(base)); break;
                case "/api/themes": answer.add("themes", themes(base, query)); break;
                case "/api/songs": songs(base, answer); break;
                case "/api/appinfo":
                    File app = new File(root, "app.json");
                    if (app.isFile()) {
                        answer.add("check", JsonParser.parseString(Files.readString(app.toPath())));
                    } else {
                        answer.addProperty("error", true);
                        answer.addProperty("message", "no app info");
                    }
                    break;
                case "/api/device":
                    byte[] report = ex.getRequestBody().readAllBytes();
                    synchronized (this) {
                        Files.writeString(new File(root, "devices.txt").toPath(), new String(report, StandardCharsets.UTF_8) + "\n",
                                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                    }
                    break;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** "All" (id 0), then each folder under themes/ by name, numbered from 1. */
    private JsonArray categories(String base) {
        JsonArray list = new JsonArray();
        list.add(category("0", "All", ""));
        List<File> dirs = categoryDirs();
        for (int i = 0; i < dirs.size(); i++) {
            File icon = sibling(dirs.get(i), ".png", ".jpg");
            list.add(category(String.valueOf(i + 1), dirs.get(i).getName(), icon == null ? "" : url(base, icon)));
        }
        return list;
    }

    private static JsonObject category(String id, String name, String imageUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("image_url", imageUrl);
        return o;
    }

    /** One page of the themes of category cat_id (0: of all categories). */
    private JsonArray themes(String base, Map<String, String> query) throws IOException {
        int categoryId = Integer.parseInt(query.getOrDefault("cat_id", "0"));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        List<File> dirs = categoryDirs();
        List<File> zips = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < dirs.size(); i++) {
            if (categoryId != 0 && categoryId != i + 1) continue;
            for (File zip : sorted(dirs.get(i).listFiles((d, n) -> n.endsWith(".zip")))) {
                zips.add(zip);
                ids.add(i + 1);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(zips.size(), page * PAGE_SIZE); i++) {
            File zip = zips.get(i);
            String name = zip.getName().substring(0, zip.getName().length() - 4);
            File thumb = sibling(new File(zip.getParentFile(), name), ".png", ".jpg");
            BufferedImage image = thumb == null ? null : ImageIO.read(thumb);
            JsonObject o = new JsonObject();
            o.addProperty("id", ids.get(i) + "-" + name);
            o.addProperty("cat_id", String.valueOf(ids.get(i)));
            o.addProperty("title", name);
            o.addProperty("thumb_url", thumb == null ? "" : url(base, thumb));
            o.addProperty("video_url", url(base, new File(zip.getParentFile(), name + ".mp4")));
            o.addProperty("width", image == null ? 720 : image.getWidth());
            o.addProperty("height", image == null ? 1280 : image.getHeight());
            o.addProperty("zip_url", url(base, zip));
            o.addProperty("zip", zip.getName());
            o.addProperty("is_new", "0");
            o.addProperty("is_hot", "0");
            list.add(o);
        }
        return list;
    }

    /** The songs under music/: name and "mm:ss" length (read by ffprobe), and the folder's URL as "path". */
    private void songs(String base, JsonObject answer) throws IOException, InterruptedException {
        JsonArray musics = new JsonArray();
        for (File mp3 : sorted(new File(root, "music").listFiles((d, n) -> n.endsWith(".mp3")))) {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", mp3.getPath()).start();
            String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            probe.waitFor();
            long seconds = out.isEmpty() ? 0 : Math.round(Double.parseDouble(out));
            JsonObject o = new JsonObject();
            o.addProperty("music", mp3.getName().substring(0, mp3.getName().length() - 4));
            o.addProperty("duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
            musics.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("musics", musics);
        answer.add("Data", data);
        answer.addProperty("path", base + "files/music");
    }

    private List<File> categoryDirs() {
        return sorted(new File(root, "themes").listFiles(File::isDirectory));
    }

    private static List<File> sorted(File[] files) {
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        list.sort(null);
        return list;
    }

    private static File sibling(File withoutExtension, String... extensions) {
        for (String extension : extensions) {
            File f = new File(withoutExtension.getPath() + extension);
            if (f.isFile()) return f;
        }
        return null;
    }

    private String url(String base, File file) {
        String relative = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        try {
            return base + "files/" + new URI(null, null, relative, null).getRawPath();
        } catch (Exception e) {
            throw new IllegalArgumentException(relative, e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".zip") ? "application/zip" : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".mp3") ? "audio/mpeg"
                : n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".json") ? "application/json" : n.endsWith(".html") ? "text/html" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
