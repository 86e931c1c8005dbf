/*
 * Binds AccountBalancesAccountItemState items to account grid tiles and turns taps and long
 * presses on those tiles into presenter actions. onCreateViewHolder inflates a tile, looks up its
 * child views once, and registers the holder as the tile's click, long-click and touch listener.
 * onBindViewHolder then shows either the footer or the account content, choosing the image,
 * progress, badge, balance and drag overlay from the item. The holder reaches the fragment and
 * presenter through the listener, which it casts to
 * AccountBalancesGridFragment.AccountTileListener. A touch-down stores the raw press point, and
 * the long press that follows hands it to the drag view before starting a drag or flagging the
 * tile as an invalid source.
 */
package accounts.balances.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.dragview.AccountBalancesDragView;
import toggleevents.ToggleRequest;
import app.balances.model.AccountBalancesAccountItemState;
import app.ui.util.CmsImageTransformation;

import com.squareup.picasso.PicassoProvider;

import java.util.List;

import nb.s_2;
import nb.w_2;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesPresenter;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountTileTapAction;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.DragStateResetAction;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragTarget;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragVisualState;
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesGridFragment;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.BNZGoalProgressView;
import nz.co.belretro.droidbanking.util.FontHelper;

public final class AccountBalancesGridAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the RecyclerView asks for a count; a null list makes getItemCount throw.
     */
    public List<AccountBalancesAccountItemState> items;

    /**
     * Copied into each holder when the holder is created, so it must be assigned before the first
     * onCreateViewHolder; changing it later does not reach holders that already exist.
     */
    public GridItemListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridItemViewHolder gridItemVH = (GridItemViewHolder) holder;

        // Bind model -> view
        AccountBalancesAccountItemState itemState = items.get(position);

        // Footer tile: only the footer is shown
        if (itemState.type == 2) {
            // Holders are recycled, so both branches set the visibility of the footer and the
            // account container explicitly; otherwise a type-2 item bound into a holder last used
            // for an account tile would show both.
            gridItemVH.accountContainer.setVisibility(View.GONE);
            gridItemVH.progressBar.setVisibility(View.GONE);
            gridItemVH.footer.setVisibility(View.VISIBLE);
        } else {
            gridItemVH.footer.setVisibility(View.GONE);
            gridItemVH.accountContainer.setVisibility(View.VISIBLE);

            // The image source is chosen by imageType; any type not listed falls to default and
            // sets no image.
            switch (itemState.imageType) {
                case StaticImage:
                    gridItemVH.image.setImageResource(itemState.imageResId);
                    break;
                case DynamicImage:
                    gridItemVH.image.loadDynamicImage(itemState.getDynamicImage());
                    break;
                case CMSImage: {
                    BNZImageView image = gridItemVH.image;
                    // Lazily create the shared image loader instance
                    if (s_2.n == null) {
                        // Double-checked locking: the field is read again inside the lock so that
                        // two threads that both saw null build only one instance.
                        synchronized (s_2.class) {
                            if (s_2.n == null) {
                                Context context = PicassoProvider.n;
                                // Creation needs the context stored in PicassoProvider; without
                                // it, the first CMS tile bind throws IllegalStateException.
                                if (context == null) {
                                    throw new IllegalStateException("context == null");
                                }
                                s_2.n = new s_2.b_2(context).a();
                            }
                        }
                    }
                    // Each CMS bind builds a fresh request, adds a CmsImageTransformation made
                    // from the view's cmsImageStyle, and loads the result into the tile image.
                    w_2 request = s_2.n.d(null);
                    request.e = 2131230878;
                    request.f = 2131230878;
                    request.c(new CmsImageTransformation(image.cmsImageStyle));
                    request.b(image, null);
                    break;
                }
                default:
                    break;
            }

            // Progress is set before the bar is shown, and items without progress hide the bar so
            // a recycled goal bar does not linger.
            if (itemState.hasProgress) {
                gridItemVH.progressBar.setGoalProgress(itemState.progress);
                gridItemVH.progressBar.setVisibility(View.VISIBLE);
            } else {
                gridItemVH.progressBar.setVisibility(View.GONE);
            }

            gridItemVH.nameText.setText(itemState.name);

            // Set our badge status
            switch (itemState.badgeType) {
                case None: {
                    gridItemVH.badge.setVisibility(View.GONE);
                    break;
                }
                case InformationIcon: {
                    gridItemVH.badge.setImageResource(R.drawable.ic_status_info);
                    gridItemVH.badge.setVisibility(View.VISIBLE);
                    break;
                }
                case WarningIcon: {
                    gridItemVH.badge.setImageResource(R.drawable.ic_status_warning);
                    gridItemVH.badge.setVisibility(View.VISIBLE);
                    break;
                }
                case AlertIcon: {
                    gridItemVH.badge.setImageResource(R.drawable.ic_status_error);
                    gridItemVH.badge.setVisibility(View.VISIBLE);
                    break;
                }
                case CloseIcon: {
                    gridItemVH.badge.setImageResource(R.drawable.ic_account_tile_close);
                    gridItemVH.badge.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }

            // Only type 0 shows a balance and applies the item's font style to it; other types
            // blank the text, so a recycled holder never keeps an old balance.
            if (itemState.type == 0) {
                // Type to FontHelper mapping
                FontHelper.applyFont(itemState.balance.fontStyle, gridItemVH.balanceText);

                gridItemVH.balanceText.setText(itemState.balance.text);
            } else {
                gridItemVH.balanceText.setText("");
            }

            // Hide the overlay unless the drag state shows it again
            gridItemVH.overlay.setVisibility(View.GONE);
           // Alpha starts at 1 and is applied to the image, name and balance after the switch, so
           // every bind resets any dimming; for example, InvalidTarget gives 0.3 on all three,
           // while DragSource keeps 1 and shows its overlay instead.
           float alpha = 1f;

            switch (itemState.dragVisualState) {
                case DragSource: {
                    gridItemVH.overlay.setBackgroundResource(R.drawable.account_balances_visual_state_drag_source);
                    gridItemVH.overlay.setVisibility(View.VISIBLE);
                    break;
                }
                case ValidTarget: {
                    gridItemVH.overlay.setBackgroundResource(R.drawable.account_balances_visual_state_valid_target);
                    gridItemVH.overlay.setVisibility(View.VISIBLE);
                    break;
                }
                case InvalidTarget: {
                    alpha = 0.3f;
                    break;
                }
                case InvalidSource: {
                    gridItemVH.overlay.setBackgroundResource(R.drawable.account_balances_visual_state_invalid_source);
                    gridItemVH.overlay.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }

            gridItemVH.image.setAlpha(alpha);
            gridItemVH.nameText.setAlpha(alpha);
            gridItemVH.balanceText.setAlpha(alpha);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's params are resolved against it.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_balances_grid_item, parent, false);

        GridItemViewHolder gridItemVH = new GridItemViewHolder(root);
        gridItemVH.listener = listener;

        // All child views are looked up once here and kept on the holder, so binds need no
        // repeated findViewById calls.
        gridItemVH.accountContainer = root.findViewById(R.id.AccountBalancesGridItemAccountContainer);
        gridItemVH.footer = root.findViewById(R.id.AccountBalancesGridItemFooter);

        gridItemVH.image = root.findViewById(R.id.AccountBalancesGridItemImage);
        gridItemVH.progressBar = root.findViewById(R.id.AccountBalancesGridItemProgressBar);
        gridItemVH.nameText = root.findViewById(R.id.AccountBalancesGridItemName);
        gridItemVH.balanceText = root.findViewById(R.id.AccountBalancesGridItemBalance);
        gridItemVH.overlay = root.findViewById(R.id.AccountBalancesGridItemOverlay);
        gridItemVH.badge = root.findViewById(R.id.AccountBalancesGridItemBadge);

        // These are default fonts: the name stays SemiBold, while the balance font is replaced on
        // type-0 binds.
        FontHelper.applyFont(FontHelper.FontStyle.SemiBold, gridItemVH.nameText);
        FontHelper.applyFont(FontHelper.FontStyle.Regular, gridItemVH.balanceText);

        // The holder handles click, long click and touch for the whole tile; because onTouch
        // returns false, the click and long-click handling still receives the events.
        root.setOnClickListener(gridItemVH);
        root.setOnLongClickListener(gridItemVH);
        root.setOnTouchListener(gridItemVH);

        // Giving the badge its own click listener makes it consume its taps, and onClick ignores
        // them, so tapping the badge does not trigger the tile tap action.
        gridItemVH.badge.setOnClickListener(gridItemVH);

        return gridItemVH;
    }

    public static final class GridItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
        public GridItemListener listener;

        public View accountContainer;
        public View footer;
        public BNZImageView image;
        public BNZGoalProgressView progressBar;
        public TextView nameText;
        public TextView balanceText;
        public FrameLayout overlay;
        public ImageView badge;

        /**
         * Raw screen coordinates of the latest touch-down on the tile, written by onTouch and read
         * by onLongClick.
         */
        public float touchX;
        public float touchY;

        public GridItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onClick(View view) {
            if (listener != null) {
                // NO_POSITION means the holder no longer maps to an adapter item, for example
                // while it is being removed, so the tap is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Badge taps have no action
                    if (view != badge) {
                        // Assumes the listener is an AccountTileListener; any other implementation
                        // makes this cast throw ClassCastException.
                        AccountBalancesGridFragment fragment = ((AccountBalancesGridFragment.AccountTileListener) listener).fragment;
                        // The tapped view is stored on the fragment before the tap is queued as an
                        // AccountTileTapAction for this position on the presenter's action queue.
                        fragment.lastClickedView = view;
                        AccountBalancesPresenter presenter = fragment.presenter;
                        presenter.actionQueue.enqueue(new AccountTileTapAction(presenter, position));
                    }
                }
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The coordinates come from the touch-down that preceded this long press, and
                    // they are given to the drag view even when no drag starts.
                    float x = touchX;
                    float y = touchY;
                    AccountBalancesGridFragment fragment = ((AccountBalancesGridFragment.AccountTileListener) listener).fragment;
                    AccountBalancesDragView dragView = fragment.dragView;
                    dragView.startX = x;
                    dragView.startY = y;
                    dragView.invalidate();
                    AccountBalancesPresenter presenter = fragment.presenter;
                    // The item is read from presenter.accountItems at the adapter position, so
                    // that list must match the adapter's items index for index.
                    AccountBalancesAccountItemState itemState = (AccountBalancesAccountItemState) presenter.accountItems.get(position);
                    // Tiles of type 1 get no feedback; other types either start a drag or are
                    // flagged as invalid.
                    if (itemState.type != 1) {
                        if (!itemState.draggable) {
                            // Flag the tile as an invalid source, then reset it shortly after
                            itemState.dragVisualState = AccountBalancesDragVisualState.InvalidSource;
                            presenter.view.notifyAccountItemChanged(position);
                            DragStateResetAction resetAction = new DragStateResetAction(presenter, itemState, position);
                            presenter.handler.postDelayed(resetAction, 500);
                        } else {
                            // Starting a drag: the source becomes this account tile and the drop
                            // target is cleared to None with index -1. The view then enters drag
                            // mode and the tiles refresh, and the payee drop targets are
                            // recomputed before the payee tiles refresh. Finally the instructions
                            // appear and a ToggleRequest(true) is posted on the event bus.
                            AccountBalancesDragTarget.TargetType sourceType = AccountBalancesDragTarget.TargetType.Account;
                            AccountBalancesDragTarget dragSource = presenter.dragSource;
                            dragSource.type = sourceType;
                            dragSource.index = position;
                            AccountBalancesDragTarget.TargetType targetType = AccountBalancesDragTarget.TargetType.None;
                            AccountBalancesDragTarget dropTarget = presenter.dropTarget;
                            dropTarget.type = targetType;
                            dropTarget.index = -1;
                            presenter.view.startDrag();
                            presenter.view.refreshAccountTiles();
                            presenter.updatePayeeDropTargets();
                            presenter.view.refreshPayeeTiles();
                            presenter.view.showDragInstructions();
                            ToggleRequest toggleRequest = new ToggleRequest(true);
                            presenter.eventBus.post(toggleRequest);
                        }
                    }
                }
            }

            // Returning true consumes the long press in every case, so no click follows it even
            // when nothing was done.
            return true;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent ev) {
            // Only ACTION_DOWN updates the stored point; moves and the up event leave it
            // unchanged.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = ev.getRawX();
                touchY = ev.getRawY();
            }

            // Return false to indicate we're not interested
            // in any other parts of the touch event
            return false;
        }
    }

    public interface GridItemListener {
    }
}
