/*
 * Checks the main menu through its buttons, found by their text, and the intents they start, read
 * back from Robolectric's record of started activities. Before each test start launches
 * MainActivity from the manifest's launch intent, which also confirms it is the launcher. The coin
 * tests seed the total with setTotalCoinsDelta before clicking, because buying a world reads and
 * spends that total.
 */
package com.telreza.catsNdogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity menu;

    @Before
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telreza.catsNdogs");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Searches only the direct children of the root layout for exact text and fails the test when
     * no button matches.
     */
    static Button button(android.app.Activity activity, String text) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof Button && ((Button) root.getChildAt(i)).getText().toString().equals(text))
                return (Button) root.getChildAt(i);
        throw new AssertionError("no button " + text);
    }

    /**
     * Returns the intent the click started, or null when it started none.
     */
    private Intent click(String text) {
        button(menu, text).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void theAppStartsOnTheMainMenu() {
        for (String world : new String[] {"Easy", "Medium", "Hard", "Practice"})
            assertTrue(button(menu, world).isShown());
        // onCreate fills the static id before any button is used.
        assertNotNull(MainActivity.MIXPANEL_DISTINCT_ID);
    }

    @Test
    public void easyOpensItsLevelSelect() {
        Intent levels = click("Easy");
        assertEquals(Levels.class.getName(), levels.getComponent().getClassName());
        assertEquals(1, levels.getIntExtra("Levels", -1));
    }

    @Test
    public void mediumStaysClosedWithTooFewCoins() {
        // 999 is one short of Medium's 1000, so nothing starts, no coins are spent, the world
        // stays closed and the toast names the price.
        GameLevels.setTotalCoinsDelta(menu, 999);
        assertNull(click("Medium"));
        assertEquals(999, GameLevels.getTotalCoins(menu));
        assertFalse(GameLevels.isworldOpen(menu, 2));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1000"));
    }

    @Test
    public void mediumIsBoughtOnceWithEnoughCoins() {
        // 1200 - 1000 leaves 200.
        GameLevels.setTotalCoinsDelta(menu, 1200);
        Intent levels = click("Medium");
        assertEquals(200, GameLevels.getTotalCoins(menu));
        assertTrue(GameLevels.isworldOpen(menu, 2));
        assertEquals(2, levels.getIntExtra("Levels", -1));
        // A second click finds the world open and charges nothing.
        assertEquals(2, click("Medium").getIntExtra("Levels", -1));
        assertEquals(200, GameLevels.getTotalCoins(menu));
    }

    @Test
    public void practiceStartsTheGameInPracticeMode() {
        // Practice skips level select and goes straight to Hey.
        Intent game = click("Practice");
        assertEquals(Hey.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("Practice", false));
        assertEquals(GameLevels.LEVEL_PRACTICE, game.getIntExtra("World", -1));
    }
}
