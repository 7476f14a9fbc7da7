/*
 * Wraps an ImageView as a game piece that a pointer can drag, that falls under gravity once
 * released, and that leaves the screen through an animation. The piece's position is the integer
 * point x,y, and setpos turns it into view margins. While a pointer holds the piece, updatephysics
 * estimates velocity from how far it moved between calls. start_falling caps that velocity and
 * seeds a float position, which updatephysics then moves under gravity. Animation listeners update
 * is_animating and visible later, when the animation starts or ends.
 */
package com.telreza.catsNdogs;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ball {

	ImageView myview;

	public int x, y, score,coins;
	public int lastx, lasty;
	public int type = TYPE_REGULAR;
	public boolean visible = false;
	public boolean is_animating = false;
	public boolean is_falling = false;
	public boolean has_been_scored = false;
	public boolean has_been_touched = false;
	public double vx = 0, vy = 0;
	public int touchdx, touchdy;
	public int numTouches = 0;

	private float xx, yy;
	private final double MAX_VELOCITY = 0.06;
	private int width, height;

	public int touchIndex;

	Context c;

	public static final int TYPE_REGULAR = 1;
	public static final int  TYPE_BOMB = 2;
	public static final int TYPE_COIN = 3;
	public static final int TYPE_REGULAR_OTHER = 4;

	public ball() {
	}

	public ball(Context context, ImageView _v) {

		myview = _v;
		c = context;
		touchIndex = -1;
		myview.setVisibility(View.INVISIBLE);

		// Size is read once here, so setpos keeps using these values if the view is resized later.
		width = myview.getLayoutParams().width;
		height = myview.getLayoutParams().height;
		lastx = 0;
		lasty = 0;

	}

	public void setpos(int _x, int _y) {
		x = _x;
		y = _y;
		RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams) (myview
				.getLayoutParams());
		// The margins put the view's bottom-right corner at (x, y): with width 40 and x = 100 the
		// left margin is 60.
		temp.setMargins(x - width, y - height, 0, 0);
		myview.setLayoutParams(temp);
		myview.setVisibility(View.VISIBLE);
		visible = true;
	}

	public void updatephysics(long dt, double g) {
		if (!has_been_scored) {
			// Time is scaled by 1/100, so dt = 50 gives delt = 0.5.
			double delt = dt / 100.0;
			if (!is_falling) {
				// smooth the velocity estimate from the last drag movement
				float temp = 0.2f;
				// Exponential smoothing with weight 0.2: from vx = 0, a 10-pixel move with delt
				// 0.5 gives vx = 0.2 * 10 / 0.5 = 4.
				vx = (1.0F - temp) * vx + (x - lastx) * temp / delt;
				vy = (1.0F - temp) * vy + (y - lasty) * temp / delt;
				lastx = x;
				lasty = y;
			} else {
				// Position advances with the start-of-step velocity plus half the gravity term,
				// and vy is raised only afterwards.
				yy += vy * delt + 0.5 * g * delt * delt;
				xx += vx * delt;
				vy += g * delt;
				int newx = Math.round(xx);
				int newy = Math.round(yy);
				// The view is moved only when the rounded position changes, so small fractional
				// steps build up in xx and yy without relayouts.
				if ((newx != x) || (newy != y))
					setpos(newx, newy);
			}
		}
	}

	public void setposbyev(MotionEvent event) {
		// touchIndex holds a pointer id; findPointerIndex gives a negative index when that pointer
		// is not in this event, and the ball then stays put.
		int tmp = event.findPointerIndex(touchIndex);
		if (tmp >= 0) {
			setpos(Math.round(event.getX(tmp)) + touchdx,
					Math.round(event.getY(tmp)) + touchdy);
			has_been_touched = true;
		}
	}

	public void hide(int layout) {
		Animation disappear = AnimationUtils.loadAnimation(c, layout);
		is_falling = false;
		final ball target = this;
		disappear.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation a) {
				target.myview.setVisibility(View.GONE);
				target.is_animating = false;
				target.visible = false;
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationStart(Animation a) {
				target.is_animating = true;
			}

		});
		myview.startAnimation(disappear);
		// Dropping the pointer id stops further dragging, while visible stays true until the
		// animation ends.
		touchIndex = -1;
	}
	/**
	 * Plays the touch animation without hiding the ball.
	 */
	public void touch() {
		Animation disappear = AnimationUtils.loadAnimation(c, R.anim.touch);
		final ball target = this;
		disappear.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation a) {
				target.is_animating = false;
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationStart(Animation a) {
				target.is_animating = true;
			}

		});
		myview.startAnimation(disappear);
		touchIndex = -1;
	}
	public void hide() {
		hide(R.anim.disappear);
	}

	public void hideWrong() {
		myview.setImageResource(R.drawable.x);
		hide(R.anim.disappear);
	}

	public void explode() {
		hide(R.anim.explode);
	}

	public void start_falling(int currentw, int currenth) {
		is_falling = true;
		touchIndex = -1; // remove the index,
		if (has_been_touched) {
			// cap the speed relative to the current width
			double tmp = vx * vx + vy * vy;
			// Squared speeds are compared to avoid a square root: with currentw 1000 the cap is
			// 60, so a speed of 120 is scaled by 0.5.
			if (tmp > (MAX_VELOCITY * MAX_VELOCITY * currentw * currentw)) {
				tmp = MAX_VELOCITY * currentw / Math.sqrt(tmp);
				vx *= tmp;
				vy *= tmp;
			}
		}
		// The float position starts from the current integer position, which updatephysics
		// advances from here.
		xx = x;
		yy = y;
	}

	public void show(int index) {
		if (!has_been_scored) {
		// The appear animation runs only for a hidden ball; a ball already on screen is just
		// handed to the new pointer.
		if (!visible) {

			Animation appear = AnimationUtils.loadAnimation(c,
					R.anim.appear);
			touchdx = 0;
			touchdy = 0;
			final ball target = this;
			appear.setAnimationListener(new Animation.AnimationListener() {

				public void onAnimationEnd(Animation a) {
					target.is_animating = false;
					// A ball that a pointer still holds keeps still; start_falling lets it go.
					if (target.touchIndex < 0)
						target.is_falling = true;
				}

				public void onAnimationRepeat(Animation a) {
				}

				public void onAnimationStart(Animation a) {
					target.is_animating = true;
					target.myview.setVisibility(View.VISIBLE);
				}

			});
			myview.startAnimation(appear);
		}
		touchIndex = index;
		visible = true;
		is_falling = false;
		}
	}

	public boolean is_touching(int _x, int _y, int tolerance) {
		// Only a falling, unheld, unscored ball can be hit. With width 40, x = 100 and tolerance
		// 30, _x must lie between 30 and 130.
		return (!has_been_scored) && is_falling
				&& (this.touchIndex < 0)
				&& ((width + _x) >= (this.x - tolerance))
				&& (_x <= (this.x + tolerance))
				&& ((this.height + _y) >= (this.y - tolerance))
				&& (_y <= (this.y + tolerance));
	}

	public boolean is_touching(int _x, int _y) {
		return is_touching(_x, _y, 30);
	} // 30 = default touch tolerance


}
