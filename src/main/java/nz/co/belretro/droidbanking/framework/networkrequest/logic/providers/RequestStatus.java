/*
 * Immutable holder for one status line: a numeric code, a success flag, and label and value
 * strings marked non-null, all set once in the constructor.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import androidx.annotation.NonNull;

/**
 * Single response status line
 *
 */
public final class RequestStatus
{
	public final int code;
	public final boolean success;
	@NonNull
	public final String label;
	@NonNull
	public final String value;

	public RequestStatus(final int code, final boolean success, @NonNull final String label, @NonNull final String value)
	{
		super();

		this.success = success;
		this.code = code;
		this.label = label;
		this.value = value;
	}

}
