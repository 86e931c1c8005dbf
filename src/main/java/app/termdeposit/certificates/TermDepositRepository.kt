/*
 * Picks one of two document services by a feature flag, reads the certificate list from a
 * successful response, and returns it as two sorted groupings built only from standard collection
 * calls. Individual certificates become one list per account number; non-personal ones become one
 * list per customer name, each split again per formatted account number. No state is kept between
 * calls.
 */
package app.termdeposit.certificates

import documents.DocumentsIDSService
import documents.DocumentsService
import flags.FeatureFlagProvider
import app.payloads.PayloadLoader
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.CustomerTypeCode
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.TermDepositCertificate
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.TermDepositCertificateListDTO
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import timber.log.Timber
import termdeposit.models.TermDepositCertificateAccounts

/**
 * Loads the customer's term deposit certificates and splits them into individual
 * and non-personal certificates, grouped by account and sorted.
 * Returns null when the call fails or returns no certificate list.
 */
class TermDepositRepository(
    val launchDarklyProvider: FeatureFlagProvider,
    val documentsService: DocumentsService,
    val documentsIDSService: DocumentsIDSService
) : PayloadLoader {

    /**
     * Orders account lists by the first certificate's nickname, then by its alias; groupBy never
     * yields an empty list, so first() always has an element.
     */
    val listComparator: Comparator<List<TermDepositCertificate>> =
        compareBy({ it.first().nickname }, { it.first().alias })

    /**
     * Orders customer groups by the customer name of the first certificate in their first account
     * list.
     */
    val groupComparator: Comparator<List<List<TermDepositCertificate>>> =
        compareBy { it.first().first().customerName }

    override suspend fun load(): TermDepositCertificateAccounts? {
        return try {
            val response = if (launchDarklyProvider.isFlagEnabled(BooleanFlag.DOCUMENTS_API_ENABLED))
                documentsIDSService.load()
            else
                documentsService.load()

            // An unsuccessful response gives null without reading data; data of any other non-null
            // type throws ClassCastException, which the catch below turns into null.
            val responseDTO = response.takeIf { it.response.isSuccessful }?.data as TermDepositCertificateListDTO?

            responseDTO?.termDepositCertificateList?.let { details ->
                val (individualCertificates, nonPersonalCertificates) = details.partition {
                    // Every other type code goes to the non-personal side.
                    it.customerTypeCode == CustomerTypeCode.INDIVIDUAL
                }

                // toSet drops equal duplicates and keeps first-seen order, so an account holding
                // c1, c1, c2 becomes c1, c2.
                val individualGroupedCertificates =
                    individualCertificates.groupBy { certificate -> certificate.accountNumber }
                        .values
                        .map { it.toSet().toMutableList() }
                        .sortedWith(listComparator)

                val nonPersonalGroupedCertificates =
                    nonPersonalCertificates.groupBy { certificate -> certificate.customerName }
                        .map { customerCertificates ->
                            customerCertificates.value.groupBy { certificate -> certificate.accountNumberFormatted }
                                .values
                                .toList()
                                .map { it.toSet().toMutableList() }
                                .sortedWith(listComparator)
                        }
                        .sortedWith(groupComparator)
                        .toList()

                TermDepositCertificateAccounts(individualGroupedCertificates, nonPersonalGroupedCertificates)
            }
        } catch (e: Exception) {
            Timber.e(e, "error calling term deposit endpoint")
            null
        }
    }
}
