/*
 * Empty Serializable base type. Subclasses gain Java serialization and no members.
 */
package app.preferences;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public class PreferencesBase implements Serializable {
}
