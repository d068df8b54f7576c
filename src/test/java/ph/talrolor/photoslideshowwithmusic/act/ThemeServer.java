/*
 * Builds a folder of theme zips under themes/<category>/<name>.zip, serves it with ApiServer and
 * points AppConfig.baseUrl at that server, so the app under test downloads its themes from it.
 * Each zip holds the PYTHON_JSON manifest, three solid grey 160x240 PNGs and one AAC clip. ffmpeg
 * makes that clip once, and every later zip in the same JVM reuses it. Build it before the screen
 * loads and call stop() when done.
 */
package ph.talrolor.photoslideshowwithmusic.act;

import apiserver.ApiServer;
import app.state.AppConfig;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/** A folder served by the API stand-in: themes of three photo slots each, made here; AppConfig.baseUrl points at it. */
final class ThemeServer {
    /**
     * Manifest written into every theme: three 160x240 image slots each looped for 1 s, the
     * audio.m4a input, a 3 s duration, and a filter graph that scales the three pictures and
     * concatenates them into one yuv420p stream. The one-letter keys are written as they stand.
     */
    static final String PYTHON_JSON = "{\"images\":["
            + slot(1) + "," + slot(2) + "," + slot(3) + "],"
            + "\"static_inputs\":[{\"name\":\"audio.m4a\",\"prefix\":[\"-i\"],\"postfix\":[]}],"
            + "\"video\":{\"duration\":\"3\"},\"e\":[],"
            + "\"m\":[\"-filter_complex\",\"[0:v]scale=160:240,setsar=1[a];[1:v]scale=160:240,setsar=1[b];"
            + "[2:v]scale=160:240,setsar=1[c];[a][b][c]concat=n=3:v=1:a=0,format=yuv420p[v]\",\"-map\",\"[v]\"],"
            + "\"r\":[\"-map\",\"3:a\"],\"i\":[\"-map\",\"5:a\"],\"n\":[],\"g\":[],"
            + "\"c\":[\"-c:v\",\"libx264\",\"-preset\",\"ultrafast\"],\"o\":[],\"d\":[\"-t\",\"3\"],\"s\":[\"-shortest\"]}";

    final File root;
    final ApiServer server;

    private static String slot(int n) {
        return "{\"name\":\"" + n + ".png\",\"w\":160,\"h\":240,\"prefix\":[\"-loop\",\"1\",\"-t\",\"1\",\"-i\"],\"postfix\":[]}";
    }

    /** themes/&lt;category&gt;/&lt;name&gt;.zip for each "category/name" given. */
    ThemeServer(File root, String... themes) throws Exception {
        this.root = root;
        for (String theme : themes) {
            // Each entry must contain a slash: "Love/HeartB" gives category Love and zip
            // HeartB.zip. Without a slash parts[1] does not exist and the constructor throws.
            String[] parts = theme.split("/");
            File dir = new File(root, "themes/" + parts[0]);
            dir.mkdirs();
            writeZip(new File(dir, parts[1] + ".zip"), parts[1]);
        }
        // The server starts only after every zip is on disk, and baseUrl can be set only once
        // start() has returned the port that goes into it.
        server = new ApiServer(root, 0);
        AppConfig.baseUrl = "http://127.0.0.1:" + server.start() + "/";
    }

    /**
     * Shared by all zips in this JVM so ffmpeg runs once. ffmpeg must be on the PATH, and a
     * non-zero exit aborts with IOException.
     */
    private static byte[] audio;

    static void writeZip(File zip, String name) throws Exception {
        if (audio == null) {
            File file = File.createTempFile("audio", ".m4a");
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=3", "-c:a", "aac", file.getPath()).inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("ffmpeg");
            audio = Files.readAllBytes(file.toPath());
            file.delete();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            put(out, name + "/python.json", PYTHON_JSON.getBytes(StandardCharsets.UTF_8));
            // Slot n is filled with 0x404040 times n, which gives 0x404040, 0x808080 and 0xC0C0C0
            // for slots 1 to 3, with the alpha byte set.
            for (int n = 1; n <= 3; n++) put(out, name + "/" + n + ".png", png(0xFF000000 | (0x404040 * n)));
            put(out, name + "/audio.m4a", audio);
        }
    }

    static byte[] png(int rgb) throws IOException {
        // TYPE_INT_RGB keeps no alpha, so only the colour bits of rgb reach the file.
        BufferedImage image = new BufferedImage(160, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 160; x++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream out, String name, byte[] data) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(data);
        out.closeEntry();
    }

    /**
     * AppConfig.baseUrl still points at the stopped server until the next ThemeServer replaces it.
     */
    void stop() {
        server.stop();
    }
}
