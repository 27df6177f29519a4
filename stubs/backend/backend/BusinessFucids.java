/*
 * 后台替身（stands in for the app's backend server）的一部分：营销经理的业务管理（JOBS F1–F6）的 fucid。
 * 记录在 business.json，与 data.json 合并。
 */
package backend;

final class BusinessFucids {

    private final BackendServer b;

    BusinessFucids(BackendServer b) {
        this.b = b;
    }
}
