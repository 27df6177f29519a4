/*
 * 后台替身（stands in for the app's backend server）的一部分：房源与销控（JOBS D1–D7）的 fucid。
 * 记录在 houses.json，与 data.json 合并。
 */
package backend;

final class HouseFucids {

    private final BackendServer b;

    HouseFucids(BackendServer b) {
        this.b = b;
    }
}
