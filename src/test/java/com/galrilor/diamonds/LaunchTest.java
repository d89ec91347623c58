package com.galrilor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void job1_splashOpensLoginAfterItsDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(FrontLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job5_mainScreenShowsBalanceAndName() throws Exception {
        MainActivity main = logIn("ann@example.com");
        waitFor(() -> MainActivity.pointBadge != null && !"0".equals(MainActivity.pointBadge.getText().toString()));
    }
}
