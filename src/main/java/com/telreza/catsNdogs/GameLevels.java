/*
 * Scripts the spawns of one level and keeps the player's saved progress. The constructor picks a
 * world and level and appends spawn templates and control entries to one ordered list. The control
 * entries are repeats, procedure markers and random procedure calls. It then scales the templates'
 * 0..100 positions and velocities to the screen and primes the first spawn. A cursor walks the
 * list: getNextDropEvent follows repeats and procedure jumps until it reaches a spawn template,
 * turns it into a randomized dropEvent and times it from the previous spawn, and getEvent hands
 * out every spawn that is due. The static methods read and write stars, best scores, unlocks,
 * coins and mute in a single private SharedPreferences file.
 */
package com.telreza.catsNdogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;

/**
 * One instance drives one play of a level: build it with the screen size, poll getEvent with the
 * elapsed time, and call getNumStarsEnd once the results are known.
 */
public class GameLevels {
	public static final boolean DEBUG = false;
	public int win_screen = R.layout.good_job;
	public int lose_screen = R.layout.you_lose;
	public int lose_screen_bomb = R.layout.you_lose_bomb;
	/**
	 * Dog images for regular spawns that have no fixed image; filled by getDropps at the start of
	 * the constructor.
	 */
	private ArrayList<Integer> mDroppblesList = new ArrayList<>();
	/**
	 * Cat images, drawn from for TYPE_REGULAR_OTHER spawns that have no fixed image.
	 */
	private ArrayList<Integer> mDroppblesOtherList = new ArrayList<>();
	/**
	 * The level script in order. Delays count from the previous spawn and jumps go by index, so
	 * reordering entries changes timing and targets. Playback writes counters and procedure return
	 * indexes back into these entries.
	 */
	private ArrayList<dropEventConstructor> mDropEvents = new ArrayList<dropEventConstructor>();
	public double gravityMultiply = 1.0;
	public int time = 50;
	/**
	 * Three goal kinds, one per star, checked in order by getNumStarsEnd; stays null in practice
	 * and for a level number without a branch.
	 */
	public int goalType[];
	/**
	 * Goal kinds: score at least the goal, score at least goal percent of score plus missed score,
	 * missed score at most the goal, hidden items at most the goal.
	 */
	private static final int GOAL_SCORE = 0;
	private static final int GOAL_PERCENTAGE = 1;
	private static final int GOAL_MINIMUM_LOSS_SCORE = 2;
	private static final int GOAL_MINIMUM_LOSS_BALL = 3;
	/**
	 * Threshold for the goalType entry at the same index.
	 */
	public int goal[];
	/**
	 * Coins paid by a plain coin(). It is read when coin() is called, so each world branch sets it
	 * before adding events: easy 10, medium 20, hard 30, while practice keeps 10.
	 */
	public int coinBase = 10;
	public int backGround = R.drawable.background_easy;
	public int layout = R.layout.activity_play1;
	/**
	 * Name of the one preferences file holding all saved state; a different name would read none
	 * of the existing saves.
	 */
	public static final String prefsName = "com.telreza.catsNdogs;";
	/**
	 * Index of the entry last used; -1 before the first read so the first increment lands on entry
	 * 0.
	 */
	private int evCursor = 0;
	/**
	 * Time the next spawn's delay is added to: the previous spawn's time, plus the delay of any
	 * procedure call passed on the way.
	 */
	private int evCursorTime = 0;

	/**
	 * World ids; they select the constructor branch and the per-world counts below.
	 */
	public static final int LEVEL_UNDECIDED = -1;
	public static final int LEVEL_PRACTICE = 0;
	public static final int LEVEL_EASY = 1;
	public static final int LEVEL_MEDIUM = 2;
	public static final int LEVEL_HARD = 3;

	/**
	 * View ids of each world's level buttons; their lengths are what numLevels reports, six per
	 * world.
	 */
	public static final int[] LEVELBUTTONS_EASY = new int[] { R.id.easy_level1,
			R.id.easy_level2, R.id.easy_level3, R.id.easy_level4,
			R.id.easy_level5, R.id.easy_level6, };
	public static final int[] LEVELBUTTONS_MEDIUM = new int[] {
			R.id.medium_level1, R.id.medium_level2, R.id.medium_level3,
			R.id.medium_level4, R.id.medium_level5, R.id.medium_level6, };
	public static final int[] LEVELBUTTONS_HARD = new int[] { R.id.hard_level1,
			R.id.hard_level2, R.id.hard_level3, R.id.hard_level4,
			R.id.hard_level5, R.id.hard_level6, };

	/**
	 * Returns the button count for easy, medium or hard, and -1 for practice or any other value.
	 */
	public static int numLevels(int world) {
		int numlevels = -1;
		switch (world) {
		case LEVEL_EASY:
			numlevels = LEVELBUTTONS_EASY.length;
			break;
		case LEVEL_MEDIUM:
			numlevels = LEVELBUTTONS_MEDIUM.length;
			break;
		case LEVEL_HARD:
			numlevels = LEVELBUTTONS_HARD.length;
			break;
		}
		return numlevels;
	}

	/**
	 * Fixed coin figure per world: 0, 1000 and 3500 for easy, medium and hard, and -1 for any
	 * other value.
	 */
	public static int numCoinsForWorld(int world) {
		int numcoins = -1;
		switch (world) {
		case LEVEL_EASY:
			numcoins = 0;
			break;
		case LEVEL_MEDIUM:
			numcoins = 1000;
			break;
		case LEVEL_HARD:
			numcoins = 3500;
			break;
		}
		return numcoins;
	}

	/**
	 * Easy level 1 reports active even on an empty or cleared file. Other levels read a flag that
	 * defaults to false. The key puts level before world, the same order every per-level accessor
	 * and openWorld use, so all of them must keep the same format.
	 */
	public static boolean isActive(Activity act, int level, int world) {
		if (level == 1 && world == LEVEL_EASY) {
			return true;
		} else {
			SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			return sharedPref.getBoolean(
					String.format("w_%d_l_%d_isActive", level, world), false);
		}
	}

	/**
	 * Returns 0 for a locked level even when a count was stored for it.
	 */
	public static int getNumStars(Activity act, int level, int world) {
		int num_stars = 0;
		if (isActive(act, level, world)) {
			SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			num_stars = sharedPref.getInt(
					String.format("w_%d_l_%d_stars", level, world), 0);
		}
		return num_stars;
	}

	public static int getMaxScore(Activity act, int level, int world) {
		int maxscore = 0;
		if (isActive(act, level, world)) {
			SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			maxscore = sharedPref.getInt(
					String.format("w_%d_l_%d_maxscore", level, world), 0);
		}
		return maxscore;
	}

	/**
	 * Keeps the best result only. It writes when the new count beats the stored one, which
	 * defaults to 0, and does nothing for a locked level. Example: stored 2 and new 1 keeps 2; new
	 * 3 stores 3.
	 */
	public static void setNumStars(Activity act, int level, int world,
			int num_stars) {
		if (isActive(act, level, world)) {
			SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			int oldnum_stars = sharedPref.getInt(
					String.format("w_%d_l_%d_stars", level, world), 0);
			if (oldnum_stars < num_stars) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt(String.format("w_%d_l_%d_stars", level, world),
						num_stars);
				editor.commit();
			}
		}
	}

	/**
	 * Same best-only rule as setNumStars, applied to the score.
	 */
	public static void setMaxScore(Activity act, int level, int world,
			int max_score) {
		if (isActive(act, level, world)) {
			SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			int oldmaxscore = sharedPref.getInt(
					String.format("w_%d_l_%d_maxscore", level, world), 0);
			if (oldmaxscore < max_score) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt(String.format("w_%d_l_%d_maxscore", level, world),
						max_score);
				editor.commit();
			}
		}
	}

	/**
	 * Writes without checks, so passing false locks a level again.
	 */
	public static void setActive(Activity act, int level, int world,
			boolean active) {
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(String.format("w_%d_l_%d_isActive", level, world),
				active);
		editor.commit();
	}

	/**
	 * Clears every key in the file, including coins, mute and world flags, not only level
	 * progress.
	 */
	public static void resetProgress(Activity act) {
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.clear();
		editor.commit();
	}

	public static int getTotalCoins(Activity act) {
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return sharedPref.getInt("total_coins", 0);
	}

	/**
	 * Adds the delta, which may be negative, to the stored balance as a read followed by a write,
	 * with no lower bound. Example: 120 stored with delta -50 stores 70.
	 */
	public static void setTotalCoinsDelta(Activity act,int coinsDelta) {

		int numcoins = getTotalCoins(act);
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("total_coins",numcoins + coinsDelta);
		editor.commit();
	}

	/**
	 * Separate from the level flags, so easy level 1 can be active while this still reports false.
	 */
	public static boolean isworldOpen(Activity act,int world) {
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return sharedPref.getBoolean(String.format("world_open_%d",world), false);
	}

	/**
	 * Sets the world flag and unlocks that world's level 1 in the same commit.
	 */
	public static void openWorld(Activity act,int world) {
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(String.format("world_open_%d",world),true);
		editor.putBoolean(String.format("w_%d_l_%d_isActive", 1, world),true);
		editor.commit();
	}

	public static boolean isMuted(Activity act) {
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return sharedPref.getBoolean("mute", false);
	}

	public static void setMute(Activity act ,boolean mute) {
		SharedPreferences sharedPref = act.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("mute", mute);
		editor.commit();
	}

	/**
	 * Uniform value between the two bounds inclusive, in either order. Example: randInt(5, 2)
	 * takes the else branch, nextInt(4) + 2, giving 2 to 5. Equal bounds give nextInt(1) + max,
	 * which is that bound. A new Random is made on each call.
	 */
	public static int randInt(int min, int max) {
		int randomNum;
		Random rand = new Random();
		if (max > min) {
			randomNum = rand.nextInt((max - min) + 1) + min;
		} else {
			randomNum = rand.nextInt((min - max) + 1) + max;
		}
		return randomNum;
	}

	/**
	 * Delays given to addevent count from the previous spawn, so 3000 then 2000 spawn at 3000 and
	 * 5000, and 0 spawns together with the previous one. A level number without a branch leaves
	 * the script empty. Scaling and priming come last because they need the complete list.
	 */
	public GameLevels(int screen_w, int screen_h,
			int world, int level) {
		// The image lists must be filled before any dropEvent is built, and priming at the end
		// already builds one.
		getDropps();
		getOtherDropps();

		switch (world) {
		case LEVEL_PRACTICE: {
			gravityMultiply = 0.8;
			backGround = R.drawable.background_practice;
			layout = R.layout.activity_play3;
			time = -1;
			// A dog at 3000 replayed nine more times 2000 apart, then a cat run the same way, then
			// the procedure definitions, which are skipped when walked into, then the endless
			// random call.
			addevent(3000).tag(0);
			addRepeatEvent(2000, 0, 9);
			addevent(3000).typeOther().tag(3);
			addRepeatEvent(2000, 3, 9);
			defineProcedure(1);
			addevent(0).x(80, 80).y(80, 80).vx(-20, -30).vy(-70, -90).tag(1);
			addRepeatEvent(500, 1, 20);
			endProcedure(1);
			defineProcedure(2);
			addevent(0).x(20, 20).y(80, 80).vx(20, 30).vy(-70, -90).tag(2);
			addRepeatEvent(500, 2, 20);
			endProcedure(2);
			defineProcedure(3);
			addevent(0).bomb();
			addevent(2000).bomb();
			addevent(0).bomb();
			addevent(2000).bomb();
			endProcedure(3);
			defineProcedure(4);
			addevent(0).y(100, 100).vy(-100, -90).coin().tag(4);
			addRepeatEvent(1000, 4, 20);
			endProcedure(4);
			defineProcedure(5);
			addevent(0);
			endProcedure(5);
			defineProcedure(6);
			addevent(0).coin();
			endProcedure(6);
			defineProcedure(7);
			addevent(0).bomb();
			endProcedure(7);
			defineProcedure(8);
			addevent(0).x(0, 40).tag(8);
			addevent(0).x(40, 100);
			addRepeatEvent(2000, 8, 20);
			endProcedure(8);
			defineProcedure(9);
			addevent(0).x(0, 0).y(100, 100).vx(30, 40).vy(-90, -100).tag(9);
			addevent(0).x(100, 100).y(100, 100).vx(-30, -40).vy(-90, -100);
			addRepeatEvent(1000, 9, 20);
			endProcedure(9);
			defineProcedure(10);
			addevent(0).megaCoin(100, 2).y(100, 100).vy(-90, -100);
			endProcedure(10);
			defineProcedure(11);
			addevent(0).typeOther();
			endProcedure(11);
			defineProcedure(12);
			addevent(0).x(80, 80).y(80, 80).vx(-20, -30).vy(-70, -90)
					.typeOther().tag(12);
			addRepeatEvent(500, 12, 20);
			endProcedure(12);
			defineProcedure(13);
			addevent(0).x(20, 20).y(80, 80).vx(20, 30).vy(-70, -90).typeOther()
					.tag(13);
			addRepeatEvent(500, 13, 20);
			endProcedure(13);
			defineProcedure(14);
			addevent(0).x(0, 40).typeOther().tag(14);
			addevent(0).x(40, 100);
			addRepeatEvent(2000, 14, 20);
			endProcedure(14);
			defineProcedure(15);
			addevent(0).x(0, 0).y(100, 100).vx(30, 40).vy(-90, -100).tag(15);
			addevent(0).x(100, 100).y(100, 100).vx(-30, -40).vy(-90, -100)
					.typeOther();
			addRepeatEvent(1000, 15, 20);
			endProcedure(15);
			// Count -1 is never decremented, so a new procedure is picked after every run and the
			// script never ends. Repeated numbers weight the pick: 5 and 11 each fill 7 of the 37
			// entries.
			addRandomProcedures(2000, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
					11, 12, 13, 14, 15, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11,
					11, 6, 7, 6, 7, 6, 7, 6, 7, 6, 7 }, -1);
			break;
		}
		case LEVEL_EASY: {
			gravityMultiply = 0.8;
			backGround = R.drawable.background_easy;
			coinBase = 10;
			layout = R.layout.activity_play1;
			if (level == 1) {
				gravityMultiply = 0.4;
				// Traced: the dog spawns at 3000, then the repeat replays it five more times at
				// 5000, 7000, 9000, 11000 and 13000. Each replay uses the repeat's 2000 in place
				// of the dog's own 3000.
				addevent(3000).x(10, 80).tag(1);
				addRepeatEvent(2000, 1, 5);
				addevent(2000).x(10, 80).typeOther().tag(2);
				addRepeatEvent(2000, 2, 5);
				// Closing coin burst: one coin 2000 after the last cat, then eight replays 300
				// apart, nine coins in all.
				addevent(2000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -40)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 30;
				// Three stars for at most 2 hidden items, two for at most 6, one for at most 8,
				// and none above 8.
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 8, 6, 2 };
				break;
			}
			if (level == 2) {
				gravityMultiply = 0.4;
				addevent(3000).tag(1);
				defineProcedure(1);
				addevent(0).x(10, 80);
				endProcedure(1);
				defineProcedure(2);
				addevent(0).y(100, 100).vy(-50, -70);
				endProcedure(2);
				defineProcedure(3);
				addevent(0).x(10, 80).typeOther();
				endProcedure(3);
				defineProcedure(4);
				addevent(0).y(100, 100).vy(-50, -70).typeOther();
				endProcedure(4);
				// Eleven runs of randomly chosen procedures, each 2000 after the previous spawn.
				// Unlike a repeat, this count is the total number of runs.
				addRandomProcedures(2000, new int[] { 1, 2, 3, 4 },
						11);
				addevent(2000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -40)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 30;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 10, 6, 2 };
				break;
			}
			if (level == 3) {
				addevent(3000).x(50, 50).typeOther().tag(1);
				addevent(3000).typeOther().tag(2);
				addevent(3000).tag(3);
				// The tag 3 dog plays once, then twice more 3000 apart, three times in all.
				addRepeatEvent(3000, 3, 2);
				addevent(4000).x(50, 50).y(100, 100).vx(0, 0).vy(-80, -60)
						.typeOther().tag(4);
				addevent(1500).coin().tag(5);
				addevent(2500).y(100, 100).vx(0, 0).vy(-80, -60).tag(6);
				addevent(1500).typeOther().tag(7);
				addRepeatEvent(1500, 6, 2);
				addevent(2000);
				addevent(4000).x(50, 50).y(100, 100).vx(0, 0).vy(-80, -60)
						.typeOther().tag(8);
				// Shares tag 8 with the entry above; findTag only ever matches the first of the
				// two.
				addevent(0).x(50, 50).typeOther().tag(8);
				addevent(3000).y(50, 50).vx(0, 0).vy(-110, -90);
				addevent(3000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -80)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 45;
				// One star needs a score of 80, two need 100, and three also need no hidden item.
				goalType = new int[] { GOAL_SCORE, GOAL_SCORE,
						GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 80, 100, 0 };
				break;
			}
			if (level == 4) {
				gravityMultiply = 0.4;
				addevent(3000).tag(1);
				addevent(2000);
				addevent(2000).bomb();
				defineProcedure(1);
				addevent(0).x(10, 80);
				endProcedure(1);
				defineProcedure(2);
				addevent(0).y(100, 100).vy(-50, -70);
				endProcedure(2);
				defineProcedure(3);
				addevent(0).x(10, 80).typeOther();
				endProcedure(3);
				defineProcedure(4);
				addevent(0).y(100, 100).vy(-50, -70).typeOther();
				endProcedure(4);
				addRandomProcedures(2000, new int[] { 1, 2, 3, 4 },
						9);
				addevent(2000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -40)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 30;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 10, 4, 0 };
				break;
			}
			/**
			 * EASY LEVEL 5 - a few bombs a few coins and fairly a given number
			 * of points
			 */
			if (level == 5) {
				addevent(3000).typeOther();
				addevent(3000);
				addevent(3000).tag(2);
				addevent(3000);
				addevent(4000).bomb();
				addevent(3000).y(100, 100).vx(0, 0).vy(-90, -70);
				addevent(2000).y(100, 100).vx(0, 0).vy(-70, -90).typeOther()
						.tag(3);
				addevent(3000).x(40, 50).typeOther().tag(4);
				// A repeat with delay 0 replays the cat at the same time as the first, so two cats
				// appear together.
				addRepeatEvent(0, 4, 1);
				addevent(2000).coin().tag(5);
				addevent(300).coin();
				addevent(300).coin();
				addevent(1500).x(70, 70).y(100, 100).vx(0, 0).vy(-90, -70)
						.tag(6);
				addevent(2000).x(20, 60).y(100, 100).vx(0, 0).vy(-90, -70)
						.tag(7);
				addRepeatEvent(0, 7, 2);
				addevent(1500).tag(8);
				addevent(1500).bomb();
				addevent(2000).x(50, 50).typeOther().tag(11);
				addRepeatEvent(600, 11, 2);
				addevent(3000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -80)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 9);
				time = 42;
				goalType = new int[] { GOAL_SCORE, GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 80, 4, 0 };
				break;
			}
			/**
			 * EASY LEVEL 6 - random dogs, cats, coins and bombs, then a mega
			 * coin
			 */
			if (level == 6) {
				defineProcedure(1);
				// Random-type template: each spawn draws one of the listed kinds, here five cats
				// to one coin and one bomb.
				addEventRandomtype(0, new int[] { TYPE_REGULAR_OTHER,
						TYPE_REGULAR_OTHER, TYPE_REGULAR_OTHER,
						TYPE_REGULAR_OTHER, TYPE_REGULAR_OTHER, TYPE_COIN,
						TYPE_BOMB });
				endProcedure(1);
				defineProcedure(2);
				// The y and vy chained onto the template persist across spawns, since the
				// per-spawn kind draw never touches position or velocity.
				addEventRandomtype(0, new int[] { TYPE_REGULAR, TYPE_REGULAR,
						TYPE_REGULAR, TYPE_REGULAR, TYPE_REGULAR, TYPE_COIN,
						TYPE_BOMB }).y(100,
						100).vy(-70, -90);
				endProcedure(2);
				addRandomProcedures(2000, new int[] { 1, 2 }, 11);
				addevent(2000).y(100, 100).vy(-90, -100).typeOther();
				addevent(0).y(100, 100).vy(-90, -100).typeOther();
				addevent(2000).y(100, 100).vy(-70, -90);
				addevent(0).y(100, 100).vy(-70, -90);
				addevent(0).y(100, 100).vy(-70, -90);

				// A 130-sized coin paying 4 coins, with numTouches set to 100.
				addevent(2000).y(75, 95).x(40, 60).vx(15, 15).vy(-80, -80)
						.megaCoin(100, 4).tag(-1);
				time = 30;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 10, 3, 0 };
				break;
			}
			break;
		}
		case LEVEL_MEDIUM: {
			backGround = R.drawable.background_medium;
			coinBase = 20;
			layout = R.layout.activity_play1;
			gravityMultiply = 1.0;
			if (level == 1) {
				gravityMultiply = 0.4;
				addevent(3000).x(10, 80).vy(20, 50);
				addevent(3000).x(10, 80).vy(20, 50);
				addevent(3000).x(10, 80).bomb();
				addevent(3000).x(10, 80).vy(20, 50);
				addevent(3000).x(10, 80).bomb();
				addevent(3000).x(10, 80).vy(20, 50);
				addevent(2000).x(10, 80).vy(20, 50).typeOther();
				addevent(2000).x(10, 80).vy(20, 50).typeOther();
				addevent(2000).x(10, 80).bomb();
				addevent(0).x(10, 80).bomb();
				addevent(2000).x(10, 80).vy(20, 50).typeOther();
				addevent(2000).x(10, 80).bomb();
				addevent(0).x(10, 80).bomb();
				addevent(2000).x(10, 80).vy(20, 50).typeOther();
				addevent(2000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -40)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 34;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 6, 3, 0 };
				break;
			}
			/**
			 * MED LEVEL 2: a few coins and dogs and bombs in succession
			 */
			if (level == 2) {
				addevent(3000);
				addevent(3000).typeOther();
				addevent(3000).bomb();
				addevent(3000).typeOther();
				addevent(3000);
				addevent(3000).x(50, 50).coin().tag(1);
				addRepeatEvent(500, 1, 5);
				addevent(3000).x(50, 50).vx(5, 20);
				addevent(0).x(50, 50).vx(-5, -20).bomb();
				addevent(3000).x(50, 50).vx(5, 20);
				addevent(0).x(50, 50).vx(-5, -20).bomb();
				addevent(3000).x(50, 50).vx(-5, -20).typeOther();
				addevent(0).x(50, 50).vx(5, 20).bomb();
				addevent(3000).coin();
				addevent(3000).typeOther();
				addevent(3000).typeOther();
				addevent(3000).y(100, 100).vy(-80, -100).tag(2);
				addRepeatEvent(500, 2, 3);
				addevent(500).y(100, 100).vy(-80, -100).typeOther();
				addevent(500).y(100, 100).vy(-80, -100);
				addevent(2000).typeOther();
				addevent(2000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -80)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 50;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 10, 3, 0 };
				break;
			}
			if (level == 3) {
				addevent(3000);
				addevent(3000).bomb();
				addevent(0).coin();
				addevent(0);
				addevent(3000);
				addevent(3000).bomb();
				addevent(3000).x(0, 0).y(20, 20).vx(30, 50).vy(-40, -40)
						.tag(1);
				addevent(0).x(100, 100).y(20, 20).vx(-30, -50).vy(-40, -40)
						.typeOther();
				addevent(3000).x(0, 0).y(20, 20).vx(30, 50).vy(-40, -40).coin();
				addevent(0).x(100, 100).y(20, 20).vx(-30, -50).vy(-40, -40)
						.typeOther();
				addevent(3000).x(0, 0).y(20, 20).vx(30, 50).vy(-40, -40);
				addevent(0).x(100, 100).y(20, 20).vx(-30, -50).vy(-40, -40)
						.coin();
				addevent(3000).x(0, 0).y(20, 20).vx(30, 50).vy(-40, -40)
						.coin();
				addevent(0).x(100, 100).y(20, 20).vx(-30, -50).vy(-40, -40)
						.typeOther();
				addevent(3000).y(100, 100).x(0, 20).vx(5, 25).vy(-80, -100)
						.tag(2);
				addevent(0).y(100, 100).x(80, 100).vx(-5, -25).vy(-80, -100)
						.coin();
				addRepeatEvent(500, 2, 5);
				addevent(3000).typeOther();
				addevent(3000).typeOther();
				addevent(2000).bomb();
				addevent(2500);
				addevent(2000).y(75, 95).x(40, 60).vx(15, 20).vy(-60, -80)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 44;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 8, 3, 0 };
				break;
			}
			if (level == 4) {
				defineProcedure(1);
				addEventRandomtype(0, new int[] { TYPE_REGULAR_OTHER,
						TYPE_REGULAR_OTHER, TYPE_REGULAR_OTHER,
						TYPE_REGULAR_OTHER, TYPE_REGULAR_OTHER, TYPE_COIN,
						TYPE_BOMB });
				endProcedure(1);
				defineProcedure(2);
				addEventRandomtype(0, new int[] { TYPE_REGULAR, TYPE_REGULAR,
						TYPE_REGULAR, TYPE_REGULAR, TYPE_REGULAR, TYPE_COIN,
						TYPE_BOMB }).y(100,
						100).vy(-70, -90);
				endProcedure(2);
				// Twenty-seven runs of the two random-type procedures, 1000 apart.
				addRandomProcedures(1000, new int[] { 1, 2 }, 27);
				addevent(1500).y(75, 95).x(40, 60).vx(15, 15).vy(-80, -80)
						.megaCoin(100, 4).tag(-1);
				time = 30;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 8, 3, 0 };
				break;
			}
			if (level == 5) {
				addevent(3000).typeOther().tag(1);
				addevent(1000);
				addevent(1000);
				addevent(1000).coin();
				addevent(1000).typeOther();
				addevent(1000).typeOther();
				addevent(4000).y(100, 100).vy(-90, -110).tag(2);
				addevent(500).y(100, 100).vy(-90, -110).bomb();
				addevent(100).coin();
				addRepeatEvent(1000, 2, 4);
				addevent(1000).typeOther();
				addevent(1000).typeOther();
				addevent(1000).bomb();
				addevent(1000);
				addevent(4000).x(0, 20).vx(0, 20).typeOther();
				addevent(0).x(80, 100).vx(0, -20).typeOther();
				addevent(2000).x(0, 20).vx(0, 20);
				addevent(0).x(80, 100).vx(0, -20).bomb();
				addevent(2000).x(0, 20).vx(0, 20).bomb();
				addevent(0).x(80, 100).vx(0, -20);
				addevent(2000).x(0, 20).vx(0, 20);
				addevent(0).x(80, 100).vx(0, -20).bomb();
				addevent(2000).x(0, 20).vx(0, 20).typeOther();
				addevent(0).x(80, 100).vx(0, -20).typeOther();
				addevent(3000).x(60, 60).y(80, 100).vx(-30, -50).vy(-80, -80)
						.tag(3);
				addRepeatEvent(400, 3, 3);
				addevent(400).x(60, 60).y(80, 100).vx(-30, -50).vy(-80, -80)
						.typeOther();
				addevent(400).x(60, 60).y(80, 100).vx(-30, -50).vy(-80, -80)
						.typeOther();
				addevent(2000).bomb().tag(4);
				addRepeatEvent(500, 4, 6);
				addevent(3000).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 50;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 6, 3, 0 };
				break;
			}
			if (level == 6) {
				addevent(3000);
				addevent(1000).typeOther();
				addevent(1000).typeOther();
				addevent(1000);
				defineProcedure(1);
				addevent(0).vy(-100, -100).y(100, 100).bomb();
				endProcedure(1);
				defineProcedure(2);
				addevent(0).vy(-100, -100).y(100, 100);
				endProcedure(2);
				defineProcedure(3);
				addevent(0).vy(-100, -100).y(100, 100).coin();
				endProcedure(3);
				defineProcedure(4);
				addevent(0).vy(-100, -100).y(100, 100).typeOther();
				endProcedure(4);
				// Procedure 1, the bomb, fills 14 of the 18 entries, so most of the 125 runs
				// launch a bomb.
				addRandomProcedures(300, new int[] { 2, 4, 3, 3, 1, 1, 1, 1, 1,
						1, 1, 1, 1, 1, 1, 1, 1, 1 },
						125);
				addevent(0);
				addevent(4000).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 49;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 6, 3, 0 };
				break;
			}
			break;
		}
		case LEVEL_HARD: {
			backGround = R.drawable.background_hard;
			coinBase = 30;
			layout = R.layout.activity_play1;
			if (level == 1) {
				addevent(3000).typeOther();
				addevent(1000);
				addevent(1000);
				addevent(1000).coin();
				addevent(1000);
				addevent(1000);
				defineProcedure(1);
				addevent(0).x(0, 0).vx(20, 40).y(100, 100).vy(-80, -100);
				endProcedure(1);
				defineProcedure(2);
				addevent(0).x(0, 0).vx(20, 40).y(100, 100).vy(-80, -100).bomb();
				endProcedure(2);
				defineProcedure(3);
				addevent(0).x(0, 0).vx(20, 40).y(100, 100).vy(-80, -100).coin();
				endProcedure(3);
				defineProcedure(4);
				addevent(0).x(100, 100).vx(-20, -40).y(100, 100).vy(-80, -100)
						.typeOther();
				endProcedure(4);
				defineProcedure(5);
				addevent(0).x(100, 100).vx(-20, -40).y(100, 100).vy(-80, -100)
						.bomb();
				endProcedure(5);
				defineProcedure(6);
				addevent(0).x(100, 100).vx(-20, -40).y(100, 100).vy(-80, -100)
						.coin();
				endProcedure(6);

				// Weights for each of the 11 runs: six left dogs, three left bombs and one left
				// coin, then six right cats, three right bombs and one right coin, 20 entries in
				// all.
				addRandomProcedures(400, new int[] { 1, 1, 1, 1, 1, 1, 2, 2, 2,
						3, 4, 4, 4, 4, 4, 4, 5, 5, 5, 6 },
						11);
				addevent(3000).x(20, 20).typeOther();
				addevent(200).x(15, 25).bomb();
				addevent(1000).x(80, 80).typeOther();
				addevent(200).x(75, 85).bomb();
				addevent(1000).x(20, 20);
				addevent(200).x(15, 25).bomb();
				addevent(1000).x(80, 80);
				addevent(200).x(75, 85).bomb();
				addRandomProcedures(400, new int[] { 1, 1, 1, 1, 1, 1, 2, 2, 2,
						3, 4, 4, 4, 4, 4, 4, 5, 5, 5, 6 },
						11);
				addevent(3000).x(20, 20);
				addevent(200).x(15, 25).bomb();
				addevent(1000).x(80, 80);
				addevent(200).x(75, 85).bomb();
				addevent(1000).x(20, 20).typeOther();
				addevent(200).x(15, 25).bomb();
				addevent(1000).x(80, 80);
				addevent(200).x(75, 85).bomb();
				addRandomProcedures(400, new int[] { 1, 1, 1, 1, 1, 1, 2, 2, 2,
						3, 4, 4, 4, 4, 4, 4, 5, 5, 5, 6 },
						11);
				addevent(3000).x(0, 0).y(50, 50).vx(40, 50).vy(-40, -50)
						.typeOther();
				addevent(0).x(0, 0).y(50, 50).vx(40, 50).coin();
				addevent(2000).x(0, 0).y(50, 50).vx(40, 50).vy(-40, -50)
						.typeOther();
				addevent(0).x(0, 0).y(50, 50).vx(40, 50).coin();
				addevent(2000).x(0, 0).y(50, 50).vx(40, 50).vy(-40, -50);
				addevent(0).x(0, 0).y(50, 50).vx(40, 50).coin();
				// Four bombs spread across the width with three coins between them, all spawned at
				// the same time.
				addevent(3000).x(0, 0).vx(0, 0).bomb();
				addevent(0).x(33, 33).vx(0, 0).bomb();
				addevent(0).x(66, 66).vx(0, 0).bomb();
				addevent(0).x(100, 100).vx(0, 0).bomb();
				addevent(0).x(15, 15).vx(0, 0).coin();
				addevent(0).x(50, 50).vx(0, 0).coin();
				addevent(0).x(80, 80).vx(0, 0).coin();
				addevent(3000).x(0, 0).vx(0, 0).bomb();
				addevent(0).x(33, 33).vx(0, 0).bomb();
				addevent(0).x(66, 66).vx(0, 0).bomb();
				addevent(0).x(100, 100).vx(0, 0).bomb();
				addevent(0).x(15, 15).vx(0, 0).coin();
				addevent(0).x(50, 50);
				addevent(0).x(80, 80).vx(0, 0).coin();
				addevent(3000).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 53;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 6, 2, 0 };
				break;
			}
			/**
			 * HARD LEVEL 2
			 */
			if (level == 2) {
				addevent(3000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(300);
				addevent(700).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(600).typeOther();
				addevent(0).coin();
				addevent(400).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(500).typeOther();
				addevent(500).x(50, 50).vx(0, 0).bomb();
				addevent(0).coin();
				addevent(500);
				addevent(500).x(50, 50).vx(0, 0).bomb();
				addevent(500);
				addevent(500).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).y(100, 100).vy(-80, -90).vx(-30, 30)
						.typeOther();
				addevent(0).x(50, 50).vx(0, 0).bomb();
				addevent(300).x(50, 50).y(100, 100).vy(-80, -90).vx(-30, 30)
						.typeOther();
				addevent(300).x(50, 50).y(100, 100).vy(-80, -90).vx(-30, 30)
						.coin();
				addevent(300).x(50, 50).y(100, 100).vy(-80, -90).vx(-30, 30)
						.coin();
				addevent(100).x(50, 50).vx(0, 0).bomb();
				addevent(200).x(50, 50).y(100, 100).vy(-80, -90).vx(-30, 30);
				addevent(800).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).x(100, 100).y(50, 50).vx(-60, -70).vy(-40, -60);
				addevent(0).x(0, 0).y(50, 50).vx(60, 70).vy(-40, -60);
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).x(100, 100).y(50, 50).vx(-60, -70).vy(-40, -60)
						.typeOther();
				addevent(0).x(0, 0).y(50, 50).vx(60, 70).vy(-40, -60)
						.typeOther();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).x(100, 100).y(50, 50).vx(-60, -70).vy(-40, -60)
						.typeOther();
				addevent(0).x(0, 0).y(50, 50).vx(60, 70).vy(-40, -60)
						.typeOther();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).x(100, 100).y(50, 50).vx(-60, -70).vy(-40, -60);
				addevent(0).x(0, 0).y(50, 50).vx(60, 70).vy(-40, -60);
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0);
				addevent(0);
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).typeOther();
				addevent(0).typeOther();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).typeOther();
				addevent(0).typeOther();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).coin();
				addevent(0).coin();
				addevent(0).coin();
				addevent(0).coin();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).coin();
				addevent(0).coin();
				addevent(0).coin();
				addevent(0).coin();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).x(50, 50).y(100, 100).vx(0, 0).vy(-80, -100);
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).x(50, 50).y(100, 100).vx(0, 0).vy(-80, -100);
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(0).x(50, 50).y(100, 100).vx(0, 0).vy(-80, -100)
						.typeOther();
				addevent(1000).x(50, 50).vx(0, 0).bomb();
				addevent(3000).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 50;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 6, 2, 0 };
				break;
			}
			if (level == 3) {
				addevent(3000);
				addevent(1000);
				addevent(1000);
				addevent(1000);
				defineProcedure(1);
				addevent(0).bomb();
				endProcedure(1);
				defineProcedure(2);
				addevent(0);
				endProcedure(2);
				defineProcedure(3);
				addevent(0).coin();
				endProcedure(3);
				defineProcedure(4);
				addevent(0).typeOther();
				endProcedure(4);
				addRandomProcedures(300,
						new int[] { 2, 3, 4, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
						125);
				addevent(0).typeOther();
				addevent(3500).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 49;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 6, 2, 0 };
				break;
			}
			if (level == 4) {
				addevent(3000);
				addevent(1000).typeOther();
				addevent(1000).typeOther();
				addevent(1000);
				defineProcedure(1);
				addevent(0).vy(-100, -100).y(100, 100).bomb();
				endProcedure(1);
				defineProcedure(2);
				addevent(0).vy(-100, -100).y(100, 100);
				endProcedure(2);
				defineProcedure(3);
				addevent(0).vy(-100, -100).y(100, 100).coin();
				endProcedure(3);
				defineProcedure(4);
				addevent(0).vy(-100, -100).y(100, 100).typeOther();
				endProcedure(4);
				addRandomProcedures(300, new int[] { 2, 3, 4, 1, 1, 1, 1, 1, 1,
						1, 1, 1, 1, 1 },
						125);
				addevent(0);
				addevent(3500).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 49;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 6, 2, 0 };
				break;
			}
			if (level == 5) {
				defineProcedure(1);
				addevent(0).bomb();
				endProcedure(1);
				defineProcedure(2);
				addevent(0);
				endProcedure(2);
				defineProcedure(3);
				addevent(0).coin();
				endProcedure(3);
				defineProcedure(4);
				addevent(0).typeOther();
				endProcedure(4);
				// Bombs take 2 of the 10 entries, dogs and cats 4 each and coins 1, over 110 runs
				// 400 apart.
				addRandomProcedures(400,
						new int[] { 1, 1, 3, 2, 4, 2, 4, 2, 4, 2 }, 110);
				addevent(0);
				addevent(3000).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 49;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 5, 1, 0 };
				break;
			}
			if (level == 6) {
				addevent(3000);
				defineProcedure(1);
				// A body's first event keeps its own delay on top of the call's. Each run here
				// therefore spawns the mirrored pair 500 + 1000 after the previous spawn.
				addevent(1000).x(0, 0).vx(10, 10);
				addevent(0).x(100, 100).vx(-10, -10);
				endProcedure(1);
				defineProcedure(2);
				addevent(1000).x(0, 0).vx(10, 10).typeOther();
				addevent(0).x(100, 100).vx(-10, -10).typeOther();
				endProcedure(2);
				defineProcedure(3);
				addevent(1000).x(0, 0).vx(10, 10);
				addevent(0).x(100, 100).vx(-10, -10).typeOther();
				endProcedure(3);
				defineProcedure(4);
				addevent(1000).x(0, 0).vx(10, 10).typeOther();
				addevent(0).x(100, 100).vx(-10, -10);
				endProcedure(4);
				addRandomProcedures(500, new int[] { 1, 2, 3, 4 }, 10);
				addevent(3000).x(50, 50).y(100, 100).vy(-70, -90).tag(1);
				addRepeatEvent(500, 1, 3);
				addevent(500).x(50, 50).y(100, 100).vy(-70, -90).bomb();
				addevent(0).x(50, 50).bomb();
				addevent(500).x(50, 50).y(100, 100).vy(-70, -90).typeOther()
						.tag(2);
				addRepeatEvent(500, 2, 2);
				addevent(1000).coin();
				addevent(500).coin();
				addevent(500);
				addevent(500);
				addevent(500).coin();
				addevent(500);
				addevent(500);
				addevent(500);
				addevent(500).x(100, 100).vx(-10, -10);
				addevent(0).x(0, 0).vx(10, 10);
				addevent(0).x(50, 50).vx(0, 0).bomb();
				addevent(1000).coin();
				addevent(500).coin();
				addevent(500).typeOther();
				addevent(500).typeOther();
				addevent(500).coin();
				addevent(500).typeOther();
				addevent(500).typeOther();
				addevent(500).typeOther();
				addevent(500).x(100, 100).vx(-10, -10).typeOther();
				addevent(0).x(0, 0).vx(10, 10).typeOther();
				addevent(0).x(50, 50).vx(0, 0).bomb();
				addevent(1000).coin();
				addevent(500).coin();
				addevent(500);
				addevent(500);
				addevent(500).coin();
				addevent(500).typeOther();
				addevent(500).typeOther();
				addevent(500).typeOther();
				addevent(500).x(100, 100).vx(-10, -10).typeOther();
				addevent(0).x(0, 0).vx(10, 10);
				addevent(0).x(50, 50).vx(0, 0).bomb();
				addevent(1000).coin();
				addevent(500);
				addevent(500).typeOther();
				addevent(500).coin();
				addevent(500);
				addevent(500).typeOther();
				addevent(500);
				addevent(500).typeOther();
				addevent(500);
				addevent(2000).y(75, 95).x(40, 60).vx(15, 20).vy(-70, -90)
						.coin().tag(-1);
				addRepeatEvent(300, -1, 8);
				time = 49;
				goalType = new int[] { GOAL_MINIMUM_LOSS_BALL,
						GOAL_MINIMUM_LOSS_BALL, GOAL_MINIMUM_LOSS_BALL };
				goal = new int[] { 5, 1, 0 };
				break;
			}
			break;
		}
		default:
			break;
		}
		// Must run after every event is added, and only once; a second pass would scale the
		// already scaled ranges again.
		scaleEvents(screen_w, screen_h);
		// Reset so the first getNextDropEvent reads entry 0 and times it from 0.
		evCursor = -1;
		evCursorTime = 0;
		nextDropEvent = null;
		// Primes the first spawn; null means no spawn could be reached, and getEvent then returns
		// nothing.
		nextDropEvent = getNextDropEvent();
	}

	private void getDropps() {
		mDroppblesList.add(R.drawable.dog1);
		mDroppblesList.add(R.drawable.dog2);
		mDroppblesList.add(R.drawable.dog3);
	}

	private void getOtherDropps() {
		mDroppblesOtherList.add(R.drawable.cat1);
		mDroppblesOtherList.add(R.drawable.cat2);
		mDroppblesOtherList.add(R.drawable.cat3);
		mDroppblesOtherList.add(R.drawable.cat4);
		mDroppblesOtherList.add(R.drawable.cat5);
	}

	/**
	 * randInt is inclusive, so the index runs from 0 to size - 1.
	 */
	private int randDropable() {
		int index = randInt(0, mDroppblesList.size() - 1);
		return mDroppblesList.get(index);
	}

	private int randDropableOther() {
		int index = randInt(0, mDroppblesOtherList.size() - 1);
		return mDroppblesOtherList.get(index);
	}

	/**
	 * Script entry kinds. Only REGULAR, BOMB, COIN and REGULAR_OTHER spawn; REPEAT and SPECIAL are
	 * control entries that the cursor passes through. These numbers differ from dropEvent's TYPE
	 * constants, and the dropEvent constructor maps between them.
	 */
	private final static int TYPE_REGULAR = 0;
	private final static int TYPE_REPEAT = 1;
	private final static int TYPE_BOMB = 2;
	private final static int TYPE_COIN = 3;
	private final static int TYPE_SPECIAL = 4;
	private final static int TYPE_REGULAR_OTHER = 5;
	/**
	 * special_function_number values. RANDOMTYPE marks a spawn template whose kind is drawn on
	 * each spawn; it keeps type REGULAR, so it still spawns and is scaled.
	 */
	private final static int SPECIAL_PROCEDURE_BEGIN = 1;
	private final static int SPECIAL_PROCEDURE_END = 2;
	private final static int SPECIAL_PROCEDURE = 3;
	private final static int SPECIAL_RANDOMTYPE = 4;

	/**
	 * @param scale_width
	 *            - the actual width of the screen
	 * @param scale_height
	 *            - the actual height of the screen
	 */
	private void scaleEvents(int scale_width, int scale_height) {
		// Only spawnable kinds are scaled and control entries keep their values. A random-type
		// template is scaled because its type is still REGULAR at this point.
		for (dropEventConstructor dtmp : mDropEvents) {
			if (dtmp.type == TYPE_REGULAR || dtmp.type == TYPE_REGULAR_OTHER
					|| dtmp.type == TYPE_COIN || dtmp.type == TYPE_BOMB) {
				// x maps 0..100 to w/8..w; x is an item's right edge, so a 100-wide item stays on
				// screen. Example: with width 800, x=50 gives (100+350)*800/800 = 450.
				dtmp.minx = (int) ((100.0 + 7 * dtmp.minx) * scale_width
						/ 800.0);
				dtmp.maxx = (int) ((100.0 + 7 * dtmp.maxx) * scale_width
						/ 800.0);
				// y maps 0..100 to w/8..h, so only the top is inset, by w/8. Example: with w=800
				// and h=1280, y=100 gives (80000+(10240-800)*100)/800 = 1280.
				dtmp.miny = (int) ((100.0 * scale_width + (8 * scale_height - 1 * scale_width)
						* dtmp.miny) / 800.0);
				dtmp.maxy = (int) ((100.0 * scale_width + (8 * scale_height - 1 * scale_width)
						* dtmp.maxy) / 800.0);
				// Velocities scale by width/1200 and height/768 and truncate toward zero. Example:
				// vy -80 on a 1280-high screen gives -80 * 1.667 = -133.
				dtmp.minvx = (int) (dtmp.minvx * (scale_width / 1200.0));
				dtmp.maxvx = (int) (dtmp.maxvx * (scale_width / 1200.0));
				dtmp.minvy = (int) (dtmp.minvy * (scale_height / 768.0));
				dtmp.maxvy = (int) (dtmp.maxvy * (scale_height / 768.0));
			}
		}
	}

	/**
	 * Mutable template for one script entry. Builder methods set fields and return this, so calls
	 * chained after addevent edit the entry already in mDropEvents. Being an inner class, it reads
	 * the enclosing coinBase in coin().
	 */
	private class dropEventConstructor {
		public int type;
		/**
		 * Delay from the previous spawn; both constructors set min and max equal, so the delay
		 * drawn is fixed.
		 */
		public long time_min;
		public long time_max;
		public int minx;
		public int maxx;
		public int miny;
		public int maxy;
		public int minvx;
		public int maxvx;
		public int minvy;
		public int maxvy;
		public int score;
		public int coins;
		public int width;
		public int height;
		public int numTouches;
		public int myDropable;
		/**
		 * For a REPEAT, the tag to jump back to; for a procedure END, the index of the call that
		 * entered it, rewritten on each call.
		 */
		public int repeatTo;
		/**
		 * Remaining count, decremented during playback and restored from num_repeat_reset on
		 * reaching 0, so a loop runs in full again the next time it is reached; a negative count
		 * is never decremented.
		 */
		public int num_repeat;
		public int num_repeat_reset;
		/**
		 * SPECIAL action of a control entry, or SPECIAL_RANDOMTYPE on a spawn template; 0
		 * otherwise.
		 */
		public int special_function_number;
		/**
		 * Procedure numbers a call picks from, or entry kinds a random-type template picks from;
		 * duplicates weight the pick.
		 */
		public int[] tagsArray;
		/**
		 * Repeat target found by findTag; holds 0 when tag() is never called.
		 */
		public int tag;
		/**
		 * Procedure number matched between BEGIN, END and calls; a namespace separate from tag.
		 */
		public int specialTag;

		/**
		 * A fixed image makes the dropEvent skip the random image pick.
		 */
		public dropEventConstructor bomb() {
			type = TYPE_BOMB;
			myDropable = R.drawable.bomb;
			width = 100;
			height = 100;
			return this;
		}

		public dropEventConstructor coin(int numcoins) {
			type = TYPE_COIN;
			myDropable = R.drawable.coin1_small;
			coins = numcoins;
			width = 100;
			height = 100;
			return this;
		}

		/**
		 * Calls coin first and then overrides numTouches and the size, so the 130 size wins.
		 */
		public dropEventConstructor megaCoin(int numTouches, int numcoins) {
			coin(numcoins);
			this.numTouches = numTouches;
			width = 130;
			height = 130;
			return this;
		}

		public dropEventConstructor coin() {
			return coin(coinBase);
		}

		/**
		 * With myDropable still -1 the dropEvent draws a cat image and reports TYPE_REGULAR_OTHER.
		 */
		public dropEventConstructor typeOther() {
			type = TYPE_REGULAR_OTHER;
			return this;
		}

		public dropEventConstructor typeRegular() {
			type = TYPE_REGULAR;
			return this;
		}

		public dropEventConstructor x(int xmin, int xmax) {
			minx = xmin;
			maxx = xmax;
			return this;
		}

		public dropEventConstructor y(int ymin, int ymax) {
			miny = ymin;
			maxy = ymax;
			return this;
		}

		public dropEventConstructor vx(int vxmin, int vxmax) {
			minvx = vxmin;
			maxvx = vxmax;
			return this;
		}

		public dropEventConstructor vy(int vymin, int vymax) {
			minvy = vymin;
			maxvy = vymax;
			return this;
		}

		public dropEventConstructor tag(int tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * Defaults: x across the full 0..100, y 0, vx -10..10, vy 0, score 10, no coins, size 100.
		 */
		public dropEventConstructor(long time, int myDropable) {
			this.minvx = -10;
			this.maxvx = 10;
			this.minvy = 0;
			this.maxvy = 0;
			this.minx = 0;
			this.maxx = 100;
			this.miny = 0;
			this.maxy = 0;
			this.type = TYPE_REGULAR;
			score = 10;
			coins = 0;
			width = 100;
			height = 100;
			numTouches = 0;
			this.myDropable = -1;
			time_min = time;
			time_max = time;
			this.myDropable = myDropable;
		}

		public dropEventConstructor(long time) {
			this.minvx = -10;
			this.maxvx = 10;
			this.minvy = 0;
			this.maxvy = 0;
			this.minx = 0;
			this.maxx = 100;
			this.miny = 0;
			this.maxy = 0;
			this.type = TYPE_REGULAR;
			score = 10;
			coins = 0;
			this.width = 100;
			this.height = 100;
			numTouches = 0;
			this.myDropable = -1;
			time_min = time;
			time_max = time;
		}

	}

	/**
	 * Appends in script order and returns the stored object itself, so chained builder calls edit
	 * it in place.
	 */
	private dropEventConstructor addevent(dropEventConstructor ev) {
		mDropEvents.add(ev);
		return ev;
	}

	private dropEventConstructor addevent(long t) {
		return addevent(new dropEventConstructor(t));
	}

	/**
	 * When reached, a REPEAT jumps back to the first entry tagged repeatTo, num_repeat times. Each
	 * replay is delayed by time from the previous spawn instead of by the tagged event's own
	 * delay. After the last replay it resets and the script moves on. Example: count 5 plays its
	 * tagged event 6 times in all.
	 */
	private dropEventConstructor addRepeatEvent(long time, int repeatTo,
			int num_repeat) {
		dropEventConstructor d = new dropEventConstructor(time);
		d.repeatTo = repeatTo;
		d.num_repeat = num_repeat;
		d.num_repeat_reset = num_repeat;
		d.type = TYPE_REPEAT;
		return addevent(d);
	}

	/**
	 * Walking into this marker in order skips past the matching END, so a body plays only when
	 * called.
	 */
	private dropEventConstructor defineProcedure(int tag) {
		dropEventConstructor d = new dropEventConstructor(0);
		d.specialTag = tag;
		d.type = TYPE_SPECIAL;
		d.special_function_number = SPECIAL_PROCEDURE_BEGIN;
		return addevent(d);
	}

	/**
	 * Reaching this marker returns playback to the call that entered the procedure.
	 */
	private dropEventConstructor endProcedure(int tag) {
		dropEventConstructor d = new dropEventConstructor(0);
		d.specialTag = tag;
		d.type = TYPE_SPECIAL;
		d.special_function_number = SPECIAL_PROCEDURE_END;
		return addevent(d);
	}

	/**
	 * Count 1 runs the procedure once; on return the count is 0, so the call resets and moves on.
	 */
	private dropEventConstructor addProcedure(long time, int tag) {
		dropEventConstructor d = new dropEventConstructor(time);
		d.tagsArray = new int[1];
		d.tagsArray[0] = tag;
		d.type = TYPE_SPECIAL;
		d.special_function_number = SPECIAL_PROCEDURE;
		d.num_repeat = 1;
		d.num_repeat_reset = 1;
		return addevent(d);
	}

	/**
	 * Calls a random procedure from tags num_repeat times in total, adding time to the base before
	 * each run; -1 repeats forever. Example: count 11 runs 11 times, because each run takes the
	 * count one step toward 0 and only 0 moves on.
	 */
	private dropEventConstructor addRandomProcedures(long time, int[] tags,
			int num_repeat) {
		dropEventConstructor d = new dropEventConstructor(time);
		d.tagsArray = tags;
		d.type = TYPE_SPECIAL;
		d.special_function_number = SPECIAL_PROCEDURE;
		d.num_repeat = num_repeat;
		d.num_repeat_reset = num_repeat;
		return addevent(d);
	}

	/**
	 * The kind is drawn from types on each spawn, in the dropEvent constructor.
	 */
	private dropEventConstructor addEventRandomtype(long time, int[] types) {
		dropEventConstructor d = new dropEventConstructor(time);
		d.type = TYPE_REGULAR;
		d.special_function_number = SPECIAL_RANDOMTYPE;
		d.tagsArray = types;
		return addevent(d);
	}

	/**
	 * Handles procedure markers and calls. Returns true only when no jump took place;
	 * getNextDropEvent stores the result as has_repeated.
	 */
	private boolean dospecialthing(dropEventConstructor tmpev) {
		int tmpint;
		switch (tmpev.special_function_number) {
		case SPECIAL_PROCEDURE_BEGIN:
			// skip past the SPECIAL_PROCEDURE_END with the same special tag
			for (int i = 0; i < mDropEvents.size(); i++) {
				if (mDropEvents.get(i).special_function_number == SPECIAL_PROCEDURE_END
						&& mDropEvents.get(i).type == TYPE_SPECIAL
						&& mDropEvents.get(i).specialTag == tmpev.specialTag) {
					// Continue after the END; the false result keeps the next spawn from being
					// timed as a repeat.
					evCursor = i + 1;
					return false;
				}
			}
			return true;
		case SPECIAL_PROCEDURE_END:
			// jump back to where the procedure was called from
			evCursor = tmpev.repeatTo;
			return false;
		case SPECIAL_PROCEDURE:
			// move to the top of a random procedure of the given tags or give
			// up if no procedure with that tag is defined.
			if (tmpev.num_repeat == 0) {
				tmpev.num_repeat = tmpev.num_repeat_reset;
				evCursor++;
				return false;
			} else if (tmpev.num_repeat > 0) {
				// Only positive counts are decremented, so a negative count never reaches 0.
				tmpev.num_repeat--;
			}

			// pick the random tag
			int tmpTag = tmpev.tagsArray.length;
			// randInt(1, n) - 1 gives an index from 0 to n - 1.
			tmpTag = randInt(1, tmpTag) - 1;
			tmpTag = tmpev.tagsArray[tmpTag];
			tmpint = -1;
			// search forward for the tag
			for (int i = 0; i < mDropEvents.size(); i++) {
				// The scan covers the whole list from index 0 and stops at the first matching END,
				// using the last BEGIN seen before it.
				if (mDropEvents.get(i).type == TYPE_SPECIAL
						&& mDropEvents.get(i).special_function_number == SPECIAL_PROCEDURE_BEGIN
						&& mDropEvents.get(i).specialTag == tmpTag) {
					// mark the index
					tmpint = i + 1;
				}
				if (mDropEvents.get(i).special_function_number == SPECIAL_PROCEDURE_END
						&& mDropEvents.get(i).type == TYPE_SPECIAL
						&& mDropEvents.get(i).specialTag == tmpTag) {
					// move to the procedure and come back here when it ends
					mDropEvents.get(i).repeatTo = evCursor;
					evCursor = tmpint;
					// The call's delay is added to the base. Example: previous spawn at 3000, call
					// delay 2000 and a first body event with delay 0 gives a spawn at 5000.
					evCursorTime = (int) (evCursorTime + tmpev.time_min);
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Linear search returning the first entry with the tag, or -1. Entries that never call tag()
	 * hold 0, so tag 0 matches the first such entry; duplicate tags resolve to the first.
	 */
	private int findTag(int tag) {
		for (int i = 0; i < mDropEvents.size(); i++) {
			if (mDropEvents.get(i).tag == tag) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Advances to the next spawn template, following control entries on the way, and builds its
	 * dropEvent; returns null once the cursor passes the end. The time is the base plus the
	 * template's delay, or plus the summed repeat delays when a repeat jumped to it.
	 */
	private dropEvent getNextDropEvent() {
		// move cursor ahead and evaluate what to do next
		int tmpint;
		dropEvent tmpDropev = null;
		int repeater_time = 0;
		boolean has_repeated = false;
		evCursor++;
		if (evCursor < mDropEvents.size()) {
			// nextDropEvent still holds the spawn just handed out, because getEvent replaces it
			// only after this returns, so its time is the base; on the first call it is null and
			// the base is 0.
			evCursorTime = nextDropEvent == null ? 0 : (int) nextDropEvent.time;
			dropEventConstructor tmpnextconst = mDropEvents.get(evCursor);
			while (tmpnextconst.type == TYPE_REPEAT
					|| tmpnextconst.type == TYPE_SPECIAL) {
				if (tmpnextconst.type == TYPE_REPEAT) {
					// Spent repeat: restore the count for the next pass and step past it.
					if (tmpnextconst.num_repeat == 0) {
						tmpnextconst.num_repeat = tmpnextconst.num_repeat_reset;
						evCursor++;
						if (evCursor >= mDropEvents.size()) {
							return tmpDropev;
						}
					} else {
						// follow the repeat logic
						if (tmpnextconst.num_repeat > 0) {
							tmpnextconst.num_repeat--;
						}
						// find the repeat-to index
						tmpint = findTag(tmpnextconst.repeatTo);
						// Jump to the tagged entry; the loop below reads that entry directly, with
						// no further increment.
						if (tmpint >= 0) {
							evCursor = tmpint;
							// Summed, so chained repeats add up before the spawn.
							repeater_time = (int) (repeater_time + tmpnextconst.time_min);
							has_repeated = true;
						} else {
							// advance and keep looking
							evCursor++;
						}
					}
					// A jump or step past the last entry ends the script with null.
					if (evCursor >= mDropEvents.size()) {
						return tmpDropev;
					}

				} else {
					// dospecialthing will move the cursor ahead
					has_repeated = dospecialthing(tmpnextconst);
					if (evCursor >= mDropEvents.size()) {
						return tmpDropev;
					}
				}
				tmpnextconst = mDropEvents.get(evCursor);
			}
			// return the next dropEvent
			tmpDropev = new dropEvent(tmpnextconst);
			if (has_repeated) {
				// The repeat delays replace the template's own delay. Example: a tagged dog with
				// delay 3000, reached by a 2000 repeat after a spawn at 5000, gives 3000 + (2000 -
				// 3000) + 5000 = 7000.
				tmpDropev.time += (repeater_time - tmpnextconst.time_min);
			}
			tmpDropev.time += evCursorTime;
			return tmpDropev;
		}
		return tmpDropev;
	}

	/**
	 * The next spawn not yet handed out, or null once the script is exhausted; getNextDropEvent
	 * also reads its time as the base.
	 */
	private dropEvent nextDropEvent;

	/**
	 * Returns every spawn due at or before time, in script order and possibly several at once. The
	 * list is empty when nothing is due or the script has ended. time counts from the same zero as
	 * the script's delays.
	 */
	public ArrayList<dropEvent> getEvent(long time) {
		ArrayList<dropEvent> tmpdropevent = new ArrayList<dropEvent>();
		while (nextDropEvent != null && nextDropEvent.time <= time) {
			tmpdropevent.add(nextDropEvent);
			nextDropEvent = getNextDropEvent();
		}
		return tmpdropevent;
	}

	/**
	 * Checks the three goals in order and returns the index of the first one missed, so a later
	 * star counts only if all earlier goals hold; returns 3 when all pass. Needs goalType and goal
	 * with three entries each. Example: goals {8, 6, 2} on hidden items with 5 hidden gives 2.
	 */
	public int getNumStarsEnd(int score, int num_events_scored,
			int num_events_hidden, int score_missed) {
		for (int i = 0; i < 3; i++) {
			switch (goalType[i]) {
			case GOAL_SCORE:
				if (score < goal[i]) {
					return i; // number of stars is i
				}
				break;
			case GOAL_PERCENTAGE:
				// Integer percentage of score plus missed score. Example: goal 80, score 70,
				// missed 30 gives 80 * 100 / 100 = 80, and 70 < 80 stops at this star.
				if ((score) < ((goal[i] * (score + score_missed)) / 100)) {
					return i; // number of stars is i
				}
				break;
			case GOAL_MINIMUM_LOSS_SCORE:
				if (score_missed > goal[i]) {
					return i; // number of stars is i
				}
				break;
			case GOAL_MINIMUM_LOSS_BALL:
				if (num_events_hidden > goal[i]) {
					return i; // number of stars is i
				}
				break;
			default:
				break;
			}
		}
		return 3;
	}

	/**
	 * One concrete spawn: values drawn from a template's ranges, already in screen pixels, plus an
	 * absolute time.
	 */
	public class dropEvent {
		public int x;
		public int y;
		public int vx;
		public int vy;
		public int score;
		public int coins;
		public int type;
		public int width;
		public int height;
		public int numTouches;
		public long time;
		public int myDropable;
		public boolean already_shot;
		/**
		 * Spawn kinds in callers' numbering; the constructor maps the template kinds onto these.
		 */
		public static final int TYPE_REGULAR = 0;
		public static final int TYPE_BOMB = 1;
		public static final int TYPE_COIN = 2;
		public static final int TYPE_REGULAR_OTHER = 3;

		public dropEvent(dropEventConstructor evConst) {
			x = 50;
			y = 0;
			vx = 0;
			vy = 0;
			score = 10;
			coins = 0;
			type = TYPE_REGULAR;
			width = 100;
			height = 100;
			numTouches = 0;
			already_shot = false;
			// A random-type template is rewritten in place on every spawn. Once bomb() or coin()
			// has set myDropable, and coin() the coins, they must go back to -1 and 0 for the
			// regular and cat types, or they keep the bomb or coin image and pay the coins.
			if (evConst.special_function_number == SPECIAL_RANDOMTYPE) {
				evConst.type = evConst.tagsArray[randInt(0,
						evConst.tagsArray.length - 1)];
				switch (evConst.type) {
				case GameLevels.TYPE_REGULAR:
					evConst.type = GameLevels.TYPE_REGULAR;
					evConst.myDropable = -1;
					evConst.coins = 0;
					break;
				case GameLevels.TYPE_COIN:
					evConst.coin();
					break;
				case GameLevels.TYPE_BOMB:
					evConst.bomb();
					break;
				case GameLevels.TYPE_REGULAR_OTHER:
					evConst.type = GameLevels.TYPE_REGULAR_OTHER;
					evConst.myDropable = -1;
					evConst.coins = 0;
					break;
				default:
					break;
				}
			}
			// time_min equals time_max, so this is the template's delay; getNextDropEvent adds the
			// base afterwards.
			time = randInt((int) evConst.time_min, (int) evConst.time_max);
			// randomize what we need to
			x = randInt(evConst.minx, evConst.maxx);
			y = randInt(evConst.miny, evConst.maxy);
			vx = randInt(evConst.minvx, evConst.maxvx);
			vy = randInt(evConst.minvy, evConst.maxvy);
			score = evConst.score;
			coins = evConst.coins;
			// Kind numbers are translated: GameLevels BOMB 2 and COIN 3 become 1 and 2 here.
			if (evConst.type == GameLevels.TYPE_BOMB) {
				type = dropEvent.TYPE_BOMB;
			} else if (evConst.type == GameLevels.TYPE_COIN) {
				type = dropEvent.TYPE_COIN;
			}
			// No fixed image: the other kind gets a cat and that type, anything else a dog. Bombs
			// and coins always carry a fixed image, so they take the else branch.
			if (evConst.myDropable < 0) {
				if (evConst.type == GameLevels.TYPE_REGULAR_OTHER) {
					myDropable = randDropableOther();
					type = dropEvent.TYPE_REGULAR_OTHER;
				} else {
					myDropable = randDropable();
				}
			} else {
				myDropable = evConst.myDropable;
			}
			numTouches = evConst.numTouches;
			width = evConst.width;
			height = evConst.height;
		}
	}
}
