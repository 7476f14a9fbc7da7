package com.telreza.catsNdogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * Launcher and main menu: opens a world's level select, buying the world with coins the first
 * time, or starts practice.
 */
public class MainActivity extends Activity {

    /** Placeholder ad unit: this build has no AdMob account. */
    public static String admobID = "ca-app-pub-0000000000000000/0000000000";
    /** Placeholder project token: this build has no Mixpanel account. */
    public static String MIXPANEL_TOKEN = "00000000000000000000000000000000";
    /** Per-install id, set in onCreate before any game can start. */
    public static String MIXPANEL_DISTINCT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set here so MIXPANEL_DISTINCT_ID is non-null before any game screen can start from this
        // menu.
        MIXPANEL_DISTINCT_ID = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN).getDistinctId();
    }

    /* World buttons carry the world number as their tag */
    public void selectWorld(View view) {
        // The tag is parsed as an int, so a world button without a numeric tag throws here.
        int world = Integer.parseInt(view.getTag().toString());
        // Only the first visit to a closed world costs coins; an open world goes straight to its
        // levels.
        if (!GameLevels.isworldOpen(this, world)) {
            int price = GameLevels.numCoinsForWorld(world);
            int coins = GameLevels.getTotalCoins(this);
            // With too few coins nothing is charged, stored or started; only the toast shows.
            if (coins < price) {
                Toast.makeText(this, "This world costs " + price + " coins; you have " + coins,
                        Toast.LENGTH_LONG).show();
                return;
            }
            // Coins are taken only after the balance check. For example, 1200 coins buying the
            // 1000-coin world leaves 200.
            GameLevels.setTotalCoinsDelta(this, -price);
            GameLevels.openWorld(this, world);
        }
        Intent intent = new Intent(this, Levels.class);
        intent.putExtra("Levels", world);
        startActivity(intent);
    }

    public void startPractice(View view) {
        Intent intent = new Intent(this, Hey.class);
        intent.putExtra("Practice", true);
        intent.putExtra("World", GameLevels.LEVEL_PRACTICE);
        startActivity(intent);
    }
}
