/*
 * Parcelable company record holding its integer key, optional name and optional payment-detail
 * settings.
 */
package nz.co.belretro.droidbanking.payees.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DalnoToCompany(
    var companyKey: Int = 0,
    var name: String? = null,
    var paymentDetails: DalnoToCompanyPCR? = null
) : Parcelable
