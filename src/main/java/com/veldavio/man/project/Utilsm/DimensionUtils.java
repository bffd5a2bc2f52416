/*
 * Converts sp and dp to pixels.
 */
package com.veldavio.man.project.Utilsm;

import android.content.res.Resources;

public final class DimensionUtils {

    public static float spToPx(Resources resources, float sp) {
        return resources.getDisplayMetrics().scaledDensity * sp;
    }

    public static float dpToPx(Resources resources, float dp) {
        // Adds 0.5 so that an int cast rounds: 3 dp at density 1.5 gives 5.
        return (dp * resources.getDisplayMetrics().density) + 0.5f;
    }
}
