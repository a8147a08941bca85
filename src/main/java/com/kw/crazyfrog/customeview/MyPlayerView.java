/*
 * Draws a horizontal progress line along the top edge of the view, with a length equal to a
 * fraction of the display width.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.kw.crazyfrog.R;

public class MyPlayerView extends View {
    private float progress = 0.0f;
    private float allSize = 0.0f;
    private Paint paint;
    public MyPlayerView(Context context) {
        this(context, null);
    }

    public MyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // allSize is the display width in pixels.
        allSize = wm.getDefaultDisplay().getWidth();
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.main_menu_text_color));
        paint.setStrokeWidth(20);
        paint.setAntiAlias(true);
    }

    public void freshProgres(String s){
        // s must be a decimal fraction: "0.25" on a 1080-pixel display gives 270 pixels, and a
        // non-numeric string throws NumberFormatException.
        double num = Double.valueOf(s);
        progress = (float)(allSize * num);
        Log.e("DinaBoDetail","progress-->"+progress);
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line runs along y = 0, so only the lower half of the 20-pixel stroke falls inside
        // the view.
        canvas.drawLine(0,0,progress,0,paint);
    }
}
