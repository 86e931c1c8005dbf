/*
 * Holds the views of a form layout together with a bindable AccountOpeningPresenter. Subclasses
 * implement setViewModel and the binding pass; this constructor only stores the views it is
 * handed.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import accountflow.AccountOpeningPresenter;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitch;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class CellFormsBinding extends ViewDataBinding {
    @NonNull
    public final SGCellForm firstForm;
    @NonNull
    public final SGCellForm secondForm;

    @NonNull
    public final SGCellSwitch weldeVia;
    @NonNull
    public final BNZImageView imageView;
    @NonNull
    public final FrameLayout firstContainer;
    @NonNull
    public final FrameLayout secondContainer;

    @NonNull
    public final SGCellForm thirdForm;
    @NonNull
    public final SGCellForm fourthForm;

    @Bindable
    public AccountOpeningPresenter viewModel;

    public CellFormsBinding(Object _bindingComponent, View _root, SGCellForm firstForm, SGCellForm secondForm, SGCellSwitch weldeVia, BNZImageView imageView, FrameLayout firstContainer, FrameLayout secondContainer, SGCellForm thirdForm, SGCellForm fourthForm) {
        // 4 tells ViewDataBinding how many observable local fields a subclass may register, so
        // listener slots exist for ids 0 to 3.
        super(_bindingComponent, _root, 4);
        this.firstForm = firstForm;
        this.secondForm = secondForm;
        this.weldeVia = weldeVia;
        this.imageView = imageView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdForm = thirdForm;
        this.fourthForm = fourthForm;
    }

    public abstract void setViewModel(@Nullable AccountOpeningPresenter viewModel);

}
