/*
 * Drives the level select screen Levels from a real Easy click on the main menu, so the intent it
 * opens is the one MainActivity builds. openEasy stores progress before the click because Levels
 * reads it when it opens, and count reads the panel's images back to tell filled, blank and locked
 * stars apart. One test changes progress and then pauses and resumes to see the panel redrawn, and
 * another runs on a larger screen to check the panel scaling.
 */
package com.telreza.catsNdogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    /** Level 1 won with 2 stars, level 2 open with none, the rest locked; then Easy on the menu. */
    private ActivityController<Levels> openEasy() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameLevels.setNumStars(menu, 1, 1, 2);
        GameLevels.setActive(menu, 2, 1, true);
        MainActivityTest.button(menu, "Easy").performClick();
        // The intent the menu started is replayed into Levels, so it carries the world extra.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(Levels.class, intent).setup();
    }

    /**
     * Counts the panel's ImageViews whose drawable came from the given resource, as Robolectric's
     * shadow records it.
     */
    private static int count(Levels levels, int drawable) {
        RelativeLayout panel = levels.findViewById(R.id.panel);
        int n = 0;
        for (int i = 0; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            if (v instanceof ImageView && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable)
                n++;
        }
        return n;
    }

    @Test
    public void levelsShowTheirStarsAndLocks() {
        ActivityController<Levels> controller = openEasy();
        Levels levels = controller.get();
        // Open levels 1 and 2 show three stars each, 2 filled and 4 blank, and the four locked
        // levels show 4 × 3 = 12 locked stars.
        assertEquals(2, count(levels, R.drawable.star_new));
        assertEquals(4, count(levels, R.drawable.star_blank));
        assertEquals(12, count(levels, R.drawable.star_blank_locked));
        for (int level = 1; level <= 6; level++) {
            View button = levels.findViewById(GameLevels.LEVELBUTTONS_EASY[level - 1]);
            int background = shadowOf(button.getBackground()).getCreatedFromResId();
            // The locked background is looked up by the name level_N_locked, and only levels above
            // 2 may use it.
            int locked = levels.getResources().getIdentifier("level_" + level + "_locked", "drawable", levels.getPackageName());
            assertEquals(level > 2, background == locked);
        }
        // stars won meanwhile show when the screen comes back
        GameLevels.setNumStars(levels, 2, 1, 3);
        controller.pause().resume();
        assertEquals(5, count(levels, R.drawable.star_new));
        assertEquals(1, count(levels, R.drawable.star_blank));
    }

    @Test
    public void anUnlockedLevelStartsTheGameAndALockedOneNothing() {
        Levels levels = openEasy().get();
        // Open level 2 starts Hey with Level 2 and World 1.
        levels.findViewById(R.id.easy_level2).performClick();
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals(Hey.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("Level", -1));
        assertEquals(1, game.getIntExtra("World", -1));
        // Level 3 is locked, so its click starts nothing.
        levels.findViewById(R.id.easy_level3).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void backLeaves() {
        Levels levels = openEasy().get();
        RelativeLayout panel = levels.findViewById(R.id.panel);
        // Each Button on the panel with no tag is clicked, and that finishes Levels.
        for (int i = 0; i < panel.getChildCount(); i++)
            if (panel.getChildAt(i) instanceof android.widget.Button && panel.getChildAt(i).getTag() == null)
                panel.getChildAt(i).performClick();
        assertTrue(levels.isFinishing());
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    public void aWorldOpensOnAnotherScreenSize() {
        Levels levels = openEasy().get();
        // On a 1280 dp wide mdpi screen the panel takes the full width, and level buttons scale by
        // 1280/800, so 140 becomes 224.
        assertEquals(1280, levels.findViewById(R.id.panel).getLayoutParams().width);
        assertEquals(140 * 1280 / 800, levels.findViewById(R.id.easy_level1).getLayoutParams().width);
        assertEquals(2, count(levels, R.drawable.star_new));
    }
}
