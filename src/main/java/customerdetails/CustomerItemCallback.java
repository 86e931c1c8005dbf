/*
 * Listenable connection over CustomerDTO values that is also told which non-null customer was
 * selected.
 */
package customerdetails;

import androidx.annotation.NonNull;

import app.connection.ListenableConnection;
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO;

public interface CustomerItemCallback extends ListenableConnection<CustomerDTO> {

    void onCustomerSelected(@NonNull CustomerDTO customerDTO);
}
