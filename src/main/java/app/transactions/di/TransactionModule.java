/*
 * Declares no members; an instance is passed into TransactionComponent's module-based providers.
 */
package app.transactions.di;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.StableMarker;

@StabilityInferred(parameters = 0)
public final class TransactionModule extends StableMarker {}
