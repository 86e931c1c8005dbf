/*
 * Abstract binding base for an account-list header in a settings bottom sheet. It holds the
 * bindable header model and three text views, which the implementation fills from the model's
 * observables.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.settings.logic.SettingsBottomSheetAccountListHeaderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SettingsBottomSheetAccountListHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Bindable
    public SettingsBottomSheetAccountListHeaderModel mModel;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView actionView;
    @NonNull
    public final SGTextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments arrive in the order title, action, subtitle, which the implementation takes from
     * layout indices 1, 4 and 2.
     */
    public SettingsBottomSheetAccountListHeaderBinding(Object _bindingComponent, View _root, SGTextView titleText, SGTextView actionView, SGTextView subtitleText) {
        // Six local slots, one for each observable the implementation registers: title, showArrow,
        // showDivider, subtitle, selected and balance.
        super(_bindingComponent, _root, 6);
        this.titleText = titleText;
        this.actionView = actionView;
        this.subtitleText = subtitleText;
    }

    public abstract void setModel(@Nullable SettingsBottomSheetAccountListHeaderModel settingsBottomSheetAccountListHeaderModel);
}
