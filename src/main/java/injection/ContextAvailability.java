package injection;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import app.context.FlagProvider;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

@StabilityInferred(parameters = 0)
public final class ContextAvailability implements FlagProvider {
    public final Context context;

    public ContextAvailability(Context context) {
        this.context = context;
    }

    /**
     * True only when ProviderInstaller.installIfNeeded returns without throwing; a repairable or
     * not-available Play services error gives false, and any other exception reaches the caller.
     */
    @Override
    public final boolean isEnabled() {
        boolean available;
        try {
            ProviderInstaller.installIfNeeded(this.context);
            available = true;
        } catch (GooglePlayServicesRepairableException e) {
            available = false;
        } catch (GooglePlayServicesNotAvailableException e) {
            available = false;
        }

        return available;
    }
}
