/*
 * Drives a RecyclerView whose first three positions are fixed rows: a blank placeholder, a summary
 * message and a loading spinner. One row for each entry in the transactions model follows them.
 * For the fixed rows the view type equals the position. Later rows are read from the model at
 * position minus 3 and drawn as headers when their visible flag is set. The three state objects
 * are created in the constructor and exposed as public final fields, so callers change them in
 * place, and each is read again whenever its row is bound.
 */
package app.transactions.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PlaceholderViewHolder;
import app.model3.LoadingSpinnerState;
import app.ui.model.AccountRowsModel;
import app.ui.model.TextState;
import nz.co.belretro.droidbanking.styleguide.recyclerview.StickyHeaderDecoration;
import transactions.viewholders.LoadingSpinnerViewHolder;
import transactions.viewholders.TransactionDataViewHolder;
import transactions.viewholders.TransactionHeaderViewHolder;
import transactions.viewholders.TransactionMessageViewHolder;

public final class TransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.HeaderTypeProvider {

    /**
     * View-type ids. NONE, TRANSACTION_MESSAGE and SPINNER equal the positions of the three fixed
     * rows. TRANSACTION_HEADER, which is 3, also serves as the number of fixed rows subtracted
     * from later positions.
     */
    private static final class HeaderType {

        static final int TRANSACTION_MESSAGE = 1;

        static final int SPINNER = 2;

        static final int TRANSACTION_HEADER = 3;

        private static final int NONE = 0;

        private static final int TRANSACTION_DATA = 4;

        private HeaderType() {}
    }

    @NonNull
    public final TextState summary;

    @NonNull
    public final LoadingSpinnerState header;

    @NonNull
    public final AccountRowsModel transactions;
    /**
     * Taken from the activity once and reused for every holder except the placeholder, which uses
     * the parent's context.
     */
    public final LayoutInflater inflater;

    public TransactionListAdapter(@NonNull FragmentActivity activity) {
        super();
        this.transactions = new AccountRowsModel();
        this.header = new LoadingSpinnerState();
        this.summary = new TextState();
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public boolean isHeaderType(int position) {
        return position == HeaderType.TRANSACTION_HEADER || position == HeaderType.NONE;
    }

    @Override
    public int getItemCount() {
        // three fixed rows come before the transaction rows
        return 3 + transactions.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 return NONE, TRANSACTION_MESSAGE and SPINNER. Later positions are
        // offset by 3, so position 5 reads row 2. A visible (heading) row draws as a header.
        if (position < HeaderType.TRANSACTION_HEADER) {
            return position;
        } else {
            return transactions.getRow(position - HeaderType.TRANSACTION_HEADER).visible
                    ? HeaderType.TRANSACTION_HEADER : HeaderType.TRANSACTION_DATA;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof TransactionDataViewHolder) {
            ((TransactionDataViewHolder) viewHolder).bindTransaction(
                    transactions.getRow(position - HeaderType.TRANSACTION_HEADER), transactions.listener);
        } else if (viewHolder instanceof TransactionHeaderViewHolder) {
            ((TransactionHeaderViewHolder) viewHolder).bindHeader(
                    transactions.getRow(position - HeaderType.TRANSACTION_HEADER));
        } else if (viewHolder instanceof LoadingSpinnerViewHolder) {
            ((LoadingSpinnerViewHolder) viewHolder).bindSpinner(header);
        } else if (viewHolder instanceof TransactionMessageViewHolder) {
            ((TransactionMessageViewHolder) viewHolder).bindMessage(summary);
        } else if (!(viewHolder instanceof PlaceholderViewHolder)) {
            throw new IllegalArgumentException(
                    String.format(
                            "Unable to find an item at position=%d for class=%s",
                            position,
                            viewHolder.getClass().getSimpleName()
                    )
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Case 2 is the SPINNER value. Any id outside 0 to 4 throws, but getItemViewType only ever
        // returns 0 to 4 for non-negative positions.
        switch (viewType) {
            case HeaderType.NONE:
                return new PlaceholderViewHolder(viewGroup.getContext());
            case HeaderType.TRANSACTION_MESSAGE:
                return new TransactionMessageViewHolder(inflater, viewGroup);
            case 2:
                return new LoadingSpinnerViewHolder(inflater, viewGroup);
            case HeaderType.TRANSACTION_HEADER:
                return new TransactionHeaderViewHolder(inflater, viewGroup);
            case HeaderType.TRANSACTION_DATA:
                return new TransactionDataViewHolder(inflater, viewGroup);
            default:
                throw new IllegalArgumentException(
                        String.format("The view type identifier %d is invalid.", viewType)
                );
        }
    }
}
