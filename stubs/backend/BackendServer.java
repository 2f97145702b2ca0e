/*
 * Small working replacement for the seller back end (http://www.api.example/), which is not
 * served here. It listens on 127.0.0.1 and serves the absolute URLs that the app sends through
 * the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port). Its starting
 * state is backend-seed.json; every change is kept in memory while it runs. Answers are
 * {"code":0,"data":...} or {"code":1,"message":"..."}.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final List<Integer> NEW_ORDERS = Arrays.asList(1, 12);
    private static final List<Integer> HANDLED_ORDERS = Arrays.asList(3, 4, 6, 13);

    private final HttpServer server;
    private final JSONArray sellers;
    private final JSONArray orders;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            sellers = seed.getJSONArray("sellers");
            orders = seed.getJSONArray("orders");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/supplier/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        synchronized (this) {
            try {
                answer = success(answer(path.substring(path.lastIndexOf('/') + 1), query));
            } catch (Refusal refusal) {
                answer = new JSONObject();
                answer.put("code", 1);
                answer.put("message", refusal.getMessage());
            }
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject success(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }

    private Object answer(String action, Map<String, String> query) throws Refusal {
        switch (action) {
            case "login!login.action":
                return login(query.get("loginName"), query.get("password"));
            case "supplier!serviceStatus.action":
                return seller(query).getIntValue("serviceStatus");
            case "supplier!updateServiceStatus.action": {
                JSONObject seller = seller(query);
                int status = number(query, "serviceStatus");
                if (status != 1 && status != 2) {
                    throw new Refusal("营业状态无效");
                }
                seller.put("serviceStatus", status);
                return status;
            }
            case "supplier!updateTime.action":
                return updateTime(seller(query), query.get("params"));
            case "order!list.action":
                return orderList(seller(query), number(query, "orderStatus"),
                        number(query, "pageNum"), number(query, "pageSize"));
            case "order!updateStatus.action":
                return updateStatus(number(query, "orderId"), number(query, "orderStatus"));
            default:
                throw new Refusal("未知接口");
        }
    }

    private JSONObject login(String loginName, String password) throws Refusal {
        for (int i = 0; i < sellers.size(); i++) {
            JSONObject seller = sellers.getJSONObject(i);
            if (seller.getString("loginName").equals(loginName)) {
                if (!md5(seller.getString("password")).equals(password)) {
                    throw new Refusal("密码错误");
                }
                JSONObject data = new JSONObject();
                data.put("id", seller.getIntValue("id"));
                for (String key : new String[] {"companyName", "sendBeginAm", "sendEndAm",
                        "sendBeginPm", "sendEndPm", "openTimeAm", "openTimePm"}) {
                    data.put(key, seller.getString(key));
                }
                return data;
            }
        }
        throw new Refusal("用户不存在");
    }

    private JSONObject updateTime(JSONObject seller, String params) throws Refusal {
        JSONObject times;
        try {
            times = JSON.parseObject(params);
        } catch (RuntimeException e) {
            times = null;
        }
        if (times == null) {
            throw new Refusal("时间参数无效");
        }
        // The screen's open begin and end are the seller's send times, its reserve the open time.
        String[][] names = {{"openTimeAm", "sendBeginAm"}, {"closeTimeAm", "sendEndAm"},
                {"openTimePm", "sendBeginPm"}, {"closeTimePm", "sendEndPm"},
                {"sendBeginAm", "openTimeAm"}, {"sendBeginPm", "openTimePm"}};
        for (String[] name : names) {
            if (!String.valueOf(times.getString(name[0])).matches("\\d{1,2}:\\d{2}")) {
                throw new Refusal("时间格式错误");
            }
        }
        JSONObject saved = new JSONObject();
        for (String[] name : names) {
            seller.put(name[1], times.getString(name[0]));
            saved.put(name[1], times.getString(name[0]));
        }
        return saved;
    }

    private JSONObject orderList(JSONObject seller, int orderStatus, int pageNum, int pageSize)
            throws Refusal {
        if (pageNum < 1 || pageSize < 1) {
            throw new Refusal("分页参数无效");
        }
        List<Integer> statuses = orderStatus == 1 ? NEW_ORDERS : HANDLED_ORDERS;
        JSONArray matching = new JSONArray();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getIntValue("supplierId") == seller.getIntValue("id")
                    && statuses.contains(order.getIntValue("orderStatus"))) {
                matching.add(order);
            }
        }
        int from = Math.min((pageNum - 1) * pageSize, matching.size());
        JSONObject data = new JSONObject();
        data.put("supplierId", seller.getIntValue("id"));
        data.put("pageSize", pageSize);
        data.put("pageNum", pageNum);
        data.put("orderStatus", orderStatus);
        data.put("orderList", new JSONArray(matching.subList(from, Math.min(from + pageSize, matching.size()))));
        return data;
    }

    private int updateStatus(int orderId, int status) throws Refusal {
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getIntValue("id") == orderId) {
                int current = order.getIntValue("orderStatus");
                if (!(NEW_ORDERS.contains(current) && status == 3) && !(current == 3 && status == 4)) {
                    throw new Refusal("订单状态不能从" + current + "改为" + status);
                }
                order.put("orderStatus", status);
                return status;
            }
        }
        throw new Refusal("订单不存在");
    }

    private JSONObject seller(Map<String, String> query) throws Refusal {
        int id = number(query, "supplierId");
        for (int i = 0; i < sellers.size(); i++) {
            if (sellers.getJSONObject(i).getIntValue("id") == id) {
                return sellers.getJSONObject(i);
            }
        }
        throw new Refusal("商家不存在");
    }

    private static int number(Map<String, String> query, String name) throws Refusal {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            throw new Refusal("参数无效: " + name);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }
}
