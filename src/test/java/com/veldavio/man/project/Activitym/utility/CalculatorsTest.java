/*
 * Drives the calculator screens under Robolectric by typing into their text fields, clicking their
 * buttons and reading back the result views and toasts as text. Each test opens a screen through
 * open, which finishes setup and drains the main looper before any input. The subscription flag
 * set through BillingHelper decides which path runs. Unpaid, calculate shows an upgrade dialog and
 * leaves the result at "0"; paid, the screen checks its inputs and prints a figure. Paid tests
 * turn the flag on and the After hook turns it off, so each test starts unpaid. Tables of screen
 * classes and view ids let one loop check the same behaviour on every calculator.
 */
package com.veldavio.man.project.Activitym.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.MainActivitym;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Activitym.nutrition.protein.ProteinActivity;
import com.veldavio.man.project.Activitym.utility.bmi.BMICalculatorActivity;
import com.veldavio.man.project.Activitym.utility.fat.FatCalculatorActivity;
import com.veldavio.man.project.Activitym.utility.fat_free.FatFreeActivity;
import com.veldavio.man.project.Activitym.utility.metabolic.MetabolicActivity;
import com.veldavio.man.project.Activitym.utility.one_rep_max.OneRepMaxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // The After hook runs even when a test fails, so a paid test cannot leave the flag on for
        // unpaidCalculateOffersVip.
        BillingHelper.setSubscriptionActive(false);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // tasks the screen posted while starting, so views are filled before the test reads them.
        T a = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Casting to TextView lets EditText fields and result labels share this helper. An id missing
     * from the layout gives a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * String.valueOf turns 0 into "0" and leaves "" as an empty field, so one helper writes both
     * numbers and blanks.
     */
    private static void type(Activity a, int id, Object value) {
        ((TextView) a.findViewById(id)).setText(String.valueOf(value));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Each zeroed or emptied field makes calculate toast the check message and leaves the result untouched. */
    private static void assertZeroRejected(Activity a, int calculate, int result, String message, int... fields) {
        // Each field is tested alone. Its text is saved, set to 0 and then to empty, and restored
        // at the end, so the next field is checked with this one back at its opened value.
        for (int field : fields) {
            String kept = text(a, field);
            for (Object bad : new Object[]{0, ""}) {
                type(a, field, bad);
                // Counting toasts before the click proves that this click made exactly one new
                // toast, not that an earlier one is still the latest.
                int toasts = ShadowToast.shownToastCount();
                click(a, calculate);
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
                assertEquals(message, ShadowToast.getTextOfLatestToast());
                // "0" is the result text the screen opens with, so a refused input has written
                // nothing.
                assertEquals("0", text(a, result));
            }
            type(a, field, kept);
        }
    }

    /** The utility page of the main screen opens each calculator from its entry. */
    @Test
    public void utilityPageOpensEachCalculator() {
        MainActivitym main = open(MainActivitym.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.utilityFragment);
        // Selecting the utility item swaps in its page; the idle lets that change finish so the
        // entry buttons exist.
        ShadowLooper.idleMainLooper();
        int[] entries = {R.id.btnBmi, R.id.btnBodyFat, R.id.btnFatFree, R.id.btnMetabolic, R.id.btnOneRepMax};
        Class<?>[] screens = {BMICalculatorActivity.class, FatCalculatorActivity.class, FatFreeActivity.class,
                MetabolicActivity.class, OneRepMaxActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Unpaid, every calculator answers calculate with its named upgrade prompt, whose yes opens VIP. */
    @Test
    public void unpaidCalculateOffersVip() {
        // Each row holds the screen class, its calculate button, its result view and the name
        // formatted into the calculator_upgrade string.
        Object[][] calculators = {
                {BMICalculatorActivity.class, R.id.btnCalculate, R.id.tvBmiResult, "BMI"},
                {FatCalculatorActivity.class, R.id.calculateButton, R.id.fatPercentText, "Fat"},
                {FatFreeActivity.class, R.id.calculateButton, R.id.resultText, "Fat Free"},
                {MetabolicActivity.class, R.id.calculateButton, R.id.resultText, "Metabolic"},
                {OneRepMaxActivity.class, R.id.calculateButton, R.id.resultText, "One Rep Max"},
                {ProteinActivity.class, R.id.calculateButton, R.id.resultText, "Protein"}};
        for (Object[] c : calculators) {
            // The rows are Object arrays, so the class and ids are cast back before use.
            Activity a = open((Class<? extends Activity>) c[0]);
            click(a, (Integer) c[1]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.calculator_upgrade, c[3]),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("0", text(a, (Integer) c[2]));
            // The positive button must both close the dialog and start VipActivity, as the next
            // lines check.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Plus and minus step a field by one; minus at 0 keeps 0 and toasts the calculator's message; empty counts as 0. */
    @Test
    public void steppersStopAtZero() {
        // Each row holds the screen class, the field, its plus and minus buttons, and the word the
        // toast uses for that field.
        Object[][] steppers = {
                {BMICalculatorActivity.class, R.id.edtHeight, R.id.btnHeightPlus, R.id.btnHeightMinus, "height"},
                {FatCalculatorActivity.class, R.id.abdomenInput, R.id.abdomenIncreaseButton, R.id.abdomenDecreaseButton, "abdomen"},
                {FatFreeActivity.class, R.id.weightInput, R.id.weightIncrease, R.id.weightDecrease, "weight"},
                {MetabolicActivity.class, R.id.ageInput, R.id.ageIncrease, R.id.ageDecrease, "age"},
                {OneRepMaxActivity.class, R.id.weightInput, R.id.plusButton, R.id.minusButton, "weight"},
                {ProteinActivity.class, R.id.weightInput, R.id.increaseButton, R.id.decreaseButton, "weight"}};
        for (Object[] s : steppers) {
            Activity a = open((Class<? extends Activity>) s[0]);
            int field = (Integer) s[1];
            // Starting from 1, plus gives 2 and two minuses reach 0, so the third minus is the
            // refused step.
            type(a, field, 1);
            click(a, (Integer) s[2]);
            assertEquals("2", text(a, field));
            click(a, (Integer) s[3]);
            click(a, (Integer) s[3]);
            assertEquals("0", text(a, field));
            int toasts = ShadowToast.shownToastCount();
            click(a, (Integer) s[3]);
            assertEquals("0", text(a, field));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Please enter " + s[4] + " greater than 0", ShadowToast.getTextOfLatestToast());
            // An empty field counts as 0, so minus is refused again with a second toast, and plus
            // then gives 1.
            type(a, field, "");
            click(a, (Integer) s[3]);
            assertEquals(toasts + 2, ShadowToast.shownToastCount());
            click(a, (Integer) s[2]);
            assertEquals("1", text(a, field));
        }
    }

    /** Paid BMI: weight / height² rounded to two decimals, and zero weight or height is refused. */
    @Test
    public void bmiResult() {
        BillingHelper.setSubscriptionActive(true);
        BMICalculatorActivity a = open(BMICalculatorActivity.class);
        // This runs before any value is typed, so the other field keeps its opened value while
        // each one is zeroed.
        assertZeroRejected(a, R.id.btnCalculate, R.id.tvBmiResult, "Please enter weight and height greater than 0",
                R.id.edtWeight, R.id.edtHeight);
        type(a, R.id.edtWeight, 70);
        type(a, R.id.edtHeight, 175);
        click(a, R.id.btnCalculate);
        // Worked: 175 cm is 1.75 m and 1.75² = 3.0625, so 70 / 3.0625 = 22.857..., shown as 22.86.
        assertEquals("22.86", text(a, R.id.tvBmiResult));
    }

    /** Paid body fat: the male (abdomen - neck, refused unless positive) and female (abdomen - neck + hip) formulas, fat and lean mass. */
    @Test
    public void bodyFatResultsByGender() {
        BillingHelper.setSubscriptionActive(true);
        FatCalculatorActivity a = open(FatCalculatorActivity.class);
        assertZeroRejected(a, R.id.calculateButton, R.id.fatPercentText,
                "Please enter age, height, abdomen, hip, neck and weight greater than 0",
                R.id.ageInput, R.id.weightInput, R.id.heightInput, R.id.abdomenInput, R.id.hipInput, R.id.neckInput);
        // Abdomen equal to neck gives a difference of 0. The screen refuses this with its own
        // message before writing any figure.
        type(a, R.id.abdomenInput, 38);
        type(a, R.id.neckInput, 38);
        click(a, R.id.calculateButton);
        assertEquals("Please enter abdomen greater than neck", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.fatPercentText));
        type(a, R.id.weightInput, 70);
        type(a, R.id.heightInput, 178);
        type(a, R.id.abdomenInput, 85);
        type(a, R.id.neckInput, 38);
        click(a, R.id.calculateButton);
        assertEquals("16.44", text(a, R.id.fatPercentText));
        // Fat mass is weight times the percentage, 70 × 16.44% ≈ 11.51, and lean mass is the rest,
        // 70 − 11.51 = 58.49.
        assertEquals("11.51", text(a, R.id.fatMassText));
        assertEquals("58.49", text(a, R.id.leanMassText));

        // Female mode also uses the hip field. Here 60 kg at 29.43% gives 17.66 kg fat and 42.34
        // kg lean.
        click(a, R.id.femaleLayout);
        type(a, R.id.weightInput, 60);
        type(a, R.id.heightInput, 165);
        type(a, R.id.abdomenInput, 80);
        type(a, R.id.neckInput, 33);
        type(a, R.id.hipInput, 95);
        click(a, R.id.calculateButton);
        assertEquals("29.43", text(a, R.id.fatPercentText));
        assertEquals("17.66", text(a, R.id.fatMassText));
        assertEquals("42.34", text(a, R.id.leanMassText));

        // Back in male mode, with the hip still at 95, the same inputs give 16.44 again, so the
        // hip typed for the female case does not change the male figure.
        click(a, R.id.maleLayout);
        type(a, R.id.weightInput, 70);
        type(a, R.id.heightInput, 178);
        type(a, R.id.abdomenInput, 85);
        type(a, R.id.neckInput, 38);
        click(a, R.id.calculateButton);
        assertEquals("16.44", text(a, R.id.fatPercentText));
    }

    /** Paid fat-free mass index: lean mass / height², with zero weight or height refused. */
    @Test
    public void fatFreeResult() {
        BillingHelper.setSubscriptionActive(true);
        FatFreeActivity a = open(FatFreeActivity.class);
        assertZeroRejected(a, R.id.calculateButton, R.id.resultText, "Please enter weight and height greater than 0",
                R.id.weightInput, R.id.heightInput);
        type(a, R.id.weightInput, 70);
        type(a, R.id.heightInput, 175);
        // Body fat is not in the zero list above; an empty body fat gets a message of its own.
        type(a, R.id.bodyFatInput, "");
        click(a, R.id.calculateButton);
        assertEquals("Please enter body fat", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.resultText));
        type(a, R.id.bodyFatInput, 20);
        click(a, R.id.calculateButton);
        // Worked: 20% of 70 kg leaves 56 kg lean, and 56 / 3.0625 = 18.2857..., shown as 18.29.
        assertEquals("18.29", text(a, R.id.resultText));
    }

    /** Paid metabolic rate: Mifflin-St Jeor with +5 for men and -161 for women, following the gender switch. */
    @Test
    public void metabolicResultsByGender() {
        BillingHelper.setSubscriptionActive(true);
        MetabolicActivity a = open(MetabolicActivity.class);
        assertZeroRejected(a, R.id.calculateButton, R.id.resultText, "Please enter age, height and weight greater than 0",
                R.id.ageInput, R.id.weightInput, R.id.heightInput);
        type(a, R.id.ageInput, 30);
        type(a, R.id.weightInput, 70);
        type(a, R.id.heightInput, 175);
        click(a, R.id.calculateButton);
        // Worked: 10 × 70 + 6.25 × 175 − 5 × 30 + 5 = 700 + 1093.75 − 150 + 5 = 1648.75. The
        // female constant −161 instead gives 1482.75.
        assertEquals("1648.75", text(a, R.id.resultText));
        click(a, R.id.femaleLayout);
        click(a, R.id.calculateButton);
        assertEquals("1482.75", text(a, R.id.resultText));
        // Clicking male again must bring back the first figure, so the gender is read on each
        // calculate, not fixed by the first one.
        click(a, R.id.maleLayout);
        click(a, R.id.calculateButton);
        assertEquals("1648.75", text(a, R.id.resultText));
    }

    /** Paid one-rep max: weight * (1 + reps * 0.033) with reps from the 1..12 picker. */
    @Test
    public void oneRepMaxResult() {
        BillingHelper.setSubscriptionActive(true);
        OneRepMaxActivity a = open(OneRepMaxActivity.class);
        assertZeroRejected(a, R.id.calculateButton, R.id.resultText, "Please enter weight greater than 0", R.id.weightInput);
        NumberPicker reps = a.findViewById(R.id.repsPicker);
        // Reps are only picked, not typed, so the picker bounds are what keep them in range.
        assertEquals(1, reps.getMinValue());
        assertEquals(12, reps.getMaxValue());
        type(a, R.id.weightInput, 100);
        reps.setValue(10);
        click(a, R.id.calculateButton);
        // Worked: 100 × (1 + 10 × 0.033) = 100 × 1.33 = 133.0. The text is a plain double, not a
        // two-decimal string.
        assertEquals("133.0", text(a, R.id.resultText));
    }

    /** Paid protein: weight bracket base, activity multiplier, +15 for men, then + weight / 100. */
    @Test
    public void proteinBracketsActivityAndGender() {
        BillingHelper.setSubscriptionActive(true);
        ProteinActivity a = open(ProteinActivity.class);
        assertZeroRejected(a, R.id.calculateButton, R.id.resultText, "Please enter weight greater than 0", R.id.weightInput);
        // Female mode leaves out the male 15, so the bracket loop reads only the base plus weight
        // / 100.
        click(a, R.id.femaleLayout);
        // Each pair is a weight and its expected base. 19/20 and 99/100 sit on either side of a
        // bracket edge, and 150 shows that the base of 153 holds past 100. For example, weight 5
        // expects 50 + 0.05 = 50.05.
        int[][] brackets = {{5, 50}, {19, 50}, {20, 72}, {99, 141}, {100, 153}, {150, 153}};
        for (int[] b : brackets) {
            type(a, R.id.weightInput, b[0]);
            click(a, R.id.calculateButton);
            // The weight is the assertion message, so a failure names the bracket. The result is
            // parsed as a double and compared within 1e-9.
            assertEquals("weight " + b[0], b[1] + b[0] / 100.0, Double.parseDouble(text(a, R.id.resultText)), 1e-9);
        }
        // Radios and factors are paired by index. Sedentary comes last with 1.0, the same factor
        // the bracket loop expected. Worked: light at 100 kg is 153 × 1.25 + 1 = 192.25.
        int[] radios = {R.id.radioLight, R.id.radioModerate, R.id.radioActive, R.id.radioVeryActive, R.id.radioSedentary};
        double[] factors = {1.25, 1.52, 1.65, 2.0, 1.0};
        type(a, R.id.weightInput, 100);
        for (int i = 0; i < radios.length; i++) {
            click(a, radios[i]);
            click(a, R.id.calculateButton);
            assertEquals(153 * factors[i] + 1, Double.parseDouble(text(a, R.id.resultText)), 1e-9);
        }
        click(a, R.id.maleLayout);
        type(a, R.id.weightInput, 75);
        click(a, R.id.radioModerate);
        click(a, R.id.calculateButton);
        // Worked backwards: 208.79 minus the 0.75 weight term and the male 15 leaves 193.04, which
        // is 127 × 1.52, the moderate factor.
        assertEquals(208.79, Double.parseDouble(text(a, R.id.resultText)), 1e-9);
    }
}
