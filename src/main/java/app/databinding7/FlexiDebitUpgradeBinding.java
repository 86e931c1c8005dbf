/*
 * Declares the binding for the flexi debit upgrade dialog, exposing a title, a subtitle, a scroll
 * container and a radio group plus a bindable view logic variable whose setter subclasses provide.
 * Instances come from bind on a view that is already inflated.
 */
package app.databinding7;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.FlexiDebitUpgradeDialogViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroup;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class FlexiDebitUpgradeBinding extends ViewDataBinding {

    public static final int NONE;
    // variables
    @Bindable
    public FlexiDebitUpgradeDialogViewLogic mViewLogic;
    // views
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final SGCellRadioGroup radioGroup;
    @NonNull
    public final SGTextView subtitleText;

    static {
        NONE = 0;
    }

    public FlexiDebitUpgradeBinding(Object bindingComponent, View root
    , SGTextView titleText
    , NestedScrollView scrollContainer
    , SGCellRadioGroup radioGroup
    , SGTextView subtitleText
    ) {
        // Passes 2 as the local field count, the number of observable slots the concrete subclass
        // may register.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
        this.radioGroup = radioGroup;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewLogic(@Nullable FlexiDebitUpgradeDialogViewLogic ViewLogic);

    @NonNull
    public static FlexiDebitUpgradeBinding bind(@NonNull View view) {
        return (FlexiDebitUpgradeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, nz.co.belretro.droidbanking.R.layout.flexi_debit_upgrade_dialog);
    }
}
