package com.veldavio.man.project.Utilsm;

/**
 * Intent keys of the meal-plan screens.
 */
public final class Constants {
    /**
     * Sender and receiver must both use this key string.
     */
    public static final String EXTRA_DAY = "extra_day";
}
