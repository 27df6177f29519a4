/*
 * 后台替身（stands in for the app's backend server）的一部分：个人中心与设置（JOBS H1–H8、A9）的 fucid。
 * 记录在 person.json，与 data.json 合并。
 */
package backend;

final class PersonFucids {

    private final BackendServer b;

    PersonFucids(BackendServer b) {
        this.b = b;
    }
}
