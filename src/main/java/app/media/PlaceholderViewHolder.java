package app.media;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder backed by an empty {@link View}.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

  public PlaceholderViewHolder(final Context context) {
    // Each holder gets its own new, empty view.
    super(new View(context));
  }
}
