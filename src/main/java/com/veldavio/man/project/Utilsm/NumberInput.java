package com.veldavio.man.project.Utilsm;

/**
 * Reads the whole-number fields of the calculator screens.
 */
public final class NumberInput {

    /**
     * An empty or non-numeric field reads as 0, which the callers' greater-than-0 checks then
     * refuse.
     */
    public static int parseOrZero(String text) {
        // A null text also throws NumberFormatException here, so it reads as 0. Surrounding spaces
        // are not trimmed.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
