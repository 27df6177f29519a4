/*
 * 后台替身（stands in for the app's backend server）的一部分：营销经理的业务管理的 fucid。
 * 记录在 business.json，与 data.json 合并：
 *   bookingActivities 排卡活动（截止日 end 未过为进行中）、bookings 排卡卡片（状态 预约/激活/退卡/转卡/成交）；
 *   orders 认购单（客户 cst 指 customers 表，延期情况 delay、关闭 close 退房/弃房、审核 audit、开盘活动 aid、
 *   签约截止 signEnd、跟进记录 gj）；activities 追加开盘活动（推盘套数 launch、开盘日 date、签到票 tickets，
 *   票上有报备团队 team 与接待团队 jdteam）。日期按 anchor（2026-12-17）与今天之差平移；新增、清退的默认期间是本年 1 月 1 日至今。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.fail;
import static backend.BackendServer.num;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.pids;
import static backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BusinessFucids {

    private final BackendServer b;

    BusinessFucids(BackendServer b) {
        this.b = b;
        b.onLogin("getBookingInfo", this::bookingInfo);
        b.onLogin("getBuBookingCount", this::buBookingCount);
        b.onLogin("getProBookingInfo", this::proBookingInfo);
        b.onLogin("getTeamBookingCount", this::teamBookingCount);
        b.onLogin("getCusBookingCount", this::cusBookingCount);
        b.onLogin("getStatusSelectList", (p, c) -> list(names("预约", "激活", "退卡", "转卡", "成交")));
        b.onLogin("getOrderDelay", this::orderDelay);
        b.onLogin("getOrderADD", this::orderAdd);
        b.onLogin("getOrderClear", this::orderClear);
        b.onLogin("getMultiSelectList", this::multiSelectList);
        b.onLogin("getCstOppRoomInfoByPR", this::cstOppRoomInfo);
        b.onLogin("getCstOppInfoByPICOID", this::cstOppInfo);
        b.onLogin("getCompanyProjectListByUID", b::companyProjects);
        b.onLogin("getPKActivityList", this::pkActivityList);
        b.onLogin("getKaiPanAbstract", this::kaiPanAbstract);
        b.onLogin("getCstomerActiveList", this::cstomerActiveList);
        b.onLogin("getOMActivityListByUID", this::omActivityList);
        b.onLogin("getOrderManageList", this::orderManageList);
        b.onLogin("AddOrderManageGj", this::addOrderManageGj);
    }

    // ---------------------------------------------------------------- 排卡

    /** 集团级：本岗位所辖各公司的进行中排卡活动数与卡数 */
    JsonObject bookingInfo(List<String> p, String cookie) {
        List<String> pids = pids(BackendServer.job(b.user(cookie)));
        JsonArray list = new JsonArray();
        for (JsonObject com : objs(b.mData.getAsJsonArray("companies"))) {
            List<String> in = new ArrayList<>();
            for (JsonObject pr : objs(b.mData.getAsJsonArray("projects"))) {
                if (s(pr, "ComID").equals(s(com, "ComID")) && pids.contains(s(pr, "Projectid"))) {
                    in.add(s(pr, "Projectid"));
                }
            }
            if (!in.isEmpty()) {
                list.add(bookingCounts(in).with("BUGUID", s(com, "ComID")).with("BuName", s(com, "ComName")).o);
            }
        }
        return list(list);
    }

    /** 公司级，参数：用户 id, 公司 id */
    JsonObject buBookingCount(List<String> p, String cookie) {
        List<String> pids = pids(BackendServer.job(b.user(cookie)));
        JsonArray list = new JsonArray();
        for (JsonObject pr : objs(b.mData.getAsJsonArray("projects"))) {
            if (s(pr, "ComID").equals(at(p, 1)) && pids.contains(s(pr, "Projectid"))) {
                list.add(bookingCounts(Arrays.asList(s(pr, "Projectid")))
                        .with("PID", s(pr, "Projectid")).with("ProjectName", s(pr, "Projectname")).o);
            }
        }
        return list.size() == 0 ? fail("无权查看该公司").o : list(list);
    }

    /** 这些项目里进行中的排卡活动数与其卡数 */
    private BackendServer.J bookingCounts(List<String> pids) {
        int events = 0;
        int cards = 0;
        for (JsonObject a : objs(b.mData.getAsJsonArray("bookingActivities"))) {
            if (pids.contains(s(a, "pid")) && ongoing(a)) {
                events++;
                cards += cards(s(a, "ActiveGUID"), null).size();
            }
        }
        return new BackendServer.J().with("BookingEvent", String.valueOf(events)).with("BookingCount", String.valueOf(cards))
                .with("isShow", events > 0 ? "1" : "0");
    }

    /** 项目级，参数：用户 id, 项目 id；Data1 进行中、Data2 已截止的排卡活动 */
    JsonObject proBookingInfo(List<String> p, String cookie) {
        if (!pids(BackendServer.job(b.user(cookie))).contains(at(p, 1))) {
            return fail("无权查看该项目").o;
        }
        JsonArray going = new JsonArray();
        JsonArray ended = new JsonArray();
        for (JsonObject a : objs(b.mData.getAsJsonArray("bookingActivities"))) {
            if (!s(a, "pid").equals(at(p, 1))) {
                continue;
            }
            long days = LocalDate.parse(s(a, "begin")).until(LocalDate.parse(s(a, "end")), ChronoUnit.DAYS);
            (ongoing(a) ? going : ended).add(new BackendServer.J().with("ActiveGUID", s(a, "ActiveGUID"))
                    .with("ActiveName", s(a, "ActiveName")).with("ActiveType", s(a, "ActiveType"))
                    .with("BookingCount", String.valueOf(cards(s(a, "ActiveGUID"), null).size()))
                    .with("BookingCondition", s(a, "BookingCondition")).with("WaitDays", String.valueOf(days)).o);
        }
        BackendServer.J r = ok().with("ProjectName", s(b.find("projects", "Projectid", at(p, 1)), "Projectname"));
        r.o.add("Data1", going);
        r.o.add("Data2", ended);
        return r.o;
    }

    /** 参数：用户 id, 排卡活动 id, 项目 id；该项目各团队的卡数 */
    JsonObject teamBookingCount(List<String> p, String cookie) {
        JsonObject a = b.find("bookingActivities", "ActiveGUID", at(p, 1));
        if (a == null || !pids(BackendServer.job(b.user(cookie))).contains(s(a, "pid"))) {
            return fail("排卡活动不存在").o;
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : objs(b.mData.getAsJsonArray("teams"))) {
            if (!s(t, "pid").equals(s(a, "pid"))) {
                continue;
            }
            int active = 0;
            int back = 0;
            int deal = 0;
            List<JsonObject> cards = cards(s(a, "ActiveGUID"), s(t, "TeamID"));
            for (JsonObject k : cards) {
                String st = s(k, "BookingStatus");
                active += "激活".equals(st) ? 1 : 0;
                back += "退卡".equals(st) || "转卡".equals(st) ? 1 : 0;
                deal += "成交".equals(st) ? 1 : 0;
            }
            list.add(new BackendServer.J().with("AID", s(t, "TeamID")).with("AName", s(t, "TeamName"))
                    .with("BookingCount", String.valueOf(cards.size())).with("ActivateCount", String.valueOf(active))
                    .with("CancelCount", String.valueOf(back)).with("ChangeSignCount", String.valueOf(deal))
                    .with("isShow", cards.isEmpty() ? "0" : "1").o);
        }
        return list(list);
    }

    /**
     * 排卡客户，参数：用户 id, 团队 id, 搜索（姓名、身份证号、电话、卡号）, 状态以 | 连接, 页码（从 0 起）, 每页条数,
     * 项目 id, 排卡活动 id, 排序（ActiveNum 卡号升序 / ApproveTime 审核时间新的在前）
     */
    JsonObject cusBookingCount(List<String> p, String cookie) {
        JsonObject a = b.find("bookingActivities", "ActiveGUID", at(p, 7));
        if (a == null || !pids(BackendServer.job(b.user(cookie))).contains(s(a, "pid"))) {
            return fail("排卡活动不存在").o;
        }
        List<String> states = at(p, 3).isEmpty() ? null : Arrays.asList(at(p, 3).split("\\|"));
        String key = at(p, 2);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject k : cards(s(a, "ActiveGUID"), at(p, 1))) {
            if ((states == null || states.contains(s(k, "BookingStatus"))) && (key.isEmpty() || s(k, "CstName").contains(key)
                    || s(k, "CardID").contains(key) || s(k, "Mobile").contains(key) || s(k, "ActiveNum").contains(key))) {
                hits.add(k);
            }
        }
        if ("ActiveNum".equals(at(p, 8))) {
            hits.sort(Comparator.comparing(k -> s(k, "ActiveNum")));
        } else {
            hits.sort((x, y) -> s(y, "ApproveTime").compareTo(s(x, "ApproveTime")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject k : BackendServer.page(hits, at(p, 4), at(p, 5))) {
            list.add(new BackendServer.J().with("ActiveNum", s(k, "ActiveNum")).with("CstName", s(k, "CstName"))
                    .with("ApproveTime", s(k, "ApproveTime")).with("SalesManName", s(k, "SalesManName"))
                    .with("BookingStatus", s(k, "BookingStatus")).o);
        }
        BackendServer.J r = ok().with("msg", list.size() == 0 ? "暂无排卡客户" : "成功")
                .with("TitleName", s(a, "ActiveName") + " · " + s(b.find("teams", "TeamID", at(p, 1)), "TeamName"));
        r.o.add("Data", list);
        return r.o;
    }

    /** 排卡活动的卡片，团队为 null 时不分团队 */
    private List<JsonObject> cards(String aid, String team) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : objs(b.mData.getAsJsonArray("bookings"))) {
            if (s(k, "aid").equals(aid) && (team == null || s(k, "team").equals(team))) {
                list.add(k);
            }
        }
        return list;
    }

    private static boolean ongoing(JsonObject bookingActivity) {
        return !LocalDate.parse(s(bookingActivity, "end")).isBefore(LocalDate.now());
    }

    // ---------------------------------------------------------------- 认购延期、新增、清退

    /**
     * 认购延期，汇总参数：用户 id, 层级（1 公司 / 2 项目 / 3 团队）, 组织 id；
     * 明细参数：用户 id, 4, 项目 id, 团队 id, 页码, 搜索（房号、客户姓名）, 延期情况以 | 连接。只计未关闭、未签约的认购
     */
    JsonObject orderDelay(List<String> p, String cookie) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject o : objs(b.mData.getAsJsonArray("orders"))) {
            if (s(o, "close").isEmpty() && !"1".equals(s(o, "signed"))) {
                open.add(o);
            }
        }
        if ("4".equals(at(p, 1))) {
            List<JsonObject> rows = detail(open, cookie, at(p, 2), at(p, 3), at(p, 5), at(p, 6), "delay");
            JsonArray list = new JsonArray();
            for (JsonObject o : BackendServer.page(rows, at(p, 4), "10")) {
                list.add(rowOf(o, rows.size()).with("ReasonSort", "未延期".equals(s(o, "delay")) ? "未延期" : s(o, "reason"))
                        .with("EndDate", s(o, "EndDate")).o);
            }
            return list(list, "暂无认购");
        }
        JsonArray list = new JsonArray();
        for (Org org : orgs(cookie, at(p, 1), at(p, 2))) {
            Map<String, Integer> n = new HashMap<>();
            for (JsonObject o : org.of(open)) {
                n.merge(s(o, "delay"), 1, Integer::sum);
            }
            int total = org.of(open).size();
            list.add(org.row("OrgID").with("Total", String.valueOf(total)).with("WYQ", BackendServer.count(n, "未延期"))
                    .with("XMYQ", BackendServer.count(n, "项目延期")).with("FGSYQ", BackendServer.count(n, "分公司延期"))
                    .with("JTYQ", BackendServer.count(n, "集团延期")).with("VIPYQ", BackendServer.count(n, "VIP延期"))
                    .with("isSay", total > 0 ? "1" : "0").o);
        }
        return list(list, "暂无数据");
    }

    /**
     * 认购新增（认购日期在所选期间），汇总参数：用户 id, 层级, 组织 id, 开始日期, 结束日期；
     * 明细参数再加 团队 id, 页码, 每页条数, 搜索, 认购类型（正常/补录/换房）以 | 连接
     */
    JsonObject orderAdd(List<String> p, String cookie) {
        List<JsonObject> inRange = inRange("QSDate", at(p, 3), at(p, 4));
        if ("4".equals(at(p, 1))) {
            List<JsonObject> rows = detail(inRange, cookie, at(p, 2), at(p, 5), at(p, 8), at(p, 9), "addType");
            JsonArray list = new JsonArray();
            for (JsonObject o : BackendServer.page(rows, at(p, 6), at(p, 7))) {
                list.add(rowOf(o, rows.size()).with("QSDate", s(o, "QSDate")).with("CloseReason", s(o, "addReason")).o);
            }
            return list(list, "暂无认购");
        }
        JsonArray list = new JsonArray();
        for (Org org : orgs(cookie, at(p, 1), at(p, 2))) {
            List<JsonObject> mine = org.of(inRange);
            Set<String> buyers = new HashSet<>();
            int other = 0;
            for (JsonObject o : mine) {
                buyers.add(s(o, "cst"));
                other += "正常".equals(s(o, "addType")) ? 0 : 1;
            }
            list.add(org.row("ID").with("TSRG", String.valueOf(mine.size())).with("JERG", sum(mine, "total"))
                    .with("OrderNum", String.valueOf(buyers.size())).with("QT", String.valueOf(other))
                    .with("isSay", mine.isEmpty() ? "0" : "1").o);
        }
        return list(list, "暂无数据");
    }

    /**
     * 认购清退（关闭日期在所选期间的退房、弃房），汇总参数：用户 id, 层级, 组织 id, 开始日期, 结束日期；
     * 明细参数：用户 id, 4, 项目 id, 开始日期, 结束日期, 团队 id, 页码, 清/退以 | 连接
     */
    JsonObject orderClear(List<String> p, String cookie) {
        List<JsonObject> closed = new ArrayList<>();
        for (JsonObject o : inRange("closeDate", at(p, 3), at(p, 4))) {
            if (!s(o, "close").isEmpty()) {
                closed.add(o);
            }
        }
        if ("4".equals(at(p, 1))) {
            List<JsonObject> rows = detail(closed, cookie, at(p, 2), at(p, 5), "", at(p, 7), "close");
            JsonArray list = new JsonArray();
            for (JsonObject o : BackendServer.page(rows, at(p, 6), "10")) {
                list.add(rowOf(o, rows.size()).with("CloseReason", s(o, "closeReason")).with("QSDate", s(o, "QSDate"))
                        .with("CloseDate", s(o, "closeDate")).o);
            }
            return list(list, "暂无清退");
        }
        JsonArray list = new JsonArray();
        int i = 0;
        for (Org org : orgs(cookie, at(p, 1), at(p, 2))) {
            List<JsonObject> back = new ArrayList<>();
            List<JsonObject> gaveUp = new ArrayList<>();
            for (JsonObject o : org.of(closed)) {
                ("退房".equals(s(o, "close")) ? back : gaveUp).add(o);
            }
            list.add(org.row("OrgID").with("ListIndex", String.valueOf(++i))
                    .with("TFTS", String.valueOf(back.size())).with("TFTotal", sum(back, "total"))
                    .with("QFTS", String.valueOf(gaveUp.size())).with("QFTotal", sum(gaveUp, "total"))
                    .with("isSay", back.isEmpty() && gaveUp.isEmpty() ? "0" : "1").o);
        }
        return list(list, "暂无数据");
    }

    /** 筛选项，参数：1 延期情况 / 2 认购类型 / 3 清退 */
    JsonObject multiSelectList(List<String> p, String cookie) {
        switch (at(p, 0)) {
            case "1":
                return list(names("未延期", "项目延期", "分公司延期", "集团延期", "VIP延期"));
            case "2":
                return list(names("正常", "补录", "换房"));
            case "3":
                return list(names("退房", "弃房"));
            default:
                return fail("未知的筛选类型").o;
        }
    }

    /** 认购的客户与房间，参数：用户 id, 客户机会 id, 房间 id */
    JsonObject cstOppRoomInfo(List<String> p, String cookie) {
        List<String> pids = pids(BackendServer.job(b.user(cookie)));
        for (JsonObject o : objs(b.mData.getAsJsonArray("orders"))) {
            if (s(o, "cst").equals(at(p, 1)) && s(o, "RoomGUID").equals(at(p, 2)) && pids.contains(s(o, "pid"))) {
                BackendServer.J r = ok();
                JsonArray opp = new JsonArray();
                opp.add(customerInfo(b.find("customers", "id", s(o, "cst"))).with("SalerName", s(o, "saler")).o);
                JsonArray room = new JsonArray();
                room.add(new BackendServer.J().with("ID", s(o, "RoomGUID")).with("Title", s(o, "Room")).o);
                r.o.add("Data_Opp", opp);
                r.o.add("Data_Room", room);
                return r.o;
            }
        }
        return fail("认购不存在").o;
    }

    /** 客户机会，参数：用户 id, 客户机会 id */
    JsonObject cstOppInfo(List<String> p, String cookie) {
        JsonObject k = b.find("customers", "id", at(p, 1));
        if (k == null || !pids(BackendServer.job(b.user(cookie))).contains(s(k, "pid"))) {
            return fail("客户不存在").o;
        }
        JsonArray list = new JsonArray();
        list.add(customerInfo(k).o);
        BackendServer.J r = ok().with("count", "1");
        r.o.add("Data", list);
        return r.o;
    }

    /** 报备人取自客户的报备线索；状态为记录的 status，没有时按阶段（RG 认购未签、QY 已签约，其余未认购）；建档时间、性别同客户查询 */
    private BackendServer.J customerInfo(JsonObject k) {
        JsonObject owner = b.find("users", "id", s(k, "owner"));
        JsonObject lead = b.find("leads", "cid", s(k, "id"));
        JsonObject refer = lead == null ? null : b.find("users", "id", s(lead, "refer"));
        String stage = s(k, "stage");
        return new BackendServer.J().with("PICOID", s(k, "id")).with("PICID", s(k, "id")).with("CstName", s(k, "name"))
                .with("mobile", s(k, "phone")).with("ProName", s(b.find("projects", "Projectid", s(k, "pid")), "Projectname"))
                .with("SalerName", s(owner, "realName")).with("UnitName", s(b.find("teams", "TeamID", s(k, "team")), "TeamName"))
                .with("ReferName", s(lead, "ReferName")).with("ReferUnitName", refer == null ? "" : s(BackendServer.job(refer), "UnitName"))
                .with("status", s(k, "status", "RG".equals(stage) ? "认购未签" : "QY".equals(stage) ? "已签约" : "未认购"))
                .with("CreateDt", s(k, "CreateDt")).with("gender", LeadFucids.genderName(s(k, "gender"))).with("isShowMobile", "1");
    }

    /** 明细：本岗位所辖项目 pid 下团队 team 的认购，按搜索与筛选（字段 field 的取值以 | 连接），认购日期新的在前 */
    private List<JsonObject> detail(List<JsonObject> orders, String cookie, String pid, String team, String key, String filter,
                                    String field) {
        List<JsonObject> rows = new ArrayList<>();
        if (!pids(BackendServer.job(b.user(cookie))).contains(pid)) {
            return rows;
        }
        List<String> values = filter.isEmpty() ? null : Arrays.asList(filter.split("\\|"));
        for (JsonObject o : orders) {
            if (s(o, "pid").equals(pid) && s(o, "team").equals(team) && (values == null || values.contains(s(o, field)))
                    && (key.isEmpty() || s(o, "Room").contains(key) || name(o).contains(key))) {
                rows.add(o);
            }
        }
        rows.sort((x, y) -> s(y, "QSDate").compareTo(s(x, "QSDate")));
        return rows;
    }

    private BackendServer.J rowOf(JsonObject o, int rows) {
        return new BackendServer.J().with("PICOID", s(o, "cst")).with("RoomGUID", s(o, "RoomGUID")).with("Room", s(o, "Room"))
                .with("CstAllName", name(o)).with("Rows", "10").with("pageCount", String.valueOf((rows + 9) / 10))
                .with("isSay", "1");
    }

    private String name(JsonObject order) {
        return s(b.find("customers", "id", s(order, "cst")), "name");
    }

    /** 日期字段在 [from, to] 内的认购；日期为空的不计 */
    private List<JsonObject> inRange(String field, String from, String to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objs(b.mData.getAsJsonArray("orders"))) {
            String d = s(o, field);
            if (!d.isEmpty() && (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) {
                list.add(o);
            }
        }
        return list;
    }

    /** 一个汇总行的组织：公司、项目或团队，及其所含项目、团队 */
    private final class Org {
        final String id;
        final String name;
        final List<String> pids;
        final String team;

        Org(String id, String name, List<String> pids, String team) {
            this.id = id;
            this.name = name;
            this.pids = pids;
            this.team = team;
        }

        List<JsonObject> of(List<JsonObject> orders) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders) {
                if (pids.contains(s(o, "pid")) && (team == null || team.equals(s(o, "team")))) {
                    list.add(o);
                }
            }
            return list;
        }

        BackendServer.J row(String idField) {
            return new BackendServer.J().with(idField, id).with("OrgName", name);
        }
    }

    /** 层级 1：本岗位所辖的公司；2：公司 org 下所辖的项目；3：项目 org 的团队 */
    private List<Org> orgs(String cookie, String level, String org) {
        List<String> pids = pids(BackendServer.job(b.user(cookie)));
        List<Org> list = new ArrayList<>();
        if ("3".equals(level)) {
            if (pids.contains(org)) {
                for (JsonObject t : objs(b.mData.getAsJsonArray("teams"))) {
                    if (s(t, "pid").equals(org)) {
                        list.add(new Org(s(t, "TeamID"), s(t, "TeamName"), Arrays.asList(org), s(t, "TeamID")));
                    }
                }
            }
            return list;
        }
        for (JsonObject com : objs(b.mData.getAsJsonArray("companies"))) {
            List<String> in = new ArrayList<>();
            for (JsonObject pr : objs(b.mData.getAsJsonArray("projects"))) {
                if (s(pr, "ComID").equals(s(com, "ComID")) && pids.contains(s(pr, "Projectid"))) {
                    in.add(s(pr, "Projectid"));
                    if ("2".equals(level) && s(com, "ComID").equals(org)) {
                        list.add(new Org(s(pr, "Projectid"), s(pr, "Projectname"), Arrays.asList(s(pr, "Projectid")), null));
                    }
                }
            }
            if ("1".equals(level) && !in.isEmpty()) {
                list.add(new Org(s(com, "ComID"), s(com, "ComName"), in, null));
            }
        }
        return list;
    }

    /** 金额（万元）之和 */
    private static String sum(List<JsonObject> orders, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            total = total.add(new BigDecimal(s(o, field, "0")));
        }
        return total.stripTrailingZeros().toPlainString();
    }

    // ---------------------------------------------------------------- 开盘管理

    /** 项目的开盘活动，参数：用户 id, 项目 id；开盘日新的在前 */
    JsonObject pkActivityList(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        if (pids(BackendServer.job(b.user(cookie))).contains(at(p, 1))) {
            List<JsonObject> acts = new ArrayList<>();
            for (JsonObject a : objs(b.mData.getAsJsonArray("activities"))) {
                if (s(a, "pid").equals(at(p, 1))) {
                    acts.add(a);
                }
            }
            acts.sort((x, y) -> s(y, "date").compareTo(s(x, "date")));
            for (JsonObject a : acts) {
                list.add(new BackendServer.J().with("ActivityId", s(a, "id")).with("ActivityName", s(a, "ActivityName")).o);
            }
        }
        return list(list, "该项目暂无开盘活动");
    }

    /** 开盘摘要，参数：用户 id, 活动 id；开盘日未到时 Status 为 0 */
    JsonObject kaiPanAbstract(List<String> p, String cookie) {
        JsonObject a = activity(cookie, at(p, 1));
        if (a == null) {
            return fail("开盘活动不存在").o;
        }
        BackendServer.J item = new BackendServer.J().with("ActivityId", s(a, "id"));
        if (!s(a, "date").isEmpty() && LocalDate.parse(s(a, "date")).isAfter(LocalDate.now())) {
            return BackendServer.data(item.with("Status", "0").o);
        }
        List<JsonObject> orders = orders(s(a, "id"));
        BigDecimal area = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        int ready = 0;
        for (JsonObject o : orders) {
            area = area.add(new BigDecimal(s(o, "area", "0")));
            total = total.add(new BigDecimal(s(o, "total", "0")));
            ready += "0".equals(s(o, "audit")) ? 1 : 0;
        }
        List<JsonObject> tickets = objs(a.getAsJsonArray("tickets"));
        int signed = 0;
        int bought = 0;
        for (JsonObject t : tickets) {
            if (!s(t, "SingInTime").isEmpty()) {
                signed++;
                JsonObject k = b.find("customers", "phone", s(t, "MobileTel"));
                for (JsonObject o : orders) {
                    bought += k != null && s(o, "cst").equals(s(k, "id")) ? 1 : 0;
                }
            }
        }
        int launch = num(s(a, "launch"));
        item.with("Status", "1").with("RecentlyLaunchedNums", String.valueOf(launch))
                .with("OrdetNums", String.valueOf(orders.size())).with("OrdetArea", area.stripTrailingZeros().toPlainString())
                .with("OrdetTotal", total.stripTrailingZeros().toPlainString())
                .with("OrdetAvgTotal", area.signum() == 0 ? "0"
                        : total.multiply(BigDecimal.valueOf(10000)).divide(area, 0, RoundingMode.HALF_UP).toPlainString())
                .with("OrderRate", rate(orders.size(), launch)).with("ReadyNums", String.valueOf(ready))
                .with("DueNums", String.valueOf(tickets.size())).with("BeenToNums", String.valueOf(signed))
                .with("NotNums", String.valueOf(tickets.size() - signed)).with("SingInRate", rate(signed, tickets.size()))
                .with("SingInOrderRate", rate(bought, signed));
        return BackendServer.data(item.o);
    }

    /**
     * 开盘客户监控，参数：用户 id, 活动 id；各团队应到（签到票）、实到（已签到）、认购待审与认购完成。
     * Data_bb 按报备团队 team，Data_jd 按接待团队 jdteam；签到票未写团队时取同手机号客户的团队
     */
    JsonObject cstomerActiveList(List<String> p, String cookie) {
        JsonObject a = activity(cookie, at(p, 1));
        if (a == null) {
            return fail("开盘活动不存在").o;
        }
        BackendServer.J r = ok();
        r.o.add("Data_bb", monitor(a, "team"));
        r.o.add("Data_jd", monitor(a, "jdteam"));
        return r.o;
    }

    private JsonArray monitor(JsonObject a, String teamField) {
        Map<String, String> teamOfCst = new HashMap<>();
        Map<String, int[]> n = new LinkedHashMap<>();
        for (JsonObject t : objs(b.mData.getAsJsonArray("teams"))) {
            if (s(t, "pid").equals(s(a, "pid"))) {
                n.put(s(t, "TeamID"), new int[4]);
            }
        }
        for (JsonObject t : objs(a.getAsJsonArray("tickets"))) {
            JsonObject k = b.find("customers", "phone", s(t, "MobileTel"));
            String team = s(t, teamField, s(t, "team", s(k, "team")));
            teamOfCst.put(s(k, "id"), team);
            int[] c = n.computeIfAbsent(team, x -> new int[4]);
            c[0]++;
            c[1] += s(t, "SingInTime").isEmpty() ? 0 : 1;
        }
        for (JsonObject o : orders(s(a, "id"))) {
            String team = teamOfCst.containsKey(s(o, "cst")) ? teamOfCst.get(s(o, "cst")) : s(o, "team");
            n.computeIfAbsent(team, x -> new int[4])["0".equals(s(o, "audit")) ? 2 : 3]++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> e : n.entrySet()) {
            int[] c = e.getValue();
            list.add(new BackendServer.J().with("ID", e.getKey()).with("Name", s(b.find("teams", "TeamID", e.getKey()), "TeamName"))
                    .with("DueNums", String.valueOf(c[0])).with("SingInNums", String.valueOf(c[1]))
                    .with("CheckPendingNums", String.valueOf(c[2])).with("FinishNums", String.valueOf(c[3]))
                    .with("IsLastLevel", "1").o);
        }
        return list;
    }

    /** 有待签约认购的开盘活动（签署督导）；没有时 ret 为 0 */
    JsonObject omActivityList(List<String> p, String cookie) {
        List<String> pids = pids(BackendServer.job(b.user(cookie)));
        JsonArray list = new JsonArray();
        for (JsonObject a : objs(b.mData.getAsJsonArray("activities"))) {
            if (pids.contains(s(a, "pid")) && !toSign(s(a, "id")).isEmpty()) {
                list.add(new BackendServer.J().with("ActivityId", s(a, "id")).with("ActivityName", s(a, "ActivityName")).o);
            }
        }
        if (list.size() == 0) {
            return BackendServer.ret("0", "暂无待签约的开盘活动");
        }
        return list(list);
    }

    /** 签署督导台账，参数：用户 id, 活动 id；签约截止早的在前，倒计时不足一天或已超期的提醒 */
    JsonObject orderManageList(List<String> p, String cookie) {
        if (activity(cookie, at(p, 1)) == null) {
            return fail("开盘活动不存在").o;
        }
        List<JsonObject> rows = toSign(at(p, 1));
        rows.sort(Comparator.comparing(o -> s(o, "signEnd")));
        JsonArray list = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject o : rows) {
            JsonObject k = b.find("customers", "id", s(o, "cst"));
            long minutes = Duration.between(now, LocalDateTime.parse(s(o, "signEnd").replace(' ', 'T'))).toMinutes();
            JsonArray gj = o.getAsJsonArray("gj");
            String follower = gj == null || gj.size() == 0 ? s(o, "saler")
                    : s(b.find("users", "id", s(gj.get(gj.size() - 1).getAsJsonObject(), "uid")), "realName");
            list.add(new BackendServer.J().with("OrderGuid", s(o, "id")).with("CstName", s(k, "name"))
                    .with("Mobile", s(k, "phone")).with("UserName", follower)
                    .with("Countdown", minutes < 0 ? "已超期" : minutes / 1440 + "天" + minutes % 1440 / 60 + "时")
                    .with("IsShow", s(k, "phone").isEmpty() ? "0" : "1").with("isRemind", minutes < 1440 ? "1" : "0").o);
        }
        return list(list, "暂无待签约认购");
    }

    /** 记一次跟进（拨打电话），参数：用户 id, 认购 id */
    JsonObject addOrderManageGj(List<String> p, String cookie) {
        JsonObject o = b.find("orders", "id", at(p, 1));
        if (o == null || !pids(BackendServer.job(b.user(cookie))).contains(s(o, "pid"))) {
            return fail("认购不存在").o;
        }
        if (!o.has("gj")) {
            o.add("gj", new JsonArray());
        }
        o.getAsJsonArray("gj").add(new BackendServer.J().with("uid", s(b.user(cookie), "id")).with("time", BackendServer.now()).o);
        return BackendServer.ret("1", "跟进成功");
    }

    /** 本岗位所辖项目的开盘活动 */
    private JsonObject activity(String cookie, String id) {
        JsonObject a = b.find("activities", "id", id);
        return a != null && pids(BackendServer.job(b.user(cookie))).contains(s(a, "pid")) ? a : null;
    }

    /** 活动中未关闭的认购 */
    private List<JsonObject> orders(String aid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objs(b.mData.getAsJsonArray("orders"))) {
            if (s(o, "aid").equals(aid) && s(o, "close").isEmpty()) {
                list.add(o);
            }
        }
        return list;
    }

    /** 活动中未关闭、未签约的认购 */
    private List<JsonObject> toSign(String aid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders(aid)) {
            if (!"1".equals(s(o, "signed"))) {
                list.add(o);
            }
        }
        return list;
    }

    /** 百分比，保留一位小数 */
    private static String rate(int part, int whole) {
        return whole == 0 ? "0" : BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(whole), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    // ---------------------------------------------------------------- 小工具

    /** 选项列表：名称，全部默认选中 */
    private static JsonArray names(String... names) {
        JsonArray list = new JsonArray();
        for (String n : names) {
            list.add(new BackendServer.J().with("Name", n).with("IsSay", "1").o);
        }
        return list;
    }

    /** {ret:1, Data:list}；空表时 msg 为“暂无数据” */
    private static JsonObject list(JsonArray list) {
        return list(list, "暂无数据");
    }

    /** {ret:1, Data:list}；空表时 msg 为 empty，由界面提示 */
    private static JsonObject list(JsonArray list, String empty) {
        BackendServer.J r = ok();
        if (list.size() == 0) {
            r.with("msg", empty);
        }
        r.o.add("Data", list);
        return r.o;
    }
}
