/*
 * Suspends while fetching tax certificate summaries, then stores the result on the view model.
 */
package app.panel

suspend fun TaxCertificateListViewModel.populateUi() {
    taxCertificateSummaries = taxCertificateSummaryProvider.fetchTaxCertificateSummaries()

}
