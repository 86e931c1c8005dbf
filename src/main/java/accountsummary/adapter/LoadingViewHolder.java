/*
 * Wraps a caller-supplied view as the loading row, binding no child views.
 */
package accountsummary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View view) {
        super(view);
    }
}
