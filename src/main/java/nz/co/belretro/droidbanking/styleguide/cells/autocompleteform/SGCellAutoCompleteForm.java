/*
 * Shows an auto-complete text input inside a data-binding layout and keeps it in step with an
 * SGCellAutoCompleteFormModel. setFormModel first calls unbindPreviousModel, which detaches the
 * callbacks and text watcher from the last bind. It then registers new observable callbacks for
 * the end icon's click listener, the error text and visibility, so later model changes reach the
 * views without a rebind. applyErrorState is the shared path for both error-text changes and focus
 * changes. It tints the input background orange and shows the label when there is error text, and
 * clears both otherwise.
 */
package nz.co.belretro.droidbanking.styleguide.cells.autocompleteform;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.databinding5.AutoCompleteFormCellBinding;

import app.binding.BindableTextWatcher;

import util.lang.StringUtils;

public class SGCellAutoCompleteForm extends SGCellBase {

    public static final int DEFAULT_INDEX = 0;

    public AutoCompleteFormCellBinding binding;

    /**
     * Remembered so unbindPreviousModel can detach exactly what the last setFormModel registered;
     * a recycled cell otherwise keeps reacting to a model it no longer shows.
     */
    private SGCellAutoCompleteFormModel boundModel;
    private Observable.OnPropertyChangedCallback endClickCallback;
    private Observable.OnPropertyChangedCallback errorTextCallback;
    private Observable.OnPropertyChangedCallback visibleCallback;
    private TextWatcher boundTextWatcher;

    public SGCellAutoCompleteForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating in the constructor means binding is set before any bindModel call.
        inflateLayout();
    }

    /**
     * Changes the error state of the view, based on whether {@link SGCellAutoCompleteFormModel#errorText}
     * is empty or null.
     *
     * @param view  The view updated
     * @param model The model
     */
    public static void applyErrorState(SGCellAutoCompleteForm view, SGCellAutoCompleteFormModel model) {
        // Starts a delayed transition so the label showing or disappearing below is animated.
        TransitionManager.beginDelayedTransition(view.binding.container);
        // mutate() gives this input its own drawable state, so the colour filter does not tint
        // other views sharing the same background resource.
        Drawable background = view.binding.input.getBackground().mutate();

        // Any non-empty error text tints the background and fills the label; otherwise the filter
        // is cleared and the label is set GONE so it takes no space.
        if (StringUtils.isNotEmpty(model.errorText.get())) {
            background.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.SG_Orange), PorterDuff.Mode.SRC_IN);
            view.binding.input.setBackground(background);

            background.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.SG_Orange), PorterDuff.Mode.SRC_IN);

            view.binding.label.setVisibility(VISIBLE);
            view.binding.label.setText(model.errorText.get());
        } else {
            background.clearColorFilter();
            view.binding.label.setVisibility(GONE);
        }

        // Makes the input redraw its background with the updated filter.
        view.binding.input.refreshDrawableState();
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // Throws ClassCastException if the adapter hands this cell any model other than
        // SGCellAutoCompleteFormModel.
        setFormModel((SGCellAutoCompleteFormModel) model);
    }

    @Override
    public final void executePendingBindings() {
        // Flushes the generated binding directly instead of going through the base class's
        // executeBindings step.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public SGCellDividerType getDividerType() {
        return SGCellDividerType.None;
    }

    public final void inflateLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Passing true adds the inflated views as children of this cell, which is what
        // SGCellBase's state save and restore loops over.
        binding = AutoCompleteFormCellBinding.inflate(layoutInflater, this, true);

        binding.input.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
    }

    public final void updateClickListener(@NonNull final SGCellAutoCompleteFormModel model) {
        // Runs at bind time and on each endClickListener change, so the icon always carries the
        // model's current listener; a null listener clears any action left by an earlier model.
        if (model.endClickListener.get() != null) {
            binding.icon.setOnClickListener(model.endClickListener.get());
        } else {
            binding.icon.setOnClickListener(null);
        }
    }

    public void setFormModel(@NonNull final SGCellAutoCompleteFormModel model) {
        // Must run before boundModel is replaced, since it removes callbacks from the model stored
        // there.
        unbindPreviousModel();
        boundModel = model;
        binding.setModel(model);

        binding.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere in the container focuses the input and forces the soft keyboard
                // open, but only when the model is in primary style.
                if (model.primaryStyle.get()) {
                    binding.input.requestFocus();

                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
            }
        });

        // Each call registers callbacks on the model. Those of the previous bind are removed first.
        endClickCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateClickListener(model);
            }
        };
        model.endClickListener.addOnPropertyChangedCallback(endClickCallback);

        binding.input.setInputType(model.imeOptions.get());
        binding.input.setSingleLine(false);
        // setSingleLine(false) resets the line limit to unlimited, so the model's maxLines has to
        // be applied after it.
        binding.input.setMaxLines(model.maxLines.get());

        // Applies the current listener now, because the callback above only fires on later
        // changes.
        updateClickListener(model);

        binding.input.setOnFocusChangeListener(

                new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Error state is re-applied on every focus change, not only when the error
                        // text changes; the model's own focus listener, if set, runs afterwards.
                        applyErrorState(SGCellAutoCompleteForm.this, model);

                        if (model.focusChangeListener != null) {
                            model.focusChangeListener.onFocusChange(view, hasFocus);
                        }
                    }
                });

        binding.input.setLoadingIndicator(binding.progress);

        // The model's default delay is 750 ms.
        binding.input.setAutoCompleteDelay(model.autoCompleteDelay.get());

        errorTextCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                applyErrorState(SGCellAutoCompleteForm.this, model);
            }
        };
        model.errorText.addOnPropertyChangedCallback(errorTextCallback);

        TextWatcher textWatcher = model.textWatcher.get();
        boundTextWatcher = textWatcher;

        if (textWatcher != null) {
            // A BindableTextWatcher attaches itself to the input, and other watchers are added as
            // plain listeners. Either way, the previous bind's watcher is removed first.
            if (textWatcher instanceof BindableTextWatcher) {
                ((BindableTextWatcher) textWatcher).attach(binding.input);
            } else {
                binding.input.addTextChangedListener(textWatcher);
            }
        }

        final ObservableBoolean visible = model.visible;
        visibleCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.container.setVisibility(model.visible.get() ? VISIBLE : GONE);
            }
        };
        visible.addOnPropertyChangedCallback(visibleCallback);
        // Applied once now because the callback only reacts to later changes; GONE collapses the
        // container so a hidden cell takes no space.
        binding.container.setVisibility(visible.get() ? VISIBLE : GONE);
    }

    /**
     * Old callbacks are taken off the previous model, and the old watcher is taken off the input,
     * which this cell keeps across binds.
     */
    private void unbindPreviousModel() {
        if (boundModel != null) {
            boundModel.endClickListener.removeOnPropertyChangedCallback(endClickCallback);
            boundModel.errorText.removeOnPropertyChangedCallback(errorTextCallback);
            boundModel.visible.removeOnPropertyChangedCallback(visibleCallback);
        }
        if (boundTextWatcher != null) {
            binding.input.removeTextChangedListener(boundTextWatcher);
        }
    }

    /**
     * Sets some text onto the form, without triggering any auto completion.
     *
     * @param text The text to set
     */
    public void setTextWithoutSuggestion(@NonNull final String text) {
        binding.input.setText(text, false);
    }

    public SGCellAutoCompleteForm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

}
