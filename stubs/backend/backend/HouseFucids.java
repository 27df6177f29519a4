/*
 * 后台替身（stands in for the app's backend server）的一部分：房源与销控（JOBS D1–D7）的 fucid。
 * 记录在 houses.json，与 data.json 合并：phases（分期）、buildings（楼栋）、rooms（房间：状态 1 可售 / 2 销控 / 3 已售，
 * 面积、单价、总价、户型、业态）、productTypes（业态）、priceAreaRanges（价格 kind 0 / 面积 kind 1 区间）。
 * 岗位属性 ATTRIBUTE 不为 1 的（_wb 接口）看不到销控：销控房间按可售计。
 */
package backend;

import static backend.BackendServer.at;
import static backend.BackendServer.fail;
import static backend.BackendServer.job;
import static backend.BackendServer.objs;
import static backend.BackendServer.ok;
import static backend.BackendServer.pids;
import static backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

final class HouseFucids {

    private static final String[] STATES = {"", "可售", "销控", "已售"};

    private final BackendServer b;

    HouseFucids(BackendServer b) {
        this.b = b;
        b.onLogin("getFGSHouseInfo", (p, c) -> companyCounts(c, false));
        b.onLogin("getFGSHouseInfo_wb", (p, c) -> companyCounts(c, true));
        b.onLogin("getProHouseInfo", (p, c) -> projectCounts(at(p, 0), c, false));
        b.onLogin("getProHouseInfo_wb", (p, c) -> projectCounts(at(p, 0), c, true));
        b.onLogin("getMyProHouseInfo", (p, c) -> phaseCounts(at(p, 0), c, false));
        b.onLogin("getMyProHouseInfo_wb", (p, c) -> phaseCounts(at(p, 0), c, true));
        b.onLogin("getBldHouseInfo", (p, c) -> buildingCounts(at(p, 0), c, false));
        b.onLogin("getBldHouseInfo_wb", (p, c) -> buildingCounts(at(p, 0), c, true));
        b.onLogin("getSelectList", this::selectList);
        b.onLogin("getRoomOnBld", this::roomOnBld);
        b.onLogin("getHouseInfo", this::houseInfo);
        b.onLogin("getHxByBldGUID", this::huxing);
        b.onLogin("getPriceAreaSearch", this::priceArea);
        b.onLogin("getBProductType", this::productTypes);
        b.onLogin("getHouseSaleTreeList", this::saleTree);
        b.onLogin("getHouseSaleList", this::saleList);
    }

    // ---------------------------------------------------------------- 范围

    /** 本岗位所辖项目 */
    private List<String> myPids(String cookie) {
        return pids(job(b.user(cookie)));
    }

    private List<JsonObject> table(String name) {
        return objs(b.mData.getAsJsonArray(name));
    }

    private List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (s(o, field).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    /** 本岗位可见的公司 */
    private List<JsonObject> myCompanies(String cookie) {
        List<String> pids = myPids(cookie);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject com : table("companies")) {
            for (JsonObject pr : where("projects", "ComID", s(com, "ComID"))) {
                if (pids.contains(s(pr, "Projectid"))) {
                    list.add(com);
                    break;
                }
            }
        }
        return list;
    }

    private List<JsonObject> myProjects(String comId, String cookie) {
        List<String> pids = myPids(cookie);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pr : where("projects", "ComID", comId)) {
            if (pids.contains(s(pr, "Projectid"))) {
                list.add(pr);
            }
        }
        return list;
    }

    /** 房间的状态：外部口径（wb）下销控按可售 */
    static String status(JsonObject room, boolean wb) {
        String st = s(room, "Status");
        return wb && "2".equals(st) ? "1" : st;
    }

    // ---------------------------------------------------------------- 各层房源数

    /** 一行：id, 名称, 所计的房间 */
    private static final class Row {
        final String id;
        final String name;
        final Predicate<JsonObject> rooms;

        Row(String id, String name, Predicate<JsonObject> rooms) {
            this.id = id;
            this.name = name;
            this.rooms = rooms;
        }
    }

    /** 首行为合计（不可下钻），其后每行一个下级 */
    private JsonObject counts(List<Row> rows, boolean wb) {
        JsonArray list = new JsonArray();
        int[] sum = new int[4];
        int i = 1;
        for (Row row : rows) {
            int[] n = new int[4];
            for (JsonObject r : table("rooms")) {
                if (row.rooms.test(r)) {
                    n[BackendServer.num(status(r, wb))]++;
                    sum[BackendServer.num(status(r, wb))]++;
                }
            }
            list.add(count(row.id, row.name, n, wb, i++));
        }
        JsonArray all = new JsonArray();
        all.add(count("", "合计", sum, wb, 0));
        all.addAll(list);
        BackendServer.J r = ok();
        r.o.add("Data", all);
        return r.o;
    }

    private static JsonObject count(String id, String name, int[] n, boolean wb, int index) {
        return new BackendServer.J().with("ID", id).with("Name", name).with("KS", String.valueOf(n[1]))
                .with("XK", wb ? "0" : String.valueOf(n[2])).with("YS", String.valueOf(n[3]))
                .with("ListIndex", String.valueOf(index)).o;
    }

    JsonObject companyCounts(String cookie, boolean wb) {
        List<Row> rows = new ArrayList<>();
        for (JsonObject com : myCompanies(cookie)) {
            final List<String> pids = new ArrayList<>();
            for (JsonObject pr : myProjects(s(com, "ComID"), cookie)) {
                pids.add(s(pr, "Projectid"));
            }
            rows.add(new Row(s(com, "ComID"), s(com, "ComName"), r -> pids.contains(s(r, "pid"))));
        }
        return counts(rows, wb);
    }

    /** 参数：公司 id, 用户 id */
    JsonObject projectCounts(String comId, String cookie, boolean wb) {
        List<Row> rows = new ArrayList<>();
        for (JsonObject pr : myProjects(comId, cookie)) {
            final String id = s(pr, "Projectid");
            rows.add(new Row(id, s(pr, "Projectname"), r -> id.equals(s(r, "pid"))));
        }
        if (rows.isEmpty()) {
            return fail("该公司下没有您可查看的项目").o;
        }
        return counts(rows, wb);
    }

    /** 参数：项目 id */
    JsonObject phaseCounts(String pid, String cookie, boolean wb) {
        if (!myPids(cookie).contains(pid)) {
            return fail("无权查看该项目").o;
        }
        List<Row> rows = new ArrayList<>();
        for (JsonObject ph : where("phases", "pid", pid)) {
            final String id = s(ph, "PhaseID");
            rows.add(new Row(id, s(ph, "Name"), r -> id.equals(s(r, "phase"))));
        }
        return counts(rows, wb);
    }

    /** 参数：分期 id, 项目 id */
    JsonObject buildingCounts(String phase, String cookie, boolean wb) {
        List<Row> rows = new ArrayList<>();
        for (JsonObject bd : where("buildings", "phase", phase)) {
            if (myPids(cookie).contains(s(bd, "pid"))) {
                final String id = s(bd, "BldID");
                rows.add(new Row(id, s(bd, "BldName"), r -> id.equals(s(r, "bld"))));
            }
        }
        return counts(rows, wb);
    }

    // ---------------------------------------------------------------- 选择列表

    /** 参数：用户 id, 上级 id, 层级（1 公司 / 2 公司下项目 / 3 项目下分期 / 4 分期下楼栋） */
    JsonObject selectList(List<String> p, String cookie) {
        String parent = at(p, 1);
        JsonArray list = new JsonArray();
        switch (at(p, 2)) {
            case "1":
                for (JsonObject com : myCompanies(cookie)) {
                    list.add(item(s(com, "ComID"), s(com, "ComName")));
                }
                break;
            case "2":
                for (JsonObject pr : myProjects(parent, cookie)) {
                    list.add(item(s(pr, "Projectid"), s(pr, "Projectname")));
                }
                break;
            case "3":
                if (myPids(cookie).contains(parent)) {
                    for (JsonObject ph : where("phases", "pid", parent)) {
                        list.add(item(s(ph, "PhaseID"), s(ph, "Name")));
                    }
                }
                break;
            case "4":
                for (JsonObject bd : where("buildings", "phase", parent)) {
                    if (myPids(cookie).contains(s(bd, "pid"))) {
                        list.add(item(s(bd, "BldID"), s(bd, "BldName")));
                    }
                }
                break;
            default:
                return fail("选择类型不正确").o;
        }
        if (list.size() == 0) {
            return fail("暂无可选数据").o;
        }
        BackendServer.J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    static JsonObject item(String id, String name) {
        return new BackendServer.J().with("ID", id).with("Name", name).o;
    }

    // ---------------------------------------------------------------- 楼栋房间

    /** 楼栋的单元、楼层（高层在上）与每层房间；keep 为 null 的房间 IsShow 为 0 */
    JsonObject grid(List<JsonObject> rooms, boolean wb, Predicate<JsonObject> keep) {
        Map<String, Integer> units = new LinkedHashMap<>();
        Set<Integer> floors = new TreeSet<>((x, y) -> y - x);
        for (JsonObject r : rooms) {
            floors.add(BackendServer.num(s(r, "Floor")));
        }
        for (JsonObject r : rooms) {
            int n = where(rooms, "Unit", s(r, "Unit"), "Floor", s(r, "Floor")).size();
            units.merge(s(r, "Unit"), n, Math::max);
        }
        JsonArray unitList = new JsonArray();
        for (Map.Entry<String, Integer> e : units.entrySet()) {
            unitList.add(new BackendServer.J().with("Unit", e.getKey()).with("MAXCount", String.valueOf(e.getValue())).o);
        }
        JsonArray floorList = new JsonArray();
        JsonArray roomData = new JsonArray();
        for (int f : floors) {
            floorList.add(new BackendServer.J().with("Floor", String.valueOf(f)).o);
            JsonArray cells = new JsonArray();
            for (String unit : units.keySet()) {
                for (JsonObject r : where(rooms, "Unit", unit, "Floor", String.valueOf(f))) {
                    cells.add(new BackendServer.J().with("RoomGUID", s(r, "RoomGUID")).with("Room", s(r, "Room"))
                            .with("Unit", unit).with("Floor", String.valueOf(f)).with("No", s(r, "No"))
                            .with("Status", status(r, wb)).with("IsShow", keep.test(r) ? "1" : "0")
                            .with("Roominfo", s(b.find("buildings", "BldID", s(r, "bld")), "BldName") + "-" + unit + "-" + s(r, "Room")).o);
                }
            }
            JsonObject fl = new BackendServer.J().with("Floor", String.valueOf(f)).o;
            fl.add("RoomInfo", cells);
            roomData.add(fl);
        }
        BackendServer.J r = ok();
        r.o.add("Unit", unitList);
        r.o.add("Floor", floorList);
        r.o.add("RoomData", roomData);
        return r.o;
    }

    private static List<JsonObject> where(List<JsonObject> rooms, String f1, String v1, String f2, String v2) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rooms) {
            if (s(r, f1).equals(v1) && s(r, f2).equals(v2)) {
                list.add(r);
            }
        }
        return list;
    }

    /** "a|b|" → [a, b]；"null" 与空为不限 */
    static Set<String> parts(String s) {
        Set<String> set = new LinkedHashSet<>();
        if (s != null && !"null".equals(s)) {
            for (String x : s.split("\\|")) {
                if (!x.trim().isEmpty()) {
                    set.add(x.trim());
                }
            }
        }
        return set;
    }

    /** 落在所选区间（价格按总价，面积按建筑面积）之一内；未选为不限 */
    private boolean inRanges(Set<String> ids, double value) {
        if (ids.isEmpty()) {
            return true;
        }
        for (String id : ids) {
            JsonObject range = b.find("priceAreaRanges", "atpmID", id);
            if (range != null && value >= Double.parseDouble(s(range, "min")) && value < Double.parseDouble(s(range, "max"))) {
                return true;
            }
        }
        return false;
    }

    /** 参数：楼栋 id, 筛选（户型|…*面积区间|…*价格区间|…*状态|…）, ATTRIBUTE */
    JsonObject roomOnBld(List<String> p, String cookie) {
        JsonObject bld = b.find("buildings", "BldID", at(p, 0));
        if (bld == null || !myPids(cookie).contains(s(bld, "pid"))) {
            return fail("楼栋不存在").o;
        }
        final boolean wb = !"1".equals(at(p, 2));
        String[] f = (at(p, 1) + "***").split("\\*", -1);
        final Set<String> huxing = parts(f[0]);
        final Set<String> areas = parts(f[1]);
        final Set<String> prices = parts(f[2]);
        final Set<String> states = parts(f[3]);
        return grid(where("rooms", "bld", s(bld, "BldID")), wb, r -> (huxing.isEmpty() || huxing.contains(s(r, "HuXing")))
                && inRanges(areas, Double.parseDouble(s(r, "BldArea")))
                && inRanges(prices, Double.parseDouble(s(r, "Total")))
                && (states.isEmpty() || states.contains(STATES[BackendServer.num(status(r, wb))])));
    }

    /** 房间信息，参数：房间 id, ATTRIBUTE */
    JsonObject houseInfo(List<String> p, String cookie) {
        JsonObject r = b.find("rooms", "RoomGUID", at(p, 0));
        if (r == null) {
            return fail("房间不存在").o;
        }
        boolean wb = !"1".equals(at(p, 1));
        String project = s(b.find("projects", "Projectid", s(r, "pid")), "Projectname");
        BackendServer.J d = new BackendServer.J()
                .with("BldName", s(b.find("buildings", "BldID", s(r, "bld")), "BldName")).with("Room", s(r, "Room"))
                .with("HuXing", s(r, "HuXing")).with("BldArea", s(r, "BldArea") + "㎡").with("Price", s(r, "Price") + "元/㎡")
                .with("Total", s(r, "Total") + "元").with("West", s(r, "West"))
                .with("Status", STATES[BackendServer.num(status(r, wb))])
                .with("project", project).with("myproject", project);
        if (!wb) {
            d.with("XkReason", s(r, "XkReason")).with("ApplyBy", s(r, "ApplyBy")).with("ApproveBy", s(r, "ApproveBy"))
                    .with("SxDate", s(r, "SxDate"));
        }
        return BackendServer.data(d.o);
    }

    /** 楼栋下户型，参数：楼栋 id */
    JsonObject huxing(List<String> p, String cookie) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject r : where("rooms", "bld", at(p, 0))) {
            names.add(s(r, "HuXing"));
        }
        JsonArray list = new JsonArray();
        for (String n : names) {
            list.add(new BackendServer.J().with("HuXing", n).o);
        }
        BackendServer.J r = ok();
        r.o.add("HuXing", list);
        return r.o;
    }

    /** 价格（0）或面积（1）区间 */
    JsonObject priceArea(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (JsonObject range : where("priceAreaRanges", "kind", at(p, 0))) {
            list.add(new BackendServer.J().with("atpmID", s(range, "atpmID")).with("desc", s(range, "desc")).o);
        }
        BackendServer.J r = ok();
        r.o.add("data", list);
        return r.o;
    }

    // ---------------------------------------------------------------- 房源状态一览

    /** 状态树：名称, 层级, 所含房间 */
    private static final Object[][] TREE = {
            {"全部房源", "1", (Predicate<JsonObject>) r -> true},
            {"未售", "2", (Predicate<JsonObject>) r -> !"3".equals(s(r, "Status"))},
            {"可售", "3", (Predicate<JsonObject>) r -> "1".equals(s(r, "Status"))},
            {"策略性销控", "3", (Predicate<JsonObject>) r -> "2".equals(s(r, "Status"))},
            {"已售", "2", (Predicate<JsonObject>) r -> "3".equals(s(r, "Status"))},
            {"认购", "3", (Predicate<JsonObject>) r -> "3".equals(s(r, "Status")) && "认购".equals(s(r, "SaleStage"))},
            {"签约", "3", (Predicate<JsonObject>) r -> "3".equals(s(r, "Status")) && "签约".equals(s(r, "SaleStage"))},
    };

    @SuppressWarnings("unchecked")
    private static Predicate<JsonObject> state(String name) {
        for (Object[] t : TREE) {
            if (t[0].equals(name)) {
                return (Predicate<JsonObject>) t[2];
            }
        }
        return null;
    }

    /** 本岗位所辖项目内、在所选公司 / 项目 / 分期（空为不限）下、属所选业态（ID|…，空为不限）的房间 */
    private List<JsonObject> scope(String cookie, String com, String pid, String phase, String types) {
        List<String> pids = myPids(cookie);
        Set<String> pt = parts(types);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : table("rooms")) {
            String rc = s(b.find("projects", "Projectid", s(r, "pid")), "ComID");
            if (pids.contains(s(r, "pid")) && (com.isEmpty() || com.equals(rc)) && (pid.isEmpty() || pid.equals(s(r, "pid")))
                    && (phase.isEmpty() || phase.equals(s(r, "phase"))) && (pt.isEmpty() || pt.contains(s(r, "ProductType")))) {
                list.add(r);
            }
        }
        return list;
    }

    /** 套数、面积（㎡）、金额（万元） */
    private static String[] sums(List<JsonObject> rooms) {
        double area = 0;
        double total = 0;
        for (JsonObject r : rooms) {
            area += Double.parseDouble(s(r, "BldArea"));
            total += Double.parseDouble(s(r, "Total"));
        }
        return new String[]{String.valueOf(rooms.size()), String.format("%.2f", area), String.format("%.2f", total / 10000)};
    }

    JsonObject productTypes(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        for (JsonObject t : table("productTypes")) {
            list.add(new BackendServer.J().with("ID", s(t, "ID")).with("Name", s(t, "Name")).with("ISChecked", "0").o);
        }
        BackendServer.J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 参数：用户 id, 公司 id, 项目 id, 分期 id, 业态 ID|… */
    JsonObject saleTree(List<String> p, String cookie) {
        List<JsonObject> rooms = scope(cookie, at(p, 1), at(p, 2), at(p, 3), at(p, 4));
        JsonArray list = new JsonArray();
        int order = 1;
        for (Object[] t : TREE) {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject r : rooms) {
                if (state((String) t[0]).test(r)) {
                    in.add(r);
                }
            }
            String[] sum = sums(in);
            list.add(new BackendServer.J().with("Name", (String) t[0]).with("Level", (String) t[1]).with("RoomNums", sum[0])
                    .with("Area", sum[1]).with("Total", sum[2]).with("OrderBy", String.valueOf(order++)).o);
        }
        BackendServer.J r = ok().with("IsShowRed", "1");
        r.o.add("Data", list);
        return r.o;
    }

    /**
     * 某状态的房源按层级汇总，参数：用户 id, 状态名, 范围类型（0 全部 / 1 公司 / 2 项目 / 3 分期 / 4 楼栋）, 范围 id,
     * 汇总到（1 公司 / 2 项目 / 3 分期 / 4 楼栋 / 5 房间）, 业态 ID|…, 页码（从 0 起）, 每页条数
     */
    JsonObject saleList(List<String> p, String cookie) {
        Predicate<JsonObject> st = state(at(p, 1));
        if (st == null) {
            return fail("房源状态不正确").o;
        }
        String type = at(p, 2);
        String id = at(p, 3);
        List<JsonObject> rooms = scope(cookie, "1".equals(type) ? id : "", "2".equals(type) ? id : "",
                "3".equals(type) ? id : "", at(p, 5));
        String[] by = {"", "com", "pid", "phase", "bld", "RoomGUID"};
        int level = Math.max(1, Math.min(5, BackendServer.num(at(p, 4).isEmpty() ? "5" : at(p, 4))));
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject r : rooms) {
            if (!st.test(r) || ("4".equals(type) && !id.equals(s(r, "bld")))) {
                continue;
            }
            String key = level == 1 ? s(b.find("projects", "Projectid", s(r, "pid")), "ComID") : s(r, by[level]);
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            String[] sum = sums(e.getValue());
            rows.add(new BackendServer.J().with("ID", e.getKey()).with("Name", levelName(level, e.getValue().get(0)))
                    .with("NUM", sum[0]).with("Area", sum[1]).with("Total", sum[2]).o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : BackendServer.page(rows, at(p, 6), at(p, 7))) {
            list.add(o);
        }
        BackendServer.J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    private String levelName(int level, JsonObject r) {
        JsonObject pr = b.find("projects", "Projectid", s(r, "pid"));
        JsonObject ph = b.find("phases", "PhaseID", s(r, "phase"));
        JsonObject bd = b.find("buildings", "BldID", s(r, "bld"));
        switch (level) {
            case 1:
                return s(b.find("companies", "ComID", s(pr, "ComID")), "ComName");
            case 2:
                return s(pr, "Projectname");
            case 3:
                return s(pr, "Projectname") + s(ph, "Name");
            case 4:
                return s(ph, "Name") + s(bd, "BldName");
            default:
                return s(bd, "BldName") + "-" + s(r, "Unit") + "-" + s(r, "Room");
        }
    }
}
