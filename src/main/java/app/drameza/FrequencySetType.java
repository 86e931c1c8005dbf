/*
 * Gson type token for EnumSet<Frequency>. Subclassing keeps the element type past erasure, and the
 * private constructor leaves INSTANCE as the only token.
 */
package app.drameza;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.EnumSet;

import nz.co.belretro.droidbanking.domain.accounts.types.Frequency;

@StabilityInferred(parameters = 0)
public final class FrequencySetType extends com.google.gson.reflect.TypeToken<EnumSet<Frequency>> {
    public static final FrequencySetType INSTANCE = new FrequencySetType();

    private FrequencySetType() {
        super();
    }
}
