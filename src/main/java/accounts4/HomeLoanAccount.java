package accounts4;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.types.AccountBadgeType;
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail;

@StabilityInferred(parameters = 0)
public final class HomeLoanAccount extends Account {
    /**
     * Both fields are null until assigned after construction.
     */
    public AccountBadgeType badgeType;
    public HomeLoanAccountDetail homeLoanDetail;

    public HomeLoanAccount() {
        super(AccountType.HomeLoan);
    }

    /** A fixed-rate loan whose details offer rollover options. */
    public boolean isRolloverEligible() {
        return homeLoanDetail != null
                && homeLoanDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED
                && homeLoanDetail.links != null
                && homeLoanDetail.links.rolloverOptions != null
                && !homeLoanDetail.links.rolloverOptions.isEmpty();
    }

    /** A loan whose details offer a lump-sum payment (a lump-sum assessment link). */
    public boolean isLumpSumEnabled() {
        return homeLoanDetail != null
                && homeLoanDetail.links != null
                && homeLoanDetail.links.lumpSumAssessment != null
                && !homeLoanDetail.links.lumpSumAssessment.isEmpty();
    }

    /**
     * Its product terms are in once it holds its details: detailsLoaded alone is not enough, as the home-loan
     * summary's repository (EldaRexRepository) marks it while keeping its own copy of the details.
     */
    @Override
    public boolean isProductControlled() {
        return homeLoanDetail != null;
    }

    /** A loan linked into a Total Money group (its details carry the group's figures). */
    public boolean isLinked() {
        return homeLoanDetail != null && homeLoanDetail.totalMoney != null;
    }

    /**
     * Interest uses a fixed 365-day year, leap years included.
     */
    @Override
    public final int getDaysInYear() {
        return 365;
    }
}
