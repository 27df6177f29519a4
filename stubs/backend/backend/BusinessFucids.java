/*
 * 后台替身（stands in for the app's backend server）的一部分：营销经理的业务管理（JOBS F1–F6）的 fucid。
 * 记录在 business.json，与 data.json 合并：
 *   bookingActivities 排卡活动（截止日 end 未过为进行中）、bookings 排卡卡片（状态 预约/激活/退卡/转卡/成交）；
 *   orders 认购单（客户 cst 指 customers 表，延期情况 delay、关闭 close 退房/弃房、审核 audit、开盘活动 aid、
 *   签约截止 signEnd、跟进记录 gj）；activities 开盘活动追加推盘套数 launch、开盘日 date，签到票 tickets。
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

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
    }

    // ---------------------------------------------------------------- 排卡（F1）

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
            long days = LocalDate.parse(s(a, "begin")).until(LocalDate.parse(s(a, "end")), java.time.temporal.ChronoUnit.DAYS);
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
        BackendServer.J r = ok();
        if (list.size() == 0) {
            r.with("msg", "暂无数据");
        }
        r.o.add("Data", list);
        return r.o;
    }
}
