/*
 * Callback that reports a selected int position to its implementer.
 */
package com.veldavio.man.project.Utilsm;

public interface PositionListener {
    void onPositionSelected(int position);
}
