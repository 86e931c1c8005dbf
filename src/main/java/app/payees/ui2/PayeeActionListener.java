/*
 * Handles a choice from the payee action bottom sheet by turning it into an event on the list's
 * view model. Action 0 starts a payment to the payee, 1 opens the edit screen and 2 asks for
 * removal confirmation. Each result is posted to a view model SingleLiveEvent rather than acted on
 * here, so launching the screen or showing the dialog is left to whoever observes that event.
 */
package app.payees.ui2;

import android.content.Context;
import android.content.Intent;

import app.accounts.AccountResource;
import app.android.AndroidFacade;
import app.payees.details.PayeeDetailsBundle;
import app.payees.factory.PayeeRemoveConfirmListener;
import app.payments.newpayment.PaymentIntentArgs;
import kotlin.Pair;
import nz.co.belretro.droidbanking.features.makeapayment.ui.MakeAPaymentWrapperActivity;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable;
import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexWrapperActivity;
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel;
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment;
import nz.co.belretro.droidbanking.util.BundleWrapper;
import nz.co.belretro.droidbanking.util.SingleLiveEvent;

public final class PayeeActionListener implements SGActionBottomSheetFragment.ActionListener {
    public final PayeeSummaryListFragment fragment;

    public PayeeActionListener(PayeeSummaryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionSelected(int action) {
        // The view model is fetched at selection time rather than held, so it reflects the
        // fragment's current one.
        PayeeSummaryListViewModel viewModel = this.fragment.getViewModel();
        AccountResource payeeInfo = viewModel.getNavigator();
        // When getNavigator() returns null, the selection is ignored for every action.
        if (payeeInfo != null) {
            Pair targetActivity;
            PaymentIntentArgs paymentIntentArgs;
            Intent destination;
            SingleLiveEvent launchEvent = viewModel.getLaunchActivityForResult();
            AndroidFacade frameworkFactory = viewModel.getAndroidFrameworkClassFactory();
            Context context = viewModel.getApp();
            switch (action) {
                case 0:
                    // A release flag picks the destination: either the feature-module payment
                    // wrapper, with payee-list origin and the payee's rank, or
                    // MakeAPaymentWrapperActivity directly.
                    if (viewModel.getReleaseControlProvider().isMakeAPaymentRewriteEnabled()) {
                        PaymentsAddressable.PaymentWrapperActivity.Arguments arguments = new PaymentsAddressable.PaymentWrapperActivity.Arguments(true, PaymentsAddressable.PaymentArguments.Origin.PayeeList, "", payeeInfo.rank, new PaymentsAddressable.PaymentArguments.SomeoneNewState());
                        destination = viewModel.getFeatureModulesProvider().createIntent(PaymentsAddressable.PaymentWrapperActivity.INSTANCE, arguments);
                    } else {
                        destination = frameworkFactory.newIntentForClass(context, MakeAPaymentWrapperActivity.class);
                    }
                    paymentIntentArgs = new PaymentIntentArgs(destination, frameworkFactory);
                    // The payee's accountType goes in as a decimal string through the wrapper
                    // built around destination; for example, 42 becomes "42".
                    paymentIntentArgs.putString("MAPBWTPI", Integer.toString(payeeInfo.accountType));
                    // Request code 1 lets the payment screen's result be told apart from the edit
                    // screen's 667.
                    targetActivity = new Pair<Intent, Integer>(destination, 1);
                    launchEvent.setValue(targetActivity);
                    break;
                case 1:
                    // Edit flow: the accountType is stored as an int in a PayeeDetailsBundle and
                    // copied onto the intent as extras before launch.
                    Intent intent = frameworkFactory.newIntentForClass(context, RenvoVexWrapperActivity.class);
                    BundleWrapper detailsBundle = new PayeeDetailsBundle(intent);
                    detailsBundle.putInt("PDBWPI", payeeInfo.accountType);
                    // putExtras must come after putInt, because it copies the bundle's contents as
                    // they are at that moment.
                    intent.putExtras(detailsBundle.getBundle());
                    targetActivity = new Pair<Intent, Integer>(intent, 667);
                    launchEvent.setValue(targetActivity);
                    break;
                case 2:
                    SGMaterialAlertDialogFragment.DialogParams dialogParams = new SGMaterialAlertDialogFragment.DialogParams();
                    dialogParams.title = context.getString(R.string.RenvoVex_RemovePayeeTitle);
                    // The confirmation message is formatted with the payee's accountNumber as its
                    // argument.
                    dialogParams.message = context.getString(R.string.RenvoVex_RemovePayeeMessage, payeeInfo.accountNumber);
                    dialogParams.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Confirm);
                    dialogParams.negativeText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel);
                    dialogParams.listener = new PayeeRemoveConfirmListener(viewModel);
                    // Request code 100 identifies the dialog; PayeeRemoveConfirmListener handles
                    // the confirmation.
                    dialogParams.dialogId = 100;
                    // Cancelable, so the user can dismiss the dialog without confirming.
                    dialogParams.cancelable = true;
                    viewModel.getShowDialog().setValue(dialogParams);
                    break;
                // Any other action number is ignored.
                default:
                    break;
            }
        }
    }
}
