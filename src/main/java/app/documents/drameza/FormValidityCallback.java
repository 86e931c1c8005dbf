package app.documents.drameza;

import androidx.databinding.Observable;

import kotlin.text.StringsKt;

public final class FormValidityCallback extends Observable.OnPropertyChangedCallback {

    public final EditAccountViewModel viewModel;

    public FormValidityCallback(final EditAccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // Recomputed on every property change, so the save flag and menu refresh always follow
        // the latest nickname.
        viewModel.getFormState().getSaveEnabled().set(viewModel.isNicknameChanged());
        viewModel.getRefreshOptionsMenu().setValue(null);

        CharSequence value = viewModel.getFormState().getCellModel().value.get();
        // The cell expands only for a non-null value that is not blank.
        viewModel.getFormState().getCellModel().expanded.set(!(value == null || StringsKt.isBlank(value)));
    }

}
