/*
 * Inflates a single loading-spinner row for a RecyclerView and shows or hides its progress
 * container from the isLoading flag of the bound state.
 */
package transactions.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.LoadingSpinnerState;

import nz.co.belretro.droidbanking.R;

/**
 * Manages the loading spinner row, shown while more content is fetched.
 */
public final class LoadingSpinnerViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup progressContainer;

    public LoadingSpinnerViewHolder(
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final ViewGroup container
    ) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the
        // container still supplies layout params.
        super(layoutInflater.inflate(
                R.layout.transaction_list_item_loading_spinner,
                container,
                false
        ));

        progressContainer = itemView.findViewById(
                R.id.TransactionListItemLoadingSpinner_ProgressBarContainer);
    }

    public final void bindSpinner(@NonNull final LoadingSpinnerState data) {
        if (data.isLoading) {
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a finished row takes no space; each bind sets
            // visibility both ways because holders are recycled.
            progressContainer.setVisibility(View.GONE);
        }
    }
}
