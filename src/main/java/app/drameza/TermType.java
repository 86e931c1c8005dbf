/*
 * Single shared Gson type token for Term, built once through the private constructor and reused
 * via INSTANCE.
 */
package app.drameza;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term;

@StabilityInferred(parameters = 0)
public final class TermType extends com.google.gson.reflect.TypeToken<Term> {
    public static final TermType INSTANCE = new TermType();

    private TermType() {
        super();
    }
}
