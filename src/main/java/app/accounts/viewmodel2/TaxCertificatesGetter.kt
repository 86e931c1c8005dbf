/*
 * Reads the tax certificate summaries list held in the session, the field that
 * TaxCertificatesSetter writes, and returns null when the session holds none.
 */
package app.accounts.viewmodel2

import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO

object TaxCertificatesGetter : Function1<SessionManager.SessionState, TaxCertificateSummariesListDTO?> {
  override fun invoke(session: SessionManager.SessionState): TaxCertificateSummariesListDTO? = session.taxCertificates
}
