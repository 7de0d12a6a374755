// Stand-in for the app's own server (which can't be had here): the JDK's HTTP server on
// 127.0.0.1 with its data in memory (Store, seeded from seed.json). The app reaches it through the
// system property xb.server = "127.0.0.1:<port>" (read in com.renterix.xb.net.AppUrl).
//   POST /beizhuan/minfo/call.action   form fields opttype, jdata (MainApi)
//   POST /v1/app/task/list|click|jifei|close, /v1/app/content/fltaskUrlLog   JSON (TaskApi)
//   GET  /art/<id>.html, /page/<name>.html, /img/<name>.png   pages the app's WebViews load
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class XbServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Store store;
    private final MainApi main;
    private final TaskApi tasks;

    private XbServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        main = new MainApi(store);
        tasks = new TaskApi(store);
        http.createContext("/", this::serve);
        // one thread: requests change the store one at a time
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the port (0: any free port). */
    public static XbServer start(int port) {
        try {
            return new XbServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        XbServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("xb server on http://127.0.0.1:" + server.port()
                + " (start the app with -Dxb.server=127.0.0.1:" + server.port() + ")");
        new CountDownLatch(1).await();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = read(ex.getRequestBody());
            if ("/beizhuan/minfo/call.action".equals(path)) {
                Map<String, String> form = form(ex.getRequestURI().getRawQuery());
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                form.putAll(type.startsWith("multipart/") ? multipart(body, type) : form(body));
                send(ex, 200, "application/json", main.handle(form.get("opttype"), form.get("jdata")));
            } else if (path.startsWith("/v1/")) {
                send(ex, 200, "application/json", tasks.handle(path, body));
            } else if (path.startsWith("/img/")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, PNG.length);
                ex.getResponseBody().write(PNG);
            } else {
                String page = Pages.page(store, path);
                send(ex, page == null ? 404 : 200, "text/html", page == null ? "<h1>404</h1>" : page);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The body as ISO-8859-1 text: each byte one char, so multipart parts can be cut by bytes. */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** Fields of an application/x-www-form-urlencoded text (or a query). */
    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(URLDecoder.decode(utf8(pair.substring(0, eq)), "UTF-8"),
                            URLDecoder.decode(utf8(pair.substring(eq + 1)), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    /** Fields of a multipart/form-data body. */
    private static Map<String, String> multipart(String body, String contentType) {
        Map<String, String> out = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            out.put(part.substring(name + 6, part.indexOf('"', name + 6)), utf8(value));
        }
        return out;
    }
}
