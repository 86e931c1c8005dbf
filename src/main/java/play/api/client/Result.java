package play.api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Implementations must never return null from getStatus.
 */
public interface Result {

    /**
     * Gets the {@link Status} associated with this {@link Result}.
     */
	@NonNull
	Status getStatus();
}
