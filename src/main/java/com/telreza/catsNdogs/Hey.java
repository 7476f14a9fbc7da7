/*
 * Runs one timed round of a drag-and-drop game in which items fall under gravity, the player drags
 * them with one or more fingers, and releasing them into the right-hand or left-hand bottom zone
 * scores them. startNewGame builds the screen, the background bitmap, the sounds and the touch
 * listener, then posts timerRunnable, which reposts itself on the main-thread Handler while the
 * state is STATE_RUNNING. Each pass steps physics, scores or discards items, spawns new ones from
 * GameLevels drop events and checks the clock, ending in showWinScreen or showLoseScreen.
 * Lifecycle callbacks, the back key and the pause dialog stop and restart that loop. They shift
 * startTime by the elapsed time saved in tmplong so the clock carries on. onCreate must create
 * mBackgroundSound, adView, mixpanel and tracker before startNewGame uses them.
 */
package com.telreza.catsNdogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Hey extends Activity {

    /**
     * Google Analytics tracker created in onCreate; startNewGame sends a "Game Started" event
     * through it on every round.
     */
    Tracker tracker;

    /**
     * Set to this activity in onCreate; BackgroundSound uses it to create the MediaPlayer, and the
     * timer loop uses it to build the ImageViews and ball objects it spawns.
     */
    Context mContext;

    /**
     * Pause dialog built by openPauseDialog; each call replaces it, and scaleViewDialog reads
     * views from it, so it must be assigned before scaling.
     */
    Dialog dialog;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Read from the "Practice" intent extra. When true, touching a bomb does not end the round,
     * onPause opens no dialog, and the back key leaves the activity at once.
     */
    private boolean practiceMode = false;
    /**
     * Both reset to 0 by startNewGame and by a reload from the pause dialog. coins grows from
     * tapping coin items and from the coin value of every item scored in a zone.
     */
    int score=0;
    int coins=0;
    /**
     * Whole seconds elapsed at the last clock refresh; the loop rewrites clockTextView only when
     * this value changes, so the text is set about once a second.
     */
    long clockSec=0;
    TextView scoreTextView;
    TextView clockTextView;
    TextView coinsTextView;
    MixpanelAPI mixpanel;

    /**
     * Level data for world_loaded and level_loaded; it supplies the layout ids, round time,
     * gravity multiplier, drop events and the star count at the end.
     */
    GameLevels game;

    /**
     * Slot 0 is not a sound but the index of the next clip to play. Slots 1 to 5 first hold raw
     * resource ids and are then overwritten with the SoundPool sample ids returned by load.
     */
    int[] scoreSound = new int[6];
    /**
     * Same layout as scoreSound: slot 0 is the rotation index and slots 1 to 3 become sample ids
     * for items scored in the left zone.
     */
    int[] scoreSoundOther= new int[4];
    int bombSound,coinSound,wrongSound;
    SoundPool soundPool;
    Vibrator vibrator;


    /**
     * Base gravity for a screen 800 px tall; startNewGame scales it by height, so a 480 px tall
     * screen gets 480 * 10 / 800 = 6 before the level multiplier.
     */
    private static final int GRAVITY = 10;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_WIN = 3;
    private static final int STATE_LOSE = 4;

    /**
     * Round length in seconds, taken from game.time. When it is 0 or less, the clock view is never
     * set up and the round never ends on time.
     */
    private int gameTime=50;
    /**
     * -1 means no level chosen yet; startNewGame reads Level, World and Practice from the intent
     * only while this is still -1, so retry and next level keep their own values.
     */
    private int level_loaded= -1;
    private int world_loaded=-1;



    /**
     * Screen size in pixels. Layout margins and sizes are written for an 800 x 480 design and
     * scaled by mWidth / 800 and mHeight / 480.
     */
    int mWidth,mHeight;

    RelativeLayout mlayout;
    /**
     * Every live item. The touch handler and the timer loop both read it, and the loop removes
     * items that are no longer visible.
     */
    private ArrayList<ball> mBallList;
    private ImageView iv;
    /**
     * Scratch reference shared by the touch handler, catchball and the spawn loop; catchball
     * overwrites it as a side effect while searching.
     */
    ball tmpball;

    /**
     * Set when a bomb is tapped; the next loop pass that finds the bomb no longer visible ends the
     * round with the bomb lose screen, unless in practice mode.
     */
    private boolean touched_a_bomb=false;
    /**
     * Counts of items scored, and of items missed or dropped in the wrong zone, plus the score
     * those misses carried; all three go to game.getNumStarsEnd when time runs out.
     */
    int num_events_scored = 0;
    int num_events_hidden = 0;
    int score_missed=0;
    /**
     * Effect volume is 0 or 1 from the mute setting. The music uses backgroundvolume, which is
     * backgroundvolumebase (0.6) when unmuted and 0 when muted.
     */
    float volume=1,backgroundvolumebase=0.6f;
    float backgroundvolume=backgroundvolumebase;
    /**
     * Most accurate last known fix from getLocation, or null; it is only passed to the ad request.
     */
    Location lastknownLocation=null;

    private int state;

    /**
     * startTime is the round's origin in milliseconds and lastTime the time of the last physics
     * step. tmplong holds the current time inside the loop but the elapsed round time while
     * paused, so it changes meaning between these uses.
     */
    long startTime =0,lastTime=0,deltaTime=0, tmplong;
    Bitmap bgBitmap;
    /**
     * Built once per activity in startNewGame and reused; showWinScreen and showLoseScreen only
     * detach it, and onDestroy sets it to null.
     */
    BackGroundView bgImage;

    /**
     * A loop pass that sees 10 ms or less since lastTime does no work and leaves lastTime alone,
     * so the time keeps adding up until the next pass steps physics with it.
     */
    private static final long minDelta = 10; //10ms min delay between updates

   public double gravity=GRAVITY; // in real world is 9.81

    /**
     * exitFromDialog stops music from restarting while leaving through the dialog's menu button;
     * gameReload asks the dismiss listener to restart the round; pauseDialog marks the dialog
     * open; pracPause marks a practice round paused by onPause.
     */
    boolean exitFromDialog =false, gameReload = false,
            pauseDialog = false,pracPause=false;

    /**
     * Right-hand scoring zone in pixels. It runs to 1.5 times the screen size so items lying past
     * the right or bottom edge still count; on 800 x 480 it covers x 680 to 1200 and y 388 to 720.
     */
    int winRegionx1,winRegiony1,winRegionx2,winRegiony2;
    /**
     * Left-hand scoring zone; on 800 x 480 it covers x 8 to 280 and y 403 to 720.
     */
    int winOtherRegionx1,winOtherRegiony1,winOtherRegionx2,winOtherRegiony2;
    BackgroundSound mBackgroundSound;

    /**
     * A single AdView moved between the game layout and the win/lose layout; a view may have only
     * one parent, so it is removed from one before being added to the other.
     */
    AdView adView;
    /**
     * Ad width in dp used to place the banner: 320 for BANNER, changed to 728 in onCreate when
     * LEADERBOARD is chosen.
     */
    int adWidthDPI = 320;



    /**
     * Stops music, saves the elapsed round time and stops the loop, then marks a running round
     * paused. Outside practice it opens the pause dialog, so play resumes only when the dialog is
     * dismissed; in practice, pracPause lets onResume restart the loop.
     */
    @Override
    public void onPause() {
        Log.d("jdoe","got onPause");
        super.onPause();
        mBackgroundSound.player.stop();
        // Skipped while the pause dialog is open, since the code that opened it already removed
        // the loop callbacks and saved tmplong.
        if (!pauseDialog) {tmplong = System.currentTimeMillis() - startTime;
            timerHandler.removeCallbacks(timerRunnable);}
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
            if (pauseDialog==false && exitFromDialog==false) {

                if (practiceMode == false)
                {openPauseDialog();
                } }
        }
        if (practiceMode)
            pracPause=true;

        adView.pause();
    }
    @Override
    public void onStop() {
        Log.d("jdoe", "got onStop");
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
        }
        // Cancels the BackgroundSound task; the music player itself was already stopped in
        // onPause.
        mBackgroundSound.cancel(true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d("jdoe", "got onDestroy");
        // The loop is stopped before soundPool is released and nulled, so no later pass plays
        // through it.
        timerHandler.removeCallbacks(timerRunnable);
        mBackgroundSound.cancel(true);
        bgImage = null;
        soundPool.release();
        soundPool=null;
        mBackgroundSound.player.release();
        super.onDestroy();
        adView.destroy();
        // Sends Mixpanel events still queued on the device.
        mixpanel.flush();
    }



    @Override
    public void onResume() {
        Log.d("jdoe","got onResume");
        super.onResume();


        // A practice round paused by onPause: startTime moves forward by the paused span so the
        // clock resumes where it stopped.
        if (practiceMode && pracPause)
        {
            startTime=System.currentTimeMillis()-tmplong;
            // lastTime is set 200 ms ahead, so deltaTime stays at or below minDelta for about 210
            // ms; the first physics step then covers only a few milliseconds instead of the whole
            // pause.
            lastTime= System.currentTimeMillis()+200;
            pracPause=false;
            if (state == STATE_PAUSED)
            {    state = STATE_RUNNING;}
            timerHandler.postDelayed(timerRunnable, 0);
            mBackgroundSound.startMusic();
        }else if ( pauseDialog == false) {
            lastTime= System.currentTimeMillis()+200;

            if (state == STATE_PAUSED)
            {    state = STATE_RUNNING;
                mBackgroundSound.startMusic();}
            timerHandler.postDelayed(timerRunnable, 0);
        }


        // Re-reads the stored mute setting on each resume, so a change made elsewhere takes effect
        // here.
        if (GameLevels.isMuted(this)) {
                volume = 0;
            backgroundvolume = 0;
        } else {
            volume = 1;
            backgroundvolume=backgroundvolumebase;
        }
        mBackgroundSound.player.setVolume(1 * backgroundvolume, 1 * backgroundvolume);
        adView.resume();
    }


    @Override
    public void onStart() {
        Log.d("jdoe","got onStart");
        super.onStart();
    }

    /**
     * Converts a view's layout margins (and, unless onlymargins, its size) from the 800 x 480
     * design to the real screen; for example, a left margin of 100 on a 1280 px wide screen
     * becomes 100 * 1280 / 800 = 160. The division is on ints, so results are truncated.
     */
    void scaleView(int ivInt,boolean onlymargins)
    {
        View iv=findViewById(ivInt);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)   iv.getLayoutParams();
        layoutParams.setMargins((layoutParams.leftMargin *mWidth)/800,
                (layoutParams.topMargin *mHeight)/480,
                (layoutParams.rightMargin *mWidth)/800,
                (layoutParams.bottomMargin *mHeight)/480);

        if (!onlymargins)
        {
            layoutParams.height=(layoutParams.height *mHeight)/480;
            layoutParams.width=(layoutParams.width *mWidth)/800;
        }

    }

    /**
     * Ends a round as won: swaps in the win layout, shows the score and coins, animates the earned
     * stars and saves results through GameLevels. adView and bgImage are detached first because
     * setContentView drops mlayout and both views are re-added later.
     */
    void showWinScreen(int numStars, int numCoins) {

        state = STATE_WIN;

        mlayout.removeView(adView);
        mlayout.removeView(bgImage);
        setContentView(game.win_screen);

        scaleView(R.id.win_star1,false);
        scaleView(R.id.win_star2,false);
        scaleView(R.id.win_star3,false);
        scaleView(R.id.win_panel,false);
        scaleView(R.id.win_retry,false);
        scaleView(R.id.win_menu,false);
        scaleView(R.id.win_next_level,false);
        scaleView(R.id.scoreWinText,true);
        scaleView(R.id.coinsWinText,true);


        TextView scoreWinText = (TextView) findViewById(R.id.scoreWinText);
        scoreWinText.setText("" + score);

        TextView coinsWinText = (TextView) findViewById(R.id.coinsWinText);
        coinsWinText.setText("" + numCoins);

        // Stars the player did not earn are shown empty; with numStars 1, both star2 and star3 use
        // the empty images.
        if (numStars < 3)
            ((ImageView)findViewById(R.id.win_star3)).setImageResource(R.drawable.star3_empty);
        if (numStars < 2)
            ((ImageView)findViewById(R.id.win_star2)).setImageResource(R.drawable.star2_empty);


        mBackgroundSound.player.stop();


         RelativeLayout l= (RelativeLayout) findViewById(R.id.winloseRelative);
        l.addView(adView);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        float adWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                adWidthDPI, getResources().getDisplayMetrics());
        // Places the ad so its right edge sits at 71% of the width. With mWidth 1280 and a 320 dp
        // banner at density 2 (640 px), the left margin is 908 - 640 = 268; a negative result is
        // clamped to 0.
        int mostleft= (int) (mWidth*0.71 - adWidth);
        if (mostleft < 0)
            mostleft=0;
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins(mostleft,(int)(mHeight*0.47),0,0);
        adView.setLayoutParams(layoutParams2);
        adView.setVisibility(View.VISIBLE);

        ImageView star1 = (ImageView)findViewById(R.id.win_star1);
        ImageView star2 = (ImageView)findViewById(R.id.win_star2);
        ImageView star3 = (ImageView)findViewById(R.id.win_star3);
        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);

        final Animation  appearAnim1 =
                AnimationUtils.loadAnimation(this,R.anim.star_appear);
        final Animation  appearAnim2 =
                AnimationUtils.loadAnimation(this,R.anim.star_appear);
        final Animation  appearAnim3 =
                AnimationUtils.loadAnimation(this,R.anim.star_appear);



        // Stars appear one after another: the end of star1's animation starts star2's, and the end
        // of star2's starts star3's. Each star has its own Animation instance so each listener
        // belongs to one star.
        star1.setVisibility(View.VISIBLE);
        star1.startAnimation(appearAnim1);
        appearAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}


            @Override
            public void onAnimationEnd(Animation animation) {
                star2.setVisibility(View.VISIBLE);
                star2.startAnimation(appearAnim2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        appearAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}


            @Override
            public void onAnimationEnd(Animation animation) {
                star3.setVisibility(View.VISIBLE);
                star3.startAnimation(appearAnim3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });







        // Stores the round's score and stars for this level and adds the coins to the saved total,
        // then reports the same coin delta to Mixpanel.
        GameLevels.setMaxScore(this, level_loaded, world_loaded, score);
        GameLevels.setNumStars(this, level_loaded, world_loaded, numStars);
        GameLevels.setTotalCoinsDelta(this, numCoins);
        setDeltaCoinsToMixPanel(numCoins);

        // Unlocks level_loaded + 1 only while level_loaded is below GameLevels.numLevels for this
        // world.
        if (level_loaded < GameLevels.numLevels(world_loaded)) {
            GameLevels.setActive(this, level_loaded + 1, world_loaded, true);
        }


    }

    /**
     * Ends a round as lost, using the bomb layout when a bomb caused it. Like showWinScreen it
     * detaches adView and bgImage before the content view changes, and re-adds the ad to the new
     * layout at 75% width and 45% height.
     */
    void showLoseScreen(boolean killed_by_bomb) {

        state = STATE_LOSE;

        mlayout.removeView(adView);
        mlayout.removeView(bgImage);
        if (killed_by_bomb)
            setContentView(game.lose_screen_bomb);
        else
            setContentView(game.lose_screen);


        scaleView(R.id.win_star1,false);
        scaleView(R.id.win_star2,false);
        scaleView(R.id.win_star3,false);
        scaleView(R.id.win_panel,false);
        scaleView(R.id.win_retry,false);
        scaleView(R.id.win_menu,false);
        scaleView(R.id.gameover_msg,false);

        mBackgroundSound.player.stop();

        RelativeLayout l= (RelativeLayout) findViewById(R.id.winloseRelative);
        l.addView(adView);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        float adWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                adWidthDPI, getResources().getDisplayMetrics());
        int mostleft= (int) (mWidth*0.75 - adWidth);
        if (mostleft < 0)
            mostleft=0;
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins(mostleft,(int)(mHeight*0.45),0,0);
        adView.setLayoutParams(layoutParams2);
        adView.setVisibility(View.VISIBLE);

    }


    /**
     * Takes the ad out of the win/lose layout before startNewGame adds it to the new game layout;
     * level_loaded is no longer -1, so the same level is replayed.
     */
    public void button_retry(View view) {
        RelativeLayout l = (RelativeLayout) findViewById(R.id.winloseRelative);
        l.removeView(adView);
        startNewGame();

    }
    /**
     * With the state at WIN or LOSE, onBackPressed opens no dialog and calls super.onBackPressed,
     * which closes the activity.
     */
    public void button_menu(View view) {
        onBackPressed();
    }
    /**
     * Moves to the next level when one exists; on the last level it returns through onBackPressed
     * instead.
     */
    public void button_nextLevel(View view) {

        RelativeLayout l = (RelativeLayout) findViewById(R.id.winloseRelative);
        l.removeView(adView);

        if (level_loaded < GameLevels.numLevels(world_loaded)) {
            level_loaded++;
            startNewGame();
        } else {
            onBackPressed();
        }

    }

    /**
     * Sets up a whole round from scratch: called once from onCreate and again by the retry and
     * next level buttons. The order matters: the content view must be set before mlayout, the text
     * views and the win zones are looked up, and the timer is posted last, once the lists, sounds
     * and touch listener exist.
     */
    @SuppressLint("InlinedApi")
    void startNewGame() {

        if (level_loaded == -1) {
            Intent intent = getIntent();
            level_loaded = intent.getIntExtra("Level", -1);
            world_loaded = intent.getIntExtra("World", -1);
            practiceMode = intent.getBooleanExtra("Practice", false);
        }


        // A JSONException is ignored, so Mixpanel still receives the event with whatever
        // properties were put before it.
        JSONObject props = new JSONObject();
        try {
            if (practiceMode) {
                props.put("World", "Practice");
                tracker.send(new HitBuilders.EventBuilder().setCategory("Game Started").setAction("Practice").build());

            } else {

                props.put("World", "" + world_loaded);
                props.put("Level", "" + level_loaded);

                tracker.send(new HitBuilders.EventBuilder().setCategory("Game Started").setAction("World"+world_loaded).setValue(level_loaded).build());

            }

        } catch (JSONException e) {
        }
        mixpanel.track("Game Start", props);






        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;

        game = new GameLevels(mWidth, mHeight, world_loaded, level_loaded);
        setContentView(game.layout);
        mlayout = (RelativeLayout) findViewById(R.id.heyRelative);


        // The ad stays attached but invisible during play so the win/lose screens can move it into
        // their layouts.
        mlayout.addView(adView);
        adView.setVisibility(View.INVISIBLE);


        touched_a_bomb = false;
        state = STATE_RUNNING;
        gameTime = game.time;

        score = 0;
        coins = 0;
        num_events_scored = 0;
        num_events_hidden = 0;
        score_missed=0;
        mBallList = new ArrayList<ball>();


        // The background is composed only once; later rounds reuse this bitmap and only re-add the
        // view to the new layout.
        if (bgImage==null) {
            bgImage = new BackGroundView(this);

            bgBitmap = BitmapFactory.decodeResource(getResources(),
                    game.backGround);

            // Each source bitmap is recycled once drawn, as only the scaled, composed bitmap is
            // kept.
            bgImage.imageBitmap = Bitmap.createScaledBitmap(bgBitmap, mWidth, mHeight, true);
            bgBitmap.recycle();
            bgBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.doghouse);
            Canvas canvas = new Canvas(bgImage.imageBitmap);
            int space = 5;
            // Draws the right-hand house image into the bottom-right corner at 23% of the screen
            // width, with its height kept in proportion. For an 800 px wide screen and a 200 x 100
            // image: left 611, right 795, top 480 - 800 * 100 * 23 / 20000 = 480 - 92 = 388.
            canvas.drawBitmap(
                    bgBitmap, null, new Rect(mWidth * 77 / 100-space
                            , mHeight - mWidth * bgBitmap.getHeight() * 23 / (bgBitmap.getWidth() * 100)
                            , mWidth-space
                            , mHeight)
                    , null);
            bgBitmap.recycle();

            bgBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.cathouse);
            // Draws the left-hand house image into the bottom-left corner at 26% of the width,
            // with its height kept in proportion.
            canvas.drawBitmap(
                    bgBitmap, null, new Rect(
                            space
                            , mHeight - mWidth * bgBitmap.getHeight() * 26 / (bgBitmap.getWidth() * 100)
                            , mWidth * 26 / 100+space
                            , mHeight)
                    , null);
            bgBitmap.recycle();
        }



        mlayout.addView(bgImage);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Computed in int arithmetic before being stored as a double, so 720 px height gives 720 *
        // 10 / 800 = 9; the level's gravityMultiply is applied further down.
        gravity = (mHeight * GRAVITY) / 800;

        ImageView coinsTextViewImage = (ImageView) findViewById(R.id.coinsTextViewImage);
        coinsTextViewImage.bringToFront();




        // The clock view is looked up only for timed levels; the loop also updates it only when
        // gameTime > 0.
        if (gameTime > 0) {
            clockTextView = (TextView) findViewById(R.id.clockTextView);
            clockTextView.bringToFront();
            clockTextView.setText("" + gameTime);

        }

        coinsTextView = (TextView) findViewById(R.id.coinsTextView);
        coinsTextView.bringToFront();
        // The right zone (doghouse side) is used for dogs; the left zone, for cats, is set
        // below.
        winRegionx1 = mWidth * 85 / 100;
        winRegionx2 = (int) (mWidth * 1.5);
        winRegiony1 = mHeight * 81 / 100;
        winRegiony2 = (int) (mHeight * 1.5);

        winOtherRegionx1 = mWidth * 1 / 100;
        winOtherRegionx2 = mWidth * 35 / 100;
        winOtherRegiony1 = mHeight * 84 / 100;
        winOtherRegiony2 = (int) (mHeight * 1.5);

        gravity *= game.gravityMultiply;

        // Slot 0 starts the rotation at the first clip.
        scoreSound[0] = 1;
        scoreSound[1] = R.raw.ho1;
        scoreSound[2] = R.raw.ho2;
        scoreSound[3] = R.raw.ho3;
        scoreSound[4] = R.raw.ho4;
        scoreSound[5] = R.raw.ho5;

        scoreSoundOther[0] = 1;
        scoreSoundOther[1] = R.raw.otherho1;
        scoreSoundOther[2] = R.raw.otherho2;
        scoreSoundOther[3] = R.raw.otherho3;

        // A new SoundPool is created each round; the previous one from an earlier round is
        // released first.
        if (soundPool != null)
            soundPool.release();
        // Allows up to 5 sounds to play at once on the music stream, so effects follow the same
        // volume keys as the music.
        soundPool = new SoundPool(5,
                AudioManager.STREAM_MUSIC, 0);
        scoreSound[1] = soundPool.load(this, scoreSound[1], 0);
        scoreSound[2] = soundPool.load(this, scoreSound[2], 0);
        scoreSound[3] = soundPool.load(this, scoreSound[3], 0);
        scoreSound[4] = soundPool.load(this, scoreSound[4], 0);
        scoreSound[5] = soundPool.load(this, scoreSound[5], 0);

        scoreSoundOther[1] = soundPool.load(this, scoreSoundOther[1], 0);
        scoreSoundOther[2] = soundPool.load(this, scoreSoundOther[2], 0);
        scoreSoundOther[3] = soundPool.load(this, scoreSoundOther[3], 0);

        coinSound = soundPool.load(this, R.raw.coin, 0);
        bombSound = soundPool.load(this, R.raw.explode, 0);
        wrongSound = soundPool.load(this, R.raw.wrong, 0);


        mBackgroundSound.startMusic();




        // Handles multi-touch. A finger going down grabs the nearest item under it; movement moves
        // every visible item; lifting a finger lets the item bound to that pointer fall.
        mlayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                int pointerIndex = event.getActionIndex();
                int pointerId = event.getPointerId(pointerIndex);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:

                        // Coordinates are rounded because items keep integer positions.
                        tmpball = catchball(Math.round(event.getX(pointerIndex)),
                                Math.round(event.getY(pointerIndex)));
                        if (tmpball != null) {
                            // Touching a bomb ends the round on the next tick unless in practice
                            // mode.
                            if (tmpball.type == ball.TYPE_BOMB) {
                                vibrator.vibrate(500);
                                soundPool.play(bombSound, 0.9f * volume, 0.9f * volume, 1, 0, 1f);
                                tmpball.explode();
                                touched_a_bomb = true;
                            } else if (tmpball.type == ball.TYPE_COIN) {
                                // Coins need several taps: each tap with numTouches above 0 lowers
                                // it, and the tap at 0 removes the coin. With numTouches 2, taps
                                // one and two only touch it and tap three hides it; coins are
                                // added on all three taps.
                                if (tmpball.numTouches > 0) {
                                    tmpball.numTouches--;
                                    tmpball.touch();
                                } else {
                                    tmpball.hide();
                                    tmpball.has_been_scored = true;
                                }

                                coins += tmpball.coins;
                                coinsTextView.setText("" + coins);

                                soundPool.play(coinSound, 0.9f*volume, 0.9f*volume, 1, 0, 1f);

                            } else {
                                // Stores the gap between the item's position and the finger before
                                // show binds the item to this pointer id, so that setposbyev,
                                // which receives the whole event, can keep the item under the
                                // finger.
                                tmpball.touchdx = tmpball.x - Math.round(event.getX(pointerIndex));
                                tmpball.touchdy = tmpball.y - Math.round(event.getY(pointerIndex));
                                tmpball.show(pointerId);

                                tmpball.setposbyev(event);
                                // Last position equals the current one, so the first move starts
                                // from where the item was grabbed.
                                tmpball.lastx = tmpball.x;
                                tmpball.lasty = tmpball.y;
                            }
                        }
                        handled = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Every visible item gets the full event, not only the one under the
                        // moving pointer.
                        for (ball btmp : mBallList)
                        {
                            if (btmp.visible)
                        {
                            btmp.setposbyev(event);
                        }
                        }
                        handled = true;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        // On a finger lift, the item bound to that pointer id, if any, is
                        // released.
                        tmpball = getballbypointerid(pointerId);
                        if (tmpball != null) {
                            tmpball.start_falling(mWidth, mHeight);
                        }
                        handled = true;
                    break;
                    default:
                        break;

                }


                return handled;

            }

        });

        // The round's clock starts 100 ms from now, and lastTime matches it, so the first physics
        // step and the first drop events come after that short delay.
        startTime = System.currentTimeMillis()+100;

        lastTime = startTime;

        timerHandler.postDelayed(timerRunnable, 0);
    }




    /**
     * Creates the objects startNewGame relies on (music holder, ad view, Mixpanel and Google
     * Analytics), then starts the first round. The ad size is chosen by screen width in dp: 1280
     * px at density 2 is 640 dp and gets BANNER; 1536 px at density 2 is 768 dp and gets
     * LEADERBOARD with adWidthDPI 728.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("jdoe","admobID"+MainActivity.admobID);
        Log.d("jdoe","MIXPANEL_DISTINCT_ID"+MainActivity.MIXPANEL_DISTINCT_ID);
        super.onCreate(savedInstanceState);
        mContext=this;

        mBackgroundSound=new BackgroundSound();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        lastknownLocation=getLocation(this);

        adView = new AdView(this);
        adView.setAdUnitId(MainActivity.admobID);
        if (displayMetrics.widthPixels/displayMetrics.density >=728) {
            adView.setAdSize(AdSize.LEADERBOARD);
            adWidthDPI=728;
        }else
            adView.setAdSize(AdSize.BANNER);

        adView.loadAd(new AdRequest.Builder().setLocation(lastknownLocation).build());



        // Each time an ad is opened, a charge of 0.1 is recorded on the Mixpanel people profile.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                mixpanel.getPeople().trackCharge(0.1, null);
            }
        });



        // Makes the hardware volume keys change the music stream used by the effects and the
        // background music.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);


        mixpanel = MixpanelAPI.getInstance(this, MainActivity.MIXPANEL_TOKEN);
        mixpanel.identify(MainActivity.MIXPANEL_DISTINCT_ID);
        mixpanel.getPeople().identify(MainActivity.MIXPANEL_DISTINCT_ID);


        tracker = GoogleAnalytics.getInstance(this).newTracker(getResources().getString(R.string.analytics));
        tracker.setScreenName("Game Page");
        tracker.send(new HitBuilders.AppViewBuilder().build());



        startNewGame();

        // Dims the system bars on API 11 and up, where setSystemUiVisibility exists.
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }



    }

    /**
     * Holds the looping background-music player. startMusic is called directly on the main thread
     * from startNewGame, onResume and the pause dialog.
     */
    public class BackgroundSound extends AsyncTask<Void, Void, Void> {

        MediaPlayer player = null;

        void startMusic() {
            // release frees the old player before it is replaced, so restarting music does
            // not leave the previous one playing.
            if (player != null)
                player.release();
            player = MediaPlayer.create(mContext, R.raw.theme);

            // Keeps the screen on while the theme plays.
            player.setScreenOnWhilePlaying(true);
            player.setLooping(true);
            player.setVolume(1 * volume * backgroundvolume,
                    1 * volume * backgroundvolume);

            player.start();

        }

        @Override
        protected Void doInBackground(Void... params) {
            startMusic();
            return null;
        }
    }

    /**
     * The game loop. It runs on the main thread through timerHandler and reposts itself with no
     * delay only while the state is STATE_RUNNING, so anything that sets another state stops it
     * after the current pass. One step: physics, leaving the screen, zone scoring, removing hidden
     * items, spawning, and the clock.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (Hey.this.state == Hey.STATE_RUNNING) {

                Hey.this.tmplong = System.currentTimeMillis();

                Hey.this.deltaTime = Hey.this.tmplong - Hey.this.lastTime;

                // Elapsed time is passed as deltaTime, so item speed does not depend on how often
                // the loop runs.
                if (deltaTime > minDelta) {
                    for (ball b : Hey.this.mBallList) {
                        b.updatephysics(Hey.this.deltaTime,
                                Hey.this.gravity);

                        if (b.is_falling) {
                            // Items that fall more than 20% past the bottom or either side are
                            // removed. Only a missed dog, or a cat with a score, counts as
                            // missed.
                            if (b.y > Hey.this.mHeight * 1.2 || b.x > Hey.this.mWidth * 1.2 || Hey.this.mWidth * -0.2 > b.x) {

                                if ((b.type == ball.TYPE_REGULAR) || (b.type == ball.TYPE_REGULAR_OTHER && b.score > 0)) {
                                    num_events_hidden++;
                                    score_missed += b.score;
                                }

                                b.hide();

                            }
                        }






                        // An item released in the right-hand zone: the matching type scores, the
                        // other regular type counts as a miss; coins and bombs are not handled
                        // here.
                        if (has_won(b)) {
                            if (b.type==ball.TYPE_REGULAR)
                            {
                                if (b.score > 0) {
                                    score += b.score;
                                    num_events_scored++;
                                }


                                coins += b.coins;

                                b.has_been_scored = true;
                                b.hide();
                                // Rotates scoreSound[0] through 1, 2, 3, 1 so consecutive scores
                                // play different clips.
                                soundPool.play(scoreSound[scoreSound[0]], 0.85f * volume, 0.85f * volume, 1, 0, 1f);
                                scoreSound[0]++;
                                if (scoreSound[0] > 3)
                                    scoreSound[0] = 1;


                            }else if (b.type==ball.TYPE_REGULAR_OTHER)
                            {
                                // dropped into the wrong house

                                soundPool.play(wrongSound, volume * 0.80f, volume * 0.80f, 1, 0, 1f);

                                b.has_been_scored = true;
                                num_events_hidden++;
                                score_missed += b.score;
                                b.hideWrong();

                            }
                        }
                        // Mirror of the right-hand check for the left-hand zone, with the two
                        // regular types swapped.
                        if (has_won_other(b)) {
                            if (b.type==ball.TYPE_REGULAR_OTHER)
                            {
                                if (b.score > 0) {
                                    score += b.score;
                                    num_events_scored++;
                                }


                                coins += b.coins;

                                b.has_been_scored = true;
                                b.hide();
                                // Rotates scoreSoundOther[0] through 1, 2, 3, 1 in the same way.
                                soundPool.play(scoreSoundOther[scoreSoundOther[0]], 0.85f * volume, 0.85f * volume, 1, 0, 1f);
                                scoreSoundOther[0]++;
                                if (scoreSoundOther[0] > 3)
                                    scoreSoundOther[0] = 1;


                            }else if (b.type==ball.TYPE_REGULAR)
                            {
                                // dropped into the wrong house

                                soundPool.play(wrongSound, volume * 0.80f, volume * 0.80f, 1, 0, 1f);
                                b.has_been_scored = true;
                                num_events_hidden++;
                                score_missed += b.score;
                                b.hideWrong();

                            }
                        }

                    }

                    // Walks the list from the end so removing an entry does not shift the indices
                    // still to be visited.
                    int i=Hey.this.mBallList.size()-1;
                    boolean bbreak=false;
                    while (i >=0  && !bbreak) {

                        if  (!Hey.this.mBallList.get(i).visible) {

                            // A bomb no longer visible after touched_a_bomb is set ends the round;
                            // the walk stops at once and showLoseScreen changes the state, so the
                            // loop is not reposted.
                            if (practiceMode == false
                                    && Hey.this.touched_a_bomb
                                    && Hey.this.mBallList.get(i).type==ball.TYPE_BOMB)
                            {
                                state = STATE_LOSE;
                                bbreak=true;
                                showLoseScreen(true);
                            } else {
                                Hey.this.mBallList.remove(i);
                            }
                            i--;

                        }else
                            i--;

                    }

                    // Spawning and the clock are skipped once the round has ended in this pass;
                    // lastTime is only advanced here.
                    if (Hey.this.state == Hey.STATE_RUNNING) {
                        Hey.this.lastTime = Hey.this.tmplong;
                        // Drop events are asked for by milliseconds since startTime, which the
                        // pause and resume code shifts so this count excludes paused time.
                        ArrayList<GameLevels.dropEvent> dropevents = game.getEvent(Hey.this.tmplong - Hey.this.startTime);

                        for (GameLevels.dropEvent ev : dropevents) {
                            iv = new ImageView(mContext);
                            iv.setImageResource(ev.myDropable);
                            mlayout.addView(iv);
                            // Width and height are both scaled by the screen width to keep the
                            // image's proportions; an event width of 100 becomes 160 on a 1280 px
                            // wide screen.
                            iv.getLayoutParams().height = ev.height * mWidth / 800;
                            iv.getLayoutParams().width = ev.width * mWidth / 800;
                            tmpball = new ball(mContext, iv);
                            mBallList.add(tmpball);
                            // Spawned items are shown with pointer id -1, bound to no finger.
                            tmpball.show(-1);
                            tmpball.setpos(ev.x, ev.y);
                            tmpball.vx = ev.vx;
                            tmpball.vy = ev.vy;
                            tmpball.score = ev.score;
                            tmpball.coins = ev.coins;
                            tmpball.numTouches = ev.numTouches;

                            // Event type codes differ from item type codes, so they are mapped;
                            // anything else keeps the item's default type.
                            if (ev.type == GameLevels.dropEvent.TYPE_BOMB)
                                tmpball.type = ball.TYPE_BOMB;
                            else if (ev.type == GameLevels.dropEvent.TYPE_COIN)
                                tmpball.type = ball.TYPE_COIN;
                            else if (ev.type == GameLevels.dropEvent.TYPE_REGULAR_OTHER)
                                tmpball.type = ball.TYPE_REGULAR_OTHER;

                            tmpball.start_falling(mWidth, mHeight);
                        }


                        // The clock text shows remaining seconds. With startTime 0 and tmplong
                        // 12,345, clockSec becomes 12 and the text reads gameTime - 12.
                        if (Hey.this.gameTime > 0 && Hey.this.clockSec != (Hey.this.tmplong - Hey.this.startTime) / 1000) {
                            Hey.this.clockSec = (Hey.this.tmplong - Hey.this.startTime) / 1000;
                            clockTextView.setText("" + (Hey.this.gameTime - Hey.this.clockSec));

                            // When time runs out, GameLevels turns the round's totals into stars;
                            // any star wins, none loses. Both screens change the state, which
                            // stops the loop.
                            if (Hey.this.clockSec >= Hey.this.gameTime) {
                                int numStars = game.getNumStarsEnd(Hey.this.score,
                                        Hey.this.num_events_scored,
                                        Hey.this.num_events_hidden,
                                        Hey.this.score_missed);
                                if (numStars > 0) {
                                    showWinScreen(numStars, Hey.this.coins);
                                } else {
                                    showLoseScreen(false);
                                }

                            }


                        }
                    }

                }


                timerHandler.postDelayed(this, 0);

            }
        }
    };


    /**
     * Created with the activity on the main thread, so timerRunnable runs there and may update
     * views directly.
     */
    Handler timerHandler = new Handler();



    /**
     * Returns the item nearest the touch among those whose is_touching accepts it, by squared
     * distance, or null when none do; closestdist -1 marks that none has been found. With two hits
     * at squared distances 25 and 9, the one at 9 is returned. Writes the field tmpball as it
     * goes.
     */
    public ball catchball(int x, int y) {
        int tmpdist, closestdist = -1;
        for (ball b : mBallList) {
            if (b.is_touching(x, y)) {
                tmpdist = (b.x - x) * (b.x - x) + (b.y - y) * (b.y - y);
                if (tmpdist < closestdist || closestdist < 0) {
                    closestdist = tmpdist;
                    tmpball = b;
                }
            }
        }

        return closestdist < 0 ? null
                : tmpball;
    }



    /**
     * Returns the first item whose touchIndex equals pid, or null.
     */
    public ball getballbypointerid(int pid) {
        for (ball b : mBallList) {
            if (b.touchIndex == pid)
                return b;
        }
        return null;
    }

    /**
     * True for an item that has been touched, is not yet scored and lies in the right-hand zone,
     * edges included. has_been_scored is set on a hit, so an item still inside on later passes is
     * not counted twice.
     */
    public boolean has_won(ball b) {
        return b.has_been_touched && !b.has_been_scored
                && (b.x >= winRegionx1 && b.x <= winRegionx2 && b.y >= winRegiony1
                && b.y <= winRegiony2);

    }

    /**
     * Same test as has_won for the left-hand zone.
     */
    public boolean has_won_other(ball b) {
        return b.has_been_touched && !b.has_been_scored
                && (b.x >= winOtherRegionx1 && b.x <= winOtherRegionx2 && b.y >= winOtherRegiony1
                && b.y <= winOtherRegiony2);

    }



    /**
     * One menu item, id 1, labelled from the saved mute setting.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, Menu.NONE, GameLevels.isMuted(this) ? "unMute" : "Mute");
        return true;
    }

    /**
     * Toggles and stores the mute setting, updates the item's title and both volumes. The music
     * volume changes at once; effects use the new volume on their next play.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;
        switch (item.getItemId()) {

            case 1:
                if (GameLevels.isMuted(this)) {
                    GameLevels.setMute(this, false);
                    item.setTitle("Mute");
                    volume = 1;
                    backgroundvolume=backgroundvolumebase;
                } else {
                    GameLevels.setMute(this, true);
                    item.setTitle("unMute");
                    volume = 0;
                    backgroundvolume=0;
                }
                mBackgroundSound.player.setVolume(1 * backgroundvolume, 1 * backgroundvolume);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);


        }
        return handled;

    }




    /**
     * Outside practice, with no dialog open: stops music, saves elapsed time and stops the loop,
     * then opens the pause dialog for a running or paused round. super.onBackPressed runs only
     * when the round is not running or in practice mode, so from a running game the key only
     * pauses, while from the win or lose screen it leaves.
     */
    @Override
    public void onBackPressed() {
        if (practiceMode == false && pauseDialog == false) {
            mBackgroundSound.player.stop();
            {
                tmplong = System.currentTimeMillis() - startTime;
                timerHandler.removeCallbacks(timerRunnable);
            }
            if (state == STATE_RUNNING
                    || state == STATE_PAUSED) {
                openPauseDialog();
            }
        }

        if (state != STATE_RUNNING || practiceMode) {

            super.onBackPressed();

        }

    }

    /**
     * Shows the pause dialog. Setting pauseDialog first makes onPause, onResume and onBackPressed
     * leave the loop alone while the dialog is up. All three buttons dismiss it, and the dismiss
     * listener alone restarts the round or resumes it.
     */
    public void openPauseDialog() {
        pauseDialog = true;


        dialog = new Dialog(this, R.style.Dialog);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.pause);
        dialog.setCancelable(true);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {


                // Reload restarts the round in place, keeping the current layout and views instead
                // of calling startNewGame.
                if (Hey.this.gameReload) {

                    Hey.this.startTime = System.currentTimeMillis()+100;
                    Hey.this.lastTime = Hey.this.startTime;
                    Hey.this.gameReload = false;


                    // Old items are hidden before the list is replaced, because after that nothing
                    // refers to them.
                    for (ball b : Hey.this.mBallList) {
                        b.hide();
                    }
                    Hey.this.game = new GameLevels(Hey.this.mWidth, Hey.this.mHeight, world_loaded, level_loaded);
                    Hey.this.touched_a_bomb = false;

                    Hey.this.state = STATE_RUNNING;
                    Hey.this.gameTime = game.time;

                    Hey.this.score = 0;
                    coins = 0;
                    coinsTextView.setText("" + coins);

                    Hey.this.num_events_scored = 0;
                    Hey.this.num_events_hidden = 0;
                    Hey.this.score_missed=0;

                    Hey.this.mBallList = new ArrayList<ball>();


                } else {
                    // Resume: with 12,000 ms saved in tmplong, startTime becomes now - 12000, so
                    // the clock and the drop events pick up at 12 seconds; lastTime 200 ms ahead
                    // delays the next physics step.
                    Hey.this.startTime = System.currentTimeMillis() - Hey.this.tmplong;
                    Hey.this.lastTime = System.currentTimeMillis()+200;

                }



                if (Hey.this.state == STATE_PAUSED)
                {    state = STATE_RUNNING;}

                timerHandler.postDelayed(Hey.this.timerRunnable, 0);

                pauseDialog = false;
                    // Music is not restarted when the dismissal came from the menu button, which
                    // is finishing the activity.
                    if (exitFromDialog == false)
                        mBackgroundSound.startMusic();
            }
        });

        // The dialog's views are scaled from the 800 x 480 design before it is shown.
        scaleViewDialog(R.id.popup_pause,mWidth,mHeight);
        scaleViewDialog(R.id.popup_play,mWidth,mHeight);
        scaleViewDialog(R.id.popup_menu,mWidth,mHeight);
        scaleViewDialog(R.id.popup_reload,mWidth,mHeight);

        ImageView play = (ImageView) dialog.findViewById(R.id.popup_play);
        ImageView menu = (ImageView) dialog.findViewById(R.id.popup_menu);
        ImageView reload = (ImageView) dialog.findViewById(R.id.popup_reload);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitFromDialog = true;
                // Switches the window animation for this dismissal before the activity finishes.
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
                dialog.dismiss();
                Hey.this.finish();



            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read by the dismiss listener, which runs as a result of dismiss.
                gameReload = true;
                dialog.dismiss();

            }
        });

        dialog.setOwnerActivity(this);
        dialog.show();

    }

    /**
     * Same scaling as scaleView, but looks the view up in the dialog and always scales its size
     * too; the mWidth and mHeight parameters hide the fields of the same name.
     */
    void scaleViewDialog(int ivInt,int mWidth,int mHeight)
    {
        View iv=dialog.findViewById(ivInt);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)   iv.getLayoutParams();
        layoutParams.setMargins((layoutParams.leftMargin *mWidth)/800,
                (layoutParams.topMargin *mHeight)/480,
                (layoutParams.rightMargin *mWidth)/800,
                (layoutParams.bottomMargin *mHeight)/480);

        layoutParams.height=(layoutParams.height *mHeight)/480;
        layoutParams.width=(layoutParams.width *mWidth)/800;

    }



    /**
     * Asks every enabled provider for its last known fix and keeps the one with the smallest
     * accuracy radius. The 9999999 starting value lets any real fix win; null is returned when no
     * provider has a fix.
     */
    public static Location getLocation(Context ctx)
    {

        LocationManager lm = (LocationManager)ctx.getSystemService(LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);


    /* Loop over the providers backwards, keeping the most accurate last known location */
        Location l = null;
        float acc=9999999;
        for (int i=providers.size()-1; i>=0; i--) {
            Location lTemp = lm.getLastKnownLocation(providers.get(i));
            if (lTemp != null && acc > lTemp.getAccuracy() ) {
                l = lTemp; acc=lTemp.getAccuracy();
            }
        }


        return l;

    }


    /**
     * Adds delta to the "points earned" property of the identified Mixpanel people profile.
     */
    void setDeltaCoinsToMixPanel(int delta)
    {
        mixpanel.getPeople().increment("points earned", delta);
    }


}
