package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-nullable. Each SerializedName key matches its property name except maintainActions,
 * which is keyed "maintain".
 */
data class ActionsDto(
    @SerializedName("automaticPaymentFrom")
    val automaticPaymentFrom: ActionAvailableDto,
    @SerializedName("billPaymentFrom")
    val billPaymentFrom: ActionAvailableDto,
    @SerializedName("fundsTransferFrom")
    val fundsTransferFrom: ActionAvailableDto,
    @SerializedName("fundsTransferTo")
    val fundsTransferTo: ActionAvailableDto,
    @SerializedName("maintain")
    val maintainActions: MaintainActionsDto,
    @SerializedName("notifications")
    val notifications: ActionAvailableDto,
    @SerializedName("oneOffPaymentFrom")
    val oneOffPaymentFrom: ActionAvailableDto,
    @SerializedName("viewTransactions")
    val viewTransactions: ActionAvailableDto
)
