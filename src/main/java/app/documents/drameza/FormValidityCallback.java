package app.documents.drameza;

import androidx.databinding.Observable;

import app.results.o_2;

public final class FormValidityCallback extends Observable.OnPropertyChangedCallback {

    public final EditAccountViewModel viewModel;

    public FormValidityCallback(final EditAccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // Recomputed on every property change, so the modifiable flag and menu refresh always
        // follow the latest nickname.
        viewModel.formState.nicknameModifiable.set(viewModel.isNicknameChanged());
        viewModel.refreshOptionsMenu.setValue(null);

        CharSequence value = viewModel.formState.cellModel.value.get();
        // The cell expands only for a non-null value for which o_2.s returns false.
        viewModel.formState.cellModel.expanded.set(!(value == null || o_2.s(value)));
    }

}
