// Stand-in for the Ximalaya API server: a JDK HttpServer on 127.0.0.1 that answers GET and POST at
// a path P with the classpath resource xmlyserver/data/P.json, else 404, and prints each request's
// method, path and parameters (query string and form body).
package xmlyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XmlyApiServer {

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private XmlyApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the given port; 0 takes any free one. */
    public static XmlyApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        XmlyApiServer api = new XmlyApiServer(http);
        http.createContext("/", api::answer);
        http.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Each request seen so far, as printed: "METHOD path {params}". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new TreeMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String line = exchange.getRequestMethod() + " " + path + " " + params;
        requests.add(line);
        System.out.println(line);

        byte[] answer = null;
        if (!path.contains("..")) {
            // The reply depends on the path alone: query and form parameters are recorded but
            // never change it, unlike the Ximalaya API, which answers according to them.
            try (InputStream data = XmlyApiServer.class.getResourceAsStream("/xmlyserver/data" + path + ".json")) {
                if (data != null) {
                    answer = data.readAllBytes();
                }
            }
        }
        int status = answer != null ? 200 : 404;
        if (answer == null) {
            answer = ("{\"error_code\":404,\"error_desc\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server alone: optional argument the port (default 8089). */
    public static void main(String[] args) throws IOException {
        XmlyApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Ximalaya API stand-in at " + api.baseUrl()
                + " (point the app at it with -Dximalaya.api.base=" + api.baseUrl() + ")");
    }
}
