/*
 * Concrete AbstractPickerItemListProvider that adds no behaviour of its own: it passes the
 * context, account repository, keyboard settings, account warning provider and cell image provider
 * straight to the superclass constructor.
 */
package app.itempicker.providers;

import android.content.Context;

import accounts3.AccountRepository;

import app.keyboard.KeyboardSettingsImpl;

import vp.warnings.AccountWarningProvider;

import app.media.CellImageProvider;

import nz.co.belretro.droidbanking.features.itempicker.logic.providers.AbstractPickerItemListProvider;

public final class ItemListProvider extends AbstractPickerItemListProvider {
    public ItemListProvider(Context context, AccountRepository accountRepository, KeyboardSettingsImpl keyboardSettingsImpl, AccountWarningProvider accountWarningProvider, CellImageProvider cellImageProvider) {
        super(context, accountRepository, keyboardSettingsImpl, accountWarningProvider, cellImageProvider);
    }
}
