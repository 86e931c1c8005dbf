/*
 * Declares the abstract data binding for a multi-button cell. It keeps the bound multi-button
 * model plus final references to two frame layout containers and eight style-guide buttons of go,
 * stop and warning kinds, which the field names split into primary and secondary groups. A
 * concrete subclass passes every view in through the constructor and implements setModel, while
 * this class only stores the references.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonStop;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonWarning;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonStop;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;

public abstract class MultiButtonCellBinding extends ViewDataBinding {
    // Fields
    public static final int DEFAULT_ID = 0;

    @Bindable
    public SGCellMultiButtonModel model;

    // View fields
    @NonNull
    public final FrameLayout primaryContainer;
    @NonNull
    public final SGPrimaryButtonGo primaryGoButton;
    @NonNull
    public final SGSecondaryButtonGo secondaryGoButton;
    @NonNull
    public final SGPrimaryButtonStop primaryStopButton;
    @NonNull
    public final SGPrimaryButtonWarning primaryWarningButton;
    @NonNull
    public final SGSecondaryButtonGo secondaryGoButtonAlt;
    @NonNull
    public final FrameLayout secondaryContainer;
    @NonNull
    public final SGPrimaryButtonGo primaryGoButtonAlt;
    @NonNull
    public final SGSecondaryButtonStop secondaryStopButton;
    @NonNull
    public final SGPrimaryButtonWarning secondaryWarningButton;

    /**
     * Views reach fields purely by argument position. The first FrameLayout becomes
     * primaryContainer and the seventh view argument becomes secondaryContainer. The second
     * SGSecondaryButtonGo fills secondaryGoButtonAlt and the last SGPrimaryButtonWarning fills
     * secondaryWarningButton, so callers must keep exactly this order.
     */
    public MultiButtonCellBinding(Object bindingComponent, View view, FrameLayout frameLayout, SGPrimaryButtonGo sgPrimaryButtonGo, SGSecondaryButtonGo sgSecondaryButtonGo, SGPrimaryButtonStop sgPrimaryButtonStop, SGPrimaryButtonWarning sgPrimaryButtonWarning, SGSecondaryButtonGo sgSecondaryButtonGo1, FrameLayout frameLayout1, SGPrimaryButtonGo sgPrimaryButtonGo1, SGSecondaryButtonStop sgSecondaryButtonStop, SGPrimaryButtonWarning sgPrimaryButtonWarning1) {
        // Fifteen is the local field count handed to ViewDataBinding, reserving that many
        // observable slots.
        super(bindingComponent, view, 15);
        this.primaryContainer = frameLayout;
        this.primaryGoButton = sgPrimaryButtonGo;
        this.secondaryGoButton = sgSecondaryButtonGo;
        this.primaryStopButton = sgPrimaryButtonStop;
        this.primaryWarningButton = sgPrimaryButtonWarning;
        this.secondaryGoButtonAlt = sgSecondaryButtonGo1;
        this.secondaryContainer = frameLayout1;
        this.primaryGoButtonAlt = sgPrimaryButtonGo1;
        this.secondaryStopButton = sgSecondaryButtonStop;
        this.secondaryWarningButton = sgPrimaryButtonWarning1;
    }

    public abstract void setModel(@Nullable SGCellMultiButtonModel newModel);
}
