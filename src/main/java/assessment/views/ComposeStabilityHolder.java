/*
 * Empty final class carrying only a Compose stability annotation.
 */
package assessment.views;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ComposeStabilityHolder {
}
