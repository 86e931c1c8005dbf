/*
 * Implements the presenter's view contract by turning each callback into an action on the wrapped
 * PersonalAccountSummaryActivity: setting flags on the adapter's row models and then notifying the
 * matching position, starting activities and dialogs, or showing and hiding views. Rows are
 * addressed either by fixed positions (2 for the banner, 5 and 6 after header or rewards changes,
 * 10 for the secondary rows) or by positions counted from the end (last for the footer, second to
 * last for the info row). A model change reaches the screen only once its position is notified.
 * The small listener classes hold this handler and reach the activity through it.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.content.Intent;
import android.net.Uri;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import accountsummary.AccountSummaryPresenter;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

import accounts.summary.listeners.AccountSummaryAdapter;
import accounts.summary.listeners.SearchViewExpandListener;

import styleguide.transition.CustomEnterSharedElementCallback;

import app.media.ActivityUtils;

public final class ActivityEventHandler implements AccountSummaryPresenter.AccountSummaryView {
  public final PersonalAccountSummaryActivity activity;

  public ActivityEventHandler(PersonalAccountSummaryActivity receiver) {
    this.activity = receiver;
  }

  /**
   * Clears the rewards loading flag and disables the header model, then rebinds positions 5 and 6
   * so the bound rows read the new flags.
   */
  @Override public void showDocumentsButton() {
    activity.adapter.getRewardsModel().loading = false;
    activity.adapter.notifyItemChanged(6);
    activity.adapter.getHeaderModel().enabled = false;
    activity.adapter.getRewardsModel().loading = false;
    activity.adapter.notifyItemChanged(5);
    activity.adapter.notifyItemChanged(6);
  }

  @Override public void launchIntent(@NonNull Intent intent) {
    activity.startActivity(intent);
  }

  @Override public void launchIntentForResult(@NonNull Intent intent) {
    // Uses the fixed request code 100. launchForResult is the variant that takes a caller-chosen
    // code.
    activity.startActivityForResult(intent, 100);
  }

  @Override public void dismissProgress() {
    SGProgressDialog.dismissProgress(activity);
  }

  @Override public void hideAccountNumber() {
    activity.accountNumberView.setVisibility(View.GONE);
  }

  @Override public void hideNotification() {
    // The flag is set before the notify so that the rebind of position 2 reads the hidden state.
    activity.adapter.getBannerModel().isVisible.set(false);
    activity.adapter.notifyItemChanged(2);
  }

  @Override public void showProgressMessage(@NonNull String message) {
    SGProgressDialog.showProgress(activity, message);
  }

  @Override public void showCells(ArrayList<SGCellModel> contents) {
    // Builds a bottom sheet from the given cell models, sends its actions to the activity's
    // actionListener and shows it under a fixed fragment tag.
    final SGActionBottomSheetFragment actionBottomSheetFragment =
            SGActionBottomSheetFragment.Factory.INSTANCE.create(contents);
    actionBottomSheetFragment.setListener(activity.actionListener);
    actionBottomSheetFragment.showDialog(activity, "mmdt");
  }

  @Override public void showEmptyState() {
    // The keyboard is hidden at once. The row updates below are posted on the search view with a
    // 100 ms delay, so they run on the UI thread after this call has returned.
    ActivityUtils.hideKeyboard(activity);

    final AccountSummaryToolbarSearchView searchView = activity.toolbarSearchView;
    searchView.postDelayed(new Runnable() {
      public final void run() {
        PersonalAccountSummaryActivity activity = ActivityEventHandler.this.activity;
        activity.adapter.getInfoModel().isLoading = true;

        final AccountSummaryAdapter adapter = activity.adapter;
        // Second to last is the info row. With 20 items this rebinds position 18.
        adapter.notifyItemChanged(adapter.getItemCount() - 2);
        AccountSummaryAdapter secondaryRowsAdapter = activity.adapter;
        secondaryRowsAdapter.getSecondaryRowsModel().checked = false;
        secondaryRowsAdapter.notifyItemChanged(10);
      }
    }, 100);
  }

  /**
   * With animate, the search toolbar slides in from the top only if it is not already visible. The
   * bottom view slides in from the bottom, and the body is hidden only when that slide ends,
   * through HideOnEndListener. Without animate, the body is hidden and the bottom view shown at
   * once, and show() expands the search widget and posts its current query again.
   */
  @Override public void showSearch(boolean animate) {
    PersonalAccountSummaryActivity activity = this.activity;
    if (animate) {
      final AccountSummaryToolbarSearchView searchView = activity.toolbarSearchView;
      if (searchView.getVisibility() != View.VISIBLE) {
        final Animation animation = AnimationUtils.loadAnimation(searchView.getContext(), R.anim.sg_slide_in_from_top);
        animation.setAnimationListener(new SearchViewExpandListener(searchView));
        searchView.startAnimation(animation);
      }

      final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.sg_slide_in_from_bottom);
      animation.setAnimationListener(new HideOnEndListener(this));

      // setAnimation attaches the animation without starting it right away. It runs once the view
      // is drawn after the visibility change below.
      activity.bottomView.setAnimation(animation);
      activity.bottomView.setVisibility(View.VISIBLE);

    } else {
      activity.bodyView.setVisibility(View.INVISIBLE);
      activity.bottomView.setVisibility(View.VISIBLE);
      activity.toolbarSearchView.show();
    }
  }

  @Override public void showContent() {
    PersonalAccountSummaryActivity activity = this.activity;
    // Adds an edit pencil on the right of the title and of the balance. Both listeners call the
    // same presenter method, showEditAccount.
    activity.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mode_edit_white_24dp, 0);
    activity.titleView.setOnClickListener(new TitleEditClickListener(this));

    activity.balanceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mode_edit_white_24dp, 0);
    activity.balanceView.setOnClickListener(new BalanceEditClickListener(this));
  }

  @Override public void setAccountDescription(@NonNull String description) {
    PersonalAccountSummaryActivity activity = this.activity;
    // The same description text goes into both the balance view and the title view.
    activity.balanceView.setText(description);
    activity.titleView.setText(description);
  }

  @Override public void hideContent() {
    PersonalAccountSummaryActivity activity = this.activity;
    activity.adapter.getInfoModel().isLoading = false;
    // Clears the info row's loading flag and unchecks the secondary rows model, rebinding second
    // to last and position 10. hideEmptyState does only the first of these.
    activity.adapter.notifyItemChanged(activity.adapter.getItemCount() - 2);

    activity.adapter.getSecondaryRowsModel().checked = false;
    activity.adapter.notifyItemChanged(10);
  }

  @Override public void invalidateOptionsMenuOnce() {
    PersonalAccountSummaryActivity activity = this.activity;
    // A one-shot latch on the activity. The first call invalidates the menu, and later calls do
    // nothing while the flag stays true.
    if (!activity.optionsMenuInvalidated) {
      activity.optionsMenuInvalidated = true;
      activity.supportInvalidateOptionsMenu();
    }
  }

  @Override public void hideFooterLoading() {
    activity.adapter.getFooterModel().isLoading = false;
    // The footer is the last adapter position. With 20 items, position 19 is rebound.
    activity.adapter.notifyItemChanged(activity.adapter.getItemCount() - 1);
  }

  @Override public void showFooter() {
    activity.adapter.getFooterModel().isLoading = true;
    activity.adapter.notifyItemChanged(activity.adapter.getItemCount() - 1);
  }

  @Override public void showDialog(@NonNull SGMaterialAlertDialogFragment.DialogParams config) {
    SGMaterialAlertDialogFragment.newInstanceFromParams(config).showWithId(activity, 100);
  }

  @Override public void dismissAfterTransition() {
    activity.finishAfterTransition();
  }

  @Override public void showTransactionTab(int pageSize, @NonNull String accountId) {
    // The hash goes to the search toolbar before the transactions are shown, so later searches
    // carry this account. showTransactionList shows the same list without updating the search
    // hash.
    activity.toolbarSearchView.setAccountHash(accountId);
    activity.showTransactions(pageSize, accountId);
  }

  @Override public void setActivityResult(int resultCode, @NonNull Intent intent) {
    activity.setResult(resultCode, intent);
  }

  /**
   * The custom callback passes the phases of the shared element transition to
   * SharedTransitionCallbacks.
   */
  @Override public void setUpEnterTransition() {
    PersonalAccountSummaryActivity activity = this.activity;
    final Transition sharedTransition = activity.getWindow().getSharedElementEnterTransition();
    activity.setEnterSharedElementCallback(new CustomEnterSharedElementCallback(sharedTransition, new SharedTransitionCallbacks(this)));
    // The transition is postponed first, then the layout listener that releases it is registered.
    // PostponedEnterListener restarts the transition on the body's next layout change.
    activity.postponeEnterTransition();
    activity.bodyView.addOnLayoutChangeListener(new PostponedEnterListener(this));
  }

  @Override public void showTransactionList(int pageSize, @NonNull String accountId) {
    activity.showTransactions(pageSize, accountId);
  }

  @Override public void showError() {
    activity.finish();
  }

  @Override public void setAccountHash(@NonNull String hash) {
    PersonalAccountSummaryActivity activity = this.activity;
    // This hash goes to the header's name view, not to the search toolbar, and the view is made
    // visible.
    activity.toolbarAccountName.setAccountHash(hash);
    activity.toolbarAccountName.setVisibility(View.VISIBLE);
  }

  @Override public void setAccountNumber(@NonNull String accountNumber) {
    activity.accountNumberView.setText(accountNumber);
  }

  @Override public void setUpCollapsingHeader() {
    PersonalAccountSummaryActivity activity = this.activity;
    activity.balanceView.setSingleLine(false);
    // The cast assumes appBarChild sits directly inside an AppBarLayout. With these flags it
    // scrolls away until only its collapsed height remains.
    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) activity.appBarChild.getLayoutParams();
    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    // header height resource
    int height = activity.getResources().getDimensionPixelSize(2131165218);
    View spaceView = activity.spacerView;
    ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
    // The spacer and the toolbar name view get the same height. Each change is written back
    // through setLayoutParams, which is what applies the new height.
    lp.height = height;
    spaceView.setLayoutParams(lp);
    View toolbarAccountName = activity.toolbarAccountName;
    lp = toolbarAccountName.getLayoutParams();
    lp.height = height;
    toolbarAccountName.setLayoutParams(lp);
    activity.toolbarAccountName.setVisibility(View.VISIBLE);
  }

  @Override public void showAccountDetails(@NonNull String accountDetails) {
    activity.accountDetailsPresenter.showAccountDetails(accountDetails);
  }

  @Override public void showBanner() {
    activity.adapter.getHeaderModel().enabled = true;
    activity.adapter.getRewardsModel().loading = true;

    activity.adapter.notifyItemChanged(5);
    activity.adapter.notifyItemChanged(6);
  }

  @Override public void openPdf(@NonNull String uri) {
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // Opens uri with the PDF type and grants the receiving app read access. If no app
    // handles it, startActivity throws.
    intent.setDataAndType(Uri.parse(uri), "application/pdf");
    activity.startActivity(intent);
  }

  @Override public void showStatusMessage(@NonNull StatusMessageView.StatusType status, @NonNull String text) {
    activity.statusMessageView.show(status, text);
  }

  @Override public void showDetailsLoaded() {
    activity.adapter.notifyItemChanged(6);
  }

  @Override public void showNotification(@NonNull SGCellDismissibleNotificationModel notification) {
    AccountSummaryAdapter adapter = activity.adapter;

    // Copies the incoming notification's listener, text and icon into the banner's own model,
    // rather than replacing that model, and then shows position 2.
    SGCellDismissibleNotificationModel bannerNotification = adapter.getBannerModel().notificationModel;
    bannerNotification.listener = notification.listener;
    String message = notification.message.get();
    String actionText = notification.actionText.get();
    // A null message or null action text is passed on as an empty string.
    bannerNotification.showNotification(message == null ? "" : message, actionText != null ? actionText : "");
    bannerNotification.iconRes.set(notification.iconRes.get());
    adapter.getBannerModel().isVisible.set(true);
    adapter.notifyItemChanged(2);
  }

  @Override public void hideFooter() {
    hideFooterLoading();
  }

  @Override public void startActivity(@NonNull Intent intent) {
    activity.startActivity(intent);
  }

  @Override public void showToast(@NonNull String message) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }

  /**
   * hideProgress, hideLoading and dismissProgress all close the same progress dialog.
   */
  @Override public void hideProgress() {
    SGProgressDialog.dismissProgress(activity);
  }

  @Override public void hideLoading() {
    SGProgressDialog.dismissProgress(activity);
  }

  @Override public void showProgress() {
    // Shows the progress dialog with an empty message. showProgressMessage is the variant that
    // supplies text.
    SGProgressDialog.showProgress(activity, "");
  }

  @Override public void launchForResult(int requestCode, @NonNull Intent intent) {
    activity.startActivityForResult(intent, requestCode);
  }

  @Override public void hideEmptyState() {
    activity.adapter.getInfoModel().isLoading = false;
    activity.adapter.notifyItemChanged(activity.adapter.getItemCount() - 2);
  }

  /**
   * The details toggle (ButtonViewHolder) shows the details row, row 5, with the account's details under its header, and
   * the total money row, row 6, as showBanner shows them; hiding takes the account's details and the total money away
   * and leaves what row 5 always shows (a loan's rollover instructions).
   */
  @Override public void showDetails() {
    // Marks the header expanded, then reuses showBanner to enable the header, set rewards loading
    // and rebind positions 5 and 6.
    activity.adapter.getHeaderModel().expanded = true;
    showBanner();
  }

  @Override public void hideDetails() {
    // Reverses the expanded and loading flags set by showDetails. The header's enabled flag keeps
    // whatever value it already had.
    activity.adapter.getHeaderModel().expanded = false;
    activity.adapter.getRewardsModel().loading = false;
    activity.adapter.notifyItemChanged(5);
    activity.adapter.notifyItemChanged(6);
  }

  @Override public void reload() {
    // recreate destroys and rebuilds the activity, so all of its views are set up again. refresh
    // only rebinds the existing rows.
    activity.recreate();
  }

  @Override public void refresh() {
    activity.adapter.notifyDataSetChanged();
  }

  @Override public void dismiss() {
    activity.finish();
  }

  @Override public void onDateSettingsDeclined() {
  }

  @Override public void openSettings(@NonNull Intent intent) {
    activity.startActivity(intent);
  }
}
