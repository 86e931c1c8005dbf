/*
 * Checked exception carrying a Status; its message is status.o, then ": ", then status.p or an
 * empty string when p is null.
 */
package play.api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

	@Deprecated
	@NonNull
	public final Status status;

	public ApiException(@NonNull Status status) {
		super(status.o + ": " + (status.p == null ? "" : status.p));
		this.status = status;
	}
}
