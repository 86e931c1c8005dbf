/*
 * Holds the result of a payment retry: a status, a list of balances read from the balances key,
 * and whether delete is allowed.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.receipt.BalanceDto;
import nz.co.belretro.droidbanking.receipt.StatusDto;

import com.google.gson.annotations.SerializedName;

public class PaymentRetryReceiptDto
{
   @SerializedName("status") @NonNull public StatusDto status = new StatusDto();
   @SerializedName("balances") @NonNull public List<BalanceDto> balance = new ArrayList<>();
   @SerializedName("actions") @NonNull public Actions actions;

   public static class Actions
   {
      /**
       * A primitive, so a missing key leaves false.
       */
      @SerializedName("deleteAllowed") public boolean deleteAllowed;
   }
}
