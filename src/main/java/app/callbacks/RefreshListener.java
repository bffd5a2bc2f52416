/*
 * Declares a no-argument callback fired when a refresh is requested.
 */
package app.callbacks;

public interface RefreshListener {

    void onRefresh();
}
