package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName as c_2

/**
 * Principal, interest and accrued interest may be absent; total is always present.
 */
data class Arrears(
    @c_2("principal") var principal: Money?,
    @c_2("interest") var interest: Money?,
    @c_2("interestAccruedOnArrears") var interestAccruedOnArrears: Money?,
    @c_2("total") var total: Money
) : Serializable
