/*
 * 后台替身（stands in for the app's backend server）的一部分：客户与销售漏斗（JOBS C1–C13）的 fucid。
 * 记录在 customers.json，与 data.json 合并。
 */
package backend;

final class CustomerFucids {

    private final BackendServer b;

    CustomerFucids(BackendServer b) {
        this.b = b;
    }
}
