// Stand-in for the app's backend, which can't be had: the business API (envelope {code,msg,data}, SESSION cookie),
// the H5 pages, the upload-token host, the Qiniu upload/image host and the zqsign contract service, all on one
// loopback port over an in-memory store seeded from seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final Object NONE = new Object();
    private static final long DAY = 86400000L;

    /** The whole store: one JSONArray per table (see seed.json), plus "config" and "banks". */
    public final JSONObject db;
    private final HttpServer http;
    private final String base;
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>(); // session id -> {userId, merchantId}
    private final Map<String, String> codes = new ConcurrentHashMap<>(), sent = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    private final Map<String, String[]> sms = new ConcurrentHashMap<>(); // sms_id -> {contract no, code}
    private final AtomicLong ids = new AtomicLong(10000);
    private final Random rnd = new Random();
    private PublicKey signKey;
    private String signZqid;

    static final class Err extends RuntimeException {
        final String code;
        Err(String code, String msg) { super(msg); this.code = code; }
    }

    static final class Req {
        JSONObject p = new JSONObject();
        String sid, setCookie;
    }

    // ---------------------------------------------------------------- API for tests and the start

    public static StandInServer start() throws IOException { return new StandInServer(); }

    private StandInServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = JSON.parseObject(seed().replace("{base}", base));
        days(db);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Base URL of every host (API, web pages, upload, images, zqsign), e.g. http://127.0.0.1:41234/ */
    public String url() { return base; }

    public void stop() { http.stop(0); }

    public JSONArray table(String name) { return t(name); }

    public synchronized JSONObject row(String table, String key, Object value) { return one(table, key, value); }

    /** Last verification / SMS code made for a mobile number (login, 4S customer, contract signer). */
    public String lastCode(String mobile) { return sent.get(mobile); }

    /** A stored upload or signature image, by key. */
    public byte[] file(String key) { return files.get(key); }

    /** The zqsign account and its RSA public key (X.509, base64) that sign_val is checked with. */
    public void setSignKey(String zqid, String publicKeyBase64) throws Exception {
        signZqid = zqid;
        signKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(b64(publicKeyBase64)));
    }

    /** Logs a user in without a code (for a start that begins logged in): the User JSON with a new session. */
    public synchronized JSONObject loginUser(String mobile) { return newSession(need(one("users", "mobile", mobile), "用户")); }

    /**
     * The back office (no app screen) moves an order that waits on it to the next step of the app: review 0 -> 5
     * with its loan contract; finance and purchase 15 (20, 50) -> 60, the car in storage and its papers sent; take-car
     * review 80 -> 90 with the car-use contract the customer signs at inspection.
     */
    public synchronized void approve(String orderId) {
        JSONObject o = need(one("orders", "id", orderId), "订单");
        switch (o.getIntValue("orderStatus")) {
            case 0 -> {
                if (one("contracts", "no", o.get("carRentContractNo")) == null) contract("汽车融资租赁合同", o, o.getString("carRentContractNo"));
                o.put("orderStatus", 5);
            }
            case 15, 20, 50 -> {
                o.put("inStorageMsg", obj("id", o.get("orderCarInfoId"), "carVin", String.format("LSVAU2180J2%06d", Long.parseLong(orderId))));
                o.put("sendCarInformationMsg", obj("id", id(), "orderCarInfoId", o.get("orderCarInfoId"), "isHasMsg", 1, "vehicleCopy", 1, "carInvoice", 1,
                        "expressName", "顺丰", "expressNum", "SF" + orderId, "expressPic", new JSONArray(), "otherPic", new JSONArray()));
                o.put("orderStatus", 60);
            }
            case 80 -> {
                o.put("carUseContractNo", "YC" + orderId);
                contract("车辆使用合同", o, "YC" + orderId);
                o.put("orderStatus", 90);
            }
            default -> throw err("订单当前状态不能审核");
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stand-in server at " + start().url());
    }

    private static String seed() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), UTF_8);
        }
        return Files.readString(Path.of("stubs/server/server/seed.json"));
    }

    /** Keys "x@d": n become "x": 10:00 of today + n days (epoch ms). */
    private static void days(Object o) {
        if (o instanceof JSONArray a) a.forEach(StandInServer::days);
        if (!(o instanceof JSONObject j)) return;
        for (String k : new ArrayList<>(j.keySet())) {
            if (k.endsWith("@d")) j.put(k.substring(0, k.length() - 2), today() + 36000000L + (long) (j.getDoubleValue(k) * DAY));
            else days(j.get(k));
        }
        j.keySet().removeIf(k -> k.endsWith("@d"));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Req q = new Req();
            q.p.putAll(form(ex.getRequestURI().getRawQuery()));
            if (ct.contains("json") && JSON.parse(new String(body, UTF_8)) instanceof JSONObject j) q.p.putAll(j);
            if (ct.contains("x-www-form-urlencoded")) q.p.putAll(form(new String(body, UTF_8)));
            for (String c : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String kv : c.split(";")) if (kv.trim().startsWith("SESSION=")) q.sid = kv.trim().substring(8);
            if (q.sid == null) q.sid = q.p.getString(q.p.containsKey("sessionId") ? "sessionId" : "token");
            synchronized (this) {
                if (path.isEmpty() && ex.getRequestMethod().equals("POST")) qiniu(ex, ct, body, "");
                else if (path.matches("(mkblk|bput|mkfile)/.*")) qiniu(ex, ct, body, path);
                else if (path.equals("v1/query")) {
                    // Qiniu's region query answers with the upload hosts for the access key and
                    // bucket it is asked about, but this stub reads neither parameter: every host
                    // it names, http and https, is this same loopback server.
                    String h = base.substring(0, base.length() - 1);
                    send(ex, 200, "application/json", obj("ttl", 86400, "http", obj("up", List.of(h, h, "-H up.stand-in " + h)), "https", obj("up", List.of(h))).toJSONString());
                }
                else if (path.equals("upload/getToken.do")) send(ex, 200, "application/json", obj("error", "0", "message", "成功", "data", token()).toJSONString());
                else if (path.matches("appShowView|appSignContract|v2/5/sms(/.*)?")) send(ex, 200, "application/json", zq(path, q.p).toJSONString());
                else if (path.matches("(app|doc|car)/.*")) {
                    Object r = h5(path, q);
                    if (r instanceof String s) send(ex, 200, "text/html;charset=UTF-8", s);
                    else send(ex, 200, "application/json;charset=UTF-8", envelope("200", "成功", r));
                } else {
                    Object r;
                    try { r = api(path, q); } catch (Err e) { r = e; }
                    if (r instanceof Err e) send(ex, 200, "application/json;charset=UTF-8", envelope(e.code, e.getMessage(), null));
                    else if (r != NONE) {
                        if (q.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + q.setCookie + "; Path=/");
                        send(ex, 200, "application/json;charset=UTF-8", envelope("200", "成功", r));
                    } else serveFile(ex, path);
                }
            }
        } catch (Err e) {
            send(ex, 200, "application/json;charset=UTF-8", envelope(e.code, e.getMessage(), null));
        } catch (Throwable e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", envelope("500", "服务器错误：" + e, null));
        }
    }

    private static String envelope(String code, String msg, Object data) {
        return "{\"code\":\"" + code + "\",\"msg\":" + JSON.toJSONString(msg) + ",\"data\":" + JSON.toJSONString(data) + "}";
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] bb ? bb : body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    private static JSONObject form(String s) {
        JSONObject o = new JSONObject();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) o.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return o;
    }

    // ---------------------------------------------------------------- store helpers

    private JSONArray t(String n) {
        JSONArray a = db.getJSONArray(n);
        if (a == null) db.put(n, a = new JSONArray());
        return a;
    }

    private Stream<JSONObject> all(String n) { return t(n).stream().map(o -> (JSONObject) o); }

    private Stream<JSONObject> all(String n, String k, Object v) { return all(n).filter(o -> eq(o.get(k), v)); }

    private JSONObject one(String n, String k, Object v) { return all(n, k, v).findFirst().orElse(null); }

    private static boolean eq(Object a, Object b) { return a != null && b != null && a.toString().equals(b.toString()); }

    private static boolean blank(Object s) { return s == null || s.toString().trim().isEmpty(); }

    private static Err err(String msg) { return new Err("500", msg); }

    private static JSONObject need(JSONObject o, String what) {
        if (o == null) throw err(what + "不存在");
        return o;
    }

    private String id() { return String.valueOf(ids.incrementAndGet()); }

    private static long now() { return System.currentTimeMillis(); }

    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (src.containsKey(k)) o.put(k, src.get(k));
        return o;
    }

    /** Image fields arrive as JSON strings holding an array; they are kept (and answered) as arrays. */
    private static JSONObject norm(JSONObject a) {
        for (Map.Entry<String, Object> e : a.entrySet())
            if (e.getValue() instanceof String s && s.startsWith("[")) {
                try { e.setValue(JSON.parseArray(s)); } catch (RuntimeException ignored) { }
            }
        return a;
    }

    private static double num(JSONObject a, String k) {
        try { return Double.parseDouble(a.getString(k).trim()); } catch (RuntimeException e) { return 0; }
    }

    private static String money(double d) { return String.format("%.2f", d); }

    private static Comparator<JSONObject> desc(String k) { return Comparator.comparingLong((JSONObject o) -> o.getLongValue(k)).reversed(); }

    private static List<?> slice(List<?> l, JSONObject a) {
        if (!a.containsKey("pageSize")) return l;
        int n = a.getIntValue("pageNo"), s = a.getIntValue("pageSize");
        return l.subList(Math.min(n * s, l.size()), Math.min(n * s + s, l.size()));
    }

    private static JSONObject page(List<?> l, JSONObject a) { return obj("list", slice(l, a), "count", l.size()); }

    private String code(String mobile) {
        String c = String.valueOf(100000 + rnd.nextInt(900000));
        codes.put(mobile, c);
        sent.put(mobile, c);
        System.out.println("[stand-in server] code for " + mobile + ": " + c);
        return c;
    }

    private static String mobile(JSONObject a, String k) {
        String m = a.getString(k);
        if (m == null || !m.matches("1\\d{10}")) throw err("请输入正确的手机号");
        return m;
    }

    // ---------------------------------------------------------------- sessions and users

    private JSONObject me(Req q) {
        String[] s = q.sid == null ? null : sessions.get(q.sid);
        if (s == null) throw new Err("201", "登录已失效，请重新登录");
        return one("users", "id", s[0]);
    }

    private Stream<JSONObject> emps(JSONObject u) { return all("employees", "userId", u.get("id")).filter(e -> e.getIntValue("isDisabled") != 2); }

    private JSONObject emp(Req q) {
        JSONObject u = me(q);
        String[] s = sessions.get(q.sid);
        JSONObject e = emps(u).filter(x -> s[1] == null || eq(x.get("merchantId"), s[1])).findFirst().orElseThrow(() -> err("当前账号不是商户员工"));
        s[1] = e.getString("merchantId");
        return e;
    }

    private JSONObject merchant(Req q) { return one("merchants", "id", emp(q).get("merchantId")); }

    private JSONObject commercial(Req q) {
        JSONObject c = one("commercials", "userId", me(q).get("id"));
        if (c == null) throw err("当前账号不是车商");
        return c;
    }

    private JSONObject newSession(JSONObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, new String[]{u.getString("id"), null});
        return userJson(u, sid);
    }

    private JSONObject userJson(JSONObject u, String sid) {
        JSONObject r = obj("id", u.get("id"), "sessionId", sid, "mobile", u.get("mobile"), "name", u.get("name"), "brandList", new JSONArray());
        String[] s = sessions.get(sid);
        JSONObject e = emps(u).filter(x -> s[1] == null || eq(x.get("merchantId"), s[1])).findFirst().orElse(null);
        if (e != null) {
            JSONObject m = one("merchants", "id", s[1] = e.getString("merchantId"));
            r.put("merchantMsg", obj("id", m.get("id"), "userId", u.get("id"), "userName", e.get("name"), "token", sid, "type", e.get("type"),
                    "agentLevel", m.get("agentLevel"), "shortName", m.get("shortName"), "merchantBusiness", business(m)));
        }
        JSONObject c = one("commercials", "userId", u.get("id"));
        if (c != null) r.put("commercialMsg", obj("id", c.get("id"), "name", c.get("name")));
        return r;
    }

    private List<JSONObject> business(JSONObject m) {
        return m.getJSONArray("business").stream().map(b -> one("businesses", "businessId", b)).collect(Collectors.toList());
    }

    private String userName(Object uid) {
        JSONObject u = one("users", "id", uid);
        return u == null ? null : u.getString("name");
    }

    // ---------------------------------------------------------------- 4S (merchant) orders

    private static Stream<JSONObject> tasks(JSONObject o) { return o.getJSONArray("tasks").stream().map(x -> (JSONObject) x); }

    private static boolean open(JSONObject t) { int s = t.getIntValue("status"); return s == 1 || s == 4; }

    private static int state4s(JSONObject o) {
        return o.getBooleanValue("closed") ? 4 : tasks(o).allMatch(t -> t.getIntValue("status") == 2) ? 3 : 1;
    }

    private static boolean mine(JSONObject o, Object uid) { return state4s(o) == 1 && tasks(o).anyMatch(t -> open(t) && eq(t.get("userId"), uid)); }

    private static boolean unassigned(JSONObject o) {
        return state4s(o) == 1 && tasks(o).anyMatch(t -> open(t) && t.getIntValue("fromType") == 1 && t.get("userId") == null);
    }

    private Stream<JSONObject> filter4s(Req q, int st) {
        JSONObject a = q.p, m = merchant(q);
        Object uid = me(q).get("id"), own = a.get("orderOwnerId");
        String qs = a.getString("queryStr");
        int ot = a.getIntValue("orderType");
        long s = a.getLongValue("startTime"), e = a.getLongValue("endTime");
        return all("orders4s", "merchantId", m.get("id"))
                .filter(o -> blank(qs) || (o.getString("customerName") + o.getString("customerPhone")).contains(qs))
                .filter(o -> ot == 0 || o.getIntValue("orderType") == ot)
                .filter(o -> o.getLongValue("createdAt") >= s && (e == 0 || o.getLongValue("createdAt") < e + DAY)) // endTime: that whole day
                .filter(o -> own == null || eq(o.get("ownerId"), own) || tasks(o).anyMatch(x -> eq(x.get("userId"), own)))
                .filter(o -> st == 1 ? mine(o, uid) : st == 2 ? state4s(o) == 1 && !unassigned(o) : st != 3 || unassigned(o))
                .sorted(desc("createdAt"));
    }

    private String businessName(Object id) {
        JSONObject b = one("businesses", "businessId", id);
        return b == null ? "" : b.getString("businessName");
    }

    private String taskUser(JSONObject t) {
        if (t.get("userId") != null) return userName(t.get("userId"));
        return t.get("userName") != null ? t.getString("userName") : t.getIntValue("fromType") == 2 ? "客户" : "未指派";
    }

    private JSONObject order4s(JSONObject o) {
        int st = state4s(o);
        JSONObject p = o.getJSONObject("params");
        JSONArray msgs = new JSONArray();
        if (p.get("carModelName") != null) msgs.add("车型：" + p.get("carModelName"));
        if (p.get("applyAmount") != null) msgs.add("申请金额：" + p.get("applyAmount") + "元");
        msgs.add("进件时间：" + date(o.getLongValue("createdAt")));
        return obj("id", o.get("id"), "orderType", o.get("orderType"), "customerName", o.get("customerName"), "customerPhone", o.get("customerPhone"),
                "businessName", businessName(o.get("orderType")), "orderMsgList", msgs, "status", st, "extendStr", st == 1 ? "" : st == 3 ? "已完成" : "已关闭",
                "tasks", tasks(o).filter(StandInServer::open).map(t -> obj("taskId", t.get("taskId"), "userId", t.get("userId"), "username", taskUser(t),
                        "statusString", t.get("taskName") + (t.getIntValue("status") == 4 ? "·被驳回" : "·进行中"), "subStatus", t.get("status"),
                        "fromType", t.get("fromType"))).collect(Collectors.toList()));
    }

    private JSONObject task(String orderId, int i, String name, int from, int status, Object user, Object url) {
        return obj("taskId", orderId + i, "taskName", name, "fromType", from, "status", status, "userId", user, "urlDetail", url, "h5", "h5".equals(url) ? true : null);
    }

    private JSONObject newOrder4s(Req q, int type) {
        JSONObject a = norm(q.p), u = me(q);
        Object mid = !blank(a.get("merchantId")) ? a.get("merchantId") : blank(a.get("merchartId")) ? null : a.get("merchartId");
        JSONObject m = mid != null ? need(one("merchants", "id", mid), "商家") : merchant(q);
        String name = a.getString("customerName"), phone = a.getString("customerPhone"), idc = a.getString("customerIdCardNum");
        if (blank(name) || blank(phone)) throw err("请填写客户姓名和手机号");
        if (a.containsKey("verificationCode") && !eq(codes.get(phone), a.get("verificationCode"))) throw err("短信验证码错误");
        if (!blank(idc) && all("orders4s").anyMatch(o -> state4s(o) == 1 && eq(o.getJSONObject("params").get("customerIdCardNum"), idc)))
            throw new Err("403", "该客户已有进行中的订单，请勿重复进件");
        codes.remove(phone);
        Object owner = !blank(a.get("merchantEmpId")) ? a.get("merchantEmpId") : !blank(a.get("createOrderUserId")) ? a.get("createOrderUserId") : u.get("id");
        String id = id();
        JSONArray ts = new JSONArray(new ArrayList<>(List.of(task(id, 1, "提交进件资料", 1, 2, owner, null), task(id, 2, "客户授权签字", 2, 1, null, null),
                task(id, 3, "资料审核", 3, 1, null, null), task(id, 4, "视频签约", 1, 1, owner, "isSign"), task(id, 5, "上传提车资料", 1, 1, null, "h5"))));
        ((JSONObject) ts.get(2)).put("userName", "乾坤风控");
        t("orders4s").add(obj("id", id, "orderType", a.containsKey("businessType") ? a.getIntValue("businessType") : type, "merchantId", m.get("id"),
                "ownerId", owner, "customerName", name, "customerPhone", phone, "createdAt", now(), "closed", false, "params", a, "tasks", ts));
        return obj("id", id, "message", "");
    }

    private JSONObject signJson(JSONObject s) { return pick(s, "orderId", "signTime", "signStatus", "auditStatus", "auditComment"); }

    private JSONObject employee(JSONObject e) {
        JSONObject r = (JSONObject) e.clone();
        r.put("orderCount", all("orders4s", "merchantId", e.get("merchantId")).filter(o -> eq(o.get("ownerId"), e.get("userId"))).count());
        return r;
    }

    private JSONObject rates(Object businessType, JSONObject m) {
        return obj("rateProduct", all("rateProducts").filter(r -> businessType == null || eq(r.get("businessType"), businessType))
                .filter(r -> m == null || m.getJSONArray("rateProductIds").contains(r.get("id"))).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- commercial orders

    private Stream<JSONObject> corders(JSONObject c) {
        return all("orders").filter(o -> eq(o.get("commercialId"), c.get("id")) || eq(c.get("id"), parentOf(o.get("commercialId"))));
    }

    private Object parentOf(Object commercialId) {
        JSONObject c = one("commercials", "id", commercialId);
        return c == null ? null : c.get("parentId");
    }

    private JSONObject corder(Req q, Object id) {
        JSONObject c = commercial(q);
        return need(corders(c).filter(o -> eq(o.get("id"), id)).findFirst().orElse(null), "订单");
    }

    private static final String[] SUBS = {"gpsInstallMsg", "insurancePlicyMsg", "completeCarMsg", "sendCarInformationMsg", "checkCarInfoMsg",
            "payTaxLicenseMsg", "inStorageMsg", "applyTakeCarViewMsg", "takeCarApplyMsg", "uploadMsg", "bankCard"};

    private JSONObject sub(JSONObject o, String k) {
        JSONObject s = o.getJSONObject(k);
        if (s == null) o.put(k, s = new JSONObject());
        return s;
    }

    private JSONObject orderOut(JSONObject o) {
        JSONObject g = one("goods", "id", o.get("goodsId")), c = one("commercials", "id", o.get("commercialId"));
        JSONObject r = g == null ? new JSONObject() : pick(g, "goodsName", "salePrice", "downpayments", "downAmount", "paymentFirst", "finalpayment", "paymentSecond", "fee");
        if (g != null) r.put("goodsPhoto", g.get("carImages"));
        if (c != null) r.putAll(obj("commercialName", c.get("name"), "commercialPhone", c.get("phone"), "commercialAddress", c.get("address")));
        r.putAll(o);
        for (String k : SUBS) r.put(k, sub(o, k).clone());
        r.getJSONObject("takeCarApplyMsg").putIfAbsent("ckeckResaultMsg", new JSONObject());
        if (!r.containsKey("customerCheckCArMsg")) r.put("customerCheckCArMsg", new JSONArray());
        if (g != null) r.put("applyTakeCarViewMsg", obj("modleName", g.get("modleName"), "goodsOrderId", o.get("id"),
                "takeCarArea", all("takeCarAreas", "commercialId", o.get("commercialId")).map(x -> obj("takeCarAreaId", x.get("id"),
                        "takeCarAdress", x.get("address"), "mobile", x.get("mobile"))).collect(Collectors.toList()),
                "carColors", g.getJSONArray("carColors").stream().map(x -> obj("carColor", ((JSONObject) x).get("carColor"), "carColorId", ((JSONObject) x).get("id"))).collect(Collectors.toList()),
                "carInColors", List.of(obj("carInColor", "黑色内饰", "carInColorId", "1"), obj("carInColor", "米色内饰", "carInColorId", "2"))));
        boolean[] done = {sub(o, "checkCarInfoMsg").getIntValue("isHasMsg") == 1, sub(o, "gpsInstallMsg").getIntValue("isInstallGps") == 1,
                sub(o, "sendCarInformationMsg").getIntValue("isHasMsg") == 1, sub(o, "payTaxLicenseMsg").getIntValue("isHasMsg") == 1};
        String[] names = {"接车", "安装GPS", "送车资料", "交税上牌"};
        JSONArray subs = new JSONArray();
        for (int i = 0; i < 4; i++) subs.add(obj("statusString", names[i] + (done[i] ? "已完成" : "未完成"), "type", done[i] ? 1 : 0));
        r.put("newSubStatusStrings", subs);
        return r;
    }

    private JSONObject byCarInfo(Req q, Object orderCarInfoId) {
        // the car-info record is the in-storage record: the tax screen sends its id under this name
        return need(corders(commercial(q)).filter(o -> eq(o.get("orderCarInfoId"), orderCarInfoId) || eq(sub(o, "inStorageMsg").get("id"), orderCarInfoId))
                .findFirst().orElse(null), "订单");
    }

    private void status(JSONObject o, String what, int... allowed) {
        if (Arrays.stream(allowed).noneMatch(s -> s == o.getIntValue("orderStatus"))) throw err("订单当前状态不能" + what);
    }

    private boolean signed(Object contractNo) {
        JSONObject c = one("contracts", "no", contractNo);
        return c != null && c.getBooleanValue("signed");
    }

    private JSONObject contract(String name, JSONObject o, String no) {
        JSONObject c = obj("no", no, "userCode", o.get("userCode"), "name", name, "mobile", o.get("customMobile"), "username", o.get("customName"), "pages", 3);
        t("contracts").add(c);
        return c;
    }

    private static boolean luhn(String n) {
        int s = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            s += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return s % 10 == 0;
    }

    // ---------------------------------------------------------------- business endpoints

    private Object api(String p, Req q) {
        JSONObject a = q.p;
        if (p.matches("(b4s|b|goodsOrder|c/goodsOrder)/.*") && !p.matches("b/common/(login|verificationCode)|b/secondCarGoods/list")) me(q);
        return switch (p) {
            case "b/common/verificationCode" -> {
                String m = mobile(a, "mobile");
                if (one("users", "mobile", m) == null) throw err("该手机号未开通账号");
                yield code(m);
            }
            case "b/common/login" -> {
                String m = a.getString("mobile");
                JSONObject u = one("users", "mobile", m);
                if (u == null || !eq(codes.get(m), a.get("captcha"))) throw err("验证码错误");
                codes.remove(m);
                JSONObject r = newSession(u);
                q.setCookie = r.getString("sessionId");
                yield r;
            }
            case "b/common/getBySessionId" -> {
                JSONObject u = me(q);
                Object mid = a.get("merchantId");
                if (mid != null) {
                    if (emps(u).noneMatch(e -> eq(e.get("merchantId"), mid))) throw err("您不是该商家的员工");
                    sessions.get(q.sid)[1] = mid.toString();
                }
                yield userJson(u, q.sid);
            }
            case "goodsOrder/jpushUserRegist" -> {
                t("jpush").removeIf(x -> eq(((JSONObject) x).get("registerId"), a.get("registerId")));
                t("jpush").add(pick(a, "registerId", "fromType", "deviceType", "mobile"));
                yield null;
            }
            // ---- 4S side
            case "b4s/usedCar/order/orderStatistic" -> {
                Object uid = me(q).get("id");
                yield obj("myTaskOrderCount", all("orders4s", "merchantId", merchant(q).get("id")).filter(o -> mine(o, uid)).count(),
                        "unReadAmount", all("messages", "userId", uid).filter(x -> x.getIntValue("isRead") == 0).count());
            }
            case "b4s/merchant/empMerchants" -> emps(me(q)).map(e -> pick(one("merchants", "id", e.get("merchantId")), "id", "name", "shortName", "agentLevel")).collect(Collectors.toList());
            case "b4s/usedCar/order/getPageList" -> page(filter4s(q, a.getIntValue("searchType")).map(this::order4s).collect(Collectors.toList()), a);
            case "b4s/usedCar/order/pageListStatistic" -> obj("assignedOrderCount", filter4s(q, 2).count(), "assignNoOrderCount", filter4s(q, 3).count());
            case "b4s/merchantEmp/getEmpsBaseMsg" -> {
                JSONObject m = a.get("merchantId") != null ? need(one("merchants", "id", a.get("merchantId")), "商家") : merchant(q);
                String qs = a.getString("queryStr");
                yield all("employees", "merchantId", m.get("id")).filter(e -> e.getIntValue("isDisabled") != 2)
                        .filter(e -> blank(qs) || (e.getString("name") + e.getString("phone")).contains(qs))
                        .map(e -> obj("userId", e.get("userId"), "userName", e.get("name"), "text", e.get("name") + "  " + e.get("phone"))).collect(Collectors.toList());
            }
            case "b4s/usedCar/order/assignTask" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                JSONObject tk = need(tasks(o).filter(x -> eq(x.get("taskId"), a.get("taskId"))).findFirst().orElse(null), "任务");
                if (tk.getIntValue("fromType") != 1 || !open(tk)) throw err("任务已结束，不能修改指派人");
                if (all("employees", "merchantId", o.get("merchantId")).noneMatch(e -> eq(e.get("userId"), a.get("assignUserId")) && e.getIntValue("isDisabled") != 2))
                    throw err("该员工不属于本商家");
                tk.put("userId", a.getString("assignUserId"));
                yield null;
            }
            case "b4s/order/orderTasks" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                yield slice(tasks(o).map(x -> obj("taskId", x.get("taskId"), "taskName", x.get("taskName"), "userName", taskUser(x), "fromType", x.get("fromType"),
                        "status", x.get("status"), "urlDetail", x.getBooleanValue("h5") ? base + "app/task?orderId=" + o.get("id") + "&taskId=" + x.get("taskId") + "&token=" + q.sid : x.get("urlDetail"),
                        "urlDetailStr", base + "app/order-data?orderId=" + o.get("id"))).collect(Collectors.toList()), a);
            }
            case "b4s/order/getFlowInfo" -> {
                int ot = a.getIntValue("orderType");
                yield obj("loadType", ot == 1 ? 1 : 2, "flowInfoUrl", ot == 1 ? base + "app/flow?orderType=1" : base + "img/flow/" + ot + ".png");
            }
            case "b4s/order/closeOrder" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                o.put("closed", true);
                tasks(o).filter(StandInServer::open).forEach(x -> x.put("status", 3));
                yield null;
            }
            case "b4s/onlineSign/queue" -> page(all("signs").filter(s -> s.getIntValue("signStatus") == 0)
                    .sorted(Comparator.comparingLong(s -> s.getLongValue("signTime"))).map(this::signJson).collect(Collectors.toList()), a);
            case "b4s/onlineSign/detail" -> {
                JSONObject s = one("signs", "orderId", a.get("orderId"));
                yield s == null ? obj("orderId", a.get("orderId")) : signJson(s);
            }
            case "b4s/onlineSign/apply" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                long tm = a.getLongValue("appointTime");
                if (tm < now()) throw err("请选择当前时间之后的时段");
                if (all("signs").anyMatch(s -> s.getIntValue("signStatus") == 0 && s.getLongValue("signTime") == tm && !eq(s.get("orderId"), o.get("id"))))
                    throw err("该时段已被预约，请选择其他时段");
                JSONObject s = one("signs", "orderId", o.get("id"));
                if (s == null) t("signs").add(s = obj("orderId", o.get("id"), "merchantId", o.get("merchantId")));
                s.putAll(obj("signTime", tm, "signStatus", 0, "auditStatus", 0));
                yield null;
            }
            case "b4s/chedaiOrder/videoSign" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                if (blank(a.get("videoSignComment"))) throw err("请填写签约备注");
                JSONObject s = one("signs", "orderId", o.get("id"));
                if (s == null) t("signs").add(s = obj("orderId", o.get("id"), "merchantId", o.get("merchantId"), "signTime", now()));
                s.putAll(norm(pick(a, "skipVideoSign", "videoSignImg", "videoSignComment")));
                s.putAll(obj("signStatus", 1, "auditStatus", 0));
                tasks(o).filter(x -> "isSign".equals(x.get("urlDetail")) && open(x)).forEach(x -> x.put("status", 2));
                yield null;
            }
            case "b4s/onlineSign/history" -> all("signs", "merchantId", merchant(q).get("id")).sorted(desc("signTime")).map(this::signJson).collect(Collectors.toList());
            case "b4s/usedCar/order/verificationCode" -> code(mobile(a, "mobile"));
            case "b4s/merchant/twoAgents" -> {
                JSONObject m = merchant(q);
                List<JSONObject> l = new ArrayList<>();
                if (a.getIntValue("isNeedFirstAgent") == 1) l.add(m);
                all("merchants", "parentId", m.get("id")).forEach(l::add);
                if (a.getIntValue("isDisabled") == 1) l.removeIf(x -> x.getIntValue("isDisabled") == 2);
                yield slice(l.stream().map(x -> pick(x, "id", "name", "shortName", "agentLevel", "isDisabled")).collect(Collectors.toList()), a);
            }
            case "b4s/merchant/getMerchantBusiness" -> business(need(one("merchants", "id", a.get("merchantId")), "商家"));
            case "b4s/merchantEmp/getCurrentMerchant" -> pick(need(one("merchants", "id", a.get("merchantId")), "商家"), "shortName", "bankCardAccountName", "bankName", "bankCardNum");
            case "b4s/order/newLoanCalculator" -> {
                // repaymentMethod 1: equal instalments; 2: interest paid ahead, principal in equal parts.
                double pr = num(a, "transactionPrice"), r = num(a, "monthlyRate") / 100;
                int n = (int) num(a, "loanPeriod"), y = Math.min(12, n);
                if (pr <= 0 || n <= 0) throw err("请先填写贷款金额和期数");
                double ahead = 0, monthly, interest, left;
                if (a.getIntValue("repaymentMethod") == 2) { ahead = interest = pr * r * n; monthly = pr / n; left = pr - monthly * y; }
                else {
                    double f = Math.pow(1 + r, n), fy = Math.pow(1 + r, y);
                    monthly = r == 0 ? pr / n : pr * r * f / (f - 1);
                    interest = monthly * n - pr;
                    left = r == 0 ? pr - monthly * y : pr * fy - monthly * (fy - 1) / r;
                }
                double ins = num(a, "insuranceFee"), other = num(a, "otherFee");
                yield obj("interestAhead", money(ahead), "monthlyPayment", money(monthly), "deposit", money(pr * num(a, "depositLevel") / 100),
                        "insuranceFee", money(ins), "otherFee", money(other), "finalPaymentOfFirstYear", money(left), "totalFee", money(interest + ins + other));
            }
            case "b4s/order/rateProductConfig" -> rates(a.get("businessType"), a.get("merchantId") != null ? need(one("merchants", "id", a.get("merchantId")), "商家") : merchant(q));
            case "b4s/order/loanCalculatorPage" -> rates(a.get("businessType"), a.get("merchantId") != null ? need(one("merchants", "id", a.get("merchantId")), "商家") : null);
            case "b4s/order/newOrder" -> newOrder4s(q, 1);
            case "b4s/usedCar/order/saveOrder" -> newOrder4s(q, 2);
            case "b4s/corder/saveOrder" -> newOrder4s(q, 3);
            case "b4s/merchant/detail" -> {
                JSONObject m = need(one("merchants", "id", a.get("id")), "商家"), r = (JSONObject) m.clone();
                long month = today() - (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1) * DAY;
                r.put("business", business(m));
                r.put("rateProducts", rates(null, m).get("rateProduct"));
                r.put("orderCount", all("orders4s", "merchantId", m.get("id")).count());
                r.put("monthOrderCount", all("orders4s", "merchantId", m.get("id")).filter(o -> o.getLongValue("createdAt") >= month).count());
                yield r;
            }
            case "b/followLoan/list" -> {
                long d0 = today(), d1 = d0 + DAY;
                List<JSONObject> l = all("follows", "merchantId", merchant(q).get("id")).sorted(Comparator.comparingLong(f -> f.getLongValue("currentRemindTime"))).collect(Collectors.toList());
                Predicate<JSONObject> before = f -> f.getLongValue("currentRemindTime") < d0, after = f -> f.getLongValue("currentRemindTime") >= d1;
                Predicate<JSONObject> sel = switch (a.getIntValue("followListType")) { case 2 -> before; case 4 -> after; default -> before.negate().and(after.negate()); };
                yield obj("count", obj("beforeToday", l.stream().filter(before).count(), "today", l.stream().filter(before.negate().and(after.negate())).count(),
                        "afterToday", l.stream().filter(after).count()), "followLoan", page(l.stream().filter(sel).collect(Collectors.toList()), a));
            }
            case "b4s/merchantEmp/getPageList" -> {
                String qs = a.getString("queryStr");
                yield page(all("employees", "merchantId", merchant(q).get("id")).filter(e -> blank(qs) || (e.getString("name") + e.getString("phone")).contains(qs))
                        .map(this::employee).collect(Collectors.toList()), a);
            }
            case "b4s/merchantEmp/detail" -> employee(need(one("employees", "id", a.get("id")), "员工"));
            case "b4s/merchantEmp/getEmpTypes" -> t("empTypes");
            case "b4s/merchantEmp/save" -> {
                norm(a);
                JSONObject m = merchant(q);
                if (emp(q).getIntValue("type") != 1) throw err("只有管理员可以管理员工");
                String phone = mobile(a, "phone"), name = a.getString("name");
                if (blank(name)) throw err("请输入员工姓名");
                JSONObject e = a.get("id") == null ? null : need(one("employees", "id", a.get("id")), "员工");
                if (all("employees", "merchantId", m.get("id")).anyMatch(x -> eq(x.get("phone"), phone) && (e == null || !eq(x.get("id"), e.get("id")))))
                    throw err("该手机号已是本店员工");
                JSONObject u = one("users", "mobile", phone), x = e;
                if (u == null) t("users").add(u = obj("id", id(), "mobile", phone, "name", name));
                if (x == null) t("employees").add(x = obj("id", id(), "merchantId", m.get("id")));
                x.putAll(pick(a, "name", "phone", "type", "headPortrait", "idCardImg", "idCardNum", "businessCard", "isDisabled"));
                x.put("userId", u.get("id"));
                yield null;
            }
            case "b4s/order/msgList" -> slice(all("messages", "userId", me(q).get("id")).sorted(desc("sendTime")) // data is the page's array
                    .map(x -> obj("id", x.get("id"), "title", x.get("title"), "sendTime", x.get("sendTime"), "isRead", x.get("isRead"), "link", base + "app/notice?id=" + x.get("id")))
                    .collect(Collectors.toList()), a);
            case "b4s/order/readMsg" -> {
                need(all("messages", "userId", me(q).get("id")).filter(x -> eq(x.get("id"), a.get("id"))).findFirst().orElse(null), "消息").put("isRead", 1);
                yield null;
            }
            case "b/goodsCommercial/noticeList/" -> page(all("notices").sorted(desc("sendTime"))
                    .map(x -> obj("id", x.get("id"), "title", x.get("title"), "sendTime", x.get("sendTime"), "isRead", 1, "link", base + "app/notice?id=" + x.get("id")))
                    .collect(Collectors.toList()), a);
            case "b4s/merchant/save" -> {
                JSONObject cur = merchant(q), m = need(one("merchants", "id", a.get("id")), "商家");
                if (!eq(m.get("id"), cur.get("id")) && !eq(m.get("parentId"), cur.get("id"))) throw err("无权修改该商家");
                if (emp(q).getIntValue("type") != 1) throw err("只有管理员可以修改商家信息");
                if (blank(a.get("name"))) throw err("请输入商家名称");
                m.putAll(pick(a, "name", "shortName", "type", "isDisabled", "startBusinessDate", "address", "bankCardAccountName", "bankName", "bankCardNum", "contactPerson", "contactPhone"));
                m.getJSONObject("managerMsg").putAll(obj("phone", a.get("managerPhone"), "name", a.get("managerName"), "idCardNum", a.get("managerIdCardNum")));
                m.put("merchantManagerName", a.get("managerName"));
                yield null;
            }
            // ---- car mall
            case "banner/banners" -> all("banners").map(b -> { JSONObject r = (JSONObject) b.clone(); r.put("goods", one("goods", "id", b.get("goodsId"))); return r; }).collect(Collectors.toList());
            case "goods/hotGoods" -> slice(all("goods").filter(g -> g.getIntValue("isHot") == 1).sorted(Comparator.comparingInt(g -> g.getIntValue("sort"))).collect(Collectors.toList()), a);
            case "b/secondCarGoods/list" -> {
                String n = a.getString("name");
                yield page(all("secondCars").filter(c -> blank(n) || c.getString("name").contains(n)).collect(Collectors.toList()), a);
            }
            case "goods/goodsList" -> {
                String[] sort = {"sort", "downAmount", "paymentFirst", "salePrice"};
                Predicate<JSONObject> range = g -> Stream.of("downAmount", "paymentFirst").allMatch(k -> (a.get(k + "Min") == null || g.getIntValue(k) >= a.getIntValue(k + "Min"))
                        && (a.get(k + "Max") == null || g.getIntValue(k) <= a.getIntValue(k + "Max")));
                yield slice(all("goods").filter(g -> a.get("recommendType") == null || eq(g.get("recommendType"), a.get("recommendType")))
                        .filter(g -> a.get("businessType") == null || eq(g.get("businessType"), a.get("businessType"))).filter(range)
                        .filter(g -> a.get("brandId") == null || all("models", "modleId", g.get("modleId")).anyMatch(m -> eq(one("lines", "lineId", m.get("lineId")).get("brandId"), a.get("brandId"))))
                        .sorted(Comparator.comparingLong(g -> g.getLongValue(sort[Math.min(3, a.getIntValue("sortType"))]))).collect(Collectors.toList()), a);
            }
            case "goods/allBrand" -> {
                String qs = a.getString("queryStr");
                yield slice(all("brands").filter(b -> blank(qs) || b.getString("brandName").contains(qs)).collect(Collectors.toList()), a);
            }
            case "goods/carLines" -> all("lines", "brandId", a.get("brandId")).collect(Collectors.toList());
            case "goods/carModels" -> all("models", "lineId", a.get("lineId")).map(m -> pick(m, "modleId", "modleName", "lineId", "guidePrice")).collect(Collectors.toList());
            case "goods/carModelSalePrice" -> {
                JSONObject m = one("models", "modleId", a.get("modleId"));
                yield m == null ? 0 : m.get("guidePrice");
            }
            case "goods/grabCarColor" -> {
                JSONObject m = one("models", "modleId", a.get("modleId"));
                yield m == null ? new JSONArray() : m.getJSONArray("colors");
            }
            case "b/goods/getCarColors" -> need(one("goods", "id", a.get("goodsId")), "车辆").getJSONArray("carColors");
            case "b/goods/params" -> {
                double pr = num(a, "transactionPrice"), ratio = db.getJSONObject("config").getDoubleValue("loanRatio");
                if (pr <= 0) throw err("请输入正确的成交价");
                yield obj("loanInfo", obj("loanAmount", Math.round(pr * ratio), "loanRatio", ratio));
            }
            // ---- commercial side
            case "b/goodsCommercial/getStatistics" -> {
                List<JSONObject> l = corders(commercial(q)).collect(Collectors.toList());
                Predicate<JSONObject> ready = o -> sub(o, "checkCarInfoMsg").getIntValue("isHasMsg") == 1 && sub(o, "gpsInstallMsg").getIntValue("isInstallGps") == 1
                        && sub(o, "sendCarInformationMsg").getIntValue("isHasMsg") == 1 && sub(o, "payTaxLicenseMsg").getIntValue("isHasMsg") == 1;
                Map<String, Predicate<JSONObject>> f = new LinkedHashMap<>();
                f.put("paymentFirstCount", o -> o.getIntValue("orderStatus") == 10 || o.getIntValue("orderStatus") == 16);
                f.put("installGpsCount", o -> o.getIntValue("orderStatus") == 60 && sub(o, "gpsInstallMsg").getIntValue("isInstallGps") != 1);
                f.put("applyTakeCarCount", o -> o.getIntValue("orderStatus") == 60 && ready.test(o) || o.getIntValue("orderStatus") == 81);
                f.put("takeCarAudittNo", o -> o.getIntValue("orderStatus") == 81); // take-car application turned down
                f.put("uploadTakecarMsgCount", o -> List.of(100, 106, 112).contains(o.getIntValue("orderStatus")));
                f.put("total", o -> true);
                JSONObject r = new JSONObject(true);
                f.forEach((k, v) -> r.put(k, String.valueOf(l.stream().filter(v).count())));
                yield r;
            }
            case "b/goodsOrder/goodsOrderListPage" -> {
                String qs = a.getString("queryStr");
                long s = a.getLongValue("startTime"), e = a.getLongValue("endTime");
                JSONArray st = a.get("orderStatusString") == null ? null : JSON.parseArray(a.getString("orderStatusString"));
                yield page(corders(commercial(q)).filter(o -> a.get("commercialId") == null || eq(o.get("commercialId"), a.get("commercialId")))
                        .filter(o -> blank(qs) || (o.getString("customName") + o.getString("customMobile")).contains(qs))
                        .filter(o -> o.getLongValue("createdAt") >= s && (e == 0 || o.getLongValue("createdAt") <= e))
                        .filter(o -> st == null || st.stream().anyMatch(x -> eq(x, o.get("orderStatus"))))
                        .sorted(desc("createdAt")).map(this::orderOut).collect(Collectors.toList()), a);
            }
            case "b/goodsOrder/goodsOrderDetails" -> orderOut(corder(q, a.get("id")));
            case "goodsOrder/cancelGoodsOrder" -> {
                JSONObject o = corder(q, a.get("id"));
                if (o.getIntValue("orderStatus") > 0) throw err("订单当前状态不能取消");
                o.put("orderStatus", -1);
                yield null;
            }
            case "goodsOrder/commitSign" -> {
                JSONObject o = corder(q, a.get("goodsOrderId"));
                status(o, "签约", 5);
                if (!signed(o.get("carRentContractNo"))) throw err("合同尚未签署完成");
                o.put("orderStatus", 10);
                yield null;
            }
            case "b/goodsOrder/newOrder" -> {
                norm(a);
                JSONObject c = commercial(q), g = need(one("goods", "id", a.get("goodsId")), "车辆");
                JSONObject col = need(g.getJSONArray("carColors").stream().map(x -> (JSONObject) x).filter(x -> eq(x.get("id"), a.get("carColorId"))).findFirst().orElse(null), "车身颜色");
                if (blank(a.get("customName"))) throw err("请输入客户姓名");
                String idc = a.getString("customIDCardNum");
                if (idc == null || !idc.matches("\\d{17}[\\dXx]")) throw err("请输入正确的身份证号");
                mobile(a, "customMobile");
                // a wrong card number is answered in "message" (nothing stored); a card of a bank the bank table lacks
                // can't be checked at once, so the order waits for verification
                String card = a.getString("customBankNum");
                if (card == null || !card.matches("\\d{16,19}") || !luhn(card)) yield obj("isNeedVerification", 0, "message", "银行卡号有误，请核对", "id", a.get("id"));
                int verify = db.getJSONObject("banks").containsKey(card.substring(0, 6)) ? 0 : 1;
                JSONObject o = a.get("id") == null ? null : corder(q, a.get("id"));
                if (all("orders").anyMatch(x -> x != o && eq(x.get("customIDCardNum"), idc) && x.getIntValue("orderStatus") >= 0 && x.getIntValue("orderStatus") < 120))
                    throw new Err("403", "该客户已有进行中的订单，请勿重复进件");
                JSONObject r = o;
                if (r == null) {
                    String id = id();
                    t("orders").add(r = obj("id", id, "commercialId", c.get("id"), "createdAt", now(), "orderCarInfoId", id(), "carRentContractNo", "HT" + id));
                } else status(r, "修改", 0, 1);
                r.putAll(pick(a, "fromType", "goodsId", "customName", "customIDCardNum", "customIDCardPhoto", "customIDCardPhoto1", "customBankNum", "customBankPhoto",
                        "customBankPhoto1", "driversLicensePhoto1", "driversLicensePhoto2", "customMobile", "remark", "lisenceCity", "lisenceSign", "remarkPhoto"));
                r.putAll(obj("orderStatus", 0, "carColor", col.get("carColor"), "carColorPrice", col.get("carColorPrice"), "userCode", "U" + r.get("customMobile"), "isNeedVerification", verify));
                if (one("contracts", "no", r.get("carRentContractNo")) == null) contract("汽车融资租赁合同", r, r.getString("carRentContractNo"));
                yield obj("isNeedVerification", verify, "message", "", "id", r.get("id"));
            }
            case "b/goodsCommercial/getLisenceAreasById" -> t("licenseAreas");
            case "b/goodsOrder/getOrderByVin" -> {
                String vin = a.getString("carVin");
                JSONObject o = corders(commercial(q)).filter(x -> vin != null && vin.equalsIgnoreCase(sub(x, "inStorageMsg").getString("carVin"))).findFirst().orElse(null);
                if (o == null) throw err("未找到该VIN码对应的订单");
                JSONObject g = one("goods", "id", o.get("goodsId"));
                yield obj("id", o.get("id"), "modleName", g == null ? "" : g.get("modleName"), "customName", o.get("customName"), "customIDCardNum", o.get("customIDCardNum"),
                        "customMobile", o.get("customMobile"), "remark", o.get("remark"), "orderCarInfoId", o.get("orderCarInfoId"),
                        "checkCarInfoId", sub(o, "checkCarInfoMsg").get("id"), "isTakeCar", sub(o, "checkCarInfoMsg").getIntValue("isHasMsg"));
            }
            case "b/goodsOrder/takeCar" -> {
                JSONObject o = byCarInfo(q, a.get("orderCarInfoId"));
                status(o, "接车", 60, 81);
                if (!String.valueOf(a.get("carVin")).equalsIgnoreCase(sub(o, "inStorageMsg").getString("carVin"))) throw err("VIN码与入库车辆不符");
                JSONObject s = sub(o, "checkCarInfoMsg");
                s.putAll(norm(pick(a, "orderCarInfoId", "carVin", "carColor", "frontWindShieldCarVinPhoto", "carNameplatePhoto", "checklistPDI", "otherPic", "memo")));
                s.putIfAbsent("id", id());
                s.putAll(obj("isHasMsg", 1, "isFinished", 1));
                yield null;
            }
            case "b/goodsOrder/newInstallGps" -> {
                JSONObject o = corder(q, a.get("goodsOrderId")), s = sub(o, "gpsInstallMsg");
                status(o, "录入GPS", 60, 81);
                s.putAll(norm(pick(a, "gpsAndNameplatePhoto", "gpsInstallPhoto", "remarkPhoto", "remark")));
                s.putIfAbsent("id", id());
                s.put("isInstallGps", 1);
                yield null;
            }
            case "b/goodsOrder/payTaxLicense" -> {
                JSONObject o = byCarInfo(q, a.get("orderCarInfoId")), s = sub(o, "payTaxLicenseMsg");
                status(o, "录入交税上牌", 60, 81);
                if (blank(a.get("licenseNum"))) throw err("请输入车牌号");
                s.putAll(norm(pick(a, "orderCarInfoId", "licenseNum", "purchaseTax", "drivingLicensePhoto", "purchaseTaxPhoto", "propertyRightPhoto", "purchaseTaxExpress", "memo")));
                s.putIfAbsent("id", id());
                s.putAll(obj("isHasMsg", 1, "isFinished", 1));
                yield null;
            }
            case "b/goodsOrder/newApplyTakeCar" -> {
                JSONObject o = corder(q, a.get("goodsOrderId")), s = sub(o, "takeCarApplyMsg");
                status(o, "申请交车", 60, 81);
                if (o.getIntValue("orderStatus") == 60 && !(sub(o, "checkCarInfoMsg").getIntValue("isHasMsg") == 1 && sub(o, "gpsInstallMsg").getIntValue("isInstallGps") == 1
                        && sub(o, "sendCarInformationMsg").getIntValue("isHasMsg") == 1 && sub(o, "payTaxLicenseMsg").getIntValue("isHasMsg") == 1))
                    throw err("接车、GPS、送车资料、交税上牌完成后才能申请交车");
                JSONObject area = need(one("takeCarAreas", "id", a.get("takeCarAreaId")), "交车地点");
                norm(a).remove("goodsOrderId");
                s.putAll(a);
                s.putIfAbsent("id", id());
                s.putAll(obj("takeCarAdress", area.get("address"), "takeCarMobile", area.get("mobile"), "ckeckResaultMsg", new JSONObject()));
                o.put("orderStatus", 80);
                yield null;
            }
            case "b/goodsOrder/newPayMoney" -> {
                JSONObject o = corder(q, a.get("goodsOrderId"));
                status(o, "上传打款凭证", 10, 16);
                norm(a);
                if (a.getJSONArray("antiFraudPhoto") == null || a.getJSONArray("antiFraudPhoto").size() < 3) throw err("请上传至少3张反欺诈照片");
                JSONObject pm = pick(a, "payMoneyImage", "payMoneyRemark"), old = sub(o, "flowInfo").getJSONObject("payMoneyInfo");
                // a proof sent again after a rejection keeps the earlier audit records
                pm.putAll(obj("id", id(), "goodsOrderId", o.get("id"), "payMoney", num(a, "payMoney"), "createdAt", now(), "updatedAt", now(), "action", 0,
                        "financeAuditLogs", old == null || old.get("financeAuditLogs") == null ? new JSONArray() : old.get("financeAuditLogs")));
                o.put("flowInfo", obj("payMoneyInfo", pm));
                o.put("bankCard", obj("isHasMsg", 1, "bankCardNum", String.valueOf(a.get("bankCardNum")).replace(" ", ""), "reservedMobile", a.get("reservedMobile"), "bankCardPhoto", a.get("bankCardPhoto")));
                o.putAll(obj("antiFraudPhoto", a.get("antiFraudPhoto"), "memo", a.get("memo"), "orderStatus", 15));
                yield null;
            }
            case "b/goodsOrder/getCheckAndBankMsgs" -> {
                String n = String.valueOf(a.get("customBankNum"));
                boolean ok = n.matches("\\d{16,19}") && luhn(n);
                String bank = db.getJSONObject("banks").getString(n.length() >= 6 ? n.substring(0, 6) : n);
                yield obj("checkBankCardMsg", obj("status", ok ? 1 : 2, "statusString", ok ? "银行卡校验通过" : "银行卡号有误，请核对"),
                        "bankCardMsg", obj("status", bank != null ? 1 : 2, "statusString", bank != null ? "支持该银行卡" : "暂不支持该银行卡", "bank", bank));
            }
            case "b/goodsOrder/uploadTakeCarMsg" -> {
                JSONObject o = corder(q, a.get("goodsOrderId"));
                status(o, "上传交车资料", 100, 106, 112);
                sub(o, "uploadMsg").putAll(norm(pick(a, "checkCarBilPhoto", "customerAndCarPhoto", "customerAndIdCardPhoto", "firstMonthPayPhoto", "sendStuffsPhoto", "remark")));
                o.put("orderStatus", 110);
                yield null;
            }
            case "b/goodsOrder/getCheckCarInfo" -> {
                JSONObject o = corder(q, a.get("goodsOrderId")), s = sub(o, "takeCarApplyMsg"), g = one("goods", "id", o.get("goodsId"));
                JSONObject r = pick(s, "licenseNum", "carVin", "carColor", "carColorId", "carInColor", "carInColorId", "takeCarTime", "takeCarAdress", "takeCarAreaId", "remark");
                r.putAll(obj("id", s.get("id"), "goodsOrderId", o.get("id"), "goodsName", g == null ? "" : g.get("goodsName"), "userCode", o.get("userCode"),
                        "carUseContractNo", o.get("carUseContractNo"), "drivingLicensePhoto", JSON.toJSONString(sub(o, "payTaxLicenseMsg").get("drivingLicensePhoto")),
                        "propertyRightPhoto", JSON.toJSONString(sub(o, "payTaxLicenseMsg").get("propertyRightPhoto"))));
                yield r;
            }
            case "b/goodsOrder/checkCarInfo" -> {
                JSONObject o = corder(q, a.get("goodsOrderId"));
                status(o, "验车", 90);
                if (!signed(o.get("carUseContractNo"))) throw err("用车合同尚未签署完成");
                o.put("customerCheckCArMsg", a.get("takeCarConfirms"));
                o.put("orderStatus", 100);
                yield null;
            }
            case "b/goodsCommercial/getTakeCarAreas" -> slice(all("takeCarAreas", "commercialId", commercial(q).get("id")).map(x -> pick(x, "id", "address", "mobile")).collect(Collectors.toList()), a);
            case "b/goodsCommercial/newTakeCarArea" -> {
                JSONObject c = commercial(q);
                if (blank(a.get("address")) || blank(a.get("mobile"))) throw err("请填写交车地址和联系电话");
                JSONObject x = a.get("id") == null ? null : need(all("takeCarAreas", "commercialId", c.get("id")).filter(y -> eq(y.get("id"), a.get("id"))).findFirst().orElse(null), "交车地点");
                if (x == null) t("takeCarAreas").add(x = obj("id", id(), "commercialId", c.get("id")));
                x.putAll(pick(a, "address", "mobile"));
                yield null;
            }
            case "goodsOrder/appointToStorePage" -> {
                String qs = a.getString("queryStr");
                yield page(all("books", "commercialId", commercial(q).get("id")).filter(b -> blank(qs) || (b.getString("customName") + b.getString("customMobile")).contains(qs))
                        .map(b -> {
                            JSONObject g = one("goods", "id", b.get("goodsId")), r = (JSONObject) b.clone();
                            if (g != null) r.putAll(obj("goodsName", g.get("goodsName"), "goodsPhoto", g.get("carImages"), "salePrice", g.get("salePrice"),
                                    "downAmount", g.get("downAmount"), "paymentFirst", g.get("paymentFirst")));
                            return r;
                        }).collect(Collectors.toList()), a);
            }
            case "goodsOrder/deleteAppointOrder" -> {
                Object c = commercial(q).get("id");
                if (!t("books").removeIf(b -> eq(((JSONObject) b).get("id"), a.get("id")) && eq(((JSONObject) b).get("commercialId"), c))) throw err("预约不存在");
                yield null;
            }
            case "b/goodsOrder/createOrderCode" -> {
                JSONObject b = need(all("books", "commercialId", commercial(q).get("id")).filter(x -> eq(x.get("id"), a.get("id"))).findFirst().orElse(null), "预约");
                b.put("orderCode", Long.toHexString(rnd.nextLong() & 0xffffffffL));
                yield base + "app/order-code?code=" + b.get("orderCode");
            }
            case "b/intantionGoodsOrder/list" -> page(all("customers", "commercialId", commercial(q).get("id")).sorted(desc("createdAt"))
                    .map(x -> { JSONObject r = (JSONObject) x.clone(); r.put("url", base + "app/intent?id=" + x.get("id")); return r; }).collect(Collectors.toList()), a);
            case "b/intantionGoodsOrder/newOrder" -> {
                JSONObject c = commercial(q);
                String m = mobile(a, "customMobile");
                if (blank(a.get("customName"))) throw err("请输入客户姓名");
                t("customers").add(obj("id", id(), "commercialId", c.get("id"), "customName", a.get("customName"), "customMobile", m, "remark", a.get("remark"), "createdAt", now()));
                yield null;
            }
            case "b/intantionGoodsOrder/cancel" -> {
                Object c = commercial(q).get("id");
                if (!t("customers").removeIf(x -> eq(((JSONObject) x).get("id"), a.get("id")) && eq(((JSONObject) x).get("commercialId"), c))) throw err("客户不存在");
                yield null;
            }
            case "b/goodsCommercial/getTwoAgentPage" -> {
                String qs = a.getString("queryStr");
                yield page(all("commercials", "parentId", commercial(q).get("id")).filter(x -> blank(qs) || (x.getString("name") + x.getString("phone")).contains(qs))
                        .map(x -> {
                            JSONObject r = pick(x, "id", "name", "phone", "address", "isDisable", "realName");
                            r.put("count", all("orders", "commercialId", x.get("id")).count());
                            r.put("successCount", all("orders", "commercialId", x.get("id")).filter(o -> o.getIntValue("orderStatus") >= 120).count());
                            return r;
                        }).collect(Collectors.toList()), a);
            }
            case "b/goodsCommercial/resetIsDisable" -> {
                JSONObject x = need(all("commercials", "parentId", commercial(q).get("id")).filter(y -> eq(y.get("id"), a.get("id"))).findFirst().orElse(null), "代理商");
                x.put("isDisable", a.getIntValue("isDisable"));
                yield null;
            }
            case "b/goodsCommercial/getTwoAgentDetail" -> pick(need(all("commercials", "parentId", commercial(q).get("id")).filter(y -> eq(y.get("id"), a.get("id"))).findFirst().orElse(null), "代理商"),
                    "id", "name", "phone", "address", "type", "managerPhone");
            case "b/goodsCommercial/newTwoAgent" -> {
                JSONObject c = commercial(q);
                mobile(a, "phone");
                if (blank(a.get("name")) || blank(a.get("address"))) throw err("请填写代理商名称和地址");
                JSONObject x = a.get("id") == null ? null : need(all("commercials", "parentId", c.get("id")).filter(y -> eq(y.get("id"), a.get("id"))).findFirst().orElse(null), "代理商");
                if (x == null) t("commercials").add(x = obj("id", id(), "parentId", c.get("id"), "isDisable", 0, "photo", new JSONArray()));
                x.putAll(pick(a, "name", "phone", "address", "managerPhone", "type"));
                yield null;
            }
            case "b/goodsCommercial/updateManager" -> {
                JSONObject c = commercial(q);
                mobile(a, "phone");
                if (blank(a.get("realName"))) throw err("请输入姓名");
                c.putAll(pick(a, "realName", "phone", "address"));
                yield null;
            }
            case "b/goodsCommercial/managerDetail" -> pick(commercial(q), "id", "name", "realName", "phone", "managerMobile", "address", "lat", "lng", "photo", "type");
            case "b/goodsCommercial/getFirstAgent" -> {
                JSONObject c = commercial(q), pa = one("commercials", "id", c.get("parentId"));
                yield pick(pa != null ? pa : c, "name", "phone", "address");
            }
            case "c/goodsOrder/addFeedback" -> {
                if (blank(a.get("content"))) throw err("请输入反馈内容");
                t("feedbacks").add(obj("id", id(), "userId", me(q).get("id"), "content", a.get("content"), "fromType", a.get("fromType"),
                        "image", norm(pick(a, "image")).get("image"), "createdAt", now()));
                yield null;
            }
            case "c/citys/getCitysByLevelType" -> all("cities").filter(x -> a.get("levelType") == null || eq(x.get("levelType"), a.get("levelType")))
                    .map(x -> obj("name", x.get("name"), "pinyin", x.getString("pinyin").substring(0, 1).toUpperCase(), "type", x.get("type"))).collect(Collectors.toList());
            default -> NONE;
        };
    }

    // ---------------------------------------------------------------- H5 pages

    private static final String BRIDGE = "<script>function call(f,p,e){var b=window.WebViewJavascriptBridge;if(b)b.callHandler('callLocalApp',"
            + "JSON.stringify({func:f,param:p,event:e}),function(r){});}function LocalAppTriggerEvent(e){document.getElementById('ev').textContent=JSON.stringify(e);"
            + "var v=e.value||{};for(var k in v){var i=document.getElementsByName(k)[0];if(i)i.value=v[k];}}function showCommentIcon(){}function ShowCommentDialog(){}</script><p id='ev'></p>";

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;"); }

    private static String img(Object urls) {
        if (!(urls instanceof List<?> l)) return "";
        return l.stream().map(u -> "<img width='100%' src='" + esc(u) + "'>").collect(Collectors.joining());
    }

    private static String rows(JSONObject o, String... kv) {
        StringBuilder b = new StringBuilder("<table>");
        for (int i = 0; i < kv.length; i += 2) b.append("<tr><td>").append(kv[i + 1]).append("</td><td>").append(esc(o.get(kv[i]))).append("</td></tr>");
        return b.append("</table>").toString();
    }

    private Object h5(String p, Req q) {
        JSONObject a = q.p;
        switch (p) {
            case "app/task/done" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                JSONObject u = me(q);
                if (emps(u).noneMatch(e -> eq(e.get("merchantId"), o.get("merchantId")))) throw err("您不是该商家的员工");
                JSONObject tk = need(tasks(o).filter(x -> eq(x.get("taskId"), a.get("taskId"))).findFirst().orElse(null), "任务");
                if (tk.getIntValue("fromType") != 1 || !open(tk)) throw err("任务已结束");
                tk.putAll(obj("status", 2, "userId", u.get("id")));
                return null;
            }
            case "app/consumer/submit" -> {
                newOrder4s(q, 7);
                return html("提交成功", "<p>订单已提交。</p><button onclick=\"call('goTaskList')\">返回</button>" + BRIDGE);
            }
            case "app/task" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                JSONObject tk = need(tasks(o).filter(x -> eq(x.get("taskId"), a.get("taskId"))).findFirst().orElse(null), "任务");
                return html(tk.getString("taskName"), rows(o, "customerName", "客户", "customerPhone", "手机号") + (open(tk)
                        ? "<button onclick=\"fetch('/app/task/done?orderId=" + o.get("id") + "&taskId=" + tk.get("taskId") + "&token=" + esc(a.get("token"))
                        + "').then(function(r){return r.json()}).then(function(j){if(j.code=='200')call('goTaskList');else alert(j.msg)})\">完成任务</button>"
                        + "<button onclick=\"call('scanCarVin')\">扫描VIN</button><input name='vin'>" : "<p>任务已结束</p>") + BRIDGE);
            }
            case "app/order-data" -> {
                JSONObject o = need(one("orders4s", "id", a.get("orderId")), "订单");
                StringBuilder b = new StringBuilder("<table>");
                o.getJSONObject("params").forEach((k, v) -> b.append("<tr><td>").append(k).append("</td><td>").append(v instanceof List ? img(v) : esc(v)).append("</td></tr>"));
                return html("订单资料 " + o.get("id"), b + "</table>");
            }
            case "app/b-follow-up-detail" -> {
                JSONObject f = need(one("follows", "followLoanId", a.get("id")), "跟进");
                return html("跟进详情", rows(f, "customerName", "客户", "customerPhone", "手机号", "carModelName", "车型", "licenseNum", "车牌")
                        + "<p>提醒时间：" + date(f.getLongValue("currentRemindTime")) + "</p><button onclick=\"call('goTaskList')\">完成</button>" + BRIDGE);
            }
            case "app/consumer/edit-order" -> {
                StringBuilder b = new StringBuilder("<form method='post' action='/app/consumer/submit?token=" + esc(a.get("token")) + "'>");
                for (String[] f : new String[][]{{"customerName", "客户姓名"}, {"customerPhone", "手机号"}, {"customerIdCardNum", "身份证号"},
                        {"customerBankCardNum", "银行卡号"}, {"applyAmount", "申请金额"}, {"carModelName", "车型"}, {"merchantId", "商家"}, {"merchantEmpId", "销售"}})
                    b.append("<p>").append(f[1]).append("<input name='").append(f[0]).append("'></p>");
                return html("消费分期进件", b + "<input type='submit' value='提交'></form>" + Stream.of("selectCar", "selectmerchant", "selectsales", "scanID", "scanBankCard", "resetLocation")
                        .map(f -> "<button onclick=\"call('" + f + "',null,{nameSpace:'" + f.toUpperCase() + "',value:{}})\">" + f + "</button>").collect(Collectors.joining()) + BRIDGE);
            }
            case "app/notice" -> {
                JSONObject n = one("messages", "id", a.get("id"));
                if (n == null) n = need(one("notices", "id", a.get("id")), "公告");
                return html(esc(n.get("title")), "<p>" + date(n.getLongValue("sendTime")) + "</p><p>" + esc(n.get("content")) + "</p>");
            }
            case "car/detail" -> {
                JSONObject g = need(one("goods", "id", a.get("id")), "车辆");
                return html(esc(g.get("goodsName")), img(g.get("carImages")) + rows(g, "brandAndModelName", "品牌车型", "salePrice", "售价(元)", "downAmount", "首付(元)",
                        "paymentFirst", "月供(元)", "goodsDetails", "说明") + "<p>颜色：" + g.getJSONArray("carColors").stream().map(x -> esc(((JSONObject) x).get("carColor")))
                        .collect(Collectors.joining("、")) + "</p>");
            }
            case "car/used-car-detail" -> {
                JSONObject c = need(one("secondCars", "id", a.get("id")), "车辆");
                return html(esc(c.get("name")), img(c.get("images")) + rows(c.getJSONObject("car"), "cityAddress", "所在城市", "kilometres", "里程(公里)", "price", "价格(元)"));
            }
            case "app/order-code" -> {
                JSONObject b = need(one("books", "orderCode", a.get("code")), "订单码");
                JSONObject g = one("goods", "id", b.get("goodsId"));
                return html("扫码下单", rows(b, "customName", "客户", "customMobile", "手机号") + (g == null ? "" : "<p>" + esc(g.get("goodsName")) + "</p>" + img(g.get("carImages"))));
            }
            case "app/intent" -> {
                JSONObject c = need(one("customers", "id", a.get("id")), "客户");
                return html("意向客户", rows(c, "customName", "客户", "customMobile", "手机号", "remark", "备注"));
            }
            case "app/flow" -> { return html("操作流程示意图", "<img width='100%' src='/img/flow/" + esc(a.get("orderType")) + ".png'>"); }
            case "doc/authorization" -> {
                return html("征信查询授权书", "<p>本人 " + esc(a.get("name")) + "（身份证号 " + esc(a.get("id")) + "）授权乾坤好车及合作金融机构查询本人征信信息，用于本次汽车金融业务审核。</p><p>授权日期："
                        + esc(a.get("date")) + "</p>");
            }
            case "doc/contract" -> { return html("乾坤好车用车合同", "<p>一、车辆交付后由承租人负责日常使用与保管。</p><p>二、承租人按期支付月供，逾期将产生违约金。</p><p>三、合同期满结清款项后车辆过户至承租人名下。</p>"); }
            default -> {
                if (p.startsWith("app/sample/")) return html("拍摄示例", "<img width='100%' src='/img/sample/" + esc(p.substring(11)) + ".png'>");
                JSONObject b = p.equals("app/activity") ? one("banners", "id", a.get("id")) : null;
                return html(b != null ? esc(b.get("title")) : esc(p), b != null ? img(List.of(b.get("url"))) : "");
            }
        }
    }

    // ---------------------------------------------------------------- files and images

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] b = files.get(key);
        if (b == null && key.startsWith("img/")) b = png(key, key.startsWith("img/contract/") ? 600 : 320, key.startsWith("img/contract/") ? 850 : 200);
        if (b == null) { send(ex, 404, "text/plain", "not found"); return; }
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        send(ex, 200, ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : "application/octet-stream", b);
    }

    /** A plain placeholder picture, one solid shape on a solid ground, coloured from its name. */
    private static byte[] png(String name, int w, int h) {
        try {
            BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            Color c = Color.getHSBColor((name.hashCode() & 0xfff) / 4096f, 0.35f, 0.95f);
            g.setColor(c);
            g.fillRect(0, 0, w, h);
            g.setColor(c.darker());
            g.fillRect(w / 8, h / 8, w * 3 / 4, h * 3 / 4);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- upload host (token) and Qiniu storage

    private String token() {
        try {
            long deadline = now() / 1000 + 3600;
            // The token has Qiniu's name:signature:policy shape, but in this stub the name part is
            // the fixed word "standin" rather than an access key, the policy scope is a fixed word
            // rather than a bucket, and the HMAC-SHA1 key is the server's base URL rather than an
            // account secret key.
            String policy = b64url(obj("scope", "stand-in", "deadline", deadline).toJSONString().getBytes(UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base.getBytes(UTF_8), "HmacSHA1"));
            String tk = "standin:" + b64url(mac.doFinal(policy.getBytes(UTF_8))) + ":" + policy;
            tokens.put(tk, deadline * 1000);
            return tk;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Qiniu accepts any unexpired token that is signed with a valid account key, but this stub
     * accepts only a token string it issued itself, found in the tokens map, whose one-hour
     * deadline has not passed. It never recomputes the signature, and a token stays usable for any
     * number of uploads until its deadline.
     */
    private boolean tokenOk(String tk) { return tk != null && tokens.getOrDefault(tk, 0L) > now(); }

    private void qiniu(HttpExchange ex, String ct, byte[] body, String path) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", id());
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        Map<String, byte[]> parts = path.isEmpty() ? multipart(ct, body) : Map.of();
        String tk = path.isEmpty() ? (parts.containsKey("token") ? new String(parts.get("token"), UTF_8) : null) : auth.replaceFirst("^UpToken ", "");
        if (!tokenOk(tk)) { send(ex, 401, "application/json", obj("error", "bad token").toJSONString()); return; }
        String[] s = path.split("/");
        JSONObject r;
        if (path.isEmpty()) {
            byte[] f = parts.get("file");
            if (f == null) { send(ex, 400, "application/json", obj("error", "file is missing").toJSONString()); return; }
            String key = parts.containsKey("key") ? new String(parts.get("key"), UTF_8) : etag(f);
            files.put(key, f);
            r = obj("key", key, "hash", etag(f));
        } else if (s[0].equals("mkblk") || s[0].equals("bput")) {
            // Qiniu's mkblk takes the block size as its path segment, but this stub ignores that
            // segment. A bput is accepted only when its offset segment equals the bytes already
            // held for that ctx.
            String ctx = s[0].equals("mkblk") ? "ctx" + id() : s[1];
            ByteArrayOutputStream b = s[0].equals("mkblk") ? new ByteArrayOutputStream() : blocks.get(ctx);
            if (b == null || s[0].equals("bput") && b.size() != Integer.parseInt(s[2])) { send(ex, 400, "application/json", obj("error", "bad block").toJSONString()); return; }
            b.write(body);
            blocks.put(ctx, b);
            CRC32 crc = new CRC32();
            crc.update(body);
            // This stub always leaves checksum empty and returns no expiry, whereas Qiniu fills
            // both. The crc32 is taken over this chunk alone, and offset is the running size of
            // the block.
            r = obj("ctx", ctx, "checksum", "", "crc32", crc.getValue(), "offset", b.size(), "host", base.substring(0, base.length() - 1));
        } else {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(body, UTF_8).split(",")) all.write(blocks.remove(ctx).toByteArray());
            byte[] f = all.toByteArray();
            if (f.length != Long.parseLong(s[1])) { send(ex, 400, "application/json", obj("error", "size mismatch").toJSONString()); return; }
            String key = etag(f);
            // Of mkfile's optional path parameters, this stub reads only key. Any others Qiniu
            // defines, such as mimeType or fname, are skipped, and with no key the stored name is
            // the file's etag.
            for (int i = 2; i + 1 < s.length; i += 2) if (s[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(s[i + 1]), UTF_8);
            files.put(key, f);
            r = obj("key", key, "hash", etag(f));
        }
        send(ex, 200, "application/json", r.toJSONString());
    }

    private static Map<String, byte[]> multipart(String ct, byte[] body) {
        Map<String, byte[]> m = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return m;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            m.put(n.group(1), (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(ISO_8859_1));
        }
        return m;
    }

    /** Qiniu's content hash: url-safe base64 of 0x16+sha1(data), or 0x96+sha1(sha1 of each 4 MiB block) for larger data. */
    static String etag(byte[] d) {
        try {
            int bs = 4 << 20;
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            if (d.length <= bs) return b64url(concat((byte) 0x16, all.digest(d)));
            for (int i = 0; i < d.length; i += bs) all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(d, i, Math.min(d.length, i + bs))));
            return b64url(concat((byte) 0x96, all.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte b, byte[] rest) {
        byte[] r = new byte[rest.length + 1];
        r[0] = b;
        System.arraycopy(rest, 0, r, 1, rest.length);
        return r;
    }

    private static String b64url(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    private static byte[] b64(String s) { return Base64.getMimeDecoder().decode(s); }

    // ---------------------------------------------------------------- zqsign

    /** sign_val: SHA1withRSA (base64) over "k=v&..." of the other fields sorted by key, as RsaSign makes it. */
    private boolean signOk(JSONObject a) {
        if (signZqid != null && !eq(signZqid, a.get("zqid"))) return false;
        if (signKey == null) return true;
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(signKey);
            s.update(new TreeMap<>(a).entrySet().stream().filter(e -> !e.getKey().equals("sign_val"))
                    .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")).getBytes(UTF_8));
            return s.verify(b64(a.getString("sign_val")));
        } catch (Exception e) {
            return false;
        }
    }

    private JSONObject zq(String path, JSONObject a) {
        if (path.startsWith("v2/5/sms/")) {
            String[] s = sms.get(String.valueOf(a.get("sms_id")));
            boolean ok = s != null && s[0].equals(path.substring(9)) && s[1].equals(a.getString("sms_code"));
            if (ok) { sms.remove(a.getString("sms_id")); one("contracts", "no", s[0]).put("smsVerified", true); }
            return obj("code", ok ? "0" : "1", "msg", ok ? "验证成功" : "验证码错误");
        }
        if (path.equals("v2/5/sms")) {
            JSONObject c = one("contracts", "no", a.get("contract_no"));
            if (c == null || !eq(c.get("userCode"), a.get("signer"))) return obj("code", "1", "msg", "合同不存在");
            String id = UUID.randomUUID().toString();
            sms.put(id, new String[]{c.getString("no"), code(c.getString("mobile"))});
            return obj("code", "0", "msg", "验证码已发送", "sms_id", id);
        }
        if (!signOk(a)) return obj("code", "1001", "msg", "签名验证失败");
        JSONObject c = one("contracts", "no", a.get("no"));
        if (c == null || !eq(c.get("userCode"), a.get("user_code"))) return obj("code", "1002", "msg", "合同不存在");
        if (path.equals("appShowView")) {
            List<String> pages = new ArrayList<>();
            for (int i = 1; i <= c.getIntValue("pages"); i++) pages.add(base + "img/contract/" + c.get("no") + "/" + i + ".png");
            return obj("code", "0", "msg", "成功", "no", c.get("no"), "contract_name", c.get("name"), "user_code", c.get("userCode"), "username", c.get("username"),
                    "generator", db.getJSONObject("config").get("appName"), "generator_time", date(now()), "mobile", c.get("mobile"),
                    "signature_img", Base64.getEncoder().encodeToString(png("stamp" + c.get("no"), 160, 160)), "keyword_page", String.valueOf(pages.size()),
                    "keyword_x", "0.6", "keyword_y", "0.8", "contract_img_path", pages);
        }
        byte[] img;
        try { img = b64(a.getString("sign_image")); } catch (RuntimeException e) { img = new byte[0]; }
        if (img.length == 0) return obj("code", "1003", "msg", "签名图片无效");
        files.put("img/sign/" + c.get("no") + ".png", img);
        c.putAll(obj("signed", true, "signedAt", now(), "signature", pick(a, "signature_page", "signature_x", "signature_y", "mobile_width", "mobile_height",
                "sign_img_width", "sign_img_height"), "signatureUrl", base + "img/sign/" + c.get("no") + ".png"));
        return obj("code", "0", "msg", "签署成功");
    }
}
