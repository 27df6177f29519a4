/*
 * 后台替身（stands in for the app's backend server）的一部分：客户与销售漏斗的 fucid。
 * 记录在 customers.json，与 data.json 合并：customers（商机）、followups（跟进、批示、沟通及其回复）、
 * giveupQuestions（放弃客户的问题）、baseQuestions（基本信息的问题）、huxing（项目户型）。
 * 客户的阶段 stage：N1 首访、N2 多访、RG 认购未签、QY 已签约；status 为“放弃”的客户已失效；btnstate 1 的客户可撤回。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.day;
import static backend.BackendServer.fail;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.ret;
import static backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class CustomerFucids {

    private static final String[] LEVELS = {"A", "B", "C", "D"};
    private static final String[][] RANGES = {{"1W", "1周内"}, {"1W_1M", "1周-1月"}, {"1M_3M", "1-3月"}};

    private final BackendServer b;

    CustomerFucids(BackendServer b) {
        this.b = b;
        // 网页：客户报备、接待确认、首访信息、客户问卷、成交信息
        b.onLogin("getSaleClueUrl", (p, c) -> ok().with("url", b.web("saleclue", b.user(c))).o);
        b.onLogin("getConfirmListUrl", (p, c) -> ok().with("url", b.web("confirmlist", b.user(c))).o);
        b.onLogin("getFirstVisitUrl", (p, c) -> oppUrl("firstvisit", c, at(p, 1)));
        b.onLogin("getCstQuesShowUrl", (p, c) -> oppUrl("cstques", c, at(p, 1)));
        b.onLogin("getOrderQuesUrl", (p, c) -> oppUrl("orderques", c, at(p, 1)));
        b.onLogin("getSfSaleClue", this::firstVisitList);
        b.onLogin("getQuestionOppList", this::questionList);
        b.onLogin("getGjOppList", this::followList);
        b.onLogin("OppContractList", this::contractList);
        b.onLogin("getCstOppListSearchNum", this::searchNum);
        b.onLogin("getCusFollowUpList", this::followUps);
        b.onLogin("getCstStepInfo", this::stepInfo);
        b.onLogin("SaveCstOppFollowUp", this::saveFollowUp);
        b.onLogin("getGiveupQuestionInfo", this::giveupQuestions);
        b.onLogin("setOppGiveup", this::giveup);
        b.onLogin("SaveOppFollowUpByManage", (p, c) -> saveMessage(p, c, "2"));
        b.onLogin("SaveOppFollowUpByFx", (p, c) -> saveMessage(p, c, "3"));
        b.onLogin("getOppFollowUpInfo", this::followUpInfo);
        b.onLogin("SaveOppFollowUpReply", this::reply);
        b.onLogin("FindHuxingByPICOID", this::huxing);
        b.onLogin("getCstOppListNum", this::ledgerNum);
        b.onLogin("getCstOppList_NoOrder", (p, c) -> ledger(p, c, 0));
        b.onLogin("getCstOppList_OrderNoCon", (p, c) -> ledger(p, c, 1));
        b.onLogin("getCstOppList_Contract", (p, c) -> ledger(p, c, 2));
        b.onLogin("getCustomOppByPICOID", this::detail);
        b.onLogin("setShowMobileByPICOID", this::showMobile);
        b.onLogin("getCstBaseInfo", this::baseInfo);
        b.onLogin("saveCstBaseInfo", this::saveBaseInfo);
    }

    // ---------------------------------------------------------------- 查找与筛选

    /** 本岗位范围内的商机 */
    private JsonObject opp(String cookie, String picoid) {
        for (JsonObject k : b.customers(b.user(cookie))) {
            if (s(k, "id").equals(picoid)) {
                return k;
            }
        }
        return null;
    }

    private static boolean givenUp(JsonObject k) {
        return "放弃".equals(s(k, "status"));
    }

    private static boolean searched(JsonObject k, String key) {
        return key.isEmpty() || s(k, "name").contains(key) || s(k, "phone").contains(key);
    }

    private static long daysSince(String time) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(day(time)), LocalDate.now());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    /** 未认购客户的标签：首访/多访、意向等级、距上次跟进的时长；放弃的为“已失效” */
    private static List<String> visitTags(JsonObject k) {
        if (givenUp(k)) {
            return Arrays.asList("已失效");
        }
        long d = daysSince(s(k, "lastfollow"));
        String range = d <= 7 ? "1周内" : d <= 30 ? "1周-1月" : d <= 90 ? "1-3月" : "";
        return Arrays.asList(num(s(k, "visits")) > 1 ? "多访" : "首访", s(k, "step") + "级", range);
    }

    /** 认购未签客户的标签：逾期（及逾期时长）或未逾期 */
    private static List<String> overdueTags(JsonObject k) {
        if (s(k, "yqdt").isEmpty()) {
            return Arrays.asList("未逾期");
        }
        long d = daysSince(s(k, "yqdt"));
        return Arrays.asList("逾期", d <= 30 ? "1个月内" : d <= 90 ? "1-3个月" : "3个月以上");
    }

    private static List<String> payTags(JsonObject k) {
        List<String> tags = new ArrayList<>();
        if (k.has("pay")) {
            for (JsonElement e : k.getAsJsonArray("pay")) {
                tags.add(e.getAsString());
            }
        }
        return tags;
    }

    /** 筛选串以 | 分段，每段须等于一个标签或相邻两个标签相连；空串与“全部”不筛选 */
    static boolean matches(List<String> tags, String filter) {
        if (filter.isEmpty() || "全部".equals(filter)) {
            return true;
        }
        for (String seg : filter.replace("首次来访", "首访").replace("多次来访", "多访").split("\\|")) {
            boolean hit = seg.isEmpty() || tags.contains(seg);
            for (int i = 0; !hit && i + 1 < tags.size(); i++) {
                hit = seg.equals(tags.get(i) + tags.get(i + 1));
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> inStage(String cookie, String... stages) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : b.customers(b.user(cookie))) {
            if (Arrays.asList(stages).contains(s(k, "stage"))) {
                list.add(k);
            }
        }
        return list;
    }

    private static int count(List<JsonObject> list, Function<JsonObject, List<String>> tags, String filter) {
        int n = 0;
        for (JsonObject k : list) {
            if (matches(tags.apply(k), filter)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        BackendServer.J r = ok();
        r.o.add("Data", a);
        return r.o;
    }

    private JsonObject oppUrl(String page, String cookie, String picoid) {
        if (opp(cookie, picoid) == null) {
            return fail("客户不存在或无权查看").o;
        }
        return ok().with("url", b.web(page, b.user(cookie)) + "&picoid=" + picoid).o;
    }

    private String realName(String uid) {
        return s(b.find("users", "id", uid), "realName");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(URLDecoder.decode(s, "UTF-8"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- 列表

    /** 首访信息待填写，参数：用户 id, 页码, 每页条数, 姓名或电话 */
    JsonObject firstVisitList(List<String> p, String cookie) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : b.customers(b.user(cookie))) {
            if ("SFXX".equals(s(k, "wait")) && !givenUp(k) && searched(k, at(p, 3))) {
                rows.add(new BackendServer.J().with("ID", s(k, "id")).with("OrderName", s(k, "name"))
                        .with("OrderPhone", s(k, "phone")).with("OrderProjectID", s(k, "pid"))
                        .with("ProjectName", s(b.find("projects", "Projectid", s(k, "pid")), "Projectname"))
                        .with("AccessType", s(k, "access")).with("SFdate", s(k, "firstdt"))
                        .with("TjDate", day(s(k, "created"))).with("TjName", s(k, "tj"))
                        .with("IsOver", s(k, "sfover", "0")).with("lastfollowDT", s(k, "lastfollow")).o);
            }
        }
        return list(page(rows, at(p, 1), at(p, 2)));
    }

    /** 客户问卷待完成，参数：用户 id, 页码, 每页条数, 姓名或电话 */
    JsonObject questionList(List<String> p, String cookie) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : b.customers(b.user(cookie))) {
            if ("KHWJ".equals(s(k, "wait")) && !givenUp(k) && searched(k, at(p, 3))) {
                rows.add(new BackendServer.J().with("name", s(k, "name")).with("mobile", s(k, "phone"))
                        .with("tjName", s(k, "tj")).with("CreateTime", day(s(k, "created"))).with("PICID", s(k, "picid"))
                        .with("gender", s(k, "gender")).with("cdt", s(k, "lastfollow")).with("step", s(k, "step"))
                        .with("sfyq", s(k, "sfover", "0")).with("PICOID", s(k, "id")).with("sfdate", s(k, "firstdt"))
                        .with("AccessType", s(k, "access")).o);
            }
        }
        return list(page(rows, at(p, 1), at(p, 2)));
    }

    private JsonObject followRow(JsonObject k) {
        boolean ps = false;
        for (JsonObject f : objs(b.mData.getAsJsonArray("followups"))) {
            ps |= s(f, "opp").equals(s(k, "id")) && "2".equals(s(f, "CFType"));
        }
        return new BackendServer.J().with("PICID", s(k, "picid")).with("PICOID", s(k, "id")).with("name", s(k, "name"))
                .with("gender", s(k, "gender")).with("step", s(k, "step")).with("mobile", s(k, "phone"))
                .with("cdt", s(k, "lastfollow")).with("status", s(k, "status", "跟进")).with("IsPS", ps ? "1" : "0")
                .with("sfyq", s(k, "sfover", "0")).with("sfdate", s(k, "firstdt")).with("CreateTime", day(s(k, "created")))
                .with("tjName", s(k, "tj")).with("updatedatetime", s(k, "lastfollow")).with("AccessType", s(k, "access"))
                .with("saleid", s(k, "owner")).o;
    }

    /** 客户跟进，参数：用户 id, 页码, 每页条数, 姓名或电话, 筛选（首次来访 / 多次来访 [|X级[|时长]]） */
    JsonObject followList(List<String> p, String cookie) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : inStage(cookie, "N1", "N2")) {
            if (!givenUp(k) && searched(k, at(p, 3)) && matches(visitTags(k), at(p, 4))) {
                rows.add(followRow(k));
            }
        }
        return list(page(rows, at(p, 1), at(p, 2)));
    }

    /** 成交信息待填写（已认购、签约而成交信息未填），参数：用户 id, 页码, 每页条数, 姓名或电话 */
    JsonObject contractList(List<String> p, String cookie) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : inStage(cookie, "RG", "QY")) {
            if ("CJXX".equals(s(k, "wait")) && searched(k, at(p, 3))) {
                rows.add(followRow(k));
            }
        }
        return list(page(rows, at(p, 1), at(p, 2)));
    }

    /** 筛选面板的数量，参数：用户 id, 类型（1 未认购、4 客户跟进、2 认购未签、3 已签约） */
    JsonObject searchNum(List<String> p, String cookie) {
        String type = at(p, 1);
        Map<String, String> filters = new LinkedHashMap<>();
        List<JsonObject> set;
        Function<JsonObject, List<String>> tags;
        if ("2".equals(type)) {
            set = inStage(cookie, "RG");
            tags = CustomerFucids::overdueTags;
            filters.put("yqnum", "逾期");
            filters.put("wyqnum", "未逾期");
            filters.put("yq3m", "逾期|3个月以上");
            filters.put("yq1m_3m", "逾期|1-3个月");
            filters.put("yq1m", "逾期|1个月内");
        } else if ("3".equals(type)) {
            set = inStage(cookie, "QY");
            tags = CustomerFucids::payTags;
            String ajsf = "未收房|未全款|按揭|";
            filters.put("wsfnum", "未收房");
            filters.put("wqknum", "未收房|未全款");
            filters.put("qknum", "未收房|已全款");
            filters.put("anjienum", "按揭");
            filters.put("sffqnum", ajsf + "首付分期");
            filters.put("sfjkwhnum", ajsf + "首付分期首付借款未回");
            filters.put("ajwhnum", ajsf + "首付分期按揭未回");
            filters.put("sfjkwhyqnum", ajsf + "首付分期|首付借款未回逾期");
            filters.put("sfjkwhwyqnum", ajsf + "首付分期|首付借款未回未逾期");
            filters.put("ajwhymqnum", ajsf + "首付分期|按揭未回|已面签");
            filters.put("ajwhwmqnum", ajsf + "首付分期|按揭未回未面签");
            filters.put("sfwjknum", ajsf + "首付无借款");
            filters.put("sfwjkymqnum", ajsf + "首付无借款|已面签");
            filters.put("sfwjkwmqnum", ajsf + "首付无借款|未面签");
            filters.put("qkfqnum", "未收房|未全款|全款分期|");
            filters.put("qkfqyqnum", "未收房|未全款|全款分期|逾期");
            filters.put("qkfqwyqnum", "未收房|未全款|全款分期|未逾期");
            filters.put("ysfnum", "已收房");
        } else {
            set = inStage(cookie, "N1", "N2");
            if (!"1".equals(type)) {
                set.removeIf(CustomerFucids::givenUp);
            }
            tags = CustomerFucids::visitTags;
            for (String[] side : new String[][]{{"sf", "首访"}, {"df", "多访"}}) {
                filters.put(side[0] + "num", side[1]);
                for (String level : LEVELS) {
                    filters.put(side[0] + level + "num", side[1] + "|" + level + "级");
                    for (String[] range : RANGES) {
                        filters.put(side[0] + level + "num" + range[0], side[1] + "|" + level + "级|" + range[1]);
                    }
                }
            }
            filters.put("ysxnum", "已失效");
        }
        BackendServer.J item = new BackendServer.J();
        for (Map.Entry<String, String> f : filters.entrySet()) {
            item.with(f.getKey(), String.valueOf(count(set, tags, f.getValue())));
        }
        JsonArray a = new JsonArray();
        a.add(item.o);
        BackendServer.J r = ok();
        r.o.add("Data", a);
        return r.o;
    }

    /** 成交后跟进三个页签的数量，参数：用户 id */
    JsonObject ledgerNum(List<String> p, String cookie) {
        List<JsonObject> noOrder = inStage(cookie, "N1", "N2");
        noOrder.removeIf(CustomerFucids::givenUp);
        JsonArray a = new JsonArray();
        a.add(new BackendServer.J().with("NoOrderNum", String.valueOf(noOrder.size()))
                .with("OrderNoContractNum", String.valueOf(inStage(cookie, "RG").size()))
                .with("ContractNum", String.valueOf(inStage(cookie, "QY").size())).o);
        BackendServer.J r = ok();
        r.o.add("Data", a);
        return r.o;
    }

    /** 客户台账，参数：用户 id, 页码, 每页条数, 姓名或电话, 筛选；tab 0 未认购、1 认购未签、2 已签约 */
    JsonObject ledger(List<String> p, String cookie, int tab) {
        String filter = at(p, 4);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> set = tab == 0 ? inStage(cookie, "N1", "N2") : inStage(cookie, tab == 1 ? "RG" : "QY");
        for (JsonObject k : set) {
            List<String> tags = tab == 0 ? visitTags(k) : tab == 1 ? overdueTags(k) : payTags(k);
            if (tab == 0 && givenUp(k) != filter.contains("已失效")) {
                continue;
            }
            if (!searched(k, at(p, 3)) || !matches(tags, filter)) {
                continue;
            }
            BackendServer.J row = new BackendServer.J().with("PICOID", s(k, "id")).with("TradeGUID", "TR" + s(k, "id"))
                    .with("name", s(k, "name")).with("gender", s(k, "gender")).with("step", s(k, "step"))
                    .with("lastFDt", day(s(k, "lastfollow"))).with("isCstConfirm", "1");
            if (tab == 0) {
                row.with("ReferName", s(k, "tj")).with("ReferTime", day(s(k, "created"))).with("IsPaika", "0")
                        .with("IsPishi", "0").with("AccessType", s(k, "access")).with("SFDatetime", s(k, "firstdt"));
            } else {
                row.with("Roominfo", s(k, "room")).with("FirstDt", s(k, "firstdt")).with("OrderDate", s(k, "orderdt"))
                        .with("IsYQ", s(k, "yqdt").isEmpty() ? "0" : "1").with("YQDate", s(k, "yqdt"))
                        .with("ContractDate", s(k, "contractdt")).with("BaceAmount", s(k, "amount"))
                        .with("RmbHtTotal", s(k, "total")).with("NextPayDate", s(k, "nextpay"));
            }
            rows.add(row.o);
        }
        return list(page(rows, at(p, 1), at(p, 2)));
    }

    // ---------------------------------------------------------------- 跟进记录

    private JsonObject followup(String id) {
        return b.find("followups", "ID", id);
    }

    /** 跟进记录，参数：商机 id, 类型（0 全部、1 跟进、2 批示、3 沟通）；新的在前 */
    JsonObject followUps(List<String> p, String cookie) {
        if (opp(cookie, at(p, 0)) == null) {
            return fail("客户不存在或无权查看").o;
        }
        String uid = s(b.user(cookie), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : objs(b.mData.getAsJsonArray("followups"))) {
            if (!s(f, "opp").equals(at(p, 0)) || !("0".equals(at(p, 1)) || at(p, 1).isEmpty() || at(p, 1).equals(s(f, "CFType")))) {
                continue;
            }
            JsonObject author = b.find("users", "id", s(f, "uid"));
            int unread = BackendServer.contains(f.getAsJsonArray("read"), uid) ? 0 : 1;
            rows.add(0, new BackendServer.J().with("PICFUID", s(f, "ID")).with("CFType", s(f, "CFType"))
                    .with("SaleName", s(author, "realName")).with("JobName", s(BackendServer.job(author), "JobName"))
                    .with("Gender", s(author, "Gender")).with("FollowDt", s(f, "dt")).with("step", s(f, "step"))
                    .with("followupdesc", s(f, "desc")).with("HFNum", String.valueOf(f.getAsJsonArray("replies").size()))
                    .with("NoReadNum", String.valueOf(unread)).o);
        }
        return list(rows);
    }

    /** 参数：用户 id, 商机 id */
    JsonObject stepInfo(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 1));
        if (k == null) {
            return fail("客户不存在或无权查看").o;
        }
        JsonArray a = new JsonArray();
        a.add(new BackendServer.J().with("step", s(k, "step")).with("visits", s(k, "visits")).o);
        BackendServer.J r = ok();
        r.o.add("Data", a);
        return r.o;
    }

    private JsonObject addFollowUp(JsonObject k, String uid, String type, String way, String topic, String desc) {
        JsonArray all = b.mData.getAsJsonArray("followups");
        BackendServer.J f = new BackendServer.J().with("ID", "F" + (71 + all.size())).with("opp", s(k, "id")).with("uid", uid)
                .with("CFType", type).with("way", way).with("topic", topic).with("desc", desc).with("step", s(k, "step"))
                .with("dt", now());
        JsonArray read = new JsonArray();
        read.add(uid);
        f.o.add("read", read);
        f.o.add("replies", new JsonArray());
        all.add(f.o);
        return f.o;
    }

    /** 顾问添加跟进，参数：用户 id, PICID, 商机 id, 跟进方式, 跟进详情, 沟通内容（两次 URL 编码）, 意向等级 */
    JsonObject saveFollowUp(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 2));
        if (k == null || givenUp(k)) {
            return fail("客户不存在或已放弃").o;
        }
        if (at(p, 3).isEmpty() || at(p, 4).isEmpty()) {
            return fail("请填写跟进方式和跟进详情").o;
        }
        if (!Arrays.asList(LEVELS).contains(at(p, 6))) {
            return fail("您未选择客户级别").o;
        }
        k.addProperty("step", at(p, 6));
        addFollowUp(k, s(b.user(cookie), "id"), "1", at(p, 3), decode(at(p, 5)), at(p, 4));
        k.addProperty("lastfollow", now());
        if ("接访".equals(at(p, 3))) {
            k.addProperty("visits", String.valueOf(num(s(k, "visits")) + 1));
            if ("N1".equals(s(k, "stage"))) {
                k.addProperty("stage", "N2");
            }
        }
        return ret("1", "ok");
    }

    /** 批示（类型 2）或分销沟通（类型 3），参数：用户 id, PICID, 商机 id, 内容 */
    JsonObject saveMessage(List<String> p, String cookie, String type) {
        JsonObject k = opp(cookie, at(p, 2));
        if (k == null) {
            return fail("客户不存在或无权查看").o;
        }
        if (at(p, 3).isEmpty()) {
            return fail("请输入内容").o;
        }
        addFollowUp(k, s(b.user(cookie), "id"), type, "", "", at(p, 3));
        return ret("1", "发送成功");
    }

    /** 一条跟进及其回复，参数：用户 id, 跟进 id；查看即记为已读 */
    JsonObject followUpInfo(List<String> p, String cookie) {
        JsonObject f = followup(at(p, 1));
        if (f == null || opp(cookie, s(f, "opp")) == null) {
            return fail("跟进记录不存在").o;
        }
        String uid = s(b.user(cookie), "id");
        if (!BackendServer.contains(f.getAsJsonArray("read"), uid)) {
            f.getAsJsonArray("read").add(uid);
        }
        JsonObject author = b.find("users", "id", s(f, "uid"));
        JsonArray data = new JsonArray();
        data.add(new BackendServer.J().with("PICFUID", s(f, "ID")).with("FType", s(f, "CFType"))
                .with("Gender", s(author, "Gender")).with("SaleName", s(author, "realName"))
                .with("JobName", s(BackendServer.job(author), "JobName")).with("followupdesc", s(f, "desc"))
                .with("FollowDt", s(f, "dt")).with("saleID", s(f, "uid")).o);
        JsonArray re = new JsonArray();
        int i = 0;
        for (JsonObject r : objs(f.getAsJsonArray("replies"))) {
            re.add(new BackendServer.J().with("ID", s(f, "ID") + "-" + (++i)).with("Replyer", realName(s(r, "uid")))
                    .with("Content", s(r, "content")).o);
        }
        BackendServer.J r = ok();
        r.o.add("Data", data);
        r.o.add("DataRe", re);
        return r.o;
    }

    /** 回复跟进，参数：用户 id, 跟进 id, 内容（两次 URL 编码） */
    JsonObject reply(List<String> p, String cookie) {
        JsonObject f = followup(at(p, 1));
        if (f == null || opp(cookie, s(f, "opp")) == null) {
            return fail("跟进记录不存在").o;
        }
        String content = decode(at(p, 2));
        if (content.trim().isEmpty()) {
            return fail("请填写回复内容").o;
        }
        f.getAsJsonArray("replies").add(new BackendServer.J().with("uid", s(b.user(cookie), "id"))
                .with("content", content).with("dt", now()).o);
        return ret("1", "回复成功");
    }

    // ---------------------------------------------------------------- 放弃客户

    /** 参数：用户 id, 商机 id */
    JsonObject giveupQuestions(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 1));
        if (k == null) {
            return fail("客户不存在或无权查看").o;
        }
        BackendServer.J r = ok().with("name", s(k, "name")).with("mobile", s(k, "phone"));
        r.o.add("Data", b.mData.getAsJsonArray("giveupQuestions").deepCopy());
        return r.o;
    }

    /** 参数：用户 id, 商机 id, 放弃原因 id, 其它项目名称, 抗性因素, 备注 */
    JsonObject giveup(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 1));
        if (k == null) {
            return fail("客户不存在或无权查看").o;
        }
        if (givenUp(k)) {
            return fail("该客户已放弃").o;
        }
        String reason = null;
        for (JsonObject q : objs(b.mData.getAsJsonArray("giveupQuestions"))) {
            for (JsonObject a : objs(q.getAsJsonArray("Answerlist"))) {
                if (s(a, "ID").equals(at(p, 2))) {
                    reason = s(a, "Name");
                }
            }
        }
        if (reason == null) {
            return fail("请选择放弃原因").o;
        }
        k.addProperty("status", "放弃");
        k.addProperty("wait", "");
        k.add("giveup", new BackendServer.J().with("reason", reason).with("project", at(p, 3))
                .with("factor", at(p, 4)).with("remark", at(p, 5)).with("dt", now()).o);
        return ret("1", "放弃成功");
    }

    // ---------------------------------------------------------------- 成交信息

    /** 项目户型，参数：用户 id, 商机 id */
    JsonObject huxing(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 1));
        if (k == null) {
            return fail("客户不存在或无权查看").o;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : objs(b.mData.getAsJsonArray("huxing"))) {
            if (s(h, "pid").equals(s(k, "pid"))) {
                rows.add(new BackendServer.J().with("ID", s(h, "ID")).with("HuXing", s(h, "HuXing")).o);
            }
        }
        return list(rows);
    }

    // ---------------------------------------------------------------- 客户销售明细、基本信息

    private static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** 参数：用户 id, 商机 id；手机号按“显示手机号”开关显示或打码 */
    JsonObject detail(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 1));
        if (k == null) {
            return fail("客户不存在或无权查看").o;
        }
        boolean mine = s(k, "owner").equals(s(b.user(cookie), "id"));
        String stage = s(k, "stage");
        String status = givenUp(k) ? "8" : "RG".equals(stage) ? "2" : "QY".equals(stage) ? "3" : "1";
        // leads.json 的客户记为 FirstVisitTime、CreateDt，推荐人在其报备线索上
        JsonObject lead = b.find("leads", "cid", s(k, "id"));
        JsonObject item = new BackendServer.J().with("PICOID", s(k, "id")).with("name", s(k, "name"))
                .with("mobile", "1".equals(s(k, "showMobile")) ? s(k, "phone") : masked(s(k, "phone")))
                .with("saleid", s(k, "owner")).with("saler", realName(s(k, "owner")))
                .with("firdt", s(k, "firstdt", day(s(k, "FirstVisitTime")))).with("tjuser", s(k, "tj", s(lead, "ReferName")))
                .with("tjdt", day(s(k, "created", s(k, "CreateDt")))).with("status", status).with("state", status)
                .with("btnstate", s(k, "btnstate", "0")).with("IsAnJie", payTags(k).contains("按揭") ? "1" : "0")
                .with("IsShowMobile", s(k, "showMobile", "0")).with("ModifeShowMobile", mine ? "1" : "0")
                .with("IsShowQrcode", "1").with("QRStatus", "0").o;
        JsonObject r = list(Arrays.asList(item));
        r.addProperty("QRCode", b.mBase + "/web/cstqr?picoid=" + s(k, "id"));
        return r;
    }

    /** 参数：用户 id, 商机 id, 1 显示 / 0 不显示；只有客户的置业顾问可以修改 */
    JsonObject showMobile(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 1));
        if (k == null || !s(k, "owner").equals(s(b.user(cookie), "id"))) {
            return fail("无权修改该客户").o;
        }
        k.addProperty("showMobile", "1".equals(at(p, 2)) ? "1" : "0");
        return ret("1", "设置成功");
    }

    /** 参数：用户 id, 商机 id */
    JsonObject baseInfo(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 1));
        if (k == null) {
            return fail("客户不存在或无权查看").o;
        }
        JsonObject c = new BackendServer.J().with("PICID", s(k, "picid")).with("PICOID", s(k, "id"))
                .with("name", s(k, "name")).with("mobile", s(k, "phone")).with("NewestMobile", s(k, "phone"))
                .with("gender", s(k, "gender")).with("cardtype", s(k, "cardtype", "1")).with("idcard", s(k, "idcard"))
                .with("address", s(k, "address")).with("step", s(k, "step"))
                .with("ProName", s(b.find("projects", "Projectid", s(k, "pid")), "Projectname"))
                .with("isedit", s(k, "owner").equals(s(b.user(cookie), "id")) ? "1" : "0").o;
        JsonArray qs = new JsonArray();
        for (JsonObject q : objs(b.mData.getAsJsonArray("baseQuestions"))) {
            BackendServer.J item = new BackendServer.J().with("PIMQID", s(q, "PIMQID")).with("PIMID", s(q, "PIMID"))
                    .with("Questiondesc", s(q, "Questiondesc")).with("QuestionSimpledesc", s(q, "Questiondesc"))
                    .with("type", s(q, "type")).with("ismust", "1");
            JsonArray def = new JsonArray();
            JsonArray mine = new JsonArray();
            int i = 0;
            for (JsonElement e : q.getAsJsonArray("answers")) {
                JsonObject a = new BackendServer.J().with("PIMQID", s(q, "PIMQID"))
                        .with("PIDAID", s(q, "PIMQID") + "-" + (++i)).with("Answerdesc", e.getAsString()).o;
                def.add(a);
                if (e.getAsString().equals(s(k, s(q, "field")))) {
                    mine.add(a.deepCopy());
                }
            }
            item.o.add("DefaultAnswerList", def);
            item.o.add("AnswerList", mine);
            qs.add(item.o);
        }
        JsonArray cs = new JsonArray();
        cs.add(c);
        BackendServer.J r = ok();
        r.o.add("Customer", cs);
        r.o.add("Q1", qs);
        return r.o;
    }

    /**
     * 参数：用户 id, PICID, 商机 id, 姓名, 证件类型编码（1 身份证）, 证件号码, 地址,
     * 问题答案（JSON 中的逗号换成 |，再两次 URL 编码）
     */
    JsonObject saveBaseInfo(List<String> p, String cookie) {
        JsonObject k = opp(cookie, at(p, 2));
        if (k == null || !s(k, "owner").equals(s(b.user(cookie), "id"))) {
            return fail("无权修改该客户").o;
        }
        if (at(p, 3).isEmpty()) {
            return fail("客户姓名不能为空").o;
        }
        if (at(p, 5).isEmpty()) {
            return fail("证件号码不能为空").o;
        }
        if ("1".equals(at(p, 4)) && !idcard(at(p, 5))) {
            return fail("身份证号码格式不正确").o;
        }
        JsonArray answers;
        try {
            answers = JsonParser.parseString(decode(at(p, 7)).replace("|", ",")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("问题答案格式不正确").o;
        }
        for (JsonObject a : objs(answers)) {
            JsonObject q = b.find("baseQuestions", "PIMQID", s(a, "PIMQID"));
            if (q != null && a.has("AnswerList") && a.getAsJsonArray("AnswerList").size() > 0) {
                k.addProperty(s(q, "field"), s(a.getAsJsonArray("AnswerList").get(0).getAsJsonObject(), "Answerdesc"));
            }
        }
        k.addProperty("name", at(p, 3));
        k.addProperty("cardtype", at(p, 4));
        k.addProperty("idcard", at(p, 5));
        k.addProperty("address", decode(at(p, 6)));
        return ret("1", "保存成功");
    }

    /** 身份证：15 位或 18 位，出生日期有效，18 位的校验码正确 */
    static boolean idcard(String id) {
        id = id.toUpperCase();
        if (id.matches("[1-9]\\d{14}")) {
            id = id.substring(0, 6) + "19" + id.substring(6) + "0";
            return idcardDate(id);
        }
        if (!id.matches("[1-9]\\d{16}[0-9X]") || !idcardDate(id)) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static boolean idcardDate(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        try {
            return !LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14))
                    .isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
