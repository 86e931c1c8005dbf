package app.fenleto;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.internal.s_2;

/**
 * Declares nothing of its own; all behaviour is inherited from s_2.
 */
@StabilityInferred(parameters = 0)
public final class StabilityTypeAdapter extends s_2 {
}
