/*
 * Connects the two buttons of a style-guide alert dialog to ObsaNixViewModel: positive starts a
 * save coroutine, and negative asks the screen to finish.
 */
package obsanix;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class AlertDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final ObsaNixViewModel viewModel;

    public AlertDialogCallback(final ObsaNixViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Positive saves the new order in the view model's scope (onSaveButtonPressed). Negative only
     * finishes the activity and never reorders.
     */
    @Override
    public void onPositive() {
        // viewModelScope ties the save to the view model's lifetime, so clearing the view model
        // cancels an unfinished save. The empty context adds nothing, and DEFAULT schedules the
        // coroutine at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> OnSaveButtonPressedContinuationKt.onSaveButtonPressed(viewModel, continuation));
    }

    @Override
    public void onNegative() {
        viewModel.getFinishActivity().setValue(null);
    }

}
