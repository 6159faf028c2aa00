/*
 * Single no-argument callback, fired to signal that an action happened.
 */
package app.quadevik;

public interface ActionCallback {

    void onAction();
}
