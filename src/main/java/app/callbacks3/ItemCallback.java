/*
 * Declares a ListenableConnection over AddressDetailsStore that is told which non-null item id was
 * selected.
 */
package app.callbacks3;

import androidx.annotation.NonNull;

import app.connection.ListenableConnection;
import postapi.AddressDetailsStore;

public interface ItemCallback extends ListenableConnection<AddressDetailsStore> {

    void onItemSelected(@NonNull String itemId);
}
