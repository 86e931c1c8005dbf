/*
 * Empty StableMarker subclass; getComponent creates one and passes it to its holder-taking
 * factories.
 */
package app.di.providers2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.StableMarker;

@StabilityInferred(parameters = 0)
public final class ManageDocumentsStateHolder extends StableMarker {
}
