/*
 * Holds the lump-sum layout's form cell, content frame, media tile, primary button and scroll
 * container, plus a bindable LumpsumViewModel that a concrete subclass applies through
 * setViewModel.
 */
package telsara.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile;

public abstract class LumpsumBinding extends ViewDataBinding {
    @NonNull
    public final SGCellFormDn form;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final SGMediaTile mediaTile;
    @NonNull
    public final SGPrimaryButtonAction primaryButton;
    @NonNull
    public final ScrollView scrollContainer;
    @Bindable
    public LumpsumViewModel viewModel;

    public LumpsumBinding(Object bindingComponent, View root, SGCellFormDn form, FrameLayout contentFrame, SGMediaTile mediaTile, SGPrimaryButtonAction primaryButton, ScrollView scrollContainer) {
        // The 4 is the number of local observable slots reserved for a subclass to register
        // through ViewDataBinding's change tracking.
        super(bindingComponent, root, 4);
        this.form = form;
        this.contentFrame = contentFrame;
        this.mediaTile = mediaTile;
        this.primaryButton = primaryButton;
        this.scrollContainer = scrollContainer;
    }

    public abstract void setViewModel(@Nullable LumpsumViewModel viewModel);
}
