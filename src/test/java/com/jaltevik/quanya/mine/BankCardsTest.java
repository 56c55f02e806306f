package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistandin.Db;

/** H7: the bank cards of the settings: adding one (AddBankCardActivity), the default, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Settings open through Screens. The bank card entry then starts the list screen, which is
     * launched from the intent it started.
     */
    private Activity openCards(String ubId) {
        Activity settings = Screens.openSettings(ubId);
        click(settings.findViewById(R.id.tv_setting_bank_card));
        return launch(awaitStarted(settings));
    }

    private static View row(Activity cards, int count, int position) {
        RecyclerView rows = cards.findViewById(R.id.recyclerView);
        // Both conditions must hold before position is read: the adapter has the expected count,
        // and the holder of its last position exists. For example, with count 3 the helper waits
        // for three items and a bound holder at position 2, so a stale two-row list is never read.
        idleUntil(() -> rows.getAdapter().getItemCount() == count && rows.findViewHolderForAdapterPosition(count - 1) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fills the four fields in screen order and taps confirm. An empty string leaves its field
     * blank, which the validation test relies on.
     */
    private static void fill(Activity add, String realname, String identity, String bank, String number) {
        ((EditText) add.findViewById(R.id.ed_bank_realname)).setText(realname);
        ((EditText) add.findViewById(R.id.ed_bank_identity)).setText(identity);
        ((EditText) add.findViewById(R.id.ed_bank_name)).setText(bank);
        ((EditText) add.findViewById(R.id.ed_bank_cards)).setText(number);
        click(add.findViewById(R.id.bt_bank_confirm));
    }

    private static void choose(String item) {
        // Screens.clickText throws an AssertionError if no sheet row reads item.
        clickText((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items), item);
    }

    @Test
    public void aSecondCardIsAddedMadeDefaultAndTheFirstUnbound() {
        Activity cards = openCards("1");
        // User 1's existing card sits at position 0 and carries the default mark; position 1 is
        // the add row.
        assertEquals(View.VISIBLE, row(cards, 2, 0).findViewById(R.id.iv_default).getVisibility());
        click(row(cards, 2, 1));
        Activity add = launch(awaitStarted(cards));
        fill(add, "张小芽", "110101199001011234", "工商银行", "6222020000005678");
        awaitToastShown("绑定成功");
        // The card is looked up by its number in the bank_cards column. This same object is read
        // again after the default changes, without a new find.
        JsonObject card = StandIn.db().find("bank_cards", "bank_cards", "6222020000005678");
        // A card added beside an existing one is not made the default.
        assertEquals(0, card.get("is_default").getAsInt());
        // The new card takes position 1 and pushes the add row to position 2.
        assertEquals("6222020000005678", text(row(cards, 3, 1), R.id.tv_number));

        click(row(cards, 3, 1));
        choose("设置默认卡");
        idleUntil(() -> row(cards, 3, 1).findViewById(R.id.iv_default).getVisibility() == View.VISIBLE);
        assertEquals(1, card.get("is_default").getAsInt());

        // Unbinds the old default at position 0, the card whose id is "1".
        click(row(cards, 3, 0));
        choose("解除绑定");
        Db db = StandIn.db();
        // idleUntil repeats the find until the row with id 1 has left the table.
        idleUntil(() -> db.find("bank_cards", "id", "1") == null);
        // With the old card gone, the list is back to two rows and the new card moves to the top.
        assertEquals("6222020000005678", text(row(cards, 2, 0), R.id.tv_number));
    }

    @Test
    public void theFirstCardBecomesTheDefaultOnceEveryFieldIsFilled() {
        // User 2 has no card, so the only row is the add row.
        Activity cards = openCards("2");
        click(row(cards, 1, 0));
        Activity add = launch(awaitStarted(cards));
        // With every field empty, the message names the cardholder, the first field checked.
        click(add.findViewById(R.id.bt_bank_confirm));
        awaitToastShown("请填写持卡人姓名");
        // Only the number is left blank here, so the number message shows and nothing is written
        // for ub_id 2.
        fill(add, "阿圈", "110101199202021234", "建设银行", "");
        awaitToastShown("请填写银行卡号");
        assertNull(StandIn.db().find("bank_cards", "ub_id", "2"));

        fill(add, "阿圈", "110101199202021234", "建设银行", "6217000000009999");
        awaitToastShown("绑定成功");
        // A user's first card becomes the default, unlike the second card in the other test.
        assertEquals(1, StandIn.db().find("bank_cards", "ub_id", "2").get("is_default").getAsInt());
        // Back on the list, the new card is at position 0 with the default mark, ahead of the add
        // row.
        assertEquals(View.VISIBLE, row(cards, 2, 0).findViewById(R.id.iv_default).getVisibility());
    }
}
