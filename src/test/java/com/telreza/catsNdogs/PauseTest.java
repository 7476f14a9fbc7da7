/*
 * Covers how Hey pauses: Back or leaving the app shows a dialog, and the clock, read from
 * clockTextView, holds until that dialog's Play button, while Reload restarts the round and Menu
 * leaves. Practice mode has no clock and no dialog, and a bomb does not end it. The mute item
 * comes from the options menu Hey builds, and its choice is stored, so a later game starts with
 * it.
 */
package com.telreza.catsNdogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game screen's pause dialog, practice mode and mute item. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    private static String clock(Play play) {
        return play.hey.clockTextView.getText().toString();
    }

    /**
     * Back must show a dialog and keep Hey open; the dialog is returned so a test can press its
     * buttons.
     */
    private static Dialog pauseWithBack(Play play) {
        play.hey.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(play.hey.isFinishing());
        return dialog;
    }

    @Test
    public void playResumesTheClockWhereItStopped() {
        // The clock shows 29 at 2 s and still shows 29 after 5 s paused.
        Play play = new Play(Play.level(1, 1)).run(2000);
        assertEquals("29", clock(play));
        MediaPlayer music = play.hey.mBackgroundSound.player;
        Dialog dialog = pauseWithBack(play);
        play.run(5000);
        assertEquals("29", clock(play));
        dialog.findViewById(R.id.popup_play).performClick();
        // 1500 ms after Play it shows 27, so the paused time was not counted.
        play.run(1500);
        assertEquals("27", clock(play));
        // the music starts again on a new player, and the old one is freed
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertTrue(play.hey.mBackgroundSound.player.isPlaying());

        // leaving the app opens the dialog too, and coming back keeps the game paused until Play
        play.controller.pause();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        play.controller.resume();
        // Resuming the activity alone does not restart the clock; 1000 ms after Play it steps from
        // 27 to 26.
        play.run(5000);
        assertEquals("27", clock(play));
        dialog.findViewById(R.id.popup_play).performClick();
        play.run(1000);
        assertEquals("26", clock(play));
    }

    @Test
    public void reloadRestartsTheRound() {
        // At 4200 ms into hard 1, dogs taken home score 10 and tapping the newest item, a coin,
        // gives 30 coins.
        Play play = new Play(Play.level(3, 1)).run(4200);
        for (ImageView item : play.items())
            if (Play.isDog(item)) play.drag(item, play.hey.mWidth * 9 / 10, play.hey.mHeight * 9 / 10);
        play.run(2000);
        play.tap(play.items().get(play.items().size() - 1));
        assertEquals(10, play.hey.score);
        assertEquals("30", play.hey.coinsTextView.getText().toString());
        // Reload zeroes score, coins, their text and misses, and 200 ms later the clock shows 53.
        pauseWithBack(play).findViewById(R.id.popup_reload).performClick();
        play.run(200);
        assertEquals(0, play.hey.score);
        assertEquals(0, play.hey.coins);
        assertEquals("0", play.hey.coinsTextView.getText().toString());
        assertEquals(0, play.hey.num_events_hidden);
        assertEquals("53", clock(play));
        // The first item is out 3000 ms later, as in a fresh round.
        play.run(3000);
        assertEquals(1, play.items().size());
    }

    @Test
    public void menuLeavesTheGame() {
        Play play = new Play(Play.level(1, 1)).run(1000);
        pauseWithBack(play).findViewById(R.id.popup_menu).performClick();
        assertTrue(play.hey.isFinishing());
    }

    @Test
    public void practiceHasNoClockSurvivesBombsAndLeavesOnBack() {
        // Searches up to 10 minutes of practice for a bomb already on screen, with y above 0, then
        // taps it.
        Play play = new Play(Play.level(GameLevels.LEVEL_PRACTICE, -1).putExtra("Practice", true));
        assertNull(play.hey.findViewById(R.id.clockTextView));
        ImageView bomb = null;
        for (int t = 0; t < 600000 && bomb == null; t += 100) {
            play.run(100);
            for (ImageView item : play.items())
                if (Play.image(item) == R.drawable.bomb && Play.itemY(item) > 0) bomb = item;
        }
        play.tap(bomb);
        play.run(2000);
        assertNotNull(play.hey.findViewById(R.id.heyRelative));
        // The layout's child count grows with spawned items, so a rise after resume shows that
        // play went on.
        int spawned = play.hey.mlayout.getChildCount();

        // leaving the app and coming back goes on without a dialog
        play.controller.pause();
        assertNull(ShadowDialog.getLatestDialog());
        play.controller.resume();
        play.run(10000);
        assertTrue(play.hey.mlayout.getChildCount() > spawned);

        // Back in practice finishes Hey with no dialog.
        play.hey.onBackPressed();
        assertTrue(play.hey.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The options menu as the window builds it when the player opens it. */
    private static MenuItem muteItem(Hey hey) {
        // The mute item is looked up by id 1.
        Menu menu = new RoboMenu(hey);
        assertTrue(hey.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        return menu.findItem(1);
    }

    @Test
    public void theMuteItemTogglesTheStoredSettingAndTheVolumes() {
        Play play = new Play(Play.level(1, 1));
        MenuItem item = muteItem(play.hey);
        assertEquals("Mute", item.getTitle().toString());
        // Choosing Mute stores it, retitles the item unMute and sets volume and the music's left
        // volume to 0.
        play.hey.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        assertTrue(GameLevels.isMuted(play.hey));
        assertEquals("unMute", item.getTitle().toString());
        assertEquals(0f, play.hey.volume, 0f);
        assertEquals(0f, shadowOf(play.hey.mBackgroundSound.player).getLeftVolume(), 0f);

        // a later game reads the setting and offers to unmute
        play.controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(play.hey.mBackgroundSound.player).getState());
        // A new game reads the stored mute and starts at volume 0.
        Play next = new Play(Play.level(1, 1));
        assertEquals(0f, next.hey.volume, 0f);
        item = muteItem(next.hey);
        assertEquals("unMute", item.getTitle().toString());
        // Unmuting sets volume to 1 and the music to 0.6.
        next.hey.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        assertFalse(GameLevels.isMuted(next.hey));
        assertEquals(1f, next.hey.volume, 0f);
        assertEquals(0.6f, shadowOf(next.hey.mBackgroundSound.player).getLeftVolume(), 1e-6f);
    }
}
