package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is non-nullable. Each c_2 key matches its property name except maintainActions,
 * which is keyed "maintain".
 */
data class ActionsDto(
    @c_2("automaticPaymentFrom")
    val automaticPaymentFrom: ActionAvailableDto,
    @c_2("billPaymentFrom")
    val billPaymentFrom: ActionAvailableDto,
    @c_2("fundsTransferFrom")
    val fundsTransferFrom: ActionAvailableDto,
    @c_2("fundsTransferTo")
    val fundsTransferTo: ActionAvailableDto,
    @c_2("maintain")
    val maintainActions: MaintainActionsDto,
    @c_2("notifications")
    val notifications: ActionAvailableDto,
    @c_2("oneOffPaymentFrom")
    val oneOffPaymentFrom: ActionAvailableDto,
    @c_2("viewTransactions")
    val viewTransactions: ActionAvailableDto
)
