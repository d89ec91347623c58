/*
 * End-to-end tests for each way of earning coins and for redeeming them. Each test logs in, taps a
 * tile on the main grid, and compares what the app shows with the balance the backend reports
 * through serverState. The app's output is read from its greeting dialog, a list or a snackbar.
 * Timed screens are moved forward with idle, which advances the main looper's clock, while network
 * replies are awaited with waitFor. AdUtils.greetingDialog is the shared dialog that greeting
 * waits for, reads and dismisses. The AdConfig flags are static, so a test that changes them
 * restores them in a finally block.
 */
package com.galrilor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.config.AdConfig;
import com.galrilor.diamonds.fragments.RewardAppsFragment;
import com.galrilor.diamonds.fragments.VideoOffersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class EarnTest extends AppTestBase {

    @Test
    public void job6_dailyCheckInCreditsOnceADay() throws Exception {
        // A fresh account starts at 0, so the 20 from the first check-in is the whole balance. The
        // second tap the same day must leave it at 20.
        MainActivity main = logIn("ann@example.com");
        tapTile(main, "Daily Redeem");
        assertEquals("You got 20 coins for today's check-in", greeting());
        tapTile(main, "Daily Redeem");
        assertEquals("Already claimed today, come back tomorrow", greeting());
        assertEquals("{\"message\":\"20\"}", serverState("user_coin"));
    }

    @Test
    public void job7_spinCreditsTheSliceUntilTheLimit() throws Exception {
        MainActivity main = logIn("ann@example.com");
        // The spin screen is opened only after a stored value named pc_8 exists.
        waitFor(() -> pref("pc_8") != null);
        tapTile(main, "Free Spin");
        SpinActivity spin = follow(main, SpinActivity.class);
        // The counter reads 5 on a fresh day and drops by one per spin, as the later check for 4
        // shows.
        waitFor(() -> "5".equals(text(spin, R.id.spinvideopoint)));
        // Strips the fixed wording, so "Congratulations! You won 15 coins" gives "15".
        String coins = spinOnce(spin).replace("Congratulations! You won ", "").replace(" coins", "");
        // The coin values a wheel slice can carry. Whichever slice wins must be exactly the
        // balance credited.
        assertTrue(List.of("5", "10", "15", "20", "25", "30", "40", "50").contains(coins));
        assertEquals("{\"message\":\"" + coins + "\"}", serverState("user_coin"));
        // checkspin reports the spins used today, which is one after this single spin.
        assertTrue(serverState("checkspin").contains("\"count\":1"));
        // Skip on the greeting dialog starts a new spin screen, which follow picks up as a new
        // instance.
        AdUtils.greetingDialog.findViewById(R.id.skip).performClick();
        SpinActivity again = follow(spin, SpinActivity.class);
        waitFor(() -> "4".equals(text(again, R.id.spinvideopoint)));
        // Four more spins bring the total to five, the daily limit.
        for (int i = 0; i < 4; i++) {
            spinOnce(again);
        }
        // The balance is read before the sixth spin so the refused spin can be shown to credit
        // nothing.
        String balance = serverState("user_coin");
        assertEquals("No spins left today, you used all 5. Come back tomorrow", spinOnce(again));
        assertEquals(balance, serverState("user_coin"));
    }

    @Test
    public void job8_visitedPageCreditsItsPointsAfterTheTimer() throws Exception {
        MainActivity main = logIn("ann@example.com");
        tapTile(main, "Visit & Earn");
        WeburlActivity visit = follow(main, WeburlActivity.class);
        RecyclerView tasks = list(visit.getWindow().getDecorView());
        // Two tasks are listed, and the second row is task id 2.
        waitFor(() -> tasks.getChildCount() == 2);
        tasks.getChildAt(1).performClick();
        // peek keeps the intent queued for the follow below.
        assertEquals("https://example.org/", shadowOf(visit).peekNextStartedActivity().getStringExtra("url"));
        WebviewActivity page = follow(visit, WebviewActivity.class);
        // Nine seconds of looper time runs past the task's timer, which fires the credit.
        idle(9);
        assertEquals("You earned 15 coins", greeting());
        assertEquals("{\"message\":\"15\"}", serverState("user_coin"));
        // Once credited, task 2 no longer appears in the server's web task list.
        assertFalse(serverState("web").contains("\"id\":\"2\""));
        // The toolbar's up button is found by its content description, and clicking it must finish
        // the page screen.
        find(page.getWindow().getDecorView(), v -> "Navigate up".equals(v.getContentDescription())).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void job9_watchedVideoCreditsThatVideosPoints() throws Exception {
        watchSecondVideo(logIn("ann@example.com"));
        idle(9);
        assertEquals("You earned 18 coins", greeting());
        assertEquals("{\"message\":\"18\"}", serverState("user_coin"));
        assertFalse(serverState("video").contains("\"id\":\"2\""));
    }

    @Test
    public void job9_failedCreditShowsTryAgainLaterWithAnOkButtonThatCloses() throws Exception {
        watchSecondVideo(logIn("ann@example.com"));
        // Stopping the backend before the timer fires makes the credit request fail.
        server.stop();
        idle(9);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Try Again Later", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        Button ok = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // idle(0) runs only the tasks due now, enough for the dismiss to complete.
        idle(0);
        assertFalse(alert.isShowing());
    }

    @Test
    public void job10_installedAppIsCreditedAfterReturning() throws Exception {
        // Installed before login, so the first listed app is already present when the list
        // appears.
        install("com.example.notes");
        MainActivity main = logIn("ann@example.com");
        tapTile(main, "Task");
        waitFor(() -> shown(main) instanceof RewardAppsFragment);
        Fragment tasks = shown(main);
        RecyclerView apps = list(tasks.getView());
        waitFor(() -> apps.getChildCount() == 2);
        // A raw touch rather than performClick, so the row's touch handling receives real down and
        // up events. The already-installed row answers with a snackbar instead of a dialog.
        touch(apps, 0);
        waitFor(() -> snackShows(main.getWindow().getDecorView(), "This App is already installed in this device!"));
        touch(apps, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Weather", ((TextView) dialog.findViewById(R.id.appname)).getText().toString());
        dialog.findViewById(R.id.download).performClick();
        assertEquals("market://details?id=com.example.weather", shadowOf(main).getNextStartedActivity().getDataString());
        // Capping the fragment at STARTED pauses it, as when the user goes to the store. The
        // install happens while paused, and raising the cap back to RESUMED runs the fragment's
        // resume path, which must find the new app and credit 40.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(tasks, Lifecycle.State.STARTED).commitNow();
        install("com.example.weather");
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(tasks, Lifecycle.State.RESUMED).commitNow();
        assertEquals("You earned 40 coins", greeting());
        assertEquals("{\"message\":\"40\"}", serverState("user_coin"));
    }

    @Test
    public void job11_redeemLowersTheBalanceOnlyWhenCovered() throws Exception {
        MainActivity main = logIn("ann@example.com");
        // The daily check-in credits 20 and the two app credits bring the balance to 110. The
        // 100-coin redeem below then leaves 10.
        serverState("cr_daily");
        // Only the last reply is checked, the one for app 2.
        assertTrue(serverState("cr_app", "1", "2").contains("\"success\":1"));
        tapTile(main, "Withdraw");
        WithdrawActivity withdraw = follow(main, WithdrawActivity.class);
        View window = withdraw.getWindow().getDecorView();
        RecyclerView items = list(window);
        // Three redeem options are listed.
        waitFor(() -> items.getChildCount() == 3);
        redeem(items, 0, "5550100");
        waitFor(() -> snackShows(window, "Your request for Mobile Recharge $1 is submitted"));
        assertEquals("{\"message\":\"10\"}", serverState("user_coin"));
        redeem(items, 1, "ann@example.com");
        // 10 does not cover 500, so the request is refused and the balance stays 10.
        waitFor(() -> snackShows(window, "Not enough coins: you have 10, PayPal $5 needs 500"));
        assertEquals("{\"message\":\"10\"}", serverState("user_coin"));
    }

    @Test
    public void rules_spinPageAndVideoAreCreditedWhenNoEnabledRewardedAdHasLoaded() throws Exception {
        MainActivity main = logIn("ann@example.com");
        waitFor(() -> pref("pc_8") != null);
        // At first only one rewarded source remains enabled, and later a different one. No ad
        // loads in either case, yet spins, pages and videos must still credit.
        AdConfig.facebookRewardedEnabled = false;
        AdConfig.startAppRewardedEnabled = false;
        try {
            assertTrue(spinOnce(show(Robolectric.buildActivity(SpinActivity.class))).startsWith("Congratulations! You won"));
            show(Robolectric.buildActivity(WebviewActivity.class, screen(WebviewActivity.class, "url", "https://example.org/")));
            idle(9);
            assertEquals("You earned 15 coins", greeting());
            AdConfig.admobRewardedEnabled = false;
            AdConfig.facebookRewardedEnabled = true;
            assertTrue(spinOnce(show(Robolectric.buildActivity(SpinActivity.class))).startsWith("Congratulations! You won"));
            watchSecondVideo(main);
            idle(9);
            assertEquals("You earned 18 coins", greeting());
        } finally {
            // The chained assignment sets all three flags back to true even when an assertion
            // fails. This matters because the flags are static and outlive this test.
            AdConfig.admobRewardedEnabled = AdConfig.facebookRewardedEnabled = AdConfig.startAppRewardedEnabled = true;
        }
    }

    @Test
    public void rules_leavingAPageOrVideoBeforeItsTimerCreditsNothing() throws Exception {
        logIn("ann@example.com");
        // Each screen is torn down before its 8 second timer. idle(9) then passes the moment it
        // would have fired, and the balance must still be 0.
        Robolectric.buildActivity(WebviewActivity.class, screen(WebviewActivity.class, "url", "https://example.org/")).setup().pause().stop().destroy();
        Robolectric.buildActivity(YTVideoActivity.class, screen(YTVideoActivity.class, "video_id", "vid00000002")).setup().pause().stop().destroy();
        idle(9);
        assertEquals("{\"message\":\"0\"}", serverState("user_coin"));
    }

    /** The page or video screen for the second task (8 second timer), as the task lists start it. */
    private static Intent screen(Class<?> type, String key, String value) {
        // The id and the timer are passed as strings, the way the task lists pass them.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", "2").putExtra("timer", "8").putExtra(key, value);
    }

    private static void tapTile(MainActivity main, String title) {
        GridView grid = main.findViewById(R.id.listView);
        // The tile's position follows the order of SectionData.titles. The title check fails if
        // the grid and that array disagree.
        View tile = grid.getChildAt(Arrays.asList(SectionData.titles).indexOf(title));
        assertEquals(title, ((TextView) tile.findViewById(R.id.title)).getText().toString());
        tile.performClick();
    }

    /** The greeting dialog's text once it shows; then it is closed. */
    private static String greeting() {
        // The greeting must be both the most recent dialog and showing, so a dialog opened since
        // then or an already dismissed greeting does not count.
        waitFor(() -> AdUtils.greetingDialog == ShadowDialog.getLatestDialog() && AdUtils.greetingDialog.isShowing());
        // Dismissed before reading, since the text view keeps its text after dismiss.
        AdUtils.greetingDialog.dismiss();
        return ((TextView) AdUtils.greetingDialog.findViewById(R.id.point)).getText().toString();
    }

    private static void watchSecondVideo(MainActivity main) {
        tapTile(main, "Video & Win");
        waitFor(() -> shown(main) instanceof VideoOffersFragment);
        RecyclerView videos = list(shown(main).getView());
        waitFor(() -> videos.getChildCount() == 2);
        // Clicks the second of the two rows, the video task with id 2.
        videos.getChildAt(1).performClick();
        follow(main, YTVideoActivity.class);
    }

    private static String spinOnce(SpinActivity spin) {
        // A click on a disabled play button would do nothing, so this waits until it is enabled.
        waitFor(() -> spin.findViewById(R.id.play).isEnabled());
        spin.findViewById(R.id.play).performClick();
        // Five seconds of looper time lets the spin finish before its greeting is read.
        idle(5);
        return greeting();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View find(View view, Predicate<View> test) {
        // Depth-first search in child order that stops descending once the view itself matches. It
        // returns the first match found in a child, or null when nothing matches.
        for (int i = 0; !test.test(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        // The view itself is tested last, so a matching parent is returned without searching its
        // children.
        return test.test(view) ? view : null;
    }

    private static RecyclerView list(View root) {
        return (RecyclerView) find(root, v -> v instanceof RecyclerView);
    }

    private static boolean snackShows(View window, String text) {
        // The snackbar's text view is identified by the Material library's id and must also hold
        // exactly this text.
        return find(window, v -> v.getId() == com.google.android.material.R.id.snackbar_text
                && text.equals(((TextView) v).getText().toString())) != null;
    }

    /** A finger tap (down, up) on a list row, a second after the last one. */
    private static void touch(RecyclerView list, int position) {
        // Advancing one second first keeps consecutive taps from sharing a timestamp.
        idle(1);
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one timestamp and land 5 pixels inside the row's top-left corner,
            // in the list's coordinates.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 5, row.getTop() + 5, 0));
        }
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // After this the shadow package manager reports the package as installed, which the app's
        // install checks read.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void redeem(RecyclerView items, int position, String account) {
        items.getChildAt(position).performClick();
        // The account dialog is the latest one opened, by the row click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(account);
        dialog.findViewById(R.id.send).performClick();
    }

    private static String pref(String name) {
        return SessionPrefs.getStoredString(name, RuntimeEnvironment.getApplication());
    }
}
