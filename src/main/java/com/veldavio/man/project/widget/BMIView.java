/*
 * Draws a horizontal BMI scale: six coloured bands for the ranges between the thresholds 15, 16,
 * 18.5, 25, 30, 35 and 40, threshold labels beneath them and, once a nonzero value is set, a
 * vertical marker with the value printed above it. Sizes are taken on the first onDraw, when
 * layout has given the view a width, and are reused afterward. One unit is a twenty-fifth of the
 * width less 10 pixels, and from BMI 25 up each point spans one unit, while the two narrow low
 * bands get 20 extra pixels. setBMI stores the value and requests a redraw.
 */
package com.veldavio.man.project.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class BMIView extends View
{
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Gap in pixels left before every band after the first, so adjacent bands are separated by a
     * strip of background.
     */
    private int margin = 10;
    private Rect textBounds;
    /**
     * Pixel width of one BMI point on the upper part of the scale; set in initSizes.
     */
    private float unit = 0;
    private boolean initialized = false;
    /**
     * A value of 0 suppresses the marker in onDraw.
     */
    private float bmi = 0;
    /**
     * Band boundaries; the label loop treats index 2 differently because it is the only value that
     * is not whole.
     */
    private float[] bmiThresholds = new float[] {
            15,
            16,
            18.5f,
            25,
            30,
            35,
            40
    };

    /**
     * Top y of the bands; the marker starts 10 px above it, and the value text sits above that
     * with its baseline at 40.
     */
    private int barTop = 60;

    public BMIView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void drawIndicator(Canvas canvas)
    {
        paint.reset();
        paint.setColor(Color.parseColor("#3B3B3B"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);

        // Maps bmi piecewise so the marker meets each band edge exactly: x is unit + 20 at 16, 3.5
        // * unit + 20 at 18.5 and 10 * unit at 25, then rises linearly to 40. Values below 15 pin
        // it to 0, and values above 40 pin it to 25 * unit. With unit 20 (width 510), bmi 22 gives
        // 70 + 20 + 10 + 3.5 * (130 - 20 - 10) / 6.5 ≈ 153.8.
        float x = 0;
        if(bmi < 15)
        {
            x = 0;
        }
        else if (bmi <= 16)
        {
            x = (bmi - 15) * (unit + 20);
        }
        else if (bmi <= 18.5)
        {
            // Subtracting margin from the slope makes the marker start past the gap and still end
            // exactly on the band's right edge.
            x = unit + 20 + margin + (bmi - 16) * (unit * 2.5f - margin) / 2.5f;
        }
        else if (bmi <= 25)
        {
            x = unit * 3.5f + 20 + margin + (bmi - 18.5f) * (unit * 6.5f - 20 - margin) / 6.5f;
        }
        else if(bmi <= 40)
        {
            x = (bmi - 15) * unit;
        }
        else
        {
            x = unit * 25;
        }

        canvas.drawLine(x, barTop - 10, x, viewHeight - 50, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#3B3B3B"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        String text = "" + bmi;
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The value text is centred on the marker using its measured width.
        canvas.drawText(text, 0, text.length(), x - textBounds.width() / 2f, 40, paint);
    }

    private void drawBands(Canvas canvas)
    {
        paint.reset();
        paint.setColor(Color.parseColor("#B0D3CD"));
        paint.setStyle(Paint.Style.FILL);
        // Each band starts margin pixels after the previous one ends, and its right edge matches
        // the marker's x at 16, 18.5, 25, 30, 35 and 40. The last band extends 10 px beyond 25
        // units.
        canvas.drawRect(0 , barTop, unit * 1 + 20, viewHeight - 60, paint);

        paint.setColor(Color.parseColor("#4C6C94"));
        canvas.drawRect(unit * 1 + 20 + margin, barTop, unit * 3.5f + 20, viewHeight - 60, paint);

        paint.setColor(Color.parseColor("#75DD77"));
        canvas.drawRect(unit * 3.5f + 20 + margin, barTop, unit * 10, viewHeight - 60, paint);

        paint.setColor(Color.parseColor("#DCE682"));
        canvas.drawRect(unit * 10 + margin, barTop, unit * 15, viewHeight - 60, paint);

        paint.setColor(Color.parseColor("#FEB546"));
        canvas.drawRect(unit * 15 + margin, barTop, unit * 20, viewHeight - 60, paint);

        paint.setColor(Color.parseColor("#EA444E"));
        canvas.drawRect(unit * 20 + margin, barTop, unit * 25 + 10, viewHeight - 60, paint);
    }

    private void drawLabels(Canvas canvas)
    {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#3B3B3B"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        for (int i = 0; i < bmiThresholds.length; i++)
        {
            String label = "" + bmiThresholds[i];
            // Concatenating a float gives text such as "15.0", and dropping the last two
            // characters leaves "15"; 18.5 keeps its decimal.
            if(i != 2) label = label.substring(0, label.length() - 2);
            paint.getTextBounds(label, 0, label.length(), textBounds);

            float x = 0;
            // The first label is centred 10 px in so it is not clipped at the left edge. The
            // labels for 16 and 18.5 get the same 20 px shift as the first two band edges, and the
            // rest centre on (threshold - 15) * unit.
            if(i == 0)
                x = 10 - textBounds.width() / 2f;
            else if (i == 1 || i == 2)
                x = (bmiThresholds[i]-15) * unit - textBounds.width() / 2f + 20;
            else
                x = (bmiThresholds[i]-15) * unit - textBounds.width() / 2f;

            canvas.drawText(label, 0, label.length(), x, viewHeight - textBounds.height(), paint);
        }
    }

    private void initSizes()
    {
        // The 10 px taken off leaves room for the last band's extra 10 px at 25 units.
        viewWidth = getWidth() - 10;
        viewHeight = getHeight();
        unit = ((float)viewWidth) / 25;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Width and height are zero before layout, so sizing waits for the first draw and is not
        // repeated later.
        if(!initialized)
        {
            initialized = true;
            initSizes();
        }

        // Labels go first, then bands, then the marker, so the marker paints over the bands.
        drawLabels(canvas);
        drawBands(canvas);
        if (bmi != 0) drawIndicator(canvas);
    }

    public void setBMI(float bmi)
    {
        this.bmi = bmi;
        // invalidate schedules onDraw so the marker moves to the new value.
        invalidate();
    }
}
