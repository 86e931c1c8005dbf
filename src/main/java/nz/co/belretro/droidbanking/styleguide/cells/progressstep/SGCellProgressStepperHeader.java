/*
 * A self-inflating list cell that shows a progress stepper header through a data-bound model, and
 * keeps that model's values across instance-state save and restore. bindModel hands a
 * SGCellProgressStepperHeaderModel to the binding. onSaveInstanceState packs the bound model's
 * lists and observable values into a Bundle, with the parent view state under "BSS".
 * onRestoreInstanceState rebuilds those values into a separate model held in pendingModel, and
 * onAttachedToWindow later copies them into whichever model is bound at that point. Saving and
 * attaching with pending values both read binding.getModel(), so a model must be bound before
 * either.
 */
package nz.co.belretro.droidbanking.styleguide.cells.progressstep;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.databinding5.AbstractProgressStepperHeaderBinding;

public class SGCellProgressStepperHeader extends SGCellBase {
    
    public AbstractProgressStepperHeaderBinding binding;
    
    // Model restored from saved state, applied to the binding once attached
    public SGCellProgressStepperHeaderModel pendingModel;
    
    public static final int initialValue = 0;
    
    public SGCellProgressStepperHeader(Context context) {
        super(context);
    }
    
    public SGCellProgressStepperHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the single-argument constructor, this one inflates the layout straight away.
        inflateBinding();
    }
    
    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }
    
    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // Casts without checking, so any other SGCellModel subclass fails here with a
        // ClassCastException.
        SGCellProgressStepperHeaderModel m = (SGCellProgressStepperHeaderModel) model;
        
        setDataModel(m);
    }
    
    @Override
    public final void executePendingBindings() {
        binding.executePendingBindings();
    }
    
    /**
     * Blindly inflate the cell view binding with a known {@code layoutId}.
     */
    public final void inflateBinding() {
        // In the layout editor's preview (edit mode), inflation is skipped, so binding stays null
        // there.
        boolean isInEditMode = isInEditMode();
        
        if (!isInEditMode) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing true attaches the inflated layout inside this cell. The cell's own layout
            // params are then set as RecyclerView params that wrap content in both directions.
            binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_progress_stepper_header, this, true,
                    DataBindingUtil.getDefaultComponent());
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
    
    public void setDataModel(@Nullable SGCellProgressStepperHeaderModel model) {
        binding.setModel(model);
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending values are written into the already-bound model's observables rather than
        // replacing it, so the binding keeps the same model instance. This needs bindModel to have
        // run before attach.
        final SGCellProgressStepperHeaderModel pendingModel = this.pendingModel;
        if (pendingModel != null) {
            final SGCellProgressStepperHeaderModel model = binding.getModel();
            
            model.stepTitles.clear();
            model.stepTitles.addAll(pendingModel.stepTitles);
            
            model.stepFlags.clear();
            model.stepFlags.addAll(pendingModel.stepFlags);
            
            model.currentStep.set(pendingModel.currentStep.get());
            
            // The display fields are copied after the lists and the step, so the saved subLabel,
            // title and icon values are the ones left at the end.
            model.subLabel.set(pendingModel.subLabel.get());
            model.title.set(pendingModel.title.get());
            model.iconResId.set(pendingModel.iconResId.get());
            model.hasIcon.set(pendingModel.hasIcon.get());
            
            // Clearing it makes the restore apply once; later re-attaches leave the bound model as
            // it is.
            this.pendingModel = null;
        }
    }
    
    @Override
    public final void onRestoreInstanceState(@NonNull final Parcelable state) {
        
        Parcelable s = state;
        
        // Only a Bundle is unpacked, and its keys must match those written in onSaveInstanceState;
        // any other state goes to the parent unchanged.
        if (s instanceof Bundle) {
            final Bundle bundle = (Bundle) s;
            final Context ctx = getContext();
            // The restored values go into their own model, built with this cell's context, and
            // wait in pendingModel until onAttachedToWindow.
            final SGCellProgressStepperHeaderModel m = new SGCellProgressStepperHeaderModel(ctx);
            
            m.stepTitles.clear();
            m.stepTitles.addAll(bundle.getStringArrayList("BMTS"));
            
            m.stepFlags.clear();
            final boolean[] flags = bundle.getBooleanArray("BMIS");
            // Bundle holds the flags as a primitive array, so each one is boxed into a list before
            // it is added to the observable list.
            List<Boolean> listFlags = new ArrayList<>(flags.length);
            for (boolean flag : flags) {
                listFlags.add(flag);
            }
            m.stepFlags.addAll(listFlags);
            
            m.currentStep.set(bundle.getInt("BMCS"));
            
            m.subLabel.set(bundle.getString("BMSL"));
            m.title.set(bundle.getString("BMT"));
            m.iconResId.set(bundle.getInt("BMIDI"));
            m.hasIcon.set(bundle.getBoolean("BMC"));
            
            pendingModel = m;
            
            // The parent's state was nested under "BSS" on save, so it is unwrapped before calling
            // super.
            s = bundle.getParcelable("BSS");
        }
        
        super.onRestoreInstanceState(s);
    }
    
    @NonNull
    @Override
    public final Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // Nesting the parent state lets restore hand it back to super after reading the model
        // keys.
        bundle.putParcelable("BSS", super.onSaveInstanceState());
        
        final SGCellProgressStepperHeaderModel model = binding.getModel();
    
        // Copied into a plain ArrayList, the list type Bundle accepts for strings.
        bundle.putStringArrayList("BMTS", new ArrayList<>(model.stepTitles));
        
        // The Boolean list is unboxed by hand into an array of the same size, keeping the step
        // order.
        final int length = model.stepFlags.size();
        boolean[] flags = new boolean[length];
        int i = 0;
        for (boolean flag : model.stepFlags) {
            flags[i] = flag;
            i++;
        }
        bundle.putBooleanArray("BMIS", flags);
        
        bundle.putInt("BMCS", model.currentStep.get());
        
        bundle.putString("BMSL", model.subLabel.get());
        bundle.putString("BMT", model.title.get());
        bundle.putInt("BMIDI", model.iconResId.get());
        bundle.putBoolean("BMC", model.hasIcon.get());
        
        return bundle;
    }
}
