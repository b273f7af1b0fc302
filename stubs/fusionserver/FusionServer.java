// Stand-in for the JH fusion server, a game's server that can't be had here. It listens on
// 127.0.0.1, checks the sign of each signed request with the app's open key, and answers
// {"code":..,"msg":..,"content":{..}}: a fusion uid for each channel account, a new order number
// for each order, and the anti-addiction settings that a test sets. It keeps what arrived.
package fusionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionServer implements HttpHandler {
    private static final String API = "/api/v3/union/";

    private final HttpServer server;
    private final String openKey;
    private final Map<String, String> uids = new HashMap<String, String>();
    private final Map<String, List<Map<String, String>>> arrived = new HashMap<String, List<Map<String, String>>>();
    private int orders = 0;

    /** What check-addiction answers; a test may set them. */
    public volatile int addictionSwitch = 1;
    public volatile long addictionIntervalTime = 60 * 1000;
    public volatile String tip = "";

    private FusionServer(String openKey) throws IOException {
        this.openKey = openKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static FusionServer start(String openKey) throws IOException {
        return new FusionServer(openKey);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The params of each request that arrived for the action ("report-login", "order", ...). */
    public synchronized List<Map<String, String>> received(String action) {
        List<Map<String, String>> list = arrived.get(action);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
    }

    /** Forgets what arrived and sets check-addiction's answer back. */
    public synchronized void reset() {
        arrived.clear();
        addictionSwitch = 1;
        addictionIntervalTime = 60 * 1000;
        tip = "";
    }

    public synchronized String uidOf(String openUserId) {
        return uids.get(openUserId);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(read(exchange.getRequestBody()));
        String action = path.startsWith(API) ? path.substring(API.length()) : path;
        JSONObject content = new JSONObject();
        int code = 0;
        String msg = "ok";
        try {
            synchronized (this) {
                if (!arrived.containsKey(action)) {
                    arrived.put(action, new ArrayList<Map<String, String>>());
                }
                arrived.get(action).add(params);
                if (!action.equals("check-addiction") && !signed(params)) {
                    code = 1001;
                    msg = "sign error";
                } else if (action.equals("report-login")) {
                    String openUserId = params.get("openUserId");
                    if (!uids.containsKey(openUserId)) {
                        uids.put(openUserId, "FU" + (100000 + uids.size()));
                    }
                    content.put("uid", uids.get(openUserId));
                    content.put("userName", params.get("nickName"));
                } else if (action.equals("order")) {
                    orders++;
                    content.put("orderNo", "FO" + System.currentTimeMillis() + orders);
                    content.put("notifyUrl", url() + API + "notify");
                } else if (action.equals("check-addiction")) {
                    content.put("addictionSwitch", addictionSwitch);
                    content.put("addictionIntervalTime", addictionIntervalTime);
                    content.put("tip", tip);
                } else if (!action.equals("init") && !action.equals("device-active") && !action.equals("game-info")) {
                    code = 404;
                    msg = "no such action";
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("code", code);
            reply.put("msg", msg);
            reply.put("content", content);
            send(exchange, reply.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** sign = base64(HmacSHA1(key: openKey + "&", text: the other params sorted, k=v joined by &)). */
    private boolean signed(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<String, String>(params);
        String sign = sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((openKey + "&").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> parse(String body) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
