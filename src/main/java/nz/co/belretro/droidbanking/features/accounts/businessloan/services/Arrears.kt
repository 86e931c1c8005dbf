/*
 * Holds a business loan's arrears amounts as Money parsed by Gson; only total is typed non-null,
 * while principal, interest and accrued interest are nullable.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName

data class Arrears(
    @SerializedName("principal") var principal: Money?,
    @SerializedName("interest") var interest: Money?,
    @SerializedName("interestAccruedOnArrears") var interestAccruedOnArrears: Money?,
    @SerializedName("total") var total: Money
) : Serializable
