/*
 * Declares the contract between the account details screen and its presenter. The screen reports
 * lifecycle events, the loaded account, page changes, refreshes, back presses and errors through
 * the outer interface. The presenter drives the screen through the nested AccountDetailsView. Only
 * method signatures live here, so the order of calls is up to the implementing classes. Several
 * list arguments are raw ArrayList, so their element types are not checked at compile time.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.errors.ErrorHandler;

import cardfeed.SwitchingClickListener;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public interface AccountDetailsPresenter {

    /**
     * Both arguments may be null, so an implementation has to cope with a missing account row and
     * with a first start that has no saved state.
     */
    void onAccountLoaded(@Nullable PersonalAccountSummaryActivity.AccountSummaryRow account, @Nullable Bundle savedInstanceState);

    void onError(@Nullable String result);

    void onPageChanged(int itemPosition, int itemCount);

    void onRefresh();

    void onBackPressed();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    /**
     * Unlike onAccountLoaded, this takes a saved state that must not be null.
     */
    void restoreState(@NonNull Bundle savedInstanceState);

    /**
     * Extends ErrorHandler, so any implementing screen also has to handle errors through that
     * interface.
     */
    interface AccountDetailsView extends ErrorHandler {
        void setFavourite(@NonNull String accountId, boolean favourite);

        void showItems(@NonNull String requestId, @NonNull ArrayList result);

        void showTransactions(@NonNull ArrayList transactions);

        void showContent();

        /**
         * Takes all four section lists in one call, and none may be null; pass an empty list when
         * a section has nothing to show.
         */
        void showSections(@NonNull ArrayList commonReportingStandardDto, @NonNull ArrayList accountDetailsNoticeMail, @NonNull ArrayList bannerActions, @NonNull ArrayList notifications);

        void showSuccess();

        void close();

        void showLoading();

        void hideContent();

        void showRetry();

        void hideError();

        void showTitle(@NonNull String result);

        void showAlert(@Nullable String error, @NonNull String backKey, @NonNull String meta);

        void navigateBack();

        void startActivity(@NonNull Intent intent);

        /**
         * The request code comes first here, the reverse of the argument order of Android's
         * Activity.startActivityForResult(Intent, int).
         */
        void startActivityForResult(int requestCode, @NonNull Intent intent);

        void showBottomSheet(SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder builder, ConfirmationSheetListener confirmationListener);

        void showNotification(@NonNull SGNotificationActionModel sgNotification);

        void showBalance(@NonNull String balance, @NonNull String currency, @NonNull String subtitle);

        void showNickname(@NonNull String name);

        void showSubtitle(@NonNull String subTitle);

        void showActionDialog(@Nullable String msg, @NonNull String error, @NonNull String host, @NonNull String requestContentType);

        void showEmptyState();

        void showSpinner();

        void finish();

        void dismissSheet();

        void showAccountDetails(String desc, @NonNull SwitchingClickListener clickListener);

        void showStatusPanel(SGConfirmationBottomSheet.StatusPanelParameters statusPanel);

        void showHome();

        void showProgress();

        void hideProgress();

        void showToast(@NonNull String nic);

        void hideDialog();
    }
}
