/*
 * A data-bound list cell that inflates sg_cell_flexi into itself and drives it from an
 * SGCellFlexiModel. bindModel and setFlexiModel both hand the model to the binding. setFlexiModel
 * also listens to the model's clickListener, so updateView runs again whenever the listener
 * changes and swaps the click handler and background. Only the two constructors that take
 * attributes call initBinding, which leaves the binding null in the layout editor.
 * FlexiWrapperCell only forwards its arguments to CellViewHolder.
 */
package nz.co.belretro.droidbanking.styleguide.cells.flexi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.databinding5.AbstractFlexiCellBinding;

public class SGCellFlexi extends SGCellBase {

	/**
	 * Stays null when the single-argument constructor is used or in edit mode, which is why
	 * bindModel and executePendingBindings check it before use.
	 */
	@Nullable
	public AbstractFlexiCellBinding binding;

	public static final int LAYOUT_ID_UNUSED = 0;

	@SuppressWarnings("unused")
	public SGCellFlexi(Context context) {
		super(context);
	}

	public SGCellFlexi(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinding();
	}

	@SuppressWarnings("unused")
	public SGCellFlexi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBinding();
	}

	@NonNull
	@Override
	public SGCellDividerType getDividerType() {
		return SGCellDividerType.IndentLeft;
	}

	@Override
	public final void bindModel(@NonNull SGCellModel value) {
		// Throws ClassCastException if given any other SGCellModel subtype.
		SGCellFlexiModel model = (SGCellFlexiModel) value;
		if (binding != null) {
			binding.setModel(model);
		}
	}

	@Override
	public final void executePendingBindings() {
		if (binding != null) {
			binding.executePendingBindings();
		}
	}

	public final void initBinding() {
		if (!isInEditMode()) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Passing true attaches the inflated layout as a child of this cell.
			binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_flexi, this, true);
		}
	}

	public final void updateView(@NonNull final SGCellFlexiModel model) {
		// Example with model defaults: with no listener the root is not clickable and gets the
		// transparent color, and once a listener is set it gets the ripple drawable instead.
		if (model.clickListener.get() == null) {
			binding.rootLayout.setOnClickListener(null);
			binding.rootLayout.setBackgroundResource(model.backgroundColorRes.get());
		} else {
			binding.rootLayout.setOnClickListener(model.clickListener.get());
			binding.rootLayout.setBackgroundResource(model.backgroundDrawableRes.get());
		}
	}

	public void setFlexiModel(@NonNull final SGCellFlexiModel model) {
		binding.setModel(model);
		// Re-apply click handling and background whenever the listener changes
		model.clickListener.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				updateView(model);
			}
		});
		// Applies the current state once now, because the callback fires only on later changes.
		updateView(model);
	}

	@SuppressWarnings("WeakerAccess")
	public static final class FlexiWrapperCell extends CellViewHolder {
		public FlexiWrapperCell(SGCellBase view, OnCellClickListener listener, boolean divider) {
			super(view, listener, divider);
		}
	}
}
