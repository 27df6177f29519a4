/*
 * 后台替身（stands in for the app's backend server）的一部分：客户的购房信息、报备线索、分接与分配、开盘客户监控、过期客户重分配与客户查询的 fucid。
 * 记录在 leads.json，与 data.json 合并：
 *   leads       报备线索：fp 分配状态（1 未分配 / 2 分配待确认 / 3 已过期 / 0 已确认），sale 分到的顾问，state 交易状态
 *   fphistory   分配历史；purchases 购房信息（缴款 pays、逾期 overs、联系方式 contact、关联客户 links）
 *   autodists   过期客户自动分配方案；calls / sms 电话与短信记录（经服务器外呼、发送）
 * 用户（均在项目 P81 湖畔雅苑）：qianlei 钱磊 分接专员(1)，sunhao 孙浩 / lina 李娜（销售一组）、zhoubo 周博 / wugang 吴刚（销售二组）置业顾问(0)，
 * hefang 何芳 营销经理(18)，fangyu 方宇 分销经纪人(7，报备人)；密码均为 a123456。钱磊收到 333（赵小雨过期）、355（自动分配方案 D81）、222（吴刚账号处理）三条通知。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.contains;
import static backend.BackendServer.data;
import static backend.BackendServer.fail;
import static backend.BackendServer.job;
import static backend.BackendServer.markRead;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.pids;
import static backend.BackendServer.ret;
import static backend.BackendServer.s;

import backend.BackendServer.J;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LeadFucids {

    private static final List<String> STATES = Arrays.asList("", "已报备", "已到访", "未认购", "认购未签", "已签约", "已失效");

    private final BackendServer b;

    LeadFucids(BackendServer b) {
        this.b = b;
        // 分接、分配历史
        b.onLogin("getDFPSaleClueList", this::dfpList);
        b.onLogin("getProjectEmployee", this::projectEmployee);
        b.onLogin("ReceptionistClue", this::allocate);
        b.onLogin("getFjfpHistory", this::fpHistory);
        // 报备台账
        b.onLogin("getSaleClueList", this::saleClueList);
        b.onLogin("setSaleClueCome", this::clueCome);
        b.onLogin("setSaleClueOff", this::clueOff);
        b.onLogin("getSaleClueInfo", this::clueInfo);
        b.onLogin("setShowMobileBySCID", this::clueShowMobile);
        // 自然到访
        b.onLogin("SearchCstInfo", this::searchCstInfo);
        b.onLogin("SearchUser", this::searchUser);
        b.onLogin("sendCstComeNotice", this::comeNotice);
        b.onLogin("getFJSaleClueUrl", (p, c) -> url("fjsaleclue", c, "phone", at(p, 1)));
        // 开盘客户监控、客户查询
        b.onLogin("getActivityListByUID", this::activityList);
        b.onLogin("getWBCstomerActiveList", this::activeList);
        b.onLogin("SetPhoneCall", this::phoneCall);
        b.onLogin("SetPhoneCallResult", this::phoneCallResult);
        b.onLogin("getCstOppListBySear", this::oppListBySearch);
        b.onLogin("CheckCstMobile", this::checkMobile);
        b.onLogin("sentCstMessage", this::sendSms);
        b.onLogin("getCstOppBaseInfo", this::oppBaseInfo);
        b.onLogin("getCstOppSaleClueInfo", this::oppClueInfo);
        b.onLogin("getCstOppOrderInfo", this::oppOrderInfo);
        b.onLogin("getCstOppAssignDetailInfo", this::oppAssignInfo);
        b.onLogin("getCstOppNewestInfo", this::oppNewestInfo);
        for (String f : new String[]{"getCstOppFirstVisitInfo", "getCstOppContractInfo",
                "getCstOppCstQuestionInfo", "getCstOppZQInfo", "getCstOppFollowUpInfo", "getCstOppOCRoomInfo"}) {
            b.onLogin(f, this::oppSection);
        }
        // 过期客户重分配、账号处理
        b.onLogin("getExpireCustomerInfo", this::expireCustomer);
        b.onLogin("getSalesmanInfo", this::salesmanInfo);
        b.onLogin("ConfirmDistributionB", this::confirmB);
        b.onLogin("getAutoDistribInfo", this::autoDistrib);
        b.onLogin("ConfirmDistributionA", this::confirmA);
        b.onLogin("AbandonDistributionA", this::abandonA);
        b.onLogin("setNoticeReadedForMonitor", this::accountControl);
        // 购房信息、关联客户、联系方式
        b.onLogin("getBuyBaseInfo", this::buyBaseInfo);
        b.onLogin("getHouseDealInfo", this::houseDealInfo);
        b.onLogin("getOppOverList", this::oppOverList);
        b.onLogin("SearchOppCustomer", this::searchOppCustomer);
        b.onLogin("NewOppCustomerAndMy", this::newLink);
        b.onLogin("NewOppCustomer", this::newLink);
        b.onLogin("getCstContactInfo", this::contactInfo);
        // 客户的网页操作（变更、撤销、下单、授权）与撤销列表
        b.onLogin("getCstUpdateUrl", (p, c) -> url("cstupdate", c, "picoid", at(p, 1)));
        b.onLogin("getRevokeUrl", (p, c) -> url("revoke", c, "picoid", at(p, 1)));
        b.onLogin("getOrderUrl", (p, c) -> url("order", c, "picoid", at(p, 1)));
        b.onLogin("getAuthorizeUrl", (p, c) -> url("authorize", c, null, null));
        b.onLogin("getRevokeListUrl", (p, c) -> url("revokelist", c, null, null));
    }

    // ---------------------------------------------------------------- 小帮手

    private List<JsonObject> table(String name) {
        if (!b.mData.has(name)) {
            b.mData.add(name, new JsonArray());
        }
        return objs(b.mData.getAsJsonArray(name));
    }

    private String realName(String uid) {
        return s(b.find("users", "id", uid), "realName");
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String genderName(String g) {
        return "1".equals(g) ? "男" : "2".equals(g) ? "女" : g;
    }

    /** 证件类型编码转名称（编码同 App 的 BrarefenUtil.changeCardType） */
    private static String cardName(String c) {
        String[] names = {"其他", "身份证", "护照", "军官证", "士兵证", "港澳台"};
        return c.matches("[0-5]") ? names[Integer.parseInt(c)] : c;
    }

    /** 本岗位所辖项目的线索 */
    private List<JsonObject> leads(JsonObject u) {
        List<String> pids = pids(job(u));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : table("leads")) {
            if (pids.contains(s(l, "pid"))) {
                list.add(l);
            }
        }
        return list;
    }

    private JsonObject lead(String id) {
        return b.find("leads", "ID", id);
    }

    private JsonObject leadOf(String cid) {
        return cid.isEmpty() ? null : b.find("leads", "cid", cid);
    }

    private static JsonObject list(String key, JsonArray items) {
        J r = ok();
        r.o.add(key, items);
        return r.o;
    }

    private JsonObject url(String name, String cookie, String key, String value) {
        String u = b.web(name, b.user(cookie));
        return ok().with("url", key == null ? u : u + "&" + key + "=" + value).o;
    }

    private JsonObject notice(String title, String type, String kind, String source, String sender, String to) {
        JsonArray notices = b.mData.getAsJsonArray("notices");
        J n = new J().with("ID", "N8-" + (notices.size() + 1)).with("Title", title)
                .with("noticetype", type).with("kind", kind).with("sourceid", source)
                .with("SendName", sender).with("SendDt", now());
        JsonArray toList = new JsonArray();
        toList.add(to);
        n.o.add("to", toList);
        n.o.add("read", new JsonArray());
        notices.add(n.o);
        return n.o;
    }

    /** 本人收到的通知 */
    private JsonObject myNotice(String uid, String id) {
        for (JsonObject n : b.addressed("notices", uid)) {
            if (s(n, "ID").equals(id)) {
                return n;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 分接、分配历史

    /** 所辖客户中尚无置业顾问、姓名或电话含关键字的，作未分配的线索行 */
    private List<JsonObject> unowned(String cookie, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : b.customers(b.user(cookie))) {
            if (s(k, "owner").isEmpty() && (s(k, "name").contains(key) || s(k, "phone").contains(key))) {
                rows.add(new J().with("ID", s(k, "id")).with("name", s(k, "name")).with("phone", s(k, "phone"))
                        .with("ReferTime", s(k, "CreateDt")).with("fp", "1").o);
            }
        }
        return rows;
    }

    /** 参数：用户 id, 页码, 每页条数, 状态（1 未分配 / 2 待确认 / 3 已过期）；新报备的在前 */
    JsonObject dfpList(List<String> p, String cookie) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : leads(b.user(cookie))) {
            if (s(l, "fp").equals(at(p, 3))) {
                found.add(l);
            }
        }
        if ("1".equals(at(p, 3))) {  // 尚无置业顾问的客户也待分配
            found.addAll(unowned(cookie, ""));
        }
        found.sort((x, y) -> s(y, "ReferTime").compareTo(s(x, "ReferTime")));
        JsonArray items = new JsonArray();
        for (JsonObject l : page(found, at(p, 1), at(p, 2))) {
            items.add(new J().with("ID", s(l, "ID")).with("OrderName", s(l, "name"))
                    .with("OrderPhone", s(l, "phone")).with("TjUser", s(l, "ReferName")).with("TjDate", s(l, "ReferTime"))
                    .with("FpUser", realName(s(l, "sale"))).with("Status", s(l, "fp"))
                    .with("ConfirmTime", s(l, "FpTime")).o);
        }
        return list("Data", items);
    }

    /** 驻场顾问：参数：用户 id, 线索 id, 姓名关键字；按团队分组，附今日已分配数与在线状态 */
    JsonObject projectEmployee(List<String> p, String cookie) {
        List<String> pids = pids(job(b.user(cookie)));
        String key = at(p, 2);
        String today = now().substring(0, 10);
        JsonArray groups = new JsonArray();
        for (JsonObject t : table("teams")) {
            if (!pids.contains(s(t, "pid"))) {
                continue;
            }
            JsonArray users = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonObject u : table("users")) {
                JsonObject j = job(u);
                if (s(j, "team").equals(s(t, "TeamID")) && Arrays.asList("0", "12").contains(s(j, "jobtype"))
                        && !"1".equals(s(u, "IsLock")) && s(u, "realName").contains(key)) {
                    ids.add(s(u, "id"));
                    users.add(new J().with("ID", s(u, "id")).with("EmployeeName", s(u, "realName"))
                            .with("Gender", s(u, "Gender")).with("JobName", s(j, "JobName"))
                            .with("UnitID", "UnitID" + s(t, "TeamID"))
                            .with("Online", b.mSessions.containsValue(s(u, "id")) ? "1" : "0").o);
                }
            }
            if (users.size() == 0) {
                continue;
            }
            int assigned = 0;
            for (JsonObject h : table("fphistory")) {
                if (s(h, "SaleTime").startsWith(today) && ids.contains(s(h, "sale"))) {
                    assigned++;
                }
            }
            J g = new J().with("OrgId", s(t, "TeamID")).with("OrgName", s(t, "TeamName"))
                    .with("PID", s(t, "TeamID")).with("Level", "1").with("AssignNum", String.valueOf(assigned));
            g.o.add("UserList", users);
            g.o.add("OrgList", new JsonArray());
            groups.add(g.o);
        }
        return list("GroupList", groups);
    }

    /** 分配：参数：用户 id, 线索 id（可多个相连）, 顾问 id；线索转为待确认，记入分配历史 */
    JsonObject allocate(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject sale = b.find("users", "id", at(p, 2));
        if (sale == null || !pids(job(u)).containsAll(pids(job(sale)))) {
            return fail("请选择本项目的销售人员").o;
        }
        int n = 0;
        for (JsonObject l : leads(u)) {
            if (!at(p, 1).contains(s(l, "ID")) || "0".equals(s(l, "fp"))) {
                continue;
            }
            String time = now();
            l.addProperty("fp", "2");
            l.addProperty("sale", s(sale, "id"));
            l.addProperty("FpTime", time);
            b.mData.getAsJsonArray("fphistory").add(new J().with("ID", "H8" + (table("fphistory").size() + 1))
                    .with("lead", s(l, "ID")).with("pid", s(l, "pid")).with("sale", s(sale, "id"))
                    .with("OrderName", s(l, "name")).with("Mobile", s(l, "phone")).with("ReferName", s(l, "ReferName"))
                    .with("ReferTime", s(l, "ReferTime")).with("SaleName", s(sale, "realName")).with("SaleTime", time)
                    .with("ConfirmName", s(u, "realName")).with("ConfirmTime", time).o);
            notice("新分配客户：" + s(l, "name") + "，请及时确认", "91", "3", s(l, "ID"), s(u, "realName"), s(sale, "id"));
            n++;
        }
        for (JsonObject k : b.customers(u)) {
            if (s(k, "owner").isEmpty() && at(p, 1).contains(s(k, "id"))) {
                k.addProperty("owner", s(sale, "id"));
                k.addProperty("team", s(job(sale), "team"));
                b.mData.getAsJsonArray("fphistory").add(new J().with("ID", "H8" + (table("fphistory").size() + 1))
                        .with("pid", s(k, "pid")).with("sale", s(sale, "id")).with("OrderName", s(k, "name"))
                        .with("Mobile", s(k, "phone")).with("SaleName", s(sale, "realName")).with("SaleTime", now())
                        .with("ConfirmName", s(u, "realName")).with("ConfirmTime", now()).o);
                n++;
            }
        }
        return n == 0 ? fail("所选客户不可分配").o : ret("1", "分配成功");
    }

    /** 参数：用户 id, 页码, 每页条数, 姓名或电话关键字；新分配的在前 */
    JsonObject fpHistory(List<String> p, String cookie) {
        List<String> pids = pids(job(b.user(cookie)));
        String key = at(p, 3);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : table("fphistory")) {
            if (pids.contains(s(h, "pid")) && (s(h, "OrderName").contains(key) || s(h, "Mobile").contains(key))) {
                found.add(h);
            }
        }
        found.sort((x, y) -> s(y, "SaleTime").compareTo(s(x, "SaleTime")));
        JsonArray items = new JsonArray();
        for (JsonObject h : page(found, at(p, 1), at(p, 2))) {
            items.add(h);
        }
        return list("Data", items);
    }

    // ---------------------------------------------------------------- 报备台账

    /** 参数：用户 id, 页码, 每页条数, 姓名或电话关键字, 状态序号（0 全部, 1 已报备 … 6 已失效） */
    JsonObject saleClueList(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        String type = s(job(u), "jobtype");
        boolean own = Arrays.asList("0", "7", "9", "12").contains(type);
        String state = STATES.get(Math.min(Math.max(num(at(p, 4)), 0), STATES.size() - 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : leads(u)) {
            if ((!own || s(l, "sale").equals(s(u, "id"))) && (state.isEmpty() || state.equals(s(l, "state")))
                    && (s(l, "name").contains(at(p, 3)) || s(l, "phone").contains(at(p, 3)))) {
                found.add(l);
            }
        }
        if ("1".equals(at(p, 4))) {  // 已报备：尚无置业顾问的客户也在其中，同样按关键字
            found.addAll(unowned(cookie, at(p, 3)));
        }
        found.sort((x, y) -> s(y, "ReferTime").compareTo(s(x, "ReferTime")));
        JsonArray items = new JsonArray();
        for (JsonObject l : page(found, at(p, 1), at(p, 2))) {
            items.add(new J().with("ID", s(l, "ID")).with("OrderName", s(l, "name"))
                    .with("PICOID", s(l, "cid")).with("TradeGUID", s(l, "cid").isEmpty() ? "" : "TR-" + s(l, "cid"))
                    .with("ShowStatus", s(l, "state")).with("IsShowDC", s(l, "IsShowDC", "0"))
                    .with("ReferName", s(l, "ReferName")).with("ReferTime", s(l, "ReferTime"))
                    .with("AccessType", s(l, "AccessType")).with("step", s(l, "step")).with("visitcnt", s(l, "visitcnt"))
                    .with("FirstDt", s(l, "FirstDt")).with("lastFDt", s(l, "lastFDt")).with("gender", s(l, "gender")).o);
        }
        return list("Data", items);
    }

    private JsonObject myLead(JsonObject u, String id) {
        JsonObject l = lead(id);
        return l != null && (s(l, "sale").equals(s(u, "id")) || pids(job(u)).contains(s(l, "pid"))) ? l : null;
    }

    /** 客户已到场：参数：用户 id, 线索 id；线索转为已到访，报备人收到到场提醒 */
    JsonObject clueCome(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject l = myLead(u, at(p, 1));
        if (l == null || !"1".equals(s(l, "IsShowDC"))) {
            return fail("该客户无需到访确认").o;
        }
        l.addProperty("IsShowDC", "0");
        l.addProperty("state", "已到访");
        l.addProperty("visitcnt", String.valueOf(num(s(l, "visitcnt")) + 1));
        l.addProperty("lastFDt", now().substring(0, 10));
        if (s(l, "FirstDt").isEmpty()) {
            l.addProperty("FirstDt", now().substring(0, 10));
        }
        if (!s(l, "refer").isEmpty()) {
            notice("您报备的客户" + s(l, "name") + "已到场", "91", "3", s(l, "ID"), s(u, "realName"), s(l, "refer"));
        }
        return ret("1", "发送提醒成功");
    }

    /** 放弃线索：参数：用户 id, 线索 id */
    JsonObject clueOff(List<String> p, String cookie) {
        JsonObject l = myLead(b.user(cookie), at(p, 1));
        if (l == null || "已失效".equals(s(l, "state"))) {
            return fail("该客户已失效").o;
        }
        l.addProperty("IsShowDC", "0");
        l.addProperty("state", "已失效");
        return ret("1", "放弃成功");
    }

    /** 参数：用户 id, 线索 id 或（台账中尚无置业顾问的客户行）客户 id；未开启显示时手机号中间四位隐去 */
    JsonObject clueInfo(List<String> p, String cookie) {
        JsonObject l = myLead(b.user(cookie), at(p, 1));
        JsonObject k = l == null ? myCustomer(cookie, at(p, 1)) : null;
        if (k != null) {  // 不是线索：按所辖客户的记录
            l = new J().with("ID", s(k, "id")).with("pid", s(k, "pid")).with("name", s(k, "name")).with("phone", s(k, "phone"))
                    .with("AccessType", s(k, "access")).with("CardType", s(k, "CardType")).with("CardID", s(k, "CardID"))
                    .with("state", s(k, "status")).with("IsShowMobile", s(k, "showMobile")).o;
        }
        if (l == null) {
            return fail("客户信息不存在").o;
        }
        boolean show = "1".equals(s(l, "IsShowMobile"));
        return data(new J().with("id", s(l, "ID")).with("OrderProjectID", s(l, "pid"))
                .with("ProjectName", s(b.find("projects", "Projectid", s(l, "pid")), "Projectname"))
                .with("OrderName", s(l, "name")).with("OrderPhone", show ? s(l, "phone") : mask(s(l, "phone")))
                .with("AccessType", s(l, "AccessType")).with("CardType", s(l, "CardType")).with("CardID", s(l, "CardID"))
                .with("IsDeal", s(l, "state")).with("IsShowMobile", s(l, "IsShowMobile", "0"))
                .with("ModifeShowMobile", s(l, "ModifeShowMobile", "0")).o);
    }

    /** 参数：用户 id, 线索 id, 1 显示 / 0 隐藏 */
    JsonObject clueShowMobile(List<String> p, String cookie) {
        JsonObject l = myLead(b.user(cookie), at(p, 1));
        if (l == null || !"1".equals(s(l, "ModifeShowMobile"))) {
            return fail("无权修改").o;
        }
        l.addProperty("IsShowMobile", "1".equals(at(p, 2)) ? "1" : "0");
        return ret("1", "设置成功");
    }

    // ---------------------------------------------------------------- 自然到访

    /** 参数：用户 id, 手机号, 姓名（可空）；在所辖项目的客户中按手机号查 */
    JsonObject searchCstInfo(List<String> p, String cookie) {
        List<String> pids = pids(job(b.user(cookie)));
        JsonArray items = new JsonArray();
        for (JsonObject k : table("customers")) {
            if (!pids.contains(s(k, "pid")) || !s(k, "phone").equals(at(p, 1)) || !s(k, "name").contains(at(p, 2))) {
                continue;
            }
            JsonObject l = leadOf(s(k, "id"));
            JsonObject sale = b.find("users", "id", s(k, "owner"));
            JsonObject refer = l == null ? null : b.find("users", "id", s(l, "refer"));
            items.add(new J().with("PICID", s(k, "id")).with("name", s(k, "name")).with("mobile", s(k, "phone"))
                    .with("userGender", s(k, "gender")).with("EmployeeName", s(sale, "realName")).with("userId", s(sale, "id"))
                    .with("userMobile", s(sale, "phone")).with("CreateTime", s(k, "CreateDt"))
                    .with("JdDatetime", s(k, "LastVisitDate")).with("ReferName", l == null ? "" : s(l, "ReferName"))
                    .with("ReferGender", s(refer, "Gender")).o);
        }
        return list("Customer", items);
    }

    /** 参数：用户 id, 手机号, 姓名（可空）；查本公司员工 */
    JsonObject searchUser(List<String> p, String cookie) {
        JsonArray items = new JsonArray();
        for (JsonObject u : table("users")) {
            if (s(u, "phone").equals(at(p, 1)) && s(u, "realName").contains(at(p, 2))) {
                JsonObject j = job(u);
                items.add(new J().with("ID", s(u, "id")).with("EmployeeName", s(u, "realName"))
                        .with("UserName", s(u, "name")).with("Gender", s(u, "Gender")).with("Mobile", s(u, "phone"))
                        .with("JobName", s(j, "JobName")).with("UnitName", s(j, "UnitName"))
                        .with("ShortName", s(b.find("teams", "TeamID", s(j, "team")), "TeamName"))
                        .with("Status", "1".equals(s(u, "IsLock")) ? "0" : "1").o);
            }
        }
        return list("Data", items);
    }

    /** 到访提醒：参数：用户 id, 客户 id, 顾问 id；顾问收到一条到访通知 */
    JsonObject comeNotice(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject k = b.find("customers", "id", at(p, 1));
        if (k == null || b.find("users", "id", at(p, 2)) == null || !s(k, "owner").equals(at(p, 2))) {
            return fail("该客户没有置业顾问").o;
        }
        JsonObject l = leadOf(s(k, "id"));
        notice("您的客户" + s(k, "name") + "已到访，请及时接待", "91", "3", l == null ? s(k, "id") : s(l, "ID"),
                s(u, "realName"), at(p, 2));
        return list("Data", new JsonArray());
    }

    // ---------------------------------------------------------------- 开盘客户监控

    JsonObject activityList(List<String> p, String cookie) {
        List<String> pids = pids(job(b.user(cookie)));
        JsonArray items = new JsonArray();
        for (JsonObject a : table("activities")) {
            if (pids.contains(s(a, "pid"))) {
                items.add(new J().with("ActivityId", s(a, "id")).with("ActivityName", s(a, "ActivityName")).o);
            }
        }
        return items.size() == 0 ? new J().with("ret", "0").with("msg", "暂无开盘活动").o : list("Data", items);
    }

    /** 参数：用户 id, 活动 id；顾问只看自己的客户，只有自己的客户可拨打 */
    JsonObject activeList(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject a = b.find("activities", "id", at(p, 1));
        if (a == null || !pids(job(u)).contains(s(a, "pid"))) {
            return fail("活动不存在").o;
        }
        boolean own = Arrays.asList("0", "7", "9", "12").contains(s(job(u), "jobtype"));
        JsonArray items = new JsonArray();
        for (JsonObject t : objs(a.getAsJsonArray("tickets"))) {
            JsonObject k = b.find("customers", "id", s(t, "cid"));
            boolean mine = k != null && s(k, "owner").equals(s(u, "id"));
            if (own && !mine) {
                continue;
            }
            items.add(new J().with("name", s(t, "UserName")).with("Mobile", s(t, "MobileTel"))
                    .with("SingInTime", s(t, "SingInTime")).with("SubmitOpenTime", s(t, "SubmitOpenTime"))
                    .with("PostTIme", s(t, "PostTIme")).with("ApproveTime", s(t, "ApproveTime"))
                    .with("IsShowMobile", mine ? "1" : "0").with("PICOID", s(t, "cid")).with("PICID", s(t, "cid")).o);
        }
        return items.size() == 0 ? new J().with("ret", "0").with("msg", "暂无客户数据").o : list("Data", items);
    }

    /** 经服务器外呼：参数：用户 id, 电话, 客户 id, 客户人 id；记一条待填结果的通话 */
    JsonObject phoneCall(List<String> p, String cookie) {
        // No call is placed here: the stub only appends a row with an empty result to "calls" and
        // returns the "calling, please answer" reply, whereas the header describes these calls as
        // placed through the server.
        JsonObject k = b.find("customers", "id", at(p, 2));
        if (k == null || !s(k, "phone").equals(at(p, 1))) {
            return new J().with("ret", "0").with("msg", "客户电话不正确").o;
        }
        table("calls");
        b.mData.getAsJsonArray("calls").add(new J().with("uid", s(b.user(cookie), "id"))
                .with("cid", s(k, "id")).with("mobile", at(p, 1)).with("time", now()).with("result", "").o);
        return ret("1", "正在呼叫，请接听来电");
    }

    /** 参数：用户 id, 电话, 沟通结果, 备注；填入本人对该号码最近一次通话 */
    JsonObject phoneCallResult(List<String> p, String cookie) {
        JsonObject last = null;
        for (JsonObject c : table("calls")) {
            if (s(c, "uid").equals(s(b.user(cookie), "id")) && s(c, "mobile").equals(at(p, 1))) {
                last = c;
            }
        }
        if (last == null) {
            return fail("没有该号码的通话记录").o;
        }
        last.addProperty("result", at(p, 2));
        last.addProperty("remark", at(p, 3));
        return ret("1", "提交成功");
    }

    // ---------------------------------------------------------------- 客户查询

    /** 参数：用户 id, 页码, 每页条数, 姓名/电话/证件号关键字, 公司 id, 项目 id */
    JsonObject oppListBySearch(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        String key = at(p, 3);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject k : b.customers(u)) {
            JsonObject pr = b.find("projects", "Projectid", s(k, "pid"));
            if ((at(p, 4).isEmpty() || at(p, 4).equals(s(pr, "ComID"))) && (at(p, 5).isEmpty() || at(p, 5).equals(s(k, "pid")))
                    && (s(k, "name").contains(key) || s(k, "phone").contains(key) || s(k, "CardID").contains(key))) {
                found.add(k);
            }
        }
        if (found.isEmpty()) {
            return new J().with("ret", "0").with("msg", "没有符合条件的客户").with("count", "0").o;
        }
        JsonArray items = new JsonArray();
        for (JsonObject k : page(found, at(p, 1), at(p, 2))) {
            JsonObject l = leadOf(s(k, "id"));
            JsonObject refer = l == null ? null : b.find("users", "id", s(l, "refer"));
            JsonObject sale = b.find("users", "id", s(k, "owner"));
            items.add(new J().with("ID", s(k, "id")).with("PICOID", s(k, "id")).with("PICID", s(k, "id"))
                    .with("CstName", s(k, "name")).with("mobile", s(k, "phone")).with("gender", genderName(s(k, "gender")))
                    .with("ProName", s(b.find("projects", "Projectid", s(k, "pid")), "Projectname"))
                    .with("ReferName", l == null ? "" : s(l, "ReferName"))
                    .with("ReferUnitName", refer == null ? "" : s(job(refer), "UnitName"))
                    .with("SalerName", s(sale, "realName")).with("UnitName", s(b.find("teams", "TeamID", s(k, "team")), "TeamName"))
                    .with("status", s(k, "status")).with("CreateDt", s(k, "CreateDt")).with("isShowMobile", "1").o);
        }
        return withList(ok().with("count", String.valueOf(found.size())), items);
    }

    private static JsonObject withList(J r, JsonArray items) {
        r.o.add("Data", items);
        return r.o;
    }

    private JsonObject myCustomer(String cookie, String id) {
        for (JsonObject k : b.customers(b.user(cookie))) {
            if (s(k, "id").equals(id)) {
                return k;
            }
        }
        return null;
    }

    /** 验证来电号码：参数：用户 id, 客户 id, 电话 */
    JsonObject checkMobile(List<String> p, String cookie) {
        JsonObject k = myCustomer(cookie, at(p, 1));
        if (k == null) {
            return fail("客户不存在").o;
        }
        return s(k, "phone").equals(at(p, 2)) ? ret("1", "验证通过，该号码为客户本人电话")
                : ret("0", "验证失败，该号码不是客户登记的电话");
    }

    /** 经服务器发短信：参数：用户 id, 电话, 内容, 客户 id, 客户人 id */
    JsonObject sendSms(List<String> p, String cookie) {
        // No text message is sent here: after the phone number matches the customer's, the stub
        // only appends a row to "sms" and reports success, whereas the header describes these
        // messages as sent through the server.
        JsonObject k = myCustomer(cookie, at(p, 3));
        if (k == null || !s(k, "phone").equals(at(p, 1))) {
            return ret("0", "客户电话不正确");
        }
        table("sms");
        b.mData.getAsJsonArray("sms").add(new J().with("uid", s(b.user(cookie), "id")).with("cid", s(k, "id"))
                .with("mobile", at(p, 1)).with("content", at(p, 2)).with("time", now()).o);
        return ret("1", "短信发送成功");
    }

    /** 档案·基本信息：参数：用户 id, 客户 id */
    JsonObject oppBaseInfo(List<String> p, String cookie) {
        JsonObject k = myCustomer(cookie, at(p, 1));
        if (k == null) {
            return new J().with("ret", "0").with("msg", "客户不存在").o;
        }
        JsonObject l = leadOf(s(k, "id"));
        JsonObject pu = b.find("purchases", "PICOID", s(k, "id"));
        return data(new J().with("PICOID", s(k, "id")).with("ReferTime", l == null ? "" : s(l, "ReferTime"))
                .with("ConfirmName", realName(s(k, "owner"))).with("status", s(k, "status"))
                .with("JdDate", s(k, "FirstVisitTime")).with("LastVisitDate", s(k, "LastVisitDate"))
                .with("Roominfo", pu == null ? "" : s(pu, "ProFQ") + " " + s(pu, "RoomName")).o);
    }

    /** 档案·报备信息 */
    JsonObject oppClueInfo(List<String> p, String cookie) {
        JsonObject k = myCustomer(cookie, at(p, 1));
        JsonObject l = k == null ? null : leadOf(s(k, "id"));
        if (l == null) {
            return new J().with("ret", "0").with("msg", "暂无报备信息").o;
        }
        return data(new J().with("ID", s(l, "ID")).with("OrderName", s(l, "name")).with("OrderPhone", s(l, "phone"))
                .with("AccessType", s(l, "AccessType")).with("cardtype", cardName(s(l, "CardType"))).with("CardID", s(l, "CardID"))
                .with("Remark", s(l, "ReferName") + " " + s(l, "ReferTime")).o);
    }

    /** 档案·认购信息：客户的认购（购房信息）与证件 */
    JsonObject oppOrderInfo(List<String> p, String cookie) {
        JsonObject k = myCustomer(cookie, at(p, 1));
        JsonObject pu = k == null ? null : purchase(s(k, "id"));
        if (pu == null) {
            return new J().with("ret", "0").with("msg", "暂无认购信息").o;
        }
        return data(new J().with("orderMobile", s(pu.getAsJsonObject("contact"), "OrderTel")).with("gender", genderName(s(k, "gender")))
                .with("address", s(pu.getAsJsonObject("contact"), "OrderAddress")).with("cardtype", cardName(s(k, "CardType")))
                .with("idcard", s(k, "CardID")).with("aimprojectdesc", s(pu, "ProFQ")).o);
    }

    /** 档案·重新分配：改派记录，新的在前 */
    JsonObject oppAssignInfo(List<String> p, String cookie) {
        JsonObject k = myCustomer(cookie, at(p, 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : table("reassigns")) {
            if (k != null && s(h, "cid").equals(s(k, "id"))) {
                JsonObject l = leadOf(s(k, "id"));
                String refer = l == null ? "" : s(l, "ReferName");
                found.add(0, new J().with("name", s(k, "name")).with("OldSale", realName(s(h, "from")))
                        .with("NewSale", realName(s(h, "to"))).with("OldRefer", refer).with("NewRefer", refer)
                        .with("CDate", s(h, "time")).o);
            }
        }
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        return items.size() == 0 ? new J().with("ret", "0").with("msg", "暂无重新分配记录").o : list("Data", items);
    }

    /** 档案·最新联系方式 */
    JsonObject oppNewestInfo(List<String> p, String cookie) {
        JsonObject k = myCustomer(cookie, at(p, 1));
        JsonObject pu = k == null ? null : purchase(s(k, "id"));
        JsonObject c = pu == null ? null : pu.getAsJsonObject("contact");
        if (c == null) {
            return new J().with("ret", "0").with("msg", "暂无联系信息").o;
        }
        JsonArray items = new JsonArray();
        items.add(new J().with("PICID", s(k, "id")).with("Name", s(k, "name")).with("NewestMobile", s(c, "NewestMobile"))
                .with("NewestAddress", s(c, "NewestAddress")).with("ModifyUserName", realName(s(k, "owner")))
                .with("ModifyDate", s(pu, "OrderDt")).o);
        return list("Data", items);
    }

    /** 档案的其余各节：没有记录时如实回答 */
    JsonObject oppSection(List<String> p, String cookie) {
        return new J().with("ret", "0").with("msg", myCustomer(cookie, at(p, 1)) == null ? "客户不存在" : "暂无数据").o;
    }

    // ---------------------------------------------------------------- 过期客户重分配、账号处理

    /** 参数：客户 id, 通知类型, 用户 id, 通知 id */
    JsonObject expireCustomer(List<String> p, String cookie) {
        JsonObject k = b.find("customers", "id", at(p, 0));
        if (k == null || myNotice(s(b.user(cookie), "id"), at(p, 3)) == null) {
            return fail("客户信息不存在").o;
        }
        JsonObject l = leadOf(s(k, "id"));
        String oldSale = s(k, "lastOwner").isEmpty() ? s(k, "owner") : s(k, "lastOwner");
        JsonObject oldJob = job(b.find("users", "id", oldSale));
        String project = s(b.find("projects", "Projectid", s(k, "pid")), "Projectname");
        return data(new J().with("PICID", s(k, "id")).with("name", s(k, "name")).with("mobile", s(k, "phone"))
                .with("gender", genderName(s(k, "gender"))).with("UnitID", s(oldJob, "team"))
                .with("ShortName", s(b.find("teams", "TeamID", s(oldJob, "team")), "TeamName"))
                .with("EmployeeName", realName(oldSale)).with("saleid", oldSale)
                .with("FirstVisitTime", s(k, "FirstVisitTime")).with("ShortName1", project)
                .with("ReferName", l == null ? "" : s(l, "ReferName")).with("ReferTime", l == null ? "" : s(l, "ReferTime"))
                .with("NewOrgName", s(k, "lastOwner").isEmpty() ? "" : s(b.find("teams", "TeamID", s(k, "team")), "TeamName"))
                .with("NewSalesman", s(k, "lastOwner").isEmpty() ? "" : realName(s(k, "owner"))).o);
    }

    /** 参数：团队 id, 原业务员 id, 用户 id；团队（isSalesman 0）及其余成员 */
    JsonObject salesmanInfo(List<String> p, String cookie) {
        JsonObject t = b.find("teams", "TeamID", at(p, 0));
        if (t == null) {
            return fail("团队不存在").o;
        }
        String today = now().substring(0, 10);
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonObject h : table("reassigns")) {
            if (s(h, "team").equals(s(t, "TeamID")) && s(h, "time").startsWith(today)) {
                total++;
            }
        }
        items.add(new J().with("isSalesman", "0").with("OrgID", s(t, "TeamID")).with("OrgName", s(t, "TeamName"))
                .with("Total", String.valueOf(total)).o);
        int i = 0;
        for (JsonObject u : table("users")) {
            JsonObject j = job(u);
            if (s(j, "team").equals(s(t, "TeamID")) && !s(u, "id").equals(at(p, 1)) && !"1".equals(s(u, "IsLock"))) {
                items.add(new J().with("isSalesman", "1").with("UserID", s(u, "id"))
                        .with("EmployeeName", s(u, "realName")).with("JobName", s(j, "JobName")).with("Gender", s(u, "Gender"))
                        .with("OrgID", s(t, "TeamID")).with("OrgName", s(t, "TeamName")).with("ListIndex", String.valueOf(i++)).o);
            }
        }
        return list("Data", items);
    }

    private void reassign(JsonObject k, JsonObject to, String by) {
        k.addProperty("lastOwner", s(k, "owner"));
        k.addProperty("owner", s(to, "id"));
        k.addProperty("team", s(job(to), "team"));
        table("reassigns");
        b.mData.getAsJsonArray("reassigns").add(new J().with("cid", s(k, "id")).with("from", s(k, "lastOwner"))
                .with("to", s(to, "id")).with("team", s(job(to), "team")).with("by", by).with("time", now()).o);
    }

    /** 参数：客户人 id, 客户 id, 新业务员 id, 用户 id, 通知 id, 原业务员 id, 客户名, 原团队-业务员, 新团队-业务员 */
    JsonObject confirmB(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject n = myNotice(s(u, "id"), at(p, 4));
        JsonObject k = b.find("customers", "id", at(p, 1));
        JsonObject to = b.find("users", "id", at(p, 2));
        if (n == null || k == null || contains(n.getAsJsonArray("read"), s(u, "id"))) {
            return fail("该通知已处理").o;
        }
        if (to == null || !s(k, "owner").equals(at(p, 5)) || s(to, "id").equals(s(k, "owner"))) {
            return fail("请选择新的业务员").o;
        }
        reassign(k, to, s(u, "id"));
        markRead(n, s(u, "id"));
        notice("客户" + s(k, "name") + "已重新分配给您", "344", "3", s(k, "id"), s(u, "realName"), s(to, "id"));
        return ret("1", "分配成功");
    }

    /** 参数：方案 id；按新团队分组列出方案中的客户 */
    JsonObject autoDistrib(List<String> p, String cookie) {
        JsonObject d = b.find("autodists", "ID", at(p, 0));
        if (d == null || !"0".equals(s(d, "state"))) {
            return new J().with("ret", "0").with("msg", "该分配方案已处理").o;
        }
        JsonArray groups = new JsonArray();
        for (JsonObject it : objs(d.getAsJsonArray("items"))) {
            JsonObject k = b.find("customers", "id", s(it, "cid"));
            JsonObject to = b.find("users", "id", s(it, "to"));
            JsonObject t = b.find("teams", "TeamID", s(job(to), "team"));
            JsonObject g = null;
            for (JsonObject x : objs(groups)) {
                if (s(x, "ID").equals(s(t, "TeamID"))) {
                    g = x;
                }
            }
            if (g == null) {
                g = new J().with("ID", s(t, "TeamID")).with("Name", s(t, "TeamName")).o;
                g.add("UserList", new JsonArray());
                groups.add(g);
            }
            g.getAsJsonArray("UserList").add(new J().with("Name", s(k, "name")).with("Mobile", s(k, "phone"))
                    .with("Gender", genderName(s(k, "gender"))).with("FirstVisitTime", s(k, "FirstVisitTime"))
                    .with("OldSaleName", realName(s(k, "owner"))).with("NewTeamName", s(t, "TeamName"))
                    .with("NewSaleName", s(to, "realName")).o);
            g.addProperty("Total", String.valueOf(g.getAsJsonArray("UserList").size()));
        }
        return list("GroupList", groups);
    }

    /** 参数：通知 id, 用户 id, 方案 id；按方案改派 */
    JsonObject confirmA(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject n = myNotice(s(u, "id"), at(p, 0));
        JsonObject d = b.find("autodists", "ID", at(p, 2));
        if (n == null || d == null || !"0".equals(s(d, "state"))) {
            return fail("该分配方案已处理").o;
        }
        for (JsonObject it : objs(d.getAsJsonArray("items"))) {
            reassign(b.find("customers", "id", s(it, "cid")), b.find("users", "id", s(it, "to")), s(u, "id"));
        }
        d.addProperty("state", "1");
        markRead(n, s(u, "id"));
        return ret("1", "分配成功");
    }

    /** 参数：用户 id, 通知 id；放弃方案，客户不动 */
    JsonObject abandonA(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject n = myNotice(s(u, "id"), at(p, 1));
        JsonObject d = n == null ? null : b.find("autodists", "ID", s(n, "sourceid"));
        if (d == null || !"0".equals(s(d, "state"))) {
            return fail("该分配方案已处理").o;
        }
        d.addProperty("state", "2");
        markRead(n, s(u, "id"));
        return ret("1", "已放弃分配");
    }

    /** 账号处理：参数：0 忽略 / 1 禁用, 通知 id, 用户 id, 被处理的账号 id；禁用后该账号不能登录 */
    JsonObject accountControl(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject n = myNotice(s(u, "id"), at(p, 1));
        JsonObject target = b.find("users", "id", at(p, 3));
        if (n == null || target == null || !"222".equals(s(n, "noticetype"))) {
            return fail("该通知不存在").o;
        }
        markRead(n, s(u, "id"));
        if ("1".equals(at(p, 0))) {
            target.addProperty("IsLock", "1");
            b.mSessions.values().removeIf(id -> id.equals(s(target, "id")));
            return ret("1", "账号已禁用");
        }
        return ret("1", "已忽略");
    }

    // ---------------------------------------------------------------- 购房信息、关联客户、联系方式

    private JsonObject purchase(String picoid) {
        return b.find("purchases", "PICOID", picoid);
    }

    /** 参数：客户 id, 交易 id */
    JsonObject buyBaseInfo(List<String> p, String cookie) {
        JsonObject pu = purchase(at(p, 0));
        if (pu == null) {
            return fail("暂无认购信息").o;
        }
        JsonArray cst = new JsonArray();
        for (JsonObject l : objs(pu.getAsJsonArray("links"))) {
            cst.add(new J().with("PICID", s(l, "PICID")).with("PICOID", at(p, 0)).with("name", s(l, "name"))
                    .with("mobile", s(l, "mobile")).with("gender", s(l, "gender")).with("idcard", s(l, "idcard"))
                    .with("cardtype", s(l, "cardtype")).with("address", s(l, "address")).with("ISMANPIC", "0").o);
        }
        JsonObject item = new J().o;
        for (String f : new String[]{"PICOID", "MainName", "OrderName", "ProFQ", "BudNum", "RoomName", "HouseType", "Area",
                "PriceDj", "PriceZj", "PayformName"}) {
            item.addProperty(f, s(pu, f));
        }
        JsonObject r = data(item);
        r.add("cstlist", cst);
        return r;
    }

    /** 参数：客户 id, 0 全部 / 1 未付清, 交易 id */
    JsonObject houseDealInfo(List<String> p, String cookie) {
        JsonObject pu = purchase(at(p, 0));
        if (pu == null) {
            return fail("暂无缴款信息").o;
        }
        JsonArray pays = new JsonArray();
        for (JsonObject x : objs(pu.getAsJsonArray("pays"))) {
            if (!"1".equals(at(p, 1)) || num(s(x, "GetAmount")) < num(s(x, "YsAmount"))) {
                pays.add(x);
            }
        }
        JsonObject r = data(new J().with("PICOID", at(p, 0)).with("OrderDt", s(pu, "OrderDt"))
                .with("ContractDt", s(pu, "ContractDt")).o);
        r.add("PayList", pays);
        return r;
    }

    /** 参数：用户 id, 客户 id, 交易 id */
    JsonObject oppOverList(List<String> p, String cookie) {
        JsonObject pu = purchase(at(p, 1));
        return list("Data", pu == null ? new JsonArray() : pu.getAsJsonArray("overs"));
    }

    /** 参数：用户 id, 手机号；在所辖项目的客户中查 */
    JsonObject searchOppCustomer(List<String> p, String cookie) {
        List<String> pids = pids(job(b.user(cookie)));
        JsonArray items = new JsonArray();
        for (JsonObject k : table("customers")) {
            if (pids.contains(s(k, "pid")) && s(k, "phone").equals(at(p, 1))) {
                items.add(new J().with("PICID", s(k, "id")).with("name", s(k, "name"))
                        .with("gender", genderName(s(k, "gender"))).with("mobile", s(k, "phone"))
                        .with("idcard", s(k, "CardID")).with("cardtype", s(k, "CardType", "0"))
                        .with("address", s(k, "address")).with("projid", s(k, "pid")).with("saleid", s(k, "owner")).o);
            }
        }
        return list("Customer", items);
    }

    /** 参数：用户 id, 客户人 id（新客户为空）, 姓名, 电话, 性别, 证件号, 关系, 客户 id, 证件类型, 地址 */
    JsonObject newLink(List<String> p, String cookie) {
        JsonObject pu = purchase(at(p, 7));
        if (pu == null) {
            return fail("该客户没有认购信息").o;
        }
        if (at(p, 2).isEmpty() || at(p, 3).length() < 11) {
            return fail("请填写姓名与正确的手机号").o;
        }
        for (JsonObject l : objs(pu.getAsJsonArray("links"))) {
            if (s(l, "mobile").equals(at(p, 3))) {
                return fail("该客户已是关联客户").o;
            }
        }
        String id = at(p, 1).isEmpty() ? "C8" + (pu.getAsJsonArray("links").size() + 1) + "-" + at(p, 7) : at(p, 1);
        pu.getAsJsonArray("links").add(new J().with("PICID", id).with("name", at(p, 2)).with("mobile", at(p, 3))
                .with("gender", at(p, 4)).with("idcard", at(p, 5)).with("relation", at(p, 6)).with("cardtype", at(p, 8))
                .with("address", at(p, 9)).o);
        return ret("1", "添加成功");
    }

    /** 参数：用户 id, 客户 id, 交易 id */
    JsonObject contactInfo(List<String> p, String cookie) {
        JsonObject pu = purchase(at(p, 1));
        if (pu == null) {
            return new J().with("ret", "0").with("msg", "暂无联系信息").o;
        }
        JsonObject c = pu.getAsJsonObject("contact");
        J item = new J().with("CstName", s(pu, "MainName"));
        for (String f : new String[]{"NewestMobile", "NewestAddress", "OrderTel", "OrderAddress", "ContractTel", "ContractAddress"}) {
            item.with(f, s(c, f));
        }
        return data(item.o);
    }
}
