/*
 * Suspending lookup that returns an InternationalPaymentDetailDto for a reference string, with a
 * forceReload flag left to implementations.
 */
package accounts.actions;

import nz.co.belretro.droidbanking.features.accounts.details.logic.models.InternationalPaymentDetailDto;

public interface InternationalPaymentDetailsProvider {
    Object getDetails(String reference, boolean forceReload, kotlin.coroutines.Continuation<? super InternationalPaymentDetailDto> continuation);
}
