/*
 * Holds three fixed thirty-day workout programmes as static maps, built once in the static
 * initializer when the class loads and read afterwards through the singleton INSTANCE. Each map
 * goes from a day number written as a String, "1" to "30", to an ExerciseSet whose ids and amounts
 * arrays line up by index. In all three maps the entries for days 6, 12, 18, 23 and 27 hold
 * zero-length arrays. The later maps carry longer days: the first plan's days hold five to seven
 * ids, the second's seven or eight, the third's ten or eleven.
 */
package com.veldavio.man.project.Modelm;

import java.util.HashMap;

// Plans keyed by day number; empty sets are rest days.
public final class WorkoutPlans {
    /**
     * The only instance; the getters are reached through it even though they return static state.
     */
    public static final WorkoutPlans INSTANCE;
    /**
     * Keys are Strings, so get(6) with an Integer finds nothing and returns null; only get("6")
     * reaches day six.
     */
    private static HashMap<String, ExerciseSet> firstPlans;
    /**
     * Same key set as firstPlans, "1" through "30".
     */
    private static HashMap<String, ExerciseSet> secondPlans;
    /**
     * Same keys again; entries here hold the most ids per day, ten or eleven.
     */
    private static HashMap<String, ExerciseSet> thirdPlans;

    /**
     * Private so INSTANCE stays the single object.
     */
    private WorkoutPlans() {
    }

    /**
     * Returns the live static map itself, not a copy, so a put or remove by any caller changes the
     * plan every later reader sees.
     */
    public final HashMap<String, ExerciseSet> getFirstPlans() {
        return this.firstPlans;
    }

    /**
     * Like getFirstPlans, hands out the shared mutable map.
     */
    public final HashMap<String, ExerciseSet> getThirdPlans() {
        return this.thirdPlans;
    }

    /**
     * Like getFirstPlans, hands out the shared mutable map.
     */
    public final HashMap<String, ExerciseSet> getSecondPlans() {
        return this.secondPlans;
    }

    static {
        // INSTANCE is assigned first and the maps follow in the same initializer; class
        // initialization finishes before other classes can use WorkoutPlans, so they see the maps
        // filled.
        WorkoutPlans instance = new WorkoutPlans();
        INSTANCE = instance;
        // Kotlin's to builds each key/value pair and hashMapOf collects them into a HashMap, so
        // iteration order follows hashing, not day order; walking days in sequence needs a numeric
        // sort of the keys, since a String sort puts "10" before "2". Example for day "1": id 11
        // pairs with amount 15, 21 with 10, 4 with 8, 20 with 15 and 16 with 10, and the amounts
        // sum to 58. Looking up "6" yields a non-null set whose arrays have length 0, so callers
        // should test length rather than null.
        firstPlans = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("1", new ExerciseSet(new Integer[]{11, 21, 4, 20, 16}, new Integer[]{15, 10, 8, 15, 10})), kotlin.TuplesKt.to("2", new ExerciseSet(new Integer[]{11, 18, 19, 14, 20}, new Integer[]{18, 10, 10, 10, 15})), kotlin.TuplesKt.to("3", new ExerciseSet(new Integer[]{11, 20, 1, 8, 16}, new Integer[]{18, 10, 10, 12, 15})), kotlin.TuplesKt.to("4", new ExerciseSet(new Integer[]{21, 4, 6, 13, 12}, new Integer[]{11, 9, 10, 8, 10})), kotlin.TuplesKt.to("5", new ExerciseSet(new Integer[]{11, 18, 6, 14, 16}, new Integer[]{20, 8, 10, 7, 20})), kotlin.TuplesKt.to("6", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("7", new ExerciseSet(new Integer[]{26, 8, 4, 19, 20}, new Integer[]{10, 15, 10, 15, 17})), kotlin.TuplesKt.to("8", new ExerciseSet(new Integer[]{11, 26, 15, 14, 25}, new Integer[]{22, 8, 12, 12, 12})), kotlin.TuplesKt.to("9", new ExerciseSet(new Integer[]{11, 21, 18, 20, 16}, new Integer[]{25, 13, 11, 20, 25})), kotlin.TuplesKt.to("10", new ExerciseSet(new Integer[]{26, 6, 4, 12, 19}, new Integer[]{15, 17, 10, 10, 15})), kotlin.TuplesKt.to("11", new ExerciseSet(new Integer[]{15, 14, 25, 20, 6, 12}, new Integer[]{14, 10, 10, 30, 20, 15})), kotlin.TuplesKt.to("12", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("13", new ExerciseSet(new Integer[]{11, 4, 21, 18, 8, 19}, new Integer[]{30, 12, 15, 13, 15, 20})), kotlin.TuplesKt.to("14", new ExerciseSet(new Integer[]{6, 14, 8, 26, 12}, new Integer[]{12, 12, 15, 8, 18})), kotlin.TuplesKt.to("15", new ExerciseSet(new Integer[]{27, 21, 18, 11, 16}, new Integer[]{15, 18, 15, 30, 30})), kotlin.TuplesKt.to("16", new ExerciseSet(new Integer[]{6, 21, 20, 22, 16}, new Integer[]{15, 10, 11, 25, 30})), kotlin.TuplesKt.to("17", new ExerciseSet(new Integer[]{26, 14, 15, 8, 4}, new Integer[]{16, 11, 14, 17, 12})), kotlin.TuplesKt.to("18", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("19", new ExerciseSet(new Integer[]{13, 4, 2, 15, 25, 12}, new Integer[]{13, 10, 15, 15, 30, 18})), kotlin.TuplesKt.to("20", new ExerciseSet(new Integer[]{16, 21, 2, 15, 19, 12, 4}, new Integer[]{35, 18, 12, 15, 25, 18, 18})), kotlin.TuplesKt.to("21", new ExerciseSet(new Integer[]{8, 2, 11, 15, 20}, new Integer[]{15, 12, 25, 17, 12})), kotlin.TuplesKt.to("22", new ExerciseSet(new Integer[]{12, 11, 14, 18, 19, 21}, new Integer[]{15, 30, 12, 15, 17, 22})), kotlin.TuplesKt.to("23", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("24", new ExerciseSet(new Integer[]{2, 17, 6, 12, 15, 13, 25}, new Integer[]{15, 20, 15, 20, 20, 20, 25})), kotlin.TuplesKt.to("25", new ExerciseSet(new Integer[]{26, 18, 2, 20, 25}, new Integer[]{15, 22, 12, 15, 15})), kotlin.TuplesKt.to("26", new ExerciseSet(new Integer[]{11, 2, 15, 16, 17}, new Integer[]{17, 12, 12, 15, 22})), kotlin.TuplesKt.to("27", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("28", new ExerciseSet(new Integer[]{15, 11, 18, 2, 16}, new Integer[]{15, 20, 25, 15, 20})), kotlin.TuplesKt.to("29", new ExerciseSet(new Integer[]{17, 15, 2, 11, 6, 16, 27}, new Integer[]{25, 20, 17, 25, 22, 25, 20})), kotlin.TuplesKt.to("30", new ExerciseSet(new Integer[]{11, 25, 15, 2, 16, 18, 26}, new Integer[]{30, 25, 25, 20, 30, 25, 25})));
        // Every non-rest day of this plan carries seven or eight ids. Day "20" repeats day "11"'s
        // seven ids and amounts unchanged and adds id 22 with amount 35 at the end; each
        // ExerciseSet owns its own arrays, so editing one of those days does not update the other.
        secondPlans = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("1", new ExerciseSet(new Integer[]{21, 14, 3, 4, 8, 18, 16}, new Integer[]{20, 15, 14, 15, 12, 12, 40})), kotlin.TuplesKt.to("2", new ExerciseSet(new Integer[]{5, 26, 10, 14, 27, 13, 12}, new Integer[]{12, 14, 14, 15, 15, 15, 16})), kotlin.TuplesKt.to("3", new ExerciseSet(new Integer[]{11, 26, 20, 10, 3, 25, 19}, new Integer[]{30, 20, 20, 16, 30, 45, 35})), kotlin.TuplesKt.to("4", new ExerciseSet(new Integer[]{26, 14, 24, 6, 20, 7, 17}, new Integer[]{18, 18, 25, 20, 20, 12, 30})), kotlin.TuplesKt.to("5", new ExerciseSet(new Integer[]{21, 18, 14, 8, 12, 10, 16}, new Integer[]{22, 15, 15, 25, 20, 15, 45})), kotlin.TuplesKt.to("6", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("7", new ExerciseSet(new Integer[]{7, 2, 10, 14, 11, 25, 24}, new Integer[]{16, 16, 14, 12, 25, 50, 16})), kotlin.TuplesKt.to("8", new ExerciseSet(new Integer[]{7, 14, 27, 26, 20, 15, 22}, new Integer[]{20, 15, 16, 20, 15, 16, 40})), kotlin.TuplesKt.to("9", new ExerciseSet(new Integer[]{22, 21, 4, 7, 26, 3, 16}, new Integer[]{40, 25, 15, 10, 20, 20, 40})), kotlin.TuplesKt.to("10", new ExerciseSet(new Integer[]{11, 13, 12, 18, 17, 20, 6}, new Integer[]{26, 16, 25, 12, 15, 20, 20})), kotlin.TuplesKt.to("11", new ExerciseSet(new Integer[]{1, 17, 2, 4, 25, 5, 24}, new Integer[]{30, 15, 20, 17, 50, 26, 20})), kotlin.TuplesKt.to("12", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("13", new ExerciseSet(new Integer[]{11, 9, 13, 26, 15, 4, 22}, new Integer[]{30, 15, 14, 15, 15, 16, 10})), kotlin.TuplesKt.to("14", new ExerciseSet(new Integer[]{17, 18, 26, 6, 11, 12, 10, 19}, new Integer[]{26, 15, 22, 22, 20, 20, 18, 40})), kotlin.TuplesKt.to("15", new ExerciseSet(new Integer[]{10, 7, 27, 21, 18, 15, 25, 19}, new Integer[]{25, 12, 12, 25, 15, 20, 55, 30})), kotlin.TuplesKt.to("16", new ExerciseSet(new Integer[]{1, 18, 14, 8, 12, 23, 2, 16}, new Integer[]{30, 16, 16, 30, 25, 20, 20, 45})), kotlin.TuplesKt.to("17", new ExerciseSet(new Integer[]{11, 27, 23, 4, 7, 6, 22, 20}, new Integer[]{25, 18, 15, 17, 15, 18, 8, 20})), kotlin.TuplesKt.to("18", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("19", new ExerciseSet(new Integer[]{8, 7, 26, 15, 23, 21, 12, 22}, new Integer[]{32, 16, 25, 20, 18, 16, 18, 45})), kotlin.TuplesKt.to("20", new ExerciseSet(new Integer[]{1, 17, 2, 4, 25, 5, 24, 22}, new Integer[]{30, 15, 20, 17, 50, 26, 20, 35})), kotlin.TuplesKt.to("21", new ExerciseSet(new Integer[]{11, 8, 7, 13, 14, 10, 2, 6}, new Integer[]{22, 20, 14, 25, 15, 24, 12, 18})), kotlin.TuplesKt.to("22", new ExerciseSet(new Integer[]{15, 19, 8, 10, 23, 18, 1, 9}, new Integer[]{18, 30, 20, 15, 18, 22, 15, 20})), kotlin.TuplesKt.to("23", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("24", new ExerciseSet(new Integer[]{9, 7, 23, 17, 5, 12, 26, 24}, new Integer[]{12, 15, 22, 15, 15, 25, 22, 30})), kotlin.TuplesKt.to("25", new ExerciseSet(new Integer[]{1, 9, 7, 11, 17, 23, 21, 5}, new Integer[]{25, 15, 25, 30, 25, 20, 25, 20})), kotlin.TuplesKt.to("26", new ExerciseSet(new Integer[]{4, 6, 13, 23, 25, 9, 17, 8}, new Integer[]{15, 25, 18, 27, 24, 20, 20, 25})), kotlin.TuplesKt.to("27", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("28", new ExerciseSet(new Integer[]{1, 22, 24, 9, 7, 2, 18, 25}, new Integer[]{25, 30, 18, 22, 18, 22, 30, 45})), kotlin.TuplesKt.to("29", new ExerciseSet(new Integer[]{1, 17, 6, 5, 7, 18, 14, 3}, new Integer[]{30, 18, 25, 22, 22, 30, 25, 22})), kotlin.TuplesKt.to("30", new ExerciseSet(new Integer[]{5, 7, 23, 22, 25, 9, 10, 15}, new Integer[]{30, 25, 30, 30, 25, 25, 35, 30})));
        // Here the same id can appear twice in one day: day "1" lists 7 at index 1 and index 6,
        // each with amount 15, and day "2" lists 16 at the last two indexes with 60 each, so code
        // that keys a day's work by id alone would merge or drop entries. Days "1" to "13" carry
        // ten ids and days "14" to "30" carry eleven, rest days aside.
        thirdPlans = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("1", new ExerciseSet(new Integer[]{15, 7, 18, 2, 4, 23, 7, 21, 17, 20}, new Integer[]{25, 15, 20, 20, 18, 15, 15, 25, 40, 24})), kotlin.TuplesKt.to("2", new ExerciseSet(new Integer[]{14, 27, 10, 12, 20, 25, 24, 9, 16, 16}, new Integer[]{30, 15, 15, 16, 20, 50, 15, 20, 60, 60})), kotlin.TuplesKt.to("3", new ExerciseSet(new Integer[]{16, 26, 6, 18, 13, 14, 8, 3, 20, 19}, new Integer[]{50, 25, 25, 15, 16, 20, 25, 15, 25, 50})), kotlin.TuplesKt.to("4", new ExerciseSet(new Integer[]{20, 26, 27, 15, 21, 9, 3, 19, 2, 23}, new Integer[]{25, 20, 20, 16, 30, 25, 26, 12, 15, 12})), kotlin.TuplesKt.to("5", new ExerciseSet(new Integer[]{6, 21, 11, 12, 10, 18, 6, 19, 16, 20}, new Integer[]{25, 20, 25, 25, 20, 20, 25, 35, 60, 20})), kotlin.TuplesKt.to("6", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("7", new ExerciseSet(new Integer[]{14, 8, 23, 18, 10, 22, 24, 7, 17, 25}, new Integer[]{30, 22, 20, 18, 20, 15, 20, 15, 15, 50})), kotlin.TuplesKt.to("8", new ExerciseSet(new Integer[]{15, 7, 18, 21, 4, 9, 19, 21, 22, 20}, new Integer[]{25, 18, 22, 25, 18, 18, 30, 20, 50, 28})), kotlin.TuplesKt.to("9", new ExerciseSet(new Integer[]{8, 15, 6, 27, 14, 1, 3, 5, 2, 19}, new Integer[]{25, 25, 25, 18, 22, 30, 30, 25, 25, 45})), kotlin.TuplesKt.to("10", new ExerciseSet(new Integer[]{10, 27, 15, 14, 12, 18, 4, 2, 22, 20}, new Integer[]{25, 22, 30, 24, 20, 25, 22, 22, 14, 30})), kotlin.TuplesKt.to("11", new ExerciseSet(new Integer[]{23, 21, 18, 6, 24, 21, 6, 19, 23, 5}, new Integer[]{25, 12, 16, 20, 30, 25, 30, 45, 15, 15})), kotlin.TuplesKt.to("12", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("13", new ExerciseSet(new Integer[]{15, 11, 7, 4, 12, 7, 20, 18, 13, 25}, new Integer[]{25, 20, 20, 16, 15, 20, 20, 20, 15, 60})), kotlin.TuplesKt.to("14", new ExerciseSet(new Integer[]{1, 3, 16, 18, 13, 26, 27, 9, 21, 16, 23}, new Integer[]{30, 20, 60, 20, 20, 20, 20, 15, 15, 60, 24})), kotlin.TuplesKt.to("15", new ExerciseSet(new Integer[]{11, 15, 6, 4, 22, 9, 2, 19, 10, 13, 24}, new Integer[]{25, 30, 30, 20, 25, 20, 22, 25, 12, 10, 25})), kotlin.TuplesKt.to("16", new ExerciseSet(new Integer[]{21, 7, 21, 20, 21, 12, 9, 5, 25, 17, 19}, new Integer[]{30, 15, 30, 25, 25, 25, 25, 20, 50, 60, 60})), kotlin.TuplesKt.to("17", new ExerciseSet(new Integer[]{3, 5, 2, 8, 24, 23, 15, 9, 21, 10, 1}, new Integer[]{25, 25, 30, 30, 25, 25, 25, 25, 30, 30, 25})), kotlin.TuplesKt.to("18", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("19", new ExerciseSet(new Integer[]{15, 8, 5, 26, 23, 20, 6, 9, 24, 22, 24}, new Integer[]{30, 30, 15, 30, 18, 25, 25, 25, 15, 50, 15})), kotlin.TuplesKt.to("20", new ExerciseSet(new Integer[]{4, 7, 15, 9, 26, 20, 6, 24, 17, 22, 5}, new Integer[]{25, 20, 20, 16, 15, 20, 20, 20, 15, 60, 30})), kotlin.TuplesKt.to("21", new ExerciseSet(new Integer[]{22, 9, 14, 16, 3, 8, 4, 10, 19, 17, 10}, new Integer[]{22, 20, 18, 45, 15, 20, 15, 15, 50, 15, 15})), kotlin.TuplesKt.to("22", new ExerciseSet(new Integer[]{5, 15, 9, 2, 10, 26, 14, 17, 8, 1, 17}, new Integer[]{25, 12, 16, 20, 30, 25, 30, 45, 15, 15, 45})), kotlin.TuplesKt.to("23", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("24", new ExerciseSet(new Integer[]{3, 13, 24, 22, 15, 4, 2, 1, 19, 23, 5}, new Integer[]{25, 15, 20, 40, 18, 15, 15, 25, 60, 24, 22})), kotlin.TuplesKt.to("25", new ExerciseSet(new Integer[]{10, 2, 5, 27, 9, 24, 1, 23, 11, 22, 26}, new Integer[]{25, 22, 20, 24, 20, 45, 22, 22, 14, 45, 25})), kotlin.TuplesKt.to("26", new ExerciseSet(new Integer[]{6, 8, 24, 4, 7, 21, 16, 5, 17, 20, 22}, new Integer[]{28, 25, 25, 25, 18, 22, 30, 30, 25, 25, 45})), kotlin.TuplesKt.to("27", new ExerciseSet(new Integer[0], new Integer[0])), kotlin.TuplesKt.to("28", new ExerciseSet(new Integer[]{7, 5, 10, 16, 14, 21, 19, 24, 27, 9, 22}, new Integer[]{22, 25, 30, 50, 20, 20, 45, 30, 25, 22, 60})), kotlin.TuplesKt.to("29", new ExerciseSet(new Integer[]{6, 20, 14, 4, 2, 12, 7, 22, 4, 20, 19}, new Integer[]{30, 25, 30, 20, 15, 20, 15, 40, 25, 25, 60})), kotlin.TuplesKt.to("30", new ExerciseSet(new Integer[]{18, 6, 2, 22, 20, 14, 7, 4, 22, 6, 27}, new Integer[]{22, 20, 18, 45, 15, 25, 15, 15, 50, 15, 15})));
    }
}
