/*
 * Stand-in for the SDK server (login, login check, order, events, statistics and the session), a
 * sign-in and billing server that is not rebuilt; see README. A plain HTTP server on 127.0.0.1 at
 * the port of SERVER_URL in assets/AileCSdkConfig.ini. It checks what it is sent and answers from
 * it: {"code":1,"data":{...}} or {"code":0,"msg":"..."}; the session's answers are arrays of
 * messages.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {
    public static final int PORT = 18631;

    /** Every request as "path?body", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** What the login answers carry: the H5 speed config and the notice (JSON, or null). */
    public volatile String speedConfig = "{\"status\":1,\"min\":0.5,\"max\":3}";
    public volatile String notice;
    /** When set, logins are refused with this message. */
    public volatile String refuseLoginWith;
    /** The session's server version, whether it answers heartbeats, and what its poll hands out. */
    public volatile String sessionVersion = "20220901";
    public volatile boolean answerHeartbeats = true;
    public final Queue<String> sessionMessages = new ConcurrentLinkedQueue<>();

    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    private int orders;

    public SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = read(exchange.getRequestBody());
                String path = exchange.getRequestURI().getPath();
                requests.add(path + "?" + body);
                String answer;
                try {
                    answer = answer(path, form(body)).toString();
                } catch (Exception e) {
                    answer = "{\"code\":0,\"msg\":\"" + e + "\"}";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
    }

    public SdkServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Object answer(String path, Map<String, String> in) throws Exception {
        switch (path) {
            case "/login": {
                String openId = in.get("openId"), token = in.get("token");
                if (isEmpty(openId) || isEmpty(token)) {
                    return fail("登录参数缺失：openId和token不能为空");
                }
                if (refuseLoginWith != null) {
                    return fail(refuseLoginWith);
                }
                String issued = md5(in.get("pid") + openId + token + in.get("loginTime"));
                tokens.add(issued);
                JSONObject data = new JSONObject().put("token", issued).put("username", openId);
                data.put("h5SpeedConfig", speedConfig == null ? null : new JSONObject(speedConfig));
                data.put("notice", notice == null ? null : new JSONObject(notice));
                return ok(data);
            }
            case "/checkLogin":
                return tokens.contains(in.get("token")) ? ok(new JSONObject()) : fail("token无效");
            case "/createOrder": {
                if (!tokens.contains(in.get("token"))) {
                    return fail("未登录");
                }
                if (isEmpty(in.get("amount")) || Double.parseDouble(in.get("amount")) <= 0 || isEmpty(in.get("productName"))) {
                    return fail("订单参数错误");
                }
                return ok(new JSONObject().put("orderid", in.get("pid") + "-" + (++orders)));
            }
            case "/session/connect":
                return new JSONArray().put(new JSONObject().put("status", 4).put("version", sessionVersion));
            case "/session/heartbeat":
                return answerHeartbeats ? new JSONArray().put(new JSONObject().put("status", 106)) : new JSONArray();
            case "/session/poll": {
                JSONArray messages = new JSONArray();
                for (String m; (m = sessionMessages.poll()) != null; ) {
                    messages.put(new JSONObject(m));
                }
                return messages;
            }
            default:
                return ok(new JSONObject());
        }
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("code", 1).put("data", data);
    }

    private static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("code", 0).put("msg", msg);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
