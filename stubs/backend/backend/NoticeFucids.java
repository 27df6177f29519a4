/*
 * 后台替身（stands in for the app's backend server）的一部分：通知、待办、预警与会议（JOBS G1–G9）的 fucid。
 * 记录在 notices.json，与 data.json 合并。
 */
package backend;

final class NoticeFucids {

    private final BackendServer b;

    NoticeFucids(BackendServer b) {
        this.b = b;
    }
}
