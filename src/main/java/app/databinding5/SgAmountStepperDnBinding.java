/*
 * Abstract data-binding holder for an amount-stepper layout. It exposes the edit field, the minus
 * and plus buttons, the caption and value texts, the icon, the container and a bindable
 * SGAmountStepperModel. A subclass implements setModel and pushes the model's values into these
 * views.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel;
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SgAmountStepperDnBinding extends ViewDataBinding {
    public static final int sViewCount = 0;
    @NonNull
    public final SGTextView captionText;
    @NonNull
    public final AppCompatEditText amountInput;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayoutCompat container;
    @Bindable
    public SGAmountStepperModel model;
    @NonNull
    public final SGCheckableImageView plusButton;
    @NonNull
    public final SGCheckableImageView minusButton;
    @NonNull
    public final SGTextView valueText;

    public abstract void setModel(@Nullable SGAmountStepperModel model);

    /**
     * The parameter order differs from the field order: amountInput, minusButton, plusButton,
     * captionText, container, iconView, then valueText. A subclass must pass its views in exactly
     * this sequence.
     */
    public SgAmountStepperDnBinding(Object bindingComponent, View root, AppCompatEditText amountInput, SGCheckableImageView minusButton, SGCheckableImageView plusButton, SGTextView captionText, LinearLayoutCompat container, ImageView iconView, SGTextView valueText) {
        // Fifteen observable slots are reserved for the subclass's registrations.
        super(bindingComponent, root, 15);
        this.amountInput = amountInput;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.captionText = captionText;
        this.container = container;
        this.iconView = iconView;
        this.valueText = valueText;
    }
}
