/*
 * Declares a Locale getter and a wrap method that maps one Context to a returned Context.
 */
package app.locale;

import android.content.Context;

import java.util.Locale;

public interface ContextLocaleProvider {
    Locale getLocale();

    Context wrap(Context context);
}
