/*
 * Suspending fetch of tax certificate summaries; Java callers pass a Continuation that receives
 * the TaxCertificateSummariesListDTO.
 */
package app.documents.taxcertificates;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO;

public interface TaxCertificateSummariesSource {
    Object fetchTaxCertificateSummaries(Continuation<? super TaxCertificateSummariesListDTO> continuation);
}
