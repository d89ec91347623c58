/*
 * Tests the screens beyond earning: coin and reward history, invite, profile, drawer rows, layout
 * fit, greeting share, the push service and the local message store. History tests create entries
 * through serverState's cr_ endpoints, open the coin tab and read rows by binding them through the
 * list's own adapter. Shared and viewed intents are read off the shadow's started-activity queue,
 * so each check consumes the intent it inspects.
 */
package com.galrilor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.fragments.CoinHistoryFragment;
import com.galrilor.diamonds.fragments.RewardsHistoryFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ScreensTest extends AppTestBase {

    @Test
    public void job12_coinHistoryShowsTheServersEntriesNewestFirst() throws Exception {
        MainActivity main = logIn("ann@example.com");
        // The daily check-in (20) is credited before the page visit (10), so with newest first the
        // visit is row 0.
        serverState("cr_daily");
        serverState("cr_web", "1");
        RecyclerView list = historyList(main, CoinHistoryFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // history with 0 returns the first page, and its first entry's inserted_at is the date row
        // 0 must show.
        JSONObject newest = new JSONObject(serverState("history", "0")).getJSONArray("data").getJSONObject(0);
        assertEquals("Visited Visit Example Domain|10|" + newest.get("inserted_at"), row(list, 0));
        assertTrue(row(list, 1).startsWith("Daily check-in|20|"));
    }

    @Test
    public void job12_scrollingLoadsTheOlderPageOnceByLastId() throws Exception {
        MainActivity main = logIn("ann@example.com");
        serverState("cr_daily");
        // Five spins, plus the daily check-in, two pages, two videos and one app, make 11 entries.
        // The first page holds 10.
        serverState("cr_spin", "5", "5", "5", "5", "5");
        serverState("cr_web", "1", "2");
        serverState("cr_video", "1", "2");
        serverState("cr_app", "1");
        RecyclerView list = historyList(main, CoinHistoryFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Newest first: app, two videos, two pages, then the five spins in rows 5 to 9. The daily
        // check-in is left for the older page.
        assertTrue(row(list, 9).startsWith("Spin wheel win|5|"));
        // A 10 pixel scroll stays short of the end, so no older page may be requested.
        list.smoothScrollBy(0, 10);
        settle();
        assertEquals("no page before the end", 10, list.getAdapter().getItemCount());
        // Reaching the last row requests the page older than the last id shown.
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // A further scroll must not request that page again. The total stays 11, with the daily
        // check-in as the oldest row.
        list.smoothScrollToPosition(10);
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(row(list, 10).startsWith("Daily check-in|20|"));
    }

    @Test
    public void job13_rewardHistoryShowsTheRedemptionRequest() throws Exception {
        MainActivity main = logIn("ann@example.com");
        serverState("cr_daily");
        serverState("cr_app", "1", "2");
        // Posted straight to the backend. The row shows it cost 100, taking the balance from 110
        // to 10.
        post("reward-request", "{\"user_id\":\"" + SessionPrefs.getStoredString("user_id", main)
                + "\",\"type\":\"Mobile Recharge $1\",\"mobile\":\"5550100\"}");
        RecyclerView list = historyList(main, RewardsHistoryFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        JSONObject request = new JSONObject(serverState("rewards")).getJSONArray("data").getJSONObject(0);
        assertEquals("Redeemed Mobile Recharge $1 ($1) to 5550100|100|" + request.getString("date"), row(list, 0));
        assertEquals("{\"message\":\"10\"}", serverState("user_coin"));
    }

    @Test
    public void job14_inviteShowsCopiesAndSharesTheReferralCode() throws Exception {
        MainActivity main = logIn("ann@example.com");
        tab(main, R.id.navigation_invite);
        String code = text(main, R.id.txtcode);
        // The code shown must equal the stored referid.
        assertEquals(SessionPrefs.getStringPref("referid", main), code);
        main.findViewById(R.id.txtcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code coppied to clipboard!", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.txtinvite).performClick();
        // Sharing goes through a chooser whose wrapped intent carries the text.
        assertTrue(sharedText(main).contains("Use my referral code " + code + " on signup"));
    }

    @Test
    public void job15_profileShowsStoredEmailNameAndPhone() throws Exception {
        MainActivity main = logIn("ann@example.com");
        tab(main, R.id.navigation_profile);
        assertEquals("ann@example.com|Ann|5550100",
                text(main, R.id.tvemail) + "|" + text(main, R.id.tvusername) + "|" + text(main, R.id.tvmobile));
    }

    @Test
    public void job16_aboutAndContactOpenAboutUs() throws Exception {
        MainActivity main = logIn("ann@example.com");
        for (int row : new int[] {R.id.about, R.id.contact}) {
            header(main).findViewById(row).performClick();
            AboutusActivity about = follow(main, AboutusActivity.class);
            assertEquals("Diamonds Rewards|Galrilor|https://app-policy.example|Earn coins with daily check-ins, spins, page visits,"
                    + " videos and apps, then redeem them for rewards.|false", text(about, R.id.app) + "|" + text(about, R.id.company)
                    + "|" + text(about, R.id.website) + "|" + text(about, R.id.desc) + "|" + about.findViewById(R.id.pb).isShown());
        }
    }

    @Test
    public void spinButtonAndProfilePhoneShowWholeOnTheDefaultScreen() throws Exception {
        MainActivity main = logIn("ann@example.com");
        tab(main, R.id.navigation_profile);
        View phone = main.findViewById(R.id.tvmobile);
        // Scrolls so the whole phone view is brought on screen.
        phone.requestRectangleOnScreen(new Rect(0, 0, phone.getWidth(), phone.getHeight()), true);
        SpinActivity spin = show(Robolectric.buildActivity(SpinActivity.class));
        for (View v : new View[] {phone, spin.findViewById(R.id.play)}) {
            Rect seen = new Rect();
            // The visible rect must exist and be as tall as the view, meaning nothing is clipped.
            // The view must also be at least its minimum height.
            assertTrue(v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight() && v.getHeight() >= v.getMinimumHeight());
        }
    }

    @Test
    public void job17_privacyAndRateUsStartViewIntents() throws Exception {
        MainActivity main = logIn("ann@example.com");
        // Listed in the same order as the two row ids clicked below.
        String[] uris = {"https://app-policy.example/privacy", "market://details?id=com.galrilor.diamonds"};
        for (int i = 0; i < 2; i++) {
            header(main).findViewById(new int[] {R.id.privacy, R.id.rateus}[i]).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + uris[i], view.getAction() + " " + view.getDataString());
        }
    }

    @Test
    public void job19_greetingShareSendsTheReferralText() throws Exception {
        MainActivity main = logIn("ann@example.com");
        ((GridView) main.findViewById(R.id.listView)).getChildAt(0).performClick();
        // The first grid tile is the daily check-in, which opens the greeting.
        waitFor(() -> AdUtils.greetingDialog != null && ShadowDialog.getLatestDialog() == AdUtils.greetingDialog);
        assertEquals("You got 20 coins for today's check-in", text(AdUtils.greetingDialog.getWindow().getDecorView(), R.id.point).toString());
        assertEquals("{\"message\":\"20\"}", serverState("user_coin"));
        AdUtils.greetingDialog.findViewById(R.id.share).performClick();
        assertTrue(sharedText(main).contains("Use my referral code " + SessionPrefs.getStoredString("referid", main) + " on signup"));
        Dialog shown = AdUtils.greetingDialog;
        // Calling showGreetingDialog again with these arguments must close the dialog already
        // shown.
        AdUtils.showGreetingDialog(main, "", "hide", "close");
        assertFalse(shown.isShowing());
    }

    @Test
    public void job20_pushServiceIsRegisteredAndLogsNewTokens() {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // The messaging action must resolve to this service, which shows it is registered in the
        // manifest.
        assertEquals(MyFirebaseInstanceIDService.class.getName(), context.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onNewToken("tok-42");
        // The new token is logged under the NEW_TOKEN tag.
        assertEquals("tok-42", ShadowLog.getLogsForTag("NEW_TOKEN").get(0).msg);
    }

    @Test
    public void job21_saveMessageStoresARowAndReturnsItsId() {
        AppDatabaseHelper helper = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        RedeemItem item = new RedeemItem();
        item.setId("n7");
        item.setTitle("Hello");
        item.setPoints("25");
        // A fresh database gives the first row id 1, returned as a string.
        assertEquals("1", helper.saveMessage(item));
        // The item's id is stored as note_id and its points as message.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT ID||'|'||note_id||'|'||title||'|'||message FROM messages", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("1|n7|Hello|25", c.getString(0));
        }
    }

    /**
     * Five rounds of a real 200 ms sleep plus looper idling give a scroll and any request it
     * causes time to finish.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        // 100 ms of looper time lets the tab's fragment transaction complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView historyList(MainActivity main, Class<? extends Fragment> page) {
        tab(main, R.id.navigation_coin);
        // The coin tab hosts its pages as child fragments. The requested type is searched there,
        // and an AssertionError is thrown if it is absent.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Row i as the list's own adapter binds it: remarks|amount|date. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds a detached holder of view type 0 and binds position i into it, so rows that are
        // off screen can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        View v = holder.itemView;
        return text(v, R.id.remarks) + "|" + text(v, R.id.amount) + "|" + text(v, R.id.date);
    }

    private static CharSequence text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText();
    }

    private static View header(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static String sharedText(MainActivity from) {
        // Consumes the next started intent, which must be a chooser. The shared text sits in the
        // intent it wraps.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
