/*
 * Gson model of the reply to a payment request. It holds the amount and date as strings, a
 * reference id and a list of account balances. The balances start as an empty ArrayList, and the
 * status is left null unless the reply supplies one.
 */
package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.receipt.BalanceDto;
import nz.co.belretro.droidbanking.receipt.StatusDto;

import com.google.gson.annotations.SerializedName;

public class MakeAPaymentResponse {

  @SerializedName("amount")
  @NonNull
  public String amount = "";

  @SerializedName("date")
  @NonNull
  public String paymentDate = "";

  @SerializedName("balances")
  @NonNull
  public List<BalanceDto> balances = new ArrayList<>();

  @SerializedName("referenceId")
  @NonNull
  public String referenceId = "";

  @SerializedName("status")
  @Nullable
  public StatusDto status = null;
}
