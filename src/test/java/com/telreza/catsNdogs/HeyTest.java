/*
 * Plays the game screen Hey through the Play helper, which starts it from a level intent, steps
 * its clock in milliseconds and drags, touches or taps items, so each test can act on items as
 * they appear and then check score, misses, coins and the end screen. Items are told apart by the
 * drawable they show, and houses are reached by screen fractions of mWidth and mHeight. The
 * end-screen tests also check that the stored results and the shared ad view move where expected.
 */
package com.telreza.catsNdogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioPlaybackConfiguration;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HeyTest {

    /**
     * Returns the first item of play.items() not yet in seen and records it, or null, so each item
     * is handled once over repeated calls.
     */
    private static ImageView next(Play play, List<ImageView> seen) {
        for (ImageView item : play.items())
            if (!seen.contains(item)) {
                seen.add(item);
                return item;
            }
        return null;
    }

    private static String text(Hey hey, int id) {
        return ((TextView) hey.findViewById(id)).getText().toString();
    }

    private static int image(Hey hey, int id) {
        return Play.image((ImageView) hey.findViewById(id));
    }

    @Test
    public void itemsSpawnOnTheScriptAndFall() {
        // Easy 1's first dog is due at 3000 ms: nothing is out at 2800 and one dog is out at 3200.
        Play play = new Play(Play.level(1, 1));
        play.run(2800);
        assertTrue(play.items().isEmpty());
        play.run(400);
        List<ImageView> items = play.items();
        assertEquals(1, items.size());
        assertTrue(Play.isDog(items.get(0)));
        // Its y grows over the next 500 ms, so it falls.
        int y = Play.itemY(items.get(0));
        play.run(500);
        assertTrue(Play.itemY(items.get(0)) > y);
    }

    @Test
    public void aGrabbedItemFollowsTheFingerAndFallsOnWithItsSpeedCapped() {
        Play play = new Play(Play.level(1, 1));
        // Stepping 20 ms at a time past 2800 catches the dog while its appear animation still
        // runs.
        play.run(2800);
        while (play.items().isEmpty()) play.run(20);
        ImageView dog = play.items().get(0);
        // grabbed as it appears, it stays under the finger after its appear animation ends
        play.drag(dog, 400, 100);
        play.run(1000);
        assertEquals(400, Play.itemX(dog));
        assertEquals(100, Play.itemY(dog));
        // A 300 px move in 20 ms, then release, flings the dog to the left.
        play.touch(MotionEvent.ACTION_MOVE, 100, 100);
        play.run(20);
        play.touch(MotionEvent.ACTION_UP, 100, 100);
        play.run(500);
        // the flick is 300 px in 20 ms; released, the speed is capped at 0.06 * width per 100 ms
        int moved = 100 - Play.itemX(dog);
        // At 0.06 × 800 = 48 px per 100 ms, 500 ms allows at most 240 px; the extra 1 allows for
        // rounding.
        assertTrue("moved " + moved, moved > 0 && moved <= 48 * 5 + 1);
        assertTrue(Play.itemY(dog) > 100);
    }

    @Test
    public void housesScoreTheirOwnKindAndTheWrongHouseIsAMiss() {
        Play play = new Play(Play.level(1, 3));
        List<ImageView> seen = new ArrayList<>();
        // The left house sits at a tenth of the width, the right at nine tenths, both at nine
        // tenths of the height.
        int left = play.hey.mWidth / 10, right = play.hey.mWidth * 9 / 10, bottom = play.hey.mHeight * 9 / 10;
        play.run(3200);
        ImageView cat = next(play, seen);
        assertTrue(Play.CATS.contains(Play.image(cat)));
        // A cat dropped on the left house scores 10.
        play.drag(cat, left, bottom);
        play.run(40);
        assertEquals(10, play.hey.score);
        play.run(3000);
        ImageView wrongCat = next(play, seen);
        // A cat on the right house turns into the x image instead of scoring.
        play.drag(wrongCat, right, bottom);
        play.run(40);
        assertEquals(R.drawable.x, Play.image(wrongCat));
        play.run(3000);
        ImageView dog = next(play, seen);
        assertTrue(Play.isDog(dog));
        // A dog on the left house is a miss too, so the score stays at 10 with two items hidden
        // and score_missed at 20, 10 per miss.
        play.drag(dog, left, bottom);
        play.run(40);
        assertEquals(R.drawable.x, Play.image(dog));
        assertEquals(10, play.hey.score);
        assertEquals(2, play.hey.num_events_hidden);
        assertEquals(20, play.hey.score_missed);
    }

    @Test
    public void tappedCoinsAreCountedAndAMegaCoinTakesMoreTaps() {
        // At 6200 ms into hard 1 the newest item is a coin, and two taps on it bring the total and
        // its text to 30.
        Play play = new Play(Play.level(3, 1));
        play.run(6200);
        ImageView coin = play.items().get(play.items().size() - 1);
        play.tap(coin);
        play.tap(coin);
        assertEquals(30, play.hey.coins);
        assertEquals("30", play.hey.coinsTextView.getText().toString());

        play.controller.pause();
        Play mega = new Play(Play.level(2, 4));
        ball big = null;
        // Steps up to 31 s of medium 4 looking for the 130 px wide item.
        for (int t = 0; t < 31000 && big == null; t += 20) {
            mega.run(20);
            // wait until a tap at its point takes the mega coin, not a random coin nearer
            for (ImageView item : mega.items())
                if (item.getLayoutParams().width == 130) {
                    // catchball returns the ball nearest the point, so the item is kept only when
                    // that ball is its own view.
                    ball nearest = mega.hey.catchball(Play.itemX(item), Play.itemY(item));
                    if (nearest != null && nearest.myview == item) big = nearest;
                }
        }
        for (int tap = 0; tap < 100; tap++) mega.tap(big.myview);
        assertFalse(big.has_been_scored);
        mega.tap(big.myview);
        assertTrue(big.has_been_scored);
        // 100 taps wear it down and the 101st takes it, 4 coins each
        assertEquals(101 * 4, mega.hey.coins);
    }

    @Test
    public void aTouchedBombEndsOnTheBombScreenAndMenuLeaves() {
        // Hard 2's first item is a bomb.
        Play play = new Play(Play.level(3, 2));
        play.run(3200);
        ImageView bomb = play.items().get(0);
        assertEquals(R.drawable.bomb, Play.image(bomb));
        play.tap(bomb);
        // The end screen does not come at the tap but 1000 ms later, and it offers no next level.
        assertNull(play.hey.findViewById(R.id.gameover_msg));
        play.run(1000);
        assertTrue(text(play.hey, R.id.gameover_msg).contains("bomb"));
        assertNull(play.hey.findViewById(R.id.win_next_level));
        // Menu on the end screen finishes Hey.
        play.hey.findViewById(R.id.win_menu).performClick();
        assertTrue(play.hey.isFinishing());
    }

    @Test
    public void theClockRunsOutOnTheTimeOutScreenAndRetryRestarts() {
        Play play = new Play(Play.level(1, 1));
        // At 29200 ms the clock shows 1, and another 1000 ms ends the round.
        play.run(29200);
        assertEquals("1", play.hey.clockTextView.getText().toString());
        play.run(1000);
        // every dog and cat fell off the screen: 12 misses, over the 8 that one star allows
        assertEquals(12, play.hey.num_events_hidden);
        assertEquals("Time is up", text(play.hey, R.id.gameover_msg));
        // The ad view is moved onto the end screen and shown.
        assertSame(play.hey.findViewById(R.id.winloseRelative), play.hey.adView.getParent());
        assertEquals(View.VISIBLE, play.hey.adView.getVisibility());
        // The round's player and sound pool are kept to check, after retry, that they were
        // released.
        MediaPlayer music = play.hey.mBackgroundSound.player;
        SoundPool sounds = play.hey.soundPool;
        play.hey.findViewById(R.id.win_retry).performClick();
        // the last round's music and sounds are freed
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(sounds, "mState"));
        // Retry rebuilds the game layout with misses at 0 and the ad hidden; 3200 ms in, the clock
        // shows 27 and the first item is out, as in a fresh round.
        assertNotNull(play.hey.findViewById(R.id.heyRelative));
        assertEquals(0, play.hey.num_events_hidden);
        assertEquals(View.INVISIBLE, play.hey.adView.getVisibility());
        play.run(3200);
        assertEquals("27", play.hey.clockTextView.getText().toString());
        assertEquals(1, play.items().size());
    }

    @Test
    public void aWonLevelShowsAndStoresItsResultAndNextPlaysOn() {
        Play play = new Play(Play.level(1, 1));
        List<ImageView> seen = new ArrayList<>();
        // Every 100 ms each new item is handled once: dogs go to the right house, small coins are
        // tapped and cats fall; the ACTION_UP lets go of any held item.
        for (int t = 0; t < 30400; t += 100) {
            for (ImageView item = next(play, seen); item != null; item = next(play, seen)) {
                if (Play.isDog(item)) play.drag(item, play.hey.mWidth * 9 / 10, play.hey.mHeight * 9 / 10);
                else if (Play.image(item) == R.drawable.coin1_small) play.tap(item);
                play.touch(MotionEvent.ACTION_UP, 0, 0);
            }
            play.run(100);
        }
        // six dogs home, six cats lost: 2 stars for goals of at most 8, 6 and 2 misses
        assertEquals("60", text(play.hey, R.id.scoreWinText));
        // 90 is easy 1's nine coins at 10 each, all tapped.
        assertEquals("90", text(play.hey, R.id.coinsWinText));
        assertEquals(R.drawable.star_new, image(play.hey, R.id.win_star2));
        assertEquals(R.drawable.star3_empty, image(play.hey, R.id.win_star3));
        assertSame(play.hey.findViewById(R.id.winloseRelative), play.hey.adView.getParent());
        // The result is stored: 2 stars, best score 60, the coins added and level 2 of world 1
        // opened.
        assertEquals(2, GameLevels.getNumStars(play.hey, 1, 1));
        assertEquals(60, GameLevels.getMaxScore(play.hey, 1, 1));
        assertEquals(90, GameLevels.getTotalCoins(play.hey));
        assertTrue(GameLevels.isActive(play.hey, 2, 1));
        // Next starts level 2 on the same Hey and moves the ad back to the game layout; its first
        // item is out by 3200 ms.
        play.hey.findViewById(R.id.win_next_level).performClick();
        assertNotNull(play.hey.findViewById(R.id.heyRelative));
        assertEquals(play.hey.findViewById(R.id.heyRelative), play.hey.adView.getParent());
        play.run(3200);
        assertEquals(1, play.items().size());
    }

    @Test
    public void nextAfterTheLastLevelLeavesAndUnlocksNothing() {
        Play play = new Play(Play.level(2, 6));
        // showWinScreen is called directly to reach the end screen of world 2's last level; no
        // level 7 is opened and Next finishes Hey.
        play.hey.showWinScreen(1, 0);
        assertFalse(GameLevels.isActive(play.hey, 7, 2));
        play.hey.findViewById(R.id.win_next_level).performClick();
        assertTrue(play.hey.isFinishing());
    }

    @Test
    public void everyLevelPlaysToItsEndScreenAndPracticeGoesOn() {
        // Each level runs for game.time seconds plus 400 ms and must end on a screen with Retry;
        // tearing each controller down keeps one game from running on into the next.
        for (int world = 1; world <= 3; world++)
            for (int level = 1; level <= 6; level++) {
                Play play = new Play(Play.level(world, level));
                play.run(play.hey.game.time * 1000L + 400);
                assertNotNull(world + "/" + level, play.hey.findViewById(R.id.win_retry));
                play.controller.pause().stop().destroy();
            }
        // Practice started as level(0, -1) runs two minutes with no end screen, its layout filling
        // past 20 children.
        Play practice = new Play(Play.level(0, -1).putExtra("Practice", true));
        practice.run(120000);
        assertNotNull(practice.hey.findViewById(R.id.heyRelative));
        assertTrue(practice.hey.mlayout.getChildCount() > 20);
    }
}
