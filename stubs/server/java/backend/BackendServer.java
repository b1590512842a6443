// Stand-in for the unserved backend of the app: a small HTTP server on 127.0.0.1 that
// serves the paths IHttpService names (and the two URLs ForgetPswActivity/BindPhoneActivity build
// themselves), with the reply shapes BaseProtocol.enqueue and the beans in
// org.tordeno.volunteer.bean read. It keeps its state in memory, seeded from ../seed.json, and
// computes every reply from the request and that state. Written from the app's callers only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {

    // ------------------------------------------------------------------ state (seed.json shapes)

    static final class Region {
        int regionId;
        String name, code, districtId;
        List<Region> children = new ArrayList<>();
        transient Region parent;
        transient int level;
    }

    static final class District {
        String districtId, districtName, address, email, contact;
        int regionId;
        List<District> children = new ArrayList<>();
        transient District parent;
        transient int level, sort;
    }

    static final class User {
        String userId, account, password, userName, mobile, email, idcardCode;
        int idcardType, politicalStatus, education;
        String ethnicity, employment, speciality, birthday, censusProvince, censusCity, censusArea;
        String province, city, area, address, portrain;
        transient String token;
        transient List<String> oldTokens = new ArrayList<>();
    }

    static final class Membership {
        String userId, districtId, status;
    }

    static final class Mission {
        int missionId, missionType, regionId, applyPersonUpperlimit, browseCount, praiseNum, checkOnMode;
        String subject, organiserId, districtId, venueaddress, summary, detailInfo, remark, image, signrandstamp;
        String created, start, end, deadline;
        double latitude, longitude;
        boolean needAudit;
        JsonArray customForm;
        transient long createdMs, startMs, endMs, deadlineMs;
    }

    static final class Application {
        String userId, created, customFormInfo;
        int missionId, state; // 0 waiting for admission, 1 admitted
        transient long createdMs;
    }

    static final class ServiceLog {
        String userId, startAt, endAt;
        int missionId;
        transient int id, mode; // mode 1 QR code, 2 by hand
        transient long start, end; // end 0 while not signed out
        transient String longitude = "", latitude = "", adminLongitude = "", adminLatitude = "";
    }

    static final class Msg {
        String receiveId, sendId, content, at; // receiveId "*" reaches every user
        int infoType, bizType;
        transient int id;
        transient long createTime;
    }

    static final class Seed {
        String defaultDistrictId;
        List<Region> regions;
        List<District> districts;
        List<User> users;
        List<Membership> memberships;
        List<Mission> missions;
        List<Application> applications;
        List<ServiceLog> serviceLogs;
        List<Msg> messages;
    }

    /** Server side of one JSESSIONID. */
    static final class Session {
        final String id;
        String imgCode, resetUserId;
        boolean idcardOk, resetVerified;
        final List<String> codeKeys = new ArrayList<>();

        Session(String id) {
            this.id = id;
        }
    }

    /** A refused request: code "ERROR" with msg, "2" with msg, or "-1" with message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String msg) {
            this("ERROR", msg);
        }

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Http r, Session s) throws Exception;
    }

    private static final String NOT_LOGGED_IN = "您还未登录，请先登录";
    private static final String[] TYPE_NAMES = {"青少年服务", "敬老助残", "扶贫帮困", "文明礼仪", "平安守护", "环境保护", "文化体育", "便民服务"};
    private static final String[] TYPE_LISTS = {"youthServiceMissions", "respectOfAssistiveMissions", "helpingThePoorMissions",
            "civilizedEtiquetteMissions", "safeGuardMissions", "environmentalProtectionMissions", "cultureAndSportsMissions",
            "convenienceServicesMissions"};
    private static final String[] POLITICAL = {"", "中共党员", "民主党派", "共青团员", "群众", "其他"};
    private static final String[] EDUCATION = {"", "小学", "初中", "高中(职高/中专/技校)", "大专", "本科", "第二学士学位", "硕士研究生", "博士研究生"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new SecureRandom();
    private volatile String lastCode;

    private String defaultDistrictId;
    private final List<Region> regionRoots = new ArrayList<>();
    private final List<Region> regions = new ArrayList<>();
    private final List<District> districtRoots = new ArrayList<>();
    private final Map<String, District> districts = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Membership> memberships = new ArrayList<>();
    private final Map<Integer, Mission> missions = new LinkedHashMap<>();
    private final List<Application> applications = new ArrayList<>();
    private final List<ServiceLog> logs = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // phone or e-mail -> code
    private final Map<String, Http.Part> uploads = new HashMap<>(); // path -> file
    private int nextLogId = 1, nextMsgId = 1, nextUserId = 10001;

    // ------------------------------------------------------------------ lifecycle

    private BackendServer(int port) throws IOException {
        loadSeed();
        routes();
        // Only the loopback address is bound, so this server is reachable from the same machine
        // alone, whereas the real backend serves the app over the network.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS / e-mail code generated (also printed to stdout). */
    public String lastCode() {
        return lastCode;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] serving on " + s.url());
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Http r = new Http(ex);
            if (r.path.startsWith("/upload/")) {
                Http.Part f;
                synchronized (this) {
                    f = uploads.get(r.path);
                }
                if (f == null) r.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else r.send(200, f.type, f.data);
                return;
            }
            Handler h = routes.get(r.path);
            if (h == null) {
                r.send(404, "application/json;charset=UTF-8", error("ERROR", "接口不存在：" + r.path));
                return;
            }
            Object out;
            try {
                synchronized (this) {
                    out = h.handle(r, session(r));
                }
            } catch (Fail f) {
                r.send(200, "application/json;charset=UTF-8", error(f.code, f.getMessage()));
                return;
            }
            if (out instanceof byte[]) r.send(200, "image/png", (byte[]) out);
            else if (out instanceof String) r.send(200, "text/plain;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            else r.send(200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("-1".equals(code) ? "message" : "msg", msg);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The session named by the request's cookie, or a new one announced with Set-Cookie. */
    private Session session(Http r) {
        for (String id : r.sessionIds()) {
            Session s = sessions.get(id);
            if (s != null) return s;
        }
        Session s = new Session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
        sessions.put(s.id, s);
        r.ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/; HttpOnly");
        return s;
    }

    private void routes() {
        // accounts, login, codes
        routes.put("/api/login/userAppLogin.action", this::login);
        routes.put("/app/api/login/checkLoginStatus.action", this::checkLoginStatus);
        routes.put("/app/api/login/logout.action", this::logout);
        routes.put("/account/app/sendCaptcha.do", this::sendCaptcha);
        routes.put("/account/app/register.do", this::register);
        routes.put("/api/common/randomcode/staticimge4regist.action", this::captchaImage);
        routes.put("/api/common/randomcode/staticimge4Android.action", this::captchaToken);
        routes.put("/api/common/randomcode/getStaticImg.action", this::captchaToken);
        routes.put("/common/verifycode/checkImgCode.action", this::checkImgCode);
        routes.put("/common/verifycode/sendCodeToMobileByAPP.action", this::sendCodeToMobile);
        routes.put("/common/verifycode/cancelVerifyCode.action", this::cancelVerifyCode);
        routes.put("/app/api/findPassword/checkAccount.action", this::checkAccount);
        routes.put("/app/api/findPassword/sendEmailCode.action", this::resetSendEmailCode);
        routes.put("/app/api/findPassword/checkIdcardCode.action", this::checkIdcardCode);
        routes.put("/app/api/findPassword/checkMobile.action", (r, s) -> resetCheck(r, s, "mobile"));
        routes.put("/app/api/findPassword/checkEmail.action", (r, s) -> resetCheck(r, s, "email"));
        routes.put("/app/api/findPassword/updatePsw.action", this::resetPassword);
        routes.put("/api/app/usMain/updatePassword.action", this::updatePassword);
        routes.put("/api/app/usMain/getAccountInfo.action", this::accountInfo);
        routes.put("/api/app/usMain/updateUserSubmit.action", this::updateUser);
        routes.put("/api/app/usMain/uploadPortrait.action", this::uploadPortrait);
        routes.put("/api/app/usMain/listBinding.action", this::listBinding);
        routes.put("/api/app/usMain/sendEmailCode.action", this::bindSendEmailCode);
        routes.put("/api/app/usMain/bindEmail.action", (r, s) -> bind(r, "email"));
        routes.put("/api/app/usMain/bindPhone.action", (r, s) -> bind(r, "phone"));
        routes.put("/api/app/usMain/unbindEmail.action", (r, s) -> unbind(r, "email"));
        routes.put("/api/app/usMain/unbindPhone.action", (r, s) -> unbind(r, "phone"));
        // home, regions, missions
        routes.put("/api/app/index/getHotMission.action", this::hotMissions);
        routes.put("/api/app/index/searchMissionJson.action", this::searchMissions);
        routes.put("/api/app/region/getRegionList.action", this::regionList);
        routes.put("/app/api/mission/missionDetail.action", this::missionDetail);
        routes.put("/app/api/mission/applyMission", this::applyMission);
        routes.put("/app/api/mission/customForm.action", this::customForm);
        routes.put("/app/api/mission/myCheckPendingMissionJson.action", this::myMissions);
        routes.put("/app/api/mission/attendance/autoAttend.action", this::handSignIn);
        routes.put("/app/api/mission/attendance/signIn.action", this::codeSignIn);
        routes.put("/app/api/mission/checkOnWork.action", this::serviceDetail);
        // organisations, messages, complaints, files
        routes.put("/api/app/district/getDistrictList", this::districtList);
        routes.put("/api/app/district/getDistrictListByName.action", this::districtsByName);
        routes.put("/api/app/district/org/searchOrgSbumitJson.action", this::searchOrgs);
        routes.put("/api/app/district/org/countMessage.action", this::orgDetail);
        routes.put("/api/app/district/listDistrict.action", this::myOrgs);
        routes.put("/api/app/district/applyDistrict.action", this::joinOrg);
        routes.put("/api/app/district/cancelDistrict.action", this::leaveOrg);
        routes.put("/app/api/sitemsg/list.action", this::messageList);
        routes.put("/api/fileUpload/uploadFileForApp.action", (r, s) -> {
            JsonObject o = ok("上传成功");
            o.addProperty("data", store(r, "report"));
            return o;
        });
        routes.put("/api/fileUpload/uploadFile.do", this::uploadFile);
        routes.put("/api/fileUpload/uploadImage.do", this::uploadFile);
        routes.put("/api/app/complaint/save.action", this::complaint);
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed() throws IOException {
        Seed seed;
        try (Reader in = new InputStreamReader(openSeed(), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        defaultDistrictId = seed.defaultDistrictId;
        for (Region r : seed.regions) addRegion(r, null);
        for (District d : seed.districts) addDistrict(d, null);
        for (User u : seed.users) {
            users.put(u.userId, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.userId) + 1);
        }
        memberships.addAll(seed.memberships);
        for (Mission m : seed.missions) {
            m.createdMs = at(m.created);
            m.startMs = at(m.start);
            m.endMs = at(m.end);
            m.deadlineMs = at(m.deadline);
            missions.put(m.missionId, m);
        }
        for (Application a : seed.applications) {
            a.createdMs = at(a.created);
            applications.add(a);
        }
        for (ServiceLog l : seed.serviceLogs) {
            l.id = nextLogId++;
            l.mode = 2;
            l.start = at(l.startAt);
            l.end = l.endAt == null ? 0 : at(l.endAt);
            logs.add(l);
        }
        for (Msg m : seed.messages) {
            m.id = nextMsgId++;
            m.createTime = at(m.at);
            messages.add(m);
        }
    }

    /** seed.json: -Dbackend.seed, else stubs/server/seed.json from the working or class directory upwards. */
    private InputStream openSeed() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Files.newInputStream(new File(prop).toPath());
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory is searched only
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                for (String rel : new String[]{"stubs/server/seed.json", "seed.json"}) {
                    File f = new File(d, rel);
                    if (f.isFile()) return Files.newInputStream(f.toPath());
                }
            }
        }
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json not found (set -Dbackend.seed=<path>)");
        return in;
    }

    private void addRegion(Region r, Region parent) {
        r.parent = parent;
        r.level = parent == null ? 1 : parent.level + 1;
        regions.add(r);
        if (parent == null) regionRoots.add(r);
        if (r.children == null) r.children = new ArrayList<>();
        for (Region c : r.children) addRegion(c, r);
    }

    private void addDistrict(District d, District parent) {
        d.parent = parent;
        d.level = parent == null ? 1 : parent.level + 1;
        d.sort = districts.size() + 1;
        districts.put(d.districtId, d);
        if (parent == null) districtRoots.add(d);
        if (d.children == null) d.children = new ArrayList<>();
        for (District c : d.children) addDistrict(c, d);
    }

    // ------------------------------------------------------------------ helpers

    /** "yyyy-MM-dd HH:mm[:ss]" or relative to today: "+5d 09:00", "-2d". */
    static long at(String spec) {
        if (spec == null || spec.isEmpty()) return 0;
        Matcher m = Pattern.compile("([+-]\\d+)d(?:\\s+(\\d{1,2}):(\\d{2}))?").matcher(spec.trim());
        if (m.matches()) {
            LocalDate day = LocalDate.now().plusDays(Integer.parseInt(m.group(1).replace("+", "")));
            int h = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            int min = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
            return day.atTime(h, min).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
        try {
            String p = spec.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            return new SimpleDateFormat(p).parse(spec).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException("bad time in seed: " + spec);
        }
    }

    static String fmt(long t, String pattern) {
        return t == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(t));
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "OK");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = ok(msg);
        o.add("data", data);
        return o;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page < 1) page = 1;
        int from = (page - 1) * size;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject pageInfo(JsonObject o, int total, int page, int size) {
        if (size <= 0) size = 10;
        o.addProperty("pageIndex", Math.max(page, 1));
        o.addProperty("pageSize", size);
        o.addProperty("totalRecord", total);
        o.addProperty("totalPage", (total + size - 1) / size);
        return o;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** Generates a code for a phone or e-mail address, remembers it and "sends" it to the log. */
    private void issueCode(Session s, String key, String channel) {
        String code = newCode(6);
        codes.put(key, code);
        s.codeKeys.add(key);
        lastCode = code;
        // Nothing is delivered: the code only goes to stdout and to lastCode(), whereas the real
        // service sends it to the phone by SMS or to the mailbox by e-mail.
        System.out.println("[backend] " + channel + " code for " + key + ": " + code);
    }

    private void useCode(String key, String code) {
        if (code.isEmpty() || !code.equals(codes.get(key))) throw new Fail("验证码错误或已失效");
        codes.remove(key);
    }

    private static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    private static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private User findUser(String name) {
        if (name.isEmpty()) return null;
        for (User u : users.values()) {
            if (name.equals(u.account) || name.equals(u.mobile) || name.equalsIgnoreCase(nz(u.email))
                    || name.equalsIgnoreCase(nz(u.idcardCode))) return u;
        }
        return null;
    }

    /** Checks sign = md5(path?userId=..&token=..), token being the login token (the same for every path). */
    private User signed(Http r) {
        User u = users.get(r.p("userId"));
        if (u == null) throw new Fail(NOT_LOGGED_IN);
        String sign = r.p("sign");
        if (u.token != null && sign.equalsIgnoreCase(sign(r.path, u.userId, u.token))) return u;
        if (u.token == null) throw new Fail(NOT_LOGGED_IN);
        for (String old : u.oldTokens) {
            if (sign.equalsIgnoreCase(sign(r.path, u.userId, old))) throw new Fail(NOT_LOGGED_IN); // logged in elsewhere since
        }
        throw new Fail("签名校验失败，请求已拒绝");
    }

    static String sign(String path, String userId, String token) {
        return Http.md5(path + "?userId=" + userId + "&token=" + token);
    }

    private void message(String userId, int infoType, int bizType, String content) {
        Msg m = new Msg();
        m.id = nextMsgId++;
        m.receiveId = userId;
        m.sendId = "system";
        m.infoType = infoType;
        m.bizType = bizType;
        m.content = content;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
    }

    private int serviceMinutes(String userId, Integer missionId) {
        int sum = 0;
        for (ServiceLog l : logs) {
            if (l.end > 0 && (userId == null || l.userId.equals(userId)) && (missionId == null || l.missionId == missionId)) {
                sum += (int) ((l.end - l.start) / 60000);
            }
        }
        return sum;
    }

    static String hours(int minutes) {
        return minutes % 60 == 0 ? (minutes / 60) + "小时" : String.format(Locale.ROOT, "%.1f小时", minutes / 60.0);
    }

    private District mainDistrict(User u) {
        for (Membership m : memberships) {
            if (m.userId.equals(u.userId) && "1".equals(m.status) && districts.containsKey(m.districtId)) return districts.get(m.districtId);
        }
        return districts.get(defaultDistrictId);
    }

    // ------------------------------------------------------------------ login, register

    private Object login(Http r, Session s) {
        User u = findUser(r.p("userName"));
        if (u == null || !Http.md5(u.password).equalsIgnoreCase(r.p("password"))) throw new Fail("用户名或密码错误");
        if (u.token != null) u.oldTokens.add(u.token);
        // The app makes the token (md5 of machine code and time), sends it as accessToken and signs
        // with it (logout through the pref accessToken_YHT, the rest through data.token).
        u.token = r.p("accessToken").isEmpty() ? Http.md5(UUID.randomUUID().toString()) : r.p("accessToken");
        District d = mainDistrict(u);
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.userId);
        data.addProperty("token", u.token);
        data.addProperty("districtId", d.districtId);
        data.addProperty("districtName", d.districtName);
        data.addProperty("serviceTime", hours(serviceMinutes(u.userId, null)));
        return ok("登录成功", data);
    }

    private Object checkLoginStatus(Http r, Session s) {
        User u = signed(r);
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.userId);
        data.addProperty("userName", u.userName);
        data.addProperty("serviceTime", hours(serviceMinutes(u.userId, null)));
        data.addProperty("portrain", nz(u.portrain));
        return ok("已登录", data);
    }

    private Object logout(Http r, Session s) {
        User u = signed(r);
        u.oldTokens.add(u.token);
        u.token = null;
        return ok("退出登录成功");
    }

    private Object sendCaptcha(Http r, Session s) {
        String mobile = r.p("mobile");
        if (!isMobile(mobile)) throw new Fail("-1", "手机号码格式不正确");
        if (findUser(mobile) != null) throw new Fail("-1", "该手机号已注册");
        issueCode(s, mobile, "SMS");
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("message", "验证码已发送，请注意查收短信");
        return o;
    }

    private Object register(Http r, Session s) {
        String mobile = r.p("mobile"), password = r.p("password"), nickname = r.p("nickname");
        if (!isMobile(mobile)) throw new Fail("2", "手机号码格式不正确");
        if (findUser(mobile) != null) throw new Fail("2", "该手机号已注册");
        if (password.length() < 6 || password.length() > 16) throw new Fail("2", "密码由6—16个字符组成");
        if (nickname.isEmpty()) throw new Fail("2", "昵称不能为空");
        if (r.p("captcha").isEmpty() || !r.p("captcha").equals(codes.get(mobile))) throw new Fail("2", "短信验证码错误");
        codes.remove(mobile);
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.account = mobile;
        u.mobile = mobile;
        u.email = "";
        u.password = password;
        u.userName = nickname;
        users.put(u.userId, u);
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "注册成功");
        o.addProperty("accesstoken", Http.md5(UUID.randomUUID().toString()));
        return o;
    }

    // ------------------------------------------------------------------ image captcha, codes, forgotten password

    private Object captchaToken(Http r, Session s) {
        s.imgCode = newCode(4);
        JsonObject o = ok("获取成功");
        o.addProperty("data", s.imgCode);
        return o;
    }

    /** PNG of a new 4-digit image code (drawn with a 3x5 pixel font, so no system fonts are needed). */
    private Object captchaImage(Http r, Session s) throws IOException {
        s.imgCode = newCode(4);
        int[] glyphs = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};
        int scale = 5;
        BufferedImage img = new BufferedImage(4 * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xF2F2F2);
        }
        for (int i = 0; i < 4; i++) {
            int g = glyphs[s.imgCode.charAt(i) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((g >> (14 - row * 3 - col) & 1) == 0) continue;
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            img.setRGB(scale + (i * 4 + col) * scale + dx, scale + row * scale + dy, 0x1F3A93);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void checkImg(Session s, String code) {
        if (s.imgCode == null || !s.imgCode.equalsIgnoreCase(code)) throw new Fail("图形验证码错误，请重新验证");
    }

    private Object checkImgCode(Http r, Session s) {
        checkImg(s, r.p("imgCode"));
        return ok("验证通过");
    }

    private Object sendCodeToMobile(Http r, Session s) {
        checkImg(s, r.p("imgCode"));
        String mobile = r.p("mobile");
        if (!isMobile(mobile)) throw new Fail("手机号码格式不正确");
        issueCode(s, mobile, "SMS");
        return ok("短信验证码已发送，请注意查收");
    }

    private Object cancelVerifyCode(Http r, Session s) {
        for (String key : s.codeKeys) codes.remove(key);
        s.codeKeys.clear();
        return ok("验证码已失效");
    }

    private Object checkAccount(Http r, Session s) {
        checkImg(s, r.p("inputVerifyCode"));
        User u = findUser(r.p("loginName"));
        if (u == null) throw new Fail("该账号不存在");
        s.resetUserId = u.userId;
        s.idcardOk = false;
        s.resetVerified = false;
        JsonObject data = new JsonObject();
        data.addProperty("account", u.account);
        data.addProperty("mobile", nz(u.mobile));
        data.addProperty("email", nz(u.email));
        data.addProperty("accountType", isMobile(u.account) ? 1 : isEmail(u.account) ? 2 : 3);
        return ok("账号验证通过", data);
    }

    private User resetUser(Session s) {
        User u = s.resetUserId == null ? null : users.get(s.resetUserId);
        if (u == null) throw new Fail("请先验证要找回密码的账号");
        return u;
    }

    private Object resetSendEmailCode(Http r, Session s) {
        resetUser(s);
        String email = r.p("email");
        if (!isEmail(email)) throw new Fail("邮箱格式不正确");
        issueCode(s, email, "e-mail");
        return ok("验证码已发送到您的邮箱，请查收");
    }

    private Object checkIdcardCode(Http r, Session s) {
        User u = resetUser(s);
        if (r.p("idcardCode").isEmpty() || !r.p("idcardCode").equalsIgnoreCase(nz(u.idcardCode))) throw new Fail("证件号码与账号不符");
        s.idcardOk = true;
        return ok("");
    }

    private Object resetCheck(Http r, Session s, String kind) {
        User u = resetUser(s);
        String target = r.p(kind), bound = "mobile".equals(kind) ? nz(u.mobile) : nz(u.email);
        if (!bound.isEmpty() && !bound.equalsIgnoreCase(target)) {
            throw new Fail("mobile".equals(kind) ? "手机号码与账号绑定的不一致" : "邮箱与账号绑定的不一致");
        }
        if (bound.isEmpty() && !s.idcardOk) throw new Fail("请先验证证件号码");
        useCode(target, r.p("code"));
        s.resetVerified = true;
        return ok("验证成功");
    }

    private Object resetPassword(Http r, Session s) {
        User u = resetUser(s);
        if (!s.resetVerified) throw new Fail("请先完成身份验证");
        String password = r.p("password");
        if (password.length() < 6 || password.length() > 16) throw new Fail("密码由6—16个字符组成");
        u.password = password;
        if (u.token != null) u.oldTokens.add(u.token);
        u.token = null;
        s.resetUserId = null;
        s.resetVerified = false;
        s.idcardOk = false;
        return ok("密码重置成功");
    }

    // ------------------------------------------------------------------ my account

    private Object updatePassword(Http r, Session s) {
        User u = signed(r);
        String newPassword = r.p("newPassword");
        if (!u.password.equals(r.p("oldPassword"))) throw new Fail("原密码错误");
        if (!newPassword.equals(r.p("confirmPassword"))) throw new Fail("两次输入的新密码不一致");
        if (newPassword.length() < 6 || newPassword.length() > 16) throw new Fail("密码由6—16个字符组成");
        u.password = newPassword;
        return ok("密码修改成功");
    }

    private Object accountInfo(Http r, Session s) {
        User u = signed(r);
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.userId);
        d.addProperty("userName", nz(u.userName));
        d.addProperty("mobile", nz(u.mobile));
        d.addProperty("email", nz(u.email));
        d.addProperty("idcardCode", nz(u.idcardCode));
        d.addProperty("idcardType", u.idcardType);
        d.addProperty("politicalStatus", u.politicalStatus >= 0 && u.politicalStatus < POLITICAL.length ? POLITICAL[u.politicalStatus] : "");
        d.addProperty("education", u.education >= 0 && u.education < EDUCATION.length ? EDUCATION[u.education] : "");
        d.addProperty("ethnicity", nz(u.ethnicity));
        d.addProperty("employment", nz(u.employment));
        d.addProperty("speciality", nz(u.speciality));
        d.addProperty("birthday", nz(u.birthday));
        d.addProperty("censusProvince", nz(u.censusProvince));
        d.addProperty("censusCity", nz(u.censusCity));
        d.addProperty("censusArea", nz(u.censusArea));
        d.addProperty("province", nz(u.province));
        d.addProperty("city", nz(u.city));
        d.addProperty("area", nz(u.area));
        d.addProperty("address", nz(u.address));
        return ok("查询成功", d);
    }

    /** Profile fields; phone and e-mail change only through binding. */
    private Object updateUser(Http r, Session s) {
        User u = signed(r);
        if (r.p("userName").isEmpty()) throw new Fail("姓名不能为空");
        int political = r.pInt("politicalStatus", -1), education = r.pInt("education", -1);
        if (political < 0 || political >= POLITICAL.length) throw new Fail("政治面貌不正确");
        if (education < 0 || education >= EDUCATION.length) throw new Fail("学历不正确");
        u.userName = r.p("userName");
        u.politicalStatus = political;
        u.education = education;
        u.employment = r.p("employment");
        u.ethnicity = r.p("ethnicity");
        u.speciality = r.p("speciality");
        if (!r.p("birthday").isEmpty()) u.birthday = r.p("birthday");
        u.censusProvince = r.p("censusProvince");
        u.censusCity = r.p("censusCity");
        u.censusArea = r.p("censusArea");
        u.province = r.p("province");
        u.city = r.p("city");
        u.area = r.p("area");
        u.address = r.p("address");
        if (!r.p("idcardCode").isEmpty()) u.idcardCode = r.p("idcardCode");
        return ok("资料修改成功");
    }

    /** Keeps the "papers" file part; returns its path under /upload/. */
    private String store(Http r, String folder) {
        Http.Part f = r.file("papers");
        if (f == null || f.data.length == 0) throw new Fail("请选择要上传的文件");
        String ext = "";
        int dot = f.filename.lastIndexOf('.');
        if (dot >= 0 && f.filename.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) ext = f.filename.substring(dot).toLowerCase();
        String path = "/upload/" + folder + "/" + fmt(System.currentTimeMillis(), "yyyyMMdd") + "/"
                + System.currentTimeMillis() + newCode(4) + ext;
        uploads.put(path, f);
        return path;
    }

    private Object uploadPortrait(Http r, Session s) {
        User u = signed(r);
        u.portrain = store(r, "portrait");
        JsonObject o = ok("头像上传成功");
        o.addProperty("data", u.portrain);
        return o;
    }

    private Object uploadFile(Http r, Session s) {
        String path = store(r, "file");
        String host = r.ex.getRequestHeaders().getFirst("Host");
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("status", "OK");
        o.addProperty("msg", "成功");
        o.addProperty("path", (host == null ? url() : "http://" + host) + path);
        o.addProperty("relative_path", path);
        return o;
    }

    private Object listBinding(Http r, Session s) {
        User u = signed(r);
        JsonObject phone = new JsonObject(), email = new JsonObject(), data = new JsonObject();
        phone.addProperty("status", nz(u.mobile).isEmpty() ? "0" : "1");
        phone.addProperty("account", nz(u.mobile));
        email.addProperty("status", nz(u.email).isEmpty() ? "0" : "1");
        email.addProperty("account", nz(u.email));
        data.add("phoneBind", phone);
        data.add("emailBind", email);
        return ok("查询成功", data);
    }

    private User boundTo(String kind, String value) {
        for (User u : users.values()) {
            if (value.equalsIgnoreCase(nz("phone".equals(kind) ? u.mobile : u.email))) return u;
        }
        return null;
    }

    private Object bindSendEmailCode(Http r, Session s) {
        User u = signed(r);
        String email = r.p("email");
        if (!isEmail(email)) throw new Fail("邮箱格式不正确");
        User other = boundTo("email", email);
        if (other != null && other != u) throw new Fail("该邮箱已被其他账号绑定");
        issueCode(s, email, "e-mail");
        return ok("验证码已发送到您的邮箱");
    }

    private Object bind(Http r, String kind) {
        User u = signed(r);
        boolean phone = "phone".equals(kind);
        String value = r.p(phone ? "phone" : "email");
        if (!nz(phone ? u.mobile : u.email).isEmpty()) throw new Fail(phone ? "您已绑定手机，请先解绑" : "您已绑定邮箱，请先解绑");
        if (phone ? !isMobile(value) : !isEmail(value)) throw new Fail(phone ? "手机号码格式不正确" : "邮箱格式不正确");
        if (boundTo(kind, value) != null) throw new Fail(phone ? "该手机号已被其他账号绑定" : "该邮箱已被其他账号绑定");
        useCode(value, r.p("code"));
        if (phone) u.mobile = value;
        else u.email = value;
        return ok(phone ? "手机绑定成功" : "邮箱绑定成功");
    }

    private Object unbind(Http r, String kind) {
        User u = signed(r);
        boolean phone = "phone".equals(kind);
        if (nz(phone ? u.mobile : u.email).isEmpty()) throw new Fail(phone ? "您还未绑定手机" : "您还未绑定邮箱");
        if (phone) u.mobile = "";
        else u.email = "";
        return ok(phone ? "手机解绑成功" : "邮箱解绑成功");
    }

    // ------------------------------------------------------------------ regions, home, missions

    private Region region(String name) {
        for (Region g : regions) if (g.name.equals(name)) return g;
        for (Region g : regions) if (g.name.startsWith(name) || name.startsWith(g.name)) return g;
        return null;
    }

    /** True when the region or one of its ancestors carries the label ("广州市", "广东", "天河区"). */
    private boolean inRegion(int regionId, String label) {
        for (Region g : regions) {
            if (g.regionId != regionId) continue;
            for (Region x = g; x != null; x = x.parent) {
                if (x.name.equals(label) || x.name.startsWith(label) || label.startsWith(x.name)) return true;
            }
        }
        return false;
    }

    private Object regionList(Http r, Session s) {
        String name = r.p("regionName");
        List<Region> list = regionRoots;
        String other = defaultDistrictId;
        if (!name.isEmpty()) {
            Region g = region(name);
            if (g == null) throw new Fail("未找到该地区：" + name);
            list = g.children;
            for (Region x = g; x != null; x = x.parent) {
                if (x.districtId != null) {
                    other = x.districtId;
                    break;
                }
            }
        }
        JsonArray data = new JsonArray();
        int sort = 1;
        for (Region g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("regionId", g.regionId);
            o.addProperty("regionPid", g.parent == null ? 0 : g.parent.regionId);
            o.addProperty("name", g.name);
            o.addProperty("code", g.code);
            o.addProperty("level", g.level);
            o.addProperty("sort", sort++);
            o.addProperty("delFlag", 0);
            data.add(o);
        }
        JsonObject o = ok("查询成功", data);
        o.addProperty("other", other);
        return o;
    }

    private boolean inDistrict(String districtId, District root) {
        for (District d = districts.get(districtId); d != null; d = d.parent) if (d == root) return true;
        return false;
    }

    private int applicants(Mission m) {
        int n = 0;
        for (Application a : applications) if (a.missionId == m.missionId) n++;
        return n;
    }

    private static String typeName(int type) {
        return type >= 60 && type <= 67 ? TYPE_NAMES[type - 60] : "其他";
    }

    private static int state(Mission m) {
        long now = System.currentTimeMillis();
        return now > m.endMs ? 2 : now >= m.startMs ? 1 : 0;
    }

    private static final String[] STATE_NAMES = {"招募中", "进行中", "已结束"};

    private String orgName(Mission m) {
        District d = districts.get(m.districtId);
        return d == null ? "" : d.districtName;
    }

    private JsonObject homeItem(Mission m) {
        User org = users.get(m.organiserId);
        JsonObject o = new JsonObject();
        o.addProperty("missionId", m.missionId);
        o.addProperty("subject", m.subject);
        o.addProperty("summary", m.summary);
        o.addProperty("missionType", m.missionType);
        o.addProperty("missionTypeName", typeName(m.missionType));
        o.addProperty("districtId", m.districtId);
        o.addProperty("districtName", orgName(m));
        o.addProperty("startDate", m.startMs);
        o.addProperty("endDate", m.endMs);
        o.addProperty("startDateStr", fmt(m.startMs, "yyyy-MM-dd HH:mm"));
        o.addProperty("applyDeadline", m.deadlineMs);
        o.addProperty("createDatetime", m.createdMs);
        o.addProperty("applyPersonUpperlimit", m.applyPersonUpperlimit);
        o.addProperty("applyAccepted", applicants(m));
        o.addProperty("browseCount", m.browseCount);
        o.addProperty("praiseNum", m.praiseNum);
        o.addProperty("missionImgS", m.image);
        o.addProperty("missionImgM", m.image);
        o.addProperty("missionImgB", m.image);
        o.addProperty("address", m.venueaddress);
        o.addProperty("latitude", m.latitude);
        o.addProperty("longitude", m.longitude);
        o.addProperty("contactName", org == null ? "" : org.userName);
        o.addProperty("contactPhone", org == null ? "" : nz(org.mobile));
        o.addProperty("checkOnMode", m.checkOnMode);
        o.addProperty("isCustomForm", m.customForm == null ? 0 : 1);
        o.addProperty("state", state(m));
        o.addProperty("missionStateName", STATE_NAMES[state(m)]);
        return o;
    }

    /** Home: missions of the district (and below) that have not ended, the most viewed, then by type. */
    private Object hotMissions(Http r, Session s) {
        String id = r.p("districtId");
        District root = districts.get(id.isEmpty() ? defaultDistrictId : id);
        List<Mission> open = new ArrayList<>();
        for (Mission m : missions.values()) {
            if (root != null && inDistrict(m.districtId, root) && state(m) < 2) open.add(m);
        }
        open.sort(Comparator.comparingLong(m -> m.startMs));
        JsonObject data = new JsonObject();
        List<Mission> hot = new ArrayList<>(open);
        hot.sort((a, b) -> b.browseCount - a.browseCount);
        JsonArray hotList = new JsonArray();
        for (Mission m : page(hot, 1, 6)) hotList.add(homeItem(m));
        data.add("hotMissionList", hotList);
        for (int t = 0; t < TYPE_LISTS.length; t++) {
            JsonArray list = new JsonArray();
            for (Mission m : open) if (m.missionType == 60 + t) list.add(homeItem(m));
            data.add(TYPE_LISTS[t], list);
        }
        JsonArray others = new JsonArray();
        for (Mission m : open) if (m.missionType < 60 || m.missionType > 67) others.add(homeItem(m));
        data.add("otherMissions", others);
        return ok("查询成功", data);
    }

    private Object searchMissions(Http r, Session s) {
        String type = r.p("missionType"), venue = r.p("venue"), keyWord = r.p("keyWord"), order = r.p("order"), districtId = r.p("districtId");
        if ("不限".equals(venue)) venue = "";
        District root = districtId.isEmpty() ? null : districts.get(districtId);
        List<Mission> found = new ArrayList<>();
        for (Mission m : missions.values()) {
            if (!type.isEmpty() && !type.equals(String.valueOf(m.missionType))) continue;
            if (!venue.isEmpty() && !inRegion(m.regionId, venue)) continue;
            if (!districtId.isEmpty() && (root == null || !inDistrict(m.districtId, root))) continue;
            if (!keyWord.isEmpty() && !m.subject.contains(keyWord) && !nz(m.summary).contains(keyWord)) continue;
            found.add(m);
        }
        if ("1".equals(order)) found.sort(Comparator.comparingLong(m -> m.startMs));
        else if ("2".equals(order)) found.sort((a, b) -> b.browseCount - a.browseCount);
        else found.sort((a, b) -> Long.compare(b.createdMs, a.createdMs));
        int pageNo = r.pInt("currentPage", 1);
        JsonArray data = new JsonArray();
        long now = System.currentTimeMillis();
        for (Mission m : page(found, pageNo, r.pInt("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("missionId", m.missionId);
            o.addProperty("subject", m.subject);
            o.addProperty("summary", m.summary);
            o.addProperty("mission_image", m.image);
            o.addProperty("districtName", orgName(m));
            o.addProperty("praiseNum", m.praiseNum);
            o.addProperty("browseCount", m.browseCount);
            o.addProperty("isApply", now > m.endMs || now > m.deadlineMs ? "2" : "1");
            o.addProperty("cDatetime", fmt(m.endMs, "yyyy-MM-dd HH:mm"));
            o.addProperty("startDate", fmt(m.startMs, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("endDate", fmt(m.endMs, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("isCustomForm", m.customForm == null ? 0 : 1);
            o.addProperty("count", applicants(m));
            o.addProperty("missiontype", typeName(m.missionType));
            o.addProperty("venueaddress", m.venueaddress);
            o.addProperty("pageNo", pageNo);
            data.add(o);
        }
        return ok("查询成功", data);
    }

    private Mission mission(String id) {
        Mission m = null;
        try {
            m = missions.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not a number: no such mission
        }
        if (m == null) throw new Fail("活动不存在");
        return m;
    }

    private Application application(String userId, int missionId) {
        for (Application a : applications) if (a.userId.equals(userId) && a.missionId == missionId) return a;
        return null;
    }

    private List<ServiceLog> logsOf(String userId, int missionId) {
        List<ServiceLog> list = new ArrayList<>();
        for (ServiceLog l : logs) if (l.userId.equals(userId) && l.missionId == missionId) list.add(l);
        return list;
    }

    /** Anonymous when userId is empty; otherwise signed and personalised (apply button label). */
    private Object missionDetail(Http r, Session s) {
        User u = r.p("userId").isEmpty() ? null : signed(r);
        Mission m = mission(r.p("missionId"));
        m.browseCount++;
        long now = System.currentTimeMillis();
        Application a = u == null ? null : application(u.userId, m.missionId);
        int count = applicants(m);
        String applyString;
        if (now > m.endMs) applyString = "活动已结束";
        else if (a != null && !logsOf(u.userId, m.missionId).isEmpty()) applyString = "已参加";
        else if (a != null) applyString = "取消报名";
        else if (now > m.deadlineMs) applyString = "已截止报名";
        else applyString = "我要报名";
        boolean full = a == null && "我要报名".equals(applyString) && count >= m.applyPersonUpperlimit;
        User org = users.get(m.organiserId);
        JsonObject d = new JsonObject();
        d.addProperty("missionId", m.missionId);
        d.addProperty("subject", m.subject);
        d.addProperty("summary", m.summary);
        d.addProperty("remark", m.remark);
        d.addProperty("detailInfo", m.detailInfo);
        d.addProperty("state", STATE_NAMES[state(m)]);
        d.addProperty("missiontype", typeName(m.missionType));
        d.addProperty("createDatetime", fmt(m.createdMs, "yyyy-MM-dd HH:mm:ss"));
        d.addProperty("startDate", fmt(m.startMs, "yyyy-MM-dd HH:mm:ss"));
        d.addProperty("endDate", fmt(m.endMs, "yyyy-MM-dd HH:mm:ss"));
        d.addProperty("applydeadline", fmt(m.deadlineMs, "yyyy-MM-dd HH:mm:ss"));
        d.addProperty("isCustomForm", m.customForm == null ? 0 : 1);
        d.addProperty("venueaddress", m.venueaddress);
        d.addProperty("latitude", m.latitude);
        d.addProperty("longitude", m.longitude);
        d.addProperty("applyPersonUpperlimit", m.applyPersonUpperlimit);
        d.addProperty("count", count);
        d.addProperty("contactName", org == null ? "" : org.userName);
        d.addProperty("contactPhone", org == null ? "" : nz(org.mobile));
        d.addProperty("mission_image", m.image);
        d.addProperty("districtName", orgName(m));
        d.addProperty("applyString", applyString);
        d.addProperty("isDisabledApply", full);
        if (full) d.addProperty("disabledApplyReason", "报名人数已满");
        d.addProperty("isJoined", a == null ? "0" : "1");
        d.addProperty("praiseNum", m.praiseNum);
        d.addProperty("browseCount", m.browseCount);
        return ok("查询成功", d);
    }

    private Object applyMission(Http r, Session s) {
        User u = signed(r);
        Mission m = mission(r.p("missionId"));
        Application a = application(u.userId, m.missionId);
        long now = System.currentTimeMillis();
        if ("cancel".equals(r.p("flag"))) {
            if (a == null) throw new Fail("您还未报名该活动");
            if (!logsOf(u.userId, m.missionId).isEmpty()) throw new Fail("您已参加该活动，不能取消报名");
            if (now > m.endMs) throw new Fail("活动已结束，不能取消报名");
            applications.remove(a);
            message(u.userId, 1, 42, "您已取消报名活动「" + m.subject + "」。");
            return ok("取消报名成功");
        }
        if (a != null) throw new Fail("您已报名该活动，请勿重复报名");
        if (now > m.endMs || now > m.deadlineMs) throw new Fail("此活动已截止报名");
        if (applicants(m) >= m.applyPersonUpperlimit) throw new Fail("报名人数已满");
        String form = r.p("customFormInfo");
        if (m.customForm != null) {
            JsonArray filled;
            try {
                filled = new Gson().fromJson(form, JsonArray.class);
            } catch (Exception e) {
                filled = null;
            }
            if (filled == null) throw new Fail("请填写报名表");
            for (JsonElement item : m.customForm) {
                String title = item.getAsJsonObject().get("title").getAsString();
                String type = item.getAsJsonObject().get("type").getAsString();
                String value = "";
                for (JsonElement f : filled) {
                    JsonObject fo = f.getAsJsonObject();
                    if (fo.has("title") && title.equals(fo.get("title").getAsString()) && fo.has("value") && !fo.get("value").isJsonNull()) {
                        value = fo.get("value").getAsString().trim();
                    }
                }
                if (value.isEmpty()) throw new Fail("请填写" + title);
                if ("file".equals(type) && !uploads.containsKey(value)) throw new Fail("请上传" + title);
            }
        }
        a = new Application();
        a.userId = u.userId;
        a.missionId = m.missionId;
        a.state = m.needAudit ? 0 : 1;
        a.customFormInfo = form;
        a.createdMs = now;
        applications.add(a);
        message(u.userId, 1, 41, m.needAudit ? "您已报名活动「" + m.subject + "」，请等待组织审核。" : "您已成功报名活动「" + m.subject + "」，请按时参加。");
        JsonObject o = ok(m.needAudit ? "报名成功，请等待通知" : "报名成功");
        o.add("data", null);
        return o;
    }

    private Object customForm(Http r, Session s) {
        signed(r);
        Mission m = mission(r.p("missionId"));
        if (m.customForm == null) throw new Fail("该活动无需填写报名表");
        JsonObject info = new JsonObject(), data = new JsonObject();
        info.addProperty("missionId", m.missionId);
        info.addProperty("customForm", m.customForm.toString());
        data.addProperty("missionId", m.missionId);
        data.add("missionInfo", info);
        data.addProperty("flag", r.p("flag"));
        return ok("查询成功", data);
    }

    private static boolean sameDay(long a, long b) {
        return fmt(a, "yyyyMMdd").equals(fmt(b, "yyyyMMdd"));
    }

    /** "1" may sign in, "2" may sign out, "3" done for today, "0" outside the mission's time. */
    private String attendType(User u, Mission m) {
        long now = System.currentTimeMillis();
        if (now < m.startMs || now > m.endMs) return "0";
        boolean doneToday = false;
        for (ServiceLog l : logsOf(u.userId, m.missionId)) {
            if (l.end == 0) return "2";
            if (sameDay(l.start, now)) doneToday = true;
        }
        return doneToday ? "3" : "1";
    }

    /** flag 0 waiting for admission, 1 admitted and not ended, 2 admitted and ended, 3 with attendance. */
    private Object myMissions(Http r, Session s) {
        User u = signed(r);
        int flag = r.pInt("flag", 0);
        List<Mission> list = new ArrayList<>();
        for (Application a : applications) {
            Mission m = missions.get(a.missionId);
            if (m == null || !a.userId.equals(u.userId)) continue;
            boolean ended = state(m) == 2;
            if ((flag == 0 && a.state == 0) || (flag == 1 && a.state == 1 && !ended) || (flag == 2 && a.state == 1 && ended)) list.add(m);
        }
        if (flag == 3) {
            for (Mission m : missions.values()) if (!logsOf(u.userId, m.missionId).isEmpty()) list.add(m);
            list.sort((a, b) -> Long.compare(b.startMs, a.startMs));
        } else {
            list.sort(Comparator.comparingLong(m -> m.startMs));
        }
        JsonArray data = new JsonArray();
        for (Mission m : page(list, r.pInt("currentPage", 1), r.pInt("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("missionId", m.missionId);
            o.addProperty("missionImg", m.image);
            o.addProperty("subject", m.subject);
            o.addProperty("startDate", fmt(m.startMs, "yyyy-MM-dd HH:mm"));
            o.addProperty("endDate", fmt(m.endMs, "yyyy-MM-dd HH:mm"));
            o.addProperty("districtName", orgName(m));
            o.addProperty("checkOnMode", m.checkOnMode);
            o.addProperty("userServiceTime", serviceMinutes(u.userId, m.missionId));
            o.addProperty("checkAttendType", attendType(u, m));
            data.add(o);
        }
        return ok("查询成功", data);
    }

    /** Signs in (mark 0) or out (mark 1); by hand (mark null) it does whichever is due. */
    private ServiceLog attend(User u, Mission m, String mark, int mode) {
        Application a = application(u.userId, m.missionId);
        if (a == null || a.state != 1) throw new Fail("您还未被录取参加该活动");
        String type = attendType(u, m);
        if ("0".equals(type)) throw new Fail(System.currentTimeMillis() < m.startMs ? "活动尚未开始，暂不能签到" : "活动已结束，不能签到签退");
        if ("3".equals(type)) throw new Fail("当天已完成签到签退");
        if ("0".equals(mark) && "2".equals(type)) throw new Fail("您已签到，请勿重复签到");
        if ("1".equals(mark) && "1".equals(type)) throw new Fail("您还未签到，请先签到");
        long now = System.currentTimeMillis();
        if ("2".equals(type)) {
            for (ServiceLog l : logsOf(u.userId, m.missionId)) {
                if (l.end == 0) {
                    l.end = now;
                    message(u.userId, 1, 43, "您已在活动「" + m.subject + "」签退，本次服务" + (now - l.start) / 60000 + "分钟。");
                    return l;
                }
            }
        }
        ServiceLog l = new ServiceLog();
        l.id = nextLogId++;
        l.userId = u.userId;
        l.missionId = m.missionId;
        l.start = now;
        l.mode = mode;
        logs.add(l);
        message(u.userId, 1, 43, "您已在活动「" + m.subject + "」签到。");
        return l;
    }

    private Object handSignIn(Http r, Session s) {
        User u = signed(r);
        Mission m = mission(r.p("missionId"));
        if (m.checkOnMode == 1) throw new Fail("当前活动仅允许扫描二维码签到签退哦！");
        if (metres(r.p("latitude"), r.p("longitude"), m) > SIGN_RADIUS) throw new Fail("您不在活动地点附近，请到活动地点后再签到签退");
        ServiceLog l = attend(u, m, null, 2);
        if (l.end == 0) {
            l.longitude = r.p("longitude");
            l.latitude = r.p("latitude");
        }
        JsonObject o = ok(l.end == 0 ? "签到成功" : "签退成功，本次服务时长" + (l.end - l.start) / 60000 + "分钟");
        o.add("data", new JsonObject());
        return o;
    }

    /** A hand sign-in counts within this distance of the venue. */
    private static final double SIGN_RADIUS = 1000;

    /** Great-circle distance in metres from the given position to the mission's venue; unknown is far. */
    private static double metres(String lat, String lng, Mission m) {
        double a, b;
        try {
            a = Math.toRadians(Double.parseDouble(lat));
            b = Math.toRadians(Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
        double c = Math.toRadians(m.latitude), d = Math.toRadians(m.longitude);
        double h = Math.pow(Math.sin((c - a) / 2), 2) + Math.cos(a) * Math.cos(c) * Math.pow(Math.sin((d - b) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** QR code sign-in / sign-out as the organiser's code carries it (TestScanData's payload). */
    private Object codeSignIn(Http r, Session s) {
        User u = signed(r);
        Mission m = mission(r.p("missionId"));
        String mark = r.p("mark"), stamp = r.p("signrandstamp");
        if (!"0".equals(mark) && !"1".equals(mark)) throw new Fail("非管理员生成的二维码！请联系管理员哦");
        if (!stamp.isEmpty() && !stamp.equals(m.signrandstamp)) throw new Fail("二维码已失效，请联系管理员重新生成");
        ServiceLog l = attend(u, m, mark, 1);
        l.adminLongitude = r.p("admin_longitude");
        l.adminLatitude = r.p("admin_latitude");
        boolean in = l.end == 0;
        JsonObject log = new JsonObject();
        log.addProperty("missionServiceLogId", l.id);
        log.addProperty("missionId", m.missionId);
        log.addProperty("userId", u.userId);
        log.addProperty("checkOnDate", l.start);
        log.addProperty("checkOnMode", l.mode);
        log.addProperty("startDatetime", l.start);
        log.addProperty("serviceMinute", in ? 0 : (int) ((l.end - l.start) / 60000));
        log.addProperty("trainingMinute", 0);
        log.addProperty("isUpdated", 0);
        log.addProperty("address", m.venueaddress);
        log.addProperty("latitude", m.latitude);
        log.addProperty("longitude", m.longitude);
        try {
            log.addProperty("adminLatitude", Double.parseDouble(l.adminLatitude));
            log.addProperty("adminLongitude", Double.parseDouble(l.adminLongitude));
        } catch (NumberFormatException ignored) {
            // the code carried no usable position
        }
        JsonObject data = new JsonObject();
        data.addProperty("missionServiceLogId", String.valueOf(l.id));
        data.add("missionServiceLog", log);
        data.addProperty("subject", m.subject);
        data.addProperty("title", in ? "签到成功" : "签退成功");
        data.addProperty("userName", u.userName);
        data.addProperty("str1", in ? "签到时间：" + fmt(l.start, "yyyy-MM-dd HH:mm:ss")
                : "本次服务时长：" + (l.end - l.start) / 60000 + "分钟");
        return ok(in ? "签到成功" : "签退成功", data);
    }

    private Object serviceDetail(Http r, Session s) {
        User u = signed(r);
        Mission m = mission(r.p("missionId"));
        List<ServiceLog> list = logsOf(u.userId, m.missionId);
        list.sort((a, b) -> Long.compare(b.start, a.start));
        JsonArray logList = new JsonArray();
        for (ServiceLog l : page(list, r.pInt("pageIndex", 1), r.pInt("pageSize", 20))) {
            JsonObject o = new JsonObject();
            o.addProperty("missionServiceLogId", l.id);
            o.addProperty("userId", l.userId);
            o.addProperty("_checkOnDate", fmt(l.start, "yyyy-MM-dd"));
            o.addProperty("_startDatetime", fmt(l.start, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("_endDatetime", fmt(l.end, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("serviceMinute", l.end == 0 ? 0 : (int) ((l.end - l.start) / 60000));
            o.addProperty("isUpdated", 0);
            logList.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("districtName", orgName(m));
        data.addProperty("missionName", m.subject);
        data.addProperty("serviceTime", serviceMinutes(u.userId, m.missionId));
        data.add("logList", logList);
        return ok("查询成功", data);
    }

    // ------------------------------------------------------------------ organisations

    private List<District> subtree(District root) {
        List<District> list = new ArrayList<>();
        for (District d : districts.values()) if (inDistrict(d.districtId, root)) list.add(d);
        return list;
    }

    private int countUsers(District root) {
        List<String> seen = new ArrayList<>();
        for (Membership m : memberships) {
            if ("1".equals(m.status) && inDistrict(m.districtId, root) && !seen.contains(m.userId)) seen.add(m.userId);
        }
        return seen.size();
    }

    private int countMissions(District root) {
        int n = 0;
        for (Mission m : missions.values()) if (inDistrict(m.districtId, root)) n++;
        return n;
    }

    private JsonObject districtJson(District d) {
        JsonObject o = new JsonObject();
        o.addProperty("districtId", d.districtId);
        o.addProperty("districtPid", d.parent == null ? "" : d.parent.districtId);
        o.addProperty("districtName", d.districtName);
        o.addProperty("districtLevel", d.level);
        o.addProperty("haveChild", d.children.isEmpty() ? 0 : 1);
        o.addProperty("isorg", d.level > 2 ? 1 : 0);
        o.addProperty("countUser", countUsers(d));
        o.addProperty("countMission", countMissions(d));
        o.addProperty("regionId", d.regionId);
        o.addProperty("address", nz(d.address));
        o.addProperty("sort", d.sort);
        o.addProperty("status", 1);
        o.addProperty("delFlag", 0);
        return o;
    }

    private JsonObject districtPage(List<District> all, int pageIndex, int pageSize) {
        JsonArray records = new JsonArray();
        for (District d : page(all, pageIndex, pageSize)) records.add(districtJson(d));
        JsonObject o = pageInfo(ok("查询成功"), all.size(), pageIndex, pageSize);
        o.add("records", records);
        return o;
    }

    /** Children of districtParentId (the top level when it is empty); fields at the top level of the reply. */
    private Object districtList(Http r, Session s) {
        String pid = r.p("districtParentId");
        List<District> list = districtRoots;
        if (!pid.isEmpty()) {
            District parent = districts.get(pid);
            if (parent == null) throw new Fail("组织不存在");
            list = parent.children;
        }
        return districtPage(list, r.pInt("pageIndex", 1), r.pInt("pageSize", 20));
    }

    private Object districtsByName(Http r, Session s) {
        String name = r.p("districtName");
        List<District> list = new ArrayList<>();
        for (District d : districts.values()) if (d.districtName.contains(name)) list.add(d);
        return districtPage(list, r.pInt("pageIndex", 1), r.pInt("pageSize", 20));
    }

    /** Organisations (level 3 and below, or the children of districtPid) by area, province, keyword; order 1 missions, 2 members. */
    private Object searchOrgs(Http r, Session s) {
        String pid = r.p("districtPid"), area = r.p("regionId"), province = r.p("districtName"), keyWord = r.p("keyWord");
        if ("不限".equals(area)) area = "";
        List<District> list = new ArrayList<>();
        if (!pid.isEmpty()) {
            District parent = districts.get(pid);
            if (parent == null) throw new Fail("组织不存在");
            list.addAll(parent.children);
        } else {
            for (District d : districts.values()) if (d.level > 2) list.add(d);
        }
        for (Iterator<District> it = list.iterator(); it.hasNext(); ) {
            District d = it.next();
            if ((!area.isEmpty() && !inRegion(d.regionId, area)) || (!province.isEmpty() && !inRegion(d.regionId, province))
                    || (!keyWord.isEmpty() && !d.districtName.contains(keyWord))) it.remove();
        }
        if ("1".equals(r.p("order"))) list.sort((a, b) -> countMissions(b) - countMissions(a));
        else if ("2".equals(r.p("order"))) list.sort((a, b) -> countUsers(b) - countUsers(a));
        JsonArray data = new JsonArray();
        for (District d : page(list, r.pInt("currentPage", 1), r.pInt("pageSize", 30))) data.add(districtJson(d));
        return ok("查询成功", data);
    }

    private Object orgDetail(Http r, Session s) {
        District d = districts.get(r.p("districtId"));
        if (d == null) throw new Fail("组织不存在");
        int minutes = 0;
        for (Mission m : missions.values()) if (inDistrict(m.districtId, d)) minutes += serviceMinutes(null, m.missionId);
        JsonObject st = new JsonObject();
        st.addProperty("districtId", d.districtId);
        st.addProperty("districtName", d.districtName);
        st.addProperty("countUser", String.valueOf(countUsers(d)));
        st.addProperty("countOrg", String.valueOf(subtree(d).size() - 1));
        st.addProperty("countMission", String.valueOf(countMissions(d)));
        st.addProperty("sumServicetime", hours(minutes));
        st.addProperty("address", d.address);
        st.addProperty("email", d.email);
        st.addProperty("userName", d.contact);
        JsonObject data = new JsonObject();
        data.addProperty("districtId", d.districtId);
        data.addProperty("districtName", d.districtName);
        data.addProperty("logoUrl", "");
        data.add("orgStatistics", st);
        return ok("查询成功", data);
    }

    private Object myOrgs(Http r, Session s) {
        User u = signed(r);
        JsonArray data = new JsonArray();
        for (Membership m : memberships) {
            District d = districts.get(m.districtId);
            if (!m.userId.equals(u.userId) || d == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("districtId", d.districtId);
            o.addProperty("districtName", d.districtName);
            o.addProperty("status", m.status);
            data.add(o);
        }
        return ok("查询成功", data);
    }

    private Membership membership(String userId, String districtId) {
        for (Membership m : memberships) if (m.userId.equals(userId) && m.districtId.equals(districtId)) return m;
        return null;
    }

    private Object joinOrg(Http r, Session s) {
        User u = signed(r);
        District d = districts.get(r.p("districtId"));
        if (d == null) throw new Fail("组织不存在");
        if (d.level <= 2) throw new Fail("不能选择该组织");
        Membership m = membership(u.userId, d.districtId);
        if (m != null) throw new Fail("1".equals(m.status) ? "您已是该组织成员" : "您已申请加入该组织，请等待审核");
        m = new Membership();
        m.userId = u.userId;
        m.districtId = d.districtId;
        m.status = "0";
        memberships.add(m);
        message(u.userId, 1, 21, "您申请加入「" + d.districtName + "」的请求已提交，请等待审核。");
        return ok("申请成功，请等待组织审核");
    }

    private Object leaveOrg(Http r, Session s) {
        User u = signed(r);
        Membership m = membership(u.userId, r.p("districtId"));
        if (m == null) throw new Fail("您未加入该组织");
        memberships.remove(m);
        message(u.userId, 1, 23, "您已退出「" + districts.get(m.districtId).districtName + "」。");
        return ok("已退出该组织");
    }

    // ------------------------------------------------------------------ messages, complaints

    /** infoType 1 system messages, 2 "about me"; bizType (when given) matches by prefix. */
    private Object messageList(Http r, Session s) {
        User u = signed(r);
        int infoType = r.pInt("infoType", 1);
        String bizType = r.p("bizType");
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) {
            if ((m.receiveId.equals(u.userId) || "*".equals(m.receiveId)) && m.infoType == infoType
                    && String.valueOf(m.bizType).startsWith(bizType)) list.add(m);
        }
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        int pageIndex = r.pInt("pageIndex", 1), pageSize = r.pInt("pageSize", 20);
        JsonArray records = new JsonArray();
        for (Msg m : page(list, pageIndex, pageSize)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("tipsId", String.valueOf(m.id));
            o.addProperty("sendId", m.sendId);
            o.addProperty("receiveId", u.userId);
            o.addProperty("bizType", m.bizType);
            o.addProperty("infoType", m.infoType);
            o.addProperty("content", m.content);
            o.addProperty("createTime", m.createTime);
            o.addProperty("isRead", 0);
            records.add(o);
        }
        JsonObject data = pageInfo(new JsonObject(), list.size(), pageIndex, pageSize);
        data.add("records", records);
        return ok("查询成功", data);
    }

    private Object complaint(Http r, Session s) {
        User u = signed(r);
        if ("1".equals(r.p("reportModule"))) mission(r.p("reportObjectId"));
        if (r.p("reportReason").isEmpty()) throw new Fail("请填写举报内容");
        if (r.p("filePath").isEmpty()) throw new Fail("请上传举报图片");
        if (!uploads.containsKey(r.p("filePath"))) throw new Fail("举报图片不存在，请重新上传");
        JsonObject c = new JsonObject();
        c.addProperty("userId", u.userId);
        c.addProperty("reportObjectId", r.p("reportObjectId"));
        c.addProperty("reportModule", r.p("reportModule"));
        c.addProperty("reportReason", r.p("reportReason"));
        c.addProperty("isNick", r.pInt("isNick", 1));
        c.addProperty("filePath", r.p("filePath"));
        c.addProperty("createTime", System.currentTimeMillis());
        complaints.add(c);
        return ok("举报成功，我们会尽快核实处理");
    }
}
