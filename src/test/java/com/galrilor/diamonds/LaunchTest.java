/*
 * Checks startup: the splash screen hands off to login, and after login the main screen shows the
 * server balance and the user's details. It also switches tabs, and back presses return to the
 * offers page before finishing.
 */
package com.galrilor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.galrilor.diamonds.fragments.OffersFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void job1_splashOpensLoginAfterItsDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Polls until the splash screen starts another activity, which must be the login screen.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(FrontLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job5_mainScreenShowsBalanceNameAndSwitchesTabs() throws Exception {
        MainActivity main = logIn("ann@example.com");
        // Credits 20 on the server directly, then calls onResume again so the badge refreshes from
        // the server.
        assertTrue(serverState("cr_daily").contains("\"success\":1"));
        main.onResume();
        waitFor(() -> "20".equals(MainActivity.pointBadge.getText().toString()));
        assertEquals("5", SessionPrefs.getStringPref("position_1", main));
        TextView name = main.findViewById(R.id.nav_view).findViewById(R.id.name);
        assertEquals("Hello,Ann", name.getText().toString());
        assertEquals("ann@example.com", ((TextView) main.findViewById(R.id.nav_view).findViewById(R.id.email)).getText().toString());
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_invite);
        waitFor(() -> main.findViewById(R.id.txtcode) != null);
        assertEquals(main.getString(R.string.invite), ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // The first back from the invite tab returns to the offers page without finishing. The
        // second back finishes the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OffersFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
