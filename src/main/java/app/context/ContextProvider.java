/*
 * Single-method source of an Android Context, declared never to be null.
 */
package app.context;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextProvider {

    @NonNull
    Context getContext();

}
