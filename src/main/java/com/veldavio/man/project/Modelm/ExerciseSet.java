/*
 * Pairs a day's exercise ids with their amounts by array index; both arrays are kept as passed,
 * without copying.
 */
package com.veldavio.man.project.Modelm;

public final class ExerciseSet {
    private Integer[] amounts;
    private Integer[] ids;

    public final Integer[] getAmounts() {
        return this.amounts;
    }

    public final Integer[] getIds() {
        return this.ids;
    }

    public ExerciseSet(Integer[] ids, Integer[] amounts) {
        this.ids = ids;
        this.amounts = amounts;
    }
}
