/*
 * Declares one inject method for each payments screen; each method takes a fragment or activity
 * and fills its dependency fields. PaymentsComponent implements the interface, and
 * ComponentHolder.getComponent returns the shared instance under this type, so callers see only
 * these eight methods.
 */
package app.di18;

import nz.co.belretro.droidbanking.payments.landaza.ui.LandaZaBottomSheetFragment;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment;
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentWrapperActivity;
import nz.co.belretro.droidbanking.payments.placeholder.ui.PlaceholderFragment;
import nz.co.belretro.droidbanking.payments.placeholder.ui.PlaceholderWrapperActivity;
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment;
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferWrapperActivity;

public interface PaymentsInjector {
   void injectLandaZa(LandaZaBottomSheetFragment fragment);

   void injectPayment(PaymentFragment fragment);

   void injectPaymentWrapper(PaymentWrapperActivity activity);

   void injectPlaceholder(PlaceholderFragment fragment);

   void injectPlaceholderWrapper(PlaceholderWrapperActivity activity);

   /**
    * In PaymentsComponent this screen also receives a LanguageConfigurationProvider.
    */
   void injectStatementDetails(StatementDetailsActivity activity);

   void injectTransfer(TransferFragment fragment);

   void injectTransferWrapper(TransferWrapperActivity activity);
}
