/*
 * Tests the all-circles screen, reached from the 圈子 tab as user 2. The first test joins and leaves
 * a circle from its row and checks that the button, the member count, the circle_members table and
 * the strip of my circles on the home fragment all follow. It then checks that a category tap
 * reloads the list. The second test adds thirty 旅行 circles to check that the last of two quick
 * category taps wins and that a pull loads the next page.
 */
package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistandin.Db;

/** E2 all circles by category: join and leave from the list. */
@RunWith(RobolectricTestRunner.class)
public class AllGroupTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void joinAndLeaveFromTheListAndPickACategory() {
        MainActivity main = StandIn.startLoggedIn("2");
        GroupFragment home = Circles.home(main);
        // Taken before leaving for the list, while it shows user 2's single circle, so the test
        // can watch it change behind AllGroupActivity.
        ViewGroup strip = Circles.strip(home, 1);
        StandIn.click(home.getView().findViewById(R.id.img_all_group));
        AllGroupActivity all = StandIn.launch(awaitStarted(main));

        // 热门推荐: every circle, the most popular first.
        View list = all.findViewById(R.id.rv_all_group);
        awaitRows(list, 3);
        assertEquals("摄影圈", text(row(list, 0), R.id.tv_my_group_title));
        assertEquals("2成员", text(row(list, 0), R.id.tv_my_group_dec));
        assertEquals("已加入", text(row(list, 1), R.id.bt_join));

        // Row 0 is 摄影圈, which user 2 has not joined. Joining turns the button to 已加入, raises 2成员
        // to 3成员 and adds a second circle_members row for user 2.
        StandIn.click(row(list, 0).findViewById(R.id.bt_join));
        awaitToastShown("加入圈子");
        assertEquals("已加入", text(row(list, 0), R.id.bt_join));
        assertEquals("3成员", text(row(list, 0), R.id.tv_my_group_dec));
        Db db = StandIn.db();
        assertEquals(2, db.where("circle_members", "ub_id", "2").size());
        idleUntil(() -> strip.getChildCount() == 2);

        // The same button now leaves: it goes back to 加入 + and 2成员, and the strip drops to one
        // circle.
        StandIn.tap(row(list, 0).findViewById(R.id.bt_join));
        awaitToastShown("退出圈子");
        assertEquals("加入 +", text(row(list, 0), R.id.bt_join));
        assertEquals("2成员", text(row(list, 0), R.id.tv_my_group_dec));
        idleUntil(() -> strip.getChildCount() == 1);

        ListView categories = all.findViewById(R.id.lv);
        // Four categories are expected; position 3 is 美食, which holds only 吃货联盟.
        idleUntil(() -> categories.getChildCount() == 4);
        assertEquals("美食", text(categories.getChildAt(3), R.id.tv_item_allgroup_l));
        // performItemClick takes the row view, its position and its id, all index 3 here.
        categories.performItemClick(categories.getChildAt(3), 3, 3);
        awaitRows(list, 1);
        assertEquals("吃货联盟", text(row(list, 0), R.id.tv_my_group_title));
    }

    @Test
    public void twoQuickCategoryTapsShowTheLastOneAndPageItOn() {
        // Thirty new 旅行 circles give 33 rows in the unfiltered list and 31 in 旅行.
        Circles.addCircles("3", 30);
        MainActivity main = StandIn.startLoggedIn("2");
        StandIn.click(Circles.home(main).getView().findViewById(R.id.img_all_group));
        AllGroupActivity all = StandIn.launch(awaitStarted(main));
        View list = all.findViewById(R.id.rv_all_group);
        awaitRows(list, 33);

        // 美食, then at once 旅行 (31 circles: a page of 30 and one more).
        ListView categories = all.findViewById(R.id.lv);
        idleUntil(() -> categories.getChildCount() == 4);
        categories.performItemClick(categories.getChildAt(3), 3, 3);
        // The second tap comes before the first category's answer is handled; the list must end on
        // 旅行, not on the single 美食 row.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        // 30 rows: the first page of the 31 旅行 circles.
        awaitRows(list, 30);
        assertEquals("旅行日记", text(row(list, 0), R.id.tv_my_group_title));
        // Asking for row 29 brings the last loaded row into view before the pull.
        row(list, 29);
        // A drag of -400 pulls up from the bottom, which loads the next page; the 31st row is
        // 新圈29.
        StandIn.pull(all.findViewById(R.id.refreshLayout), -400);
        awaitRows(list, 31);
        assertEquals("新圈29", text(row(list, 30), R.id.tv_my_group_title));
    }
}
