/*
 * Stand-in for the station app's API server. The app talks to five hosts (*.example) that share one
 * path space; with the system property {@code station.api} set, the app sends them all here. Every
 * reply is computed from what the app stored or sent, kept in memory: accounts, login codes and
 * tokens, and for each station its parcels, customers, groups, tags, shelves, templates, storage
 * positions, intercept rules, notifications, customer replies, collection services, messages and settings.
 * <p>
 * Envelope {"code":200,"msg":"...","data":...}; paged lists {"list":[...],"totalCount":N,"isLastPage":b};
 * code 303 when the {@code token} header is missing or unknown. The request signature is not checked.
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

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
        Account account;
        Station st;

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

        String need(String key, String what) throws Reply {
            String v = str(key);
            if (v.isEmpty()) throw new Reply(400, what + "不能为空");
            return v;
        }
    }

    static final class Account {
        final int id;
        final String mobile;
        String username;
        String password;
        String nickname;
        boolean needComplement = true;
        final Station st = new Station();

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

        Table(String idKey) {
            this.idKey = idKey;
        }

        Map<String, Object> add(Map<String, Object> values) {
            Map<String, Object> row = new LinkedHashMap<>(values);
            row.put(idKey, next);
            row.putIfAbsent("createTime", now());
            rows.put(next++, row);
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
        final Table numberRules = new Table("id");
        final Table messages = new Table("id");
        final Table sendBatches = new Table("id");
        final Table sendDetails = new Table("id");
        final Table logs = new Table("id");
        final Table orders = new Table("id");
        final Table uploads = new Table("id");
        final Table subAccounts = new Table("id");
        final Table replies = new Table("id");
        final Table colls = new Table("id");
        /** Batch stock-in (批量入库) parcels waiting to be submitted into stock. */
        final Table batches = new Table("id");
        final Map<String, Object> config = new LinkedHashMap<>();
        final Map<String, Object> notifyConfig = new LinkedHashMap<>();
        final Map<String, Object> info = new LinkedHashMap<>();
        final Map<String, Integer> numberCounters = new HashMap<>();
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
    }

    /** The courier brands the station can stock in. */
    static final String[] EXPRESS = {"顺丰速运", "中通快递", "圆通速递", "韵达快递", "申通快递", "极兔速递", "中国邮政", "京东快递", "德邦快递"};
    /** The platforms a pickup code can be called back to, by thirdPlatformType 1..5. */
    static final String[] PLATFORMS = {"拼多多", "抖音", "菜鸟", "快手", "京东"};
    static final BigDecimal SMS_PRICE = new BigDecimal("0.05");
    static final BigDecimal CALL_PRICE = new BigDecimal("0.10");
    static final Set<String> OPEN = Set.of("/selroren/user/login/usernameAndpassword", "/selroren/user/login/mobile",
            "/selroren/user/login/register", "/selroren/user/login/getVerificationCode", "/selroren/user/updatePassword",
            "/xbdyz/dict/type/v1/getVersionInfo", "/oss");

    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Account> tokens = new ConcurrentHashMap<>();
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
        List<Map<String, Object>> sent = st.sendDetails.where(r -> customerMobile.equals(r.get("mobile")));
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
            if (!OPEN.contains(path)) {
                Account account = tokens.get(Objects.toString(ex.getRequestHeaders().getFirst("token"), ""));
                if (account == null || !accounts.containsKey(account.mobile)) throw new Reply(303, "登录已过期，请重新登录");
                call.account = account;
                call.st = account.st;
            }
            Handler handler = routes.get(path);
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

    private static Call parse(HttpExchange ex) throws IOException, Reply {
        Map<String, Object> p = new LinkedHashMap<>();
        formInto(ex.getRequestURI().getRawQuery(), p);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Object body = null;
        if (type.startsWith("multipart/") || ex.getRequestURI().getPath().equals("/oss")) {
            body = bytes;
            p.put("size", bytes.length);
        } else if (type.contains("x-www-form-urlencoded")) {
            formInto(new String(bytes, StandardCharsets.UTF_8), p);
        } else if (bytes.length > 0) {
            try {
                body = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), Object.class);
            } catch (JsonParseException e) {
                throw new Reply(400, "请求格式错误");
            }
            if (body instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) body).entrySet()) p.put(e.getKey().toString(), e.getValue());
                // Stock-in sends its fields in nested objects (stockBatchInfo, numberInfo, ...).
                for (Object v : ((Map<?, ?>) body).values()) {
                    if (v instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) p.putIfAbsent(e.getKey().toString(), e.getValue());
                    }
                }
            }
        }
        return new Call(p, body);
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
        for (String path : paths) routes.put(path, handler);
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

    private String login(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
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
            String name = c.need("username", "账号");
            Account account = accounts.values().stream().filter(a -> a.username.equals(name) || a.mobile.equals(name)).findFirst().orElse(null);
            if (account == null || !account.password.equals(c.str("password"))) throw new Reply(400, "账号或密码错误");
            return loginEntity(account, login(account));
        }, "/selroren/user/login/usernameAndpassword");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            String code = c.str("code");
            checkCode(mobile, code);
            Account account = accounts.get(mobile);
            if (account == null) {
                // Not registered yet: the app continues to registration with this mobile and code.
                return map("mobile", mobile, "mobileCode", code, "gotoRegister", true, "needComplement", false, "isExamineSuccess", false, "token", null);
            }
            codes.remove(mobile);
            return loginEntity(account, login(account));
        }, "/selroren/user/login/mobile");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            checkCode(mobile, c.str("code"));
            String password = c.need("password", "密码");
            if (accounts.containsKey(mobile)) throw new Reply(400, "该手机号已注册，请直接登录");
            codes.remove(mobile);
            Account account = new Account(nextAccountId++, mobile, password);
            accounts.put(mobile, account);
            account.st.messages.add(map("type", 3, "subType", 0, "isSee", 0, "title", "欢迎使用", "body", "账号 " + mobile + " 注册成功，请完善驿站信息。"));
            return map("id", account.id, "needComplement", true, "token", login(account));
        }, "/selroren/user/login/register");
        route(c -> {
            String mobile = c.need("mobile", "手机号");
            checkCode(mobile, c.str("code"));
            Account account = accounts.get(mobile);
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
        route(c -> userInfo(c.account), "/selroren/user/simpleUserInfo");
        route(c -> map("examineStatus", !c.account.needComplement), "/selroren/station/isStationExamineSuccess");
        route(c -> map("uid", c.account.id, "subStationIds", List.of(), "subAccountIds", List.of(), "isStation", 1, "isAdmin", 1,
                "sendRecordBool", true, "inOutStorageBool", true, "templateShareBool", true), "/xbdyz/user/v2/getAccountSelect");
        route(c -> {
            c.account.nickname = c.need("nickName", "昵称");
            return null;
        }, "/selroren/user/updateNickName");
        route(c -> {
            String name = c.need("username", "账号");
            if (accounts.values().stream().anyMatch(a -> a != c.account && a.username.equals(name))) throw new Reply(400, "账号已存在");
            c.account.username = name;
            return null;
        }, "/selroren/user/updateUserName");
        route(c -> {
            if (!c.account.password.equals(c.str("oldPassword")) && !c.str("oldPassword").isEmpty()) throw new Reply(400, "原密码错误");
            c.account.password = c.need("password", "密码");
            return null;
        }, "/selroren/user/updateXbdUserPassword");
        route(c -> {
            accounts.remove(c.account.mobile);
            tokens.values().removeIf(a -> a == c.account);
            return null;
        }, "/selroren/user/cancellation");
        route(c -> {
            Map<String, Object> info = new LinkedHashMap<>(c.st.info);
            info.put("id", c.account.id);
            info.put("yuid", c.account.id);
            info.put("mobile", c.account.mobile);
            info.put("isExamine", c.account.needComplement ? 0 : 1);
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

    private static Map<String, Object> loginEntity(Account account, String token) {
        return map("mobile", account.mobile, "needComplement", account.needComplement, "isExamineSuccess", !account.needComplement,
                "gotoRegister", false, "token", token);
    }

    private static Map<String, Object> userInfo(Account a) {
        return map("id", a.id, "username", a.username, "isStation", 1, "isAdmin", 1, "nickname", a.nickname, "mobile", a.mobile,
                "rootId", a.id, "yuid", a.id, "stationId", a.id, "num", 0, "allowUpdateUserName", true, "flag", 0);
    }

    // ---------------------------------------------------------------- parcels

    private void stockRoutes() {
        route(c -> checkPackage(c, c.str("waybillNo")), "/selroren/in/stock/record/isSendTypeAndIntercept", "/selroren/stock/batch/waybillNo/intercept");
        route(c -> {
            String shelfNo = c.str("shelfNo");
            String next = String.valueOf(c.st.numberCounters.getOrDefault(shelfNo, 0) + 1);
            return map("key", shelfNo, "field", today(), "value", next, "numberNo", next, "dayWeek", today());
        }, "/xbdyz/number/getNumberNext4", "/xbdyz/number/V1/getNumberNext4");
        route(c -> stockIn(c, c.st.stocks), "/xbdyz/in/stock/V4/saveStockRecord");
        // Waybill-only stock-in (单号入库) shelves the parcel at once; it stays on the pending list until
        // submitted to a station address (入库派件) or deleted.
        route(c -> {
            Map<String, Object> result = stockIn(c, c.st.stocks);
            c.st.stocks.get(result.get("id")).put("onlyWaybillNo", 1);
            return result;
        }, "/selroren/stock/batch/waybillNo/insert");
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
        route(c -> page(c, search(c)), "/selroren/stock/record/stockSearch", "/xbdyz/stock/record/stockSearch/v1", "/selroren/stock/record/getQueryList");
        route(c -> {
            Map<String, Object> row = new LinkedHashMap<>(c.st.stocks.get(c.p.get("id")));
            row.put("inUserName", c.account.nickname);
            row.put("strandedPiecesDay", daysIn(row));
            return row;
        }, "/selroren/stock/record/getStockRecordById");
        route(c -> {
            int id = c.num("stockId", 0);
            return c.st.logs.where(l -> toInt(l.get("stockId")) == id);
        }, "/selroren/stock/record/getOperationLog");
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
        // for a move it comes back carrying the target shelf, which moveStockList then applies with a new number.
        route(c -> inStockByWaybill(c), "/selroren/move/stock/record/getManageStockByWaybillNo");
        route(c -> {
            Map<String, Object> row = new LinkedHashMap<>(inStockByWaybill(c));
            row.put("shelfNo", c.need("shelfNo", "移库后货架号"));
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
                int number = c.st.numberCounters.getOrDefault(shelfNo, 0) + 1;
                c.st.numberCounters.put(shelfNo, number);
                row.putAll(map("shelfNo", shelfNo, "number", String.valueOf(number), "sendNo", shelfNo.isEmpty() ? String.valueOf(number) : shelfNo + "-" + number));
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
            return map("allData", allData, "dataList", List.of(allData), "stockAllData", stock, "eidCount", all.stream().map(r -> r.get("eid")).distinct().count(), "uidCount", 1, "addressIdCount", 0);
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
                String name = type == 1 ? Objects.toString(r.get("expressName"), "") : type == 2 ? c.account.nickname : Objects.toString(r.get("positionName"), "无");
                groups.computeIfAbsent(name, k -> new ArrayList<>()).add(r);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            groups.forEach((name, rows) -> list.add(statData(rows, name, "")));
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
        return map("inCount", rows.size(), "outCount", out, "allOutCount", out,
                "inStockCount", rows.stream().filter(r -> toInt(r.get("stockStatus")) == 1).count(), "smpsCount", 0, "problemCount",
                rows.stream().filter(r -> toInt(r.getOrDefault("problemType", 0)) != 0).count(),
                "returnOutCount", rows.stream().filter(r -> toInt(r.get("stockStatus")) == 3).count(), "name", name, "time", time);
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
            intercept.putAll(map("code", 3, "isIntercept", true, "title", "拦截件", "msg", "该包裹已被拦截：" + rule.get("value")));
            throw new Reply(3024, "该包裹已被拦截：" + rule.get("value"), check);
        }
        return check;
    }

    private static Map<String, Object> intercepted(Call c, String waybillNo, String mobile) {
        return c.st.intercepts.where(r -> {
            String value = Objects.toString(r.get("value"), "");
            return !value.isEmpty() && (value.equals(waybillNo) || value.equals(mobile));
        }).stream().findFirst().orElse(null);
    }

    /** Stocks a parcel in, into the station's stock or its pending batch; a waybill or pickup code in either is refused. */
    private Map<String, Object> stockIn(Call c, Table into) throws Reply {
        String waybillNo = c.need("waybillNo", "运单号");
        if (!inStock(c, r -> waybillNo.equals(r.get("waybillNo"))).isEmpty()
                || !c.st.batches.where(r -> waybillNo.equals(r.get("waybillNo"))).isEmpty()) throw new Reply(302, "运单号" + waybillNo + "已入库");
        Map<String, Object> rule = intercepted(c, waybillNo, c.str("mobile"));
        if (rule != null) throw new Reply(3024, "该包裹已被拦截：" + rule.get("value"));
        String shelfNo = c.str("shelfNo");
        int counter = c.st.numberCounters.getOrDefault(shelfNo, 0);
        String number = c.str("number").isEmpty() ? String.valueOf(counter + 1) : c.str("number");
        String sendNo = shelfNo.isEmpty() ? number : shelfNo + "-" + number;
        if (!inStock(c, r -> sendNo.equals(r.get("sendNo"))).isEmpty()
                || !c.st.batches.where(r -> sendNo.equals(r.get("sendNo"))).isEmpty()) throw new Reply(304, "取件码" + sendNo + "重复");
        try {
            c.st.numberCounters.put(shelfNo, Math.max(counter, Integer.parseInt(number)));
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
                "isNewCustomer", known ? 0 : 1, "problemType", 0, "deliveryTime", null, "stationName", c.st.info.getOrDefault("stationName", "")));
        if (into == c.st.stocks) log(c, row, "入库");
        Map<String, Object> result = new LinkedHashMap<>(row);
        result.put("count", inStock(c, r -> !mobile.isEmpty() && mobile.equals(r.get("mobile"))).size());
        return result;
    }

    private static boolean onlyWaybillPending(Map<String, Object> r) {
        return toInt(r.getOrDefault("onlyWaybillNo", 0)) == 1;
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

    /** Parcels matching the search text ("value") and the filters the app sends, newest first. */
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
                        && matchesNumber(c, "labelId", r));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> toInt(r.get("id"))).reversed());
        return rows;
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
        Map<String, Object> result = map("stockInfo", stockInfo == null ? null : withDays(stockInfo), "commonPage", page(c, withDays(found)));
        if (stockInfo != null) result.put("samePage", page(c, sameMobile(c, stockInfo)));
        return result;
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
            if (toInt(row.get("stockStatus")) == 1) takeOut(c, row, status);
        }
        return null;
    }

    private void takeOut(Call c, Map<String, Object> row, int status) {
        row.put("stockStatus", status);
        row.put("deliveryTime", now());
        if (status == 3) row.put("returnReason", c.str("returnReason"));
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

    private static void log(Call c, Map<String, Object> row, String action) {
        c.st.logs.add(map("stockId", row.get("id"), "typeName", action, "userName", c.account.nickname, "phoneModel", "",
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

        route(c -> c.st.addresses.add(c.p), "/selroren/address/add");
        route(c -> c.st.addresses.update(c), "/selroren/address/update");
        route(c -> c.st.addresses.get(c.p.getOrDefault("id", c.p.get("addressId"))), "/selroren/address/getAddressById");
        route(c -> {
            c.st.addresses.delete(c.p.containsKey("ids") ? c.ids("ids") : List.of(c.num("id", c.num("addressId", 0))));
            return null;
        }, "/selroren/address/delete");
        route(c -> c.st.addresses.where(r -> true), "/selroren/address/list");
        route(c -> c.st.addresses.where(r -> has(r.get("stationName"), c.str("stationName")) || has(r.get("detailAddress"), c.str("stationName"))), "/selroren/address/listQueryLike");
        route(c -> c.st.addresses.where(r -> toInt(r.getOrDefault("groupId", 0)) == c.num("groupId", 0)), "/selroren/address/listByGroupId");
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
        route(c -> c.st.addressGroups.where(g -> true).stream().map(g -> {
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.put("num", c.st.addresses.where(r -> Objects.equals(toInt(r.getOrDefault("groupId", 0)), g.get("groupId"))).size());
            return row;
        }).collect(Collectors.toList()), "/selroren/address/group/simple/list", "/selroren/address/queryByGroupIdCount");

        route(c -> c.st.signs.add(c.p), "/selroren/sign/personality/v1/add");
        route(c -> c.st.signs.update(c), "/selroren/sign/personality/v1/update");
        route(c -> c.st.signs.where(r -> true), "/selroren/sign/list");
        route(c -> c.st.intercepts.add(c.p), "/selroren/intercept/add");
        route(c -> c.st.intercepts.update(c), "/selroren/intercept/update");
        route(c -> c.st.intercepts.where(r -> true), "/selroren/intercept/list");
        route(c -> {
            c.st.intercepts.delete(c.ids("ids"));
            return null;
        }, "/selroren/intercept/delete");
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
        route(c -> map("stockRecordList", inStock(c, StubServer::notNotified), "addressList", c.st.addresses.where(r -> true)),
                "/xbdyz/stock/record/v1/getNotification/list");
        route(c -> charge(c, false), "/selroren/xbd/account/batch/chargeCount");
        route(c -> charge(c, true), "/selroren/send/batch/v2/add");
        route(c -> {
            int status = c.num("msgSendStatus", 1);
            for (Integer id : c.ids("ids")) c.st.stocks.get(id).put("msgSendStatus", status);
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
        route(c -> c.st.sendDetails.where(r -> toInt(r.get("smsMsgStatus")) == 2), "/selroren/send/record/all/resend/list");
        route(c -> page(c, c.st.sendBatches.where(r -> true)), "/selroren/send/batch/v2/list");
        route(c -> {
            int batchId = c.num("sendId", c.num("id", 0));
            int status = c.num("msgStatus", 0);
            List<Map<String, Object>> details = c.st.sendDetails.where(r -> toInt(r.get("sendId")) == batchId
                    && (status == 0 || toInt(r.get("smsMsgStatus")) == status));
            Map<String, Object> result = counts(details);
            result.put("data", details);
            return result;
        }, "/selroren/send/record/all/getBatchDetailById");
        route(c -> {
            String value = c.str("value").isEmpty() ? c.str("mobile") : c.str("value");
            int status = c.num("msgStatus", 0);
            List<Map<String, Object>> details = c.st.sendDetails.where(r -> (value.isEmpty() || has(r.get("mobile"), value)
                    || has(r.get("waybillNo"), value) || has(r.get("sendNo"), value)) && (status == 0 || toInt(r.get("smsMsgStatus")) == status)
                    && (c.str("waybillNo").isEmpty() || has(r.get("waybillNo"), c.str("waybillNo")))
                    && (c.str("sendNo").isEmpty() || has(r.get("sendNo"), c.str("sendNo"))));
            Map<String, Object> result = page(c, details);
            result.putAll(counts(details));
            return result;
        }, "/selroren/send/record/all/detail/list", "/selroren/send/record/all/history");
        route(c -> c.st.sendDetails.where(r -> toInt(r.get("sendId")) == c.num("sendId", -1) && toInt(r.get("mergeKey")) == c.num("mergeKey", -1)),
                "/selroren/send/record/all/getMergeDetail");
        route(c -> {
            c.st.sendDetails.delete(c.ids("ids"));
            return null;
        }, "/selroren/send/record/all/fail/delete");
        route(c -> page(c, inStock(c, r -> toInt(r.get("msgStatus")) == 2)), "/selroren/stock/record/fail/list");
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
        route(c -> map("accountString", c.st.balance.toPlainString(), "smsCount", c.st.sendDetails.rows.size(),
                "total", c.st.sendDetails.rows.size(), "success", c.st.sendDetails.where(r -> toInt(r.get("smsMsgStatus")) == 1).size(),
                "fail", c.st.sendDetails.where(r -> toInt(r.get("smsMsgStatus")) == 2).size()), "/selroren/count/notice");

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
        BigDecimal smsAmount = sms ? SMS_PRICE.multiply(BigDecimal.valueOf(rows.size())) : BigDecimal.ZERO;
        BigDecimal callAmount = call ? CALL_PRICE.multiply(BigDecimal.valueOf(rows.size())) : BigDecimal.ZERO;
        BigDecimal total = smsAmount.add(callAmount);
        Map<String, Object> result = map("smsTotalPayAmount", smsAmount, "callTotalPayAmount", callAmount, "thirdSmsTotalPayAmount", BigDecimal.ZERO,
                "virtualSmsTotalPayAmount", BigDecimal.ZERO, "totalSmsPayAmount", smsAmount, "totalPayAmount", total, "account", c.st.balance,
                "smsCount", sms ? rows.size() : 0, "thirdCount", 0, "virtualCount", 0, "chargeNum", rows.size(), "totalCount", rows.size(),
                "mergeNum", 0, "saveNum", 0, "sendType", sendType);
        if (!send) return result;
        if (rows.isEmpty()) throw new Reply(400, "请选择要通知的包裹");
        if (c.st.balance.compareTo(total) < 0) throw new Reply(4020, "账户余额不足，请先充值");
        c.st.balance = c.st.balance.subtract(total);
        Map<String, Object> template = c.st.templates.rows.get(c.num("smsTemplateId", 0));
        Map<String, Object> batch = c.st.sendBatches.add(map("sendNum", rows.size(), "sendType", sendType, "updateId", c.account.id,
                "updateName", c.account.nickname, "templateId", c.num("smsTemplateId", 0), "addressId", c.num("addressId", 0),
                "title", template == null ? "" : template.get("title"), "content", template == null ? "" : template.get("content"),
                "stationName", c.st.info.getOrDefault("stationName", ""), "num", rows.size(), "type", 1));
        for (Map<String, Object> row : rows) {
            String content = template == null ? "" : Objects.toString(template.get("content"), "").replace("{取件码}", Objects.toString(row.get("sendNo"), ""));
            c.st.sendDetails.add(map("sendId", batch.get("id"), "stockId", row.get("id"), "mobile", row.get("mobile"), "waybillNo", row.get("waybillNo"),
                    "sendNo", row.get("sendNo"), "eid", row.get("eid"), "expressName", row.get("expressName"), "content", content,
                    "sendType", sendType, "smsMsgStatus", 1, "callMsgStatus", call ? 1 : 0, "chargeNum", 1, "isMerge", 0, "mergeKey", 0,
                    "updateName", c.account.nickname));
            row.put("msgSendStatus", 3);
            row.put("msgStatus", 1);
            log(c, row, "发送通知");
        }
        result.put("account", c.st.balance);
        return result;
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
        // The value-added service settings (ValueConfigBean): the charge rules, the invitation and tutorial pages.
        route(c -> map("XBD_CHARGE", map("XBD_CHARGE_DESC", "1、短信群发每条（70字内）扣费5分\n2、充值金额不提现、不兑换"), "XBD_INVITATION", map("XBD_INVITATION_URL", "https://h5.example/invite?uid=" + c.account.id),
                "XBD_TUTORIAL", map("XBD_TUTORIAL_URL", "https://h5.example/tutorial")), "/selroren/dict/data/getDictDataAll", "/selroren/dict/data/getDictDataAllCache");
        route(c -> map("customerMobile", "13000000000", "technologyMobile", "13000000001", "url", "https://h5.example/support"), "/selroren/dict/type/contactInfo");
        route(c -> c.st.shelves.where(r -> true), "/selroren/shelf/shelfList");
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
            c.st.shelves.delete(c.p.containsKey("ids") ? c.ids("ids") : List.of(c.num("shelfId", c.num("id", 0))));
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
        route(c -> c.st.numberRules.where(r -> true), "/xbdyz/number/V1/list", "/selroren/number/user/list", "/selroren/number/getNumberList");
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
        }, "/oss", "/selroren/station/uploadIdCard",
                "/selroren/feedback/upload", "/selroren/upload/log");
        // Real-name auth: an identity or shop-photo submission waits for review (examineStatus 0).
        route(c -> {
            c.st.authInfo = map("idName", c.str("idName"), "idCard", c.str("idCard"), "examineStatus", 0, "examineTime", now(), "reason", "");
            return null;
        }, "/selroren/user/auth/info/upload");
        route(c -> {
            c.st.authInfoCert = map("types", c.str("types"), "examineStatus", 0, "reason", "");
            return null;
        }, "/selroren/auth/info/cert/upload");
        route(c -> map("authInfo", c.st.authInfo, "authInfoCert", c.st.authInfoCert), "/selroren/station/getAuthInfoCert");
        // Temporary credentials for the face-liveness SDK (Volcengine STS), an hour long.
        route(c -> map("credentials", map("accessKeyId", "AKTP" + UUID.randomUUID().toString().replace("-", ""),
                "secretAccessKey", UUID.randomUUID().toString().replace("-", ""), "sessionToken", UUID.randomUUID().toString(),
                "currentTime", now(), "expiredTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3_600_000L))),
                "isNeedIdPicBool", false), "/selroren/huoshan/auth/getVolcAuthConfig");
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
        route(c -> map("stationInfo", c.st.info, "userInfo", userInfo(c.account), "stationUserInfo", map("id", c.account.id,
                "mobile", c.account.mobile, "money", c.st.balance, "nickname", c.account.nickname, "username", c.account.username,
                "sendCount", c.st.sendDetails.rows.size()), "picInfo", map("yuid", c.account.id, "num", 0)), "/xbdyz/station/v1/getStationInfo");
        route(c -> {
            // An employee account of this station: the mobile, when given, needs the code sent to it.
            String mobile = c.str("mobile");
            if (!mobile.isEmpty() && !c.str("code").equals(codes.get(mobile))) throw new Reply(400, "验证码错误");
            String name = c.need("username", "用户编号");
            if (c.st.subAccounts.rows.values().stream().anyMatch(r -> name.equals(r.get("username")))) throw new Reply(400, "账号已存在");
            c.st.subAccounts.add(map("username", name, "nickname", c.str("nickname"), "mobile", mobile, "isAdmin", 0));
            return null;
        }, "/xbdyz/user/v2/registerSub");
        route(c -> map("subData", c.st.subAccounts.where(r -> true), "subAdmin", List.of(), "subStation", List.of()), "/selroren/user/subAccountList");
        route(c -> List.of(), "/selroren/user/subStationList");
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
        route(c -> map("otherList", List.of(), "safeList", List.of()), "/selroren/device/log/list");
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
        String wholeNo = layer ? shelfNo + "-" + c.need("layerNo", "层号") : shelfNo;
        return map("shelfNo", shelfNo, "hasLayer", layer ? 1 : 0, "layerNo", c.str("layerNo"), "wholeNo", wholeNo, "name", wholeNo, "top", 0);
    }
}
