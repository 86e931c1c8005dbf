/*
 * Copies the input view's text into the model's value field whenever that view's text watcher
 * reports a change. It is the reverse half of the binding that writes model.value into the input
 * in CellAutoCompleteFormBinding.
 */
package app.databinding5;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel;

public final class AutoCompleteTextListener implements InverseBindingListener {

	public final CellAutoCompleteFormBinding binding;

	public AutoCompleteTextListener(CellAutoCompleteFormBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onChange() {
		String textString = TextViewBindingAdapter.getTextString(this.binding.input);

        SGBaseCellFormModel javaLangObjectModel = this.binding.mModel;
        // With no model, or a null value field, the typed text is dropped.
        if (javaLangObjectModel != null) {
            ObservableField<String> value = javaLangObjectModel.value;
            if (value != null) {
                value.set(textString);
            }
        }
	}
}
