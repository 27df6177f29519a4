package com.lanvavio.app.fragment.marktingmanager;

import static com.lanvavio.app.AppTestSupport.current;
import static com.lanvavio.app.fragment.achievement.AchievementFragmentTest.waitShows;
import static org.junit.Assert.assertEquals;

import com.lanvavio.app.AppTestSupport;
import com.lanvavio.app.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The project-level organisation shows the developer's and the agencies' teams; a team opens its groups and members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")  // a tall screen keeps the whole organisation list laid out
public class TeamCompanyDetailFragmentTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    /** The visible text that starts with the prefix (labels that carry a computed count). */
    private static String labelStarting(HomeActivity home, String prefix) {
        String[] found = new String[1];
        AppTestSupport.waitFor(prefix + "…", () -> {
            AppTestSupport.idleFor(20);
            for (String text : AppTestSupport.visibleTexts(current(home).getView())) {
                if (text.startsWith(prefix)) {
                    found[0] = text;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void projectOrganisationToTeamMembers() throws Exception {
        HomeActivity home = AppTestSupport.loginAs("chuying", "a123456");
        AppTestSupport.tap(home, "团队");
        AppTestSupport.tap(home, "组织结构");
        assertEquals(TeamCompanyDetailFragment.class, current(home).getClass());
        waitShows(home, "开发商团队");
        labelStarting(home, "营销经理 (");
        labelStarting(home, "链家代理-滨江壹号 (");

        AppTestSupport.tap(home, labelStarting(home, "滨江销售一组 ("));
        assertEquals(TeamPreListFragment.class, current(home).getClass());
        AppTestSupport.tap(home, labelStarting(home, "滨江销售一组 ("));
        assertEquals(TeamTeamFragment.class, current(home).getClass());
        waitShows(home, "销售主管 (1人)", "赵磊");
    }
}
