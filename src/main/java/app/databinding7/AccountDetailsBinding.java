/*
 * Abstract data-binding class for the close_account_fragment layout. It holds final references to
 * fifteen views of that layout and a bindable CloseAccountViewLogic view model, and leaves
 * setViewModel to a concrete subclass. The static inflate method builds an instance from that
 * layout with the default binding component. The instance that inflate returns then fills these
 * view references through the constructor.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.closeaccount.CloseAccountViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class AccountDetailsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @Bindable
    protected CloseAccountViewLogic mViewModel;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final BNZImageView imageView;
    @NonNull
    public final View divider;
    @NonNull
    public final SGCellToggle toggle;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final BNZImageView badgeImage;
    @NonNull
    public final SGCellForm form;
    @NonNull
    public final ScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountDetailsBinding(Object bindingComponent, View root, AppCompatButton button, TextView titleText, TextView subtitleText, ImageView icon, TextView label, BNZImageView imageView, View divider, SGCellToggle toggle, TextView valueText, TextView hintText, ImageView arrowIcon, TextView badgeText, BNZImageView badgeImage, SGCellForm form, ScrollView scrollView) {
        // The third argument is the library's local field count: the number of observable slots a
        // subclass may register for change tracking, here two.
        super(bindingComponent, root, 2);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.label = label;
        this.imageView = imageView;
        this.divider = divider;
        this.toggle = toggle;
        this.valueText = valueText;
        this.hintText = hintText;
        this.arrowIcon = arrowIcon;
        this.badgeText = badgeText;
        this.badgeImage = badgeImage;
        this.form = form;
        this.scrollView = scrollView;
    }

    /**
     * The concrete subclass decides how a model, or null, is stored and bound.
     */
    public abstract void setViewModel(@Nullable CloseAccountViewLogic viewModel);

    @Nullable
    public CloseAccountViewLogic getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static AccountDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to inflateInternal with the close_account_fragment layout. As with
        // LayoutInflater, root supplies the layout parameters, and the inflated view is added to
        // root only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.close_account_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
