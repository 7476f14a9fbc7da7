package com.telreza.catsNdogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Full-screen game background: draws imageBitmap, which Hey fills with the world's background and
 * the two houses.
 */
public class BackGroundView extends View {

    public Bitmap imageBitmap;

    public BackGroundView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // imageBitmap is null until it is filled, so drawing is skipped on those frames rather
        // than failing.
        if (imageBitmap != null)
            canvas.drawBitmap(imageBitmap, 0, 0, null);
    }
}
