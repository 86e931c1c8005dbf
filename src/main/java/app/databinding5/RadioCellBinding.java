/*
 * Declares the binding for a radio-button cell: eleven view fields, including two ConstraintLayout
 * guidelines, plus a bindable SGCellRadioModel that subclasses apply in setRadioModel. Callers get
 * an instance through inflate. It inflates R.layout.sg_cell_radio with the default binding
 * component and returns the binding created for that layout.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class RadioCellBinding extends ViewDataBinding {
    /**
     * inflate passes the R.layout resource directly and does not read this constant.
     */
    public static final int layoutId = 0;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final SGTextView labelText;
    @NonNull
    public final SGTextView valueText;
    @NonNull
    public final SGTextView detailText;
    @NonNull
    public final SGTextView amountText;
    @NonNull
    public final SGTextView footerText;
    @Bindable
    public SGCellRadioModel radioModel;

    public RadioCellBinding(Object _bindingComponent, View _root, Guideline topGuideline, Guideline bottomGuideline, RadioButton radioButton, SGTextView titleText, SGTextView subtitleText, RelativeLayout container, SGTextView labelText, SGTextView valueText, SGTextView detailText, SGTextView amountText, SGTextView footerText) {
        // 36 is passed to ViewDataBinding as the number of local observable field slots it tracks
        // for this binding.
        super(_bindingComponent, _root, 36);
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.amountText = amountText;
        this.footerText = footerText;
    }

    /**
     * The model may be null, so an implementation must bind the cell even when no model is
     * supplied.
     */
    public abstract void setRadioModel(@Nullable SGCellRadioModel model);

    @NonNull
    public static RadioCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_radio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
