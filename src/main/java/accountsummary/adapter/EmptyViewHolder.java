/*
 * Wraps an already built view as a list row with no bound fields.
 */
package accountsummary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
