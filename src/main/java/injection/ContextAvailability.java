package injection;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import app.context.FlagProvider;

@StabilityInferred(parameters = 0)
public final class ContextAvailability implements FlagProvider {
    public final Context context;

    public ContextAvailability(Context context) {
        this.context = context;
    }

    /**
     * True only when k7.a_2.a returns without throwing; d6.e_2 or d6.f gives false, and any other
     * exception reaches the caller.
     */
    @Override
    public final boolean isEnabled() {
        boolean available;
        try {
            k7.a_2.a(this.context);
            available = true;
        } catch (d6.e_2 e) {
            available = false;
        } catch (d6.f e) {
            available = false;
        }

        return available;
    }
}
