package com.telreza.catsNdogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeyTest {

    @Test
    public void itemsSpawnOnTheScriptAndFall() {
        Play play = new Play(Play.level(1, 1));
        play.run(2800);
        assertTrue(play.items().isEmpty());
        play.run(400);
        List<ImageView> items = play.items();
        assertEquals(1, items.size());
        assertTrue(Play.isDog(items.get(0)));
        int y = Play.itemY(items.get(0));
        play.run(500);
        assertTrue(Play.itemY(items.get(0)) > y);
    }

    @Test
    public void aSortedLevelIsWon() {
        Play play = new Play(Play.level(1, 1));
        List<ImageView> done = new ArrayList<>();
        for (int t = 0; t < 31000 && play.hey.findViewById(R.id.scoreWinText) == null; t += 200) {
            play.sortAll(done);
            play.run(200);
        }
        System.out.println("score " + play.hey.score + " hidden " + play.hey.num_events_hidden + " done " + done.size());
        TextView score = play.hey.findViewById(R.id.scoreWinText);
        assertNotNull(score);
    }

    @Test
    public void aTouchedBombEndsTheLevel() {
        Play play = new Play(Play.level(3, 2));
        play.run(3200);
        ImageView bomb = play.items().get(0);
        assertEquals(R.drawable.bomb, Play.image(bomb));
        play.tap(bomb);
        play.run(1000);
        TextView msg = play.hey.findViewById(R.id.gameover_msg);
        assertNotNull(msg);
    }
}
