/*
 * Shows the level-selection screen for one world, chosen by the "Levels" intent extra. Each
 * onResume inflates that world's layout, rescales views laid out for an 800x480 screen to the real
 * display, and draws three star icons under every level button: earned and blank stars for
 * unlocked levels, locked stars otherwise. Tapping a button reads its tag as the level number and,
 * if GameLevels reports it active, starts Hey with that level and world.
 */
package com.telreza.catsNdogs;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Levels extends Activity{
	private int mWidth;
	private int mHeight;
	RelativeLayout mlayout;
	public int world = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; both onResume and select_level pass it to GameLevels with each level
        // number.
        world = getIntent().getIntExtra("Levels", -1);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real screen size in pixels, the target that the 800x480 design values are scaled to.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
	
	public void onResume(){
		super.onResume();
		int [] levelbuttons = null;
		// The layout is set on every resume, which replaces the previous view tree, so star icons
		// are rebuilt from stored progress without piling up.
		switch(world){
		case GameLevels.LEVEL_EASY:
			setContentView(R.layout.levels_easy);
			levelbuttons = GameLevels.LEVELBUTTONS_EASY;
			break;
		case GameLevels.LEVEL_MEDIUM:
			setContentView(R.layout.levels_medium);
			levelbuttons = GameLevels.LEVELBUTTONS_MEDIUM;
			break;
		case GameLevels.LEVEL_HARD:
			setContentView(R.layout.levels_hard);
			levelbuttons = GameLevels.LEVELBUTTONS_HARD;
			break;
		}
		scaleView(R.id.panel);
		mlayout = (RelativeLayout) findViewById(R.id.panel);
		for(int i = 0; i < levelbuttons.length; i++){
			scaleView(levelbuttons[i]);
			Button b = (Button)findViewById(levelbuttons[i]);
			// Button index i is level i+1, since level numbers start at 1.
			if (GameLevels.isActive(this, i+1, world)){
				int num_stars = GameLevels.getNumStars(this, i+1, world);
				// Earned stars take slots 1..num_stars and blank stars the remaining slots up to
				// 3, so each slot is filled once; the left margin is icon height times slot. With
				// a 480-pixel-high screen and two stars, icons sit at 22 and 44 (earned) and 66
				// (blank), and the negative top margin pulls them up over the button's lower edge.
				for(int j=1; j<num_stars+1; j++){
					ImageView iv=new ImageView(this);
			        iv.setImageResource(R.drawable.star_new);
			        mlayout.addView(iv);	      
			        RelativeLayout.LayoutParams layoutParams = 
			        	    (RelativeLayout.LayoutParams)iv.getLayoutParams();
			        // Icons are 22x22 at 800x480; on 1600x960 they become 44x44.
			        layoutParams.width=mWidth*22/800;
			        layoutParams.height=mHeight*22/480;
			        layoutParams.addRule(RelativeLayout.BELOW, levelbuttons[i]);
			        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, levelbuttons[i]);
			        layoutParams.setMargins(layoutParams.height * j, mHeight*-40/480, 0, 0);
			        iv.setLayoutParams(layoutParams);
				}
				for(int k=3; k>num_stars; k--){
					ImageView iv=new ImageView(this);
			        iv.setImageResource(R.drawable.star_blank);
			        mlayout.addView(iv);	      
			        RelativeLayout.LayoutParams layoutParams = 
			        	    (RelativeLayout.LayoutParams)iv.getLayoutParams();
			        layoutParams.width=mWidth*22/800;
			        layoutParams.height=mHeight*22/480;
			        layoutParams.addRule(RelativeLayout.BELOW, levelbuttons[i]);
			        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, levelbuttons[i]);
			        layoutParams.setMargins(layoutParams.height * k, mHeight*-40/480, 0, 0);
			        iv.setLayoutParams(layoutParams);
				}
			} else{//	Level locked
				b.setBackgroundResource(
					getBaseContext().getResources().getIdentifier("level_"+(i+1)+"_locked", 
							"drawable", getBaseContext().getPackageName()));
				for(int j=1; j<4; j++){
					ImageView iv=new ImageView(this);
			        iv.setImageResource(R.drawable.star_blank_locked);
			        mlayout.addView(iv);	      
			        RelativeLayout.LayoutParams layoutParams = 
			        	    (RelativeLayout.LayoutParams)iv.getLayoutParams();
			        layoutParams.width=mWidth*22/800;
			        layoutParams.height=mHeight*22/480;
			        layoutParams.addRule(RelativeLayout.BELOW, levelbuttons[i]);
			        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, levelbuttons[i]);
			        // Locked stars are shifted a further 10 unscaled pixels to the right.
			        layoutParams.setMargins(layoutParams.height * j + 10, mHeight*-40/480, 0, 0);
			        iv.setLayoutParams(layoutParams);
				}
			}
		}
		scaleView(R.id.win_next_level);
	}
	/* Call the game level selected */
	public void select_level(View view){
		/* Get button tag string */
		Button b = (Button) view;
		// The tag must be a numeric string; Integer.parseInt throws NumberFormatException
		// otherwise.
		String buttonText = b.getTag().toString();
		
		/* Convert string to int corresponding to level */
		int level_selection = Integer.parseInt(buttonText);

		/* If the level is not active then do nothing */
		if (GameLevels.isActive(this, level_selection, world)){
			/* Level is active, start the game at the selected level */
			Intent intent = new Intent(this, Hey.class);
			intent.putExtra("Level", level_selection);
			intent.putExtra("World", world);
			// If Hey is already in the back stack, the activities above it are cleared rather than
			// a second copy stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}	/* end select_level() */
	
	
	public void goBack(View view){
		super.onBackPressed();
	}
	
	/**
	 * Scales margins and size by real/design ratio with integer division, so a left margin of 100
	 * becomes 160 on a 1280-wide screen.
	 */
	private void scaleView(int ivInt) {
    	int oWidth = 800 , oHeight = 480;
		View iv = findViewById(ivInt);
    	// Ids absent from the inflated layout are skipped.
    	if(iv != null)
    	{
    		RelativeLayout.LayoutParams layoutParams = 
        	    (RelativeLayout.LayoutParams)iv.getLayoutParams();
    		layoutParams.setMargins(
    				layoutParams.leftMargin*mWidth/oWidth, 
    				layoutParams.topMargin*mHeight/oHeight, 
					layoutParams.rightMargin*mWidth/oWidth, 
					layoutParams.bottomMargin*mHeight/oHeight);
    			layoutParams.height=layoutParams.height*mHeight/oHeight;
    			layoutParams.width=layoutParams.width*mWidth/oWidth;
    			iv.setPadding(0, 0, 0, iv.getPaddingBottom() * mHeight/380);
        }
    }
}
