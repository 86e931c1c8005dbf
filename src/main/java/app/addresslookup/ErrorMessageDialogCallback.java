/*
 * On confirm, asks AddressLookupViewModel to open the address form, seeded with the text of the
 * last search.
 */
package app.addresslookup;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ErrorMessageDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final AddressLookupViewModel owner;

    public ErrorMessageDialogCallback(AddressLookupViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        // Falls back to the current search query only when no last search text is stored; e.g.
        // last text null and query "abc" sends "abc".
        owner.getShowAddressFormEvent().setValue(owner.getLastSearchText() == null ? owner.getSearchQuery() : owner.getLastSearchText());
    }
}
