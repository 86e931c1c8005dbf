/*
 * Wraps the paymentInstructions array, which starts empty, so a response without that key yields
 * zero items.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class PaymentInstructionListDto
{
   @SerializedName("paymentInstructions") @NonNull public PaymentInstructionListItemDto[] paymentInstructions = new PaymentInstructionListItemDto[0];
}
