package accounts.opening;

import java.util.List;

import app.connection.ListenableConnection;
import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType;

/**
 * Receives account opening types, or an error code on failure.
 */
public interface AccountOpeningTypesCallback extends ListenableConnection<List<? extends AccountOpeningType>> {

    void showTypeError(String errorCode);
}
