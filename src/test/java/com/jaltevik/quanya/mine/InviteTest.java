/*
 * Tests user 1's invite page, opened from the ll_qr_code entry of the 我的 header. Every test first
 * waits until the invited list shows 阿圈. One test reads the code and the invited count, copies the
 * code to the clipboard, and saves the QR card from the share dialog into the app's pictures
 * directory. The other test enters an inviter's code three ways: empty, the user's own code, and a
 * valid one. The valid code hides the entry and sets user 1's source.
 */
package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** H5: the own invite page: code, invited users, copying the code, an inviter's code, the saved QR card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone tall enough to show the list under the card
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved card
public class InviteTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private Activity openInvitePage() {
        Activity invite = Screens.openFromMine(StandIn.startLoggedIn("1"), R.id.ll_qr_code);
        // Waiting for the invited user's name makes the list's load finish before any assertion
        // reads the page.
        idleUntil(() -> shows(invite.findViewById(R.id.recyclerView), "阿圈"));
        return invite;
    }

    @Test
    public void theInvitePageShowsTheCodeAndTheInvitedAndCopiesAndSaves() {
        Activity invite = openInvitePage();
        assertTrue(shows(invite.findViewById(R.id.tb_title_bar), "我的二维码及邀请码"));
        // The invite code shown is "1", and the invited count is wrapped in parentheses.
        assertEquals("1", text(invite, R.id.tv_my_code));
        assertEquals("(1)", text(invite, R.id.tv_my_fans_mun));

        click(invite.findViewById(R.id.tv_my_fans_copy));
        awaitToastShown("复制成功");
        // Screens.copied reads the first item of the primary clip, which must be the code itself.
        assertEquals("1", Screens.copied(invite));

        // The title bar's right view opens the share dialog, which is then the latest dialog.
        click(((TitleBar) invite.findViewById(R.id.tb_title_bar)).getRightView());
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.ll_save));
        // The expected file is qrcode/<code>.png under the external pictures directory, and the
        // toast must name its absolute path.
        File saved = new File(invite.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qrcode/1.png");
        awaitToastShown("已存储在：" + saved.getAbsolutePath());
        // A non-empty file shows the card was actually drawn and written, not just named.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void enteringAnInvitersCode() {
        Activity invite = openInvitePage();
        View entry = invite.findViewById(R.id.ll_isshare);
        EditText code = invite.findViewById(R.id.ed_my_fans_code);
        click(invite.findViewById(R.id.tv_my_fans_ok));
        // An empty code is refused before anything is sent.
        awaitToastShown("请填写邀请码");

        // The user's own code, "1", is refused, and the entry stays visible.
        code.setText("1");
        click(invite.findViewById(R.id.tv_my_fans_ok));
        awaitToastShown("邀请码无效");
        assertEquals(View.VISIBLE, entry.getVisibility());

        code.setText("3");
        click(invite.findViewById(R.id.tv_my_fans_ok));
        awaitToastShown("邀请成功");
        assertEquals(View.GONE, entry.getVisibility());
        assertEquals("3", StandIn.db().user("1").get("source").getAsString());
    }
}
