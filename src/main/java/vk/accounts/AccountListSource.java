package vk.accounts;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto;
import app.json.a_2;

@StabilityInferred(parameters = 0)
public final class AccountListSource extends a_2<List<? extends AccountDto>> {
    /**
     * The only instance; the private constructor keeps any other from being created.
     */
    public static final AccountListSource INSTANCE = new AccountListSource();

    private AccountListSource() {
    }
}
