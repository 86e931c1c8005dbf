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

    public List<Object> rows = new ArrayList<>();
    public RowClickListener listener;

    public ItemViewState getRow(int index) {
        return (ItemViewState) rows.get(index);
    }
}
