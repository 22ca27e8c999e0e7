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
 * phone users and the SMS codes it issued (valid for a while, printed on the console in place of
 * an SMS), app lists, reported positions. Each answer is the envelope {Data, R, Sign}: Data is Base64 of the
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
    private final Map<String, Long> smsExpiry = new ConcurrentHashMap<>();
    private volatile long smsCodeLifeMillis = 5 * 60 * 1000L;
    private final Map<String, PhoneUser> phoneUsers = new ConcurrentHashMap<>();
    private final Map<String, String> deviceToPhone = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> vipInfos = new ConcurrentHashMap<>();
    private final List<String> positions = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> appLists = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> vipOffers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private volatile int splashAdSwitch = 1;
    private volatile boolean signWithForeignKey;
    private final Map<String, String> phoneToDevice = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> versions = new CopyOnWriteArrayList<>();
    private volatile long heartBeatSeconds = 60;
    private volatile int privacyPolicyVersion = 1;
    /** The beauty features kept for SVIP users. */
    private final List<String> svipBeautyFeatures = new CopyOnWriteArrayList<>(Collections.singletonList("自定义"));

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

    /** Puts a VIP offer on the pay page of a buy type (0 open VIP, 1 renew, 2 upgrade SVIP). */
    public void putVipOffer(String id, int buyType, String name, String price) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("Id", id);
        offer.put("BuyVIPType", buyType);
        offer.put("Name", name);
        offer.put("Price", price);
        vipOffers.put(id, offer);
    }

    /** How long an SMS code stays valid (5 minutes unless a test says otherwise). */
    public void setSmsCodeLifeMillis(long millis) {
        smsCodeLifeMillis = millis;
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

    /** A version the update check may offer (UpdateContent, Version, FileSize, UpdateType, InstallUrl, VersionCode, VersionNum). */
    public void addVersion(Map<String, Object> version) {
        versions.add(version);
    }

    public void setHeartBeatSeconds(long seconds) {
        heartBeatSeconds = seconds;
    }

    public void setPrivacyPolicyVersion(int version) {
        privacyPolicyVersion = version;
    }

    public String getTokenOfDevice(String deviceId) {
        return deviceToToken.get(deviceId);
    }

    // ---- popups: the ads, notice and trial time the device login answer carries ----

    private final List<Map<String, Object>> ads = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> activityAds = new CopyOnWriteArrayList<>();
    private volatile Map<String, Object> notice;
    private volatile long trialSeconds;
    private volatile int trialType;

    /**
     * An ad: AdvertType 1 banner, 2 popup, 3 welcome, 5 new-user, 0 the activity centre's list;
     * JumpType 1 pay page, 2 browser, 3 login or pay. Its picture is /files/TITLE.png.
     */
    public void addAd(int advertType, String title, int jumpType, String jumpUrl) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("AdvertType", advertType);
        ad.put("ResUrl", fileUrl(title + ".png"));
        ad.put("Title", title);
        ad.put("JumpType", jumpType);
        ad.put("JumpUrl", jumpUrl);
        (advertType == 0 ? activityAds : ads).add(ad);
    }

    /** The notice (NoticeType 2 image only, others image and text); null for none. */
    public void setNotice(Integer noticeType, String content, String linkUrl) {
        if (noticeType == null) {
            notice = null;
            return;
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("NoticeType", noticeType);
        n.put("ImageUrl", fileUrl("notice.png"));
        n.put("NoticeContent", content);
        n.put("LinkUrl", linkUrl);
        n.put("Title", "公告");
        notice = n;
    }

    /** Trial time in seconds the login answer tells of: type 1 granted, 2 offered; 0 for none. */
    public void setTrialTime(long seconds, int type) {
        trialSeconds = seconds;
        trialType = type;
    }

    /** No ads, notice or trial time. */
    public void clearPopups() {
        ads.clear();
        activityAds.clear();
        notice = null;
        trialSeconds = 0;
    }

    private void putPopups(Map<String, Object> user) {
        user.put("AdList", new ArrayList<>(ads));
        user.put("ActAdList", new ArrayList<>(activityAds));
        user.put("VIPBuyRotation", new ArrayList<Object>());
        if (notice != null) {
            user.put("Notice", notice);
        }
        user.put("TrialTimeSecond", trialSeconds);
        user.put("TrialType", trialType);
    }

    // ---- files (APKs) it serves under /files/ ----

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Serves the bytes at /files/NAME from now on (the login's beauty key URL is /files/xnkj.key); returns that URL. */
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
        // A ranged GET ("bytes=a-" or "bytes=a-b") gets 206 with that part and its Content-Range.
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean ranged = range != null && range.startsWith("bytes=");
        int from = 0;
        int to = bytes.length - 1;
        if (ranged) {
            String[] bounds = range.substring(6).split("-", 2);
            from = Integer.parseInt(bounds[0].trim());
            if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(bounds[1].trim()));
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(ranged ? 206 : 200, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, to - from + 1);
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
            if (path.startsWith("/h5/")) {
                page(exchange, path.substring(4), q);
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
            case "User/VIPBind":
                return vipBind(q);
            case "Device/DeviceRefreshInfo":
                return refreshInfo(q);
            case "User/CancelAnAccount":
                return cancelAccount(q);
            case "EngineHeartBeat/Index":
                return heartBeat(q);
            case "VersionUpdate/Index":
                return newestVersion(q);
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
        // a device login starts a session of the device alone; a phone login may follow
        deviceToPhone.remove(deviceId);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("Token", token);
        user.put("DeviceId", deviceId);
        user.put("FAQLink", getBaseUrl() + "/h5/faq.html");
        user.put("FAQOtherLink", getBaseUrl() + "/h5/faq_other.html");
        user.put("ContactURL", getBaseUrl() + "/h5/contact.html");
        user.put("PayUrl", getBaseUrl() + "/h5/pay.html");
        user.put("IsShowcsjAd", splashAdSwitch);
        user.put("VipInfo", vipOf(deviceId));
        user.put("EngineHeartBeatIntervalSecond", heartBeatSeconds);
        user.put("FaceunitySDKKeyUrl", getBaseUrl() + "/files/xnkj.key");
        user.put("PrivacyPolicyVersion", privacyPolicyVersion);
        user.put("UserSVIPConfig", Collections.singletonMap("beautyDebug", svipBeautyFeatures));
        List<Map<String, Object>> menu = new ArrayList<>();
        Map<String, Object> help = new LinkedHashMap<>();
        help.put("MenuName", "帮助");
        help.put("MenuUrl", getBaseUrl() + "/h5/faq.html");
        menu.add(help);
        user.put("SDKMenuInfo", menu);
        putPopups(user);
        return user;
    }

    private Map<String, Object> sendSms(Map<String, String> q) {
        String phone = q.get("MobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal(400, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        smsExpiry.put(phone, System.currentTimeMillis() + smsCodeLifeMillis);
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
            if (System.currentTimeMillis() > smsExpiry.remove(phone)) {
                throw new Refusal(403, "验证码已过期，请重新获取");
            }
            if (user == null) {
                user = new PhoneUser();
                phoneUsers.put(phone, user);
            }
            // the app keeps the code it logged in with and sends it as the password on its next start
            user.password = code;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("MobilePhone", phone);
        info.put("IsFirstTrial", user.loggedInBefore ? 0 : 1);
        info.put("VipInfo", vipOf(phone));
        user.loggedInBefore = true;
        deviceToPhone.put(device, phone);
        phoneToDevice.put(phone, device);
        return info;
    }

    /** The VIP state of the session; its account is in use on another device when a later phone login came from there. */
    private Map<String, Object> heartBeat(Map<String, String> q) {
        String device = device(q);
        String phone = deviceToPhone.get(device);
        Map<String, Object> vip = vipOf(phone != null ? phone : device);
        Map<String, Object> beat = new LinkedHashMap<>();
        beat.put("VipInfo", vip);
        beat.put("TrialExpireTimeSecond", vip.get("TrialExpireTimeSecond"));
        beat.put("IsOtherDeviceUse", phone != null && !device.equals(phoneToDevice.get(phone)) ? 1 : 0);
        return beat;
    }

    /** The version with the highest VersionCode, or an empty answer when none is held. */
    private Map<String, Object> newestVersion(Map<String, String> q) {
        device(q);
        Map<String, Object> newest = new LinkedHashMap<>();
        for (Map<String, Object> version : versions) {
            if (newest.isEmpty() || ((Number) version.get("VersionCode")).intValue() > ((Number) newest.get("VersionCode")).intValue()) {
                newest = version;
            }
        }
        return newest;
    }

    /** Moves the paid VIP of the token's device to the phone user logged in on it. */
    private Map<String, Object> vipBind(Map<String, String> q) {
        String device = device(q);
        String phone = deviceToPhone.get(device);
        if (phone == null) {
            throw new Refusal(401, "请先登录手机号");
        }
        Map<String, Object> vip = vipInfos.get(device);
        if (vip == null || !"1".equals(String.valueOf(vip.get("IsVip")))) {
            throw new Refusal(403, "本设备没有可绑定的会员");
        }
        vipInfos.put(phone, vip);
        vipInfos.remove(device);
        return vip;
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

    /** Deletes the phone user logged in on the token's device: its VIP, its kept code, its sessions. */
    private Map<String, Object> cancelAccount(Map<String, String> q) {
        String device = device(q);
        String phone = deviceToPhone.remove(device);
        if (phone == null) {
            throw new Refusal(401, "请先登录手机号");
        }
        phoneUsers.remove(phone);
        vipInfos.remove(phone);
        phoneToDevice.remove(phone);
        deviceToPhone.values().removeIf(phone::equals);
        return new LinkedHashMap<String, Object>();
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

    /** The help pages the device login links to: FAQ (also the help menu), other questions, contact; null for others. */
    private static String helpPage(String page) {
        switch (page) {
            case "faq.html":
                return "<h3>常见问题</h3><p>微信安装后在主页点击进入，美颜在悬浮球中调整。</p>";
            case "faq_other.html":
                return "<h3>其他问题</h3><p>其他问题请通过联系我们反馈。</p>";
            case "contact.html":
                return "<h3>联系我们</h3><p>客服工作时间：每天 9:00-18:00。</p>";
            default:
                return null;
        }
    }

    // ---- pay pages (HTML for the app's web view; the order endpoint answers the page's script in plain JSON) ----

    private void page(HttpExchange exchange, String page, Map<String, String> q) throws IOException {
        String help = helpPage(page);
        if (help != null) {
            sendHtml(exchange, help);
            return;
        }
        if (!page.matches("pay\\.html|order|order_result\\.html|alipay\\.html|wxh5\\.html")) {
            throw new Refusal(404, "未知页面");
        }
        String device = device(q);
        String phone = deviceToPhone.get(device);
        Map<String, Object> vip = vipOf(phone != null ? phone : device);
        String state = "当前状态：" + (Integer.valueOf(1).equals(vip.get("IsVip")) ? "VIP会员" : "未开通VIP");
        String token = q.get("Token");
        switch (page) {
            case "pay.html":
                sendHtml(exchange, payPage(q, token, state));
                return;
            case "order":
                sendJson(exchange, createOrder(q, device, token));
                return;
            case "order_result.html":
                Map<String, Object> order = orders.get(String.valueOf(q.get("UCOrderId")));
                if (order == null || !device.equals(order.get("Device"))) {
                    throw new Refusal(404, "订单不存在");
                }
                sendHtml(exchange, "<h3>订单 " + q.get("UCOrderId") + "：" + order.get("Name")
                        + " " + order.get("Price") + "元</h3><p>支付状态：" + (Boolean.TRUE.equals(order.get("Paid")) ? "已支付" : "未支付") + "</p><p>" + state + "</p>");
                return;
            case "alipay.html":
                sendHtml(exchange, "<p>正在打开支付宝…</p><a id='go' href='alipays://platformapi/startapp?UCOrderId="
                        + q.get("UCOrderId") + "'>打开支付宝</a><script>location.href=document.getElementById('go').href;</script>");
                return;
            case "wxh5.html":
                sendHtml(exchange, "<p>正在打开微信…</p><a id='go' href='weixin://wap/pay?UCOrderId="
                        + q.get("UCOrderId") + "'>打开微信</a><script>location.href=document.getElementById('go').href;</script>");
                return;
            default:
                break;
        }
    }

    private String payPage(Map<String, String> q, String token, String state) {
        String buyType = q.containsKey("BuyVIPType") ? q.get("BuyVIPType") : "0";
        String[] titles = {"开通VIP", "续费VIP", "升级SVIP"};
        int type = "1".equals(buyType) || "2".equals(buyType) ? Integer.parseInt(buyType) : 0;
        StringBuilder html = new StringBuilder("<h3>" + titles[type] + "</h3><p>" + state + "</p><ul>");
        for (Map<String, Object> offer : vipOffers.values()) {
            if (String.valueOf(type).equals(String.valueOf(offer.get("BuyVIPType")))) {
                String id = String.valueOf(offer.get("Id"));
                html.append("<li>").append(offer.get("Name")).append(" ").append(offer.get("Price")).append("元 ")
                        .append("<button onclick=\"buy('").append(id).append("','wx')\">微信支付</button>")
                        .append("<button onclick=\"buy('").append(id).append("','wxh5')\">微信H5支付</button>")
                        .append("<button onclick=\"buy('").append(id).append("','ali')\">支付宝支付</button></li>");
            }
        }
        html.append("</ul><script>function buy(id,type){var x=new XMLHttpRequest();")
                .append("x.open('GET','/h5/order?Token=").append(token).append("&OfferId='+id+'&PayType='+type);")
                .append("x.onload=function(){var o=JSON.parse(x.responseText);")
                .append("if(type=='wx'){JsCallAndroid.wxPay(x.responseText);}")
                .append("else if(type=='wxh5'){JsCallAndroid.wxH5Pay(o.PayUrl);}else{JsCallAndroid.aliPay(o.PayUrl);}};")
                .append("x.send();}</script>");
        return html.toString();
    }

    /** A new unpaid order for an offer; what the page hands to WeChat or to the pay page's app. */
    private Map<String, Object> createOrder(Map<String, String> q, String device, String token) {
        Map<String, Object> offer = vipOffers.get(String.valueOf(q.get("OfferId")));
        if (offer == null) {
            throw new Refusal(404, "套餐不存在");
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Map<String, Object> order = new LinkedHashMap<>(offer);
        order.put("Device", device);
        order.put("Paid", false);
        orders.put(id, order);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("UCOrderId", id);
        answer.put("ResultUrl", getBaseUrl() + "/h5/order_result.html");
        answer.put("PartnerId", "standin");
        answer.put("PrepayId", "wx" + id);
        answer.put("NonceStr", UUID.randomUUID().toString().replace("-", ""));
        answer.put("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        answer.put("Package", "Sign=WXPay");
        answer.put("Sign", Integer.toHexString(answer.toString().hashCode()));
        String page = "ali".equals(q.get("PayType")) ? "alipay.html" : "wxh5.html";
        answer.put("PayUrl", getBaseUrl() + "/h5/" + page + "?Token=" + token + "&UCOrderId=" + id);
        return answer;
    }

    private void sendJson(HttpExchange exchange, Object answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendHtml(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
        server.putVipOffer("vip12", 0, "VIP会员12个月", "198");
        server.putVipOffer("svip12", 2, "SVIP会员12个月", "298");
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] public key " + server.getPublicKey());
    }
}
