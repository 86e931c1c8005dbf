package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.receipt.BalanceDto;
import nz.co.belretro.droidbanking.receipt.StatusDto;

import qa.c_2;

/**
 * Result of a payment. The lists and strings start empty, and status stays null until something
 * assigns it.
 */
public class MakeAPaymentResponse {

  @c_2("amount")
  @NonNull
  public String amount = "";

  @c_2("date")
  @NonNull
  public String paymentDate = "";

  @c_2("balances")
  @NonNull
  public List<BalanceDto> balances = new ArrayList<>();

  @c_2("referenceId")
  @NonNull
  public String referenceId = "";

  @c_2("status")
  @Nullable
  public StatusDto status = null;
}
