package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import org.joda.time.LocalDate
import com.google.gson.annotations.SerializedName as c_2

/**
 * adviceLevel is the only required field. Java serialization of this object also serialises each
 * nested value, which must itself be Serializable.
 */
data class RetailManagedFundAccountDetail(
    @c_2("accountStartDate") val accountStartDate: LocalDate?,
    @c_2("emailPreference") private val emailPreference: EmailPreferenceType?,
    @c_2("futureFundAllocations") val futureFundAllocations: FutureFundAllocations?,
    @c_2("adviceLevel") private val adviceLevel: AdviceLevelType,
    @c_2("adviceReviewMonth") private val adviceReviewMonth: AdviceReviewMonth?,
    @c_2("confirmationNotificationType") private val confirmationNotificationType: ConfirmationNotificationType?,
    @c_2("balance") val balance: RetailManagedFundAccountBalance?
) : Serializable
