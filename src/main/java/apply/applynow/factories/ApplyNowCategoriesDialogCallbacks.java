/*
 * Handles the confirm dialog on the apply-now categories screen. The negative button records
 * delete-draft analytics, and the positive button switches the screen to loading and runs a
 * DeleteDismissDraftAction in the view model's coroutine scope.
 */
package apply.applynow.factories;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel;
import nz.co.belretro.droidbanking.apply.applynow.logic.DeleteDismissDraftAction;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ApplyNowCategoriesDialogCallbacks extends SGMaterialAlertDialogFragment.ActionListener {
    public final ApplyNowCategoriesViewModel viewModel;

    public ApplyNowCategoriesDialogCallbacks(ApplyNowCategoriesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onNegative() {
        ApplyNowCategoriesViewModel.setDeleteDraftAnalytics(viewModel, true);
    }

    @Override
    public final void onPositive() {
        ApplyNowCategoriesViewModel viewModel = this.viewModel;
        // Loading is set before the launch, so the screen changes state even before the action's
        // coroutine runs.
        viewModel.setScreenState(ApplyNowCategoriesViewModel.ScreenState.LOADING);
        DeleteDismissDraftAction action = new DeleteDismissDraftAction(viewModel);
        // launch returns at once, so onPositive does not wait for the draft action to finish.
        BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> action.execute(continuation));
    }
}
