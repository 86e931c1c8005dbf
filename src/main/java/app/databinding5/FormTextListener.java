/*
 * Copies the hint view's text into the model's contentDescription field whenever that view's text
 * watcher fires. It is the reverse half of the binding that fills the hint view from
 * contentDescription in CellAutoCompleteFormBinding.
 */
package app.databinding5;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel;

public final class FormTextListener implements InverseBindingListener {

	public final CellAutoCompleteFormBinding binding;

	public FormTextListener(CellAutoCompleteFormBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onChange() {
		String textString = TextViewBindingAdapter.getTextString(this.binding.hint);

        SGBaseCellFormModel javaLangObjectModel = this.binding.mModel;
        // With no model, or a null contentDescription field, the text is dropped.
        if (javaLangObjectModel != null) {
            ObservableField<String> contentDescription = javaLangObjectModel.contentDescription;
            if (contentDescription != null) {
                contentDescription.set(textString);
            }
        }
	}
}
