/*
 * Empty class with no members that carries only a Compose stability annotation.
 */
package dialog.wwwform;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StabilityMarker {
}
