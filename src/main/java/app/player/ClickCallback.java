/*
 * Callback interface with one no-argument method for reporting a click.
 */
package app.player;

public interface ClickCallback {
    void onClick();
}
