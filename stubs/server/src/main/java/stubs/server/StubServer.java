/*
 * Stand-in for the station app's API server. The app talks to five hosts (*.example) that share one
 * path space; with the system property {@code station.api} set, the app sends them all here. Every
 * reply is computed from what the app stored or sent, kept in memory: accounts, login codes and
 * tokens, and for each station its parcels, customers, groups, tags, shelves, templates, storage
 * positions, intercept rules, signatures, notifications (a message that can't reach its customer is recorded
 * as failed), customer replies, collection services, messages and settings,
 * its staff and sub-admin accounts with their permissions, and its sub-stations (accounts of their own).
 * Staff and sub-admin accounts log in on their own and work on their station's data, under their own uid.
 * <p>
 * Envelope {"code":200,"msg":"...","data":...}; paged lists {"list":[...],"totalCount":N,"isLastPage":b};
 * code 303 when the {@code token} header is missing or unknown. The request signature is not checked.
 * A path segment written {name} in a route is handed to the handler as the parameter of that name.
 * Verification codes go to the console (there is no SMS gateway) and to {@link #lastCode(String)}.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class StubServer {

    /** A business answer other than success. */
    static final class Reply extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Reply(int code, String msg) {
            this(code, msg, null);
        }

        Reply(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    interface Handler {
        Object handle(Call call) throws Reply;
    }

    /** One request: its parameters (query and JSON/form body together) and the caller. */
    static final class Call {
        final Map<String, Object> p;
        final Object body;
        /** The station's account: the one logged in, or the station a staff account works for. */
        Account account;
        /** The account logged in (a staff account's own), whose uid goes on what it does. */
        Account user;
        Station st;
        /** The device and app version the request headers name (the app sends them with every call). */
        String device = "";
        String version = "";

        Call(Map<String, Object> p, Object body) {
            this.p = p;
            this.body = body;
        }

        String str(String key) {
            Object v = p.get(key);
            return v == null ? "" : v.toString().trim();
        }

        int num(String key, int def) {
            Object v = p.get(key);
            if (v instanceof Number) return ((Number) v).intValue();
            try {
                return v == null || v.toString().isEmpty() ? def : (int) Double.parseDouble(v.toString());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean bool(String key, boolean def) {
            Object v = p.get(key);
            return v == null ? def : v instanceof Boolean ? (Boolean) v : "true".equals(v.toString()) || "1".equals(v.toString());
        }

        /** A list of ids, given as a JSON array or a comma-separated text. */
        List<Integer> ids(String key) {
            Object v = p.get(key);
            List<Integer> ids = new ArrayList<>();
            if (v instanceof Collection) {
                for (Object o : (Collection<?>) v) ids.add(toInt(o));
            } else if (v != null && !v.toString().isEmpty()) {
                for (String s : v.toString().split(",")) ids.add(toInt(s.trim()));
            }
            return ids;
        }

        /** The ids sent as the whole body, a bare JSON array. */
        List<Integer> bodyIds() {
            List<Integer> ids = new ArrayList<>();
            if (body instanceof List) for (Object o : (List<?>) body) ids.add(toInt(o));
            return ids;
        }

        String need(String key, String what) throws Reply {
            String v = str(key);
            if (v.isEmpty()) throw new Reply(400, what + "不能为空");
            return v;
        }
    }

    static final class Account {
        final int id;
        String mobile;
        String username;
        String password;
        String nickname;
        boolean needComplement = true;
        final Station st = new Station();
        /** The main station's account when this one is a sub-station (子服务点) it created, else null. */
        Account parent;
        /** For a staff (isAdmin 0) or sub-admin (1) account, the station account it works for, else null. */
        Account owner;
        int isAdmin;
        /** A staff account's permissions (PERMISSIONS ids). */
        List<Integer> permissionIds = List.of();
        /** Logins: the device and app version each came from. */
        final List<Map<String, Object>> devices = new ArrayList<>();

        Account(int id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.username = mobile;
            this.nickname = mobile;
            this.password = password;
        }
    }

    /** Rows of one kind, each a JSON object keyed by its id field. */
    static final class Table {
        final String idKey;
        final Map<Integer, Map<String, Object>> rows = new LinkedHashMap<>();
        int next = 1;
        /** The table whose sequence gives this one's ids (itself, unless two tables share one). */
        final Table seq;

        Table(String idKey) {
            this(idKey, null);
        }

        Table(String idKey, Table seq) {
            this.idKey = idKey;
            this.seq = seq == null ? this : seq;
        }

        Map<String, Object> add(Map<String, Object> values) {
            Map<String, Object> row = new LinkedHashMap<>(values);
            int id = seq.next++;
            row.put(idKey, id);
            row.putIfAbsent("createTime", now());
            rows.put(id, row);
            return row;
        }

        Map<String, Object> get(Object id) throws Reply {
            Map<String, Object> row = id == null ? null : rows.get(toInt(id));
            if (row == null) throw new Reply(400, "数据不存在");
            return row;
        }

        Map<String, Object> update(Call c) throws Reply {
            Map<String, Object> row = get(c.p.get(idKey));
            row.putAll(c.p);
            row.put("updateTime", now());
            return row;
        }

        void delete(Collection<Integer> ids) {
            rows.keySet().removeAll(ids);
        }

        List<Map<String, Object>> where(Predicate<Map<String, Object>> test) {
            return rows.values().stream().filter(test).collect(Collectors.toList());
        }
    }

    /** What one station keeps. */
    static final class Station {
        final Table stocks = new Table("id");
        final Table customers = new Table("cid");
        final Table groups = new Table("groupId");
        final Table tags = new Table("id");
        final Table shelves = new Table("id");
        final Table templates = new Table("id");
        final Table addresses = new Table("id");
        final Table addressGroups = new Table("groupId");
        final Table intercepts = new Table("id");
        final Table labels = new Table("id");
        final Table signs = new Table("id");
        {
            // The operator's system signature (the app's name), which every station may send under.
            signs.add(map("name", "驿站", "isSys", "SYSTEM", "examineStatus", 1, "status", 1));
        }
        final Table numberRules = new Table("id");
        {
            // The server's system numbering rules: each pickup-number type, plain, after the date and after the weekday.
            for (int dateType = 0; dateType < 3; dateType++) {
                for (int numberType = 0; numberType < 6; numberType++) {
                    numberRules.add(map("numberType", numberType, "dateType", dateType, "sencodeIncrease", 0, "selected", 1, "top", 0));
                }
            }
        }
        final Table messages = new Table("id");
        final Table sendBatches = new Table("id");
        final Table sendDetails = new Table("id");
        final Table logs = new Table("id");
        final Table orders = new Table("id");
        final Table uploads = new Table("id");
        /** Its staff and sub-admin accounts, by id. */
        final Map<Integer, Account> staff = new LinkedHashMap<>();
        final Table replies = new Table("id");
        final Table colls = new Table("id");
        /**
         * Batch stock-in (批量入库) parcels waiting to be submitted into stock. Their ids come from the
         * parcels' sequence, so a pending id (batchId) names one parcel whether it waits here or, from
         * waybill-only stock-in (单号入库), among the parcels.
         */
        final Table batches = new Table("id", stocks);
        final Table fixNumbers = new Table("id");
        final Map<String, Object> config = new LinkedHashMap<>();
        final Map<String, Object> notifyConfig = new LinkedHashMap<>();
        final Map<String, Object> info = new LinkedHashMap<>();
        final Map<String, Integer> numberCounters = new HashMap<>();
        /** The numbers 移库 took on a target shelf for a parcel ("id shelfNo"), shown before the move applies them. */
        final Map<String, String> moveNumbers = new HashMap<>();
        final Set<Integer> disabledExpress = ConcurrentHashMap.newKeySet();
        BigDecimal balance = BigDecimal.ZERO;
        final Table picOrders = new Table("id");
        // Welfare (福利中心): points, photo count, days signed in, usage gifts taken, exchanges.
        final String since = today();
        int score;
        int pictures;
        final Set<String> signInDays = ConcurrentHashMap.newKeySet();
        final Set<Integer> usageGifts = ConcurrentHashMap.newKeySet();
        final Table exchanges = new Table("id");
        // Real-name auth (实名认证): the identity and shop-photo reviews as last submitted, null until then.
        Map<String, Object> authInfo;
        Map<String, Object> authInfoCert;
        // Station photos (服务点照片: shop, ID card front and back) as uploaded, and their review.
        final Map<String, Object> idCard = new LinkedHashMap<>();
    }

    /** The courier brands the station can stock in. */
    static final String[] EXPRESS = {"顺丰速运", "中通快递", "圆通速递", "韵达快递", "申通快递", "极兔速递", "中国邮政", "京东快递", "德邦快递"};
    /** The platforms a pickup code can be called back to, by thirdPlatformType 1..5. */
    static final String[] PLATFORMS = {"拼多多", "抖音", "菜鸟", "快手", "京东"};
    static final BigDecimal SMS_PRICE = new BigDecimal("0.05");
    static final BigDecimal CALL_PRICE = new BigDecimal("0.10");
    /** The stand-in operator's own service lines (联系客服). */
    static final String SUPPORT_MOBILE = "13000000000";
    static final String TECH_MOBILE = "13000000001";
    /** Their WeChat QR code as served at /support/qrcode.png: a placeholder, one dark square (PNG, 160 px). */
    static final byte[] SUPPORT_QRCODE = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAKAAAACgCAIAAAAErfB6AAABBElEQVR42u3RQREAAAzCMDzh3xsu9tilEppUr4sFgAVYgAVYgAVYgAELsAALsAALsAADFmABFmABFmABFmDAAizAAizAAizAgAVYgAVYgAVYgAELsAALsAALsAALMGABFmABFmABFmDAAizAAizAAizAgAVYgAVYgAVYgAUYsAALsAALsAALMGABFmABFmABFmABBizAAizAAizAAgxYgAVYgAVYgAUYsAALsAALsAALsAADFmABFmABFmABBizAAizAAizAAgxYgAVYgAVYgAVYgAELsAALsAALsAADFmABFmABFmABFmDAAizAAizAAizAgAVYgAVYgAVYgAELsAALsG4b7EzHdiyPKSIAAAAASUVORK5CYII=");
    /** Waybills one 单号导入 may hold. */
    static final int IMPORT_LIMIT = 1000;
    static final Set<String> OPEN = Set.of("/selroren/user/login/usernameAndpassword", "/selroren/user/login/mobile",
            "/selroren/user/login/register", "/selroren/user/login/getVerificationCode", "/selroren/user/updatePassword",
            "/xbdyz/dict/type/v1/getVersionInfo", "/oss");

    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Handler> routes = new HashMap<>();
    /** Routes with a {name} segment, by their path. */
    final Map<String, Handler> templates = new HashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Account> tokens = new ConcurrentHashMap<>();
    /** The face-verification cloud of the real-name SDK, served under /volc. */
    final VolcCloud cloud = new VolcCloud();
    final HttpServer http;
    int nextAccountId = 1;

    private StubServer(HttpServer http) {
        this.http = http;
        accountRoutes();
        stockRoutes();
        customerRoutes();
        notifyRoutes();
        stationRoutes();
        welfareRoutes();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", server::serve);
        http.createContext("/volc", server.cloud::serve);
        http.createContext("/support/qrcode.png", StubServer::qrcode);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code issued for a mobile number (what the SMS would have said). */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Credits a station's SMS balance as a paid recharge would; only tests call it (no request of the app raises it). */
    public synchronized void credit(String mobile, BigDecimal amount) {
        Station st = accounts.get(mobile).st;
        st.balance = st.balance.add(amount);
    }

    /** Records an SMS a customer sent back to the station's last notification to that number (there is no SMS gateway). */
    public synchronized void customerReply(String mobile, String customerMobile, String content) {
        Station st = accounts.get(mobile).st;
        List<Map<String, Object>> sent = st.sendDetails.where(r -> customerMobile.equals(r.get("mobile")) && listed(r));
        if (sent.isEmpty()) throw new IllegalStateException("no notification was sent to " + customerMobile);
        Map<String, Object> detail = sent.get(sent.size() - 1);
        String time = now();
        detail.put("replyContent", content);
        detail.put("replyTime", time);
        detail.put("seeReply", 0);
        st.replies.add(map("mobile", customerMobile, "content", content, "type", 0, "msgStatus", 1, "sendDetailType", 1, "createTime", time));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in station server at " + server.url() + "  (run the app with -Dstation.api=" + server.url() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Call call = parse(ex);
            call.device = Objects.toString(ex.getRequestHeaders().getFirst("device"), "");
            call.version = Objects.toString(ex.getRequestHeaders().getFirst("version"), "");
            if (!OPEN.contains(path)) {
                Account account = tokens.get(Objects.toString(ex.getRequestHeaders().getFirst("token"), ""));
                if (account == null || !live(account)) throw new Reply(303, "登录已过期，请重新登录");
                call.user = account;
                call.account = account.owner == null ? account : account.owner;
                call.st = call.account.st;
            }
            Handler handler = routes.get(path);
            for (Map.Entry<String, Handler> t : templates.entrySet()) {
                int brace = t.getKey().indexOf('{');
                String prefix = t.getKey().substring(0, brace);
                if (handler == null && path.startsWith(prefix) && path.length() > prefix.length() && path.indexOf('/', prefix.length()) < 0) {
                    call.p.put(t.getKey().substring(brace + 1, t.getKey().length() - 1), path.substring(prefix.length()));
                    handler = t.getValue();
                }
            }
            if (handler == null) throw new Reply(404, "接口不存在: " + path);
            Object data;
            synchronized (this) {
                data = handler.handle(call);
            }
            envelope.put("code", 200);
            envelope.put("msg", "成功");
            envelope.put("data", data);
        } catch (Reply r) {
            envelope.put("code", r.code);
            envelope.put("msg", r.getMessage());
            envelope.put("data", r.data);
        } catch (RuntimeException e) {
            envelope.put("code", 400);
            envelope.put("msg", "请求参数错误: " + e.getMessage());
            envelope.put("data", null);
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void qrcode(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, SUPPORT_QRCODE.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(SUPPORT_QRCODE);
        }
    }

    private static Call parse(HttpExchange ex) throws IOException, Reply {
        Map<String, Object> p = new LinkedHashMap<>();
        formInto(ex.getRequestURI().getRawQuery(), p);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Object body = null;
        if (type.startsWith("multipart/") || ex.getRequestURI().getPath().equals("/oss")) {
            body = bytes;
            p.put("size", bytes.length);
            fieldsInto(type, bytes, p);
        } else if (type.contains("x-www-form-urlencoded")) {
            formInto(new String(bytes, StandardCharsets.UTF_8), p);
        } else if (bytes.length > 0) {
            try {
                body = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), Object.class);
            } catch (JsonParseException e) {
                throw new Reply(400, "请求格式错误");
            }
            if (body instanceof Map) flatten((Map<?, ?>) body, p);
        }
        return new Call(p, body);
    }

    /** A JSON object's fields into the parameters, with those of its nested objects (stock-in sends stockBatchInfo, numberInfo, ...). */
    private static void flatten(Map<?, ?> body, Map<String, Object> p) {
        for (Map.Entry<?, ?> e : body.entrySet()) p.put(e.getKey().toString(), e.getValue());
        for (Object v : body.values()) {
            if (v instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) p.putIfAbsent(e.getKey().toString(), e.getValue());
            }
        }
    }

    /** The text fields of a multipart form into the parameters (its files stay in the body). */
    private static void fieldsInto(String type, byte[] bytes, Map<String, Object> p) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + type.substring(at + 9)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find() || part.substring(0, end).contains("filename=")) continue;
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            p.putIfAbsent(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void formInto(String text, Map<String, Object> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            p.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static int toInt(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : (int) Double.parseDouble(v.toString());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list, as the app reads it. */
    static Map<String, Object> page(Call c, List<?> all) {
        int size = Math.max(1, c.num("size", c.num("pageSize", 20)));
        int page = Math.max(1, c.num("page", c.num("pageNum", 1)));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("list", new ArrayList<>(all.subList(from, to)), "totalCount", all.size(), "isLastPage", to >= all.size());
    }

    static boolean has(Object field, String text) {
        return field != null && field.toString().contains(text);
    }

    private void route(Handler handler, String... paths) {
        for (String path : paths) (path.contains("{") ? templates : routes).put(path, handler);
    }

    private String issueCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[sms] verification code for " + mobile + ": " + code);
        return code;
    }

    private void checkCode(String mobile, String code) throws Reply {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Reply(400, "验证码错误");
    }

    /** Whether an account still exists: a station's own, or a staff account its station still keeps. */
    private boolean live(Account a) {
        return a.owner == null ? accounts.containsKey(a.mobile) : a.owner.st.staff.get(a.id) == a && live(a.owner);
    }

    /** Every account that can log in: the stations' own and their staff's. */
    private Stream<Account> allAccounts() {
        return accounts.values().stream().flatMap(a -> Stream.concat(Stream.of(a), a.st.staff.values().stream()));
    }

    /** The account a login name names: its user name or its mobile. */
    private Account byName(String name) {
        return allAccounts().filter(a -> a.username.equals(name) || a.mobile.equals(name)).findFirst().orElse(null);
    }

    private Account byMobile(String mobile) {
        return allAccounts().filter(a -> a.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private String login(Account account, Call c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        account.devices.add(map("uid", account.id, "version", c.version, "createTime", now(), "model", c.device));
        return token;
    }

    private static String expressName(int eid) {
        return eid >= 1 && eid <= EXPRESS.length ? EXPRESS[eid - 1] : "";
    }

    /** A station's collection service with a courier (isThird 0, by eid) or pickup-code callback to a platform (isThird 1, by type). */
    private static Map<String, Object> coll(Call c, int isThird, int key) {
        for (Map<String, Object> row : c.st.colls.rows.values()) {
            if (toInt(row.get("isThird")) == isThird && toInt(row.get(isThird == 0 ? "eid" : "thirdPlatformType")) == key) return row;
        }
        return map("isThird", isThird, "eid", isThird == 0 ? key : 0, "thirdPlatformType", isThird == 0 ? 0 : key,
                "expressName", isThird == 0 ? expressName(key) : PLATFORMS[key - 1], "iconUrl", "", "isExamine", null, "isOpen", 0, "opUserid", "1",
                "collStatus", 0, "collMinute", 0, "pickupCodeStatus", 0, "pickupCodeMinute", 0, "signStatus", 0, "signDay", 0);
    }

    // ---------------------------------------------------------------- login, register, user

    private void accountRoutes() {
        route(c -> {
            issueCode(c.need("mobile", "手机号"));
            return null;
        }, "/selroren/user/login/getVerificationCode");
        route(c -> {
            Account account = byName(c.need("username", "账号"));
            if (account == null || !account.password.equals(c.str("password"))) throw new Reply(400, "账号或密码错误");
            return loginEntity(account, login(account, c));
        }, "/selroren/user/login/usernameAndpassword");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            String code = c.str("code");
            checkCode(mobile, code);
            Account account = byMobile(mobile);
            if (account == null) {
                // Not registered yet: the app continues to registration with this mobile and code.
                return map("mobile", mobile, "mobileCode", code, "gotoRegister", true, "needComplement", false, "isExamineSuccess", false, "token", null);
            }
            codes.remove(mobile);
            return loginEntity(account, login(account, c));
        }, "/selroren/user/login/mobile");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            checkCode(mobile, c.str("code"));
            String password = c.need("password", "密码");
            if (byMobile(mobile) != null) throw new Reply(400, "该手机号已注册，请直接登录");
            codes.remove(mobile);
            Account account = new Account(nextAccountId++, mobile, password);
            accounts.put(mobile, account);
            account.st.messages.add(map("type", 3, "subType", 0, "isSee", 0, "title", "欢迎使用", "body", "账号 " + mobile + " 注册成功，请完善驿站信息。"));
            return map("id", account.id, "needComplement", true, "token", login(account, c));
        }, "/selroren/user/login/register");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            checkCode(mobile, c.str("code"));
            Account account = byMobile(mobile);
            if (account == null) throw new Reply(400, "该手机号未注册");
            codes.remove(mobile);
            account.password = c.need("password", "密码");
            return null;
        }, "/selroren/user/updatePassword");
        route(c -> {
            c.st.info.putAll(c.p);
            c.account.needComplement = false;
            c.st.messages.add(map("type", 2, "subType", 0, "isSee", 0, "title", "驿站资料已提交", "body", "驿站 " + c.str("stationName") + " 的资料已提交。"));
            return null;
        }, "/selroren/station/info/complement");
        route(c -> userInfo(c.user), "/selroren/user/simpleUserInfo");
        route(c -> map("examineStatus", !c.account.needComplement), "/selroren/station/isStationExamineSuccess");
        // Who is logged in, and the accounts and sub-stations the record filters offer (AccountSelectEntity);
        // a staff account's data-sharing flags are its permissions 7, 6 and 5.
        route(c -> map("uid", c.user.id, "subStationIds", subStations(c.account).stream().map(StubServer::accountEntity).collect(Collectors.toList()),
                "subAccountIds", c.st.staff.values().stream().map(StubServer::accountEntity).collect(Collectors.toList()),
                "isStation", role(c.user), "isAdmin", c.user.owner == null ? 1 : c.user.isAdmin,
                "sendRecordBool", granted(c.user, 7), "inOutStorageBool", granted(c.user, 6), "templateShareBool", granted(c.user, 5)),
                "/xbdyz/user/v2/getAccountSelect");
        route(c -> {
            c.user.nickname = c.need("nickName", "昵称");
            return null;
        }, "/selroren/user/updateNickName");
        route(c -> {
            String name = c.need("username", "账号");
            if (allAccounts().anyMatch(a -> a != c.user && a.username.equals(name))) throw new Reply(400, "账号已存在");
            c.user.username = name;
            return null;
        }, "/selroren/user/updateUserName");
        route(c -> {
            String password = c.need("password", "密码");
            if (c.p.containsKey("id")) {
                // 重置密码 of a staff or sub-admin account (its user number and the new password), only for this station's own.
                Account staff = staff(c, c.p.get("id"));
                staff.password = password;
                return null;
            }
            if (!c.user.password.equals(c.str("oldPassword")) && !c.str("oldPassword").isEmpty()) throw new Reply(400, "原密码错误");
            c.user.password = password;
            return null;
        }, "/selroren/user/updateXbdUserPassword");
        route(c -> {
            // Binding another mobile number: it needs the code sent to it and no other account may hold it.
            String mobile = c.need("mobile", "手机号");
            checkCode(mobile, c.str("code"));
            if (byMobile(mobile) != null) throw new Reply(400, "该手机号已注册");
            codes.remove(mobile);
            if (c.user == c.account) accounts.remove(c.account.mobile);
            c.user.mobile = mobile;
            if (c.user == c.account) accounts.put(mobile, c.account);
            return null;
        }, "/selroren/user/updateUserMobile");
        route(c -> {
            // A staff account cancels only itself.
            if (c.user == c.account) accounts.remove(c.account.mobile);
            else c.st.staff.remove(c.user.id);
            tokens.values().removeIf(a -> a == c.user);
            return null;
        }, "/selroren/user/cancellation");
        route(c -> {
            Map<String, Object> info = new LinkedHashMap<>(c.st.info);
            info.put("id", c.account.id);
            info.put("yuid", c.account.id);
            info.put("mobile", c.account.mobile);
            info.put("isExamine", c.account.needComplement ? 0 : 1);
            // The region line as the station screens show it: 省-市-区(-街道).
            info.put("address", Stream.of("province", "city", "district", "street").map(k -> Objects.toString(c.st.info.get(k), ""))
                    .filter(v -> !v.isEmpty()).collect(Collectors.joining("-")));
            return map("count", 0, "stationInfo", info);
        }, "/xbdyz/station/v1/getStationInfo", "/selroren/station/getStationDetail");
        route(c -> {
            c.st.info.putAll(c.p);
            return null;
        }, "/selroren/station/updateStation");
        route(c -> {
            // No release newer than the installed one is published here.
            return map("remindUpdate", 0, "forcedUpdate", 1, "versionCode", c.num("versionCode", 0), "version", "", "msgContent", "", "downloadUrl", "");
        }, "/xbdyz/dict/type/v1/getVersionInfo");
    }

    /** The login answer; a staff account's station is complemented or not as its station is. */
    private static Map<String, Object> loginEntity(Account account, String token) {
        Account station = account.owner == null ? account : account.owner;
        return map("mobile", account.mobile, "needComplement", station.needComplement, "isExamineSuccess", !station.needComplement,
                "gotoRegister", false, "token", token);
    }

    /** The role the app reads as isStation (StationRoleType): 0 staff or sub-admin, 1 main station, 2 sub-station. */
    private static int role(Account a) {
        return a.owner != null ? 0 : a.parent != null ? 2 : 1;
    }

    /** Whether the account has the permission: a station's own account has all. */
    private static boolean granted(Account a, int permissionId) {
        return a.owner == null || a.permissionIds.contains(permissionId);
    }

    /** An account as the record filters read it (AccountSelectEntity's AccountEntity). */
    private static Map<String, Object> accountEntity(Account a) {
        return map("uid", a.id, "mobile", a.mobile, "userName", a.username, "nickName", a.nickname, "isAdmin", a.isAdmin);
    }

    /** The logged-in account's user info; yuid and stationId name its station. */
    private static Map<String, Object> userInfo(Account a) {
        Account station = a.owner == null ? a : a.owner;
        return map("id", a.id, "username", a.username, "isStation", role(a), "isAdmin", a.owner == null ? 1 : a.isAdmin, "nickname", a.nickname,
                "mobile", a.mobile, "rootId", station.id, "yuid", station.id, "stationId", station.id,
                "num", 0, "allowUpdateUserName", true, "flag", 0);
    }

    // ---------------------------------------------------------------- parcels

    private void stockRoutes() {
        route(c -> checkPackage(c, c.str("waybillNo")), "/selroren/in/stock/record/isSendTypeAndIntercept", "/selroren/stock/batch/waybillNo/intercept");
        route(c -> nextNumber(c, c.str("shelfNo")), "/xbdyz/number/getNumberNext4", "/xbdyz/number/V1/getNumberNext4");
        route(c -> stockIn(c, c.st.stocks), "/xbdyz/in/stock/V4/saveStockRecord");
        // Waybill-only stock-in (单号入库) shelves the parcel at once; it stays on the pending list until
        // submitted to a station address (入库派件) or deleted.
        route(c -> {
            Map<String, Object> result = stockIn(c, c.st.stocks);
            c.st.stocks.get(result.get("id")).put("onlyWaybillNo", 1);
            return result;
        }, "/selroren/stock/batch/waybillNo/insert");
        // 单号导入: a list of waybills stocked in one go, each as a waybill-only parcel; the answer is the next number.
        route(c -> {
            String shelfNo = "";
            if (((List<?>) c.p.getOrDefault("list", List.of())).size() > IMPORT_LIMIT) throw new Reply(400, "每批次最多允许导入" + IMPORT_LIMIT + "单");
            for (Object o : (List<?>) c.p.getOrDefault("list", List.of())) {
                Call one = new Call(new LinkedHashMap<>(), o);
                flatten((Map<?, ?>) o, one.p);
                one.account = c.account;
                one.user = c.user;
                one.st = c.st;
                Map<String, Object> row = c.st.stocks.get(stockIn(one, c.st.stocks).get("id"));
                row.put("onlyWaybillNo", 1);
                shelfNo = Objects.toString(row.get("shelfNo"), "");
            }
            return map("numberData", nextNumber(c, shelfNo), "expire", false);
        }, "/selroren/stock/batch/waybillNo/batch/insert");
        route(c -> {
            // The import's check: waybills already in stock or pending (or twice in the list), and those a rule intercepts.
            List<String> repeat = new ArrayList<>();
            List<String> intercept = new ArrayList<>();
            Set<String> seen = new java.util.HashSet<>();
            for (Object o : (List<?>) c.p.getOrDefault("waybillNos", List.of())) {
                String waybillNo = Objects.toString(o, "");
                if (!seen.add(waybillNo) || !inStock(c, r -> waybillNo.equals(r.get("waybillNo"))).isEmpty()
                        || !c.st.batches.where(r -> waybillNo.equals(r.get("waybillNo"))).isEmpty()) repeat.add(waybillNo);
                else if (intercepted(c, waybillNo, "") != null) intercept.add(waybillNo);
            }
            return map("repeatWaybillNoList", repeat, "waybillNoInterceptList", intercept, "thirdInterceptWaybillNoList", List.of());
        }, "/selroren/stock/batch/waybillNo/intercepts");
        route(c -> inStock(c, StubServer::onlyWaybillPending), "/selroren/stock/batch/waybillNo/list");
        route(c -> map("count", inStock(c, StubServer::onlyWaybillPending).size()), "/selroren/stock/batch/waybillNo/count");
        route(c -> {
            int addressId = c.num("addressId", 0);
            if (!c.st.addresses.rows.containsKey(addressId)) throw new Reply(400, "请选择入库驿站");
            for (Integer id : c.ids("ids")) {
                Map<String, Object> row = c.st.stocks.get(id);
                row.put("onlyWaybillNo", 0);
                row.put("addressId", addressId);
                log(c, row, "入库派件");
            }
            return null;
        }, "/selroren/stock/batch/waybillNo/moveSaveStockRecord");
        route(c -> {
            for (Integer id : c.ids("batchIds")) {
                if (onlyWaybillPending(c.st.stocks.get(id))) c.st.stocks.rows.remove(id);
            }
            return null;
        }, "/selroren/stock/batch/waybillNo/deleteByStockIds");
        // Batch stock-in (批量入库) keeps its parcels apart until they are submitted with a delivery method.
        route(c -> stockIn(c, c.st.batches), "/selroren/stock/batch/v2/insert");
        route(c -> map("count", c.st.batches.rows.size()), "/selroren/stock/batch/count");
        route(c -> c.st.batches.where(r -> true), "/xbdyz/stock/batch/V1/list");
        route(c -> {
            c.st.batches.delete(c.ids("batchIds"));
            return null;
        }, "/selroren/stock/batch/deleteByStockIds");
        // One pending parcel (批量入库 or 单号入库), by batchId: corrected, shown or deleted. Both families
        // of paths reach it, as the stock-in screens call either.
        route(c -> {
            Map<String, Object> row = pending(c);
            String shelfNo = c.str("shelfNo");
            String number = c.need("number", "编号");
            String sendNo = shelfNo + number;
            if (!inStock(c, r -> r != row && sendNo.equals(r.get("sendNo"))).isEmpty()
                    || !c.st.batches.where(r -> r != row && sendNo.equals(r.get("sendNo"))).isEmpty()) throw new Reply(304, "取件码" + sendNo + "重复");
            row.putAll(map("shelfNo", shelfNo, "number", number, "sendNo", sendNo));
            return null;
        }, "/selroren/stock/batch/updateSendNo", "/selroren/stock/batch/waybillNo/updateSendNo");
        route(c -> {
            Map<String, Object> row = pending(c);
            String waybillNo = c.need("waybillNo", "运单号");
            if (!inStock(c, r -> r != row && waybillNo.equals(r.get("waybillNo"))).isEmpty()
                    || !c.st.batches.where(r -> r != row && waybillNo.equals(r.get("waybillNo"))).isEmpty()) throw new Reply(302, "运单号" + waybillNo + "已入库");
            row.put("waybillNo", waybillNo);
            return null;
        }, "/selroren/stock/batch/updateWaybillNo", "/selroren/stock/batch/waybillNo/updateWaybillNo");
        route(c -> {
            pending(c).put("mobile", c.need("mobile", "手机号"));
            return null;
        }, "/selroren/stock/batch/updateMobile");
        route(c -> {
            int eid = c.num("eid", 0);
            pending(c).putAll(map("eid", eid, "expressName", expressName(eid)));
            return null;
        }, "/selroren/stock/batch/updateEid", "/selroren/stock/batch/waybillNo/updateEid");
        route(c -> {
            pending(c).put("customerName", c.str("customerName"));
            return null;
        }, "/selroren/stock/batch/updateCustomerName");
        route(c -> {
            // The shared sequence gives the id to one table only.
            List<Integer> id = List.of(toInt(pending(c).get("id")));
            c.st.batches.delete(id);
            c.st.stocks.delete(id);
            return null;
        }, "/selroren/stock/batch/deleteByStockId", "/selroren/stock/batch/waybillNo/deleteByStockId");
        route(c -> {
            c.p.putIfAbsent("batchId", c.p.get("pid"));
            Map<String, Object> row = new LinkedHashMap<>(pending(c));
            row.putIfAbsent("picList", List.of());
            return row;
        }, "/xbdyz/stock/batch/V1/getStockBatchDetailByPid", "/selroren/stock/batch/waybillNo/getStockBatchWaybillNoDetailByPid");
        // Leaving batch stock-in with 保存: the pending parcels are kept as they were scanned, so nothing is left to write.
        route(c -> map("count", c.st.batches.rows.size()), "/selroren/stock/batch/deleteBatch");
        route(this::submitBatch, "/selroren/stock/batch/moveSaveStockRecord");
        route(c -> {
            Map<String, Object> row = c.st.stocks.get(c.p.get("id"));
            for (String key : List.of("mobile", "customerName", "remark", "eid", "shelfNo", "number", "waybillNo", "labelId")) {
                if (c.p.containsKey(key)) row.put(key, c.p.get(key));
            }
            row.put("expressName", expressName(toInt(row.getOrDefault("eid", 0))));
            log(c, row, "修改入库信息");
            return row;
        }, "/selroren/in/stock/record/update");
        route(c -> {
            Map<String, Object> row = c.st.stocks.get(c.p.get("id"));
            c.st.stocks.delete(List.of(c.num("id", 0)));
            return row;
        }, "/xbdyz/in/stock/record/V1/deleteStockRecordById");
        route(c -> page(c, search(filterStation(c))), "/selroren/stock/record/stockSearch", "/xbdyz/stock/record/stockSearch/v1", "/selroren/stock/record/getQueryList");
        route(c -> {
            Map<String, Object> row = new LinkedHashMap<>(c.st.stocks.get(c.p.get("id")));
            row.putIfAbsent("inUserName", c.account.nickname);
            row.put("strandedPiecesDay", daysIn(row));
            return row;
        }, "/selroren/stock/record/getStockRecordById");
        route(c -> {
            int id = c.num("stockId", 0);
            return c.st.logs.where(l -> toInt(l.get("stockId")) == id);
        }, "/selroren/stock/record/getOperationLog");
        route(c -> track(c, c.st.stocks.get(c.p.get("stockId"))), "/selroren/stock/record/logisticsTrack");
        route(c -> {
            // By courier number, and the mobile's last four digits when sent: only this station's parcels are known here.
            String waybillNo = c.need("expressNum", "运单号");
            return c.st.stocks.where(r -> waybillNo.equals(r.get("waybillNo")) && Objects.toString(r.get("mobile"), "").endsWith(c.str("mobileFour")))
                    .stream().findFirst().map(r -> track(c, r)).orElse(List.of());
        }, "/selroren/third/logisticsTrack");
        route(c -> c.st.stocks.get(c.p.get("stockId")).getOrDefault("picList", List.of()), "/selroren/pic/getPicByStockId");
        route(c -> {
            // 问题件 / 正常件: each parcel's mark is turned over.
            for (Integer id : c.ids("ids")) {
                Map<String, Object> row = c.st.stocks.get(id);
                boolean problem = toInt(row.getOrDefault("problemType", 0)) == 0;
                row.put("problemType", problem ? 1 : 0);
                log(c, row, problem ? "标记问题件" : "标记正常件");
            }
            return null;
        }, "/selroren/stock/record/updateProblemType");
        // 合并出库: the customer's parcels in stock, and those of other numbers ending in the same four digits.
        route(c -> page(c, withDays(inStock(c, r -> c.str("mobile").equals(r.get("mobile"))))), "/selroren/stock/record/getMultiByMobile");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            String four = mobile.substring(Math.max(0, mobile.length() - 4));
            return page(c, withDays(inStock(c, r -> !mobile.equals(r.get("mobile")) && Objects.toString(r.get("mobile"), "").endsWith(four))));
        }, "/selroren/stock/record/getSupectedByMobile");
        // 转上门 / 转自提: a parcel in stock goes to the customer's door, or back to pick-up at the station.
        route(c -> {
            delivery(c, 1);
            return null;
        }, "/selroren/stock/record/coll/ztzps");
        route(c -> {
            delivery(c, 0);
            return null;
        }, "/selroren/stock/record/coll/pszzt");
        route(c -> {
            // 补代收 (type 1) or 仅签收不出库 (type 2) at the courier; no courier answers here, so the upload stays pending.
            int type = c.num("type", 0);
            for (Integer id : c.ids("ids")) {
                Map<String, Object> row = c.st.stocks.get(id);
                row.putAll(map("collSign", type, "collType", type == 1 ? "REGULAR_COLLECTION" : "USER_SIGNATURE", "collStatus", "PENDING_UPLOAD"));
                log(c, row, type == 1 ? "补代收" : "仅签收不出库");
            }
            return null;
        }, "/selroren/stock/record/coll/sign/update");
        // The parcels of couriers with collection open that are still to be handled so (type as above).
        route(c -> page(c, search(c).stream().filter(r -> toInt(r.getOrDefault("collSign", 0)) != c.num("type", 0)
                && toInt(coll(c, 0, toInt(r.getOrDefault("eid", 0))).get("isOpen")) == 1).collect(Collectors.toList())), "/selroren/stock/record/coll/sign/list");
        route(c -> {
            // 相邻包裹: the parcels in stock on the same shelf stocked in just before and after this one.
            Map<String, Object> row = c.st.stocks.get(c.p.get("id"));
            List<Map<String, Object>> shelf = inStock(c, r -> Objects.equals(r.get("shelfNo"), row.get("shelfNo")));
            int at = (int) shelf.stream().filter(r -> toInt(r.get("id")) < toInt(row.get("id"))).count();
            return new ArrayList<>(shelf.subList(Math.max(0, at - 5), Math.min(shelf.size(), at + 6)));
        }, "/selroren/stock/record/coll/getCloseStock");
        route(c -> page(c, inStock(c, r -> has(r.get("mobile"), c.str("mobile")))), "/xbdyz/stock/record/multiPackageUserDetail1");
        route(c -> inStock(c, r -> Objects.equals(r.get("mobile"), c.str("mobile"))), "/selroren/stock/record/newCustomerDetail");
        route(c -> page(c, byCustomer(inStock(c, r -> true), 2)), "/selroren/stock/record/multiPackageUser");
        route(c -> page(c, byCustomer(inStock(c, r -> toInt(r.getOrDefault("isNewCustomer", 0)) == 1), 1)), "/selroren/stock/record/newCustomer");
        route(c -> stockOut(c, "waybillNo", c.num("stockStatus", 2)), "/xbdyz/stock/record/out/V3/outStockByWaybillNo");
        route(c -> stockOut(c, "sendNo", c.num("stockStatus", 2)), "/xbdyz/stock/record/out/V3/outStockBySendNo");
        route(c -> stockOut(c, "mobile", c.num("stockStatus", 2)), "/xbdyz/stock/record/out/V3/outStockByMobile");
        route(c -> stockOut(c, "waybillNo", 3), "/selroren/stock/record/return/outStockByWaybillNo");
        route(c -> stockOut(c, "sendNo", 3), "/selroren/stock/record/return/outStockBySendNo");
        route(c -> stockOut(c, "mobile", 3), "/selroren/stock/record/return/outStockByMobile");
        route(c -> outById(c, c.num("stockStatus", 2)), "/xbdyz/stock/record/out/V3/outStockById");
        route(c -> outById(c, 3), "/selroren/stock/record/return/outStockById");
        route(c -> outByIds(c, c.num("stockStatus", 2)), "/xbdyz/stock/record/out/V3/outStockByids", "/xbdyz/stock/record/out/V3/updateBatchStockStatus");
        route(c -> outByIds(c, 3), "/selroren/stock/record/return/outStockByids");
        route(c -> {
            Map<String, Object> row = c.st.stocks.get(c.p.get("id"));
            if (toInt(row.get("stockStatus")) == 1) throw new Reply(400, "包裹未出库");
            if (inStock(c, r -> Objects.equals(r.get("waybillNo"), row.get("waybillNo"))).size() > 0) throw new Reply(302, "运单号已在库");
            row.put("stockStatus", 1);
            row.put("deliveryTime", null);
            log(c, row, "取消出库");
            return row;
        }, "/xbdyz/stock/record/out/V3/cancelOutStockById");
        // Stocktake (盘库) and moving between shelves (移库): a scanned parcel is looked up by waybill number;
        // for a move it comes back carrying the target shelf and the next number there, which moveStockList then applies.
        route(c -> inStockByWaybill(c), "/selroren/move/stock/record/getManageStockByWaybillNo");
        route(c -> {
            Map<String, Object> row = new LinkedHashMap<>(inStockByWaybill(c));
            String shelfNo = c.need("shelfNo", "移库后货架号");
            String number = c.st.moveNumbers.computeIfAbsent(row.get("id") + " " + shelfNo, k -> String.valueOf(c.st.numberCounters.merge(shelfNo, 1, Integer::sum)));
            row.putAll(map("shelfNo", shelfNo, "number", number, "sendNo", shelfNo + number));
            return row;
        }, "/selroren/move/stock/record/getMoveStockByWaybillNo");
        route(c -> {
            List<Integer> ids = c.ids("ids");
            boolean scanned = c.bool("actualInStock", true);
            return inStock(c, r -> (c.str("shelfNo").isEmpty() || c.str("shelfNo").equals(r.get("shelfNo"))) && ids.contains(toInt(r.get("id"))) == scanned);
        }, "/selroren/move/stock/record/getManageStockList");
        route(c -> {
            for (Object o : (List<?>) c.body) {
                Map<?, ?> move = (Map<?, ?>) o;
                Map<String, Object> row = c.st.stocks.get(toInt(move.get("id")));
                String shelfNo = Objects.toString(move.get("shelfNo"), "");
                String number = c.st.moveNumbers.remove(row.get("id") + " " + shelfNo);
                if (number == null) number = String.valueOf(c.st.numberCounters.merge(shelfNo, 1, Integer::sum));
                row.putAll(map("shelfNo", shelfNo, "number", number, "sendNo", shelfNo + number));
                log(c, row, "移库");
            }
            return null;
        }, "/selroren/move/stock/record/moveStockList");
        route(c -> List.of(map("key", "1", "value", "客户拒收", "refuse", 1), map("key", "2", "value", "超期未取", "refuse", 0),
                map("key", "3", "value", "地址错误", "refuse", 0)), "/selroren/stock/record/return/reason");
        route(c -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            String today = today();
            List<Map<String, Object>> all = c.st.stocks.where(r -> true);
            counts.put("todayInCount", all.stream().filter(r -> has(r.get("createTime"), today)).count());
            counts.put("todayOutCount", all.stream().filter(r -> has(r.get("deliveryTime"), today)).count());
            List<Map<String, Object>> in = inStock(c, r -> true);
            counts.put("stockCount", in.size());
            counts.put("unNoticeCount", in.stream().filter(StubServer::notNotified).count());
            counts.put("noticeFailCount", in.stream().filter(r -> toInt(r.get("msgStatus")) == 2).count());
            counts.put("reminderCount", 0);
            counts.put("overTimeCount", in.stream().filter(r -> daysIn(r) >= 3).count());
            return counts;
        }, "/selroren/count/index");
        route(c -> {
            // The statistics tab's counters over all the station's parcels (any filter is ignored).
            String today = today();
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
            List<Map<String, Object>> all = c.st.stocks.where(r -> true);
            List<Map<String, Object>> in = inStock(c, r -> true);
            long returned = all.stream().filter(r -> toInt(r.get("stockStatus")) == 3).count();
            Map<String, Object> allData = statData(all, "", today);
            Map<String, Object> stock = map("allInCount", all.size(), "inStockCount", in.size(), "returnCount", returned,
                    "overTimeCount", in.stream().filter(r -> daysIn(r) >= 3).count(),
                    "todayInCount", all.stream().filter(r -> has(r.get("createTime"), today)).count(),
                    "todayOutCount", all.stream().filter(r -> has(r.get("deliveryTime"), today)).count(),
                    "yesterdayInCount", all.stream().filter(r -> has(r.get("createTime"), yesterday)).count(),
                    "yesterdayOutCount", all.stream().filter(r -> has(r.get("deliveryTime"), yesterday)).count());
            return map("allData", allData, "dataList", List.of(allData), "stockAllData", stock, "eidCount", all.stream().map(r -> r.get("eid")).distinct().count(),
                    "uidCount", all.stream().map(r -> r.get("inUid")).filter(Objects::nonNull).distinct().count(),
                    "addressIdCount", all.stream().map(r -> toInt(r.getOrDefault("addressId", 0))).filter(a -> a > 0).distinct().count());
        }, "/xbdyz/out/rate/V3/businessStatistics");
        route(c -> {
            // Daily parcel detail: the counters of each day a parcel was stocked in, newest first.
            List<Map<String, Object>> all = c.st.stocks.where(r -> true);
            Map<String, List<Map<String, Object>>> days = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> r : all) days.computeIfAbsent(Objects.toString(r.get("createTime"), "").split(" ")[0], k -> new ArrayList<>()).add(r);
            List<Map<String, Object>> dataList = new ArrayList<>();
            days.forEach((day, rows) -> dataList.add(statData(rows, "", day)));
            return map("allData", statData(all, "", today()), "dataList", dataList);
        }, "/xbdyz/out/rate/V3/businessStatistics/detail");
        route(c -> {
            // Counters grouped by express brand (type 1), staff account (2) or storage position (3).
            int type = c.num("type", 1);
            List<Map<String, Object>> all = c.st.stocks.where(r -> true);
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> r : all) {
                Map<String, Object> position = c.st.addresses.rows.get(toInt(r.getOrDefault("addressId", 0)));
                String name = type == 1 ? Objects.toString(r.get("expressName"), "") : type == 2 ? Objects.toString(r.get("inUserName"), "")
                        : position == null ? "无" : Objects.toString(position.get("stationName"), "");
                groups.computeIfAbsent(name, k -> new ArrayList<>()).add(r);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            // Each item also carries its group's id: eid (type 1), uid (2) or addressId (3).
            groups.forEach((name, rows) -> {
                Map<String, Object> item = statData(rows, name, "");
                item.put(type == 1 ? "eid" : type == 2 ? "uid" : "addressId", toInt(rows.get(0).getOrDefault(type == 1 ? "eid" : type == 2 ? "inUid" : "addressId", 0)));
                list.add(item);
            });
            return map("allData", statData(all, "", today()), type == 1 ? "eidDataList" : type == 2 ? "uidDataList" : "addressIdDataList", list);
        }, "/xbdyz/out/rate/V2/getCountByDetailV2");
        route(c -> {
            // Parcels in stock under each asked shelf code (its pick-up codes start with it; "" = no shelf).
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object wholeNo : (List<?>) c.p.getOrDefault("wholeNos", List.of())) {
                String code = Objects.toString(wholeNo, "");
                list.add(map("shelfNo", code, "num", String.valueOf(inStock(c, r -> code.isEmpty()
                        ? Objects.toString(r.get("shelfNo"), "").isEmpty() : Objects.toString(r.get("sendNo"), "").startsWith(code)).size())));
            }
            return list;
        }, "/xbdyz/out/rate/V3/businessStatistics/detail/sendNo");
    }

    /** The statistics counters over the given parcels. */
    private static Map<String, Object> statData(List<Map<String, Object>> rows, String name, String time) {
        long out = rows.stream().filter(r -> toInt(r.get("stockStatus")) == 2).count();
        // 3日出库率: the share (in %) of the parcels that were picked up within three days of stock-in.
        long outIn3Days = rows.stream().filter(r -> toInt(r.get("stockStatus")) == 2 && r.get("deliveryTime") != null
                && !LocalDate.parse(r.get("deliveryTime").toString().substring(0, 10)).isAfter(LocalDate.parse(r.get("createTime").toString().substring(0, 10)).plusDays(3))).count();
        return map("inCount", rows.size(), "outCount", out, "allOutCount", out,
                "inStockCount", rows.stream().filter(r -> toInt(r.get("stockStatus")) == 1).count(), "smpsCount", 0, "problemCount",
                rows.stream().filter(r -> toInt(r.getOrDefault("problemType", 0)) != 0).count(),
                "returnOutCount", rows.stream().filter(r -> toInt(r.get("stockStatus")) == 3).count(), "name", name, "time", time,
                "threeOutRate", rows.isEmpty() ? 0.0 : outIn3Days * 100.0 / rows.size());
    }

    /** The check before stock-in, in the app's PackageCheckEntity shape (code 3021 repeat, 3024 the station's own intercept rule). */
    private Map<String, Object> checkPackage(Call c, String waybillNo) throws Reply {
        if (waybillNo.isEmpty()) throw new Reply(400, "运单号不能为空");
        int eid = c.num("eid", 0);
        Map<String, Object> intercept = map("code", 0, "isIntercept", false, "msg", "", "title", "", "eid", eid,
                "expressName", expressName(eid), "waybillNo", waybillNo);
        Map<String, Object> check = map("thirdInterceptResult", intercept, "thirdStypeBean", map("success", true, "isSecretWayBill", false,
                "eid", eid, "expressName", expressName(eid), "waybillNo", waybillNo, "mobile", c.str("mobile")));
        List<Map<String, Object>> same = inStock(c, r -> waybillNo.equals(r.get("waybillNo")));
        if (same.isEmpty() && c.bool("checkStockBatchBool", false)) same = c.st.batches.where(r -> waybillNo.equals(r.get("waybillNo")));
        if (!same.isEmpty()) {
            Map<String, Object> row = new LinkedHashMap<>(same.get(0));
            row.put("isWaybillNoRepeat", true);
            check.put("stockRecordDTO", row);
            throw new Reply(3021, "运单号" + waybillNo + "已入库", check);
        }
        Map<String, Object> rule = intercepted(c, waybillNo, c.str("mobile"));
        if (rule != null) {
            intercept.putAll(map("code", 3, "isIntercept", true, "title", "拦截件", "msg", interceptMsg(rule)));
            throw new Reply(3024, interceptMsg(rule), check);
        }
        return check;
    }

    /** An intercept rule as StockInterceptEntity reads it: its type by name, an express rule's brand named. */
    private static Map<String, Object> intercept(Map<String, Object> rule) {
        Map<String, Object> row = new LinkedHashMap<>(rule);
        int type = toInt(rule.getOrDefault("type", 0));
        row.put("type", new String[]{"NONE", "EXPRESS", "WAYBILL_NO", "WAYBILL_NO_CUSTOM"}[type >= 0 && type <= 3 ? type : 0]);
        if (type == 1) {
            row.put("expressName", List.of(Objects.toString(rule.get("value"), "").split(",")).stream()
                    .map(v -> expressName(v.matches("\\d+") ? Integer.parseInt(v) : 0)).collect(Collectors.joining(",")));
        }
        return row;
    }

    private static String interceptMsg(Map<String, Object> rule) {
        Map<String, Object> row = intercept(rule);
        return "该包裹已被拦截：" + row.get("EXPRESS".equals(row.get("type")) ? "expressName" : "value");
    }

    /**
     * The station's rule that stops this parcel, by its type: 1 an express brand (value its id), 2 waybill
     * numbers, 3 waybill beginnings (自定义, comma-separated); rules of no type match the waybill or the mobile.
     */
    private static Map<String, Object> intercepted(Call c, String waybillNo, String mobile) {
        int eid = c.num("eid", 0);
        return c.st.intercepts.where(r -> {
            String value = Objects.toString(r.get("value"), "");
            List<String> values = List.of(value.split(","));
            switch (toInt(r.getOrDefault("type", 0))) {
                case 1: return eid > 0 && values.contains(String.valueOf(eid));
                case 2: return values.contains(waybillNo);
                case 3: return values.stream().anyMatch(v -> !v.isEmpty() && waybillNo.startsWith(v));
                default: return !value.isEmpty() && (value.equals(waybillNo) || value.equals(mobile));
            }
        }).stream().findFirst().orElse(null);
    }

    /** Stocks a parcel in, into the station's stock or its pending batch; a waybill or pickup code in either is refused. */
    private Map<String, Object> stockIn(Call c, Table into) throws Reply {
        String waybillNo = c.need("waybillNo", "运单号");
        if (!inStock(c, r -> waybillNo.equals(r.get("waybillNo"))).isEmpty()
                || !c.st.batches.where(r -> waybillNo.equals(r.get("waybillNo"))).isEmpty()) throw new Reply(302, "运单号" + waybillNo + "已入库");
        Map<String, Object> rule = intercepted(c, waybillNo, c.str("mobile"));
        if (rule != null) throw new Reply(3024, interceptMsg(rule));
        String shelfNo = c.str("shelfNo");
        int counter = c.st.numberCounters.getOrDefault(shelfNo, 0);
        String number = c.str("number").isEmpty() ? String.valueOf(counter + 1) : c.str("number");
        String sendNo = shelfNo + number;
        if (!inStock(c, r -> sendNo.equals(r.get("sendNo"))).isEmpty()
                || !c.st.batches.where(r -> sendNo.equals(r.get("sendNo"))).isEmpty()) throw new Reply(304, "取件码" + sendNo + "重复");
        try {
            // The counter follows the number without its date/weekday prefix (numberInfo.insertNumber) when sent.
            c.st.numberCounters.put(shelfNo, Math.max(counter, Integer.parseInt(c.str("insertNumber").isEmpty() ? number : c.str("insertNumber"))));
        } catch (NumberFormatException ignored) {
            c.st.numberCounters.put(shelfNo, counter + 1);
        }
        String mobile = c.str("mobile");
        Map<String, Object> customer = c.st.customers.where(r -> mobile.equals(r.get("mobile"))).stream().findFirst().orElse(null);
        String customerName = !c.str("customerName").isEmpty() ? c.str("customerName") : customer == null ? "" : Objects.toString(customer.get("nickName"), "");
        boolean known = customer != null || !c.st.stocks.where(r -> mobile.equals(r.get("mobile"))).isEmpty();
        int eid = c.num("eid", 0);
        Map<String, Object> row = into.add(map("waybillNo", waybillNo, "mobile", mobile, "customerName", customerName,
                "eid", eid, "expressName", expressName(eid), "shelfNo", shelfNo, "number", number, "sendNo", sendNo,
                "stockStatus", 1, "msgSendStatus", 0, "msgStatus", 0, "mobileType", c.num("mobileType", 0),
                "virtualMobile", c.str("virtualMobile"), "labelId", c.num("labelId", 0), "remark", c.str("remark"),
                "isNewCustomer", known ? 0 : 1, "problemType", 0, "deliveryTime", null, "stationName", c.st.info.getOrDefault("stationName", ""),
                "addressId", c.num("addressId", 0), "inUid", c.user.id, "inUserName", c.user.nickname,
                "updateUid", c.user.id, "updateName", c.user.nickname));
        if (into == c.st.stocks) log(c, row, "入库");
        Map<String, Object> result = new LinkedHashMap<>(row);
        result.put("count", inStock(c, r -> !mobile.isEmpty() && mobile.equals(r.get("mobile"))).size());
        result.put("nextNumber", map("numberData", nextNumber(c, shelfNo), "expire", false));
        return result;
    }

    private static boolean onlyWaybillPending(Map<String, Object> r) {
        return toInt(r.getOrDefault("onlyWaybillNo", 0)) == 1;
    }

    /** The pending parcel the app names by batchId: a batch stock-in row, or a waybill-only parcel not yet submitted. */
    private static Map<String, Object> pending(Call c) throws Reply {
        int id = c.num("batchId", 0);
        Map<String, Object> row = c.st.batches.rows.containsKey(id) ? c.st.batches.rows.get(id) : c.st.stocks.rows.get(id);
        if (row == null || (!c.st.batches.rows.containsKey(id) && !onlyWaybillPending(row))) throw new Reply(400, "数据不存在");
        return row;
    }

    /**
     * The next pickup number on a shelf (NumberEntity): one past the shelf's counter, or under a fill
     * rule (填充模式, numberType 4) the lowest number of the shelf's range that no parcel in stock holds,
     * Integer.MAX_VALUE when the range is full. dayWeek is the date (dd) or weekday (1-7) prefix the rule asks for.
     */
    private static Map<String, Object> nextNumber(Call c, String shelfNo) {
        Map<String, Object> rule = c.st.numberRules.rows.get(c.num("numberId", 0));
        int type = c.num("numberType", rule == null ? 0 : toInt(rule.getOrDefault("numberType", 0)));
        int next = c.st.numberCounters.getOrDefault(shelfNo, 0) + 1;
        Map<String, Object> shelf = c.st.shelves.where(r -> shelfNo.equals(r.get("wholeNo"))).stream().findFirst().orElse(null);
        if (type == 4 && shelf != null && toInt(shelf.getOrDefault("endNumber", 0)) > 0) {
            Set<String> used = inStock(c, r -> shelfNo.equals(r.get("shelfNo"))).stream().map(r -> Objects.toString(r.get("number"), "")).collect(Collectors.toSet());
            next = Integer.MAX_VALUE;
            for (int n = toInt(shelf.get("startNumber")); n <= toInt(shelf.get("endNumber")); n++) {
                if (!used.contains(String.valueOf(n))) {
                    next = n;
                    break;
                }
            }
        }
        int dateType = rule == null ? 0 : toInt(rule.getOrDefault("dateType", 0));
        LocalDate day = LocalDate.now();
        String dayWeek = dateType == 1 ? String.format("%02d", day.getDayOfMonth()) : dateType == 2 ? String.valueOf(day.getDayOfWeek().getValue()) : "";
        return map("key", shelfNo, "field", today(), "value", String.valueOf(next), "numberNo", String.valueOf(next), "dayWeek", dayWeek);
    }

    /**
     * Moves pending batch parcels into stock at the chosen station address. The delivery method
     * (later, none, now, scheduled, draft) sets their notification state; "now" sends and is charged.
     */
    private Object submitBatch(Call c) throws Reply {
        if (!c.st.addresses.rows.containsKey(c.num("addressId", 0))) throw new Reply(400, "请选择入库驿站");
        int method = c.num("deliveryMethod", 0);
        List<Integer> batchIds = c.ids("ids");
        List<Integer> stockIds = new ArrayList<>();
        for (Integer id : batchIds) {
            Map<String, Object> row = new LinkedHashMap<>(c.st.batches.get(id));
            row.remove("id");
            row.put("msgSendStatus", new int[]{0, 1, 0, 4, 5}[method]);
            row.put("addressId", c.num("addressId", 0));
            stockIds.add(toInt(c.st.stocks.add(row).get("id")));
        }
        if (method == 2) {
            c.p.put("ids", stockIds);
            try {
                charge(c, true);
            } catch (Reply r) {
                c.st.stocks.delete(stockIds);
                throw r;
            }
        }
        c.st.batches.delete(batchIds);
        for (Integer id : stockIds) log(c, c.st.stocks.get(id), "批量入库");
        return null;
    }

    private static List<Map<String, Object>> inStock(Call c, Predicate<Map<String, Object>> test) {
        return c.st.stocks.where(r -> toInt(r.get("stockStatus")) == 1 && test.test(r));
    }

    private static Map<String, Object> inStockByWaybill(Call c) throws Reply {
        String waybillNo = c.need("waybillNo", "运单号");
        return inStock(c, r -> waybillNo.equalsIgnoreCase(Objects.toString(r.get("waybillNo"), ""))).stream().findFirst()
                .orElseThrow(() -> new Reply(4011, "未找到在库包裹"));
    }

    private static boolean notNotified(Map<String, Object> r) {
        int status = toInt(r.get("msgSendStatus"));
        return status == 0 || status == 2;
    }

    private static long daysIn(Map<String, Object> r) {
        try {
            Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.get("createTime").toString());
            return (System.currentTimeMillis() - created.getTime()) / 86_400_000L;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A record filter naming a sub-station (accountType 4, subUid) reads that sub-station's parcels. */
    private Call filterStation(Call c) throws Reply {
        if (c.num("accountType", 0) == 4) {
            c.st = subStations(c.account).stream().filter(a -> a.id == c.num("subUid", 0)).findFirst()
                    .orElseThrow(() -> new Reply(400, "服务点不存在")).st;
        }
        return c;
    }

    /**
     * Parcels matching the search text ("value") and the filters the app sends, newest first; a filter
     * naming a staff account (accountType 3, subUid) keeps the parcels it stocked in.
     */
    private static List<Map<String, Object>> search(Call c) {
        String value = c.str("value").isEmpty() ? c.str("keyword") : c.str("value");
        List<Map<String, Object>> rows = c.st.stocks.where(r ->
                (value.isEmpty() || has(r.get("waybillNo"), value) || has(r.get("mobile"), value) || has(r.get("sendNo"), value)
                        || has(r.get("customerName"), value) || has(r.get("virtualMobile"), value))
                        && (c.str("waybillNo").isEmpty() || has(r.get("waybillNo"), c.str("waybillNo")))
                        && (c.str("mobile").isEmpty() || has(r.get("mobile"), c.str("mobile")))
                        && (c.str("sendNo").isEmpty() || has(r.get("sendNo"), c.str("sendNo")))
                        && (c.str("shelfNo").isEmpty() || Objects.equals(r.get("shelfNo"), c.str("shelfNo")))
                        && matchesNumber(c, "stockStatus", r) && matchesNumber(c, "msgSendStatus", r)
                        && matchesNumber(c, "msgStatus", r) && matchesNumber(c, "eid", r) && matchesNumber(c, "problemType", r)
                        && matchesNumber(c, "labelId", r) && inDateRange(c, r)
                        && (c.num("accountType", 0) != 3 || toInt(r.getOrDefault("inUid", 0)) == c.num("subUid", 0)));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> toInt(r.get("id"))).reversed());
        return rows;
    }

    /**
     * Whether the parcel's day falls in the asked range: startTime..endTime (yyyy-MM-dd), else the dateType
     * (0 today, 1 yesterday, 2 a week, 3 a month, 4 three months, 5 six months, 7 this month, 8 last month).
     * The day is its stock-in day, or its out day when inOutDateType is 1.
     */
    private static boolean inDateRange(Call c, Map<String, Object> r) {
        LocalDate today = LocalDate.now();
        LocalDate lastMonth = today.minusMonths(1);
        String start;
        String end = today.toString();
        if (!c.str("startTime").isEmpty() || !c.str("endTime").isEmpty()) {
            start = c.str("startTime");
            end = c.str("endTime").isEmpty() ? end : c.str("endTime");
        } else {
            switch (c.num("dateType", -1)) {
                case 0: start = end; break;
                case 1: start = end = today.minusDays(1).toString(); break;
                case 2: start = today.minusWeeks(1).toString(); break;
                case 3: start = lastMonth.toString(); break;
                case 4: start = today.minusMonths(3).toString(); break;
                case 5: start = today.minusMonths(6).toString(); break;
                case 7: start = today.withDayOfMonth(1).toString(); break;
                case 8: start = lastMonth.withDayOfMonth(1).toString(); end = lastMonth.withDayOfMonth(lastMonth.lengthOfMonth()).toString(); break;
                default: return true;
            }
        }
        String day = Objects.toString(r.get(c.num("inOutDateType", 0) == 1 ? "deliveryTime" : "createTime"), "");
        if (day.length() < 10) return false;
        day = day.substring(0, 10);
        return day.compareTo(start.length() > 10 ? start.substring(0, 10) : start) >= 0 && day.compareTo(end.length() > 10 ? end.substring(0, 10) : end) <= 0;
    }

    /** A filter given as one number or a list of them; absent, empty or 0 for eid/labelId means all. */
    private static boolean matchesNumber(Call c, String key, Map<String, Object> row) {
        Object filter = c.p.get(key);
        if (filter == null || filter.toString().isEmpty()) return true;
        List<Integer> wanted = c.ids(key);
        if (wanted.isEmpty() || (("eid".equals(key) || "labelId".equals(key)) && wanted.equals(List.of(0)))) return true;
        return wanted.contains(toInt(row.getOrDefault(key, 0)));
    }

    private static List<Map<String, Object>> byCustomer(List<Map<String, Object>> rows, int minCount) {
        Map<String, List<Map<String, Object>>> byMobile = rows.stream().collect(Collectors.groupingBy(r -> Objects.toString(r.get("mobile"), ""), LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> result = new ArrayList<>();
        byMobile.forEach((mobile, list) -> {
            if (list.size() >= minCount) {
                result.add(map("mobile", mobile, "customerName", list.get(0).get("customerName"), "count", list.size(), "detailList", list));
            }
        });
        return result;
    }

    /** Finds in-stock parcels by the key; unless only asked (queryBool) a single match is taken out. */
    private Object stockOut(Call c, String key, int status) throws Reply {
        String value = c.need(key, "查询条件");
        List<Map<String, Object>> found = inStock(c, r -> "mobile".equals(key)
                ? has(r.get("mobile"), value) && Objects.toString(r.get("mobile"), "").endsWith(value)
                : value.equals(r.get(key)));
        if (found.isEmpty()) throw new Reply(4011, "未找到在库包裹");
        Map<String, Object> stockInfo = null;
        if (found.size() == 1) {
            stockInfo = found.get(0);
            if (!c.bool("queryBool", false)) takeOut(c, stockInfo, status);
        }
        Map<String, Object> result = map("stockInfo", stockInfo == null ? null : returnTip(c, status, withDays(stockInfo)),
                "commonPage", page(c, withDays(found).stream().map(r -> returnTip(c, status, r)).collect(Collectors.toList())));
        if (stockInfo != null) result.put("samePage", page(c, sameMobile(c, stockInfo)));
        return result;
    }

    /** A return (退件, status 3) of a parcel collected for its courier or delivered to the door needs a reason chosen. */
    private static boolean needsReason(Call c, Map<String, Object> row) {
        int eid = toInt(row.getOrDefault("eid", 0));
        return toInt(row.getOrDefault("isSmzt", 0)) == 1 || (eid > 0 && toInt(coll(c, 0, eid).get("isOpen")) == 1);
    }

    private static Map<String, Object> returnTip(Call c, int status, Map<String, Object> row) {
        if (status == 3) row.put("returnTip", toInt(row.get("stockStatus")) == 1 && needsReason(c, row));
        return row;
    }

    private static void checkReason(Call c, Map<String, Object> row, int status) throws Reply {
        if (status == 3 && c.str("reason").isEmpty() && needsReason(c, row)) {
            throw new Reply(408, "代收成功、送货上门成功，需要选择退件原因", map("stockInfo", returnTip(c, status, withDays(row))));
        }
    }

    private Object outById(Call c, int status) throws Reply {
        Map<String, Object> row = c.st.stocks.get(c.p.get("id"));
        if (toInt(row.get("stockStatus")) != 1) throw new Reply(4011, "包裹已出库");
        takeOut(c, row, status);
        Map<String, Object> result = map("stockInfo", withDays(row));
        if (c.bool("returnSameMobileInStockList", false)) result.put("samePage", page(c, sameMobile(c, row)));
        return result;
    }

    private Object outByIds(Call c, int status) throws Reply {
        List<Integer> ids = c.ids("ids");
        List<Map<String, Object>> rows = c.p.containsKey("ids") ? new ArrayList<>() : inStock(c, r -> true);
        for (Integer id : ids) rows.add(c.st.stocks.get(id));
        for (Map<String, Object> row : rows) {
            if (toInt(row.get("stockStatus")) == 1) checkReason(c, row, status);
        }
        for (Map<String, Object> row : rows) {
            if (toInt(row.get("stockStatus")) == 1) takeOut(c, row, status);
        }
        return null;
    }

    private void takeOut(Call c, Map<String, Object> row, int status) throws Reply {
        checkReason(c, row, status);
        row.put("stockStatus", status);
        row.put("deliveryTime", now());
        if (status == 3) row.put("reason", c.str("reason"));
        log(c, row, status == 3 ? "退回出库" : "签收出库");
    }

    private static List<Map<String, Object>> sameMobile(Call c, Map<String, Object> row) {
        Object mobile = row.get("mobile");
        return withDays(inStock(c, r -> r != row && mobile != null && !mobile.toString().isEmpty() && mobile.equals(r.get("mobile"))));
    }

    private static Map<String, Object> withDays(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.put("inStockDay", daysIn(row));
        return copy;
    }

    private static List<Map<String, Object>> withDays(List<Map<String, Object>> rows) {
        return rows.stream().map(StubServer::withDays).collect(Collectors.toList());
    }

    /** The parcel's track as this station knows it: its operation log, newest first. */
    private static List<Map<String, Object>> track(Call c, Map<String, Object> row) {
        List<Map<String, Object>> track = c.st.logs.where(l -> Objects.equals(l.get("stockId"), row.get("id"))).stream()
                .map(l -> map("date", l.get("createTime"), "processInfo", "【" + c.st.info.getOrDefault("stationName", "") + "】" + l.get("updateContent")))
                .collect(Collectors.toList());
        Collections.reverse(track);
        return track;
    }

    private static void delivery(Call c, int toDoor) throws Reply {
        Map<String, Object> row = c.st.stocks.get(c.p.get("id"));
        if (toInt(row.get("stockStatus")) != 1) throw new Reply(400, "包裹已出库");
        row.put("isSmzt", toDoor);
        log(c, row, toDoor == 1 ? "转上门" : "转自提");
    }

    private static void log(Call c, Map<String, Object> row, String action) {
        row.put("updateUid", c.user.id);
        row.put("updateName", c.user.nickname);
        c.st.logs.add(map("stockId", row.get("id"), "typeName", action, "userName", c.user.nickname, "phoneModel", "",
                "updateContent", action + "：" + row.get("waybillNo") + " " + row.get("sendNo")));
    }

    // ---------------------------------------------------------------- customers, groups, tags, templates, positions

    private void customerRoutes() {
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            if (!c.st.customers.where(r -> mobile.equals(r.get("mobile"))).isEmpty()) throw new Reply(400, "客户已存在");
            return customer(c, c.st.customers.add(c.p));
        }, "/selroren/customer/v1/add");
        route(c -> {
            List<?> list = c.body instanceof List ? (List<?>) c.body : (List<?>) c.p.getOrDefault("list", List.of());
            for (Object o : list) {
                Map<String, Object> values = new LinkedHashMap<>();
                ((Map<?, ?>) o).forEach((k, v) -> values.put(k.toString(), v));
                if (c.st.customers.where(r -> Objects.equals(r.get("mobile"), values.get("mobile"))).isEmpty()) c.st.customers.add(values);
            }
            return null;
        }, "/selroren/customer/v1/add/batch");
        route(c -> customer(c, c.st.customers.update(c)), "/selroren/customer/v1/update");
        route(c -> {
            // ApiService.deleteCustomers sends either {"cids":[...]} or a bare array of ids.
            c.st.customers.delete(c.body instanceof List
                    ? ((List<?>) c.body).stream().map(StubServer::toInt).collect(Collectors.toList())
                    : c.ids("cids"));
            return null;
        }, "/selroren/customer/v1/delete/batch");
        route(c -> page(c, customers(c)), "/selroren/customer/v1/list");
        route(StubServer::customers, "/selroren/customer/v1/query", "/selroren/customer/v1/incremental");
        route(c -> customer(c, c.st.customers.get(c.p.get("cid"))), "/xbdyz/customer/v1/detailByCid");
        route(c -> {
            Map<String, Object> row = c.st.customers.where(r -> Objects.equals(r.get("mobile"), c.str("mobile"))).stream().findFirst().orElse(null);
            return row == null ? null : customer(c, row);
        }, "/xbdyz/customer/v1/detailByMobile");
        route(c -> {
            int groupId = c.num("groupId", 0);
            for (Integer cid : c.ids("cids")) c.st.customers.get(cid).put("groupId", groupId);
            return null;
        }, "/xbdyz/customer/v1/update/groupId");
        route(c -> {
            Map<String, Object> values = new LinkedHashMap<>(c.p);
            values.put("groupName", c.need("name", "分组名称"));
            values.put("type", 1);
            return c.st.groups.add(values);
        }, "/selroren/group/add");
        route(c -> {
            Map<String, Object> row = c.st.groups.update(c);
            if (c.p.containsKey("name")) row.put("groupName", c.p.get("name"));
            return null;
        }, "/selroren/group/update");
        route(c -> {
            int groupId = c.num("groupId", 0);
            c.st.groups.delete(List.of(groupId));
            c.st.customers.where(r -> toInt(r.getOrDefault("groupId", 0)) == groupId).forEach(r -> r.put("groupId", 0));
            return null;
        }, "/selroren/group/delete");
        route(c -> c.st.groups.where(g -> true).stream().map(g -> {
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.put("num", c.st.customers.where(r -> Objects.equals(toInt(r.getOrDefault("groupId", 0)), g.get("groupId"))).size());
            return row;
        }).collect(Collectors.toList()), "/xbdyz/customer/v1/queryByGroupIdCount", "/selroren/group/incremental");
        route(c -> c.st.tags.add(map("tagName", c.need("tagName", "标签名称"), "type", 1, "remark", "")), "/selroren/tag/add");
        route(c -> c.st.tags.where(r -> true), "/selroren/tag/get");
        route(c -> {
            c.st.tags.delete(c.ids("ids"));
            return null;
        }, "/selroren/tag/delete");

        route(c -> {
            int type = c.num("type", 0);
            return c.st.templates.where(r -> type == 0 || toInt(r.getOrDefault("type", 1)) == type);
        }, "/selroren/template/v1/list");
        route(c -> {
            Map<String, Object> values = new LinkedHashMap<>(c.p);
            values.put("title", c.need("title", "模板标题"));
            String content = c.need("content", "模板内容");
            values.putIfAbsent("type", 1);
            values.put("examineStatus", 1);
            values.put("len", content.length());
            values.put("num", (content.length() + 69) / 70);
            values.put("top", 0);
            values.put("isCustom", 1);
            return c.st.templates.add(values);
        }, "/selroren/template/v1/normal/add");
        route(c -> {
            Map<String, Object> row = c.st.templates.update(c);
            String content = Objects.toString(row.get("content"), "");
            row.put("len", content.length());
            row.put("num", (content.length() + 69) / 70);
            return null;
        }, "/selroren/template/v1/update");
        route(c -> c.st.templates.get(c.p.get("id")), "/xbdyz/template/v1/getTemplateById");
        route(c -> {
            c.st.templates.delete(List.of(c.num("id", 0)));
            return null;
        }, "/xbdyz/template/v1/deleteById");
        route(c -> {
            c.st.templates.get(c.p.get("id")).put("top", c.num("top", 1));
            return null;
        }, "/xbdyz/template/v1/updateSort");

        route(c -> review(c.st.addresses.add(c.p)), "/selroren/address/add");
        route(c -> review(c.st.addresses.update(c)), "/selroren/address/update");
        route(c -> c.st.addresses.get(c.p.getOrDefault("id", c.p.get("addressId"))), "/selroren/address/getAddressById");
        route(c -> {
            c.st.addresses.delete(c.p.containsKey("ids") ? c.ids("ids") : List.of(c.num("id", c.num("addressId", 0))));
            return null;
        }, "/selroren/address/delete");
        route(c -> c.st.addresses.where(r -> true), "/selroren/address/list");
        route(c -> c.st.addresses.where(r -> has(r.get("stationName"), c.str("stationName")) || has(r.get("detailAddress"), c.str("stationName"))), "/selroren/address/listQueryLike");
        route(c -> c.st.addresses.where(r -> toInt(r.getOrDefault("groupId", 0)) == c.num("groupId", 0) && approvedIfAsked(c, r)), "/selroren/address/listByGroupId");
        route(c -> {
            int groupId = c.num("groupId", 0);
            for (Integer id : c.ids("addressIds")) c.st.addresses.get(id).put("groupId", groupId);
            return null;
        }, "/selroren/address/update/groupId");
        route(c -> {
            c.st.addresses.get(c.p.get("id")).put("top", c.num("top", 1));
            return null;
        }, "/selroren/address/updateSort");
        route(c -> {
            Map<String, Object> values = new LinkedHashMap<>(c.p);
            values.put("groupName", c.need("name", "分组名称"));
            return c.st.addressGroups.add(values);
        }, "/selroren/address/group/add");
        route(c -> {
            Map<String, Object> row = c.st.addressGroups.update(c);
            if (c.p.containsKey("name")) row.put("groupName", c.p.get("name"));
            return null;
        }, "/selroren/address/group/update");
        route(c -> {
            c.st.addressGroups.delete(List.of(c.num("groupId", 0)));
            return null;
        }, "/selroren/address/group/delete");
        route(c -> {
            List<Map<String, Object>> groups = c.st.addressGroups.where(g -> true).stream().map(g -> {
                Map<String, Object> row = new LinkedHashMap<>(g);
                row.put("num", c.st.addresses.where(r -> Objects.equals(toInt(r.getOrDefault("groupId", 0)), g.get("groupId")) && approvedIfAsked(c, r)).size());
                return row;
            }).collect(Collectors.toList());
            // Positions saved with no group (a station that made none) are listed under the default group.
            int ungrouped = c.st.addresses.where(r -> toInt(r.getOrDefault("groupId", 0)) == 0 && approvedIfAsked(c, r)).size();
            if (ungrouped > 0) groups.add(map("groupId", 0, "groupName", "默认分组", "isDefault", 1, "num", ungrouped));
            return groups;
        }, "/selroren/address/group/simple/list", "/selroren/address/queryByGroupIdCount");

        route(c -> sign(c, c.st.signs.add(map("isSys", "CUSTOM", "status", 1))), "/selroren/sign/personality/v1/add");
        route(c -> sign(c, c.st.signs.get(c.p.get("id"))), "/selroren/sign/personality/v1/update");
        route(c -> {
            // One group of the kind asked (isSys 1 the system's, 2 the station's own), with SignCategory's names.
            String kind = c.num("isSys", 1) == 1 ? "SYSTEM" : "CUSTOM";
            return List.of(map("name", "SYSTEM".equals(kind) ? "系统签名" : "个性签名", "tag", kind,
                    "list", c.st.signs.where(r -> kind.equals(r.get("isSys")))));
        }, "/selroren/sign/list");
        route(c -> c.st.intercepts.add(c.p), "/selroren/intercept/add");
        route(c -> c.st.intercepts.update(c), "/selroren/intercept/update");
        route(c -> c.st.intercepts.where(r -> true).stream().map(StubServer::intercept).collect(Collectors.toList()), "/selroren/intercept/list");
        route(c -> {
            c.st.intercepts.delete(c.ids("ids"));
            return null;
        }, "/selroren/intercept/delete");
    }

    /**
     * The stand-in is the positions' reviewer: a position saved with every field the form asks for is
     * approved (examineStatus 1), otherwise refused (2) with the missing ones as the reason.
     */
    private static Map<String, Object> review(Map<String, Object> position) {
        String[][] fields = {{"stationName", "存放位置"}, {"contactNumber", "联系方式"}, {"businessStartTime", "营业时间"},
                {"province", "省市区"}, {"city", "省市区"}, {"district", "省市区"}, {"detailAddress", "取件地址"}};
        String missing = Stream.of(fields).filter(f -> Objects.toString(position.get(f[0]), "").isEmpty()).map(f -> f[1]).distinct().collect(Collectors.joining("、"));
        position.put("examineStatus", missing.isEmpty() ? 1 : 2);
        position.put("reason", missing.isEmpty() ? "" : "请填写" + missing);
        position.put("address", Stream.of("province", "city", "district", "street", "detailAddress").map(k -> Objects.toString(position.get(k), ""))
                .collect(Collectors.joining()));
        return position;
    }

    /**
     * A station's own signature as sent (multipart: name, url, an optional proof photo "file"). The stand-in is
     * its reviewer: with a name and a proof photo, sent now or before, it is approved, else refused.
     */
    private Object sign(Call c, Map<String, Object> row) {
        if (c.body instanceof byte[] && new String((byte[]) c.body, StandardCharsets.ISO_8859_1).contains(" name=\"file\"")) {
            row.put("url", url() + "/oss/" + c.st.uploads.add(map("size", c.p.get("size"))).get("id"));
        } else if (!c.str("url").isEmpty()) {
            row.put("url", c.str("url"));
        }
        row.put("name", c.str("name"));
        boolean complete = !c.str("name").isEmpty() && !Objects.toString(row.get("url"), "").isEmpty();
        row.put("examineStatus", complete ? 1 : 2);
        row.put("examineTime", now());
        row.put("reason", complete ? "" : "请上传营业执照照片");
        row.put("updateTime", now());
        return null;
    }

    /** Lists asked with examinestatus=1 hold approved positions only. */
    private static boolean approvedIfAsked(Call c, Map<String, Object> position) {
        return c.num("examinestatus", 0) != 1 || toInt(position.getOrDefault("examineStatus", 0)) == 1;
    }

    private static List<Map<String, Object>> customers(Call c) {
        String keyword = c.str("keyword");
        int groupId = c.num("groupId", 0);
        return c.st.customers.where(r -> (keyword.isEmpty() || has(r.get("mobile"), keyword) || has(r.get("nickName"), keyword))
                && (groupId == 0 || toInt(r.getOrDefault("groupId", 0)) == groupId)).stream().map(r -> customer(c, r)).collect(Collectors.toList());
    }

    /** A customer with its group and tag names filled in. */
    private static Map<String, Object> customer(Call c, Map<String, Object> row) {
        Map<String, Object> result = new LinkedHashMap<>(row);
        Map<String, Object> group = c.st.groups.rows.get(toInt(row.getOrDefault("groupId", 0)));
        result.put("groupName", group == null ? "" : group.get("groupName"));
        result.put("groupColor", group == null ? "" : group.get("groupColor"));
        List<Integer> tagIds = new ArrayList<>();
        Object ids = row.get("tagIds");
        if (ids instanceof Collection) for (Object o : (Collection<?>) ids) tagIds.add(toInt(o));
        else if (ids != null && !ids.toString().isEmpty()) for (String s : ids.toString().split(",")) tagIds.add(toInt(s.trim()));
        result.put("tagIdList", tagIds);
        result.put("tagsName", tagIds.stream().map(c.st.tags.rows::get).filter(Objects::nonNull).map(t -> t.get("tagName").toString()).collect(Collectors.joining(",")));
        // The customer sync (Room's CustomerInfoDbEntity) reads the tags as comma-separated text.
        result.put("tagIds", tagIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
        result.put("tagNames", result.get("tagsName"));
        return result;
    }

    // ---------------------------------------------------------------- notifications, send records, messages

    private void notifyRoutes() {
        // The parcels in stock of the notify state asked (msgSendStatus) that match the list's filters.
        route(c -> map("stockRecordList", search(c).stream().filter(r -> toInt(r.get("stockStatus")) == 1).collect(Collectors.toList()),
                "addressList", c.st.addresses.where(r -> true)), "/xbdyz/stock/record/v1/getNotification/list");
        route(c -> charge(c, false), "/selroren/xbd/account/batch/chargeCount");
        route(c -> charge(c, true), "/selroren/send/batch/v2/add");
        route(c -> {
            // The body is the parcels' ids alone (设为不通知): they are not to be notified.
            for (Integer id : c.bodyIds()) c.st.stocks.get(id).put("msgSendStatus", 1);
            return null;
        }, "/selroren/stock/record/updateMsgSendStatus");
        route(c -> {
            c.st.notifyConfig.putAll(c.p);
            return notifyConfig(c);
        }, "/selroren/sendtype/config/add", "/selroren/sendtype/config/update");
        route(this::notifyConfig, "/selroren/sendtype/config/getConfigByUid");
        route(c -> map("smsTemplateBool", c.st.templates.rows.containsKey(c.num("smsTemplateId", 0)),
                "callTemplateBool", c.st.templates.rows.containsKey(c.num("callTemplateId", 0)),
                "virtualSmsTemplateBool", c.st.templates.rows.containsKey(c.num("virtualSmsTemplateId", 0)),
                "thirdSmsTemplateBool", c.st.templates.rows.containsKey(c.num("thirdSmsTemplateId", 0)),
                "signBool", c.st.signs.rows.containsKey(c.num("signId", 0)),
                "addressBool", c.st.addresses.rows.containsKey(c.num("addressId", 0))), "/selroren/validate/param");
        // A merged message is resent with all its parcels.
        route(c -> c.st.sendDetails.where(r -> c.bodyIds().contains(toInt(r.get("id"))) || c.bodyIds().contains(toInt(r.get("mergeKey")))),
                "/selroren/send/record/all/resend/list");
        route(c -> page(c, c.st.sendBatches.where(r -> true)), "/selroren/send/batch/v2/list");
        route(c -> {
            int batchId = c.num("sendId", c.num("id", 0));
            int status = c.num("msgStatus", 0);
            List<Map<String, Object>> details = c.st.sendDetails.where(r -> toInt(r.get("sendId")) == batchId && listed(r)
                    && (status == 0 || toInt(r.get("smsMsgStatus")) == status));
            Map<String, Object> result = counts(details);
            result.put("data", details);
            return result;
        }, "/selroren/send/record/all/getBatchDetailById");
        route(c -> {
            String value = c.str("value").isEmpty() ? c.str("mobile") : c.str("value");
            int status = c.num("msgStatus", 0);
            List<Map<String, Object>> details = c.st.sendDetails.where(r -> listed(r) && (value.isEmpty() || has(r.get("mobile"), value)
                    || has(r.get("waybillNo"), value) || has(r.get("sendNo"), value)) && (status == 0 || toInt(r.get("smsMsgStatus")) == status)
                    && (c.str("waybillNo").isEmpty() || has(r.get("waybillNo"), c.str("waybillNo")))
                    && (c.str("sendNo").isEmpty() || has(r.get("sendNo"), c.str("sendNo"))));
            Map<String, Object> result = page(c, details);
            result.putAll(counts(details));
            return result;
        }, "/selroren/send/record/all/detail/list", "/selroren/send/record/all/history");
        route(c -> c.st.sendDetails.where(r -> toInt(r.get("sendId")) == c.num("sendId", -1) && c.str("mobile").equals(r.get("mobile"))),
                "/selroren/send/record/all/getMergeDetail");
        route(c -> {
            c.st.sendDetails.delete(c.ids("ids"));
            c.st.sendDetails.rows.values().removeIf(r -> c.ids("ids").contains(toInt(r.get("mergeKey"))));
            return null;
        }, "/selroren/send/record/all/fail/delete");
        route(c -> page(c, inStock(c, r -> toInt(r.get("msgStatus")) == 2 && matchesNumber(c, "sendDetailType", r) && inDateRange(c, r))),
                "/selroren/stock/record/fail/list");
        route(c -> {
            String mobile = c.str("mobile");
            List<Map<String, Object>> replied = c.st.sendDetails.where(r -> r.containsKey("replyTime") && has(r.get("mobile"), mobile));
            replied.sort(Comparator.comparing((Map<String, Object> r) -> r.get("replyTime").toString()).reversed());
            return page(c, replied);
        }, "/selroren/msg/reply/list");
        route(c -> {
            // The conversation with one customer: the notification, the customer's replies and the station's answers, newest first.
            Map<String, Object> detail = c.st.sendDetails.get(c.p.get("id"));
            detail.put("seeReply", 1);
            List<Map<String, Object>> messages = new ArrayList<>();
            messages.add(map("content", detail.get("content"), "createTime", detail.get("createTime"), "msgStatus", detail.get("smsMsgStatus"),
                    "sendDetailType", 1, "type", 1));
            messages.addAll(c.st.replies.where(r -> Objects.equals(r.get("mobile"), detail.get("mobile"))));
            messages.removeIf(r -> !r.get("createTime").toString().replace("-", "").startsWith(c.str("month")));
            Collections.reverse(messages);
            Map<String, Object> onePage = page(c, messages);
            int size = Math.max(1, c.num("pageSize", 20));
            return map("id", detail.get("stockId"), "mobile", detail.get("mobile"), "sendNo", detail.get("sendNo"), "waybillNo", detail.get("waybillNo"),
                    "total", messages.size(), "pages", (messages.size() + size - 1) / size, "page", c.num("page", 1), "pageSize", size,
                    "replyData", onePage.get("list"));
        }, "/selroren/msg/reply/v2/mobile", "/selroren/msg/reply/v2/mobile/month");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            String content = c.need("content", "回复内容");
            if (c.st.balance.compareTo(SMS_PRICE) < 0) throw new Reply(4020, "账户余额不足，请先充值");
            c.st.balance = c.st.balance.subtract(SMS_PRICE);
            c.st.replies.add(map("mobile", mobile, "content", content, "type", 1, "msgStatus", 1, "sendDetailType", 1));
            return null;
        }, "/selroren/msg/reply/send");
        route(c -> map("accountString", c.st.balance.toPlainString(), "smsCount", c.st.sendDetails.where(StubServer::listed).size(),
                "total", c.st.sendDetails.where(StubServer::listed).size(), "success", c.st.sendDetails.where(r -> listed(r) && toInt(r.get("smsMsgStatus")) == 1).size(),
                "fail", c.st.sendDetails.where(r -> listed(r) && toInt(r.get("smsMsgStatus")) == 2).size()), "/selroren/count/notice");

        route(c -> {
            int type = c.num("type", 0);
            List<Map<String, Object>> list = c.st.messages.where(r -> type == 0 || toInt(r.get("type")) == type);
            list.sort(Comparator.comparing((Map<String, Object> r) -> toInt(r.get("id"))).reversed());
            return page(c, list);
        }, "/selroren/msg/notice/getMsgNoticeByType");
        route(c -> c.st.messages.get(c.p.get("id")), "/selroren/msg/notice/getMsgNoticeById");
        route(c -> {
            c.st.messages.get(c.p.get("id")).put("isSee", 1);
            return null;
        }, "/selroren/msg/notice/updateIsSee");
        route(c -> {
            c.st.messages.rows.values().forEach(r -> r.put("isSee", 1));
            return null;
        }, "/selroren/msg/notice/updateIsSeeAll");
        route(c -> map("count", c.st.messages.where(r -> toInt(r.get("isSee")) == 0).size()), "/selroren/msg/notice/getIsSeeCount");
    }

    private static Map<String, Object> counts(List<Map<String, Object>> details) {
        return map("totalNum", details.size(), "successNum", details.stream().filter(r -> toInt(r.get("smsMsgStatus")) == 1).count(),
                "failNum", details.stream().filter(r -> toInt(r.get("smsMsgStatus")) == 2).count());
    }

    private Map<String, Object> notifyConfig(Call c) {
        Map<String, Object> config = new LinkedHashMap<>(c.st.notifyConfig);
        config.put("uid", c.account.id);
        config.put("id", c.account.id);
        config.put("smsTemplate", c.st.templates.rows.get(c.num("smsTemplateId", toInt(config.getOrDefault("smsTemplateId", 0)))));
        config.put("callTemplate", c.st.templates.rows.get(toInt(config.getOrDefault("callTemplateId", 0))));
        config.put("virtualSmsTemplate", c.st.templates.rows.get(toInt(config.getOrDefault("virtualSmsTemplateId", 0))));
        config.put("thirdSmsTemplate", c.st.templates.rows.get(toInt(config.getOrDefault("thirdSmsTemplateId", 0))));
        config.put("address", c.st.addresses.rows.get(toInt(config.getOrDefault("addressId", 0))));
        config.put("sign", c.st.signs.rows.get(toInt(config.getOrDefault("signId", 0))));
        config.putIfAbsent("sendType", 1);
        return config;
    }

    /** What notifying the parcels costs; when sending, the balance must cover it. */
    private Map<String, Object> charge(Call c, boolean send) throws Reply {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Integer id : c.ids("ids")) rows.add(c.st.stocks.get(id));
        int sendType = c.num("sendType", 1);
        boolean sms = sendType != 2;
        boolean call = sendType == 2 || sendType == 3;
        // Each list is one message: with isMerge (合并发送) the parcels to one mobile are one message, charged once.
        boolean merge = c.num("isMerge", 0) == 1;
        Collection<List<Map<String, Object>>> messages = rows.stream().collect(Collectors.groupingBy(
                r -> merge ? (Object) Objects.toString(r.get("mobile"), "") : r.get("id"), LinkedHashMap::new, Collectors.toList())).values();
        int count = messages.size();
        BigDecimal smsAmount = sms ? SMS_PRICE.multiply(BigDecimal.valueOf(count)) : BigDecimal.ZERO;
        BigDecimal callAmount = call ? CALL_PRICE.multiply(BigDecimal.valueOf(count)) : BigDecimal.ZERO;
        BigDecimal total = smsAmount.add(callAmount);
        Map<String, Object> result = map("smsTotalPayAmount", smsAmount, "callTotalPayAmount", callAmount, "thirdSmsTotalPayAmount", BigDecimal.ZERO,
                "virtualSmsTotalPayAmount", BigDecimal.ZERO, "totalSmsPayAmount", smsAmount, "totalPayAmount", total, "account", c.st.balance,
                "smsCount", sms ? count : 0, "thirdCount", 0, "virtualCount", 0, "chargeNum", count, "totalCount", rows.size(),
                "mergeNum", messages.stream().filter(m -> m.size() > 1).count(), "saveNum", rows.size() - count, "sendType", sendType);
        if (!send) return result;
        if (rows.isEmpty()) throw new Reply(400, "请选择要通知的包裹");
        if (c.st.balance.compareTo(total) < 0) throw new Reply(4020, "账户余额不足，请先充值");
        c.st.balance = c.st.balance.subtract(total);
        Map<String, Object> template = c.st.templates.rows.get(c.num("smsTemplateId", 0));
        Map<String, Object> batch = c.st.sendBatches.add(map("sendNum", count, "sendType", sendType, "updateId", c.user.id,
                "updateName", c.user.nickname, "templateId", c.num("smsTemplateId", 0), "addressId", c.num("addressId", 0),
                "title", template == null ? "" : template.get("title"), "content", template == null ? "" : template.get("content"),
                "stationName", c.st.info.getOrDefault("stationName", ""), "num", count, "type", 1));
        // Each message is a row (SendDetailType 1 SMS, 2 call), delivered unless it can't be (failReason). A merged
        // message's first row is the one listed (isMerge 1, its own id as mergeKey); its other parcels' rows share that key.
        int detailType = sms ? 1 : 2;
        Map<String, Object> info = c.st.info;
        for (List<Map<String, Object>> message : messages) {
            // The template holds the app's variable tokens (Enums.TemplateVar): the parcels' and the station's (its info).
            String content = template == null ? "" : Objects.toString(template.get("content"), "").replace("@~^#send_no#~^@", joined(message, r -> r.get("sendNo")))
                    .replace("@~^#express#~^@", joined(message, r -> r.get("expressName"))).replace("@~^#waybill_no#~^@", joined(message, r -> r.get("waybillNo")))
                    .replace("@~^#waybill_no_four#~^@", joined(message, r -> Objects.toString(r.get("waybillNo"), "").replaceAll(".*(?=.{4}$)", "")))
                    .replace("@~^#address#~^@", Stream.of("province", "city", "district", "street", "detailAddress").map(k -> Objects.toString(info.get(k), "")).collect(Collectors.joining()))
                    .replace("@~^#contact_number#~^@", Objects.toString(info.get("contactNumber"), ""))
                    .replace("@~^#business_hours#~^@", Stream.of("businessStartTime", "businessEndTime").map(k -> Objects.toString(info.get(k), "")).filter(v -> !v.isEmpty()).collect(Collectors.joining("-")));
            Object mergeKey = 0;
            for (Map<String, Object> row : message) {
                String reason = failReason(c, row);
                int status = reason == null ? 1 : 2;
                boolean first = row == message.get(0);
                Map<String, Object> detail = c.st.sendDetails.add(map("sendId", batch.get("id"), "stockId", row.get("id"), "mobile", row.get("mobile"), "mobileType", row.get("mobileType"), "waybillNo", row.get("waybillNo"),
                        "sendNo", row.get("sendNo"), "eid", row.get("eid"), "expressName", row.get("expressName"), "content", content,
                        "sendType", sendType, "sendDetailType", detailType, "smsMsgStatus", status, "callMsgStatus", call ? status : 0, "reason", reason,
                        "chargeNum", first ? 1 : 0, "isMerge", message.size() > 1 ? 1 : 0, "saveCount", first ? message.size() - 1 : 0, "updateName", c.user.nickname));
                if (first && message.size() > 1) mergeKey = detail.get("id");
                detail.put("mergeKey", mergeKey);
                row.put("msgSendStatus", 3);
                row.put("msgStatus", status);
                row.put("sendDetailType", detailType);
                log(c, row, "发送通知");
            }
        }
        result.put("account", c.st.balance);
        return result;
    }

    /** The parcels' values, each once, as one message names them. */
    private static String joined(List<Map<String, Object>> parcels, Function<Map<String, Object>, Object> value) {
        return parcels.stream().map(r -> Objects.toString(value.apply(r), "")).distinct().collect(Collectors.joining("、"));
    }

    /** Whether a send record is listed: a message on its own, or a merged message's first row (the others show in its detail). */
    private static boolean listed(Map<String, Object> detail) {
        return toInt(detail.get("isMerge")) == 0 || toInt(detail.get("mergeKey")) == toInt(detail.get("id"));
    }

    /** Why a message can't reach the parcel's customer, or null: a number that is no mainland mobile, a customer tagged 不通知. */
    private static String failReason(Call c, Map<String, Object> row) {
        String mobile = Objects.toString(row.get("mobile"), "");
        if (toInt(row.getOrDefault("mobileType", 0)) == 0 && !mobile.matches("1[3-9]\\d{9}")) return "号码错误";
        boolean notToNotify = c.st.customers.where(r -> mobile.equals(r.get("mobile"))).stream()
                .anyMatch(r -> customer(c, r).get("tagsName").toString().contains("不通知"));
        return notToNotify ? "客户设为不通知" : null;
    }

    // ---------------------------------------------------------------- station settings, shelves, express, uploads, orders

    private void stationRoutes() {
        route(c -> c.st.config, "/selroren/xbd/configration/detail/getConfiguration");
        route(c -> {
            c.st.config.put(c.need("code", "配置项"), c.num("status", 0));
            return null;
        }, "/selroren/xbd/configration/detail/updateByCode");
        route(c -> {
            c.st.config.put("closePush", c.num("status", 0));
            return null;
        }, "/selroren/push/setting/close");
        // The value-added service settings (ValueConfigBean) of the asked dict types, all when none is named.
        route(c -> {
            Map<String, Object> dicts = dicts(c);
            List<?> types = c.p.get("dictTypes") instanceof List ? (List<?>) c.p.get("dictTypes") : List.of();
            if (!types.isEmpty()) dicts.keySet().retainAll(types.stream().map(Object::toString).collect(Collectors.toSet()));
            return dicts;
        }, "/selroren/dict/data/getDictDataAll", "/selroren/dict/data/getDictDataAllCache");
        route(c -> dicts(c).values().stream().map(d -> ((Map<?, ?>) d).get(c.str("dictLabel"))).filter(Objects::nonNull).findFirst().orElse(null),
                "/selroren/dict/type/getDictDataByDictData");
        route(c -> map("customerMobile", SUPPORT_MOBILE, "technologyMobile", TECH_MOBILE, "url", url() + "/support/qrcode.png"), "/selroren/dict/type/contactInfo");
        route(c -> c.st.shelves.where(r -> true), "/selroren/shelf/shelfList");
        route(c -> {
            // 货架号 history: the shelves stock-ins used, most recent first, and all shelves by how often they are used.
            List<Map<String, Object>> shelves = new ArrayList<>();
            for (Map<String, Object> shelf : c.st.shelves.rows.values()) {
                List<Map<String, Object>> used = c.st.stocks.where(r -> Objects.equals(r.get("shelfNo"), shelf.get("wholeNo")));
                shelves.add(map("id", shelf.get("id"), "shelfNo", shelf.get("wholeNo"), "num", used.size(),
                        "lastUse", used.stream().mapToInt(r -> toInt(r.get("id"))).max().orElse(0)));
            }
            List<Map<String, Object>> history = shelves.stream().filter(r -> toInt(r.get("num")) > 0)
                    .sorted(Comparator.comparing((Map<String, Object> r) -> toInt(r.get("lastUse"))).reversed()).collect(Collectors.toList());
            shelves.sort(Comparator.comparing((Map<String, Object> r) -> toInt(r.get("num"))).reversed());
            return map("historyList", history, "commonHistoryList", shelves);
        }, "/selroren/shelf/no/history");
        // 填充模式: each shelf's range of numbers, filled from its lowest free one (see nextNumber).
        route(c -> c.st.shelves.where(r -> true).stream().map(r -> map("shelfNoId", r.get("id"), "shelfNumberId", r.get("id"), "shelfNo", r.get("wholeNo"),
                "name", r.get("wholeNo"), "startNumber", r.getOrDefault("startNumber", 0), "endNumber", r.getOrDefault("endNumber", 0)))
                .collect(Collectors.toList()), "/xbdyz/number/V1/getFillShelfList");
        route(c -> {
            int start = c.num("startNumber", 0);
            int end = c.num("endNumber", 0);
            if (start < 1) throw new Reply(400, "开始编号不能小于1");
            if (end <= start) throw new Reply(400, "结束编号需要大于开始编号");
            c.st.shelves.get(c.p.get("shelfNoId")).putAll(map("startNumber", start, "endNumber", end));
            return null;
        }, "/selroren/number/setFillModelShelfNumber");
        route(c -> {
            // 重置: the ranges of all shelves (or of the one named by id) are cleared.
            for (Map<String, Object> shelf : c.p.containsKey("id") ? List.of(c.st.shelves.get(c.p.get("id"))) : c.st.shelves.rows.values()) {
                shelf.remove("startNumber");
                shelf.remove("endNumber");
            }
            return null;
        }, "/selroren/number/fillModel/reset/all");
        // 固定编号 (numberType 5): the station's own list of numbers.
        route(c -> c.st.fixNumbers.where(r -> true), "/selroren/numberno/getFixNumber");
        route(c -> {
            String number = c.need("number", "编号");
            if (!c.st.fixNumbers.where(r -> number.equals(r.get("number"))).isEmpty()) throw new Reply(400, "编号已存在");
            return c.st.fixNumbers.add(map("number", number, "numberType", c.num("numberType", 5)));
        }, "/selroren/numberno/insert");
        route(c -> {
            c.st.fixNumbers.delete(c.body instanceof List ? ((List<?>) c.body).stream().map(StubServer::toInt).collect(Collectors.toList()) : c.ids("ids"));
            return null;
        }, "/selroren/numberno/delete");
        route(c -> {
            Map<String, Object> values = shelf(c);
            if (!c.st.shelves.where(r -> Objects.equals(r.get("wholeNo"), values.get("wholeNo"))).isEmpty()) throw new Reply(400, "货架号已存在");
            c.st.shelves.add(values);
            return null;
        }, "/selroren/shelf/addShelf");
        route(c -> {
            c.st.shelves.get(c.p.get("shelfId")).putAll(shelf(c));
            return null;
        }, "/selroren/shelf/updateShelf");
        route(c -> {
            c.st.shelves.delete(c.p.containsKey("ids") ? c.ids("ids") : c.p.containsKey("shelfIds") ? c.ids("shelfIds") : List.of(c.num("shelfId", c.num("id", 0))));
            return null;
        }, "/selroren/shelf/deleteShelf", "/selroren/shelf/no/deleteShelfNo");
        route(c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < EXPRESS.length; i++) {
                list.add(map("id", i + 1, "name", EXPRESS[i], "iconUrl", "", "type", 1, "smzt", 0, "checked", !c.st.disabledExpress.contains(i + 1)));
            }
            return list;
        }, "/selroren/express/getExpressList");
        // The station's handled brands; the manager screen sends the checked ids as a plain JSON array.
        route(c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < EXPRESS.length; i++) {
                if (!c.st.disabledExpress.contains(i + 1)) list.add(map("id", i + 1, "name", EXPRESS[i], "iconUrl", "", "type", 1, "smzt", 0));
            }
            return list;
        }, "/selroren/express/manager/list");
        route(c -> {
            List<Integer> enabled = new ArrayList<>();
            if (c.body instanceof List) for (Object o : (List<?>) c.body) enabled.add(toInt(o));
            c.st.disabledExpress.clear();
            for (int i = 1; i <= EXPRESS.length; i++) if (!enabled.contains(i)) c.st.disabledExpress.add(i);
            return null;
        }, "/selroren/express/manager/update");
        route(c -> c.st.labels.where(r -> true), "/selroren/label/getLabel");
        route(c -> c.st.numberRules.where(r -> true).stream().sorted(Comparator.comparing((Map<String, Object> r) -> toInt(r.getOrDefault("top", 0))).reversed())
                .collect(Collectors.toList()), "/xbdyz/number/V1/list", "/selroren/number/user/list", "/selroren/number/getNumberList");
        route(c -> {
            // The rules the station uses (编号模式 chosen), in the order sent.
            List<Integer> ids = c.ids("updateNumberIds");
            for (Map<String, Object> rule : c.st.numberRules.rows.values()) rule.put("selected", ids.contains(toInt(rule.get("id"))) ? 1 : 0);
            return null;
        }, "/selroren/number/user/update");
        route(c -> {
            c.st.numberRules.get(c.p.get("id")).put("top", c.num("top", 1));
            return null;
        }, "/selroren/number/updateNumberTop");
        route(c -> {
            c.st.numberRules.get(c.p.get("numberId")).put("top", 1);
            return null;
        }, "/selroren/number/user/updateSort");
        route(c -> c.st.numberRules.add(c.p), "/selroren/number/insert");
        route(c -> {
            c.st.numberRules.delete(List.of(c.num("id", 0)));
            return null;
        }, "/selroren/number/delNumberById");
        route(c -> map("accessKeyId", "stub", "policy", "", "signature", "", "dir", "uploads/", "host", url() + "/oss", "callback", "",
                "expireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3_600_000L)),
                "fileName", UUID.randomUUID().toString()), "/selroren/aliyun/oss/policy");
        route(c -> {
            // Form uploads (OSS form post and the multipart endpoints) are kept as received.
            Map<String, Object> row = c.st == null ? null : c.st.uploads.add(map("size", c.p.get("size")));
            return row == null ? null : map("id", row.get("id"), "url", url() + "/oss/" + row.get("id"));
        }, "/oss", "/selroren/feedback/upload", "/selroren/upload/log");
        // Station photos (服务点完善): types name the parts sent, 0 shop, 1 ID card front, 2 back. The stand-in
        // is their reviewer: once all three are in, they are approved.
        route(c -> {
            Map<String, Object> upload = c.st.uploads.add(map("size", c.p.get("size")));
            String[] keys = {"shopPicUrl", "frontPicUrl", "backPicUrl"};
            for (Integer type : c.ids("types")) c.st.idCard.put(keys[type], url() + "/oss/" + upload.get("id") + "?type=" + type);
            reviewIdCard(c);
            return null;
        }, "/selroren/station/uploadIdCard");
        route(c -> {
            reviewIdCard(c);
            return null;
        }, "/selroren/station/updateStationIdCardUrlExamine");
        route(c -> {
            if (c.st.idCard.isEmpty()) return null;
            Map<String, Object> pics = new LinkedHashMap<>(c.st.idCard);
            pics.put("id", c.account.id);
            pics.put("yuid", c.account.id);
            return pics;
        }, "/selroren/station/getStationIdCard");
        // Real-name auth (实名认证). The reviewer's part: a complete set of photos is approved, an incomplete
        // one rejected with the reason; the face verification is approved when the SDK's cloud (VolcCloud)
        // saw a live face for the ID name and number entered. examineStatus 0 reviewing, 1 approved, 2 rejected.
        route(c -> {
            Map<String, Object> info = c.st.authInfo == null ? new LinkedHashMap<>() : new LinkedHashMap<>(c.st.authInfo);
            review(c, info, new String[]{"frontPicUrl", "backPicUrl", "handIdCard"}, 1, 3, "请上传身份证头像面、国徽面和手持身份证照片");
            if (!c.str("idName").isEmpty()) info.put("idName", c.str("idName"));
            if (!c.str("idCard").isEmpty()) info.put("idCard", c.str("idCard"));
            c.st.authInfo = info;
            return null;
        }, "/selroren/user/auth/info/upload");
        route(c -> {
            Map<String, Object> cert = c.st.authInfoCert == null ? new LinkedHashMap<>() : new LinkedHashMap<>(c.st.authInfoCert);
            review(c, cert, new String[]{"storeOut", "storeInOne", "storeInTwo", "businessLicense", "endRecord"}, 0, 4, "请上传门头照片、两张店内照片和营业执照照片");
            c.st.authInfoCert = cert;
            return null;
        }, "/selroren/auth/info/cert/upload");
        route(c -> map("authInfo", c.st.authInfo, "authInfoCert", c.st.authInfoCert), "/selroren/station/getAuthInfoCert");
        // The gate of notify and signatures: open once the identity is approved.
        route(c -> {
            boolean approved = c.st.authInfo != null && toInt(c.st.authInfo.get("examineStatus")) == 1;
            return map("msg", approved ? "账户已激活，无需实名认证" : "需要进行实名认证才能继续使用", "isExamineStatusBool", approved);
        }, "/selroren/station/getUserAuthInfo");
        // Temporary credentials for the face-liveness SDK (Volcengine STS), an hour long; the cloud accepts them.
        route(c -> {
            String key = "AKTP" + UUID.randomUUID().toString().replace("-", "");
            cloud.keys.put(key, c.st);
            return map("credentials", map("accessKeyId", key,
                "secretAccessKey", UUID.randomUUID().toString().replace("-", ""), "sessionToken", UUID.randomUUID().toString(),
                "currentTime", now(), "expiredTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3_600_000L))),
                "isNeedIdPicBool", false);
        }, "/selroren/huoshan/auth/getVolcAuthConfig");
        // The SDK's result (byted_token, statusCode 0 = the SDK reported success), checked with the cloud:
        // a verification this station opened in which a live face passed.
        route(c -> {
            VolcCloud.Session session = cloud.session(c.str("byted_token"));
            if (c.num("statusCode", -1) != 0 || session == null || session.owner != c.st || !session.passed) {
                return map("remainingMessage", "实名认证未通过，请确认是本人后重新认证");
            }
            c.st.authInfo = map("idName", session.name, "idCard", session.idNo, "examineStatus", 1, "examineTime", now(), "reason", "");
            return map("remainingMessage", "");
        }, "/selroren/huoshan/auth/uploadVolcAuthToken");
        route(c -> map("account", map("account", c.st.balance, "smsAmount", c.st.balance.divide(SMS_PRICE).intValue()),
                "product", List.of(map("id", 1, "name", "充值100元", "remark", "", "firstRecharge", 0, "money", new BigDecimal("100"), "giftMoney", BigDecimal.ZERO),
                        map("id", 2, "name", "充值300元", "remark", "", "firstRecharge", 0, "money", new BigDecimal("300"), "giftMoney", BigDecimal.ZERO))),
                "/selroren/xbd/order/info/pay/index");
        route(c -> {
            // Recharge orders are recorded but stay unpaid: no payment service answers here, so
            // there are no payment parameters to hand to the app and the balance does not move.
            int productId = c.num("productId", c.num("id", 0));
            c.st.orders.add(map("orderStatus", 0, "orderStatusName", "未支付", "productId", productId, "productName", "充值",
                    "money", new BigDecimal(productId == 2 ? "300" : "100"), "giftMoney", BigDecimal.ZERO));
            return map("result", "", "map", null);
        }, "/selroren/xbd/order/info/createOrder");
        // Photo packages (拍照次数): their orders are kept apart from balance recharges and stay unpaid the same way.
        route(c -> PHOTO_PACKAGES, "/selroren/order/pic/product/list");
        route(c -> {
            Map<String, Object> pkg = PHOTO_PACKAGES.stream().filter(r -> toInt(r.get("id")) == c.num("productId", 0)).findFirst()
                    .orElseThrow(() -> new Reply(400, "套餐不存在"));
            c.st.picOrders.add(map("orderStatus", 0, "orderStatusName", "未支付", "productId", pkg.get("id"), "productName", pkg.get("name"),
                    "money", pkg.get("money"), "giftMoney", BigDecimal.ZERO));
            return map("result", "", "map", null);
        }, "/selroren/order/pic/createOrder");
        route(c -> {
            Map<String, Object> result = page(c, c.st.picOrders.where(r -> true));
            result.put("allCountMoney", BigDecimal.ZERO);
            result.put("allCountGiftMoney", BigDecimal.ZERO);
            return result;
        }, "/selroren/order/pic/query");
        route(c -> {
            Map<String, Object> result = page(c, c.st.orders.where(r -> true));
            result.put("allCountMoney", BigDecimal.ZERO);
            result.put("allCountGiftMoney", BigDecimal.ZERO);
            return result;
        }, "/selroren/xbd/order/info/query");
        route(c -> map("yuid", c.account.id, "num", 0), "/selroren/pic/user/getPicUserCheck");
        route(c -> map("stationInfo", c.st.info, "userInfo", userInfo(c.user), "stationUserInfo", map("id", c.account.id,
                "mobile", c.account.mobile, "money", c.st.balance, "nickname", c.account.nickname, "username", c.account.username,
                "sendCount", c.st.sendDetails.rows.size()), "picInfo", map("yuid", c.account.id, "num", 0)), "/xbdyz/station/v1/getStationInfo");
        route(c -> {
            // An employee account of this station: the mobile, when given, needs the code sent to it.
            String mobile = c.str("mobile");
            if (!mobile.isEmpty() && !c.str("code").equals(codes.get(mobile))) throw new Reply(400, "验证码错误");
            if (!mobile.isEmpty() && byMobile(mobile) != null) throw new Reply(400, "该手机号已注册");
            addStaff(c, mobile, 0);
            return null;
        }, "/xbdyz/user/v2/registerSub");
        route(c -> {
            // A sub-admin (子账号) of this station, logging in by its user number.
            addStaff(c, "", 1);
            return null;
        }, "/selroren/user/registerSubAdmin");
        route(c -> {
            Account staff = staff(c, c.p.get("id"));
            if (!c.str("nickname").isEmpty()) staff.nickname = c.str("nickname");
            staff.password = c.need("password", "密码");
            return null;
        }, "/selroren/user/subAdmin/update");
        route(c -> {
            c.st.staff.remove(staff(c, c.p.get("uid")).id);
            return null;
        }, "/selroren/user/delete/{uid}");
        route(c -> {
            Account staff = staff(c, c.p.get("uid"));
            return PERMISSIONS.stream().filter(p -> staff.permissionIds.contains(toInt(p.get("permissionId")))).map(p -> {
                Map<String, Object> one = new LinkedHashMap<>(p);
                one.put("uid", staff.id);
                return one;
            }).collect(Collectors.toList());
        }, "/selroren/user/permission/querylist/{uid}");
        route(c -> {
            Account staff = staff(c, c.p.get("uid"));
            List<Integer> ids = c.ids("permissionIds");
            for (Integer id : ids) {
                if (PERMISSIONS.stream().noneMatch(p -> toInt(p.get("permissionId")) == id)) throw new Reply(400, "权限不存在");
            }
            staff.permissionIds = ids;
            return null;
        }, "/selroren/user/permission/insertPermission");
        route(c -> map("subData", staffList(c, 0), "subAdmin", staffList(c, 1),
                "subStation", subStations(c.account).stream().map(a -> map("id", a.id, "mobile", a.mobile, "nickname", a.nickname, "username", a.username, "isAdmin", 0))
                        .collect(Collectors.toList())), "/selroren/user/subAccountList");
        route(c -> {
            // A sub-station (子服务点): an account of its own, registered with its contact mobile and the code sent to it.
            String mobile = c.need("mobile", "手机号");
            checkCode(mobile, c.str("code"));
            if (byMobile(mobile) != null) throw new Reply(400, "该手机号已注册");
            codes.remove(mobile);
            Account sub = new Account(nextAccountId++, mobile, c.need("password", "登录密码"));
            sub.parent = c.account.parent == null ? c.account : c.account.parent;
            sub.nickname = c.need("stationName", "服务点名称");
            sub.needComplement = false;
            sub.st.info.putAll(c.p);
            sub.st.info.remove("code");
            sub.st.info.remove("password");
            accounts.put(mobile, sub);
            return null;
        }, "/selroren/user/registerSubStation");
        // The stations one may switch between: the main station and its sub-stations.
        route(c -> {
            Account main = c.account.parent == null ? c.account : c.account.parent;
            List<Account> family = new ArrayList<>(List.of(main));
            family.addAll(subStations(main));
            return family.stream().map(a -> map("id", a.id, "stationName", a.st.info.getOrDefault("stationName", a.nickname), "userName", a.username,
                    "complement", !a.needComplement)).collect(Collectors.toList());
        }, "/selroren/user/subStationList");
        route(c -> {
            Account main = c.account.parent == null ? c.account : c.account.parent;
            String name = c.need("userName", "账号");
            Account to = accounts.values().stream().filter(a -> (a == main || a.parent == main) && a.username.equals(name)).findFirst()
                    .orElseThrow(() -> new Reply(400, "服务点不存在"));
            return loginEntity(to, login(to, c));
        }, "/xbdyz/user/v1/chargeLogin");
        route(c -> {
            int isThird = c.num("isThird", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int key = 1; key <= (isThird == 0 ? EXPRESS.length : PLATFORMS.length); key++) list.add(coll(c, isThird, key));
            return list;
        }, "/selroren/user/coll/list");
        route(c -> c.st.colls.where(r -> toInt(r.get("isThird")) == c.num("isThird", 0)), "/selroren/user/coll/setting/list");
        route(c -> {
            int isThird = c.num("isThird", 0);
            Map<String, Object> info = new LinkedHashMap<>(coll(c, isThird, isThird == 0 ? c.num("eid", 0) : c.num("thirdPlatformType", 0)));
            info.put("collUrl", "https://h5.example/agreement/coll");
            info.put("stageName", c.st.info.getOrDefault("stationName", ""));
            info.put("tell", c.st.info.getOrDefault("contactNumber", ""));
            info.put("cityAddress", "" + c.st.info.getOrDefault("province", "") + c.st.info.getOrDefault("city", "") + c.st.info.getOrDefault("district", ""));
            info.put("address", c.st.info.getOrDefault("detailAddress", ""));
            info.putIfAbsent("longitude", c.st.info.get("longitude"));
            info.putIfAbsent("latitude", c.st.info.get("latitude"));
            return info;
        }, "/selroren/user/coll/queryUserCollByEid");
        route(c -> {
            if (c.account.needComplement) throw new Reply(411, "开通代收需完善服务点信息\n请完善后开通");
            int eid = c.num("eid", 0);
            Map<String, Object> row = eid > 0 ? coll(c, 0, eid) : coll(c, 1, c.num("thirdPlatformType", 0));
            if (!row.containsKey("id")) row = c.st.colls.add(row);
            // No courier or platform reviews here: opening is approved at once, and a second submit closes it.
            row.put("isExamine", 1);
            row.put("isOpen", toInt(row.get("isOpen")) == 1 ? 0 : 1);
            row.put("longitude", c.str("longitude"));
            row.put("latitude", c.str("latitude"));
            return null;
        }, "/selroren/user/coll/open");
        route(c -> {
            Map<String, Object> row = c.st.colls.get(c.p.get("id"));
            if (toInt(row.get("isOpen")) != 1) throw new Reply(400, "请先开通代收");
            int type = c.num("type", 0);
            for (String key : type == 1 ? List.of("collStatus", "collMinute") : type == 2 ? List.of("pickupCodeStatus", "pickupCodeMinute") : List.of("signStatus", "signDay")) {
                row.put(key, c.num(key, 0));
            }
            return null;
        }, "/selroren/user/coll/setting/update");
        // Parcels of couriers with collection open are uploaded to them; there is no courier here, so uploads stay pending (0).
        route(c -> page(c, c.st.stocks.where(r -> r.get("eid") != null && toInt(coll(c, 0, toInt(r.get("eid"))).get("isOpen")) == 1
                && matchesNumber(c, "expressPushStatus", r) && matchesNumber(c, "expressPopStatus", r)
                && matchesNumber(c, "stockStatus", r) && matchesNumber(c, "specialType", r)).stream().map(r -> {
                    Map<String, Object> row = new LinkedHashMap<>(r);
                    row.put("isExpressPush", 1);
                    row.putIfAbsent("expressPushStatus", 0);
                    row.putIfAbsent("expressPopStatus", 0);
                    return row;
                }).collect(Collectors.toList())), "/selroren/stock/record/coll/getStockCollStatus");
        route(c -> {
            // Failed uploads are queued again.
            String key = c.p.containsKey("expressPopStatus") ? "expressPopStatus" : "expressPushStatus";
            for (Integer id : c.ids("ids")) {
                Map<String, Object> row = c.st.stocks.get(id);
                if (toInt(row.getOrDefault(key, 0)) == 2) row.put(key, 0);
            }
            return null;
        }, "/selroren/stock/record/coll/getCollFailPush");
        // The devices this account logged in from, the last login of each; the one asking is the safe one.
        // (MineApiService asks for "/selroren//device/log/list"; serve() folds the doubled slash.)
        route(c -> {
            Map<String, Map<String, Object>> byDevice = new LinkedHashMap<>();
            for (Map<String, Object> login : c.user.devices) byDevice.put(Objects.toString(login.get("model")), login);
            return map("safeList", byDevice.values().stream().filter(d -> c.device.equals(d.get("model"))).collect(Collectors.toList()),
                    "otherList", byDevice.values().stream().filter(d -> !c.device.equals(d.get("model"))).collect(Collectors.toList()));
        }, "/selroren/device/log/list");
        route(c -> {
            // 拍照明细: by stock-in day in the asked range, the parcels photographed (no photo has been refunded here).
            Map<String, List<Map<String, Object>>> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> r : c.st.stocks.where(r -> inDateRange(c, r))) byDay.computeIfAbsent(r.get("createTime").toString().substring(0, 10), k -> new ArrayList<>()).add(r);
            List<Map<String, Object>> days = new ArrayList<>();
            byDay.forEach((day, rows) -> days.add(map("inTime", day, "chargeNum", rows.stream().filter(r -> !((List<?>) r.getOrDefault("picList", List.of())).isEmpty()).count(),
                    "refundNum", 0, "refundStatus", 0)));
            return days;
        }, "/selroren/xbd/account/pic/log/list");
        route(c -> {
            // One day's bill: each notification batch sent that day.
            String date = c.need("date", "日期");
            Map<Object, List<Map<String, Object>>> byBatch = c.st.sendDetails.where(r -> r.get("createTime").toString().startsWith(date)).stream()
                    .collect(Collectors.groupingBy(r -> r.get("sendId"), LinkedHashMap::new, Collectors.toList()));
            return byBatch.values().stream().map(rows -> map("date", rows.get(0).get("createTime"), "smsAmount", SMS_PRICE.multiply(BigDecimal.valueOf(rows.size())),
                    "callAmount", BigDecimal.ZERO, "inStockAmount", BigDecimal.ZERO, "refundAmount", BigDecimal.ZERO, "thirdAmount", BigDecimal.ZERO,
                    "virtualAmount", BigDecimal.ZERO)).collect(Collectors.toList());
        }, "/selroren/xbd/account/log/detail");
        route(c -> {
            Map<String, List<Map<String, Object>>> byDay = c.st.sendDetails.where(r -> true).stream()
                    .collect(Collectors.groupingBy(r -> r.get("createTime").toString().substring(0, 10), LinkedHashMap::new, Collectors.toList()));
            List<Map<String, Object>> days = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, List<Map<String, Object>>> day : byDay.entrySet()) {
                BigDecimal amount = SMS_PRICE.multiply(BigDecimal.valueOf(day.getValue().size()));
                total = total.add(amount);
                days.add(map("date", day.getKey(), "smsAmount", amount, "callAmount", BigDecimal.ZERO, "inStockAmount", BigDecimal.ZERO,
                        "refundAmount", BigDecimal.ZERO, "thirdAmount", BigDecimal.ZERO, "virtualAmount", BigDecimal.ZERO));
            }
            return map("list", days, "totalSmsAmount", total, "totalCallAmount", BigDecimal.ZERO, "totalRefundAmount", BigDecimal.ZERO);
        }, "/selroren/xbd/account/log/list");
    }

    /** The value-added service settings by dict type, under the keys ValueConfigBean reads. */
    private static Map<String, Object> dicts(Call c) {
        return map("XBD_CHARGE", map("XBD_CHARGE_DESC", "1、短信群发每条（70字内）扣费" + SMS_PRICE.movePointRight(2).stripTrailingZeros().toPlainString()
                        + "分\n2、充值金额不提现、不兑换\n3、有任何问题请联系客服：" + SUPPORT_MOBILE + "同微信"),
                "XBD_INVITATION", map("XBD_INVITATION_URL", "https://h5.example/invite?uid=" + c.account.id),
                "XBD_TUTORIAL", map("XBD_TUTORIAL_URL", "https://h5.example/tutorial"),
                "XBD_BENEFIT", map("XBD_BENEFIT_SHOW", "1"),
                "XBD_STOCK_SMZT", map("XBD_STOCK_SMZT_EID", "2,3,4,6",
                        "XBD_STOCK_SMZT_ALERT", "选择送货上门时仅中通、圆通、极兔、韵达支持物流显示送货上门信息，其他快递还是显示驿站代收。",
                        "XBD_STOCK_SMZT_SETTING_MSG", "1、仅支持开通代收功能且设置了送货上门的包裹\n2、仅支持中通、圆通、韵达、极兔送货上门签收"),
                "XBD_WAYBILLNO_STOCK", map("XBD_STOCK_FEE_ALERT", "仅单号入库每批次最多允许导入" + IMPORT_LIMIT + "单，入库后支持二次入库操作。"));
    }

    private static void reviewIdCard(Call c) throws Reply {
        if (c.st.idCard.isEmpty()) throw new Reply(400, "请上传服务点照片");
        List<String> missing = new ArrayList<>();
        if (!c.st.idCard.containsKey("shopPicUrl")) missing.add("门店照片");
        if (!c.st.idCard.containsKey("frontPicUrl")) missing.add("身份证人像面");
        if (!c.st.idCard.containsKey("backPicUrl")) missing.add("身份证国徽面");
        c.st.idCard.put("isUrlExamine", missing.isEmpty() ? 1 : 2);
        c.st.idCard.put("urlReason", missing.isEmpty() ? "" : "请上传" + String.join("、", missing));
    }

    /** The staff permissions the permission screen offers (type 1 operations, 2 data sharing). */
    static final List<Map<String, Object>> PERMISSIONS = List.of(
            map("permissionId", 1, "permission", "in_out_stock", "name", "员工可以出库入库", "desc", "", "type", 1),
            map("permissionId", 2, "permission", "sendmsg", "name", "员工可以发送短信", "desc", "", "type", 1),
            map("permissionId", 4, "permission", "count", "name", "员工可以查看业务统计", "desc", "", "type", 1),
            map("permissionId", 5, "permission", "template_share", "name", "模板共享", "desc", "取消勾选后，无法查看其他账号模板", "type", 2),
            map("permissionId", 6, "permission", "in_out_storage", "name", "库存管理数据共享", "desc", "取消勾选后，无法查看其他账号库存", "type", 2),
            map("permissionId", 7, "permission", "send_record", "name", "发送记录共享", "desc", "取消勾选后，无法查看其他账号发送记录", "type", 2));

    /** The station's staff (isAdmin 0) or sub-admin (1) accounts, as the staff list reads them. */
    private static List<Map<String, Object>> staffList(Call c, int isAdmin) {
        return c.st.staff.values().stream().filter(a -> a.isAdmin == isAdmin)
                .map(a -> map("id", a.id, "mobile", a.mobile, "nickname", a.nickname, "username", a.username, "isAdmin", a.isAdmin))
                .collect(Collectors.toList());
    }

    private static Account staff(Call c, Object id) throws Reply {
        Account staff = id == null ? null : c.st.staff.get(toInt(id));
        if (staff == null) throw new Reply(400, "数据不存在");
        return staff;
    }

    /**
     * A staff (isAdmin 0) or sub-admin (1) account of the caller's station: it logs in by its user
     * name (or mobile) and works on the station's data under its own uid.
     */
    private Account addStaff(Call c, String mobile, int isAdmin) throws Reply {
        String name = c.need("username", "用户编号");
        if (byName(name) != null) throw new Reply(400, "账号已存在");
        Account staff = new Account(nextAccountId++, mobile, c.need("password", "密码"));
        staff.username = name;
        staff.nickname = c.str("nickname").isEmpty() ? name : c.str("nickname");
        staff.owner = c.account;
        staff.isAdmin = isAdmin;
        c.st.staff.put(staff.id, staff);
        return staff;
    }

    private List<Account> subStations(Account main) {
        return accounts.values().stream().filter(a -> a.parent == main).sorted(Comparator.comparing(a -> a.id)).collect(Collectors.toList());
    }

    static final List<Map<String, Object>> PHOTO_PACKAGES = List.of(
            map("id", 1, "name", "1000次", "remark", "拍照1000次", "money", new BigDecimal("10"), "num", 1000),
            map("id", 2, "name", "5000次", "remark", "拍照5000次", "money", new BigDecimal("45"), "num", 5000));

    // ---------------------------------------------------------------- welfare (points)

    static final int SIGN_IN_SCORE = 10;
    /** Usage-day gifts: grade, days of use needed, points. */
    static final int[][] USAGE_GIFTS = {{1, 1, 10}, {2, 7, 50}, {3, 30, 200}};
    static final List<Map<String, Object>> AWARDS = List.of(
            map("id", 1, "type", 1, "needScore", 10, "pictureNum", 100, "accountAmount", BigDecimal.ZERO, "scanDialVipDay", 0,
                    "scoreDesc", "10积分", "exchangeDesc", "兑换100次拍照"),
            map("id", 2, "type", 2, "needScore", 100, "pictureNum", 0, "accountAmount", BigDecimal.ONE, "scanDialVipDay", 0,
                    "scoreDesc", "100积分", "exchangeDesc", "兑换1元余额"));

    private static int usageDays(Station st) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(st.since), LocalDate.now()) + 1;
    }

    /**
     * Real-name review of a multipart photo upload: "types" names the photo of each "files" part in
     * order (keys[type - base]); each is kept as an upload. The record is complete when its first
     * {@code required} photos are there: approved, else rejected with the reason.
     */
    private void review(Call c, Map<String, Object> record, String[] keys, int base, int required, String reason) throws Reply {
        List<Integer> types = c.ids("types");
        String body = c.body instanceof byte[] ? new String((byte[]) c.body, StandardCharsets.ISO_8859_1) : "";
        if (types.isEmpty() || body.split("name=\"files\"", -1).length - 1 != types.size()) throw new Reply(400, "请选择上传照片");
        for (int type : types) {
            Map<String, Object> row = c.st.uploads.add(map("size", c.p.get("size"), "type", type));
            record.put(keys[type - base], url() + "/oss/" + row.get("id"));
        }
        boolean complete = true;
        for (int i = 0; i < required; i++) complete &= record.get(keys[i]) != null;
        record.put("examineStatus", complete ? 1 : 2);
        record.put("examineTime", now());
        record.put("reason", complete ? "" : reason);
    }

    private void welfareRoutes() {
        route(c -> map("amount", c.st.balance, "picture", c.st.pictures, "score", c.st.score), "/selroren/benefit/account");
        route(c -> {
            LocalDate now = LocalDate.now();
            List<Map<String, Object>> latest = new ArrayList<>();
            for (int i = -3; i <= 3; i++) {
                LocalDate day = now.plusDays(i);
                latest.add(map("date", String.format("%02d.%02d", day.getMonthValue(), day.getDayOfMonth()), "score", SIGN_IN_SCORE,
                        "isSignIn", c.st.signInDays.contains(day.toString()), "isToday", i == 0));
            }
            long month = c.st.signInDays.stream().filter(d -> d.startsWith(now.toString().substring(0, 7))).count();
            return map("enable", true, "latest", latest, "month", map("signInDay", month, "totalDay", now.lengthOfMonth()),
                    "today", map("isSignIn", c.st.signInDays.contains(now.toString())));
        }, "/selroren/benefit/listSignIn");
        route(c -> {
            if (!c.st.signInDays.add(today())) throw new Reply(400, "今日已签到");
            c.st.score += SIGN_IN_SCORE;
            return map("success", true, "msg", "签到成功");
        }, "/selroren/benefit/signIn");
        route(c -> map("enable", true, "list", List.of(map("id", "new_user_task", "name", "新手任务", "desc", "累计使用天数领积分",
                "icon", "", "button", "去完成", "buttonStatus", 0, "jumpType", 1, "jumpLink", "new_user_task"))), "/selroren/benefit/listDailyBenefit");
        route(c -> map("enable", true, "list", List.of()), "/selroren/benefit/listNewUserTask");
        route(c -> {
            int days = usageDays(c.st);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int[] g : USAGE_GIFTS) {
                list.add(map("grade", g[0], "name", "累计使用" + g[1] + "天", "score", g[2],
                        "status", c.st.usageGifts.contains(g[0]) ? 2 : days >= g[1] ? 1 : 0));
            }
            return map("enable", true, "maxScore", 260, "receiveTips", "", "usageDays", days, "list", list);
        }, "/selroren/benefit/listUsageGift");
        route(c -> {
            int grade = c.num("grade", 0);
            for (int[] g : USAGE_GIFTS) {
                if (g[0] != grade) continue;
                if (usageDays(c.st) < g[1]) throw new Reply(400, "累计使用天数不足");
                if (!c.st.usageGifts.add(grade)) throw new Reply(400, "已领取");
                c.st.score += g[2];
                return map("success", true, "msg", "领取成功");
            }
            throw new Reply(400, "奖励不存在");
        }, "/selroren/benefit/receiveUsageGift");
        route(c -> page(c, AWARDS), "/selroren/benefit/listAward");
        route(c -> {
            Map<String, Object> award = AWARDS.stream().filter(r -> toInt(r.get("id")) == c.num("awardId", 0)).findFirst()
                    .orElseThrow(() -> new Reply(400, "奖励不存在"));
            int need = toInt(award.get("needScore"));
            if (c.st.score < need) throw new Reply(400, "积分不足");
            c.st.score -= need;
            c.st.pictures += toInt(award.get("pictureNum"));
            c.st.balance = c.st.balance.add((BigDecimal) award.get("accountAmount"));
            c.st.exchanges.add(map("exchangeDesc", award.get("scoreDesc") + award.get("exchangeDesc").toString(), "exchangeTime", now()));
            return map("success", true, "msg", "兑换成功");
        }, "/selroren/benefit/exchangeAward");
        route(c -> {
            List<Map<String, Object>> records = c.st.exchanges.where(r -> true);
            Collections.reverse(records);
            return page(c, records);
        }, "/selroren/benefit/listAwardExchangeRecord");
    }

    private static Map<String, Object> shelf(Call c) throws Reply {
        String shelfNo = c.need("shelfNo", "货架号");
        boolean layer = c.num("hasLayer", 0) == 1;
        // The whole shelf number as the app builds it: "A-", or "A-2-" with a layer; a pick-up code is it plus the number.
        String wholeNo = shelfNo + "-" + (layer ? c.need("layerNo", "层号") + "-" : "");
        return map("shelfNo", shelfNo, "hasLayer", layer ? 1 : 0, "layerNo", c.str("layerNo"), "wholeNo", wholeNo, "name", wholeNo, "top", 0);
    }
}
