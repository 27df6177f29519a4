/*
 * 后台替身（stands in for the app's backend server）的一部分：通知、待办、预警与会议的 fucid。
 * 记录在 notices.json，与 data.json 合并：notices（noticetype 96 团队通知、97 会议、99 公共通知…；to 收件人，
 * read 已读的人，from 发送人）、todos（kind 1 待办 / 2 已办 / 3 待阅，entiid 流程类别，file 附件）、todoentities、
 * warns（预警）、overs（逾期）、overreasons（逾期原因，按类型码）、meetings。
 * 预警与逾期的“删除”是收件人各自记为已读。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.contains;
import static backend.BackendServer.fail;
import static backend.BackendServer.job;
import static backend.BackendServer.markRead;
import static backend.BackendServer.meetingState;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.ret;
import static backend.BackendServer.s;

import backend.BackendServer.J;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class NoticeFucids {

    private final BackendServer b;

    NoticeFucids(BackendServer b) {
        this.b = b;
        b.onLogin("getNoticeTodoListNum", this::noticeTodoNum);
        b.onLogin("getToDoPage", this::toDoPage);
        b.onLogin("getToDoList_New", this::toDoList);
        b.onLogin("getEntityList", this::entityList);
        b.onLogin("getToDoDetailPage", this::toDoDetailPage);
        b.onLogin("getWarnOverNum", this::warnOverNum);
        b.onLogin("getWarnList", (p, c) -> warnOverList("warns", p, c));
        b.onLogin("getOverList", (p, c) -> warnOverList("overs", p, c));
        b.onLogin("NewSetNoticeReaded", this::deleteWarnOver);
        b.onLogin("getOverReasonList", this::overReasonList);
        b.onLogin("addOverReason", this::addOverReason);
        b.onLogin("GetSysNoticeList", this::sysNoticeList);
        b.onLogin("setPublicNoticeReaded", this::publicNoticeReaded);
        b.onLogin("GetSysNoticeDetail", this::sysNoticeDetail);
        b.onLogin("getGroupNoticeInfo", this::groupNoticeInfo);
        b.onLogin("setGroupNoticeReaded", this::groupNoticeReaded);
        b.onLogin("revokeGroupNotice", this::revokeGroupNotice);
        b.onLogin("AddGroupNotice", this::addGroupNotice);
        b.onLogin("setMeetingSignIn", this::meetingSignIn);
        b.onLogin("setMeetingReaded", this::meetingReaded);
        b.onLogin("revokeMeeting", this::revokeMeeting);
        b.mPages.put("todo", this::toDoWebPage);
        b.mPages.put("tododetail", this::toDoDetailWebPage);
        for (JsonObject d : objs(b.mData.getAsJsonArray("todos"))) {
            b.mUploads.put(attachment(d), (s(d, "Title") + "\n" + s(d, "file")).getBytes(StandardCharsets.UTF_8));  // 待办的附件
        }
    }

    // ---------------------------------------------------------------- 待办

    /** 待办与未读通知的条数 */
    JsonObject noticeTodoNum(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        J r = ok();
        r.o.addProperty("todonum", b.pendingTodos(uid).size());
        r.o.addProperty("noticenum", b.unreadNotices(uid).size());
        return r.o;
    }

    /** 待办网页，参数：用户 id, 类型（1 待办 / 2 已办 / 3 待阅） */
    JsonObject toDoPage(List<String> p, String cookie) {
        String type = at(p, 1).isEmpty() ? "1" : at(p, 1);
        return ok().with("url", b.web("todo", b.user(cookie)) + "&type=" + type).o;
    }

    private static String attachment(JsonObject d) {
        return "/upload/todo/" + s(d, "ID") + "/" + s(d, "file");
    }

    /** 一条待办：日期、标题、发起人，附件是文件链接（应用交给 ACTION_VIEW 打开） */
    private String toDoItem(JsonObject d) {
        return BackendServer.esc(s(d, "CreateTime") + " " + s(d, "Title") + " " + s(b.find("users", "id", s(d, "from")), "realName"))
                + " <a href=\"" + b.mBase + attachment(d) + "\">" + BackendServer.esc(s(d, "file")) + "</a>";
    }

    /** 待办网页（getToDoPage 的地址）：本人该类型的待办，新的在前 */
    String toDoWebPage(Map<String, String> q) {
        String type = q.containsKey("type") ? q.get("type") : "1";
        List<JsonObject> todos = new ArrayList<>();
        for (JsonObject d : b.addressed("todos", q.containsKey("uid") ? q.get("uid") : "")) {
            if (s(d, "kind", "1").equals(type)) {
                todos.add(d);
            }
        }
        todos.sort((x, y) -> s(y, "CreateTime").compareTo(s(x, "CreateTime")));
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonObject d : todos) {
            sb.append("<li>").append(toDoItem(d)).append("</li>");
        }
        return HouseFucids.html("2".equals(type) ? "已办" : "3".equals(type) ? "待阅" : "待办", sb.append("</ul>"));
    }

    /** 审批网页（getToDoDetailPage 的地址）：runid 的待办 */
    String toDoDetailWebPage(Map<String, String> q) {
        for (JsonObject d : b.addressed("todos", q.containsKey("uid") ? q.get("uid") : "")) {
            if (s(d, "ID").equals(q.get("runid"))) {
                return HouseFucids.html(s(b.find("todoentities", "ID", s(d, "entiid")), "Name") + "审批",
                        new StringBuilder("<p>").append(toDoItem(d)).append("</p>"));
            }
        }
        return HouseFucids.html("审批", new StringBuilder("<p>流程不存在</p>"));
    }

    /** 参数：用户 id, 类型（1 待办 / 2 已办 / 3 待阅）, 页码（从 0 起）, 每页条数, 流程类别 ID 以 | 连接（空为全部）；新的在前 */
    JsonObject toDoList(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        List<String> filter = new ArrayList<>();
        for (String id : at(p, 4).split("\\|")) {
            if (!id.trim().isEmpty()) {
                filter.add(id.trim());
            }
        }
        List<JsonObject> todos = new ArrayList<>();
        for (JsonObject d : b.addressed("todos", uid)) {
            if (s(d, "kind", "1").equals(at(p, 1)) && (filter.isEmpty() || filter.contains(s(d, "entiid")))) {
                todos.add(d);
            }
        }
        todos.sort((x, y) -> s(y, "CreateTime").compareTo(s(x, "CreateTime")));
        JsonArray list = new JsonArray();
        for (JsonObject d : page(todos, at(p, 2), at(p, 3))) {
            JsonObject from = b.find("users", "id", s(d, "from"));
            list.add(new J().with("runtrecordid", s(d, "ID")).with("entiid", s(d, "entiid"))
                    .with("title", s(d, "Title")).with("btitle", s(b.find("todoentities", "ID", s(d, "entiid")), "Name"))
                    .with("CreateTime", s(d, "CreateTime")).with("Type", s(d, "kind", "1"))
                    .with("EmployeeName", s(from, "realName"))
                    .with("UnitName", from == null ? "" : s(job(from), "UnitName")).o);
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    JsonObject entityList(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (JsonObject e : objs(b.mData.getAsJsonArray("todoentities"))) {
            list.add(new J().with("ID", s(e, "ID")).with("Name", s(e, "Name")).o);
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 审批网页，参数：用户 id, 待办 ID, 流程类别 ID */
    JsonObject toDoDetailPage(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        for (JsonObject d : b.addressed("todos", s(u, "id"))) {
            if (s(d, "ID").equals(at(p, 1))) {
                return ok().with("url", b.web("tododetail", u) + "&runid=" + s(d, "ID") + "&entiid=" + s(d, "entiid")).o;
            }
        }
        return fail("流程不存在").o;
    }

    // ---------------------------------------------------------------- 预警与逾期

    JsonObject warnOverNum(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        return BackendServer.data(new J().with("overnum", String.valueOf(b.unread("overs", uid).size()))
                .with("warnnum", String.valueOf(b.unread("warns", uid).size())).o);
    }

    /**
     * 预警或逾期列表，参数：用户 id, 侧栏类型码（0 全部）, 页码（从 0 起）, 每页条数；新的在前。
     * 类型码依岗位：4、18 为 111/112 认购、121/122 销控、131/132 锁定，其余岗位 11/12 首访、121/112 认购、131/132 锁定
     */
    JsonObject warnOverList(String table, List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        String jobType = s(job(u), "jobtype");
        String cat = category(at(p, 1), "4".equals(jobType) || "18".equals(jobType));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject w : b.unread(table, s(u, "id"))) {
            if (cat.isEmpty() || cat.equals(s(w, "cat"))) {
                items.add(w);
            }
        }
        items.sort((x, y) -> s(y, "CDate").compareTo(s(x, "CDate")));
        List<String> cats = Arrays.asList("首访", "认购", "销控", "锁定");
        JsonArray list = new JsonArray();
        for (JsonObject w : page(items, at(p, 2), at(p, 3))) {
            // 图标类型：预警 11/21/31/41，逾期 12/22/32/42
            String type = (cats.indexOf(s(w, "cat")) + 1) + ("overs".equals(table) ? "2" : "1");
            list.add(new J().with("NOTICEID", s(w, "ID")).with("content", s(w, "Title")).with("CName", s(w, "CName"))
                    .with("CDate", s(w, "CDate")).with("ArriveTime", s(w, "ArriveTime")).with("noticetype", type)
                    .with("Remark", s(w, "Remark")).o);
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    static String category(String code, boolean manager) {
        switch (code) {
            case "11":
            case "12":
                return "首访";
            case "111":
            case "112":
                return "认购";
            case "121":
                return manager ? "销控" : "认购";
            case "122":
                return "销控";
            case "131":
            case "132":
                return "锁定";
            default:
                return "";
        }
    }

    /** 删除预警或逾期（记为已读），参数：用户 id, ID 以 * 连接 */
    JsonObject deleteWarnOver(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        int n = 0;
        for (String id : at(p, 1).split("\\*")) {
            for (String table : new String[]{"warns", "overs"}) {
                for (JsonObject w : b.addressed(table, uid)) {
                    if (s(w, "ID").equals(id.trim())) {
                        markRead(w, uid);
                        n++;
                    }
                }
            }
        }
        return n == 0 ? fail("消息不存在").o : ret("1", "删除成功");
    }

    /** 参数：用户 id, 逾期类型码（如 12 首访逾期） */
    JsonObject overReasonList(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (JsonObject r : objs(b.mData.getAsJsonArray("overreasons"))) {
            if (s(r, "noticetype").equals(at(p, 1))) {
                list.add(new J().with("ID", s(r, "ID")).with("Name", s(r, "Name")).with("Remark", s(r, "Remark")).o);
            }
        }
        J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 填写逾期原因，参数：用户 id, 逾期 ID, 原因 */
    JsonObject addOverReason(List<String> p, String cookie) {
        String reason = String.join(",", p.subList(Math.min(2, p.size()), p.size())).trim();
        if (reason.isEmpty()) {
            return fail("请填写逾期原因").o;
        }
        for (JsonObject o : b.addressed("overs", s(b.user(cookie), "id"))) {
            if (s(o, "ID").equals(at(p, 1))) {
                o.addProperty("Remark", reason);
                return ret("1", "填写成功");
            }
        }
        return fail("逾期记录不存在").o;
    }

    // ---------------------------------------------------------------- 我的通知

    /** 团队通知的发送人是否是该用户 */
    static boolean sentBy(JsonObject n, JsonObject u) {
        return n.has("from") ? s(n, "from").equals(s(u, "id")) : s(n, "SendName").equals(s(u, "realName"));
    }

    /** 发给该用户的通知（to 含 * 或其 id） */
    static boolean to(JsonObject n, String uid) {
        return contains(n.getAsJsonArray("to"), "*") || contains(n.getAsJsonArray("to"), uid);
    }

    /** 团队通知以 sourceid（缺省 ID）查找 */
    JsonObject groupNotice(String id) {
        for (JsonObject n : objs(b.mData.getAsJsonArray("notices"))) {
            if ("96".equals(s(n, "noticetype")) && (s(n, "sourceid").isEmpty() ? s(n, "ID") : s(n, "sourceid")).equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** 参数：用户 id, 页码（从 0 起）, 每页条数；Type 1 公共通知、2 收到的团队通知、3 我发起的团队通知；新的在前 */
    JsonObject sysNoticeList(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject n : objs(b.mData.getAsJsonArray("notices"))) {
            String type = s(n, "noticetype");
            if ("96".equals(type) && sentBy(n, u) || ("96".equals(type) || "99".equals(type)) && to(n, s(u, "id"))) {
                notices.add(n);
            }
        }
        notices.sort((x, y) -> s(y, "SendDt").compareTo(s(x, "SendDt")));
        JsonArray list = new JsonArray();
        for (JsonObject n : page(notices, at(p, 1), at(p, 2))) {
            boolean group = "96".equals(s(n, "noticetype"));
            list.add(new J().with("ID", group && !s(n, "sourceid").isEmpty() ? s(n, "sourceid") : s(n, "ID"))
                    .with("NoticeTitle", s(n, "Title")).with("CreateTime", millis(s(n, "SendDt")))
                    .with("Type", !group ? "1" : sentBy(n, u) ? "3" : "2").o);
        }
        J r = ok();
        r.o.add("NoticeList", list);
        return r.o;
    }

    /** "yyyy-MM-dd HH:mm:ss" → 毫秒数（列表按时间戳显示） */
    static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /** 参数：用户 id, 通知 ID, 标题 */
    JsonObject publicNoticeReaded(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        JsonObject n = b.find("notices", "ID", at(p, 1));
        if (n == null || !to(n, uid)) {
            return fail("通知不存在").o;
        }
        markRead(n, uid);
        return ret("1", "设置成功");
    }

    /** 公共通知明细，参数：用户 id, 通知 ID */
    JsonObject sysNoticeDetail(List<String> p, String cookie) {
        JsonObject n = b.find("notices", "ID", at(p, 1));
        if (n == null || !to(n, s(b.user(cookie), "id"))) {
            return fail("通知不存在").o;
        }
        JsonArray list = new JsonArray();
        list.add(new J().with("ID", s(n, "ID")).with("NoticeTitle", s(n, "Title"))
                .with("NoticeContent", s(n, "Content", s(n, "Title"))).with("PublishTime", s(n, "SendDt"))
                .with("CreateTime", s(n, "SendDt")).with("CreateUserName", s(n, "SendName")).o);
        J r = ok();
        r.o.add("Notice", list);
        return r.o;
    }

    /** 团队通知明细，参数：用户 id, 通知 ID, 2 收件人 / 3 发起人；DataCst 为收件人及是否已读 */
    JsonObject groupNoticeInfo(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        JsonObject n = groupNotice(at(p, 1));
        if (n == null || !sentBy(n, u) && !to(n, s(u, "id"))) {
            return fail("通知不存在或已撤回").o;
        }
        JsonArray cst = new JsonArray();
        for (JsonObject r : objs(b.mData.getAsJsonArray("users"))) {
            if (to(n, s(r, "id")) && !sentBy(n, r)) {
                cst.add(new J().with("ID", s(r, "id")).with("Name", s(r, "realName"))
                        .with("IsRead", contains(n.getAsJsonArray("read"), s(r, "id")) ? "1" : "0").o);
            }
        }
        J info = new J().with("ID", at(p, 1)).with("Title", s(n, "Title")).with("StartUserName", s(n, "SendName"))
                .with("StartDatetime", s(n, "SendDt")).with("Content", s(n, "Content", s(n, "Title")))
                .with("CstNum", String.valueOf(cst.size()));
        JsonArray data = new JsonArray();
        data.add(info.o);
        J r = ok();
        r.o.add("Data", data);
        r.o.add("DataCst", cst);
        return r.o;
    }

    /** 参数：用户 id, 通知 ID */
    JsonObject groupNoticeReaded(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        JsonObject n = groupNotice(at(p, 1));
        if (n == null || !to(n, uid)) {
            return fail("通知不存在或已撤回").o;
        }
        markRead(n, uid);
        return ret("1", "设置成功");
    }

    /** 撤回自己发起的团队通知：收件人的列表里不再有它，参数：用户 id, 通知 ID */
    JsonObject revokeGroupNotice(List<String> p, String cookie) {
        JsonObject n = groupNotice(at(p, 1));
        if (n == null) {
            return fail("通知不存在或已撤回").o;
        }
        if (!sentBy(n, b.user(cookie))) {
            return fail("只能撤回自己发起的通知").o;
        }
        b.mData.getAsJsonArray("notices").remove(n);
        return ret("1", "撤回成功");
    }

    /** 发起团队通知，参数：用户 id, 主题, "", 收件人 id 以 * 连接, 内容（其中的逗号照原样） */
    JsonObject addGroupNotice(List<String> p, String cookie) {
        JsonObject u = b.user(cookie);
        String content = String.join(",", p.subList(Math.min(4, p.size()), p.size())).trim();
        if (at(p, 1).isEmpty()) {
            return fail("请填写主题").o;
        }
        JsonArray to = new JsonArray();
        for (String id : at(p, 3).split("\\*")) {
            if (id.trim().isEmpty() || contains(to, id.trim())) {
                continue;
            }
            if (b.find("users", "id", id.trim()) == null) {
                return fail("人员不存在：" + id).o;
            }
            to.add(id.trim());
        }
        if (to.size() == 0) {
            return fail("请选择人员").o;
        }
        String id = b.nextId("notices", "N");
        J n = new J().with("ID", id).with("Title", at(p, 1)).with("Content", content).with("noticetype", "96")
                .with("kind", "2").with("sourceid", id).with("from", s(u, "id")).with("SendName", s(u, "realName"))
                .with("SendDt", BackendServer.now());
        n.o.add("to", to);
        n.o.add("read", new JsonArray());
        b.mData.getAsJsonArray("notices").add(n.o);
        return ret("1", "保存成功");
    }

    // ---------------------------------------------------------------- 会议

    /** 参会人签到，参数：用户 id, 会议 ID */
    JsonObject meetingSignIn(List<String> p, String cookie) {
        JsonObject m = b.find("meetings", "ID", at(p, 1));
        JsonObject me = m == null ? null : BackendServer.attendee(m, s(b.user(cookie), "id"));
        if (me == null) {
            return fail("您不是该会议的参会人员").o;
        }
        String state = meetingState(m);
        if ("3".equals(state)) {
            return fail("会议已取消").o;
        }
        if ("2".equals(state)) {
            return fail("会议已结束").o;
        }
        me.addProperty("IsSignIn", "1");
        me.addProperty("IsRead", "1");
        return ret("1", "签到成功");
    }

    /** 发起人查看会议：其会议通知记为已读，参数：用户 id, 会议 ID */
    JsonObject meetingReaded(List<String> p, String cookie) {
        String uid = s(b.user(cookie), "id");
        if (b.find("meetings", "ID", at(p, 1)) == null) {
            return fail("会议不存在").o;
        }
        for (JsonObject n : b.addressed("notices", uid)) {
            if ("97".equals(s(n, "noticetype")) && s(n, "sourceid").equals(at(p, 1))) {
                markRead(n, uid);
            }
        }
        return ret("1", "设置成功");
    }

    /** 发起人取消会议（状态 3 已作废），参数：用户 id, 会议 ID */
    JsonObject revokeMeeting(List<String> p, String cookie) {
        JsonObject m = b.find("meetings", "ID", at(p, 1));
        if (m == null) {
            return fail("会议不存在").o;
        }
        if (!s(m, "StartUser").equals(s(b.user(cookie), "id"))) {
            return fail("只有发起人可以取消会议").o;
        }
        if ("2".equals(meetingState(m))) {
            return fail("会议已结束").o;
        }
        m.addProperty("revoked", "1");
        return ret("1", "取消成功");
    }
}
