/*
 * Callback reporting an int value change and, separately, an on/off toggle.
 */
package com.veldavio.man.project.Utilsm;

public interface ValueListener {
    void onValueChanged(int value);
    void onToggled(boolean on);
}
