/*
 * Starts MainActivity under Robolectric and checks that the title bar shows the app name, that it
 * is visible, and that the reported status bar height is not negative.
 */
package com.cm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheAppNameInTheTitleBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() does not call onWindowFocusChanged, so the test calls it itself and any work the
        // activity does on focus runs before the checks.
        activity.onWindowFocusChanged(true);

        assertEquals(activity.getString(R.string.app_name), activity.getTitle_textview().getText().toString());
        assertTrue(activity.getTitle_textview().isShown());
        assertTrue(activity.getStatusBarHeight() >= 0);
    }
}
