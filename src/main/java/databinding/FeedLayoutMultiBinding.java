/*
 * Typed references to the views of the multi-card feed layout, whose root is a SwipeRefreshLayout.
 * The constructor only stores the views it is given, and getRoot returns the root for the host to
 * attach or use as its content view.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of the layout aac_action_card_feed_layout_multi
 */
public final class FeedLayoutMultiBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView aacActionCardFeed;

  @NonNull
  public final SwipeRefreshLayout aacSwipeRefreshLayout;

  public FeedLayoutMultiBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView aacActionCardFeed, @NonNull SwipeRefreshLayout aacSwipeRefreshLayout) {
    this.rootView = rootView;
    this.aacActionCardFeed = aacActionCardFeed;
    this.aacSwipeRefreshLayout = aacSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
