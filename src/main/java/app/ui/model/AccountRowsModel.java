package app.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a transaction list (headings and transactions) and the listener told which
 * transaction was clicked.
 */
@SuppressWarnings("ALL")
public final class AccountRowsModel {
    public interface RowClickListener {
        void onClick(String transactionId);
    }

    /** A row click under the name the summary's listener (SearchQueryListener) gives it: the row's transaction id. */
    public interface QueryListener extends RowClickListener {
        void onQueryChanged(String query);

        @Override
        default void onClick(String transactionId) {
            onQueryChanged(transactionId);
        }
    }

    public List<Object> rows = new ArrayList<>();
    public RowClickListener listener;

    public ItemViewState getRow(int index) {
        return (ItemViewState) rows.get(index);
    }
}
