/*
 * 后台替身（stands in for the app's backend server）的一部分：客户第二部分：购房信息、线索、分接、客户查询（JOBS C14–C26）的 fucid。
 * 记录在 leads.json，与 data.json 合并。
 */
package backend;

final class LeadFucids {

    private final BackendServer b;

    LeadFucids(BackendServer b) {
        this.b = b;
    }
}
