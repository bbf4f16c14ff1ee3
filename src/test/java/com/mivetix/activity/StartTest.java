/*
 * Checks that a launch sets up the application: it is the app's own class, Constants holds it,
 * both interstitial ads exist, and the more-apps fetch fills the list with three entries, the
 * first named Word Puzzle.
 */
package com.mivetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivetix.UniqueDeviceID;
import com.mivetix.constants.Constants;
import com.mivetix.constants.MyApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsHomeAndFetchesMoreApps() throws Exception {
        HomeActivity home = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertSame(RuntimeEnvironment.getApplication(), Constants.myApp);
        assertTrue(shows(home.kbc) && shows(home.howtouse));
        assertNotNull(Constants.myApp.mInterstitialAd);
        assertNotNull(Constants.myApp.fInterstitialAd);
        // Polls until the background fetch has filled the shared list.
        waitUntil(() -> UniqueDeviceID.moreappList1.size() == 3);
        assertEquals("Word Puzzle", UniqueDeviceID.moreappList1.get(0).app_name);
    }
}
