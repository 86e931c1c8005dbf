/*
 * Disconnectable view that loads customer details, toggles a refreshing state and reports through
 * a settable callback.
 */
package customerdetails;

import app.connection.Disconnectable;

public interface CustomerDetailsView extends Disconnectable {

    void setCallback(CustomerDetailsCallback callback);

    void setRefreshing(boolean refresh);

    void loadCustomerDetails();
}
