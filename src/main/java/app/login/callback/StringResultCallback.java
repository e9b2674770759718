/*
 * Single-method callback that hands back one String result.
 */
package app.login.callback;

public interface StringResultCallback {

    void onResult(String result);

}
