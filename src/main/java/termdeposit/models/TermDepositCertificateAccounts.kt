/*
 * Serializable holder of term deposit certificates: individual ones are nested two lists deep and
 * non-personal ones three lists deep.
 */
package termdeposit.models

import java.io.Serializable
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.TermDepositCertificate

data class TermDepositCertificateAccounts(
    val individualCertificates: List<List<TermDepositCertificate>>,
    val nonPersonal: List<List<List<TermDepositCertificate>>>
) : Serializable
