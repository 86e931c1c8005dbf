/*
 * Binds AccountBalancesDragItem items to payee tiles and turns a tap on a tile into navigation
 * through the presenter. onCreateViewHolder inflates the tile, caches its image, name and overlay
 * views, and registers the holder as the click listener. onBindViewHolder picks the image, sets
 * the name, and shows the overlay only for the ValidTarget state. On a tap, the holder reads the
 * item from presenter.payeeItems. It then either opens a payment to someone new, with the flow
 * picked by a feature toggle, or looks up the stored payee and opens its details, using a shared
 * transition when the presenter's helper allows it.
 */
package accounts.balances.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.balances.model.AccountBalancesDragItem;
import app.bundle.BundleWriter;
import app.navigation.NavigationContext;
import app.payees.Payee;
import app.util.ValueHelpers;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesPresenter;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragVisualState;
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesGridFragment;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.IxdaVikMenuItem;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakeAPaymentMenuItem;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakePaymentNavAction;
import nz.co.belretro.droidbanking.modules.addressables.PayeesAddressable;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.util.FontHelper;

public final class PayeeAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is asked for its count; a null list makes getItemCount throw.
     */
    public List<AccountBalancesDragItem> items;

    /**
     * Copied into each holder when the holder is created, so it must be set before the first
     * holder is made.
     */
    public PayeeItemListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayeeViewHolder payeeViewVH = (PayeeViewHolder) holder;

        // Bind model -> view
        AccountBalancesDragItem itemState = items.get(position);

        switch (itemState.imageType) {
            case StaticImage:
                payeeViewVH.image.setImageResource(itemState.imageResId);
                break;
            case DynamicImage: {
                BNZImageView image = payeeViewVH.image;
                // The item's fromPosition decides which loader runs at its position: a value
                // greater than 0 loads the dynamic image, while 0 or a negative value loads the
                // default image; for example, fromPosition 0 with position 3 calls
                // loadDefaultImageAt(3).
                int imagePosition = itemState.position;
                int fromPosition = itemState.fromPosition;
                synchronized (image) {
                    if (fromPosition > 0) {
                        image.loadDynamicImageAt(imagePosition);
                    } else {
                        image.loadDefaultImageAt(imagePosition);
                    }
                }
                break;
            }
            default:
                break;
        }

        payeeViewVH.nameText.setText(itemState.name);

        // Only ValidTarget shows an overlay; because holders are recycled, the else branch keeps a
        // reused holder from showing an earlier highlight.
        if (itemState.visualState == AccountBalancesDragVisualState.ValidTarget) {
            payeeViewVH.overlay.setBackgroundResource(R.drawable.account_balances_visual_state_valid_target);
            payeeViewVH.overlay.setVisibility(View.VISIBLE);
        } else {
            // Reset when not a valid target
            payeeViewVH.overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_balances_payee_item, parent, false);

        PayeeViewHolder payeeViewVH = new PayeeViewHolder(root);
        payeeViewVH.listener = listener;

        payeeViewVH.image = root.findViewById(R.id.account_balances_payee_item_image);
        payeeViewVH.nameText = root.findViewById(R.id.account_balances_payee_item_name);

        payeeViewVH.overlay = root.findViewById(R.id.account_balances_payee_item_overlay);

        FontHelper.applyFont(FontHelper.FontStyle.SemiBold, payeeViewVH.nameText);

        root.setOnClickListener(payeeViewVH);

        return payeeViewVH;
    }

    public static final class PayeeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PayeeItemListener listener;

        public BNZImageView image;
        public TextView nameText;
        public FrameLayout overlay;

        public PayeeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onClick(View view) {
            if (listener != null) {
                // The position from getPosition indexes presenter.payeeItems directly, so that
                // list must line up with the adapter's items.
                int position = getPosition();
                // Assumes the listener is a PayeeTileListener; any other implementation makes this
                // cast throw.
                AccountBalancesGridFragment fragment = ((AccountBalancesGridFragment.PayeeTileListener) listener).fragment;
                fragment.lastClickedView = view;
                AccountBalancesPresenter presenter = fragment.presenter;
                AccountBalancesDragItem itemState = presenter.payeeItems.get(position);
                if (itemState.itemType == 1) {
                    // Tile for paying someone new
                    boolean newPaymentsEnabled = presenter.featureToggles.isNewPaymentsEnabled();
                    NavigationContext navigationContext = presenter.navigationContext;
                    if (newPaymentsEnabled) {
                        PaymentsAddressable.PaymentFragment.Arguments arguments = new PaymentsAddressable.PaymentFragment.Arguments(true,
                                PaymentsAddressable.PaymentArguments.Origin.Unspecified, "", -999,
                                new PaymentsAddressable.PaymentArguments.SomeoneNewState());
                        MakePaymentNavAction navAction = new MakePaymentNavAction(navigationContext, arguments);
                        presenter.view.navigateTo(navAction, navigationContext.toBundle());
                    } else {
                        MakeAPaymentMenuItem menuItem = new MakeAPaymentMenuItem();
                        Bundle bundle = navigationContext.toBundle();
                        new BundleWriter(bundle).putString("MAPBWTPI", "-999");
                        presenter.view.navigateTo(menuItem, bundle);
                    }
                } else {
                    // Other tiles carry a payee id, which is looked up in the presenter's current
                    // payee list.
                    ArrayList payees = presenter.payeeSource.getPayees();
                    Payee payee = ValueHelpers.findPayee(itemState.payeeId, payees);
                    // When the payee is not found, the drag state is cleared, the payees reload,
                    // the view is given the presenter's payee items again, and the event is logged
                    // instead of navigating.
                    if (payee == null) {
                        presenter.clearDragState();
                        presenter.reloadPayees();
                        ((AccountBalancesPresenter.PayeesView) presenter.view).setPayeeItems(presenter.payeeItems);
                        presenter.crashReporter.log("Personal session returns null bill payee");
                    } else {
                        PayeesAddressable.PayeeDetailsWrapperActivity.Arguments arguments = new PayeesAddressable.PayeeDetailsWrapperActivity.Arguments(payee,
                                new IxdaVikMenuItem(0, false).getNavActionId());
                        Intent intent = presenter.intentFactory.create(PayeesAddressable.PayeeDetailsWrapperActivity.INSTANCE, arguments);
                        // navigationInProgress is set before either start call, so it is already
                        // true whichever way the activity is opened.
                        presenter.navigationInProgress = true;
                        Context context = presenter.context;
                        Resources resources = context.getResources();
                        DisplayMetrics metrics = new DisplayMetrics();
                        // A shared transition is checked only when the window service is
                        // available; the real display width and the header image height are passed
                        // to that check.
                        WindowManager windowManager = (WindowManager) context.getSystemService("window");
                        if (windowManager != null) {
                            windowManager.getDefaultDisplay().getRealMetrics(metrics);
                            int widthPixels = metrics.widthPixels;
                            int imageHeight = resources.getDimensionPixelSize(R.dimen.ObjectPickerFragment_HeaderView_ImageHeight);
                            int imagePosition = itemState.position;
                            // If the helper accepts the item's position and sizes, the activity
                            // starts with a transition and the method returns; otherwise,
                            // including when there is no WindowManager, it falls through to
                            // startActivityForResult with request code 666.
                            if (presenter.transitionHelper.supportsSharedTransition(imagePosition, widthPixels, imageHeight)) {
                                presenter.view.startActivityWithTransition(intent);
                                return;
                            }
                        }
                        presenter.view.startActivityForResult(intent, 666, true);
                    }
                }
            }
        }
    }

    public interface PayeeItemListener {
    }
}
