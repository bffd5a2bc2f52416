/*
 * Callback telling its implementer to refresh; takes and returns nothing.
 */
package com.veldavio.man.project.Utilsm;

public interface Refreshable {
    void refresh();
}
