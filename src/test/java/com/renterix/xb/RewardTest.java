/*
 * Robolectric tests of the new-user red packet, the forced update dialog and the XZ entry screen,
 * each run against the local server that setUp starts. The red packet test reads the Mine tab's
 * balance first, opens the packet screen that starts after the main screen, and then checks that
 * the balance shown after "look at balance" has grown by exactly the amount the packet showed. The
 * other tests build their screen directly and check what it shows or what it starts.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renterix.xb.activity.dialog.NewUserRewardDialog;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.widget.UpdateAppDialog;
import com.renterix.xb.xzapi.XZEntryActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    /**
     * Casts without a check, so an id that is missing or is not a TextView fails the test with an
     * exception rather than an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The balance that the Mine tab shows once INF_ME has answered. */
    private static BigDecimal balance(Activity main) {
        // The user code is the readiness signal: until the answer has been bound, the account text
        // may still be empty, and new BigDecimal("") would throw NumberFormatException.
        waitFor(() -> !text(main, R.id.mine_user_code).isEmpty());
        // BigDecimal.equals compares scale as well as value, so the later assertEquals only passes
        // when both sides carry the same decimals, for example 6.00 and not 6.0.
        return new BigDecimal(text(main, R.id.mine_user_account));
    }

    @Test
    public void newUsersRedPacketShowsTheCreditedAmount() {
        signIn("oid_user_b");
        // Tab "4" opens the Mine tab, the only one whose views balance reads.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, "4");
        BigDecimal before = balance(Robolectric.buildActivity(MainActivity.class, mine).setup().get());
        // A one-element array lets the lambda keep the started screen, because locals captured by
        // a lambda must be effectively final.
        Activity[] packet = new Activity[1];
        waitFor(() -> (packet[0] = nextStarted()) != null);   // APP_INIT: the packet is still to be opened
        assertTrue(packet[0] instanceof NewUserRewardDialog);
        packet[0].findViewById(R.id.dialog_new_user_kai_img).performClick();
        waitFor(() -> packet[0].findViewById(R.id.dialog_new_user_get_money_bg).getVisibility() == View.VISIBLE);
        // The amount is read only after the money background is VISIBLE, so it holds the credited
        // value and not the layout's initial text.
        String amount = text(packet[0], R.id.dialog_new_user_get_money_text);
        assertEquals("¥1.00", amount);
        packet[0].findViewById(R.id.dialog_new_user_look_money_btn).performClick();   // 查看余额
        // substring(1) drops the leading "¥", so "¥1.00" becomes 1.00; a balance of 5.00 before
        // must then read 6.00 on the screen that the button started.
        assertEquals(before.add(new BigDecimal(amount.substring(1))), balance(nextStarted()));
    }

    @Test
    public void packetWithoutTypeStillShows() {
        // No intent is given, so the screen gets no type extra and must fall back to its default
        // title.
        Activity packet = Robolectric.buildActivity(NewUserRewardDialog.class).setup().get();
        assertEquals("获得一个红包", text(packet, R.id.dialog_new_user_kai_title_type));
    }

    @Test
    public void forcedUpdateCannotBeCancelled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateAppDialog update = new UpdateAppDialog();
        Bundle args = new Bundle();
        args.putString("updateMsg", "新版本");
        args.putString("updateNewApkPath", "http://127.0.0.1/xb.apk");
        // A value of 1 requests a forced update, which hides the cancel button and keeps back from
        // closing the dialog.
        args.putInt("updateForce", 1);
        update.setArguments(args);
        // commitNow runs the transaction at once, so getView and getDialog are non-null on the
        // next lines.
        main.getSupportFragmentManager().beginTransaction().add(update, "updateApp").commitNow();
        assertEquals(View.GONE, update.getView().findViewById(R.id.update_cancle).getVisibility());
        Dialog dialog = update.getDialog();
        // Back is sent as a full down and up pair, the way a key press arrives.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs any dismissal that the key handling posted, so isShowing
        // reflects the outcome.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void xzEntryOpensMainUnlessItRuns() {
        // With no main screen yet, the entry screen must start MainActivity and finish itself.
        Activity entry = Robolectric.buildActivity(XZEntryActivity.class).setup().get();
        assertTrue(nextStarted() instanceof MainActivity);
        assertTrue(entry.isFinishing());
        entry = Robolectric.buildActivity(XZEntryActivity.class).setup().get();   // main now runs
        // No further start may be recorded: the second entry only finishes, because a main screen
        // is already running.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }
}
