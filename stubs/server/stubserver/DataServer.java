/*
 * Stand-in for the app's data server, which can't be had (see ../shared/server-contract.md).
 * It keeps its data in memory, starts with the seed the contract gives (see Store), and computes
 * every answer from that data and from what the app has sent since. It answers
 *   POST /Interface/BankBoston-app-DataCenter.ashx?Action=NAME  (form-encoded UTF-8 body)
 * with plain UTF-8 text, and serves by GET the three banner PNGs it draws itself
 * (/Upload/banner1.png .. banner3.png) and a generated download (/Upload/YiXianPay3.apk).
 * It binds 127.0.0.1 only.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class DataServer {

    static final String DATA_PATH = "/Interface/BankBoston-app-DataCenter.ashx";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new HashMap<String, String>();

    private DataServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String hostPort = "127.0.0.1:" + server.getAddress().getPort();
        store = new Store(hostPort);

        int[][] colours = { { 0xC6, 0x28, 0x28 }, { 0x15, 0x65, 0xC0 }, { 0x2E, 0x7D, 0x32 } };
        for (int i = 0; i < colours.length; i++) {
            putFile("/Upload/banner" + (i + 1) + ".png", "image/png",
                    solidPng(480, 200, colours[i][0], colours[i][1], colours[i][2]));
        }
        putFile("/Upload/YiXianPay3.apk", "application/vnd.android.package-archive", apk());

        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private int n;
            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "data-server-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", new byte[0]);
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static DataServer start(int port) {
        try {
            return new DataServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the data server on port " + port, e);
        }
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DataServer s = start(port);
        System.out.println("Data server stand-in listening on http://127.0.0.1:" + s.port()
                + DATA_PATH + "?Action=...");
        // the server's dispatcher thread keeps the JVM alive until it is killed
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();

        if (DATA_PATH.equalsIgnoreCase(path)) {
            if (!"POST".equalsIgnoreCase(method) && !"GET".equalsIgnoreCase(method)) {
                send(ex, 405, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> params = new LinkedHashMap<String, String>(query);
            params.putAll(parseForm(new String(readAll(ex.getRequestBody()), UTF8)));
            String action = query.get("Action");
            String answer;
            synchronized (store) {
                answer = store.handle(action, params);
            }
            if (answer == null) {
                send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
            } else {
                send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(UTF8));
            }
            return;
        }

        byte[] file = files.get(path);
        if (file != null && ("GET".equalsIgnoreCase(method) || "HEAD".equalsIgnoreCase(method))) {
            ex.getResponseHeaders().set("Content-Type", fileTypes.get(path));
            if ("HEAD".equalsIgnoreCase(method)) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(file.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                send(ex, 200, fileTypes.get(path), file);
            }
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (body.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (raw == null || raw.length() == 0) return out;
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void putFile(String path, String type, byte[] bytes) {
        files.put(path, bytes);
        fileTypes.put(path, type);
    }

    // ---- generated files -------------------------------------------------------------------

    /** A solid-colour RGB PNG written by hand: signature, IHDR, one IDAT, IEND. */
    static byte[] solidPng(int w, int h, int r, int g, int b) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        byte[] row = new byte[1 + 3 * w];            // filter byte 0, then RGB triples
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) r;
            row[2 + 3 * x] = (byte) g;
            row[3 + 3 * x] = (byte) b;
        }
        for (int y = 0; y < h; y++) raw.write(row);
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(z, new Deflater(Deflater.BEST_COMPRESSION));
        dos.write(raw.toByteArray());
        dos.close();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A });
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[] { 8, 2, 0, 0, 0 });    // 8-bit, truecolour, deflate, no filter, no interlace
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Some bytes to download: a small zip. It is no signed package, so the app refuses to install it. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("README.txt"));
        zip.write("Placeholder download generated by the data server stand-in; not an installable package.\n"
                .getBytes(UTF8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
