/*
 * 后台替身（stands in for the app's backend server）的一部分：房源与销控的 fucid。
 * 记录在 houses.json，与 data.json 合并：phases（分期）、buildings（楼栋）、rooms（房间：状态 1 可售 / 2 销控 / 3 已售，
 * 面积、单价、总价、户型、业态；已售的有客户、认购/签约与日期）、productTypes（业态）、priceAreaRanges（价格 kind 0 /
 * 面积 kind 1 区间）、packets（项目资料包的版本）、users（tangning 唐宁：管两个项目的置业顾问，换项目用）。
 * 岗位属性 ATTRIBUTE 不为 1 的（_wb 接口）看不到销控：销控房间按可售计。
 * 另有网页 /web/roomstatus（房源状态一览）、/web/salescontrol（实时销控），资料包 GET /download/<项目>/model_…zip、res_…zip。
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        b.onLogin("getBldInfoTreeListByUID", this::bldTree);
        b.onLogin("getRoomListBySear", this::roomSearch);
        b.onLogin("getRoomByBldGUID", (p, c) -> {
            JsonObject bld = b.find("buildings", "BldID", at(p, 0));
            return bld == null || !myPids(c).contains(s(bld, "pid")) ? fail("楼栋不存在").o
                    : grid(where("rooms", "bld", at(p, 0)), false, r -> true);
        });
        b.onLogin("getRoomBaseInfo", this::roomBase);
        b.onLogin("getRoomSaleProcess", this::roomProcess);
        b.onLogin("getRoomPayInfo", this::roomPay);
        b.onLogin("getCstListByRoom", this::roomHistory);
        b.onLogin("getRoomWarnOver", this::roomWarn);
        b.onLogin("getFgsOrgListByUID", this::orgCompanies);
        b.onLogin("getProListByUID", this::orgProjects);
        b.onLogin("getSaleProListByUID", this::orgPhases);
        b.onLogin("getHouseSaleValues", this::saleValues);
        b.onLogin("getHouseSaleValues_room", this::saleValuesRooms);
        b.onLogin("getHouseInfoDJ", this::houseInfo);
        b.onLogin("getRoomPriceInfo", this::roomPrices);
        b.onLogin("UpProPacket", this::packet);
        b.onLogin("getSaleBookPage", (p, c) -> ok().with("url", b.web("salebook", b.user(c))).o);
        b.onLogin("getYFRoomSalesControlUrl", (p, c) -> ok().with("url", b.web("salescontrol", b.user(c))).o);
        b.onLogin("getJFRoomSalesControlUrl", (p, c) -> ok().with("url", b.web("salescontrol", b.user(c))).o);
        b.onLogin("getRoomStatusUrl", (p, c) -> ok().with("url", b.web("roomstatus", b.user(c))).o);
        b.mPages.put("roomstatus", this::roomStatusPage);
        b.mPages.put("salescontrol", this::salesControlPage);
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

    /** 房号位按数值排（1, 2, 10），数值相同再按文字 */
    private static final Comparator<String> BY_NUMBER = Comparator.<String>comparingInt(BackendServer::num)
            .thenComparing(Comparator.naturalOrder());

    /**
     * 楼栋的单元、楼层（高层在上）与每层房间：每单元按房号位（No）数值排列，每层每位一格，该层没有的位为空格（IsShow 0），
     * 列才对齐；keep 为 null 的房间 IsShow 为 0
     */
    JsonObject grid(List<JsonObject> rooms, boolean wb, Predicate<JsonObject> keep) {
        Map<String, Set<String>> units = new LinkedHashMap<>();
        Set<Integer> floors = new TreeSet<>((x, y) -> y - x);
        for (JsonObject r : rooms) {
            floors.add(BackendServer.num(s(r, "Floor")));
            units.computeIfAbsent(s(r, "Unit"), u -> new TreeSet<>(BY_NUMBER)).add(s(r, "No"));
        }
        JsonArray unitList = new JsonArray();
        for (Map.Entry<String, Set<String>> e : units.entrySet()) {
            unitList.add(new BackendServer.J().with("Unit", e.getKey()).with("MAXCount", String.valueOf(e.getValue().size())).o);
        }
        JsonArray floorList = new JsonArray();
        JsonArray roomData = new JsonArray();
        for (int f : floors) {
            floorList.add(new BackendServer.J().with("Floor", String.valueOf(f)).o);
            JsonArray cells = new JsonArray();
            for (String unit : units.keySet()) {
                for (String no : units.get(unit)) {
                    JsonObject r = null;
                    for (JsonObject x : where(rooms, "Unit", unit, "Floor", String.valueOf(f))) {
                        r = s(x, "No").equals(no) ? x : r;
                    }
                    if (r == null) {
                        cells.add(new BackendServer.J().with("Room", "").with("Unit", unit).with("Floor", String.valueOf(f))
                                .with("No", no).with("Status", "").with("IsShow", "0").o);
                        continue;
                    }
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

    // ---------------------------------------------------------------- 房源查询与房间档案

    /** 组织树的一层，参数：用户 id, 上级 id（空为本岗位全部）, 层级（1 公司 / 2 项目 / 3 分期 / 4 楼栋） */
    JsonObject bldTree(List<String> p, String cookie) {
        String parent = at(p, 1);
        List<String> pids = myPids(cookie);
        JsonArray list = new JsonArray();
        switch (at(p, 2)) {
            case "1":
                for (JsonObject com : myCompanies(cookie)) {
                    list.add(item(s(com, "ComID"), s(com, "ComName")));
                }
                break;
            case "2":
                for (JsonObject pr : table("projects")) {
                    if (pids.contains(s(pr, "Projectid")) && (parent.isEmpty() || parent.equals(s(pr, "ComID")))) {
                        list.add(item(s(pr, "Projectid"), s(pr, "Projectname")));
                    }
                }
                break;
            case "3":
                for (JsonObject ph : table("phases")) {
                    if (pids.contains(s(ph, "pid")) && (parent.isEmpty() || parent.equals(s(ph, "pid")))) {
                        String pro = parent.isEmpty() ? s(b.find("projects", "Projectid", s(ph, "pid")), "Projectname") : "";
                        list.add(item(s(ph, "PhaseID"), pro + s(ph, "Name")));
                    }
                }
                break;
            case "4":
                for (JsonObject bd : table("buildings")) {
                    if (pids.contains(s(bd, "pid")) && (parent.isEmpty() || parent.equals(s(bd, "phase")))) {
                        list.add(item(s(bd, "BldID"), s(bd, "BldName")));
                    }
                }
                break;
            default:
                return fail("层级不正确").o;
        }
        if (list.size() == 0) {
            return fail("暂无下级数据").o;
        }
        BackendServer.J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    /** 所在位置：项目分期楼栋 */
    private String place(JsonObject r) {
        return s(b.find("projects", "Projectid", s(r, "pid")), "Projectname") + s(b.find("phases", "PhaseID", s(r, "phase")), "Name")
                + s(b.find("buildings", "BldID", s(r, "bld")), "BldName");
    }

    /** 按房号、楼栋或客户姓名查房间，参数：用户 id, 搜索内容, 页码（从 0 起）, 每页条数 */
    JsonObject roomSearch(List<String> p, String cookie) {
        String text = at(p, 1);
        if (text.isEmpty()) {
            return fail("请输入搜索内容").o;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : table("rooms")) {
            String name = s(r, "Unit") + "-" + s(r, "Room");
            if (myPids(cookie).contains(s(r, "pid"))
                    && ((place(r) + name).contains(text) || (!s(r, "Cst").isEmpty() && s(r, "Cst").contains(text)))) {
                found.add(new BackendServer.J().with("ID", s(r, "RoomGUID")).with("Title", place(r)).with("Name", name).o);
            }
        }
        if (found.isEmpty()) {
            return fail("没有找到相关房间").o;
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : BackendServer.page(found, at(p, 2), at(p, 3))) {
            list.add(o);
        }
        BackendServer.J r = ok();
        r.o.add("Data", list);
        return r.o;
    }

    private JsonObject room(List<String> p) {
        return b.find("rooms", "RoomGUID", at(p, 0));
    }

    static double dbl(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** 房间基础信息，参数：房间 id */
    JsonObject roomBase(List<String> p, String cookie) {
        JsonObject r = room(p);
        if (r == null) {
            return fail("房间不存在").o;
        }
        double area = dbl(r, "BldArea");
        double tn = dbl(r, "TnArea");
        JsonObject type = b.find("productTypes", "ID", s(r, "ProductType"));
        BackendServer.J d = new BackendServer.J().with("Roominfo", place(r) + "-" + s(r, "Unit") + "-" + s(r, "Room"))
                .with("BldArea", s(r, "BldArea")).with("ScBldArea", s(r, "TnArea"))
                .with("Percent", String.format("%.2f%%", tn / area * 100)).with("HuXing", s(r, "HuXing"))
                .with("ProductType", s(type, "Name")).with("AttachedRooms", s(r, "AttachedRooms", "无"))
                .with("PriceDj", money(dbl(r, "Price") * 0.95)).with("TotalDj", money(dbl(r, "Total") * 0.95))
                .with("Price", s(r, "Price")).with("Total", s(r, "Total")).with("Status", STATES[BackendServer.num(s(r, "Status"))])
                .with("ApplyBy", s(r, "ApplyBy")).with("ApproveBy", s(r, "ApproveBy"));
        return BackendServer.data(d.o);
    }

    private static String plusDays(String day, int n) {
        return day.isEmpty() ? "" : LocalDate.parse(day).plusDays(n).toString();
    }

    /** 交易过程：首访、排卡、认筹、认购、签约日期与成交客户，参数：房间 id */
    JsonObject roomProcess(List<String> p, String cookie) {
        JsonObject r = room(p);
        if (r == null) {
            return fail("房间不存在").o;
        }
        if (!"3".equals(s(r, "Status"))) {
            return fail("该房间尚未成交").o;
        }
        String rg = s(r, "SaleDate");
        JsonArray process = new JsonArray();
        process.add(new BackendServer.J().with("SfDate", plusDays(rg, -20)).with("PkDate", plusDays(rg, -10))
                .with("RcDate", plusDays(rg, -5)).with("RgDate", rg)
                .with("QyDate", "签约".equals(s(r, "SaleStage")) ? plusDays(rg, 7) : "").o);
        JsonArray cst = new JsonArray();
        cst.add(new BackendServer.J().with("Name", s(r, "Cst")).with("CardID", s(r, "CardID")).o);
        BackendServer.J o = ok();
        o.o.add("Data_process", process);
        o.o.add("Data_cst", cst);
        return o.o;
    }

    /** 付款信息：开盘优惠 2% 后为合同总价，定金 5 万，首付三成（一次性付款为全款），参数：房间 id */
    JsonObject roomPay(List<String> p, String cookie) {
        JsonObject r = room(p);
        if (r == null) {
            return fail("房间不存在").o;
        }
        if (!"3".equals(s(r, "Status"))) {
            return fail("该房间尚未成交").o;
        }
        double total = dbl(r, "Total");
        double discount = total * 0.02;
        double contract = total - discount;
        boolean once = "一次性付款".equals(s(r, "Payform"));
        double first = once ? contract : contract * 0.3;
        boolean signed = "签约".equals(s(r, "SaleStage"));
        double paid = signed ? first : 50000;
        JsonArray pay = new JsonArray();
        pay.add(new BackendServer.J().with("PayformName", s(r, "Payform")).with("RmbHtTotal", money(contract))
                .with("BldCjPrice", money(contract / dbl(r, "BldArea"))).with("DiscntRemark", "开盘优惠2%")
                .with("RmbAmount", money(paid)).with("UnpaidAmount", money(contract - paid)).o);
        JsonArray ys = new JsonArray();
        ys.add(new BackendServer.J().with("YsItemName", "定金").with("YsDate", s(r, "SaleDate")).with("YsAmount", money(50000)).o);
        ys.add(new BackendServer.J().with("YsItemName", once ? "房款" : "首付款").with("YsDate", plusDays(s(r, "SaleDate"), 7))
                .with("YsAmount", money(first - 50000)).o);
        if (!once) {
            ys.add(new BackendServer.J().with("YsItemName", "按揭款").with("YsDate", plusDays(s(r, "SaleDate"), 37))
                    .with("YsAmount", money(contract - first)).o);
        }
        JsonArray zk = new JsonArray();
        zk.add(new BackendServer.J().with("DiscntName", "开盘优惠").with("DiscntDate", s(r, "SaleDate"))
                .with("PreferentialPrice", money(discount)).o);
        BackendServer.J o = ok();
        o.o.add("Data_pay", pay);
        o.o.add("Data_ys", ys);
        o.o.add("Data_zk", zk);
        return o.o;
    }

    /** 历史客户：以往的交易与当前成交客户，参数：房间 id */
    JsonObject roomHistory(List<String> p, String cookie) {
        JsonObject r = room(p);
        if (r == null) {
            return fail("房间不存在").o;
        }
        JsonArray list = new JsonArray();
        if (r.has("History")) {
            list.addAll(r.getAsJsonArray("History"));
        }
        if ("3".equals(s(r, "Status"))) {
            list.add(new BackendServer.J().with("CstName", s(r, "Cst")).with("TradeType", s(r, "SaleStage"))
                    .with("QsDate", s(r, "SaleDate")).o);
        }
        if (list.size() == 0) {
            return fail("暂无历史客户").o;
        }
        BackendServer.J o = ok();
        o.o.add("Data", list);
        return o.o;
    }

    /** 预警逾期：认购后 7 天内须签约，到期前为预警，过期为逾期，参数：房间 id */
    JsonObject roomWarn(List<String> p, String cookie) {
        JsonObject r = room(p);
        if (r == null) {
            return fail("房间不存在").o;
        }
        JsonArray warn = new JsonArray();
        JsonArray over = new JsonArray();
        if ("认购".equals(s(r, "SaleStage"))) {
            String due = plusDays(s(r, "SaleDate"), 7);
            if (LocalDate.now().isAfter(LocalDate.parse(due))) {
                over.add(new BackendServer.J().with("overtype", "签约逾期").with("overinfo", "认购后7天内未签约")
                        .with("cstname", s(r, "Cst")).with("dqdate", due).o);
            } else {
                warn.add(new BackendServer.J().with("warntype", "签约预警").with("warninfo", "认购后7天内须签约")
                        .with("cstname", s(r, "Cst")).with("dqdate", due).o);
            }
        }
        BackendServer.J o = ok();
        o.o.add("Data_warn", warn);
        o.o.add("Data_over", over);
        return o.o;
    }

    // ---------------------------------------------------------------- 组织选择与可售货值

    private static JsonObject list(JsonArray data) {
        BackendServer.J r = ok();
        r.o.add("Data", data);
        return r.o;
    }

    /** 本岗位可见的公司，首项"全部"（ID 1） */
    JsonObject orgCompanies(List<String> p, String cookie) {
        JsonArray list = new JsonArray();
        list.add(item("1", "全部"));
        for (JsonObject com : myCompanies(cookie)) {
            list.add(item(s(com, "ComID"), s(com, "ComName")));
        }
        return list(list);
    }

    /** 参数：用户 id, 公司 id（空为全部）；首项"全部"（ID 空） */
    JsonObject orgProjects(List<String> p, String cookie) {
        String com = "1".equals(at(p, 1)) ? "" : at(p, 1);
        JsonArray list = new JsonArray();
        list.add(item("", "全部"));
        for (JsonObject pr : table("projects")) {
            if (myPids(cookie).contains(s(pr, "Projectid")) && (com.isEmpty() || com.equals(s(pr, "ComID")))) {
                list.add(item(s(pr, "Projectid"), s(pr, "Projectname")));
            }
        }
        return list(list);
    }

    /** 参数：用户 id, 公司 id, 项目 id；首项"全部"（ID 空） */
    JsonObject orgPhases(List<String> p, String cookie) {
        String pid = at(p, 2);
        if (pid.isEmpty()) {
            return fail("请先选择项目").o;
        }
        JsonArray list = new JsonArray();
        list.add(item("", "全部"));
        if (myPids(cookie).contains(pid)) {
            for (JsonObject ph : where("phases", "pid", pid)) {
                list.add(item(s(ph, "PhaseID"), s(ph, "Name")));
            }
        }
        return list(list);
    }

    /** 一行货值：未售房间的总货值、已开盘可售、策略性销控、退房（曾退房的未售房间），金额万元 */
    private static JsonObject value(String code, String name, List<JsonObject> rooms, boolean drill) {
        double[] money = new double[4];
        int[] ts = new int[4];
        for (JsonObject r : rooms) {
            String st = s(r, "Status");
            if ("3".equals(st)) {
                continue;
            }
            double v = dbl(r, "Total") / 10000;
            int k = "1".equals(st) ? 1 : 2;
            money[0] += v;
            ts[0]++;
            money[k] += v;
            ts[k]++;
            if (r.has("History")) {
                money[3] += v;
                ts[3]++;
            }
        }
        return new BackendServer.J().with("code", code).with("name", name)
                .with("MoneyTotal", money(money[0])).with("OpenSaleMoney", money(money[1]))
                .with("TacticControlMoney", money(money[2])).with("QuitAndPriceOverdueMoney", money(money[3]))
                .with("TsTotal", String.valueOf(ts[0])).with("OpenSaleTs", String.valueOf(ts[1]))
                .with("TacticControlTs", String.valueOf(ts[2])).with("QuitAndPriceOverdueTs", String.valueOf(ts[3]))
                .with("isSay", drill ? "1" : "0").o;
    }

    /** 合计行在前，其后按 key 分组的各行 */
    private JsonObject values(List<JsonObject> rooms, Function<JsonObject, String[]> key) {
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject r : rooms) {
            String[] k = key.apply(r);
            names.put(k[0], k[1]);
            groups.computeIfAbsent(k[0], x -> new ArrayList<>()).add(r);
        }
        JsonArray list = new JsonArray();
        list.add(value("", "合计", rooms, false));
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            list.add(value(e.getKey(), names.get(e.getKey()), e.getValue(), true));
        }
        return list(list);
    }

    /**
     * 参数：用户 id, 业态 ID（空为首层：按业态分）, 业态名, 公司 id, 项目 id, 分期 id；
     * 有分期按楼栋分，有项目按分期分，有公司按项目分，都没有时按岗位的层级（集团按公司、公司按项目、项目按分期）分
     */
    JsonObject saleValues(List<String> p, String cookie) {
        String type = at(p, 1);
        String com = at(p, 3);
        String pid = at(p, 4);
        String phase = at(p, 5);
        List<JsonObject> rooms = scope(cookie, com, pid, phase, type);
        if (type.isEmpty()) {
            List<JsonObject> byType = new ArrayList<>();
            for (JsonObject t : table("productTypes")) {
                byType.addAll(where(rooms, "ProductType", s(t, "ID"), "ProductType", s(t, "ID")));
            }
            return values(byType, r -> new String[]{s(r, "ProductType"), s(b.find("productTypes", "ID", s(r, "ProductType")), "Name")});
        }
        String group = s(job(b.user(cookie)), "GroupType");
        int by = !phase.isEmpty() ? 4 : !pid.isEmpty() ? 3 : !com.isEmpty() ? 2 : "1".equals(group) ? 1 : "2".equals(group) ? 2 : 3;
        return values(rooms, r -> {
            JsonObject pr = b.find("projects", "Projectid", s(r, "pid"));
            switch (by) {
                case 1:
                    return new String[]{s(pr, "ComID"), s(b.find("companies", "ComID", s(pr, "ComID")), "ComName")};
                case 2:
                    return new String[]{s(r, "pid"), s(pr, "Projectname")};
                case 3:
                    return new String[]{s(r, "phase"), s(pr, "Projectname") + s(b.find("phases", "PhaseID", s(r, "phase")), "Name")};
                default:
                    return new String[]{s(r, "bld"), s(b.find("buildings", "BldID", s(r, "bld")), "BldName")};
            }
        });
    }

    /** 楼栋内各房间的货值，参数：用户 id, 业态 ID, 业态名, 楼栋 id；只列未售房间 */
    JsonObject saleValuesRooms(List<String> p, String cookie) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject r : scope(cookie, "", "", "", at(p, 1))) {
            if (s(r, "bld").equals(at(p, 3)) && !"3".equals(s(r, "Status"))) {
                rooms.add(r);
            }
        }
        return values(rooms, r -> new String[]{s(r, "RoomGUID"), s(r, "Unit") + "-" + s(r, "Room")});
    }

    // ---------------------------------------------------------------- 房源价格

    /** 合计、各业态、业态下各户型的套数、面积、金额（万元）与均价（元/㎡） */
    private JsonArray priceRows(List<JsonObject> rooms) {
        JsonArray list = new JsonArray();
        list.add(priceRow("合计", rooms, 0, 0));
        int i = 1;
        for (JsonObject t : table("productTypes")) {
            List<JsonObject> ofType = where(rooms, "ProductType", s(t, "ID"), "ProductType", s(t, "ID"));
            if (ofType.isEmpty()) {
                continue;
            }
            list.add(priceRow(s(t, "Name"), ofType, i, 0));
            Map<String, List<JsonObject>> byHx = new LinkedHashMap<>();
            for (JsonObject r : ofType) {
                byHx.computeIfAbsent(s(r, "HuXing"), k -> new ArrayList<>()).add(r);
            }
            int j = 1;
            for (Map.Entry<String, List<JsonObject>> e : byHx.entrySet()) {
                list.add(priceRow(e.getKey(), e.getValue(), i, j++));
            }
            i++;
        }
        return list;
    }

    private static JsonObject priceRow(String name, List<JsonObject> rooms, int index, int sub) {
        double area = 0;
        double total = 0;
        for (JsonObject r : rooms) {
            area += dbl(r, "BldArea");
            total += dbl(r, "Total");
        }
        return new BackendServer.J().with("BProductTypeName", name).with("TS", String.valueOf(rooms.size()))
                .with("Area", money(area)).with("Amount", money(total / 10000))
                .with("Price", area > 0 ? String.format("%.0f", total / area) : "0")
                .with("ListIndex", String.valueOf(index)).with("SubListIndex", String.valueOf(sub)).o;
    }

    /**
     * 参数：用户 id, 公司 id, 项目 id, 分期 id, 时段（1 今日 / 2 本周 / 3 本月 / 4 本季 / 5 本年）, 开始日期, 结束日期（有日期时按日期）；
     * 已售按成交日期落在时段内计，未售为当前未售房间
     */
    JsonObject roomPrices(List<String> p, String cookie) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today;
        if (!at(p, 5).isEmpty() && !at(p, 6).isEmpty()) {
            from = LocalDate.parse(at(p, 5));
            to = LocalDate.parse(at(p, 6));
        } else {
            switch (at(p, 4)) {
                case "2":
                    from = today.minusDays(today.getDayOfWeek().getValue() - 1);
                    break;
                case "3":
                    from = today.withDayOfMonth(1);
                    break;
                case "4":
                    from = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
                    break;
                case "5":
                    from = today.withDayOfYear(1);
                    break;
                default:
                    from = today;
            }
        }
        String com = "1".equals(at(p, 1)) ? "" : at(p, 1);
        List<JsonObject> sold = new ArrayList<>();
        List<JsonObject> unsold = new ArrayList<>();
        for (JsonObject r : scope(cookie, com, at(p, 2), at(p, 3), "")) {
            if (!"3".equals(s(r, "Status"))) {
                unsold.add(r);
            } else {
                LocalDate d = LocalDate.parse(s(r, "SaleDate"));
                if (!d.isBefore(from) && !d.isAfter(to)) {
                    sold.add(r);
                }
            }
        }
        BackendServer.J o = ok();
        o.o.add("Data_ys", priceRows(sold));
        o.o.add("Data_ws", priceRows(unsold));
        return o.o;
    }

    // ---------------------------------------------------------------- 项目资料包与网页

    /**
     * 项目资料包，参数：用户 id, 项目 id；模板包（mode/2D/index.html，各项目共用）与资源包（mode/2D/res/<项目>.js）
     * 按项目记录打成 zip，放进后台替身按路径取回的文件里（GET /download/<项目>/…）。各项目的包解压到同一个 web 目录，
     * 故页面按地址里的 ProjectID 读 res/<项目>.js，一个项目的包不覆盖另一个项目的资料
     */
    JsonObject packet(List<String> p, String cookie) {
        String pid = at(p, 1);
        JsonObject pr = b.find("projects", "Projectid", pid);
        JsonObject pk = b.find("packets", "pid", pid);
        if (pr == null || pk == null || !myPids(cookie).contains(pid)) {
            return fail("该项目暂无资料包").o;
        }
        String model = "/download/" + pid + "/model_" + s(pk, "ModelUpdate") + ".zip";
        String files = "/download/" + pid + "/res_" + s(pk, "VersionName") + ".zip";
        b.mUploads.put(model, zip("mode/2D/index.html", INDEX_PAGE));
        b.mUploads.put(files, zip("mode/2D/res/" + pid + ".js", "showProject(" + projectJson(pr, pk) + ");"));
        BackendServer.J d = new BackendServer.J().with("ID", pid).with("ProID", pid)
                .with("VersionCode", s(pk, "VersionCode")).with("VersionName", s(pk, "VersionName"))
                .with("ModelUpdate", s(pk, "ModelUpdate")).with("ModelUrl", b.mBase + model)
                .with("FilesName", s(pr, "Projectname") + "资料包").with("FilesUrl", b.mBase + files);
        return BackendServer.data(d.o);
    }

    /** 模板页：取地址里的 ProjectID，载入 res/<ProjectID>.js，由它调 showProject 填出项目名与分期 */
    private static final String INDEX_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>项目信息</title></head><body>"
            + "<h3 id=\"name\"></h3><ul id=\"phases\"></ul><p><a href=\"@:fyxk\">房源销控</a> <a href=\"@:yxbd\">营销宝典</a></p>"
            + "<script>function showProject(p) { document.title = p.Projectname; document.getElementById('name').textContent = p.Projectname;"
            + " p.Phases.forEach(function (n) { var li = document.createElement('li'); li.textContent = n;"
            + " document.getElementById('phases').appendChild(li); }); }\n"
            + "var pid = (/[?&]ProjectID=([^&]*)/.exec(location.search) || [])[1] || '';\n"
            + "var js = document.createElement('script'); js.src = 'res/' + encodeURIComponent(decodeURIComponent(pid)) + '.js';"
            + " document.body.appendChild(js);</script></body></html>";

    private String projectJson(JsonObject pr, JsonObject pk) {
        JsonObject o = new BackendServer.J().with("ProjectID", s(pr, "Projectid")).with("Projectname", s(pr, "Projectname"))
                .with("Version", s(pk, "VersionName")).o;
        JsonArray blds = new JsonArray();
        for (JsonObject bd : where("buildings", "pid", s(pr, "Projectid"))) {
            blds.add(s(bd, "BldName"));
        }
        o.add("Buildings", blds);
        JsonArray phases = new JsonArray();
        for (JsonObject ph : where("phases", "pid", s(pr, "Projectid"))) {
            phases.add(s(ph, "Name"));
        }
        o.add("Phases", phases);
        return o.toString();
    }

    private static byte[] zip(String entry, String content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bytes.toByteArray();
    }

    static String html(String title, StringBuilder body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + BackendServer.esc(title)
                + "</title></head><body><h3>" + BackendServer.esc(title) + "</h3>" + body + "</body></html>";
    }

    private List<String> pidsOf(Map<String, String> query) {
        JsonObject u = b.find("users", "id", query.containsKey("uid") ? query.get("uid") : "");
        return u == null ? new ArrayList<String>() : pids(job(u));
    }

    /** 房源状态一览：本岗位各项目的可售、销控、已售套数 */
    String roomStatusPage(Map<String, String> query) {
        StringBuilder sb = new StringBuilder("<table><tr><th>项目</th><th>可售</th><th>销控</th><th>已售</th></tr>");
        for (String pid : pidsOf(query)) {
            int[] n = new int[4];
            for (JsonObject r : where("rooms", "pid", pid)) {
                n[BackendServer.num(s(r, "Status"))]++;
            }
            sb.append("<tr><td>").append(BackendServer.esc(s(b.find("projects", "Projectid", pid), "Projectname")))
                    .append("</td><td>").append(n[1]).append("</td><td>").append(n[2]).append("</td><td>").append(n[3])
                    .append("</td></tr>");
        }
        return html("房源状态一览", sb.append("</table>"));
    }

    /** 实时销控：本岗位各楼栋逐层的房号与状态 */
    String salesControlPage(Map<String, String> query) {
        StringBuilder sb = new StringBuilder();
        List<String> pids = pidsOf(query);
        for (JsonObject bd : table("buildings")) {
            if (!pids.contains(s(bd, "pid"))) {
                continue;
            }
            sb.append("<h4>").append(BackendServer.esc(place(where("rooms", "bld", s(bd, "BldID")).get(0)))).append("</h4><table>");
            JsonObject grid = grid(where("rooms", "bld", s(bd, "BldID")), false, r -> true);
            for (JsonObject floor : objs(grid.getAsJsonArray("RoomData"))) {
                sb.append("<tr><th>").append(s(floor, "Floor")).append("层</th>");
                for (JsonObject cell : objs(floor.getAsJsonArray("RoomInfo"))) {
                    sb.append("<td>").append(s(cell, "Room")).append(" ").append(STATES[BackendServer.num(s(cell, "Status"))]).append("</td>");
                }
                sb.append("</tr>");
            }
            sb.append("</table>");
        }
        return html("实时销控", sb);
    }
}
