package app.accounts2;

import app.connection.ListenableConnection;

import java.util.List;

import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto;

public interface AccountListCallback extends ListenableConnection<List<? extends AccountDto>> {

    /**
     * Asks for the account list to be loaded again; it carries no data of its own, and the list
     * goes to the registered listener.
     */
    void onRefreshRequested();
}
