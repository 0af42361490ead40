package com.calbedor.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Stand-in for the app's server, which can't be had: one small HTTP server on a free port of
 * 127.0.0.1 answering every path the plug-in's servants call. Each answer is computed from the
 * request and the data files in stubs/server (JSON, and the images they name); what the users do
 * (sign-ins, SMS codes, leads, survey choices and skips) is kept in memory and logged. Started by
 * the launcher and by the tests; the setting usergrowth.server points the app at it.
 */
public class StubServer {
    private static StubServer instance;

    private final File dataDir;
    private final HttpServer server;
    private final Random random = new Random();

    private final Map<String, int[]> signIns = new HashMap<>();
    private final Map<String, LocalDate> lastSignInDay = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> leads = new ArrayList<>();
    private final Map<String, String> savedChoices = new HashMap<>();
    private final List<String> skips = new ArrayList<>();

    /** Starts the server once per process and points the app's requests at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer(new File("stubs/server"));
        }
        System.setProperty("usergrowth.server", instance.baseUrl());
        return instance;
    }

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<Map<String, String>> leads() {
        return new ArrayList<>(leads);
    }

    public synchronized String savedChoiceOf(String deviceId) {
        return savedChoices.get(deviceId);
    }

    public synchronized List<String> skippedDevices() {
        return new ArrayList<>(skips);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        try {
            if (path.endsWith(".png")) {
                File image = new File(dataDir, "images/" + new File(path).getName());
                if (image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JSONObject answer;
            synchronized (this) {
                answer = answer(path, params);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/api/acti_copyentry/getconfig":
                return clipboardConfig(p.get("validcontent"));
            case "/grow/api/sign/owner/execute":
                return signIn(p);
            case "/ugapi/api/guide/getNoticeRule":
                return ok(data("notice_rules.json"));
            case "/grow/api/guide/openpush":
                return openPush(p.get("city"));
            case "/grow/api/collect_v2/car/detail":
                return carDetail(p);
            case "/grow/api/collect_v2/code":
                return sendSmsCode(p.get("phone"));
            case "/grow/api/collect_v2/product/submit":
                return submitLead(p);
            case "/ugapi/api/recommendseriesv3/getUserChoosePage":
                return userChoosePage(p.get("deviceid"));
            case "/ugapi/api/recommendseriesv3/saveUserChoose":
                return saveUserChoose(p);
            case "/ugapi/api/recommendseriesv3/skipUserChoosePage":
                skips.add(p.get("deviceid"));
                log("skipUserChoosePage device=" + p.get("deviceid") + " userid=" + p.get("userid"));
                return ok(null);
            default:
                return null;
        }
    }

    private JSONObject clipboardConfig(String token) throws Exception {
        JSONArray activities = data("clipboard.json").getJSONArray("activities");
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activity = activities.getJSONObject(i);
            if (activity.getString("token").equals(token)) {
                JSONObject entryConfig = new JSONObject(activity.toString());
                entryConfig.remove("token");
                return ok(new JSONObject().put("entryConfig", entryConfig));
            }
        }
        return error(102, "口令不存在");
    }

    /** Signs the user (its auth, or the device when logged out) in for today. */
    private JSONObject signIn(Map<String, String> p) throws Exception {
        String auth = p.get("auth");
        String who = auth != null && !auth.isEmpty() ? "user:" + auth : "device:" + p.get("deviceid");
        LocalDate today = LocalDate.now();
        boolean first = !today.equals(lastSignInDay.get(who));
        int[] days = signIns.computeIfAbsent(who, k -> new int[1]);
        if (first) {
            days[0]++;
            lastSignInDay.put(who, today);
        }
        JSONObject config = data("sign_in.json");
        log("sign in " + who + " first today=" + first + " days=" + days[0]);
        return ok(new JSONObject().put("issuccess", first).put("count", days[0])
                .put("picurl", config.getString("picurl")).put("url", config.getString("url"))
                .put("isclosewindow", first ? 0 : 1).put("isshare", config.getInt("isshare")));
    }

    private JSONObject openPush(String city) throws Exception {
        JSONObject push = data("openpush.json");
        JSONObject byCity = push.getJSONObject("byCity");
        JSONObject entity = new JSONObject((byCity.has(city) ? byCity.getJSONObject(city) : push.getJSONObject("default")).toString());
        return ok(entity.put("isshow", true).put("nologindays", push.getInt("nologindays")));
    }

    private JSONObject carDetail(Map<String, String> p) throws Exception {
        JSONObject cars = data("cars.json");
        JSONArray series = cars.getJSONArray("series");
        for (int i = 0; i < series.length(); i++) {
            JSONObject s = series.getJSONObject(i);
            if (!s.getString("seriesid").equals(p.get("seriesid"))) {
                continue;
            }
            JSONArray specs = s.getJSONArray("specs");
            JSONObject spec = specs.getJSONObject(0);
            for (int j = 0; j < specs.length(); j++) {
                if (specs.getJSONObject(j).getString("specid").equals(p.get("specid"))) {
                    spec = specs.getJSONObject(j);
                }
            }
            String city = p.get("cityname") == null ? "" : p.get("cityname");
            int asked = 0;
            for (Map<String, String> lead : leads) {
                if (s.getString("seriesid").equals(lead.get("seriesid"))) {
                    asked++;
                }
            }
            return ok(new JSONObject().put("seriesid", s.getString("seriesid")).put("seriesname", s.getString("seriesname"))
                    .put("specid", spec.getString("specid")).put("specname", spec.getString("specname"))
                    .put("price", spec.getString("price")).put("discount", spec.getString("discount"))
                    .put("group", "已有" + asked + "人询价").put("pay", "指导价" + spec.getString("price") + "万")
                    .put("header", cars.getString("header").replace("{city}", city))
                    .put("message", city + "地区最高优惠" + spec.getString("discount") + "万")
                    .put("button", cars.getString("button").replace("{city}", city))
                    .put("carpic", s.getString("carpic")));
        }
        return error(2001, "没有该车系");
    }

    private JSONObject sendSmsCode(String phone) throws Exception {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return error(10003, "手机号错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
        return ok(null).put("message", "发送成功");
    }

    private JSONObject submitLead(Map<String, String> p) throws Exception {
        String phone = p.get("phone");
        String sent = smsCodes.get(phone);
        if (sent == null) {
            return error(10006, "请输入短信验证码");
        }
        if (!sent.equals(p.get("code"))) {
            return error(10002, "验证码错误");
        }
        smsCodes.remove(phone);
        leads.add(new TreeMap<>(p));
        log("lead kept: phone=" + phone + " city=" + p.get("cityid") + " series=" + p.get("seriesid") + " spec=" + p.get("specid"));
        return ok(null).put("message", "提交成功");
    }

    /** A device that already chose or skipped is not asked again (isshow 0). */
    private JSONObject userChoosePage(String deviceId) throws Exception {
        boolean done = savedChoices.containsKey(deviceId) || skips.contains(deviceId);
        return ok(new JSONObject().put("isshow", done ? 0 : 1).put("list", data("user_choose_pages.json").getJSONArray("pages")));
    }

    private JSONObject saveUserChoose(Map<String, String> p) throws Exception {
        TreeMap<String, String> signed = new TreeMap<>(p);
        String sign = signed.remove("_sign");
        StringBuilder text = new StringBuilder("YOUR_SIGN_KEY");
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(entry.getKey()).append(entry.getValue());
        }
        text.append("YOUR_SIGN_KEY");
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            expected.append(String.format("%02X", b));
        }
        if (!expected.toString().equals(sign)) {
            log("saveUserChoose refused: bad _sign from device=" + p.get("deviceid"));
            return error(10001, "签名错误");
        }
        savedChoices.put(p.get("deviceid"), p.get("choose"));
        log("saveUserChoose device=" + p.get("deviceid") + " userid=" + p.get("userid") + " choose=" + p.get("choose"));
        return ok(null);
    }

    private JSONObject data(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static JSONObject ok(JSONObject result) throws Exception {
        JSONObject answer = new JSONObject().put("returncode", 0).put("message", "");
        return result == null ? answer : answer.put("result", result);
    }

    private static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("returncode", code).put("message", message);
    }

    private static void log(String line) {
        System.out.println("[server] " + line);
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
