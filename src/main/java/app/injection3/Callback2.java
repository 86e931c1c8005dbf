/*
 * Two-outcome completion callback with success and failure notifications that take no arguments.
 */
package app.injection3;

public interface Callback2 {

    void onSuccess();

    void onFailure();
}
