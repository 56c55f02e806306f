package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.mine.Screens.shows;
import static com.jaltevik.quanya.mine.Screens.text;
import static com.jaltevik.quanya.mine.Screens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistandin.Db;

/** H4: the own follows and fans lists and following or unfollowing from them. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private static View firstRow(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void unfollowingFromMyFollowsUpdatesTheHeader() {
        MainActivity main = StandIn.startLoggedIn("1");
        View header = Screens.openMine(main).getView();
        click(header.findViewById(R.id.ll_mine_attention));
        Activity follows = launch(awaitStarted(main));
        assertTrue(shows(follows.findViewById(R.id.tb_title_bar), "我的关注"));
        View row = firstRow(follows);
        assertEquals("大咖", text(row, R.id.tv_fan_nickname));
        assertEquals("已关注", text(row, R.id.bt_fan_attention));

        click(row.findViewById(R.id.bt_fan_attention));
        toasted("取消关注");
        idleUntil(() -> text(firstRow(follows), R.id.bt_fan_attention).equals("关注"));
        assertFalse(follows(StandIn.server().db, "1", "3"));
        idleUntil(() -> text(header, R.id.tv_mine_attention_num).equals("0"));
    }

    @Test
    public void followingBackFromMyFans() {
        MainActivity main = StandIn.startLoggedIn("1");
        click(Screens.openMine(main).getView().findViewById(R.id.ll_circle));
        Activity fans = launch(awaitStarted(main));
        assertTrue(shows(fans.findViewById(R.id.tb_title_bar), "我的圈友"));
        View row = firstRow(fans);
        assertEquals("阿圈", text(row, R.id.tv_fan_nickname));
        assertEquals("关注", text(row, R.id.bt_fan_attention));

        click(row.findViewById(R.id.bt_fan_attention));
        toasted("已关注");
        assertTrue(follows(StandIn.server().db, "1", "2"));
    }

    static boolean follows(Db db, String ubId, String fUbId) {
        return db.where("follows", "ub_id", ubId).stream().anyMatch(f -> f.get("f_ub_id").getAsString().equals(fUbId));
    }
}
