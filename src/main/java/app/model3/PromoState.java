/*
 * Mutable promotion card state with text, flags and two lists; ctaLabel and both lists are marked
 * non-null but have no initializer, so whoever builds it must set them.
 */
package app.model3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.snackbar.SnackbarConfig;

public final class PromoState {
    @NonNull public String ctaLabel;
    @Nullable public String title;
    @Nullable public String subtitle;
    public boolean showBadge;
    public boolean enabled;
    public boolean expanded;
    public boolean loading;
    @NonNull public List<SnackbarConfig> activePolicies;
    @NonNull public List<SnackbarConfig> pendingQuotes;
}
