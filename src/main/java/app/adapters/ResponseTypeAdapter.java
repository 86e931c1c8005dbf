package app.adapters;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.internal.s_2;

/**
 * Adds no members. It exists only as a distinct subtype.
 */
@StabilityInferred(parameters = 0)
public final class ResponseTypeAdapter extends s_2 {
}
