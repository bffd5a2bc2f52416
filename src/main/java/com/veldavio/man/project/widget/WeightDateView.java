/*
 * Shows up to 31 days of stored weight readings as a horizontally scrollable chart of dots joined
 * by lines. On the first onDraw, buildChart renders day labels and readings into an offscreen
 * bitmap 50 pixels per day wide. It reads the entries from PrefsStore: keys "1" up to the count
 * stored under "SizeWeightChange" give date strings in day/month/year form, and each date string
 * keys its weight. Every draw then paints that bitmap shifted by the current scroll offset and
 * overlays fixed axes with kg ticks from 20 to 100. Horizontal drags change the offset, which
 * starts scrolled to the most recent days and is clamped to the scroll range.
 */
package com.veldavio.man.project.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.PrefsStore;

import java.util.Calendar;
import java.util.Date;

public class WeightDateView extends AppCompatImageView
{

    /**
     * Horizontal spacing between day columns on the chart bitmap.
     */
    private final int pixelsPerDay = 50;
    private int viewWidth;
    private int viewHeight;
    private Rect textBounds;
    private Paint paint;
    private boolean initialized;
    private long startSeconds;
    private long nowSeconds;
    private PrefsStore store;
    /**
     * Rendered once in buildChart; later frames only translate it.
     */
    private Bitmap chart;
    private Matrix matrix;
    private PointF lastTouch;
    /**
     * Horizontal translation of the chart, kept between -maxScroll and 0.
     */
    private PointF offset;
    /**
     * The bitmap's extra width beyond the view; for a 400 px view that is 1550 - 400 = 1150.
     */
    private float maxScroll;

    public WeightDateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void buildChart()
    {
        textBounds = new Rect();
        viewWidth = getWidth();
        viewHeight = getHeight();
        matrix = new Matrix();

        store = new PrefsStore(getContext());
        nowSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
        // Twenty-nine days back, so day index 29 is today and day 30 lies ahead.
        startSeconds = nowSeconds - 60 * 60 * 24 * 29;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#767676"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

        // 31 day columns at 50 px make the bitmap 1550 px wide, whatever the view width.
        chart = Bitmap.createBitmap(pixelsPerDay * 31, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chart);

        maxScroll = (pixelsPerDay * 31) - viewWidth;

        lastTouch = new PointF(0,0);
        // Starting at -maxScroll lines up the bitmap's right edge with the view's, which shows the
        // latest days.
        offset = new PointF(-maxScroll, 0);

        // The plot height above the bottom 80 px maps 0 to 100 kg; with a height of 580, each kg
        // is 5 px.
        float pixelsPerKg = (viewHeight - 80) / 100.0f;

        // dates
        for (int i = 0; i < 31; i++)
        {
            paint.setColor(Color.parseColor("#767676"));
            long date = (startSeconds + (60 * 60 * 24) * i) * 1000;
            Point dayMonth = toDayMonth(date);

            String d = "" + dayMonth.x;
            paint.getTextBounds(d, 0, d.length(), textBounds);

            canvas.drawText(d, 0, d.length(), i * pixelsPerDay, viewHeight - 50, paint);
            // Calendar MONTH is zero-based, hence the + 1. The month number appears above the day
            // only on the first of a month.
            if(dayMonth.x == 1)
                canvas.drawText("" + (dayMonth.y + 1), i * pixelsPerDay, viewHeight - 100, paint);
        }

        // graph dots
        int weightChangeSize = store.getInt("SizeWeightChange");
        paint.setColor(Color.parseColor("#0A2AAC"));
        for(int i = 1; i <= weightChangeSize; i++)
        {
            String dateStr = store.getString("" + i);
            float w = store.getFloat(dateStr);
            // A zero weight counts as no reading, so that entry gets no dot and no outgoing line.
            if(w==0) continue;

            float dayX = xForDate(dateStr);
            // y is measured upward from the axis line at height - 80.
            float kgY = (viewHeight - 80) - w * pixelsPerKg;
            canvas.drawCircle(dayX, kgY, 10, paint);

            // The last entry has no successor to connect to.
            if(i==weightChangeSize) continue;
            String dateStrNext = store.getString("" + (i+1));
            float wNext = store.getFloat(dateStrNext);
            float dayXNext = xForDate(dateStrNext);
            float kgYNext = (viewHeight - 80) - wNext * pixelsPerKg;
            canvas.drawLine(dayX, kgY, dayXNext, kgYNext, paint);
        }
    }

    /**
     * Packs the day of the month into x and the zero-based month into y.
     */
    public Point toDayMonth(long timestamp)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(timestamp));

        Point p = new Point();
        p.x = c.get(Calendar.DAY_OF_MONTH);
        p.y = c.get(Calendar.MONTH);
        return p;
    }

    public float xForDate(String parts)
    {
        // Expects "day/month/year" with a 1-based month; a missing part or a non-numeric part
        // throws. Calendar keeps the current time of day, so the gap to startSeconds splits into
        // whole days: today gives 29 and x = 1450, and three days ago gives 26 and x = 1300.
        String[] dateStrParts = parts.split("/");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateStrParts[0]));
        c.set(Calendar.MONTH, Integer.parseInt(dateStrParts[1]) - 1);
        c.set(Calendar.YEAR, Integer.parseInt(dateStrParts[2]));

        // Long division truncates to whole days before the result becomes a float.
        float days = (c.getTimeInMillis() / 1000 - startSeconds) / (60 * 60 * 24);
        float dayX = days * pixelsPerDay;
        return dayX;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Building waits for the first draw, when width and height are known.
        if(!initialized)
        {
            buildChart();
            initialized = true;
        }

        // Resetting first stops the offset from accumulating across frames.
        matrix.reset();
        matrix.postTranslate(offset.x, 0);
        canvas.drawBitmap(chart, matrix, null);

        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor("#979797"));
        // The axes and kg labels are drawn after the bitmap in view coordinates, so they stay in
        // place while the chart scrolls.
        canvas.drawLine(0, 0,
                0, viewHeight - 80, paint);
        canvas.drawLine(0, viewHeight - 80,
                viewWidth, viewHeight - 80, paint);

        // labels
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        float pixelsPerKg = (viewHeight - 80) / 100.0f;
        for (int k = 1; k <=5; k++)
        {
            int kg = k * 20;
            // Uses the same scale as the dots, so 100 kg lands at y = 0.
            float y = (viewHeight - 80) - kg * pixelsPerKg;
            canvas.drawLine(0, y, 10, y, paint);
            String text = "" + kg;
            canvas.drawText(text, 0, text.length(), 15, y, paint);
        }

        paint.setColor(Color.parseColor("#222222"));
        canvas.drawText("kg", 15, 20, paint);
        canvas.drawText("date", viewWidth - 70, viewHeight - 20, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                // The next ACTION_DOWN sets a fresh start point.
                lastTouch.x = 0;
                lastTouch.y = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouch.x = event.getX();
                lastTouch.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the x change since the previous event scrolls the chart.
                float diffX = event.getX() - lastTouch.x;
                lastTouch.x = event.getX();
                lastTouch.y = event.getY();
                offset.offset(diffX, 0);
                // Clamps the offset to the range [-maxScroll, 0].
                if (offset.x < -maxScroll) offset.x = -maxScroll;
                if (offset.x > 0) offset.x = 0;
                invalidate();
                break;
        }
        // Returning true consumes ACTION_DOWN, so the view goes on receiving the move events of
        // the gesture.
        return true;
    }
}
