// Stand-in for the ad config server: answers the ad layer's POSTs to /ad/init (union init rows),
// /ad/src (a unit's ad sources) and /ad/report (display and click reports, recorded) with JSON.
// Run: java -cp target/classes adserver.AdConfigServer [port]  (loopback only; default 8866).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdConfigServer {
    /** Rows of /ad/init: one per ad network, with its init parameters. */
    public volatile String initRows = "[" + row("csj-init", "\"AppId\":\"5001121\",\"supportMultiProcess\":\"1\","
            + "\"allowShowNotify\":\"1\",\"isCanUseLocation\":\"0\"") + "]";
    /** Rows of /ad/src by unit id, tried by the app in order. */
    public final Map<String, String> sources = new ConcurrentHashMap<>();
    /** The reports received, as "type srcid". */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final HttpServer server;

    public AdConfigServer(int port) throws IOException {
        sources.put("YOUR_SPLASH_UNIT_ID", "[" + row("csj-splash", "\"UnitId\":\"887000001\",\"timeout\":\"4000\"") + "]");
        sources.put("YOUR_BANNER_UNIT_ID", "[" + row("csj-banner", "\"UnitId\":\"946000001\",\"width\":\"320\",\"height\":\"50\"") + "]");
        sources.put("YOUR_INTERSTITIAL_AD_UNIT_ID", "[" + row("csj-interstitial", "\"UnitId\":\"946000002\",\"orientation\":\"1\"") + "]");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ad/", this::handle);
        server.start();
    }

    /** One ad source of the csj union with the given params (JSON members). */
    public static String row(String id, String params) {
        return "{\"id\":\"" + id + "\",\"unionid\":\"csjplatform\",\"params\":{" + params + "}}";
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String answer;
        int status = 200;
        if (path.equals("/ad/init")) {
            answer = "{\"ret\":0,\"msg\":\"ok\",\"newUser\":true,\"globalConfig\":{},\"rows\":" + initRows + "}";
        } else if (path.equals("/ad/src")) {
            String rows = sources.get(String.valueOf(field(body, "unitid")));
            answer = rows == null ? "{\"ret\":1,\"msg\":\"unknown unit\"}" : "{\"ret\":0,\"msg\":\"ok\",\"rows\":" + rows + "}";
        } else if (path.equals("/ad/report")) {
            reports.add(field(body, "type") + " " + field(body, "srcid"));
            System.out.println("report " + field(body, "type") + " " + field(body, "srcid"));
            answer = "{\"ret\":0}";
        } else {
            status = 404;
            answer = "{\"ret\":404,\"msg\":\"not found\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static void main(String[] args) throws IOException {
        AdConfigServer adConfigServer = new AdConfigServer(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("Ad config server at " + adConfigServer.url());
    }
}
