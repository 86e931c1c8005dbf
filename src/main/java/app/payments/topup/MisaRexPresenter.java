package app.payments.topup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accounts3.AccountRepository;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

/**
 * Presenter of the mobile top-up screen (mobile_topups_fragment, bound by MisaRexBinding): the
 * phone number and amount the user enters, the account the top-up is paid from, and whether a
 * submission is already under way (MisaRexButtonModel reads and sets it so a second tap does not
 * submit twice).
 */
public class MisaRexPresenter {

    /** The form cells of the screen; their values are what the confirmation shows and submits. */
    public static final class ViewState {
        public final SGCellFormModel phoneField = new SGCellFormModel();
        public final SGCellFormModel amountField = new SGCellFormModel();
    }

    @NonNull
    public final Context context;

    /** Where the paying account is looked up by name. */
    @NonNull
    public final AccountRepository accountStore;

    @NonNull
    public final ViewState viewState = new ViewState();

    @Nullable
    public Account selectedAccount;

    public boolean submitInProgress;

    public MisaRexPresenter(@NonNull Context context, @NonNull AccountRepository accountStore) {
        this.context = context;
        this.accountStore = accountStore;
    }
}
