/*
 * 后台替身（stands in for the app's backend server）的一部分：只有那些没有入口的界面才发的 fucid
 * （市场监测与资讯、组织架构、工作监控、房源动态与房源列表、接待确认、排卡、签约信息更新、客户报备）。
 * 记录在 unreached.json（市场、监控计数、资讯），房间与楼栋用 houses.json，客户用 data.json 的 customers。
 * unreached.json 另有临湖苑（P91）的分接专员 shiyan 石岩（密码 a123456）及其客户：程浩、夏雯待接待确认，江月已签约。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.fail;
import static backend.BackendServer.job;
import static backend.BackendServer.num;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.pids;
import static backend.BackendServer.ret;
import static backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UnreachedFucids {

    private final BackendServer b;

    UnreachedFucids(BackendServer b) {
        this.b = b;
        b.onLogin("getMarketTimeDimension", this::marketPeriods);
        b.onLogin("getMarket_MetropolitanData", this::marketCities);
        b.onLogin("getMarket_RegionData", this::marketRegions);
        b.onLogin("getMarket_ProjectData", this::marketProjects);
        b.onLogin("getMarketContent", (p, c) -> first("marketNotes"));
        b.onLogin("getMarketMetropolitanInfo", (p, c) -> list("Data", where("marketCityInfo", "Id", at(p, 1))));
        b.onLogin("getMarketNewsType", (p, c) -> list("Data", table("marketNewsTypes")));
        b.onLogin("getMarketRegionList", this::marketRegionList);
        b.onLogin("getMarketNewsList", this::marketNews);
        b.onLogin("getMarketNewsContent", (p, c) -> list("Data", where("marketNews", "ID", at(p, 1))));
        b.onLogin("getQuesWebUrl", (p, c) -> ok().with("qvurl", b.mBase + "/web/question?picoid=" + at(p, 1))
                .with("qurl", b.mBase + "/web/questionfill?picoid=" + at(p, 1)).with("iskf", "1").o);
        b.onLogin("getDQRSaleClueList", this::toConfirm);
        b.onLogin("ConfirmSaleClue", this::confirm);
        b.onLogin("getNoOrderOppList", this::noOrder);
        b.onLogin("getBeforeOrderInfo", this::beforeOrder);
        b.onLogin("FindSubProjectByProjectCODE", (p, c) -> list("data", phases(at(p, 1), "ID", "ProjectNO", "ProjectNameSimple")));
        b.onLogin("getNewestInfo", this::newestInfo);
        b.onLogin("ModifyNewestInfo", this::modifyNewest);
        b.onLogin("NewSaleClue", this::newSaleClue);
        b.onLogin("getJTCompanylist", (p, c) -> named("Data", table("companies"), "ComID", "ComName"));
        b.onLogin("getProlistByCom", (p, c) -> named("data", where("projects", "ComID", at(p, 1)), "Projectid", "Projectname"));
        b.onLogin("getGroupInfo", this::groupInfo);
        b.onLogin("getWorkMonitor", this::workMonitor);
        b.onLogin("getWorkMonitorDetail_CH", (p, c) -> people(c, "CH"));
        b.onLogin("getWorkMonitorDetail_DLGS", (p, c) -> people(c, "DLGS"));
        b.onLogin("getWorkMonitorDetail_FJ", (p, c) -> people(c, "FJ"));
        b.onLogin("getWorkMonitorDetail_YQ", (p, c) -> people(c, "YQ"));
        b.onLogin("getAchievementPage", (p, c) -> ok().with("url", b.web("achievement", b.user(c))).o);
        b.onLogin("getSaleControlPage", (p, c) -> ok().with("url", b.web("salescontrol", b.user(c))).o);
        b.onLogin("getAllRoomUrl", (p, c) -> ok().with("url", b.web("roomstatus", b.user(c))).o);
        b.onLogin("getHouseSaleRoomList", this::saleRooms);
        b.onLogin("getSectiontByParentCode", (p, c) -> list("subproject", phases(at(p, 0), "Projguid", "Projcode", "Projname")));
        b.onLogin("getBuildingGroupInfo", this::buildingGroups);
        b.onLogin("getProductTypeShortNameByProjCode", this::productTypes);
        b.onLogin("getBuildingInfo2", this::buildings);
        b.onLogin("getRoomByBuildingUnitPriceArea2", this::unitRooms);
        b.onLogin("getRoomInfo", this::roomInfo);
        b.onLogin("getHxByProjcode", this::huxing);
        b.onLogin("getQuestionAnswer_15", this::channels);
        b.onLogin("GetEntitleProjectList", this::entitledProjects);
    }

    // ---------------------------------------------------------------- 市场监测

    /** 时间周期：Data 按年分组，DataDefault 为当前周期 */
    private JsonObject marketPeriods(List<String> p, String cookie) {
        Map<String, JsonArray> years = new LinkedHashMap<>();
        JsonArray now = new JsonArray();
        for (JsonObject t : table("marketPeriods")) {
            years.computeIfAbsent(s(t, "InYear"), k -> new JsonArray()).add(t);
            if ("1".equals(s(t, "IsNow"))) {
                now.add(t);
            }
        }
        JsonArray groups = new JsonArray();
        years.values().forEach(groups::add);
        BackendServer.J r = ok();
        r.o.add("Data", groups);
        r.o.add("DataDefault", now);
        return r.o;
    }

    /** 都市圈：各城市本周期的成交金额与均价，环比对上一周期，同比对上年同周期 */
    private JsonObject marketCities(List<String> p, String cookie) {
        JsonObject period = find("marketPeriods", "ID", at(p, 1));
        if (period == null) {
            return fail("请选择时间周期").o;
        }
        JsonArray list = new JsonArray();
        for (JsonObject city : table("marketCityInfo")) {
            double[] cur = sums(s(city, "Id"), period);
            double[] prev = sums(s(city, "Id"), shifted(period, 0, -1));
            double[] last = sums(s(city, "Id"), shifted(period, -1, 0));
            list.add(new BackendServer.J().with("ID", s(city, "Id")).with("Name", s(city, "Name"))
                    .with("SDateName", s(period, "Name")).with("CJJE", fmt(cur[0] / 10000))
                    .with("CJHB", rate(cur[0], prev[0])).with("CJTB", rate(cur[0], last[0]))
                    .with("SCJJ", fmt(avg(cur))).with("JJHB", rate(avg(cur), avg(prev))).with("JJTB", rate(avg(cur), avg(last))).o);
        }
        return list("Data", list);
    }

    /**
     * 城市下各区域，参数：用户 id, 城市 id, 周期 id；占比页（title_sjjc21）的 QN_CJJE 为成交套数，
     * QN_SCZB、SCZB 为套数、金额占全城本周期的百分比
     */
    private JsonObject marketRegions(List<String> p, String cookie) {
        JsonObject period = find("marketPeriods", "ID", at(p, 2));
        double ts = 0;
        for (JsonObject r : where("marketRegions", "city", at(p, 1))) {
            ts += period != null && s(r, "period").equals(s(period, "ID")) ? dbl(r, "CJTS") : 0;
        }
        double je = sums(at(p, 1), period)[0];
        JsonArray list = new JsonArray();
        for (JsonObject r : where("marketRegions", "city", at(p, 1))) {
            if (period == null || !s(r, "period").equals(s(period, "ID"))) {
                continue;
            }
            JsonObject prev = region(s(r, "ID"), shifted(period, 0, -1));
            JsonObject last = region(s(r, "ID"), shifted(period, -1, 0));
            BackendServer.J j = new BackendServer.J().with("ID", s(r, "ID")).with("Name", s(r, "Name")).with("level", "2");
            for (String k : Arrays.asList("CJTS", "CJMJ", "GYL")) {
                j.with(k, s(r, k)).with(k + "_HB", rate(dbl(r, k), dbl(prev, k))).with(k + "_TB", rate(dbl(r, k), dbl(last, k)));
            }
            double price = dbl(r, "CJJE") / Math.max(dbl(r, "CJMJ"), 1);
            j.with("QN_CJJE", s(r, "CJTS")).with("QN_SCZB", fmt(100 * dbl(r, "CJTS") / ts)).with("SCZB", fmt(100 * dbl(r, "CJJE") / je));
            j.with("CJJE", fmt(dbl(r, "CJJE") / 10000)).with("JJ", fmt(price))
                    .with("JJ_HB", rate(price, dbl(prev, "CJJE") / Math.max(dbl(prev, "CJMJ"), 1)))
                    .with("JJ_TB", rate(price, dbl(last, "CJJE") / Math.max(dbl(last, "CJMJ"), 1)))
                    .with("DQKC_MJ", s(r, "KCMJ")).with("ZQKC_MJ", s(r, "KCMJ"))
                    .with("DQKC_QHZQ", fmt(dbl(r, "KCMJ") / Math.max(dbl(r, "CJMJ"), 1)))
                    .with("ZQKC_QHZQ", fmt(dbl(r, "KCMJ") / Math.max(dbl(r, "CJMJ"), 1)));
            list.add(j.o);
        }
        return list("Data", list);
    }

    /** 区域下各项目的销售情况与销售政策，参数：用户 id, 区域 id, 周期 id */
    private JsonObject marketProjects(List<String> p, String cookie) {
        JsonArray sales = new JsonArray();
        JsonArray policies = new JsonArray();
        for (JsonObject pr : where("marketProjects", "region", at(p, 1))) {
            if (!s(pr, "period").equals(at(p, 2))) {
                continue;
            }
            sales.add(new BackendServer.J().with("ID", s(pr, "ID")).with("Name", s(pr, "Name")).with("RGTS", s(pr, "RGTS"))
                    .with("KSTS", s(pr, "KSTS")).with("QYJJ", s(pr, "QYJJ")).with("ZLZSCP", s(pr, "ZLZSCP"))
                    .with("JZBZ", s(pr, "JZBZ")).o);
            policies.add(new BackendServer.J().with("ID", s(pr, "ID")).with("Name", s(pr, "Name")).with("Policy", s(pr, "Policy")).o);
        }
        BackendServer.J r = ok();
        r.o.add("Data", sales);
        r.o.add("Data_zc", policies);
        return r.o;
    }

    private JsonObject marketRegionList(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (JsonObject city : table("marketCityInfo")) {
            JsonArray regions = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject r : where("marketRegions", "city", s(city, "Id"))) {
                if (seen.add(s(r, "ID"))) {
                    regions.add(new BackendServer.J().with("ID", s(r, "ID")).with("Name", s(r, "Name")).o);
                }
            }
            JsonObject m = new BackendServer.J().with("MID", s(city, "Id")).with("MName", s(city, "Name")).o;
            m.add("RList", regions);
            list.add(m);
        }
        return list("Data", list);
    }

    /** 资讯列表，参数：用户 id, 类型 id, 区域 id, 页码（从 1 起）；类型、区域为空时不筛选 */
    private JsonObject marketNews(List<String> p, String cookie) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : table("marketNews")) {
            if ((at(p, 1).isEmpty() || s(n, "type").equals(at(p, 1))) && (at(p, 2).isEmpty() || s(n, "region").equals(at(p, 2)))) {
                list.add(n);
            }
        }
        return list("Data", page(list, String.valueOf(Math.max(num(at(p, 3)) - 1, 0)), "10"));
    }

    // ---------------------------------------------------------------- 客户

    /** 待接待确认的报备：本岗位范围内 wait 为 JDQR 的客户 */
    private JsonObject toConfirm(List<String> p, String cookie) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : b.customers(b.user(cookie))) {
            if ("JDQR".equals(s(k, "wait"))) {
                list.add(new BackendServer.J().with("ID", s(k, "id")).with("OrderName", s(k, "name"))
                        .with("OrderPhone", s(k, "phone")).with("TjName", s(b.find("projects", "Projectid", s(k, "pid")), "Projectname"))
                        .with("CreatorName", s(b.find("users", "id", s(k, "owner")), "realName"))
                        .with("TjTime", s(k, "ReportDate")).with("CreateTime", s(k, "ReportDate")).with("CreateDate", "").o);
            }
        }
        return list("Data", page(list, String.valueOf(Math.max(num(at(p, 1)) - 1, 0)), "10"));
    }

    /** 确认接待，参数：用户 id, 以 | 分隔的客户 id */
    private JsonObject confirm(List<String> p, String cookie) {
        int n = 0;
        for (String id : at(p, 1).split("\\|")) {
            JsonObject k = b.find("customers", "id", id.trim());
            if (k != null && "JDQR".equals(s(k, "wait"))) {
                k.addProperty("wait", "SFXX");
                n++;
            }
        }
        return n == 0 ? fail("请选择客户").o : ret("1", "确认成功");
    }

    /** 未认购的客户（排卡用），参数：用户 id, 页码, 每页条数, 搜索内容 */
    private JsonObject noOrder(List<String> p, String cookie) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : b.customers(b.user(cookie))) {
            boolean match = at(p, 3).isEmpty() || s(k, "name").contains(at(p, 3)) || s(k, "phone").contains(at(p, 3));
            if (match && Arrays.asList("N1", "N2", "N3", "PK").contains(s(k, "stage"))) {
                list.add(new BackendServer.J().with("PICID", s(k, "id")).with("PICOID", s(k, "id")).with("name", s(k, "name"))
                        .with("mobile", s(k, "phone")).with("gender", s(k, "Gender", "1")).with("step", s(k, "stage"))
                        .with("status", s(k, "stage")).o);
            }
        }
        return list("Data", page(list, String.valueOf(Math.max(num(at(p, 1)) - 1, 0)), at(p, 2)));
    }

    /** 认购前信息，参数：机会 id */
    private JsonObject beforeOrder(List<String> p, String cookie) {
        JsonObject k = b.find("customers", "id", at(p, 0));
        if (k == null) {
            return fail("客户不存在").o;
        }
        JsonArray persons = new JsonArray();
        persons.add(new BackendServer.J().with("PICID", s(k, "id")).with("PICOID", s(k, "id")).with("name", s(k, "name"))
                .with("mobile", s(k, "phone")).with("OrderMobile", s(k, "phone")).with("gender", s(k, "Gender", "1"))
                .with("cardtype", s(k, "CardType", "身份证")).with("idcard", s(k, "IDCard")).with("address", s(k, "Address"))
                .with("ISMANPIC", "1").o);
        JsonArray info = new JsonArray();
        info.add(new BackendServer.J().with("projectid", s(k, "pid")).with("picid", s(k, "id")).with("picoid", s(k, "id"))
                .with("name", s(k, "name")).with("mobile", s(k, "phone")).with("OrderMobile", s(k, "phone"))
                .with("gender", s(k, "Gender", "1")).with("cardtype", s(k, "CardType", "身份证")).with("idcard", s(k, "IDCard"))
                .with("address", s(k, "Address")).with("aimprojectdesc", s(b.find("projects", "Projectid", s(k, "pid")), "Projectname"))
                .with("aimstages", "").with("StagesName", "").with("IsCopy", "0").o);
        BackendServer.J r = ok();
        r.o.add("Data_list", persons);
        r.o.add("Data_info", info);
        return r.o;
    }

    /** 签约客户的最新联系信息，参数：用户 id, 机会 id */
    private JsonObject newestInfo(List<String> p, String cookie) {
        JsonObject k = b.find("customers", "id", at(p, 1));
        if (k == null) {
            return fail("客户不存在").o;
        }
        JsonObject item = new BackendServer.J().with("PICID", s(k, "id")).with("Name", s(k, "name"))
                .with("NewestMobile", s(k, "NewestMobile", s(k, "phone"))).with("NewestAddress", s(k, "NewestAddress", s(k, "Address")))
                .with("IsTrue", "1").o;
        item.add("LogsList", k.has("NewestLogs") ? k.get("NewestLogs") : new JsonArray());
        JsonArray list = new JsonArray();
        list.add(item);
        return list("DataLog", list);
    }

    /** 修改最新联系信息，参数：用户 id, 机会 id, 客户 id, 电话, 地址（编码两次，原样存取）；修改记入日志，新的在前 */
    private JsonObject modifyNewest(List<String> p, String cookie) {
        JsonObject k = b.find("customers", "id", at(p, 2));
        if (k == null) {
            return fail("客户不存在").o;
        }
        k.addProperty("NewestMobile", at(p, 3));
        k.addProperty("NewestAddress", at(p, 4));
        JsonArray logs = new JsonArray();
        logs.add(new BackendServer.J().with("PICID", s(k, "id")).with("ModifyUserName", s(b.user(cookie), "realName"))
                .with("ModifyDate", BackendServer.now()).with("ModifyMobile", at(p, 3)).with("ModifyAddress", at(p, 4)).o);
        if (k.has("NewestLogs")) {
            logs.addAll(k.getAsJsonArray("NewestLogs"));
        }
        k.add("NewestLogs", logs);
        return ret("1", "修改成功");
    }

    /** 客户报备，参数：用户 id, 姓名, 电话, 渠道, 证件号, 备注, 意向项目 id, 证件类型, 是否显示电话；记为未分配的报备线索 */
    private JsonObject newSaleClue(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        if (!pids(job(u)).contains(at(p, 6))) {
            return fail("请选择意向项目").o;
        }
        JsonArray leads = b.mData.getAsJsonArray("leads");
        leads.add(new BackendServer.J().with("ID", "LB" + (leads.size() + 1)).with("cid", "").with("name", at(p, 1))
                .with("phone", at(p, 2)).with("pid", at(p, 6)).with("refer", s(u, "id")).with("ReferName", s(u, "realName"))
                .with("ReferTime", BackendServer.now()).with("AccessType", at(p, 3)).with("CardID", at(p, 4))
                .with("remark", at(p, 5)).with("CardType", at(p, 7)).with("IsShowMobile", at(p, 8))
                .with("fp", "1").with("sale", "").with("state", "已报备").with("IsShowDC", "0").o);
        return ret("1", "报备成功");
    }

    /** 客户来源的选项 */
    private JsonObject channels(List<String> p, String cookie) {
        JsonObject q = new BackendServer.J().with("type", "单选").o;
        JsonArray answers = new JsonArray();
        for (JsonObject a : table("channels")) {
            answers.add(a);
        }
        q.add("DefaultAnswerList", answers);
        JsonArray list = new JsonArray();
        list.add(q);
        return list("Q015", list);
    }

    /** 本岗位可报备的项目 */
    private JsonObject entitledProjects(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        List<String> mine = pids(job(b.user(cookie)));
        for (String pid : mine) {
            list.add(new BackendServer.J().with("ID", pid).with("ProjectName", s(b.find("projects", "Projectid", pid), "Projectname"))
                    .with("IsDefaultJob", pid.equals(mine.get(0)) ? "1" : "0").o);
        }
        return list("ProjectList", list);
    }

    // ---------------------------------------------------------------- 组织与监控

    /** 项目的岗位（含人员）与团队（含成员），参数：用户 id, 项目 id, 时间 */
    private JsonObject groupInfo(List<String> p, String cookie) {
        String pid = at(p, 1).isEmpty() ? pids(job(b.user(cookie))).get(0) : at(p, 1);
        Map<String, JsonArray> jobs = new LinkedHashMap<>();
        for (JsonObject u : table("users")) {
            for (JsonObject j : objs(u.getAsJsonArray("jobs"))) {
                if (pids(j).contains(pid) && s(j, "team").isEmpty()) {
                    jobs.computeIfAbsent(s(j, "JobName"), k -> new JsonArray()).add(person(u));
                }
            }
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : jobs.entrySet()) {
            JsonObject g = new BackendServer.J().with("JobID", e.getKey()).with("JobName", e.getKey()).with("tag", "1").o;
            g.add("UserList", e.getValue());
            g.add("GroupList", new JsonArray());
            groups.add(g);
        }
        JsonArray teams = new JsonArray();
        for (JsonObject t : where("teams", "pid", pid)) {
            JsonArray members = new JsonArray();
            for (JsonObject u : table("users")) {
                if (s(job(u), "team").equals(s(t, "TeamID"))) {
                    members.add(person(u));
                }
            }
            JsonObject team = new BackendServer.J().with("CID", s(t, "TeamID")).with("CName", s(t, "TeamName")).with("tag", "2")
                    .with("Num", String.valueOf(members.size())).o;
            team.add("UserList", members);
            team.add("TeamList", new JsonArray());
            teams.add(team);
        }
        JsonObject r = ok().o;
        r.addProperty("res", 1);
        r.add("GList", groups);
        r.add("TList", teams);
        return r;
    }

    private static JsonObject person(JsonObject u) {
        return new BackendServer.J().with("UID", s(u, "id")).with("UName", s(u, "realName")).with("gender", s(u, "Gender"))
                .with("Mobile", s(u, "phone")).o;
    }

    /** 工作监控：本岗位各项目的计数相加 */
    private JsonObject workMonitor(List<String> p, String cookie) {
        List<String> mine = pids(job(b.user(cookie)));
        BackendServer.J item = new BackendServer.J();
        for (String k : Arrays.asList("KHXXYDL", "CHYDL", "SFKHFPL", "FJKHL", "KHGJL", "PSL", "DLGSKHL", "QYYQL", "AJYQL", "FKYQL")) {
            int sum = 0;
            for (JsonObject m : table("monitor")) {
                sum += mine.contains(s(m, "pid")) ? num(s(m, k)) : 0;
            }
            item.with(k, String.valueOf(sum));
        }
        JsonArray list = new JsonArray();
        list.add(item.o);
        JsonObject r = ok().with("startDt", "2024-06-01").with("endDt", "2024-06-30").with("isClick", "1").o;
        r.add("Data", list);
        return r;
    }

    /** 各监控明细：本岗位各项目中该类的人员或代理公司 */
    private JsonObject people(String cookie, String kind) {
        List<String> mine = pids(job(b.user(cookie)));
        JsonArray list = new JsonArray();
        for (JsonObject m : where("monitorPeople", "kind", kind)) {
            if (mine.contains(s(m, "pid"))) {
                list.add(m);
            }
        }
        return list("Data", list);
    }

    // ---------------------------------------------------------------- 房源

    /** 房源动态，参数：用户 id, 公司, 项目, 分期, 销售状态, 楼栋名, 页码, 每页条数 */
    private JsonObject saleRooms(List<String> p, String cookie) {
        List<String> mine = pids(job(b.user(cookie)));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : table("rooms")) {
            JsonObject bld = b.find("buildings", "BldID", s(r, "bld"));
            JsonObject pr = b.find("projects", "Projectid", s(r, "pid"));
            if (!mine.contains(s(r, "pid")) || !matches(at(p, 1), s(pr, "ComID")) || !matches(at(p, 2), s(r, "pid"))
                    || !matches(at(p, 3), s(r, "phase")) || !matches(at(p, 4), s(r, "Status"))
                    || !matches(at(p, 5), s(bld, "BldName"))) {
                continue;
            }
            list.add(new BackendServer.J().with("RoomGUID", s(r, "RoomGUID")).with("room", s(r, "Room"))
                    .with("Status", s(r, "Status")).with("BldGUID", s(r, "bld")).with("BldName", s(bld, "BldName"))
                    .with("ProjGUID", s(r, "pid")).with("ProName", s(pr, "Projectname")).o);
        }
        return list("Data", page(list, String.valueOf(Math.max(num(at(p, 6)) - 1, 0)), at(p, 7)));
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || "0".equals(wanted) || "-1".equals(wanted) || wanted.equals(value);
    }

    /** 项目（按项目编码）的分期 */
    private JsonArray phases(String code, String id, String codeKey, String name) {
        JsonObject pr = project(code);
        JsonArray list = new JsonArray();
        for (JsonObject ph : where("phases", "pid", s(pr, "Projectid"))) {
            list.add(new BackendServer.J().with(id, s(ph, "PhaseID")).with(codeKey, s(pr, "Projcode"))
                    .with(name, s(pr, "Projectname") + s(ph, "Name")).o);
        }
        return list;
    }

    /** 按项目编码或项目 id 找项目 */
    private JsonObject project(String code) {
        JsonObject pr = b.find("projects", "Projcode", code);
        return pr != null ? pr : b.find("projects", "Projectid", code);
    }

    private JsonObject buildingGroups(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (JsonObject bld : where("buildings", "pid", s(project(at(p, 0)), "Projectid"))) {
            list.add(new BackendServer.J().with("bdcode", s(bld, "BldID")).with("BldName", s(bld, "BldName")).o);
        }
        return list("data", list);
    }

    private JsonObject productTypes(List<String> p, String cookie) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject r : where("rooms", "pid", s(project(at(p, 0)), "Projectid"))) {
            types.add(s(b.find("productTypes", "ID", s(r, "ProductType")), "Name"));
        }
        JsonArray list = new JsonArray();
        for (String t : types) {
            list.add(new BackendServer.J().with("productname", t).o);
        }
        return list("data", list);
    }

    /** 楼栋，参数：项目编码, 业态, 楼栋组, 户型, 面积, 价格, 状态, 项目 id；只列有符合条件房间的楼栋 */
    private JsonObject buildings(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (JsonObject bld : where("buildings", "pid", s(project(at(p, 0)), "Projectid"))) {
            if (!"-1".equals(at(p, 2)) && !at(p, 2).isEmpty() && !at(p, 2).equals(s(bld, "BldID"))) {
                continue;
            }
            boolean any = false;
            for (JsonObject r : where("rooms", "bld", s(bld, "BldID"))) {
                any |= (at(p, 3).isEmpty() || at(p, 3).contains(s(r, "HuXing")))
                        && (matches(at(p, 6), s(r, "Status")));
            }
            if (any) {
                list.add(new BackendServer.J().with("Projguid", s(bld, "pid")).with("Bldguid", s(bld, "BldID"))
                        .with("Bldname", s(bld, "BldName")).o);
            }
        }
        return list("data", list);
    }

    /** 楼栋的房间按单元分组，参数：楼栋 id, 单元, 价格, 面积, 状态, 户型 */
    private JsonObject unitRooms(List<String> p, String cookie) {
        Map<String, JsonArray> units = new LinkedHashMap<>();
        for (JsonObject r : where("rooms", "bld", at(p, 0))) {
            if (matches(at(p, 1), s(r, "Unit")) && matches(at(p, 4), s(r, "Status"))
                    && (at(p, 5).isEmpty() || at(p, 5).contains(s(r, "HuXing")))) {
                units.computeIfAbsent(s(r, "Unit"), k -> new JsonArray()).add(new BackendServer.J()
                        .with("roomguid", s(r, "RoomGUID")).with("room", s(r, "Room"))
                        .with("Status", s(r, "Status")).with("showprice", s(r, "Price")).o);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : units.entrySet()) {
            JsonObject u = new BackendServer.J().with("unit", e.getKey()).o;
            u.add("rooms", e.getValue());
            list.add(u);
        }
        return list("data", list);
    }

    private JsonObject roomInfo(List<String> p, String cookie) {
        JsonObject r = b.find("rooms", "RoomGUID", at(p, 0));
        if (r == null) {
            return fail("房间不存在").o;
        }
        JsonArray list = new JsonArray();
        list.add(new BackendServer.J().with("Roomguid", s(r, "RoomGUID")).with("projname", s(b.find("projects", "Projectid", s(r, "pid")), "Projectname"))
                .with("Bldname", s(b.find("buildings", "BldID", s(r, "bld")), "BldName")).with("West", s(r, "West"))
                .with("Price", s(r, "Price")).with("Total", s(r, "Total")).with("BldArea", s(r, "BldArea"))
                .with("huxing", s(r, "HuXing")).o);
        return list("data", list);
    }

    /** 项目的户型，参数：用户 id, 项目编码, 户型名（空为全部） */
    private JsonObject huxing(List<String> p, String cookie) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject r : where("rooms", "pid", s(project(at(p, 1)), "Projectid"))) {
            if (at(p, 2).isEmpty() || s(r, "HuXing").contains(at(p, 2))) {
                names.add(s(r, "HuXing"));
            }
        }
        JsonArray list = new JsonArray();
        for (String n : names) {
            list.add(new BackendServer.J().with("HuXing", n).o);
        }
        return list("HuXing", list);
    }

    // ---------------------------------------------------------------- 小工具

    private List<JsonObject> table(String name) {
        return b.mData.has(name) ? objs(b.mData.getAsJsonArray(name)) : new ArrayList<JsonObject>();
    }

    private List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : table(name)) {
            if (s(o, field).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject find(String name, String field, String value) {
        List<JsonObject> list = where(name, field, value);
        return list.isEmpty() ? null : list.get(0);
    }

    private JsonObject first(String name) {
        List<JsonObject> list = table(name);
        if (list.isEmpty()) {
            return fail("暂无数据").o;
        }
        JsonObject r = ok().o;
        list.get(0).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    private static JsonObject list(String key, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return list(key, a);
    }

    private static JsonObject list(String key, JsonArray items) {
        BackendServer.J r = ok();
        r.o.add(key, items);
        return r.o;
    }

    private static JsonObject named(String key, List<JsonObject> items, String id, String name) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(new BackendServer.J().with("ID", s(o, id)).with("Name", s(o, name)).o);
        }
        return list(key, a);
    }

    /** 同一周期层级中前移若干年、若干个周期的周期 */
    private JsonObject shifted(JsonObject period, int years, int steps) {
        if (period == null) {
            return null;
        }
        for (JsonObject t : table("marketPeriods")) {
            if (s(t, "Level").equals(s(period, "Level")) && num(s(t, "InYear")) == num(s(period, "InYear")) + years
                    && num(s(t, "Sort")) == num(s(period, "Sort")) + steps) {
                return t;
            }
        }
        return null;
    }

    private JsonObject region(String id, JsonObject period) {
        for (JsonObject r : where("marketRegions", "ID", id)) {
            if (period != null && s(r, "period").equals(s(period, "ID"))) {
                return r;
            }
        }
        return null;
    }

    /** 城市某周期的 {成交金额, 成交面积} */
    private double[] sums(String city, JsonObject period) {
        double[] sum = new double[2];
        for (JsonObject r : where("marketRegions", "city", city)) {
            if (period != null && s(r, "period").equals(s(period, "ID"))) {
                sum[0] += dbl(r, "CJJE");
                sum[1] += dbl(r, "CJMJ");
            }
        }
        return sum;
    }

    private static double avg(double[] sum) {
        return sum[1] == 0 ? 0 : sum[0] / sum[1];
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return o == null ? 0 : Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 增减百分比（界面自带 %），基数为 0 时为界面的无值记号 "-" */
    private static String rate(double cur, double base) {
        return base == 0 ? "-" : fmt(100 * (cur - base) / base);
    }

    private static String fmt(double d) {
        return String.format("%.2f", d);
    }
}
