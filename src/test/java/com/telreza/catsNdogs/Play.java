package com.telreza.catsNdogs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/** Test helper: runs the game screen on Robolectric's clock, drawn, and touches it. */
final class Play {
    final ActivityController<Hey> controller;
    final Hey hey;

    Play(Intent intent) {
        // A long track keeps the looping music from flooding the queue with completion events.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Frames come as the test's clock passes them, not by moving the clock on.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(Hey.class, intent).create().start().postCreate(null).resume();
        hey = controller.get();
        // visible() idles the looper, which the self-posting game loop would never let end.
        hey.timerHandler.removeCallbacks(hey.timerRunnable);
        controller.visible();
        // Posted again only after visible() has returned, so the loop advances only through run().
        hey.timerHandler.post(hey.timerRunnable);
    }

    /** The intent Levels sends for a level. */
    static Intent level(int world, int level) {
        return new Intent(RuntimeEnvironment.getApplication(), Hey.class)
                .putExtra("Level", level).putExtra("World", world);
    }

    /**
     * Advances the clock by ms in 20 ms steps; each step runs the tasks that are due, up to one
     * turn of the game loop (it reposts itself at once, so the looper is never idle while it runs).
     */
    Play run(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A ms below 20 still takes one full 20 ms step; 50 takes three.
        for (long t = 0; t < ms; t += 20) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            // Taken before running tasks so a change marks the end of a turn.
            long turn = hey.tmplong;
            // The inner loop stops as soon as tmplong changes, so one step runs at most one turn
            // of the game loop; the 1000 cap ends a step whose tasks never change it.
            for (int k = 0; k < 1000 && hey.tmplong == turn; k++) {
                Duration next = looper.getNextScheduledTaskTime();
                // A zero time means nothing is queued; tasks due later than the clock wait for a
                // later step.
                if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis()) break;
                looper.runOneTask();
            }
        }
        return this;
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        hey.mlayout.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Grabs an item at its position and drags it to (x, y). */
    void drag(ImageView item, int x, int y) {
        touch(MotionEvent.ACTION_DOWN, itemX(item), itemY(item));
        // No ACTION_UP is sent, so the item is still held when drag returns.
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    void tap(ImageView item) {
        touch(MotionEvent.ACTION_DOWN, itemX(item), itemY(item));
        touch(MotionEvent.ACTION_UP, itemX(item), itemY(item));
    }

    /** An item's position is its view's bottom-right corner. */
    static int itemX(ImageView item) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.getLayoutParams();
        // For example, leftMargin 100 and width 50 give x = 150, its right edge.
        return lp.leftMargin + lp.width;
    }

    static int itemY(ImageView item) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.getLayoutParams();
        return lp.topMargin + lp.height;
    }

    /** The items the game loop has put on screen, oldest first, gone ones left out. */
    List<ImageView> items() {
        List<ImageView> items = new ArrayList<>();
        for (int i = 0; i < hey.mlayout.getChildCount(); i++) {
            View v = hey.mlayout.getChildAt(i);
            // The coin counter's image is left out, as are views set to GONE.
            if (v instanceof ImageView && v.getId() != R.id.coinsTextViewImage && v.getVisibility() != View.GONE)
                items.add((ImageView) v);
        }
        return items;
    }

    static int image(ImageView item) {
        return shadowOf(item.getDrawable()).getCreatedFromResId();
    }

    static final List<Integer> DOGS = Arrays.asList(R.drawable.dog1, R.drawable.dog2, R.drawable.dog3);
    static final List<Integer> CATS =
            Arrays.asList(R.drawable.cat1, R.drawable.cat2, R.drawable.cat3, R.drawable.cat4, R.drawable.cat5);

    static boolean isDog(ImageView item) {
        return DOGS.contains(image(item));
    }
}
