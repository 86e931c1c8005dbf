/*
 * Mutable banner data: an optional message and action, visible and dismissed flags, and animation
 * resource ids for entering and leaving.
 */
package app.model3;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

import accountsummary.adapter.ButtonViewHolder;

public final class BannerState {
    @Nullable public String message;
    public boolean visible;
    public boolean dismissed;
    @AnimRes public int enterAnim;
    @AnimRes public int exitAnim;
    @Nullable public ButtonViewHolder.ButtonListener action;
}
