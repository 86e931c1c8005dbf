/*
 * Captures the generic type List<? extends AccountDto> through a Gson TypeToken subclass so that
 * the full parameterized Type survives erasure. The private constructor leaves the shared INSTANCE
 * as the only instance created.
 */
package vk.accounts;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto;
import com.google.gson.reflect.TypeToken;

@StabilityInferred(parameters = 0)
public final class AccountListSource extends TypeToken<List<? extends AccountDto>> {
    public static final AccountListSource INSTANCE = new AccountListSource();

    /** The list type Gson reads the accountList array as. */
    public static final java.lang.reflect.Type ACCOUNT_LIST_TYPE = INSTANCE.getType();

    private AccountListSource() {
    }
}
