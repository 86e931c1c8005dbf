/*
 * Drives the Next and Back buttons of the open-term-deposit stepper footer, reading and writing
 * state on the view model passed in. Next first commits pendingState to formState. It then returns
 * to step 4 when maturityVisible is set, opens the deposit when the footer is already at step 4,
 * or lets the superclass advance and syncs the view model's step. Back hides the summary and
 * either returns to step 4 or steps back the same way.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;

import coroutines.CoroutineLauncher;

import nz.co.belretro.droidbanking.accountsDrameZa.R;
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;

import app.di17.DoOpenCoroutineKt;
import app.di17.OpenTermDepositActivityViewModel;

public final class OpenTermDepositActivityViewModel$initDataBinding$1 extends SGCellProgressStepperFooterModel.ButtonClickListener {
    public final OpenTermDepositActivityViewModel viewModel;

    public OpenTermDepositActivityViewModel$initDataBinding$1(OpenTermDepositActivityViewModel viewModel, ObservableInt observableInt, ObservableArrayList observableArrayList) {
        super(observableInt, observableArrayList);
        this.viewModel = viewModel;
    }

    @Override // nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel.ButtonClickListener
    public void onNextClick() {
        // This copy runs before any branch, so the open request and the summary both use the
        // latest pending values.
        this.viewModel.formState = this.viewModel.pendingState;
        if (this.viewModel.maturityVisible) {
            this.viewModel.showOpenButton();
            this.viewModel.summaryModel.subtitle.set(this.viewModel.context.getString(R.string.OpenTermDepositFragment_updated));
            // The summary shows only if formValid was true, and the flag is then cleared. A later
            // pass through here therefore hides the summary unless something sets formValid again.
            this.viewModel.summaryVisible.set(this.viewModel.formValid);
            this.viewModel.formValid = false;
            this.viewModel.setStep(4);
            return;
        }
        OpenTermDepositActivityViewModel openTermDepositActivityViewModel = this.viewModel;
        // On the last step the term deposit is opened instead of moving on
        if (openTermDepositActivityViewModel.footerModel.currentStep.get() == 4) {
            OpenTermDepositActivityViewModel openTermDepositActivityViewModel2 = this.viewModel;
            BooleanFlag booleanFlag = BooleanFlag.TERM_DEPOSITS_V3_OPEN_ENABLED;
            // With the flag on, opening runs as a coroutine on the view model's scope. With it
            // off, a progress message is posted and formState goes straight to the open provider.
            if (openTermDepositActivityViewModel2.getLaunchDarklyProvider().isEnabled(booleanFlag)) {
                CoroutineLauncher.launch(this.viewModel.getCoroutineScope(), null, (scope, continuation) -> DoOpenCoroutineKt.doOpen(this.viewModel, continuation), 3);
                return;
            }
            this.viewModel.progressMessage.setValue(this.viewModel.context.getString(R.string.OpenTD_OpeningMessage));
            this.viewModel.getOpenTermDepositProvider().sendOpenRequest(this.viewModel.formState);
            return;
        }
        // setStep reads footerModel.currentStep only after the superclass has handled the click,
        // so it receives whatever step the footer now holds.
        super.onNextClick();
        this.viewModel.summaryVisible.set(false);
        this.viewModel.setStep(this.viewModel.footerModel.currentStep.get());
    }

    @Override // nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel.ButtonClickListener
    public void onBackClick() {
        this.viewModel.summaryVisible.set(false);
        if (this.viewModel.maturityVisible) {
            this.viewModel.showOpenButton();
            this.viewModel.setStep(4);
            return;
        }
        super.onBackClick();
        this.viewModel.setStep(this.viewModel.footerModel.currentStep.get());
    }
}
