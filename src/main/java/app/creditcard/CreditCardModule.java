package app.creditcard;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.StableMarker;

/**
 * Module to provide Credit Card feature dependencies.
 */
@StabilityInferred(parameters = 0)
public final class CreditCardModule extends StableMarker {
}
