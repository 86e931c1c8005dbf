/*
 * Writes the tax certificate summaries given at construction into the session, where
 * TaxCertificatesGetter reads them; a null argument clears the stored value.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO

class TaxCertificatesSetter(private val taxCertificates: TaxCertificateSummariesListDTO?) : Function1<SessionManager.SessionState, Unit> {
    override fun invoke(session: SessionManager.SessionState) {
        session.taxCertificates = taxCertificates
    }
}
