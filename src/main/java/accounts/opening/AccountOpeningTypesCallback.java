package accounts.opening;

import java.util.List;

import app.connection.ListenableConnection;
import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType;

/**
 * Loads the account opening types for a customer number; the listener receives them, or an error
 * code on failure.
 */
public interface AccountOpeningTypesCallback extends ListenableConnection<List<? extends AccountOpeningType>> {

    void loadAccountOpeningTypes(String customerNumber);
}
