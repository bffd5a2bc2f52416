/*
 * Declares a callback that receives a chosen day as an int.
 */
package app.callbacks;

public interface DaySelectListener {

    void onDaySelected(int day);
}
