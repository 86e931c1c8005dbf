package nz.co.belretro.droidbanking.accountshomeloans.logic.models;

public final class AccountDetailUtils
{
  public static final boolean hasLoanLinks(Accounts.AccountDetail accountDetail)
  {
    Accounts.AccountDetail.LoanLinks loanLinks = accountDetail.loanLinks;
    // True only when both loanLinks and its link are non-null. A null accountDetail throws.
    return (loanLinks != null ? loanLinks.link : null) != null;
  }
}
