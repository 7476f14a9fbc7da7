/*
 * Exercises GameLevels without a game screen, on an 800 by 480 play area. getEvent(t) hands back
 * the scripted events due by time t and does not hand them back again, so one call with the
 * largest time drains a level and a second call finds nothing. The star tests feed end-of-level
 * totals to getNumStarsEnd, and the store tests read and write progress through a Robolectric
 * Activity, whose arguments come as level first, then world.
 */
package com.telreza.catsNdogs;

import static org.junit.Assert.*;

import android.app.Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level scripts, the star goals and the progress store. */
@RunWith(RobolectricTestRunner.class)
public class GameLevelsTest {

    /**
     * With Long.MAX_VALUE as the clock every event is due, so this returns a level's whole script
     * in one call.
     */
    private static List<GameLevels.dropEvent> script(int world, int level) {
        return new GameLevels(800, 480, world, level).getEvent(Long.MAX_VALUE);
    }

    @Test
    public void delaysCountFromThePreviousEventAndRepeatsUseTheirOwnSpacing() {
        // Easy 1's first event is due at 3000 ms: asking at 2999 yields nothing and asking at 3000
        // yields just that one.
        GameLevels game = new GameLevels(800, 480, 1, 1);
        assertTrue(game.getEvent(2999).isEmpty());
        assertEquals(1, game.getEvent(3000).size());
        List<GameLevels.dropEvent> events = script(1, 1);
        // Easy 1 is three runs: six dogs, six cats and nine coins, 21 events in all.
        assertEquals(6 + 6 + 9, events.size());
        for (int i = 0; i < 21; i++) {
            GameLevels.dropEvent ev = events.get(i);
            if (i < 6) {
                // Dogs come every 2000 ms from 3000, so the sixth, i = 5, falls at 13000.
                assertEquals(3000 + 2000 * i, ev.time);
                assertTrue(Play.DOGS.contains(ev.myDropable));
                // x 10..80 of the width band w/8..w
                assertTrue(ev.x >= 170 && ev.x <= 660);
            } else if (i < 12) {
                // The cat run starts 2000 ms after the last dog, 13000 + 2000 = 15000, so a delay
                // counts from the previous event, not from the level start.
                assertEquals(15000 + 2000 * (i - 6), ev.time);
                assertEquals(GameLevels.dropEvent.TYPE_REGULAR_OTHER, ev.type);
                assertTrue(Play.CATS.contains(ev.myDropable));
            } else {
                // Coins keep their own 300 ms spacing from 27000, so the ninth, i = 20, falls at
                // 29400.
                assertEquals(27000 + 300 * (i - 12), ev.time);
                assertEquals(GameLevels.dropEvent.TYPE_COIN, ev.type);
                assertEquals(10, ev.coins);
            }
        }
    }

    @Test
    public void proceduresRunWhereTheyAreCalledAndComeBack() {
        // hard 6: after the first dog, ten calls 500 ms apart of two-item procedures that start
        // 1000 ms in, then a dog repeated every 500 ms
        List<GameLevels.dropEvent> events = script(3, 6);
        assertEquals(3000, events.get(0).time);
        for (int call = 0; call < 10; call++) {
            // Each call starts 500 ms after the last item of the one before and places its items
            // 1000 ms in, so call k lands at 4500 + 1500k: call 0 at 4500 and call 9 at 18000.
            assertEquals(4500 + 1500 * call, events.get(1 + 2 * call).time);
            assertEquals(4500 + 1500 * call, events.get(2 + 2 * call).time);
            // x 0 and 100: an item's x is its right edge, so the band is w/8..w
            assertEquals(100, events.get(1 + 2 * call).x);
            assertEquals(800, events.get(2 + 2 * call).x);
        }
        // Indexes 21 to 24 are the repeated dog, 500 ms apart from 21000.
        for (int i = 0; i < 4; i++) assertEquals(21000 + 500 * i, events.get(21 + i).time);

        // easy 2: eleven random procedures, each one item 2000 ms after the last
        events = script(1, 2);
        // Twelve events run from 3000 to 25000 ms, 2000 ms apart with none a coin; the coin run
        // starts at index 12.
        for (int i = 0; i <= 11; i++) {
            assertEquals(3000 + 2000 * i, events.get(i).time);
            assertNotEquals(GameLevels.dropEvent.TYPE_COIN, events.get(i).type);
        }
        assertEquals(GameLevels.dropEvent.TYPE_COIN, events.get(12).type);
    }

    @Test
    public void randomTypesDrawTheImageOfTheTypeDrawn() {
        // ev.type indexes this array, so the types are 0 to 3, and thirty draws of the first 11
        // events make it very likely that each of the four shows up.
        boolean[] seen = new boolean[4];
        for (int run = 0; run < 30; run++)
            for (GameLevels.dropEvent ev : script(1, 6).subList(0, 11)) {
                seen[ev.type] = true;
                switch (ev.type) {
                    case GameLevels.dropEvent.TYPE_BOMB: assertEquals(R.drawable.bomb, ev.myDropable); break;
                    case GameLevels.dropEvent.TYPE_COIN: assertEquals(R.drawable.coin1_small, ev.myDropable); break;
                    case GameLevels.dropEvent.TYPE_REGULAR_OTHER: assertTrue(Play.CATS.contains(ev.myDropable)); break;
                    default: assertTrue(Play.DOGS.contains(ev.myDropable));
                }
                // a dog or cat pays no coins, though the template drew a coin before
                if (ev.type != GameLevels.dropEvent.TYPE_COIN && ev.type != GameLevels.dropEvent.TYPE_BOMB)
                    assertEquals(0, ev.coins);
            }
        assertArrayEquals(new boolean[] {true, true, true, true}, seen);
    }

    @Test
    public void starsFollowTheGoalsInOrder() {
        // easy 1: at most 8, 6 and 2 lost items
        GameLevels lost = new GameLevels(800, 480, 1, 1);
        // The goals are checked in order: 9 lost fails the first and gives 0, 8 passes one, 6
        // passes two and 2 passes all three.
        assertEquals(0, lost.getNumStarsEnd(100, 5, 9, 90));
        assertEquals(1, lost.getNumStarsEnd(100, 5, 8, 80));
        assertEquals(2, lost.getNumStarsEnd(100, 5, 6, 60));
        assertEquals(3, lost.getNumStarsEnd(100, 5, 2, 20));
        // easy 3: score 80, score 100, nothing lost; a failed goal stops the count
        GameLevels scored = new GameLevels(800, 480, 1, 3);
        // Score 120 with one item lost passes 80 and 100 but fails nothing-lost, so 2; 90 passes
        // only 80; 70 fails the first goal and gives 0 although nothing was lost.
        assertEquals(3, scored.getNumStarsEnd(100, 10, 0, 0));
        assertEquals(2, scored.getNumStarsEnd(120, 12, 1, 10));
        assertEquals(1, scored.getNumStarsEnd(90, 9, 0, 0));
        assertEquals(0, scored.getNumStarsEnd(70, 7, 0, 0));
    }

    @Test
    public void theStoreKeepsBestResultsCoinsWorldsAndMute() {
        Activity act = Robolectric.buildActivity(Activity.class).get();
        // On an empty store level 1 of world 1 is already active and level 2 is not.
        assertTrue(GameLevels.isActive(act, 1, 1));
        assertFalse(GameLevels.isActive(act, 1, 2));
        GameLevels.setNumStars(act, 2, 1, 3);
        GameLevels.setMaxScore(act, 2, 1, 50);
        GameLevels.setActive(act, 2, 1, true);
        // Stars and a score set while level 2 was still locked read back as 0 once it is opened.
        assertEquals(0, GameLevels.getNumStars(act, 2, 1));
        assertEquals(0, GameLevels.getMaxScore(act, 2, 1));
        GameLevels.setNumStars(act, 2, 1, 2);
        GameLevels.setNumStars(act, 2, 1, 1);
        GameLevels.setMaxScore(act, 2, 1, 80);
        GameLevels.setMaxScore(act, 2, 1, 40);
        // A stored result is replaced only by a higher one: 2 then 1 stars keeps 2, and 80 then 40
        // keeps 80.
        assertEquals(2, GameLevels.getNumStars(act, 2, 1));
        assertEquals(80, GameLevels.getMaxScore(act, 2, 1));

        GameLevels.setTotalCoinsDelta(act, 100);
        GameLevels.setTotalCoinsDelta(act, -130);
        // Coins are a running total moved by deltas and may go below zero: 100 - 130 = -30.
        assertEquals(-30, GameLevels.getTotalCoins(act));

        GameLevels.openWorld(act, 3);
        assertTrue(GameLevels.isworldOpen(act, 3));
        // Opening a world activates its first level and no other.
        assertTrue(GameLevels.isActive(act, 1, 3));
        assertFalse(GameLevels.isActive(act, 2, 3));

        GameLevels.setMute(act, true);
        assertTrue(GameLevels.isMuted(act));
        // One reset clears mute, coins, open worlds and stars.
        GameLevels.resetProgress(act);
        assertFalse(GameLevels.isMuted(act));
        assertEquals(0, GameLevels.getTotalCoins(act));
        assertFalse(GameLevels.isworldOpen(act, 3));
        assertEquals(0, GameLevels.getNumStars(act, 2, 1));
    }

    @Test
    public void everyLevelScriptDrainsAndPracticeNever() {
        // Each of the 18 levels must give a non-empty script in non-decreasing time order that a
        // second drain finds empty, and must carry three goals.
        for (int world = 1; world <= 3; world++)
            for (int level = 1; level <= 6; level++) {
                GameLevels game = new GameLevels(800, 480, world, level);
                List<GameLevels.dropEvent> events = game.getEvent(Long.MAX_VALUE);
                String name = world + "/" + level;
                assertFalse(name, events.isEmpty());
                for (int i = 1; i < events.size(); i++)
                    assertTrue(name, events.get(i).time >= events.get(i - 1).time);
                assertTrue(name, game.getEvent(Long.MAX_VALUE).isEmpty());
                assertEquals(name, 3, game.goalType.length);
            }
        // Practice is world LEVEL_PRACTICE with level -1 and time -1, and still hands out events
        // at 10 and again at 20 minutes, so its script does not run out.
        GameLevels practice = new GameLevels(800, 480, GameLevels.LEVEL_PRACTICE, -1);
        assertEquals(-1, practice.time);
        assertFalse(practice.getEvent(600000).isEmpty());
        assertFalse(practice.getEvent(1200000).isEmpty());
    }
}
