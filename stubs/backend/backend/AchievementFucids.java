/*
 * 后台替身（stands in for the app's backend server）的一部分：业绩、团队与报表（JOBS E1–E11）的 fucid。
 * 记录在 achievements.json，与 data.json 合并。
 */
package backend;

final class AchievementFucids {

    private final BackendServer b;

    AchievementFucids(BackendServer b) {
        this.b = b;
    }
}
