/*
 * Keeps one mutable static credit-card component that any code can read or replace.
 */
package app.creditcard;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Holds shared component instance.
 */
@StabilityInferred(parameters = 0)
public final class CreditCardComponentHolder {
    
    public static CreditCardComponentImpl sharedComponent;
}
