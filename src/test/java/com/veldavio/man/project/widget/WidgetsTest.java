/*
 * Renders BMIView and WeightDateView into bitmaps and checks the colours at chosen pixels. laidOut
 * measures and places each view at an exact size, and draw paints it into an ARGB bitmap of that
 * size, which is then sampled with getPixel. Native graphics mode is what puts real drawn colours
 * into those pixels. The weight chart reads its data from the GYM_APP shared preferences and is
 * moved by synthetic touch events from drag.
 */
package com.veldavio.man.project.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap draw(View view) {
        // The view must be laid out first, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static View laidOut(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view would ask for, and layout then
        // places it at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** Width 510 gives 20 px per BMI point: six bands in their colours, the marker at the set value. */
    @Test
    public void bmiViewDrawsBandsAndMarker() {
        BMIView view = (BMIView) laidOut(new BMIView(context, null), 510, 200);
        Bitmap plain = draw(view);
        // Each x falls inside one of the six bands and is paired with the colour expected there.
        int[] xs = {20, 70, 150, 250, 350, 450};
        String[] colours = {"#B0D3CD", "#4C6C94", "#75DD77", "#DCE682", "#FEB546", "#EA444E"};
        for (int i = 0; i < xs.length; i++) {
            // The colour string is the failure message, so a failure names the band that drew
            // wrong.
            assertEquals(colours[i], Color.parseColor(colours[i]), plain.getPixel(xs[i], 100));
        }
        // x 45 and x 205 fall between bands and stay transparent.
        assertEquals(0, Color.alpha(plain.getPixel(45, 100)));
        assertEquals(0, Color.alpha(plain.getPixel(205, 100)));

        int marker = Color.parseColor("#3B3B3B");
        // Each setBMI is followed by a fresh draw, so only the marker position changes between
        // bitmaps.
        view.setBMI(27.5f);
        assertEquals(marker, draw(view).getPixel(250, 100));
        view.setBMI(17f);
        Bitmap low = draw(view);
        // At 17 the marker covers x 66 while x 80 keeps the band colour, so the marker does not
        // fill its band.
        assertEquals(marker, low.getPixel(66, 100));
        assertEquals(Color.parseColor("#4C6C94"), low.getPixel(80, 100));
        view.setBMI(19f);
        Bitmap normal = draw(view);
        assertEquals(marker, normal.getPixel(108, 100));
        assertEquals(Color.parseColor("#4C6C94"), normal.getPixel(80, 100));
    }

    /** A weight stored for today is a dot; dragging shifts the chart, clamped to its ends. */
    @Test
    public void weightDateViewDrawsStoredWeightAndScrollsOnDrag() {
        Calendar today = Calendar.getInstance();
        // The date key is day/month/year without zero padding, built from today's calendar in the
        // default zone.
        String date = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
        // SizeWeightChange is the entry count, key "1" holds the date, and the date key holds the
        // weight. commit writes synchronously, so the view finds the entry when it is built.
        context.getSharedPreferences("GYM_APP", 0).edit()
                .putInt("SizeWeightChange", 1).putString("1", date).putFloat(date, 70f).commit();
        WeightDateView view = (WeightDateView) laidOut(new WeightDateView(context, null), 500, 580);
        int dot = Color.parseColor("#0A2AAC");
        // Today's stored 70 is drawn as a dot at (400, 150).
        assertEquals(dot, draw(view).getPixel(400, 150));

        // The drag goes from 300 to 250, a net move of 50 px, and the dot moves from x 400 to x
        // 450.
        drag(view, 300, 200, 250);
        Bitmap shifted = draw(view);
        assertEquals(dot, shifted.getPixel(450, 150));
        assertNotEquals(dot, shifted.getPixel(400, 150));

        // A far larger drag leaves the dot at 450, so scrolling stops at the chart's end.
        drag(view, 0, 2000, 1000);
        assertEquals(dot, draw(view).getPixel(450, 150));
    }

    private static void drag(View view, float down, float... moves) {
        // Sends a down at the given x, then each move, then an up at the last move's x, all at y
        // 100.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, down, 100, 0));
        for (float x : moves) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        // moves[moves.length - 1] throws on an empty array, so at least one move is required.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, moves[moves.length - 1], 100, 0));
    }
}
