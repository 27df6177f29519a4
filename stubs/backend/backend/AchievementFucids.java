/*
 * 后台替身（stands in for the app's backend server）的一部分：业绩、团队与报表（JOBS E1–E11）的 fucid。
 * 记录在 achievements.json，与 data.json 合并：
 *   yj     业绩记录 {pid, team, uid, dt, kind: DNF 首访 / DOF 复访 / PK 排卡 / RG 认购 / QY 签约 / HK 回款, ts 套数, je 金额（万元）, pay AJ/XJ, ptype 业态}
 * 报表的数字都由这些记录按组织、日期、周期求和得来。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.job;
import static backend.BackendServer.num;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.pids;
import static backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class AchievementFucids {

    private static final String[] HOUSE = {"DNF", "DOF", "PK", "RG", "QY"};

    private final BackendServer b;

    AchievementFucids(BackendServer b) {
        this.b = b;
        b.onLogin("getYJComProTListByUID", this::companyProjectsAll);
        b.onLogin("getYJDataReportNew", this::reportNew);
    }

    // ---------------------------------------------------------------- 组织

    /** 本岗位的公司与项目，前面各加“全部”（代码 0） */
    JsonObject companyProjectsAll(List<String> p, String cookie) {
        List<String> pids = pids(job(b.user(cookie)));
        JsonArray list = new JsonArray();
        JsonArray all = new JsonArray();
        all.add(new BackendServer.J().with("PID", "0").with("PName", "全部").o);
        list.add(company("0", "全部", all));
        for (JsonObject com : table("companies")) {
            JsonArray pros = new JsonArray();
            pros.add(new BackendServer.J().with("PID", "0").with("PName", "全部").o);
            for (JsonObject pr : projects(s(com, "ComID"), pids)) {
                pros.add(new BackendServer.J().with("PID", s(pr, "Projectid")).with("PName", s(pr, "Projectname")).o);
            }
            if (pros.size() > 1) {
                list.add(company(s(com, "ComID"), s(com, "ComName"), pros));
            }
        }
        return data(list);
    }

    private static JsonObject company(String id, String name, JsonArray pros) {
        JsonObject c = new BackendServer.J().with("ComID", id).with("ComName", name).o;
        c.add("ProList", pros);
        return c;
    }

    // ---------------------------------------------------------------- E1 总监业绩

    /** 参数：公司（0 全部）, 项目（0 全部）, 周期 1 日 2 周 3 月 4 季 5 年, 日期, 用户 id；全部公司按公司分行，公司按项目，项目按团队 */
    JsonObject reportNew(List<String> p, String cookie) {
        List<String> pids = pids(job(b.user(cookie)));
        String com = at(p, 0);
        String pid = at(p, 1);
        List<String[]> rows = new ArrayList<>();  // {名称, 代码, 层级 com/pid/team}
        if (!"0".equals(pid) && !pid.isEmpty()) {
            for (JsonObject t : table("teams")) {
                if (s(t, "pid").equals(pid) && pids.contains(pid)) {
                    rows.add(new String[]{s(t, "TeamName"), s(t, "TeamID"), "team"});
                }
            }
        } else if (!"0".equals(com) && !com.isEmpty()) {
            for (JsonObject pr : projects(com, pids)) {
                rows.add(new String[]{s(pr, "Projectname"), s(pr, "Projectid"), "pid"});
            }
        } else {
            for (JsonObject c : table("companies")) {
                if (!projects(s(c, "ComID"), pids).isEmpty()) {
                    rows.add(new String[]{s(c, "ComName"), s(c, "ComID"), "com"});
                }
            }
        }
        JsonArray ts = new JsonArray();
        JsonArray je = new JsonArray();
        for (String[] row : rows) {
            int[] sum = new int[HOUSE.length];
            int rg = 0, qy = 0, hk = 0, aj = 0, xj = 0;
            for (JsonObject r : records(pids, at(p, 2), at(p, 3))) {
                String key = "com".equals(row[2]) ? comOf(s(r, "pid")) : s(r, "pid".equals(row[2]) ? "pid" : "team");
                if (!key.equals(row[1])) {
                    continue;
                }
                String kind = s(r, "kind");
                for (int i = 0; i < HOUSE.length; i++) {
                    if (HOUSE[i].equals(kind)) {
                        sum[i] += num(s(r, "ts"));
                    }
                }
                int money = num(s(r, "je"));
                if ("RG".equals(kind)) {
                    rg += money;
                } else if ("QY".equals(kind)) {
                    qy += money;
                } else if ("HK".equals(kind)) {
                    hk += money;
                    if ("AJ".equals(s(r, "pay"))) {
                        aj += money;
                    } else {
                        xj += money;
                    }
                }
            }
            BackendServer.J t = new BackendServer.J().with("ID", row[1]).with("Name", row[0]);
            for (int i = 0; i < HOUSE.length; i++) {
                t.with(HOUSE[i], String.valueOf(sum[i]));
            }
            ts.add(t.o);
            je.add(new BackendServer.J().with("ID", row[1]).with("Name", row[0]).with("RG", String.valueOf(rg))
                    .with("QY", String.valueOf(qy)).with("HK", String.valueOf(hk)).with("AJ", String.valueOf(aj))
                    .with("XJ", String.valueOf(xj)).o);
        }
        JsonObject r = ok().o;
        r.add("Data_ts", ts);
        r.add("Data_je", je);
        return r;
    }

    // ---------------------------------------------------------------- 记录

    /** 所辖项目内、落在周期（1 当日 2 当周 3 当月 4 当季 5 当年，截至该日）里的业绩记录 */
    List<JsonObject> records(List<String> pids, String week, String date) {
        LocalDate to = LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        LocalDate from;
        switch (week) {
            case "2":
                from = to.with(DayOfWeek.MONDAY);
                break;
            case "3":
                from = to.withDayOfMonth(1);
                break;
            case "4":
                from = to.withMonth((to.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
                break;
            case "5":
                from = to.withDayOfYear(1);
                break;
            default:
                from = to;
                break;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : table("yj")) {
            LocalDate d = LocalDate.parse(s(r, "dt"));
            if (pids.contains(s(r, "pid")) && !d.isBefore(from) && !d.isAfter(to)) {
                list.add(r);
            }
        }
        return list;
    }

    List<JsonObject> projects(String com, List<String> pids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pr : table("projects")) {
            if (s(pr, "ComID").equals(com) && pids.contains(s(pr, "Projectid"))) {
                list.add(pr);
            }
        }
        return list;
    }

    String comOf(String pid) {
        return s(b.find("projects", "Projectid", pid), "ComID");
    }

    List<JsonObject> table(String name) {
        return objs(b.mData.getAsJsonArray(name));
    }

    static JsonObject data(JsonArray list) {
        JsonObject r = ok().o;
        r.add("Data", list);
        return r;
    }
}
