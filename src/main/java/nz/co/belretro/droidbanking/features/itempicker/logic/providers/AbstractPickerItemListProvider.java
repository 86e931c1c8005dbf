package nz.co.belretro.droidbanking.features.itempicker.logic.providers;

import android.content.Context;

import accounts3.AccountRepository;
import app.keyboard.KeyboardSettingsImpl;
import app.media.CellImageProvider;
import vp.warnings.AccountWarningProvider;

/**
 * Base of the item pickers' list providers: holds what the lists are built from (the session's
 * accounts, keyboard settings, account warnings and cell images). A picker row records which kind
 * of item it is by ItemType's ordinal.
 */
public abstract class AbstractPickerItemListProvider {

    /** The kinds of picker rows; Placeholder is the row shown while nothing is picked. */
    public enum ItemType {
        Placeholder,
        Account,
        Payee
    }

    protected final Context context;
    protected final AccountRepository accountRepository;
    protected final KeyboardSettingsImpl keyboardSettings;
    protected final AccountWarningProvider accountWarningProvider;
    protected final CellImageProvider cellImageProvider;

    protected AbstractPickerItemListProvider(Context context, AccountRepository accountRepository,
            KeyboardSettingsImpl keyboardSettings, AccountWarningProvider accountWarningProvider,
            CellImageProvider cellImageProvider) {
        this.context = context;
        this.accountRepository = accountRepository;
        this.keyboardSettings = keyboardSettings;
        this.accountWarningProvider = accountWarningProvider;
        this.cellImageProvider = cellImageProvider;
    }
}
