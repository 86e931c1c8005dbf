/*
 * Shared Gson type token for EnumSet<Method>, which lets Gson see the generic element type that
 * erasure would drop from a plain Class.
 */
package app.drameza;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.EnumSet;

import nz.co.belretro.droidbanking.domain.accounts.types.Method;

@StabilityInferred(parameters = 0)
public final class MethodSetType extends com.google.gson.reflect.TypeToken<EnumSet<Method>> {
    public static final MethodSetType INSTANCE = new MethodSetType();

    private MethodSetType() {
        super();
    }
}
