/*
 * Callback receiving a SpannableProvider result through handleResult.
 */
package app.models;

import app.util.SpannableProvider;

public interface AsyncResultListener {
    public void handleResult( SpannableProvider answer );
}
