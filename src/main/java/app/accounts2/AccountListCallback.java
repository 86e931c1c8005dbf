package app.accounts2;

import app.connection.ListenableConnection;

import java.util.List;

import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto;

public interface AccountListCallback extends ListenableConnection<List<? extends AccountDto>> {

    /**
     * Signals that a refresh finished; it carries no data of its own.
     */
    void onRefreshComplete();
}
