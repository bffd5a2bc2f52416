/*
 * Custom view that draws a progress ring: setMax and setProgress store their value and invalidate,
 * and onDraw repaints a full light-grey circle, a blue arc for progress out of max that starts at
 * the top, and the progress number centred inside.
 */
package com.veldavio.man.project.Utilsm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular countdown: a grey ring with an arc of progress/max over it, and the progress number in
 * the middle.
 */
public class ArcProgressm extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public ArcProgressm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke width scales with the view: a view 240 px wide gets a 20 px ring, inset by the
        // same amount so the stroke stays inside the bounds.
        float stroke = getWidth() / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1565C0"));
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 15 of max 60 gives 360 *
        // 15 / 60 = 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of ascent plus descent centres the text vertically; ascent
        // is negative, so it is subtracted.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
