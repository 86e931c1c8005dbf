/*
 * Serializable account detail that Gson reads: start date, preferences, future fund allocations,
 * advice level and review month, notification type and current balance.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import org.joda.time.LocalDate
import com.google.gson.annotations.SerializedName

/**
 * Only adviceLevel is declared non-nullable. Start date, future allocations and balance are the
 * public fields, and the rest are private.
 */
data class RetailManagedFundAccountDetail(
    @SerializedName("accountStartDate") val accountStartDate: LocalDate?,
    @SerializedName("emailPreference") private val emailPreference: EmailPreferenceType?,
    @SerializedName("futureFundAllocations") val futureFundAllocations: FutureFundAllocations?,
    @SerializedName("adviceLevel") private val adviceLevel: AdviceLevelType,
    @SerializedName("adviceReviewMonth") private val adviceReviewMonth: AdviceReviewMonth?,
    @SerializedName("confirmationNotificationType") private val confirmationNotificationType: ConfirmationNotificationType?,
    @SerializedName("balance") val balance: RetailManagedFundAccountBalance?
) : Serializable
