/*
 * 本类代替应用的后台服务器（stands in for the app's backend server）：JDK HttpServer，只监听 127.0.0.1。
 * 记录从类路径 /backend/data.json 读入内存（Gson JsonObject），写操作只改内存。
 * 协议：任意路径 POST 表单 postType=exec, handler=ai_perm, data={fucid:'NAME',data:'p1,p2,…'}, result, debug，
 * 请求头 cookieid；回复 JSON，ret "1" 成功，"0" 业务结果为否，"-1" 失败，"-5" 登录失效。
 * 另有：GET /web/<name>?…（简单网页），GET /download/app.apk（版本更新包），
 * POST …?handler=ai_upload_perm（multipart 上传，回复图片地址），GET /upload/<name>（取回上传的文件）；
 * 上传地址的主机 saleapp.example 由 jdk.net.hosts.file 指到本机，所以也在 127.0.0.1:80 上听。
 * /socket（消息推送，见 PushServer）。
 *
 * 用户表（登录名 / 密码 / 岗位类型 / 用途）
 *   zhangwei    a123456  0  置业顾问 张伟（滨江壹号，销售一组）
 *   liting      a123456  12 接待顾问 李婷
 *   wangqiang   a123456  1  分接专员 王强
 *   zhaolei     a123456  2  销售主管 赵磊（销售一组）
 *   sunli       a123456  4  营销总监 孙丽（显示客户池，房源销控）
 *   zhoujie     a123456  5  片区总监 周杰（显示客户池，公司级属性）
 *   wuming      a123456  6  大区总监 吴明（不显示客户池 → 数据看板网页）
 *   zhengshuang a123456  7  分销经纪人 郑爽
 *   fengtao     a123456  8  分销主管 冯涛
 *   chenjing    a123456  9  策划专员 陈静
 *   chuying     a123456  18 营销经理 褚颖（项目级 GroupType 3，有市场权限 IsIn=1）
 *   weidong     a123456  18 营销经理 卫东（公司级 GroupType 2，IsIn=1）
 *   jiangtao    a123456  18 营销经理 蒋涛（集团级 GroupType 1，无市场权限 IsIn=0）
 *   shenyu      a123456  0  已锁定账号（IsLock=1，登录被拒）
 *   hanmei      a123456  0/2 两个岗位，登录时须先选默认岗位（IsChangeJob=1），选后按所选岗位登录
 *   yangfan     111111   0  密码过于简单（pwdisfalse=1 → 修改密码）
 *   zhuyan      a123456  0  密码还有 2 天到期（dayover=2 → 可直接登录或修改密码）
 *   qinfeng     a123456  0  密码已过期（dayover=0 → 必须修改密码）
 *   youli       a123456  0  账号变更提醒（ischangesb=1 → 变更提醒页）
 * 密码错误时 WrongTimes 加一，超过 3 次账号锁定；忘记密码重置为 6 位随机数字（打印在控制台），下次登录须改密码。
 * 开盘签到二维码内容：KP-A01-0001、KP-A01-0003（未签到），KP-A01-0002（已签到）。
 * 会议 M01 六月营销例会：卫东发起，褚颖、赵磊、孙丽参加；褚颖、赵磊各有一条未读会议通知 N06。
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** 一个 fucid 的处理：参数表与请求头 cookieid → 回复 */
    interface Fucid {
        JsonObject call(List<String> p, String cookie);
    }

    private static final byte[] APK = "PK\u0003\u0004stand-in apk".getBytes(StandardCharsets.ISO_8859_1);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final Pattern FUCID = Pattern.compile("fucid\\s*:\\s*'([^']*)'");

    private final HttpServer mServer;
    private HttpServer mUploadServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    final JsonObject mData;
    final Map<String, String> mSessions = new HashMap<>();  // cookie → 用户 id
    final Map<String, Fucid> mFucids = new HashMap<>();
    private final Map<String, Integer> mCalls = new HashMap<>();
    final Map<String, byte[]> mUploads = new HashMap<>();
    final Random mRandom = new Random();
    String mBase;  // 当前请求的 http://host:port，用来拼回复里的地址
    private final PushServer mPush;  // 消息推送，挂在 /socket 上

    /** 各业务的记录文件（与 data.json 同在 /backend/ 下），表按名合并进 data.json 的同名表 */
    private static final String[] AREAS = {"customers", "leads", "houses", "achievements", "business", "notices", "person", "unreached"};

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IOException("/backend/data.json not on the class path");
        }
        try {
            mData = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        for (String area : AREAS) {
            load(area);
        }
        register();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mPush = new PushServer(mServer);
        mServer.setExecutor(mExecutor);
        mServer.start();
        // 意见反馈的上传地址写在代码里（http://saleapp.example/…，不带端口即 80）：设置 jdk.net.hosts.file 把该主机
        // 指到本机，这里在 127.0.0.1:80 上也听一份；绑不上（非 root 或已被占用）时只少了图片上传
        try {
            mUploadServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            mUploadServer.createContext("/", this::handle);
            mUploadServer.setExecutor(mExecutor);
            mUploadServer.start();
        } catch (IOException e) {
            System.out.println("backend stand-in: no upload listener on port 80 (" + e + ")");
        }
    }

    private void load(String area) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + area + ".json");
        if (in == null) {
            return;
        }
        try {
            JsonObject add = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (add.has("anchor")) {
                long days = ChronoUnit.DAYS.between(LocalDate.parse(add.remove("anchor").getAsString()), LocalDate.now());
                add = shift(add, days).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : add.entrySet()) {
                if (e.getValue().isJsonArray() && mData.has(e.getKey())) {
                    mData.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    mData.add(e.getKey(), e.getValue());
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * 记录文件写有 "anchor" 日时，其中的日期都按今天与 anchor 相差的天数平移：
     * 进行中、已超期、倒计时这类与今天的关系因而不随运行日期改变。
     */
    private static JsonElement shift(JsonElement e, long days) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(shift(x, days));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), shift(x.getValue(), days));
            }
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && DATE.matcher(e.getAsString()).lookingAt()) {
            String s = e.getAsString();
            return new JsonPrimitive(LocalDate.parse(s.substring(0, 10)).plusDays(days) + s.substring(10));
        }
        return e;
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** 消息推送替身（测试用它查登录、推送事件） */
    public PushServer push() {
        return mPush;
    }

    /** 内存中的记录（测试用它改写，例如发布新版本） */
    public JsonObject records() {
        return mData;
    }

    public void stop() {
        mServer.stop(0);
        if (mUploadServer != null) {
            mUploadServer.stop(0);
        }
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18808);
        System.out.println("backend stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (this) {
                    file = mUploads.get(path);
                }
                if (path.startsWith("/web/")) {
                    send(ex, 200, "text/html; charset=utf-8", page(path.substring(5), query).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/download/app.apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", APK);
                } else if (file != null) {
                    send(ex, 200, "application/octet-stream", file);
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject reply;
            if ("ai_upload_perm".equals(query.get("handler"))) {
                reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), body, base);
            } else {
                Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
                reply = exec(f.get("data"), ex.getRequestHeaders().getFirst("cookieid"), base);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                map.put(k, v);
            }
        }
        return map;
    }

    /** 解析 data={fucid:'X',data:'a,b,c'}，按 fucid 分派 */
    private synchronized JsonObject exec(String data, String cookie, String base) {
        if (data == null) {
            return ret("-1", "missing data");
        }
        Matcher m = FUCID.matcher(data);
        String fucid = m.find() ? m.group(1).trim() : "";
        int i = data.indexOf("data:'");
        int j = data.lastIndexOf('\'');
        String raw = i >= 0 && j >= i + 6 ? data.substring(i + 6, j) : "";
        List<String> p = raw.isEmpty() ? new ArrayList<String>() : Arrays.asList(raw.split(",", -1));
        Fucid f = mFucids.get(fucid);
        mCalls.merge(fucid, 1, Integer::sum);
        if (f == null) {
            return ret("-1", "unknown fucid " + fucid);
        }
        mBase = base;
        return f.call(p, cookie);
    }

    /** 收到某个 fucid 的次数（测试用来查一次打开只发一次请求） */
    public synchronized int calls(String fucid) {
        return mCalls.getOrDefault(fucid, 0);
    }

    void on(String fucid, Fucid f) {
        mFucids.put(fucid, f);
    }

    /** 需要登录的 fucid：cookie 无效时回 -5 */
    void onLogin(String fucid, final Fucid f) {
        mFucids.put(fucid, (p, c) -> user(c) == null ? ret("-5", "登录已失效，请重新登录") : f.call(p, c));
    }

    void register() {
        on("Login", this::login);
        on("GetJobsListByUName", this::jobsByName);
        on("UpdateDefaultJobByUName", this::updateDefaultJob);
        on("UpdateUserPasswordForRadomSixNumer_2", this::forgetPassword);
        on("isNeedUpdate", this::isNeedUpdate);
        onLogin("ResetPassword2", this::resetPassword);
        onLogin("getProjectInfo", this::projectInfo);
        onLogin("getJobAttributeByUID", (p, c) -> ok().with("Attribute", s(job(user(c)), "Attribute", "2")).o);
        onLogin("getShowProUrl", (p, c) -> ok().with("url", "1".equals(s(job(user(c)), "fyxk")) ? web("fyxk", user(c)) : "").o);
        onLogin("GetReportPage", (p, c) -> ok().with("url", web("report", user(c))).o);
        onLogin("getHaveMarketRight", (p, c) -> ok().with("IsIn", s(job(user(c)), "IsIn", "0")).o);
        onLogin("getUserInfo", this::userInfo);
        onLogin("getNumList", this::numList);
        onLogin("getNumList_zj", this::numList);
        onLogin("getNumList_jt", this::numList);
        onLogin("getNumList_fj", this::numListFenjie);
        onLogin("getNumList_fx", this::numListFenxiao);
        onLogin("getYJComProTListByUID2", this::companyProjects);
        onLogin("protectionRuleReport", this::protectionRuleReport);
        onLogin("getNoticeNumsAndTop3List", this::noticeTop3);
        onLogin("ModuleLog", this::moduleLog);
        onLogin("getQRCode", this::qrCode);
        onLogin("getNoticeList", this::noticeList);
        onLogin("setNoticeReaded", this::noticeReaded);
        onLogin("getNoticeTeamsUsers", this::noticeTeamsUsers);
        onLogin("getMeetingList", this::meetingList);
        onLogin("getMeetingInfo", this::meetingInfo);
        onLogin("AddMeeting", this::addMeeting);
        onLogin("Logout", (p, c) -> {
            mSessions.remove(c);
            return ret("1", "退出成功");
        });
        new CustomerFucids(this);
        new LeadFucids(this);
        new HouseFucids(this);
        new AchievementFucids(this);
        new BusinessFucids(this);
        new NoticeFucids(this);
        new PersonFucids(this);
        new UnreachedFucids(this);
    }

    // ---------------------------------------------------------------- 登录、账号

    /** 参数：user, pwd(Uri 编码), ver, IP, net, os, model, "2", uuid */
    JsonObject login(List<String> p, String cookie) {
        JsonObject u = find("users", "name", at(p, 0));
        if (u == null) {
            return fail("用户名不存在").with("WrongTimes", "0").o;
        }
        if ("1".equals(s(u, "IsLock"))) {
            return fail("您的账号已被锁定，请联系管理员解锁").with("IsLock", "1").o;
        }
        String pwd = at(p, 1);
        try {
            pwd = URLDecoder.decode(pwd.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            // 按原样比较
        }
        if (!pwd.equals(s(u, "pwd"))) {
            int wrong = num(s(u, "WrongTimes")) + 1;
            u.addProperty("WrongTimes", String.valueOf(wrong));
            if (wrong > 3) {
                u.addProperty("IsLock", "1");
            }
            return fail("密码错误").with("WrongTimes", String.valueOf(wrong)).with("IsLock", "0").o;
        }
        u.addProperty("WrongTimes", "0");
        if ("1".equals(s(u, "IsChangeJob"))) {
            return fail("请选择默认岗位").with("IsChangeJob", "1").o;
        }
        for (Map.Entry<String, String> e : new ArrayList<>(mSessions.entrySet())) {
            if (e.getValue().equals(s(u, "id"))) {
                mSessions.remove(e.getKey());  // 只保留最新登录的设备
            }
        }
        String newCookie = UUID.randomUUID().toString();
        mSessions.put(newCookie, s(u, "id"));
        JsonObject j = job(u);
        J d = new J()
                .with("id", s(u, "id"))
                .with("name", s(u, "name"))
                .with("realName", s(u, "realName"))
                .with("phone", s(u, "phone"))
                .with("Gender", s(u, "Gender"))
                .with("jobtype", s(j, "jobtype"))
                .with("UnitName", s(j, "UnitName"))
                .with("GroupID", s(j, "GroupID"))
                .with("GroupType", s(j, "GroupType"))
                .with("ProjectID", pids(j).isEmpty() ? "" : pids(j).get(0))
                .with("IsShow", s(j, "IsShow", "0"))
                .with("Cookieid", newCookie)
                .with("dayover", s(u, "dayover", "60"))
                .with("pwdisfalse", simple(pwd) ? "1" : "0")
                .with("ischangesb", s(u, "ischangesb", "0"))
                .with("employeestatus", s(u, "employeestatus", "1"))
                .with("lastlogindt", s(u, "lastlogindt"))
                .with("brand", s(u, "brand"));
        u.addProperty("lastlogindt", now());
        u.addProperty("brand", at(p, 6));
        mData.getAsJsonArray("logins").add(new J().with("uid", s(u, "id")).with("Brand", at(p, 6)).with("LoginDate", now()).o);
        J r = ok().with("msg", "登录成功").with("dayover", s(u, "dayover", "60")).with("WrongTimes", "0").with("IsLock", "0");
        r.o.add("data", d.o);
        return r.o;
    }

    JsonObject jobsByName(List<String> p, String cookie) {
        JsonObject u = find("users", "name", at(p, 0));
        if (u == null) {
            return fail("用户名不存在").o;
        }
        JsonArray list = new JsonArray();
        for (JsonObject j : objs(u.getAsJsonArray("jobs"))) {
            list.add(new J().with("ID", s(j, "ID")).with("IsDefaultJob", s(j, "IsDefaultJob", "0")).with("JobName", s(j, "JobName")).o);
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 参数：user, 岗位 ID */
    JsonObject updateDefaultJob(List<String> p, String cookie) {
        JsonObject u = find("users", "name", at(p, 0));
        if (u == null) {
            return fail("用户名不存在").o;
        }
        JsonObject chosen = null;
        for (JsonObject j : objs(u.getAsJsonArray("jobs"))) {
            if (s(j, "ID").equals(at(p, 1))) {
                chosen = j;
            }
        }
        if (chosen == null) {
            return fail("岗位不存在").o;
        }
        for (JsonObject j : objs(u.getAsJsonArray("jobs"))) {
            j.addProperty("IsDefaultJob", j == chosen ? "1" : "0");
        }
        u.addProperty("IsChangeJob", "0");
        return ret("1", "岗位设置成功");
    }

    /** 忘记密码，参数：user, 手机号；新密码为 6 位随机数字，以短信发出（这里打印） */
    JsonObject forgetPassword(List<String> p, String cookie) {
        JsonObject u = find("users", "name", at(p, 0));
        if (u == null || !s(u, "phone").equals(at(p, 1))) {
            return fail("用户名与手机号不匹配").o;
        }
        String pwd = String.format("%06d", mRandom.nextInt(1000000));
        u.addProperty("pwd", pwd);
        u.addProperty("WrongTimes", "0");
        System.out.println("[短信] " + s(u, "phone") + " 您的新密码为 " + pwd);
        return ret("1", "新密码已发送至您的手机");
    }

    /** 修改密码，参数：用户 id, 新密码 */
    JsonObject resetPassword(List<String> p, String cookie) {
        JsonObject u = user(cookie);
        String pwd = at(p, 1);
        if (pwd.isEmpty()) {
            return fail("请输入新密码").o;
        }
        if (pwd.equals(s(u, "pwd"))) {
            return fail("新密码不能与原密码相同").o;
        }
        if (simple(pwd)) {
            return fail("密码过于简单，请使用6位以上字母与数字组合").o;
        }
        u.addProperty("pwd", pwd);
        u.addProperty("dayover", "90");
        u.addProperty("ischangesb", "0");
        return ret("1", "密码修改成功");
    }

    /** 参数：android, 客户端版本名 */
    JsonObject isNeedUpdate(List<String> p, String cookie) {
        JsonObject v = mData.getAsJsonObject("version");
        boolean older = compareVersion(at(p, 1), s(v, "versionname")) < 0;
        J item = new J().with("versioncode", s(v, "versioncode"))
                .with("versionname", s(v, "versionname"))
                .with("downloadurl", "/download/app.apk")
                .with("isforce", s(v, "isforce", "0"))
                .with("isNeedUpdate", older ? "1" : "0");
        JsonArray list = new JsonArray();
        list.add(item.o);
        J r = ok();
        r.o.add("data", list);
        return r.o;
    }

    // ---------------------------------------------------------------- 首页

    JsonObject projectInfo(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (String pid : pids(job(user(cookie)))) {
            JsonObject pr = find("projects", "Projectid", pid);
            list.add(new J().with("Projectid", pid).with("Projectname", s(pr, "Projectname"))
                    .with("Projcode", s(pr, "Projcode")).with("url", mBase + "/web/project?pid=" + pid).o);
        }
        J r = ok();
        r.o.add("data", list);
        return r.o;
    }

    JsonObject userInfo(List<String> p, String cookie) {
        JsonObject u = user(cookie);
        JsonObject j = job(u);
        StringBuilder proNames = new StringBuilder();
        for (String pid : pids(j)) {
            proNames.append(proNames.length() > 0 ? "、" : "").append(s(find("projects", "Projectid", pid), "Projectname"));
        }
        J item = new J().with("Name", s(u, "realName")).with("Gender", s(u, "Gender"))
                .with("JobName", s(j, "JobName")).with("ProName", proNames.toString())
                .with("TDName", s(find("teams", "TeamID", s(j, "team")), "TeamName"))
                .with("Mobile", s(u, "phone")).with("UnitName", s(j, "UnitName")).with("userid", s(u, "id"));
        return data(item.o);
    }

    /** 首页角标：预警、待办、通知按收件人计，其余按本岗位范围内客户的待办事项计 */
    JsonObject numList(List<String> p, String cookie) {
        JsonObject u = user(cookie);
        String uid = s(u, "id");
        String warn = String.valueOf(unread("warns", uid).size());
        String todo = String.valueOf(pendingTodos(uid).size());
        String notice = String.valueOf(unreadNotices(uid).size());
        Map<String, Integer> waits = new HashMap<>();
        for (JsonObject k : customers(u)) {
            waits.merge(s(k, "wait"), 1, Integer::sum);
        }
        J item = new J().with("WarningNum", warn).with("TodoNum", todo).with("NoticeNum", notice)
                .with("JDQRNum", count(waits, "JDQR")).with("SFXXNum", count(waits, "SFXX"))
                .with("KHGJNum", count(waits, "KHGJ")).with("CJXXNum", count(waits, "CJXX"))
                .with("KHWJNum", count(waits, "KHWJ")).with("SHGJNu", count(waits, "SHGJ"))
                .with("noticenum", notice).with("todonum", todo).with("warnnum", warn);
        return data(item.o);
    }

    JsonObject numListFenjie(List<String> p, String cookie) {
        JsonObject u = user(cookie);
        int fp = 0;
        for (JsonObject k : customers(u)) {
            if (s(k, "owner").isEmpty()) {
                fp++;
            }
        }
        if (mData.has("leads")) {  // 未分配的报备线索（leads.json）
            for (JsonObject l : objs(mData.getAsJsonArray("leads"))) {
                if ("1".equals(s(l, "fp")) && pids(job(u)).contains(s(l, "pid"))) {
                    fp++;
                }
            }
        }
        J item = new J().with("NoticeNum", String.valueOf(unreadNotices(s(u, "id")).size()))
                .with("TodoNum", String.valueOf(pendingTodos(s(u, "id")).size()))
                .with("FpNum", String.valueOf(fp));
        return data(item.o);
    }

    JsonObject numListFenxiao(List<String> p, String cookie) {
        JsonObject u = user(cookie);
        int gj = 0;
        for (JsonObject k : customers(u)) {
            if ("KHGJ".equals(s(k, "wait"))) {
                gj++;
            }
        }
        J item = new J().with("noticenum", String.valueOf(unreadNotices(s(u, "id")).size())).with("gjnum", String.valueOf(gj));
        return data(item.o);
    }

    /** 本岗位可见的公司及其项目 */
    JsonObject companyProjects(List<String> p, String cookie) {
        List<String> pids = pids(job(user(cookie)));
        JsonArray list = new JsonArray();
        for (JsonObject com : objs(mData.getAsJsonArray("companies"))) {
            JsonArray pros = new JsonArray();
            for (JsonObject pr : objs(mData.getAsJsonArray("projects"))) {
                if (s(pr, "ComID").equals(s(com, "ComID")) && pids.contains(s(pr, "Projectid"))) {
                    pros.add(new J().with("PID", s(pr, "Projectid")).with("PName", s(pr, "Projectname")).o);
                }
            }
            if (pros.size() > 0) {
                J c = new J().with("ComID", s(com, "ComID")).with("ComName", s(com, "ComName"));
                c.o.add("ProList", pros);
                list.add(c.o);
            }
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 客户池报表，参数：用户 id, 类型（0 报备 / 1 交定）, 项目 id（0 为全部） */
    JsonObject protectionRuleReport(List<String> p, String cookie) {
        List<String> pids = pids(job(user(cookie)));
        String pid = at(p, 2);
        if (!pid.isEmpty() && !"0".equals(pid)) {
            if (!pids.contains(pid)) {
                return fail("无权查看该项目").o;
            }
            pids = Arrays.asList(pid);
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : objs(mData.getAsJsonArray("teams"))) {
            if (!pids.contains(s(t, "pid"))) {
                continue;
            }
            Map<String, Integer> c = new HashMap<>();
            for (JsonObject k : objs(mData.getAsJsonArray("customers"))) {
                if (s(k, "team").equals(s(t, "TeamID")) && s(k, "pool").equals(at(p, 1))) {
                    c.merge(s(k, "stage"), 1, Integer::sum);
                    if ("1".equals(s(k, "ds"))) {
                        c.merge("DS", 1, Integer::sum);
                    }
                }
            }
            list.add(new J().with("TeamID", s(t, "TeamID")).with("TeamName", s(t, "TeamName"))
                    .with("TeamStatus", s(t, "TeamStatus")).with("QY", count(c, "QY")).with("RG", count(c, "RG"))
                    .with("Pk", count(c, "PK")).with("N", count(c, "N1")).with("N2", count(c, "N2"))
                    .with("N3", count(c, "N3")).with("NP", count(c, "NP")).with("DS", count(c, "DS")).o);
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    JsonObject noticeTop3(List<String> p, String cookie) {
        String uid = s(user(cookie), "id");
        List<JsonObject> notices = unreadNotices(uid);
        List<JsonObject> todos = pendingTodos(uid);
        List<JsonObject> warns = unread("warns", uid);
        J r = ok();
        r.o.add("DataNotice", top3(notices));
        r.o.add("DataTodo", top3(todos));
        r.o.add("DataWarn", top3(warns));
        JsonArray nums = new JsonArray();
        nums.add(new J().with("noticenum", String.valueOf(notices.size())).with("todonum", String.valueOf(todos.size()))
                .with("warnnum", String.valueOf(warns.size())).o);
        r.o.add("DataNums", nums);
        return r.o;
    }

    /** 参数：登录名, 模块名 */
    JsonObject moduleLog(List<String> p, String cookie) {
        mData.getAsJsonArray("logs").add(new J().with("uid", s(user(cookie), "id")).with("name", at(p, 0))
                .with("module", at(p, 1)).with("time", now()).o);
        return ret("1", "记录成功");
    }

    /** 开盘扫码签到，参数：用户 id, 二维码内容 */
    JsonObject qrCode(List<String> p, String cookie) {
        for (JsonObject a : objs(mData.getAsJsonArray("activities"))) {
            int signed = 0;
            JsonObject ticket = null;
            for (JsonObject t : objs(a.getAsJsonArray("tickets"))) {
                if (s(t, "code").equals(at(p, 1))) {
                    ticket = t;
                }
                if (!s(t, "SingInTime").isEmpty()) {
                    signed++;
                }
            }
            if (ticket == null) {
                continue;
            }
            boolean first = s(ticket, "SingInTime").isEmpty();
            if (first) {
                ticket.addProperty("SingInTime", now());
                signed++;
            }
            J item = new J().with("ActivityName", s(a, "ActivityName")).with("UserName", s(ticket, "UserName"))
                    .with("CardID", s(ticket, "CardID")).with("MobileTel", s(ticket, "MobileTel"))
                    .with("ActiveNum", s(ticket, "ActiveNum")).with("SingInTime", s(ticket, "SingInTime"))
                    .with("SingInCount", String.valueOf(signed));
            J r = first ? ok().with("msg", "签到成功").with("Type", "1000")
                    : new J().with("ret", "0").with("msg", "该客户已签到，请勿重复签到").with("Type", "1001");
            JsonArray list = new JsonArray();
            list.add(item.o);
            r.o.add("Data", list);
            return r.o;
        }
        J r = new J().with("ret", "0").with("msg", "无效的二维码").with("Type", "1002");
        r.o.add("Data", new JsonArray());
        return r.o;
    }

    // ---------------------------------------------------------------- 通知与会议

    /** 未读通知，参数：用户 id, 类型（侧栏序号，0 为全部）, 页码（从 0 起）, 每页条数；新的在前 */
    JsonObject noticeList(List<String> p, String cookie) {
        String type = at(p, 1);
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject n : unreadNotices(s(user(cookie), "id"))) {
            if (type.isEmpty() || "0".equals(type) || type.equals(s(n, "kind"))) {
                notices.add(n);
            }
        }
        notices.sort((a, b) -> s(b, "SendDt").compareTo(s(a, "SendDt")));
        JsonArray list = new JsonArray();
        for (JsonObject n : page(notices, at(p, 2), at(p, 3))) {
            list.add(new J().with("NOTICEID", s(n, "ID")).with("noticetype", s(n, "noticetype"))
                    .with("sourceid", s(n, "sourceid")).with("content", s(n, "Title"))
                    .with("SendName", s(n, "SendName")).with("SendDt", day(s(n, "SendDt")))
                    .with("createdatetime", s(n, "SendDt")).o);
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 参数：用户 id, 通知 ID */
    JsonObject noticeReaded(List<String> p, String cookie) {
        String uid = s(user(cookie), "id");
        for (JsonObject n : addressed("notices", uid)) {
            if (s(n, "ID").equals(at(p, 1))) {
                markRead(n, uid);
                return ret("1", "设置成功");
            }
        }
        return fail("通知不存在").o;
    }

    /** 通知人员：本岗位所辖项目的各团队及其成员 */
    JsonObject noticeTeamsUsers(List<String> p, String cookie) {
        List<String> pids = pids(job(user(cookie)));
        JsonArray groups = new JsonArray();
        for (JsonObject t : objs(mData.getAsJsonArray("teams"))) {
            if (!pids.contains(s(t, "pid"))) {
                continue;
            }
            JsonArray users = new JsonArray();
            for (JsonObject u : objs(mData.getAsJsonArray("users"))) {
                JsonObject j = job(u);
                if (s(j, "team").equals(s(t, "TeamID"))) {
                    users.add(new J().with("ID", s(u, "id")).with("EmployeeName", s(u, "realName"))
                            .with("JobName", s(j, "JobName")).with("UnitName", s(j, "UnitName"))
                            .with("Mobile", s(u, "phone")).o);
                }
            }
            if (users.size() > 0) {
                J g = new J().with("ID", s(t, "TeamID")).with("GroupName", s(t, "TeamName"))
                        .with("AssignNum", String.valueOf(users.size()));
                g.o.add("UserList", users);
                groups.add(g.o);
            }
        }
        J r = ok();
        r.o.add("GroupList", groups);
        return r.o;
    }

    /** 我发起或参加的会议，参数：用户 id, 页码（从 0 起）, 每页条数；新建的在前 */
    JsonObject meetingList(List<String> p, String cookie) {
        String uid = s(user(cookie), "id");
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonObject m : objs(mData.getAsJsonArray("meetings"))) {
            if (uid.equals(s(m, "StartUser")) || attendee(m, uid) != null) {
                meetings.add(0, m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : page(meetings, at(p, 1), at(p, 2))) {
            list.add(new J().with("ID", s(m, "ID")).with("Title", s(m, "Title"))
                    .with("BeginDatetime", s(m, "BeginDatetime")).with("Content", s(m, "Content"))
                    .with("State", meetingState(m)).with("IsStartUser", uid.equals(s(m, "StartUser")) ? "1" : "0").o);
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 会议明细，参数：用户 id, 会议 ID, 0 参与者 / 1 发起者；参与者查看即记为已读 */
    JsonObject meetingInfo(List<String> p, String cookie) {
        String uid = s(user(cookie), "id");
        JsonObject m = find("meetings", "ID", at(p, 1));
        if (m == null) {
            return fail("会议不存在").o;
        }
        JsonObject me = attendee(m, uid);
        if (me == null && !uid.equals(s(m, "StartUser"))) {
            return fail("您不是该会议的参会人员").o;
        }
        if (me != null) {
            me.addProperty("IsRead", "1");
            for (JsonObject n : addressed("notices", uid)) {
                if ("97".equals(s(n, "noticetype")) && s(n, "sourceid").equals(s(m, "ID"))) {
                    markRead(n, uid);
                }
            }
        }
        LocalDate begin = LocalDate.parse(s(m, "BeginDatetime"));
        J info = new J().with("ID", s(m, "ID")).with("Title", s(m, "Title"))
                .with("BeginDatetime", s(m, "BeginDatetime"))
                .with("EndDatetime", begin.plusDays(Math.max(num(s(m, "Cycle")), 1) - 1).toString())
                .with("StartUserName", s(find("users", "id", s(m, "StartUser")), "realName"))
                .with("CstNum", String.valueOf(m.getAsJsonArray("users").size()))
                .with("Content", s(m, "Content")).with("CreateDatetime", s(m, "CreateDatetime"));
        JsonArray cst = new JsonArray();
        for (JsonObject a : objs(m.getAsJsonArray("users"))) {
            cst.add(new J().with("ID", s(a, "id")).with("Name", s(find("users", "id", s(a, "id")), "realName"))
                    .with("IsRead", s(a, "IsRead", "0")).with("IsSignIn", s(a, "IsSignIn", "0")).o);
        }
        JsonArray data = new JsonArray();
        data.add(info.o);
        J r = ok();
        r.o.add("Data", data);
        r.o.add("DataCst", cst);
        r.o.add("DataImg", new JsonArray());
        return r.o;
    }

    /**
     * 发起会议，参数：用户 id, 会议名称, 开始日期 yyyy-MM-dd, 会议内容（URL 编码）, 参会人员 id 以 * 连接,
     * 会议周期（天，空为 1）, 会议地址；每位参会人员收到一条会议通知（类型 97）
     */
    JsonObject addMeeting(List<String> p, String cookie) {
        JsonObject u = user(cookie);
        if (at(p, 1).isEmpty()) {
            return fail("请填写会议名称").o;
        }
        try {
            LocalDate.parse(at(p, 2));
        } catch (DateTimeParseException e) {
            return fail("开始时间格式不正确").o;
        }
        if (!at(p, 5).isEmpty() && num(at(p, 5)) < 1) {
            return fail("会议周期须为正整数").o;
        }
        JsonArray users = new JsonArray();
        JsonArray to = new JsonArray();
        for (String id : at(p, 4).split("\\*")) {
            if (id.trim().isEmpty() || contains(to, id.trim())) {
                continue;
            }
            if (find("users", "id", id.trim()) == null) {
                return fail("参会人员不存在：" + id).o;
            }
            to.add(id.trim());
            users.add(new J().with("id", id.trim()).with("IsRead", "0").with("IsSignIn", "0").o);
        }
        if (users.size() == 0) {
            return fail("请选择参会人员").o;
        }
        JsonArray meetings = mData.getAsJsonArray("meetings");
        String id = nextId("meetings", "M");
        J m = new J().with("ID", id).with("Title", at(p, 1)).with("BeginDatetime", at(p, 2))
                .with("Cycle", at(p, 5).isEmpty() ? "1" : String.valueOf(num(at(p, 5))))
                .with("Content", at(p, 3)).with("Address", at(p, 6)).with("StartUser", s(u, "id"))
                .with("CreateDatetime", now());
        m.o.add("users", users);
        meetings.add(m.o);
        JsonArray notices = mData.getAsJsonArray("notices");
        J n = new J().with("ID", nextId("notices", "N")).with("Title", "会议通知：" + at(p, 1))
                .with("noticetype", "97").with("kind", "6").with("sourceid", id)
                .with("SendName", s(u, "realName")).with("SendDt", now());
        n.o.add("to", to);
        n.o.add("read", new JsonArray());
        notices.add(n.o);
        return ret("1", "发起成功");
    }

    static JsonObject attendee(JsonObject meeting, String uid) {
        for (JsonObject a : objs(meeting.getAsJsonArray("users"))) {
            if (s(a, "id").equals(uid)) {
                return a;
            }
        }
        return null;
    }

    /** 0 已开始, 1 未开始, 2 已结束（开始日起共 Cycle 天）, 3 已作废（发起人取消） */
    static String meetingState(JsonObject m) {
        if ("1".equals(s(m, "revoked"))) {
            return "3";
        }
        LocalDate begin = LocalDate.parse(s(m, "BeginDatetime"));
        LocalDate today = LocalDate.now();
        if (today.isBefore(begin)) {
            return "1";
        }
        return today.isBefore(begin.plusDays(Math.max(num(s(m, "Cycle")), 1))) ? "0" : "2";
    }

    static void markRead(JsonObject notice, String uid) {
        if (!notice.has("read")) {
            notice.add("read", new JsonArray());
        }
        if (!contains(notice.getAsJsonArray("read"), uid)) {
            notice.getAsJsonArray("read").add(uid);
        }
    }

    // ---------------------------------------------------------------- 网页与上传

    /** 各业务自己写内容的网页：名 → 按查询参数生成的 HTML */
    final Map<String, java.util.function.Function<Map<String, String>, String>> mPages = new HashMap<>();

    String page(String name, Map<String, String> query) {
        if (mPages.containsKey(name)) {
            synchronized (this) {
                return mPages.get(name).apply(query);
            }
        }
        Map<String, String> titles = new HashMap<>();
        titles.put("report", "数据看板");
        titles.put("fyxk", "房源销控");
        titles.put("project", "项目信息");
        String title = titles.containsKey(name) ? titles.get(name) : name;
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3><p>")
                .append(esc(name)).append("</p><ul>");
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** multipart 上传：保存 FileData 部分，回复 {ret:1, imgurl} */
    synchronized JsonObject upload(String contentType, byte[] body, String base) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return ret("-1", "not multipart");
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"FileData\"")) {
                continue;
            }
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            String file = m.find() ? m.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "file";
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String path = "/upload/" + (mUploads.size() + 1) + "_" + file;
            mUploads.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject r = new JsonObject();
            r.addProperty("ret", 1);
            r.addProperty("msg", "上传成功");
            r.addProperty("imgurl", base + path);
            return r;
        }
        return ret("-1", "缺少文件");
    }

    // ---------------------------------------------------------------- 记录查找

    JsonObject user(String cookie) {
        String id = cookie == null ? null : mSessions.get(cookie);
        return id == null ? null : find("users", "id", id);
    }

    /** 当前（默认）岗位 */
    static JsonObject job(JsonObject u) {
        List<JsonObject> jobs = objs(u.getAsJsonArray("jobs"));
        for (JsonObject j : jobs) {
            if ("1".equals(s(j, "IsDefaultJob"))) {
                return j;
            }
        }
        return jobs.get(0);
    }

    static List<String> pids(JsonObject job) {
        List<String> list = new ArrayList<>();
        if (job != null && job.has("pids")) {
            for (JsonElement e : job.getAsJsonArray("pids")) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** 本岗位范围内的客户：顾问类看自己的，主管类看本团队，其余看所辖项目 */
    List<JsonObject> customers(JsonObject u) {
        JsonObject j = job(u);
        String type = s(j, "jobtype");
        List<String> pids = pids(j);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : objs(mData.getAsJsonArray("customers"))) {
            boolean in;
            if (Arrays.asList("0", "7", "9", "12").contains(type)) {
                in = s(k, "owner").equals(s(u, "id"));
            } else if (Arrays.asList("2", "8").contains(type)) {
                in = s(k, "team").equals(s(j, "team"));
            } else {
                in = pids.contains(s(k, "pid"));
            }
            if (in) {
                list.add(k);
            }
        }
        return list;
    }

    List<JsonObject> addressed(String table, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objs(mData.getAsJsonArray(table))) {
            JsonArray to = o.getAsJsonArray("to");
            if (contains(to, "*") || contains(to, uid)) {
                list.add(o);
            }
        }
        return list;
    }

    List<JsonObject> unreadNotices(String uid) {
        return unread("notices", uid);
    }

    /** 发给该用户、且该用户未读（预警、逾期：未删除）的记录 */
    List<JsonObject> unread(String table, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : addressed(table, uid)) {
            if (!n.has("read") || !contains(n.getAsJsonArray("read"), uid)) {
                list.add(n);
            }
        }
        return list;
    }

    /** 待办（kind 1；2 已办、3 待阅不计） */
    List<JsonObject> pendingTodos(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : addressed("todos", uid)) {
            if ("1".equals(s(d, "kind", "1"))) {
                list.add(d);
            }
        }
        return list;
    }

    /** 表中以 prefix 开头的 ID 的下一个编号，如 N07 */
    String nextId(String table, String prefix) {
        int max = 0;
        for (JsonObject o : objs(mData.getAsJsonArray(table))) {
            String id = s(o, "ID");
            if (id.startsWith(prefix)) {
                max = Math.max(max, num(id.substring(prefix.length())));
            }
        }
        return String.format("%s%02d", prefix, max + 1);
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray top3(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < items.size() && i < 3; i++) {
            a.add(new J().with("ID", s(items.get(i), "ID")).with("Title", s(items.get(i), "Title")).o);
        }
        return a;
    }

    JsonObject find(String table, String field, String value) {
        for (JsonObject o : objs(mData.getAsJsonArray(table))) {
            if (s(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    String web(String name, JsonObject u) {
        return mBase + "/web/" + name + "?uid=" + s(u, "id") + "&jobtype=" + s(job(u), "jobtype");
    }

    // ---------------------------------------------------------------- 小工具

    static String s(JsonObject o, String k) {
        return s(o, k, "");
    }

    static String s(JsonObject o, String k, String def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    static String at(List<String> p, int i) {
        return i < p.size() ? p.get(i).trim() : "";
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String count(Map<String, Integer> m, String k) {
        return String.valueOf(m.containsKey(k) ? m.get(k) : 0);
    }

    /** 过于简单：少于 6 位，或全是数字、全是字母 */
    static boolean simple(String pwd) {
        return pwd.length() < 6 || pwd.matches("\\d+") || pwd.matches("[A-Za-z]+");
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** 分页：页码从 0 起，每页条数缺省 10 */
    static List<JsonObject> page(List<JsonObject> list, String page, String size) {
        int n = num(size) > 0 ? num(size) : 10;
        int from = Math.min(Math.max(num(page), 0) * n, list.size());
        return list.subList(from, Math.min(from + n, list.size()));
    }

    /** "yyyy-MM-dd HH:mm:ss" 的日期部分 */
    static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject ret(String ret, String msg) {
        return new J().with("ret", ret).with("msg", msg).o;
    }

    static J ok() {
        return new J().with("ret", "1").with("msg", "成功");
    }

    /** 失败：ret -1，msg 与 error 同为提示 */
    static J fail(String msg) {
        return new J().with("ret", "-1").with("msg", msg).with("error", msg);
    }

    /** {ret:1, Data:[item]} */
    static JsonObject data(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 链式写 JsonObject 的小帮手 */
    static class J {
        final JsonObject o = new JsonObject();

        J with(String k, String v) {
            o.addProperty(k, v);
            return this;
        }
    }
}
