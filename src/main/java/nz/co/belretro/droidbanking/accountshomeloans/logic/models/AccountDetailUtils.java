package nz.co.belretro.droidbanking.accountshomeloans.logic.models;

public final class AccountDetailUtils
{
  public static final boolean hasLoanLinks(Accounts.AccountDetail accountDetail)
  {
    // True only when the details carry loan links. A null accountDetail throws.
    return accountDetail.links != null;
  }
}
