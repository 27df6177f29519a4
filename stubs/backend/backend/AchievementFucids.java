/*
 * 后台替身（stands in for the app's backend server）的一部分：业绩、团队与报表的 fucid。
 * 记录在 achievements.json，与 data.json 合并：
 *   yj       业绩记录 {pid, team, uid, dt, kind: DNF 首访 / DOF 复访 / PK 排卡 / RG 认购 / QY 签约 / HK 回款, ts 套数,
 *            je 金额（万元）, pay AJ 按揭 / XJ 现金, ptype 业态, phase 分期}
 *   flows    审批流程 {type 流程类型, pid, uid 发起人, approvers 审批人, submitdt, approvedt, state, dqjd 当前节点}
 *   profiles 人员档案（身份证、学历、从业年限、入项目日期）
 *   depts    开发商部门（org 为集团 G01、公司或项目，manager 负责人，members 成员）
 *   agents   代理公司及其销售团队；regions 区域及其项目；yetai 业态
 *   users    补充的两名置业顾问（金陵华府、紫金山庄）
 * 报表的数字都由这些记录按组织、日期、周期、业态求和得来，人数由用户的岗位与团队数出；人员照片是 photo.png。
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AchievementFucids {

    private static final String PHOTO = "/upload/photo.png";
    private static final String[] HOUSE = {"DNF", "DOF", "PK", "RG", "QY"};

    private final BackendServer b;

    AchievementFucids(BackendServer b) {
        this.b = b;
        b.onLogin("getYJComProTListByUID", this::companyProjectsAll);
        b.onLogin("getYJDataReportNew", this::reportNew);
        b.onLogin("getComProTListByUID", this::companyProjectsAll);
        b.onLogin("getManageGroupInfo", this::manageGroups);
        b.onLogin("getTeamGroupInfo", this::teamGroups);
        b.onLogin("getTeamJobsUserList", this::teamJobsUsers);
        b.onLogin("getTUserInfo", this::tUserInfo);
        b.onLogin("getTeamInfoByUID", this::teamInfoByUid);
        b.onLogin("getTeaminfoList", this::teamInfoList);
        b.onLogin("getUserInfoByID", this::userInfoById);
        b.onLogin("getSXShow", (p, c) -> ok().with("showall",
                Arrays.asList("4", "5", "6", "18").contains(s(job(b.user(c)), "jobtype")) ? "1" : "0").o);
        b.onLogin("getWorkFlowMonitorList", this::flowMonitorList);
        b.onLogin("getWorkFlowMonitorInfo", this::flowMonitorInfo);
        b.onLogin("getYJComProTDetailListByUID", this::orgDetail);
        b.onLogin("getBProductTypeList", this::productTypes);
        b.onLogin("getYJDataNewReportByID", this::reportById);
        b.onLogin("getOrganizationList", this::organizationList);
        b.onLogin("getBranchCompanyList", this::branchCompanyList);
        b.onLogin("getUserList", this::deptUsers);
        b.onLogin("getGroupInfoWithManager", this::groupInfoWithManager);
        b.onLogin("getOrgListByAgentID", this::orgListByAgent);
        b.onLogin("getUserSumGroup", this::userSumGroup);
        b.onLogin("getUserSumChildGroup", this::userSumChildGroup);
        b.onLogin("getAgentList", this::agentList);
        b.onLogin("getTeamYJDataReportByPID", this::teamReport);
        b.onLogin("getFundInFloatUrl", (p, c) -> ok().with("url", b.web("fundinfloat", b.user(c))).o);
        b.onLogin("getMarketUrl", (p, c) -> "1".equals(s(job(b.user(c)), "IsIn"))
                ? ok().with("url", b.web("market", b.user(c))).o : BackendServer.fail("没有查看权限").o);
        try (InputStream in = AchievementFucids.class.getResourceAsStream("/backend/photo.png")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            b.mUploads.put(PHOTO, out.toByteArray());  // 人员照片（各人共用一张）
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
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

    // ---------------------------------------------------------------- 总监业绩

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

    // ---------------------------------------------------------------- 总监的团队

    /** 参数：用户 id, 公司, 项目；开发商一方（不在销售团队里的岗位）按岗位分组 */
    JsonObject manageGroups(List<String> p, String cookie) {
        List<String> pids = scope(cookie, at(p, 1), at(p, 2));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<String, String> tags = new LinkedHashMap<>();
        int count = 0;
        for (JsonObject u : staff(pids)) {
            JsonObject j = job(u);
            count++;
            if (!s(j, "team").isEmpty()) {
                continue;
            }
            String name = s(j, "JobName");
            if (!groups.containsKey(name)) {
                groups.put(name, new JsonArray());
                String type = s(j, "jobtype");
                tags.put(name, Arrays.asList("4", "5", "6", "18").contains(type) ? "1" : Arrays.asList("1", "9").contains(type) ? "2" : "3");
            }
            groups.get(name).add(child(u));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new BackendServer.J().with("JobID", g.getKey()).with("JobName", g.getKey()).with("tag", tags.get(g.getKey())).o;
            o.add("UserList", g.getValue());
            list.add(o);
        }
        JsonObject r = data(list);
        r.addProperty("UNum", String.valueOf(count));
        return r;
    }

    /** 参数：用户 id, 公司, 项目；按项目列销售团队（停用的团队归入 TY0001），分销岗位算兼职 */
    JsonObject teamGroups(List<String> p, String cookie) {
        List<String> pids = scope(cookie, at(p, 1), at(p, 2));
        JsonArray list = new JsonArray();
        JsonArray stopped = new JsonArray();
        int zz = 0, jz = 0;
        for (String pid : pids) {
            JsonObject pr = b.find("projects", "Projectid", pid);
            JsonArray teams = new JsonArray();
            int pzz = 0, pjz = 0;
            for (JsonObject t : table("teams")) {
                if (!s(t, "pid").equals(pid)) {
                    continue;
                }
                int[] n = fullPart(members(s(t, "TeamID")));
                JsonObject item = new BackendServer.J().with("ID", s(t, "TeamID")).with("Name", s(t, "TeamName"))
                        .with("ZZUserNum", String.valueOf(n[0])).with("JZUserNum", String.valueOf(n[1])).o;
                if ("True".equals(s(t, "TeamStatus"))) {
                    teams.add(item);
                    pzz += n[0];
                    pjz += n[1];
                } else {
                    stopped.add(item);
                }
            }
            zz += pzz;
            jz += pjz;
            JsonObject row = new BackendServer.J().with("ID", pid).with("TPID", pid).with("TPName", s(pr, "Projectname"))
                    .with("DSMName", s(b.find("companies", "ComID", s(pr, "ComID")), "ComName"))
                    .with("ZZUserNum", String.valueOf(pzz)).with("JZUserNum", String.valueOf(pjz)).o;
            row.add("TeamList", teams);
            list.add(row);
        }
        if (stopped.size() > 0) {
            JsonObject row = new BackendServer.J().with("ID", "TY0001").with("TPID", "").with("TPName", "")
                    .with("DSMName", "停用团队").o;
            row.add("TeamList", stopped);
            list.add(row);
        }
        JsonObject r = ok().o;
        JsonArray info = new JsonArray();
        info.add(new BackendServer.J().with("SMName", "销售团队").with("ZZUserNum", String.valueOf(zz)).with("JZUserNum", String.valueOf(jz)).o);
        r.add("DtTeamInfo", info);
        r.add("DtTeamList", list);
        return r;
    }

    /** 参数：团队 id, 项目, 团队所在项目, 用户 id；团队成员按岗位分组 */
    JsonObject teamJobsUsers(List<String> p, String cookie) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject u : members(at(p, 0))) {
            String name = s(job(u), "JobName");
            if (!groups.containsKey(name)) {
                groups.put(name, new JsonArray());
            }
            groups.get(name).add(child(u));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new BackendServer.J().with("JobID", g.getKey()).with("JobName", g.getKey()).with("tag", "3").o;
            o.add("UserList", g.getValue());
            list.add(o);
        }
        return data(list);
    }

    /** 参数：用户 id（可多个）；人员名片 */
    JsonObject tUserInfo(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (String id : p) {
            JsonObject u = b.find("users", "id", id.trim());
            if (u != null) {
                list.add(card(u));
            }
        }
        if (list.size() == 0) {
            return BackendServer.fail("人员不存在").o;
        }
        return data(list);
    }

    JsonObject card(JsonObject u) {
        JsonObject j = job(u);
        List<String> pids = pids(j);
        JsonObject pr = pids.isEmpty() ? null : b.find("projects", "Projectid", pids.get(0));
        JsonObject team = b.find("teams", "TeamID", s(j, "team"));
        return new BackendServer.J().with("ID", s(u, "id")).with("Name", s(u, "realName"))
                .with("UnitName", team != null ? s(team, "TeamName") : s(j, "UnitName"))
                .with("ProName", s(pr, "Projectname")).with("AgentName", s(b.find("companies", "ComID", s(pr, "ComID")), "ComName"))
                .with("Mobile", s(u, "phone")).with("LastloginDt", lastLogin(s(u, "id")))
                .with("PicUrl", b.mBase + PHOTO).o;
    }

    /** 名片上的时间是毫秒数：登录记录里此人最近一次登录，没有登录过为空 */
    String lastLogin(String uid) {
        String last = "";
        for (JsonObject l : objs(b.mData.getAsJsonArray("logins"))) {
            if (uid.equals(s(l, "uid")) && s(l, "LoginDate").compareTo(last) > 0) {
                last = s(l, "LoginDate");
            }
        }
        return NoticeFucids.millis(last);
    }

    static JsonObject child(JsonObject u) {
        return new BackendServer.J().with("UID", s(u, "id")).with("UName", s(u, "realName"))
                .with("gender", "1".equals(s(u, "Gender")) ? "男" : "女").with("Mobile", s(u, "phone")).o;
    }

    /** 团队成员（默认岗位在该团队的人） */
    List<JsonObject> members(String team) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if (s(job(u), "team").equals(team) && !"1".equals(s(u, "IsLock"))) {
                list.add(u);
            }
        }
        return list;
    }

    /** {专职, 兼职}：分销岗位（7、8）算兼职 */
    static int[] fullPart(List<JsonObject> users) {
        int[] n = new int[2];
        for (JsonObject u : users) {
            n["7".equals(s(job(u), "jobtype")) || "8".equals(s(job(u), "jobtype")) ? 1 : 0]++;
        }
        return n;
    }

    /** 默认岗位落在这些项目里的人（锁定的不算） */
    List<JsonObject> staff(List<String> pids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : table("users")) {
            for (String pid : pids(job(u))) {
                if (pids.contains(pid) && !"1".equals(s(u, "IsLock"))) {
                    list.add(u);
                    break;
                }
            }
        }
        return list;
    }

    /** 所选公司、项目（0 为全部）落在本岗位范围内的项目 */
    List<String> scope(String cookie, String com, String pid) {
        List<String> mine = pids(job(b.user(cookie)));
        List<String> list = new ArrayList<>();
        for (String id : mine) {
            if ((pid.isEmpty() || "0".equals(pid) || pid.equals(id)) && (com.isEmpty() || "0".equals(com) || com.equals(comOf(id)))) {
                list.add(id);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- 主管的团队、人员档案

    /** 登录人所在团队：TeamOrgID、AgentID 为团队，FID 为项目 */
    JsonObject teamInfoByUid(List<String> p, String cookie) {
        JsonObject j = job(b.user(cookie));
        JsonObject team = b.find("teams", "TeamID", s(j, "team"));
        if (team == null) {
            return BackendServer.fail("您还没有加入团队").o;
        }
        JsonArray list = new JsonArray();
        list.add(new BackendServer.J().with("TeamOrgID", s(team, "TeamID")).with("FID", s(team, "pid"))
                .with("AgentID", s(team, "TeamID")).with("AgentName", s(team, "TeamName")).o);
        return data(list);
    }

    /** 参数：用户 id, 项目, 团队, 组织；团队成员按岗位分组（主管一组在前） */
    JsonObject teamInfoList(List<String> p, String cookie) {
        JsonObject team = b.find("teams", "TeamID", at(p, 2));
        if (team == null) {
            return BackendServer.fail("团队不存在").o;
        }
        JsonObject data = new BackendServer.J().with("OrgID", s(team, "TeamID")).with("OrgName", s(team, "TeamName")).o;
        data.add("ItemArray", jobGroups(members(s(team, "TeamID"))));
        data.add("ChildArray", new JsonArray());
        JsonObject r = ok().o;
        r.add("Data", data);
        return r;
    }

    /** 按岗位分组的人员（TeamItemChild）：主管类 Flag 1，其余 2 */
    JsonArray jobGroups(List<JsonObject> users) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<String, String> flags = new LinkedHashMap<>();
        for (JsonObject u : users) {
            JsonObject j = job(u);
            String name = s(j, "JobName");
            if (!groups.containsKey(name)) {
                groups.put(name, new JsonArray());
                flags.put(name, Arrays.asList("2", "8").contains(s(j, "jobtype")) ? "1" : "2");
            }
            groups.get(name).add(new BackendServer.J().with("ID", s(u, "id")).with("EmployeeName", s(u, "realName"))
                    .with("UserName", s(u, "name")).with("Gender", s(u, "Gender")).with("Mobile", s(u, "phone"))
                    .with("JobName1", name).with("JobID1", s(j, "ID")).o);
        }
        JsonArray list = new JsonArray();
        for (String flag : new String[]{"1", "2"}) {
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                if (flags.get(g.getKey()).equals(flag)) {
                    JsonObject o = new BackendServer.J().with("Flag", flag).with("JobID", g.getKey()).with("JobName", g.getKey()).o;
                    o.add("ItemArray", g.getValue());
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** 参数：用户 id；人员档案（档案字段在 profiles 表） */
    JsonObject userInfoById(List<String> p, String cookie) {
        JsonObject u = b.find("users", "id", at(p, 0));
        if (u == null) {
            return BackendServer.fail("人员不存在").o;
        }
        JsonObject j = job(u);
        JsonObject pro = b.find("profiles", "id", s(u, "id"));
        List<String> pids = pids(j);
        JsonObject pr = pids.isEmpty() ? null : b.find("projects", "Projectid", pids.get(0));
        JsonObject team = b.find("teams", "TeamID", s(j, "team"));
        JsonObject com = b.find("companies", "ComID", s(pr, "ComID"));
        JsonArray list = new JsonArray();
        list.add(new BackendServer.J().with("ID", s(u, "id")).with("Name", s(u, "realName")).with("JobName", s(j, "JobName"))
                .with("PicUrl", b.mBase + PHOTO).with("ProName", s(pr, "Projectname")).with("SMName", s(com, "ComName"))
                .with("UnitName", s(j, "UnitName")).with("TPName", s(team, "TeamName"))
                .with("OrgAllName", s(com, "ComName") + (pr != null ? "/" + s(pr, "Projectname") : "") + (team != null ? "/" + s(team, "TeamName") : ""))
                .with("Mobile", s(u, "phone")).with("IdCard", s(pro, "IdCard")).with("Education", s(pro, "Education"))
                .with("WorkYears", s(pro, "WorkYears")).with("JoinProDateTime", s(pro, "JoinProDateTime"))
                .with("LastloginDt", s(u, "lastlogindt")).o);
        return data(list);
    }

    // ---------------------------------------------------------------- 流程监控

    private static final String[] STATES = {"已执行", "已审未执行", "审批中", "已驳回未处理", "已终止"};

    /** 参数：用户 id, 公司, 项目, 范围（0 全部 1 我发起的 2 我审批的，以 | 分隔）, 时间类型（0 起草 1 审批）, 起, 止；按流程类型计数 */
    JsonObject flowMonitorList(List<String> p, String cookie) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject f : flows(cookie, at(p, 1), at(p, 2), at(p, 3))) {
            String time = s(f, "1".equals(at(p, 4)) ? "approvedt" : "submitdt");
            if (!at(p, 5).isEmpty() && (time.isEmpty() || BackendServer.day(time).compareTo(at(p, 5)) < 0)
                    || !at(p, 6).isEmpty() && (time.isEmpty() || BackendServer.day(time).compareTo(at(p, 6)) > 0)) {
                continue;
            }
            if (!counts.containsKey(s(f, "type"))) {
                counts.put(s(f, "type"), new int[STATES.length + 1]);
            }
            int[] n = counts.get(s(f, "type"));
            n[0]++;
            n[1 + Arrays.asList(STATES).indexOf(s(f, "state"))]++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            int[] n = e.getValue();
            list.add(new BackendServer.J().with("ApproveType", e.getKey()).with("submit", String.valueOf(n[0]))
                    .with("yzx", String.valueOf(n[1])).with("yswzx", String.valueOf(n[2])).with("approval", String.valueOf(n[3]))
                    .with("Reject", String.valueOf(n[4])).with("Terminated", String.valueOf(n[5])).o);
        }
        JsonObject r = ok().o;
        r.add("data", list);
        return r;
    }

    /** 参数：用户 id, 流程类型, 筛选（范围|…*状态|…）, 页, 每页, 公司, 项目；该类型的流程，新的在前 */
    JsonObject flowMonitorInfo(List<String> p, String cookie) {
        String[] filter = at(p, 2).split("\\*", -1);
        List<String> states = filter.length > 1 ? Arrays.asList(filter[1].split("\\|")) : Arrays.asList(STATES);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : flows(cookie, at(p, 5), at(p, 6), filter[0])) {
            if (s(f, "type").equals(at(p, 1)) && states.contains(s(f, "state"))) {
                list.add(f);
            }
        }
        list.sort((x, y) -> s(y, "submitdt").compareTo(s(x, "submitdt")));
        JsonArray data = new JsonArray();
        for (JsonObject f : BackendServer.page(list, at(p, 3), at(p, 4))) {
            data.add(new BackendServer.J().with("title", s(f, "title")).with("submituserName", s(b.find("users", "id", s(f, "uid")), "realName"))
                    .with("submitdatetime", s(f, "submitdt").substring(0, 16)).with("state", s(f, "state"))
                    .with("runttempid", s(f, "id")).with("ApproveType", s(f, "type")).with("DataKey", s(f, "id"))
                    .with("dqjd", s(f, "dqjd")).o);
        }
        JsonObject r = ok().o;
        r.add("data", data);
        return r;
    }

    /** 所选公司、项目内，按范围（0 全部 1 我发起的 2 我审批的）可见的流程 */
    List<JsonObject> flows(String cookie, String com, String pid, String range) {
        String uid = s(b.user(cookie), "id");
        List<String> ranges = Arrays.asList(range.split("\\|"));
        List<String> pids = scope(cookie, com, pid);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : table("flows")) {
            boolean mine = s(f, "uid").equals(uid);
            boolean approver = BackendServer.contains(f.getAsJsonArray("approvers"), uid);
            if ((pids.contains(s(f, "pid")) || mine || approver)
                    && (ranges.contains("0") && pids.contains(s(f, "pid")) || ranges.contains("1") && mine || ranges.contains("2") && approver)) {
                list.add(f);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- 营销经理业绩

    /** 组织选择：集团（集团级可选）、分公司、各区域及其项目，都限于本岗位范围 */
    JsonObject orgDetail(List<String> p, String cookie) {
        JsonObject j = job(b.user(cookie));
        List<String> pids = pids(j);
        JsonObject r = ok().o;
        JsonArray jt = new JsonArray();
        if ("1".equals(s(j, "GroupType"))) {
            jt.add(new BackendServer.J().with("ID", "").with("Name", "集团").with("Type", "集团").o);
        }
        JsonArray fgs = new JsonArray();
        for (JsonObject com : table("companies")) {
            if (!projects(s(com, "ComID"), pids).isEmpty() && !"3".equals(s(j, "GroupType"))) {
                fgs.add(new BackendServer.J().with("ID", s(com, "ComID")).with("Name", s(com, "ComName")).with("Type", "分公司").o);
            }
        }
        JsonArray xmqy = new JsonArray();
        for (JsonObject region : table("regions")) {
            JsonArray pros = new JsonArray();
            for (String pid : strings(region.getAsJsonArray("pids"))) {
                if (pids.contains(pid)) {
                    pros.add(new BackendServer.J().with("ID", pid).with("Name", s(b.find("projects", "Projectid", pid), "Projectname")).with("Type", "项目").o);
                }
            }
            if (pros.size() > 0) {
                JsonObject o = new BackendServer.J().with("ID", s(region, "ID")).with("Name", s(region, "Name")).with("Type", "区域").o;
                JsonArray groups = new JsonArray();
                groups.add(new BackendServer.J().with("ID", s(region, "ID")).with("Name", s(region, "Name")).with("Type", "区域").o);
                o.add("GroupList", groups);
                o.add("ProList", pros);
                xmqy.add(o);
            }
        }
        r.add("JT", jt);
        r.add("FGS", fgs);
        r.add("XMQY", xmqy);
        return r;
    }

    /** 业态：Data1 住宅、商业类，Data2 车位、地下室类 */
    JsonObject productTypes(List<String> p, String cookie) {
        JsonArray d1 = new JsonArray();
        JsonArray d2 = new JsonArray();
        for (JsonObject y : table("yetai")) {
            ("1".equals(s(y, "BuildClass")) ? d1 : d2).add(y);
        }
        JsonObject r = ok().o;
        r.add("Data1", d1);
        r.add("Data2", d2);
        return r;
    }

    /**
     * 参数：用户 id, 组织 id, 组织类型（空/集团、分公司、区域、项目、分期、团队）, 周期, 日期, 展开方式（项目/区域、团队/分期、小组）,
     * 业态（a|b，空为全部）, 0 金额 / 1 套数；按下一层分行求和
     */
    JsonObject reportById(List<String> p, String cookie) {
        List<String> mine = pids(job(b.user(cookie)));
        String id = at(p, 1);
        String type = at(p, 2);
        String show = at(p, 5);
        List<String> ytypes = at(p, 6).isEmpty() ? null : Arrays.asList(at(p, 6).split("\\|"));
        List<String[]> rows = new ArrayList<>();  // {名称, 代码, 记录字段}
        List<String> pids = new ArrayList<>();
        if ("分公司".equals(type)) {
            pids = projects(id, mine).stream().map(pr -> s(pr, "Projectid")).collect(java.util.stream.Collectors.toList());
            if ("区域".equals(show)) {
                for (JsonObject region : table("regions")) {
                    if (s(region, "ComID").equals(id)) {
                        rows.add(new String[]{s(region, "Name"), s(region, "ID"), "region"});
                    }
                }
            } else {
                for (String pid : pids) {
                    rows.add(new String[]{s(b.find("projects", "Projectid", pid), "Projectname"), pid, "pid"});
                }
            }
        } else if ("项目".equals(type) || "区域".equals(type)) {
            JsonObject region = b.find("regions", "ID", id);
            for (String pid : region != null ? strings(region.getAsJsonArray("pids")) : Arrays.asList(id)) {
                if (mine.contains(pid)) {
                    pids.add(pid);
                }
            }
            if ("分期".equals(show)) {
                for (JsonObject r : table("yj")) {
                    String[] row = {phaseName(s(r, "phase")), s(r, "phase"), "phase"};
                    if (pids.contains(s(r, "pid")) && rows.stream().noneMatch(x -> x[1].equals(row[1]))) {
                        rows.add(row);
                    }
                }
                rows.sort((x, y) -> x[1].compareTo(y[1]));
            } else {
                for (JsonObject team : table("teams")) {
                    if (pids.contains(s(team, "pid"))) {
                        rows.add(new String[]{s(team, "TeamName"), s(team, "TeamID"), "team"});
                    }
                }
            }
        } else if ("分期".equals(type)) {
            for (JsonObject r : table("yj")) {
                if (s(r, "phase").equals(id) && mine.contains(s(r, "pid")) && !pids.contains(s(r, "pid"))) {
                    pids.add(s(r, "pid"));
                }
            }
            for (JsonObject team : table("teams")) {
                if (pids.contains(s(team, "pid"))) {
                    rows.add(new String[]{s(team, "TeamName"), s(team, "TeamID"), "team"});
                }
            }
        } else if ("团队".equals(type)) {
            String team = id.substring(id.indexOf('*') + 1);
            pids = mine;
            for (JsonObject u : members(team)) {
                rows.add(new String[]{s(u, "realName"), s(u, "id"), "uid"});
            }
        } else {
            pids = mine;
            for (JsonObject com : table("companies")) {
                if (!projects(s(com, "ComID"), mine).isEmpty()) {
                    rows.add(new String[]{s(com, "ComName"), s(com, "ComID"), "com"});
                }
            }
        }
        boolean money = !"1".equals(at(p, 7));
        String phase = "分期".equals(type) ? id : null;
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            Map<String, Integer> sum = new LinkedHashMap<>();
            for (JsonObject r : records(pids, at(p, 3), at(p, 4))) {
                if (ytypes != null && !ytypes.contains(s(r, "ptype")) || phase != null && !phase.equals(s(r, "phase"))) {
                    continue;
                }
                String key;
                if ("com".equals(row[2])) {
                    key = comOf(s(r, "pid"));
                } else if ("region".equals(row[2])) {
                    JsonObject region = b.find("regions", "ID", row[1]);
                    key = BackendServer.contains(region.getAsJsonArray("pids"), s(r, "pid")) ? row[1] : "";
                } else {
                    key = s(r, row[2]);
                }
                if (key.equals(row[1])) {
                    String kind = s(r, "kind");
                    add(sum, kind + "TS", num(s(r, "ts")));
                    add(sum, kind, num(s(r, "je")));
                    add(sum, s(r, "pay"), "HK".equals(kind) ? num(s(r, "je")) : 0);
                }
            }
            BackendServer.J o = new BackendServer.J().with("ID", row[1]).with("Name", row[0]);
            if (money) {
                for (String k : new String[]{"RG", "QY", "HK", "XJ", "AJ"}) {
                    o.with(k, String.valueOf(sum.getOrDefault(k, 0)));
                }
            } else {
                o.with("DOF", String.valueOf(sum.getOrDefault("DNFTS", 0))).with("QRF", String.valueOf(sum.getOrDefault("DOFTS", 0)))
                        .with("PK", String.valueOf(sum.getOrDefault("PKTS", 0))).with("RGTS", String.valueOf(sum.getOrDefault("RGTS", 0)))
                        .with("QYTS", String.valueOf(sum.getOrDefault("QYTS", 0)));
            }
            list.add(o.o);
        }
        JsonObject r = data(list);
        r.addProperty("type", money ? "0" : "1");
        return r;
    }

    static void add(Map<String, Integer> sum, String k, int n) {
        sum.put(k, sum.getOrDefault(k, 0) + n);
    }

    /** 分期名（分期表在房源的记录里；没有时用代码） */
    String phaseName(String id) {
        JsonObject ph = b.mData.has("phases") ? b.find("phases", "PhaseID", id) : null;
        JsonObject pr = b.find("projects", "Projectid", ph != null ? s(ph, "pid") : "");
        return ph != null ? s(pr, "Projectname") + s(ph, "Name") : id;
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            list.add(a.get(i).getAsString());
        }
        return list;
    }

    // ---------------------------------------------------------------- 组织结构

    /** 集团：品牌营销（集团的 brand 部门）、分公司、其他部门 */
    JsonObject organizationList(List<String> p, String cookie) {
        List<String> mine = pids(job(b.user(cookie)));
        JsonObject data = new JsonObject();
        JsonObject brand = deptGroup("品牌营销", "G01", "brand");
        JsonObject head = b.find("users", "id", s(b.find("depts", "ID", "D01"), "manager"));
        brand.addProperty("EmployeeName", s(head, "realName"));
        brand.addProperty("JobName", s(job(head), "JobName"));
        data.add("BrandAndMarketing", brand);
        JsonArray coms = new JsonArray();
        for (JsonObject com : table("companies")) {
            List<JsonObject> pros = projects(s(com, "ComID"), mine);
            if (!pros.isEmpty()) {
                List<String> ids = new ArrayList<>();
                pros.forEach(pr -> ids.add(s(pr, "Projectid")));
                coms.add(orgItem(s(com, "ComID"), s(com, "ComName"), director(s(com, "ComID")), staff(ids).size()));
            }
        }
        JsonObject branch = new BackendServer.J().with("OrgName", "分公司").with("Name", "分公司").with("o_count", String.valueOf(coms.size())).o;
        branch.add("ItemArray", coms);
        data.add("BranchCompany", branch);
        data.add("Other", deptGroup("其他部门", "G01", "other"));
        JsonObject r = ok().o;
        r.add("Data", data);
        return r;
    }

    /** 参数：公司；分公司的职能部门与项目 */
    JsonObject branchCompanyList(List<String> p, String cookie) {
        String com = at(p, 0);
        JsonObject data = new JsonObject();
        JsonObject dept = deptGroup("职能部门", com, "dept");
        JsonObject head = b.find("users", "id", directorId(com));
        dept.addProperty("EmployeeName", s(head, "realName"));
        dept.addProperty("JobName", s(job(head), "JobName"));
        data.add("Department", dept);
        JsonArray pros = new JsonArray();
        for (JsonObject pr : projects(com, pids(job(b.user(cookie))))) {
            pros.add(orgItem(s(pr, "Projectid"), s(pr, "Projectname"), "", staff(Arrays.asList(s(pr, "Projectid"))).size()));
        }
        JsonObject item = new BackendServer.J().with("OrgName", "项目").with("Name", "项目").with("o_count", String.valueOf(pros.size())).o;
        item.add("ItemArray", pros);
        data.add("Item", item);
        JsonObject r = ok().o;
        r.add("Data", data);
        return r;
    }

    /** 参数：部门 id；部门负责人与部门成员 */
    JsonObject deptUsers(List<String> p, String cookie) {
        JsonObject dept = b.find("depts", "ID", at(p, 0));
        if (dept == null) {
            return BackendServer.fail("部门不存在").o;
        }
        JsonArray heads = new JsonArray();
        heads.add(person(b.find("users", "id", s(dept, "manager"))));
        JsonArray people = new JsonArray();
        for (String uid : strings(dept.getAsJsonArray("members"))) {
            people.add(person(b.find("users", "id", uid)));
        }
        JsonObject manager = new JsonObject();
        manager.addProperty("Name", "部门负责人");
        manager.addProperty("count", heads.size());
        manager.add("ItemArray", heads);
        JsonObject members = new JsonObject();
        members.addProperty("Name", s(dept, "OrgName"));
        members.addProperty("count", people.size());
        members.add("ItemArray", people);
        JsonArray items = new JsonArray();
        items.add(members);
        JsonObject data = new JsonObject();
        data.add("Manager", manager);
        data.add("ItemArray", items);
        JsonObject r = ok().o;
        r.add("Data", data);
        return r;
    }

    /** 参数：用户 id, 公司, 项目；开发商团队（按岗位）与代理公司团队（按代理公司） */
    JsonObject groupInfoWithManager(List<String> p, String cookie) {
        List<String> pids = scope(cookie, at(p, 1), at(p, 2));
        JsonArray groups = new JsonArray();
        int manage = 0;
        Map<String, List<JsonObject>> byJob = new LinkedHashMap<>();
        for (JsonObject u : staff(pids)) {
            if (s(job(u), "team").isEmpty()) {
                byJob.computeIfAbsent(s(job(u), "JobName"), k -> new ArrayList<>()).add(u);
                manage++;
            }
        }
        for (Map.Entry<String, List<JsonObject>> e : byJob.entrySet()) {
            JsonArray users = new JsonArray();
            for (JsonObject u : e.getValue()) {
                users.add(new BackendServer.J().with("UID", s(u, "id")).with("UName", s(u, "realName")).with("Gender", s(u, "Gender")).o);
            }
            JsonObject g = new BackendServer.J().with("JobName", e.getKey()).with("JobID", e.getKey())
                    .with("UserNums", String.valueOf(users.size())).with("ManagerName", s(e.getValue().get(0), "realName")).with("tag", "1").o;
            g.add("UserList", users);
            groups.add(g);
        }
        JsonArray teams = new JsonArray();
        int agency = 0;
        int[] all = new int[2];
        for (JsonObject agent : table("agents")) {
            for (String pid : pids) {
                JsonArray list = new JsonArray();
                int n = 0;
                for (String tid : strings(agent.getAsJsonArray("teams"))) {
                    JsonObject team = b.find("teams", "TeamID", tid);
                    if (team == null || !s(team, "pid").equals(pid)) {
                        continue;
                    }
                    List<JsonObject> members = members(tid);
                    int[] fp = fullPart(members);
                    all[0] += fp[0];
                    all[1] += fp[1];
                    n += members.size();
                    String head = "";
                    for (JsonObject u : members) {
                        if (Arrays.asList("2", "8").contains(s(job(u), "jobtype"))) {
                            head = s(u, "realName");
                        }
                    }
                    list.add(new BackendServer.J().with("DSMName", s(agent, "Name")).with("PID", "True".equals(s(team, "TeamStatus")) ? s(agent, "ID") : "TY0001")
                            .with("ID", tid).with("Name", s(team, "TeamName")).with("ManagerName", head).with("TPID", pid)
                            .with("ZUserNum", String.valueOf(members.size())).with("ZZUserNum", String.valueOf(fp[0])).with("JZUserNum", String.valueOf(fp[1])).o);
                }
                if (list.size() > 0) {
                    JsonObject info = new BackendServer.J().with("ID", s(agent, "ID")).with("DSMName", s(agent, "Name")).with("TPID", pid)
                            .with("TPName", s(b.find("projects", "Projectid", pid), "Projectname")).with("ZUserNum", String.valueOf(n)).o;
                    info.add("TeamList", list);
                    teams.add(info);
                    agency += n;
                }
            }
        }
        JsonObject head = groups.size() > 0 ? groups.get(0).getAsJsonObject() : null;  // 排在最前的岗位组
        JsonObject r = ok().with("ManageUserNums", String.valueOf(manage)).with("TeamUserNums", String.valueOf(agency))
                .with("ManageName", s(head, "ManagerName")).with("ManageJobName", s(head, "JobName")).o;
        JsonArray info = new JsonArray();
        info.add(new BackendServer.J().with("SMName", "代理公司").with("ZZUserNum", String.valueOf(all[0])).with("JZUserNum", String.valueOf(all[1])).o);
        r.add("DtTeamInfo", info);
        r.add("ManageGroupInfo", groups);
        r.add("DtTeamList", teams);
        return r;
    }

    /** 参数：用户 id, 项目, 团队, 代理公司名；团队下的组织（即该团队） */
    JsonObject orgListByAgent(List<String> p, String cookie) {
        JsonObject team = b.find("teams", "TeamID", at(p, 2));
        if (team == null) {
            return BackendServer.fail("团队不存在").o;
        }
        String head = "";
        for (JsonObject u : members(s(team, "TeamID"))) {
            if (Arrays.asList("2", "8").contains(s(job(u), "jobtype"))) {
                head = s(u, "realName");
            }
        }
        JsonArray list = new JsonArray();
        list.add(new BackendServer.J().with("ID", s(team, "TeamID")).with("OrgName", s(team, "TeamName"))
                .with("UserNums", String.valueOf(members(s(team, "TeamID")).size())).with("EmployeeName", head).o);
        return data(list);
    }

    /** 某组织（集团 G01、公司、项目）下某类部门的汇总 */
    JsonObject deptGroup(String name, String org, String kind) {
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonObject d : table("depts")) {
            if (s(d, "org").equals(org) && s(d, "kind").equals(kind)) {
                int n = d.getAsJsonArray("members").size();
                items.add(orgItem(s(d, "ID"), s(d, "OrgName"), s(b.find("users", "id", s(d, "manager")), "realName"), n));
                count += n;
            }
        }
        JsonObject o = new BackendServer.J().with("OrgName", name).with("Name", name).with("o_count", String.valueOf(count)).o;
        o.add("ItemArray", items);
        return o;
    }

    static JsonObject orgItem(String id, String name, String head, int count) {
        return new BackendServer.J().with("ID", id).with("OrgName", name).with("EmployeeName", head).with("o_count", String.valueOf(count)).o;
    }

    static JsonObject person(JsonObject u) {
        return new BackendServer.J().with("EmployeeName", s(u, "realName")).with("EmployeeID", s(u, "id")).with("Gender", s(u, "Gender")).o;
    }

    /** 公司的营销总监 */
    String directorId(String com) {
        for (JsonObject u : table("users")) {
            if ("4".equals(s(job(u), "jobtype")) && s(job(u), "GroupID").equals(com)) {
                return s(u, "id");
            }
        }
        return "";
    }

    String director(String com) {
        return s(b.find("users", "id", directorId(com)), "realName");
    }

    // ---------------------------------------------------------------- 人员数量

    /** 参数：1 开发商（用户 id, 项目）/ 2 代理商（用户 id, 项目, 统计方式）/ 3 代理商变动（用户 id, 组织, 代理公司, 组织 id） */
    JsonObject userSumGroup(List<String> p, String cookie) {
        List<String> pids = scope(cookie, "", at(p, 2));
        if ("1".equals(at(p, 0))) {
            JsonArray list = new JsonArray();
            for (String pid : pids) {
                Map<String, Integer> jobs = new LinkedHashMap<>();
                for (JsonObject u : staff(Arrays.asList(pid))) {
                    if (s(job(u), "team").isEmpty()) {
                        add(jobs, s(job(u), "JobName"), 1);
                    }
                }
                JsonArray rows = new JsonArray();
                jobs.forEach((k, v) -> rows.add(new BackendServer.J().with("JobName", k).with("Usersum", String.valueOf(v)).o));
                JsonObject o = new BackendServer.J().with("orgName", s(b.find("projects", "Projectid", pid), "Projectname")).o;
                o.add("DataList", rows);
                list.add(o);
            }
            return data(list);
        }
        if ("3".equals(at(p, 0))) {
            return agentChart(cookie, at(p, 3));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject agent : table("agents")) {
            List<JsonObject> users = new ArrayList<>();
            for (String tid : strings(agent.getAsJsonArray("teams"))) {
                JsonObject team = b.find("teams", "TeamID", tid);
                if (team != null && pids.contains(s(team, "pid"))) {
                    users.addAll(members(tid));
                }
            }
            if (!users.isEmpty()) {
                rows.add(headcount(s(agent, "Name"), s(agent, "ID"), users));
            }
        }
        return amountDls("代理商", rows);
    }

    /** 参数：统计方式, 代理公司 id, 名称, 用户 id；该代理公司各团队的人数 */
    JsonObject userSumChildGroup(List<String> p, String cookie) {
        List<String> mine = pids(job(b.user(cookie)));
        JsonObject agent = b.find("agents", "ID", at(p, 1));
        JsonArray rows = new JsonArray();
        for (String tid : agent == null ? new ArrayList<String>() : strings(agent.getAsJsonArray("teams"))) {
            JsonObject team = b.find("teams", "TeamID", tid);
            if (team != null && mine.contains(s(team, "pid"))) {
                rows.add(headcount(s(team, "TeamName"), "", members(tid)));
            }
        }
        return amountDls(s(agent, "Name"), rows);
    }

    /** 参数：组织；本岗位范围内有团队的代理公司 */
    JsonObject agentList(List<String> p, String cookie) {
        List<String> mine = pids(job(b.user(cookie)));
        JsonArray list = new JsonArray();
        for (JsonObject agent : table("agents")) {
            for (String tid : strings(agent.getAsJsonArray("teams"))) {
                JsonObject team = b.find("teams", "TeamID", tid);
                if (team != null && mine.contains(s(team, "pid"))) {
                    list.add(new BackendServer.J().with("AgentCompanyId", s(agent, "ID")).with("AgentName", s(agent, "Name")).o);
                    break;
                }
            }
        }
        return data(list);
    }

    /** 代理公司今年各月末的在岗人数（入职日期在 profiles 表，没有的算早已在岗）；orgName 是图下各月的标注；十二月在前（界面倒过来画） */
    JsonObject agentChart(String cookie, String agentId) {
        List<String> mine = pids(job(b.user(cookie)));
        JsonObject agent = b.find("agents", "ID", agentId);
        List<JsonObject> users = new ArrayList<>();
        for (String tid : agent == null ? new ArrayList<String>() : strings(agent.getAsJsonArray("teams"))) {
            JsonObject team = b.find("teams", "TeamID", tid);
            if (team != null && mine.contains(s(team, "pid"))) {
                users.addAll(members(tid));
            }
        }
        int year = LocalDate.now().getYear();
        JsonArray list = new JsonArray();
        int max = 0;
        for (int m = 12; m >= 1; m--) {
            LocalDate end = LocalDate.of(year, m, 1).plusMonths(1).minusDays(1);
            int n = 0;
            for (JsonObject u : users) {
                String joined = s(b.find("profiles", "id", s(u, "id")), "JoinProDateTime", "2000-01-01");
                if (!LocalDate.parse(joined).isAfter(end)) {
                    n++;
                }
            }
            max = Math.max(max, n);
            list.add(new BackendServer.J().with("orgName", n + "人").with("Month", String.valueOf(m)).with("Usersum", String.valueOf(n)).o);
        }
        JsonObject r = data(list);
        r.addProperty("MaxNum", String.valueOf(max + 2));
        return r;
    }

    /** 一行人数：人员类型（销售、管理、驻场）、业务岗位（综合、接待、带看）、管理层级（总监、经理、主管）、职能岗位（策划经理、合同经理） */
    JsonObject headcount(String name, String id, List<JsonObject> users) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (JsonObject u : users) {
            String type = s(job(u), "jobtype");
            add(n, "HJ", 1);
            add(n, Arrays.asList("0", "7").contains(type) ? "XS" : Arrays.asList("2", "8").contains(type) ? "GL" : "ZC", 1);
            add(n, "0".equals(type) ? "ZH" : "12".equals(type) ? "JD" : "7".equals(type) ? "DK" : "", 1);
            add(n, Arrays.asList("4", "5", "6").contains(type) ? "ZJ" : "8".equals(type) ? "JL" : "2".equals(type) ? "ZG" : "", 1);
            add(n, "9".equals(type) ? "CHJL" : "1".equals(type) ? "HTJL" : "", 1);
        }
        BackendServer.J o = new BackendServer.J().with("simpName", name).with("OrgID", id);
        for (String k : new String[]{"HJ", "XS", "GL", "ZC", "ZH", "JD", "DK", "ZJ", "JL", "ZG", "CHJL", "HTJL"}) {
            o.with(k, String.valueOf(n.getOrDefault(k, 0)));
        }
        return o.o;
    }

    static JsonObject amountDls(String name, JsonArray rows) {
        JsonObject o = new BackendServer.J().with("orgName", name).o;
        o.add("DataList", rows);
        JsonArray list = new JsonArray();
        list.add(o);
        return data(list);
    }

    // ---------------------------------------------------------------- 团队业绩

    /**
     * 参数：用户 id, 组织 id, 层级类型（空 集团 / 团队 即代理公司 / 分公司 / 项目）, 周期, 日期, 代理公司 id；
     * 第一行是“全部”合计，其后按代理公司、公司或团队分行
     */
    JsonObject teamReport(List<String> p, String cookie) {
        List<String> mine = pids(job(b.user(cookie)));
        String id = at(p, 1);
        String type = at(p, 2);
        String agentId = at(p, 5);
        Map<String, String[]> rows = new LinkedHashMap<>();  // 行代码 → {名称, 团队…}
        for (JsonObject agent : table("agents")) {
            for (String tid : strings(agent.getAsJsonArray("teams"))) {
                JsonObject team = b.find("teams", "TeamID", tid);
                String pid = s(team, "pid");
                if (team == null || !mine.contains(pid)) {
                    continue;
                }
                String[] row = null;
                if (type.isEmpty()) {
                    row = new String[]{s(agent, "ID"), s(agent, "Name")};
                } else if ("团队".equals(type) && s(agent, "ID").equals(id)) {
                    row = new String[]{comOf(pid), s(b.find("companies", "ComID", comOf(pid)), "ComName")};
                } else if ("分公司".equals(type) && comOf(pid).equals(id)) {
                    row = agentId.isEmpty() ? new String[]{s(agent, "ID"), s(agent, "Name")}
                            : s(agent, "ID").equals(agentId) ? new String[]{tid, s(team, "TeamName")} : null;
                } else if ("项目".equals(type) && pid.equals(id)) {
                    row = new String[]{tid, s(team, "TeamName")};
                }
                if (row != null) {
                    String[] old = rows.get(row[0]);
                    String teams = old == null ? tid : old[1] + "," + tid;
                    rows.put(row[0], new String[]{row[1], teams});
                }
            }
        }
        List<JsonObject> recs = records(mine, at(p, 3), at(p, 4));
        JsonArray list = new JsonArray();
        List<String> all = new ArrayList<>();
        rows.values().forEach(v -> all.addAll(Arrays.asList(v[1].split(","))));
        list.add(teamRow("", "全部", all, recs));
        for (Map.Entry<String, String[]> e : rows.entrySet()) {
            list.add(teamRow(e.getKey(), e.getValue()[0], Arrays.asList(e.getValue()[1].split(",")), recs));
        }
        return data(list);
    }

    static JsonObject teamRow(String id, String name, List<String> teams, List<JsonObject> recs) {
        Map<String, Integer> sum = new LinkedHashMap<>();
        for (JsonObject r : recs) {
            if (teams.contains(s(r, "team"))) {
                add(sum, s(r, "kind") + "TS", num(s(r, "ts")));
                add(sum, s(r, "kind"), num(s(r, "je")));
                add(sum, s(r, "pay"), "HK".equals(s(r, "kind")) ? num(s(r, "je")) : 0);
            }
        }
        String[][] fields = {{"JERG", "RG"}, {"JEQY", "QY"}, {"HKAmount", "HK"}, {"XJHK", "XJ"}, {"AJHK", "AJ"}, {"DHL", "LDTS"},
                {"DFL", "DNFTS"}, {"PKL", "PKTS"}, {"TSRG", "RGTS"}, {"TSQY", "QYTS"}, {"ZQY", "QYTS"}, {"ZHQY", "ZHQYTS"}, {"DKQY", "DKQYTS"}};
        BackendServer.J o = new BackendServer.J().with("ID", id).with("Name", name);
        for (String[] f : fields) {
            o.with(f[0], String.valueOf(sum.getOrDefault(f[1], 0)));
        }
        return o.o;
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
