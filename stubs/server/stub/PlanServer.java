// Stand-in for the app's server (the upapp web service and the app-update service), which can't be
// had here: it serves the same calls on this machine from a plain data file, on the JDK's HTTP server.
// Run: java stubs/server/stub/PlanServer.java PORT stubs/server/data.txt
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlanServer {
    static final int PAGE_SIZE = 10;
    final List<String[]> users = new ArrayList<>(), news = new ArrayList<>(), slides = new ArrayList<>();
    final List<String> pictures = new ArrayList<>();
    String[] version;
    final byte[] picture;

    PlanServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("user")) users.add(f);
            if (f[0].equals("news")) news.add(f);
            if (f[0].equals("slide")) slides.add(f);
            if (f[0].equals("version")) version = f;
        }
        for (String[] n : news) pictures.add(n[4]);
        for (String[] s : slides) pictures.add(s[1]);
        pictures.add("/NewsImages/image/zg1.png");
        picture = Files.readAllBytes(data.resolveSibling("picture.png"));
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        final PlanServer plan = new PlanServer(Paths.get(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                plan.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("serving on http://127.0.0.1:" + server.getAddress().getPort());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> in = form(ex.getRequestURI().getRawQuery());
        in.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (path.equals("/upapp/web/webMain.aspx")) {
            String action = in.getOrDefault("paramValue", "");
            if (action.equals("login")) {
                for (String[] u : users) {
                    if (u[1].equals(in.get("phone")) && u[2].equals(in.get("pwd"))) {
                        send(ex, 200, "application/json", "{\"success\":true,\"data\":{\"name\":" + q(u[3])
                                + ",\"msg\":" + q(UUID.randomUUID().toString()) + "}}");
                        return;
                    }
                }
                send(ex, 200, "application/json", "{\"success\":false}");
            } else if (action.equals("getLocalNews")) {
                int from = (Integer.parseInt(in.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
                List<String> rows = new ArrayList<>();
                for (String[] n : news.subList(Math.min(from, news.size()), Math.min(from + PAGE_SIZE, news.size()))) {
                    rows.add("{\"id\":" + q(n[1]) + ",\"F_title\":" + q(n[2]) + ",\"F_issueTime\":" + q(n[3])
                            + ",\"F_newsImage\":" + q(n[4]) + "}");
                }
                send(ex, 200, "application/json", "{\"success\":true,\"data\":[" + String.join(",", rows) + "]}");
            } else if (action.equals("getSlidImage")) {
                List<String> rows = new ArrayList<>();
                for (String[] s : slides) {
                    rows.add("{\"F_newsImage\":" + q(s[1]) + ",\"F_Url\":" + q(s[2]) + ",\"F_title\":" + q(s[3]) + "}");
                }
                send(ex, 200, "application/json", "{\"success\":true,\"data\":[" + String.join(",", rows) + "]}");
            } else {
                send(ex, 404, "text/plain", "unknown paramValue");
            }
        } else if (path.equals("/upapp/view/FrmShowNews.aspx")) {
            for (String[] n : news) {
                if (n[1].equals(in.get("id"))) {
                    send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + n[2] + "</h1><p>" + n[3]
                            + "</p><img src=\"" + n[4] + "\"></body></html>");
                    return;
                }
            }
            send(ex, 404, "text/plain", "no such news");
        } else if (path.equals("/ManagApp/AppUpdate/GetAppUpdateHtml")) {
            boolean old = older(in.getOrDefault("curVersion", ""), version[1]);
            String url = old ? q("http://" + ex.getRequestHeaders().getFirst("Host") + version[2]) : "null";
            send(ex, 200, "application/json", "{\"Success\":true,\"Data\":{\"HTMLUrl\":" + url
                    + ",\"IsMustUpdate\":" + Boolean.parseBoolean(version[3]) + "}}");
        } else if (path.equals(version[2])) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>五溪规划 " + version[1] + "</h1></body></html>");
        } else if (pictures.contains(path)) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, picture.length);
            ex.getResponseBody().write(picture);
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    /** Whether version a (such as 1.0) is older than b, part by part. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int r = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != r) return p < r;
        }
        return false;
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
