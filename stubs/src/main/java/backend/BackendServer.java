// Stand-in for the app's backend (not available): a small HTTP server with its own state and RSA key pair.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's GET requests under /api/ from its in-memory state: devices and their tokens,
 * phone users and the SMS codes it issued (printed on the console in place of an SMS), app
 * lists, reported positions. Each answer is the envelope {Data, R, Sign}: Data is Base64 of the
 * JSON payload XORed with the bytes of the random key R, Sign is SHA256withRSA over the payload.
 * Refusals are HTTP 4xx with a text. Nobody is ever made a paying VIP here.
 */
public class BackendServer {

    /** The key pair's private half as Base64 PKCS#8, and the public half as Base64 X.509. */
    public static String[] newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            Base64.Encoder b64 = Base64.getEncoder();
            return new String[]{b64.encodeToString(pair.getPrivate().getEncoded()),
                    b64.encodeToString(pair.getPublic().getEncoded())};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final PrivateKey privateKey;
    private final String publicKey;
    private final PrivateKey foreignKey;
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    private final Map<String, String> tokenToDevice = new ConcurrentHashMap<>();
    private final Map<String, String> deviceToToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, PhoneUser> phoneUsers = new ConcurrentHashMap<>();
    private final Map<String, String> deviceToPhone = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> vipInfos = new ConcurrentHashMap<>();
    private final List<String> positions = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> appLists = new ConcurrentHashMap<>();
    private volatile int splashAdSwitch = 1;
    private volatile boolean signWithForeignKey;

    private static class PhoneUser {
        String password;
        boolean loggedInBefore;
    }

    /** keyPair as given by newKeyPair(). */
    public BackendServer(String[] keyPair) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(keyPair[0])));
            publicKey = keyPair[1];
            foreignKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(newKeyPair()[0])));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int type = 1; type <= 3; type++) {
            appLists.put(type, new CopyOnWriteArrayList<Map<String, Object>>());
        }
    }

    /** Listens on 127.0.0.1 at the port (0 picks a free one). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        System.out.println("[backend] listening on " + getBaseUrl());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            System.out.println("[backend] stopped");
        }
    }

    public int getPort() {
        return port;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public String getPublicKey() {
        return publicKey;
    }

    // ---- state the runs and tests give or read ----

    /** Adds an app to list 1 (preset), 2 (toolbox) or 3 (hot). */
    public void addApp(int type, String name, String packageName, String packageUrl, int autoInstall) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("AppName", name);
        app.put("PackageName", packageName);
        app.put("PackageUrl", packageUrl);
        app.put("IsAutoInstall", autoInstall);
        app.put("AppType", type);
        appLists.get(type).add(app);
    }

    public void setSplashAdSwitch(int value) {
        splashAdSwitch = value;
    }

    /** Signs the next answers with a key the app does not know (a forged answer). */
    public void setSignWithForeignKey(boolean value) {
        signWithForeignKey = value;
    }

    /** The VIP state the tests give a device id or phone number (unpaid when none is given). */
    public void putVipInfo(String deviceOrPhone, Map<String, Object> vipInfo) {
        vipInfos.put(deviceOrPhone, vipInfo);
    }

    public String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public List<String> getPositions() {
        return Collections.unmodifiableList(positions);
    }

    /** The paths asked for, in order. */
    public List<String> getRequests() {
        return Collections.unmodifiableList(requests);
    }

    public String getTokenOfDevice(String deviceId) {
        return deviceToToken.get(deviceId);
    }

    // ---- files (APKs) it serves under /files/ ----

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Serves the bytes at /files/NAME from now on; returns that URL. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return getBaseUrl() + "/files/" + name;
    }

    /** The URL a file of that name is (or would be) served at. */
    public String fileUrl(String name) {
        return getBaseUrl() + "/files/" + name;
    }

    private boolean sendFile(HttpExchange exchange, String path) throws IOException {
        if (!path.startsWith("/files/")) {
            return false;
        }
        byte[] bytes = files.get(path.substring(7));
        if (bytes == null) {
            send(exchange, 404, "没有这个文件");
            return true;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(200, -1);
            return true;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    // ---- requests ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            requests.add(path);
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + q.keySet());
            if (sendFile(exchange, path)) {
                return;
            }
            if (!path.startsWith("/api/")) {
                send(exchange, 404, "未知地址");
                return;
            }
            Object answer = answer(path.substring(5), q);
            byte[] body = envelope(gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Refusal r) {
            send(exchange, r.status, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "服务器错误");
        }
    }

    private Object answer(String api, Map<String, String> q) {
        switch (api) {
            case "Device/Login":
                return deviceLogin(q);
            case "VerifyCode/SendSMSVerifyCode":
                return sendSms(q);
            case "User/Login":
                return phoneLogin(q);
            case "Device/DeviceRefreshInfo":
                return refreshInfo(q);
            case "Position/Index":
                device(q);
                positions.add(q.get("Position"));
                return new LinkedHashMap<String, Object>();
            case "ConfigPreApp/GetPreSetList":
                return list("PreSetList", 1, q);
            case "ConfigPreApp/GetToolBoxAppList":
                return list("ToolBoxAppList", 2, q);
            case "ConfigPreApp/GetHotAppList":
                return list("HotAppList", 3, q);
            case "ConfigPropsStickers/GetPropsStickersList":
                device(q);
                return Collections.singletonMap("PropsStickersList", new ArrayList<Object>());
            case "ConfigTemplate/GetTemplateList":
                device(q);
                return Collections.singletonMap("TemplateList", new ArrayList<Object>());
            default:
                throw new Refusal(404, "未知接口");
        }
    }

    private Map<String, Object> deviceLogin(Map<String, String> q) {
        String deviceId = q.get("DeviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            throw new Refusal(400, "缺少设备号");
        }
        String token = deviceToToken.get(deviceId);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            deviceToToken.put(deviceId, token);
            tokenToDevice.put(token, deviceId);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("Token", token);
        user.put("DeviceId", deviceId);
        user.put("FAQLink", getBaseUrl() + "/h5/faq.html");
        user.put("FAQOtherLink", getBaseUrl() + "/h5/faq_other.html");
        user.put("PayUrl", getBaseUrl() + "/h5/pay.html");
        user.put("IsShowcsjAd", splashAdSwitch);
        user.put("VipInfo", vipOf(deviceId));
        List<Map<String, Object>> menu = new ArrayList<>();
        Map<String, Object> help = new LinkedHashMap<>();
        help.put("MenuName", "帮助");
        help.put("MenuUrl", getBaseUrl() + "/h5/faq.html");
        menu.add(help);
        user.put("SDKMenuInfo", menu);
        return user;
    }

    private Map<String, Object> sendSms(Map<String, String> q) {
        String phone = q.get("MobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal(400, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": code " + code);
        return new LinkedHashMap<String, Object>();
    }

    private Map<String, Object> phoneLogin(Map<String, String> q) {
        String device = device(q);
        String phone = q.get("MobilePhone");
        PhoneUser user = phone == null ? null : phoneUsers.get(phone);
        if ("true".equals(q.get("IsPasswordLogin"))) {
            if (user == null || user.password == null || !user.password.equals(q.get("Password"))) {
                throw new Refusal(403, "账号或密码错误");
            }
        } else {
            String code = phone == null ? null : smsCodes.get(phone);
            if (code == null || !code.equals(q.get("ValidateCode"))) {
                throw new Refusal(403, "验证码错误");
            }
            smsCodes.remove(phone);
            if (user == null) {
                user = new PhoneUser();
                phoneUsers.put(phone, user);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("MobilePhone", phone);
        info.put("IsFirstTrial", user.loggedInBefore ? 0 : 1);
        info.put("VipInfo", vipOf(phone));
        user.loggedInBefore = true;
        deviceToPhone.put(device, phone);
        return info;
    }

    private Map<String, Object> list(String field, int type, Map<String, String> q) {
        device(q);
        return Collections.singletonMap(field, new ArrayList<>(appLists.get(type)));
    }

    /** The VIP state of the phone user logged in on the token's device, else of the device. */
    private Map<String, Object> refreshInfo(Map<String, String> q) {
        String device = device(q);
        String phone = deviceToPhone.get(device);
        return vipOf(phone != null ? phone : device);
    }

    private Map<String, Object> vipOf(String deviceOrPhone) {
        Map<String, Object> vip = vipInfos.get(deviceOrPhone);
        if (vip != null) {
            return vip;
        }
        vip = new LinkedHashMap<>();
        vip.put("IsVip", 0);
        vip.put("VIPExpireTimeSecond", 0);
        vip.put("TrialExpireTimeSecond", 0);
        return vip;
    }

    /** The device of the request's token; refused when the token is unknown. */
    private String device(Map<String, String> q) {
        String device = q.get("Token") == null ? null : tokenToDevice.get(q.get("Token"));
        if (device == null) {
            throw new Refusal(401, "请先登录");
        }
        return device;
    }

    // ---- encoding ----

    /** The envelope of a payload; non-ASCII text goes as \\u escapes, so the payload is ASCII. */
    public String envelope(String json) throws Exception {
        StringBuilder ascii = new StringBuilder();
        for (char c : json.toCharArray()) {
            if (c < 128) {
                ascii.append(c);
            } else {
                ascii.append(String.format("\\u%04x", (int) c));
            }
        }
        byte[] payload = ascii.toString().getBytes(StandardCharsets.UTF_8);
        String r = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        byte[] key = r.getBytes(StandardCharsets.UTF_8);
        byte[] data = payload.clone();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signWithForeignKey ? foreignKey : privateKey);
        signature.update(payload);
        Map<String, String> envelope = new LinkedHashMap<>();
        envelope.put("Data", Base64.getEncoder().encodeToString(data));
        envelope.put("R", r);
        envelope.put("Sign", Base64.getEncoder().encodeToString(signature.sign()));
        return gson.toJson(envelope);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Runs the stand-in on its own: port as the first argument (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(newKeyPair());
        server.addApp(1, "微信", "com.tencent.mm", "", 0);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] public key " + server.getPublicKey());
    }
}
