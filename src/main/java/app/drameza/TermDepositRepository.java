/*
 * Cache contract for term deposit details keyed by account id. It has a get and store pair for
 * TermDepositAccountDetailsDto, another pair for TermDepositV3DetailsDto, and one removeDetails
 * call taking the same id.
 */
package app.drameza;

import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositAccountDetailsDto;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3DetailsDto;

public interface TermDepositRepository {
    public abstract TermDepositAccountDetailsDto getCachedDetails(String accountId);

    public abstract void cacheDetails(String accountId, TermDepositAccountDetailsDto details);

    public abstract TermDepositV3DetailsDto getCachedDetailsV3(String accountId);

    public abstract void cacheDetailsV3(String accountId, TermDepositV3DetailsDto details);

    public abstract void removeDetails(String accountId);
}
