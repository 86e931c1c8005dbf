/*
 * Keeps the welcome-back login screen's views in step with a WelcomeBackViewModel's view state,
 * and turns taps on its views into view-model actions. A change on an observable arrives in
 * onFieldChange, which only sets that observable's dirty bit. setViewModel and invalidateAll set
 * the two coarse bits and request a rebind. executeBindings later takes a snapshot of the bits,
 * clears them, re-reads the changed observables and pushes each value to its views. mDirtyFlags is
 * the only state these paths share, and each read or write of it takes the binding's lock.
 */
package app.databinding2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.login.welcomeback.WelcomeBackPasswordLoginKt;
import app.login.welcomeback.WelcomeBackViewModel;
import app.navigation.ContactUsActivityDestination;
import app.navigation.LocatorActivityDestination;
import util.lang.StringUtils;
import coroutines.CoroutineLauncher;
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextError;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.BNZSwipeRefreshLayout;

/**
 * Binds the welcome-back login layout to a WelcomeBackViewModel. Each of the twenty observables on
 * its view state owns one dirty bit, and clicks on seven views are routed through onClick by
 * id.
 */
public final class LoginBinding extends ListScreenBinding implements BindingClickListener.ClickHandler {
    /**
     * Maps layout view ids to slots of the bindings array, for views that are found by id rather
     * than by binding tag. The static block fills slots 28 to 32, the top five of the 33 slots the
     * constructor asks mapBindings for.
     */
    @Nullable
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    // Bits 0-19 track the view-state observables, bit 20 the view model, bit 21 a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Shown only while the view state reports an instant-balances error. recyclerView and subtitle
     * get the negated flag, so they are hidden when this is shown.
     */
    @NonNull
    public final SGTextView statusText;
    /**
     * Visible while isPromoVisible is true. A tap stores the promo as accepted and then hides the
     * promo.
     */
    @NonNull
    public final SGSecondaryButtonGoDn secondaryButton;
    /**
     * Visible while isPromoVisible is true. A tap hides the promo without storing any preference.
     */
    @NonNull
    public final SGBorderlessButtonAction borderlessButton;
    /**
     * Shown while isInstantBalancesPromo is true. bannerLayout gets the negated value in the same
     * step.
     */
    @NonNull
    public final LinearLayout cardLayout;
    /**
     * Its visibility follows the view state's isRefreshing flag.
     */
    @NonNull
    public final SGTextView errorLabel;
    /**
     * Its visibility follows isBiometricVisible, and its text is bound to the pinHint observable
     * itself.
     */
    @NonNull
    public final SGTextError errorText2;
    /**
     * A tap submits the typed password through onClick.
     */
    @NonNull
    public final SGPrimaryButtonGo primaryButton;
    /**
     * Driven by the negation of isInstantBalancesPromo, so it is hidden when cardLayout is shown.
     */
    @NonNull
    public final LinearLayout bannerLayout;
    /**
     * A tap asks the view model to open the contact-us destination.
     */
    @NonNull
    public final AppCompatImageView closeIcon;
    /**
     * A tap asks the view model to open the locator destination.
     */
    @NonNull
    public final AppCompatImageView helpIcon;
    /**
     * Its visibility follows isPromoVisible, like the two promo buttons.
     */
    @NonNull
    public final SGTextView promoText;
    /**
     * Its visibility follows isPromoVisible, together with promoText.
     */
    @NonNull
    public final ImageView promoImage;
    /**
     * The seven listeners are final and built once in the constructor. They are attached to their
     * views only on the full rebind, which is bit 21.
     */
    @Nullable
    public final View.OnClickListener mCallback31;
    @Nullable
    public final View.OnClickListener mCallback35;
    @Nullable
    public final View.OnClickListener mCallback40;
    @Nullable
    public final View.OnClickListener mCallback36;
    @Nullable
    public final View.OnClickListener mCallback43;
    @Nullable
    public final View.OnClickListener mCallback37;
    @Nullable
    public final View.OnClickListener mCallback38;

    static {
        // These views have no binding expression, so mapBindings finds them by id. Of these slots,
        // only 29 and 32 go on to the superclass.
        viewIdIndex.put(nz.co.belretro.droidbanking.login.R.id.droidinator, 28);
        viewIdIndex.put(nz.co.belretro.droidbanking.login.R.id.removeScreenFocusView, 29);
        viewIdIndex.put(nz.co.belretro.droidbanking.login.R.id.toolbar, 30);
        viewIdIndex.put(nz.co.belretro.droidbanking.login.R.id.GooglePayLogo, 31);
        viewIdIndex.put(nz.co.belretro.droidbanking.login.R.id.measureView, 32);
    }

    /**
     * mapBindings walks the inflated view tree into a 33-slot array, using viewIdIndex for the
     * views found by id. The private constructor then takes each view from the array by its fixed
     * slot.
     */
    public LoginBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 33, null, viewIdIndex));
    }

    private LoginBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The superclass receives sixteen views from fixed slots as its named fields, such as
        // icon, card, recyclerView and pinPad. Slot 0 is the root FrameLayout and slot 1 a
        // RelativeLayout.
        super(component, view, (ImageView) bindings[6], (CardView) bindings[17], (FrameLayout) bindings[27],
                (SGTextView) bindings[23], (SGRecyclerView) bindings[12], (SGTextView) bindings[11],
                (SGTextView) bindings[26], (View) bindings[32], (SGCellFormDn) bindings[21],
                (LinearLayout) bindings[19], (FrameLayout) bindings[24], (SGPinPadDn) bindings[25],
                (View) bindings[29], (SGStatusPanel) bindings[18], (BNZSwipeRefreshLayout) bindings[10],
                (SGTextView) bindings[7]);
        ImageView googlePayLogo = (ImageView) bindings[31];
        View droidinator = (View) bindings[28];
        Toolbar toolbar = (Toolbar) bindings[30];
        // Each bound view's tag is cleared once mapBindings has used it to place the view. From
        // here on the binding reaches each view through a field.
        icon.setTag(null);
        card.setTag(null);
        container.setTag(null);
        title.setTag(null);
        recyclerView.setTag(null);
        subtitle.setTag(null);
        footerText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        statusText = (SGTextView) bindings[13];
        statusText.setTag(null);
        secondaryButton = (SGSecondaryButtonGoDn) bindings[14];
        secondaryButton.setTag(null);
        borderlessButton = (SGBorderlessButtonAction) bindings[15];
        borderlessButton.setTag(null);
        cardLayout = (LinearLayout) bindings[16];
        cardLayout.setTag(null);
        errorLabel = (SGTextView) bindings[2];
        errorLabel.setTag(null);
        errorText2 = (SGTextError) bindings[20];
        errorText2.setTag(null);
        primaryButton = (SGPrimaryButtonGo) bindings[22];
        primaryButton.setTag(null);
        bannerLayout = (LinearLayout) bindings[3];
        bannerLayout.setTag(null);
        closeIcon = (AppCompatImageView) bindings[4];
        closeIcon.setTag(null);
        helpIcon = (AppCompatImageView) bindings[5];
        helpIcon.setTag(null);
        promoText = (SGTextView) bindings[8];
        promoText.setTag(null);
        promoImage = (ImageView) bindings[9];
        promoImage.setTag(null);
        formCell.setTag(null);
        actionsLayout.setTag(null);
        overlay.setTag(null);
        pinPad.setTag(null);
        statusPanel.setTag(null);
        refreshLayout.setTag(null);
        errorText.setTag(null);
        // Stores this binding on the root view, so the library can get back from the view to the
        // binding.
        setRootTag(view);
        // Each listener hands its id to onClick. Id 5 is primaryButton, 1 closeIcon, 6 title,
        // 2 helpIcon, 7 footerText, 3 secondaryButton and 4 borderlessButton. The number in a
        // field's name is not its id.
        mCallback31 = new BindingClickListener(this, 5);
        mCallback35 = new BindingClickListener(this, 1);
        mCallback40 = new BindingClickListener(this, 6);
        mCallback36 = new BindingClickListener(this, 2);
        mCallback43 = new BindingClickListener(this, 7);
        mCallback37 = new BindingClickListener(this, 3);
        mCallback38 = new BindingClickListener(this, 4);
        // Sets only bit 21 and requests a rebind, replacing the -1 the field started with. The
        // first executeBindings therefore binds every view and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Each case reads the view model once into a local and does nothing when none is set. A tap
     * before setViewModel, or after the view model is set to null, is ignored. Ids outside 1 to 7
     * reach default and are ignored too.
     */
    @Override
    public final void onClick(int id) {
        switch (id) {
            // Builds the contact-us intent through the feature-module provider, with a null second
            // argument. The intent is posted on launchIntentEvent, and whatever observes that
            // event acts on it.
            case 1:
                {
                    WelcomeBackViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        ContactUsActivityDestination destination = ContactUsActivityDestination.INSTANCE;
                        Intent intent = viewModel.featureModulesProvider.createIntent(destination, null);
                        viewModel.launchIntentEvent.setValue(intent);
                    }
                    break;
                }
            // Follows the same path as case 1, but with the locator destination.
            case 2:
                {
                    WelcomeBackViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        LocatorActivityDestination destination = LocatorActivityDestination.INSTANCE;
                        Intent intent = viewModel.featureModulesProvider.createIntent(destination, null);
                        viewModel.launchIntentEvent.setValue(intent);
                    }
                    break;
                }
            // Stores the promo-accepted preference as true, then sets isPromoVisible to false. On
            // the next rebind that hides the four promo views and shows errorText. It also sets
            // promoVisibility to 0, which is the value card.setVisibility receives, and then
            // signals the bottom sheet.
            case 3:
                {
                    WelcomeBackViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        PersonalSharedPreferenceKey key = PersonalSharedPreferenceKey.INSTANT_BALANCES_PROMO_ACCEPTED;
                        viewModel.sharedPreferencesProvider.setBoolean(key, true);
                        WelcomeBackViewModel.ViewState viewState = viewModel.viewState;
                        viewState.isPromoVisible.set(false);
                        viewState.promoVisibility.set(0);
                        viewModel.showBottomSheetEvent.setValue(null);
                    }
                    break;
                }
            // Makes the same view-state changes and sends the same bottom-sheet signal as case 3,
            // but leaves the stored preference untouched.
            case 4:
                {
                    WelcomeBackViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        WelcomeBackViewModel.ViewState viewState = viewModel.viewState;
                        viewState.isPromoVisible.set(false);
                        viewState.promoVisibility.set(0);
                        viewModel.showBottomSheetEvent.setValue(null);
                    }
                    break;
                }
            case 5:
                {
                    WelcomeBackViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        WelcomeBackViewModel.ViewState viewState = viewModel.viewState;
                        // The password is read from the pin form model's value observable at tap
                        // time, not from a cached copy.
                        String password = viewState.pinFormModel.value.get();
                        SGBaseCellFormModel formModel = viewState.pinFormModel;
                        // A null or blank password sets the form's error text to an empty string
                        // and starts no login. Any other password goes on to the credential gate.
                        if (password != null && !StringUtils.isBlank(password)) {
                            // When the gate rejects the password, the localized invalid-details
                            // message is written to the form. The break then skips the login.
                            if (!viewModel.credentialGate.canAccess(password)) {
                                formModel.errorText.set(viewModel.application.getString(nz.co.belretro.droidbanking.login.R.string.SlowLogon_InvalidDetails));
                                break;
                            }
                            // An accepted password fires the dismiss signal and clears the error
                            // to null. It then shows progress and runs doPasswordLogin in the view
                            // model's coroutine scope. The break below stops the empty-string
                            // write from running on this path.
                            viewModel.dismissSignal.setValue(null);
                            formModel.errorText.set(null);
                            viewModel.showProgress();
                            CoroutineLauncher.launch(viewModel.coroutineScope, null, (scope, continuation) ->
                                    WelcomeBackPasswordLoginKt.doPasswordLogin(viewModel, password, continuation), 3);
                            break;
                        }
                        formModel.errorText.set("");
                    }
                    break;
                }
            // Builds a VIEW intent for a fixed web address. It then asks the package manager which
            // activity would handle that intent.
            case 6:
                {
                    WelcomeBackViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        Intent intent = viewModel.androidFrameworkClassFactory.newActionIntentWithData("android.intent.action.VIEW", "https://www.bank.example/goto/passwordreset");
                        Context context = viewModel.application;
                        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
                        // The intent is posted only when an activity resolved and that activity is
                        // both enabled and exported. A null result, or a result that fails either
                        // check, falls through to the dialog below.
                        if (info != null && info.enabled && info.exported) {
                            viewModel.launchIntentEvent.setValue(intent);
                            break;
                        }
                        // No browser can open the link, so show an error dialog instead.
                        SGMaterialAlertDialogFragment.DialogParams params = new SGMaterialAlertDialogFragment.DialogParams();
                        // The dialog is cancelable, uses the dark theme and has an OK positive
                        // button. Its params go out on errorDialogEvent instead of being shown
                        // here.
                        params.message = context.getString(nz.co.belretro.droidbanking.login.R.string.LoginFlow_NoBrowserError);
                        params.cancelable = true;
                        params.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok);
                        params.useDarkTheme = true;
                        viewModel.errorDialogEvent.setValue(params);
                    }
                    break;
                }
            // Stores the promo-accepted preference as false and signals the bottom sheet. It
            // leaves the view state alone, so the promo views keep their visibility.
            case 7:
                {
                    WelcomeBackViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        PersonalSharedPreferenceKey key = PersonalSharedPreferenceKey.INSTANT_BALANCES_PROMO_ACCEPTED;
                        viewModel.sharedPreferencesProvider.setBoolean(key, false);
                        viewModel.showBottomSheetEvent.setValue(null);
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Sets bit 20 under the lock, notifies listeners of property 6 and requests a rebind. Every
     * observable's mask includes bit 20, so the next pass re-reads all observables from the new
     * view state. It also re-registers each local id, which moves the listeners off the old view
     * state.
     */
    @Override
    public final void setViewModel(@Nullable WelcomeBackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        // Property 6 is the same id that setVariable routes to this method.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Works in two phases. First it reads each observable whose own bit, bit 20 or bit 21 is set.
     * Then it writes each value to its views under that same mask. A value whose mask misses keeps
     * a placeholder default, and that default is never written to a view.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and zeroed while holding the lock. A change that arrives while the
        // views are being updated then sets a fresh bit and leads to another pass, instead of
        // being wiped out here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WelcomeBackViewModel viewModel = this.viewModel;
        // Initialized at its declaration because its read block below has no else branch. It stays
        // 0 when bit 18 and both coarse bits are clear, or when the observable is null.
        float contentTranslation = 0.0F;
        boolean isEnabled;
        boolean isInstantBalancesError;
        boolean notInstantBalancesError;
        int promoVisibility;
        String lastUpdatedText;
        int progressVisibility;
        int pinPadVisibility;
        boolean isBiometricVisible;
        boolean isContentVisible;
        boolean isInstantBalancesLoaded;
        boolean isPinEntryEnabled;
        ObservableField<String> pinHint;
        SGCellFormModel pinFormModel;
        boolean notPromoVisible;
        float contentAlpha;
        ObservableArrayList<SGCellModel> alvoLixCells;
        int errorVisibility;
        SGPinPadModel pinPadModel;
        int pinAttemptCount;
        boolean isInstantBalancesPromo;
        float contentScale;
        boolean isRefreshing;
        boolean isPromoVisible;
        boolean notInstantBalancesPromo;
        // 0x3fffff covers bits 0 to 21. When none of them is set, the else branch only fills in
        // defaults. No view is touched below, because every later mask is a subset of this one.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            WelcomeBackViewModel.ViewState viewState;
            // With no view model, viewState stays null. Each block below then registers null and
            // falls back to false, 0 or null.
            if (viewModel != null) {
                viewState = viewModel.viewState;
            } else {
                viewState = null;
            }
            // Example: the isEnabled observable fires, onFieldChange sets bit 0, and dirtyFlags
            // becomes 0x1. 0x1 & 0x300001 is nonzero, so only this read and the footerText
            // visibility write run, while every other mask misses.
            if ((dirtyFlags & 0x300001L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isEnabled;
                } else {
                    field = null;
                }
                // Ties local id 0 to this observable. Passing null drops whatever listener the
                // slot held, so a change on an old view state no longer marks bit 0.
                updateRegistration(0, field);
                if (field != null) {
                    isEnabled = field.get();
                } else {
                    isEnabled = false;
                }
            } else {
                isEnabled = false;
            }
            // The int read here is passed unchanged to statusPanel.setVisibility, so it is taken
            // as a View visibility value.
            if ((dirtyFlags & 0x300002L) != 0L) {
                ObservableInt field;
                if (viewState != null) {
                    field = viewState.progressVisibility;
                } else {
                    field = null;
                }
                updateRegistration(1, field);
                if (field != null) {
                    progressVisibility = field.get();
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            // The int read here goes unchanged to actionsLayout.setVisibility.
            if ((dirtyFlags & 0x300004L) != 0L) {
                ObservableInt field;
                if (viewState != null) {
                    field = viewState.pinPadVisibility;
                } else {
                    field = null;
                }
                updateRegistration(2, field);
                if (field != null) {
                    pinPadVisibility = field.get();
                } else {
                    pinPadVisibility = 0;
                }
            } else {
                pinPadVisibility = 0;
            }
            if ((dirtyFlags & 0x300008L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isInstantBalancesError;
                } else {
                    field = null;
                }
                updateRegistration(3, field);
                if (field != null) {
                    isInstantBalancesError = field.get();
                } else {
                    isInstantBalancesError = false;
                }
                // The negation is taken only when this block runs. recyclerView and subtitle use
                // the negated value, while statusText uses the flag itself.
                notInstantBalancesError = !isInstantBalancesError;
            } else {
                isInstantBalancesError = false;
                notInstantBalancesError = false;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isRefreshing;
                } else {
                    field = null;
                }
                updateRegistration(4, field);
                if (field != null) {
                    isRefreshing = field.get();
                } else {
                    isRefreshing = false;
                }
            } else {
                isRefreshing = false;
            }
            // The int read here goes to card.setVisibility. onClick cases 3 and 4 write 0 into
            // this same observable.
            if ((dirtyFlags & 0x300020L) != 0L) {
                ObservableInt field;
                if (viewState != null) {
                    field = viewState.promoVisibility;
                } else {
                    field = null;
                }
                updateRegistration(5, field);
                if (field != null) {
                    promoVisibility = field.get();
                } else {
                    promoVisibility = 0;
                }
            } else {
                promoVisibility = 0;
            }
            if ((dirtyFlags & 0x300040L) != 0L) {
                ObservableInt field;
                if (viewState != null) {
                    field = viewState.pinAttemptCount;
                } else {
                    field = null;
                }
                updateRegistration(6, field);
                if (field != null) {
                    pinAttemptCount = field.get();
                } else {
                    pinAttemptCount = 0;
                }
            } else {
                pinAttemptCount = 0;
            }
            if ((dirtyFlags & 0x300080L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isContentVisible;
                } else {
                    field = null;
                }
                updateRegistration(7, field);
                if (field != null) {
                    isContentVisible = field.get();
                } else {
                    isContentVisible = false;
                }
            } else {
                isContentVisible = false;
            }
            if ((dirtyFlags & 0x300100L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isInstantBalancesPromo;
                } else {
                    field = null;
                }
                updateRegistration(8, field);
                if (field != null) {
                    isInstantBalancesPromo = field.get();
                } else {
                    isInstantBalancesPromo = false;
                }
                notInstantBalancesPromo = !isInstantBalancesPromo;
            } else {
                isInstantBalancesPromo = false;
                notInstantBalancesPromo = false;
            }
            if ((dirtyFlags & 0x300200L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isInstantBalancesLoaded;
                } else {
                    field = null;
                }
                updateRegistration(9, field);
                if (field != null) {
                    isInstantBalancesLoaded = field.get();
                } else {
                    isInstantBalancesLoaded = false;
                }
            } else {
                isInstantBalancesLoaded = false;
            }
            // The float read here is applied as footerText's alpha.
            if ((dirtyFlags & 0x300400L) != 0L) {
                ObservableFloat field;
                if (viewState != null) {
                    field = viewState.contentScale;
                } else {
                    field = null;
                }
                updateRegistration(10, field);
                if (field != null) {
                    contentScale = field.get();
                } else {
                    contentScale = 0.0F;
                }
            } else {
                contentScale = 0.0F;
            }
            if ((dirtyFlags & 0x300800L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isPinEntryEnabled;
                } else {
                    field = null;
                }
                updateRegistration(11, field);
                if (field != null) {
                    isPinEntryEnabled = field.get();
                } else {
                    isPinEntryEnabled = false;
                }
            } else {
                isPinEntryEnabled = false;
            }
            // The observable itself is kept, not its current value, because bindText on errorText2
            // receives the ObservableField.
            if ((dirtyFlags & 0x301000L) != 0L) {
                if (viewState != null) {
                    pinHint = viewState.pinHint;
                } else {
                    pinHint = null;
                }
                updateRegistration(12, pinHint);
                if (pinHint != null) {
                    String pinHintText = pinHint.get();
                }
            } else {
                pinHint = null;
            }
            if ((dirtyFlags & 0x302000L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isPromoVisible;
                } else {
                    field = null;
                }
                updateRegistration(13, field);
                if (field != null) {
                    isPromoVisible = field.get();
                } else {
                    isPromoVisible = false;
                }
                // The promo views take isPromoVisible and errorText takes this negation. A single
                // change on bit 13 therefore drives both sides with opposite values.
                notPromoVisible = !isPromoVisible;
            } else {
                isPromoVisible = false;
                notPromoVisible = false;
            }
            // pinFormModel and pinPadModel are read as plain references with no registration, so
            // they are re-read only on bit 20 or 21. Replacing either one on a live view model
            // shows up only after setViewModel or invalidateAll.
            long viewModelFlags = dirtyFlags & 0x300000L;
            if (viewModelFlags != 0L && viewState != null) {
                pinFormModel = viewState.pinFormModel;
            } else {
                pinFormModel = null;
            }
            // The float read here is applied as overlay's alpha.
            if ((dirtyFlags & 0x304000L) != 0L) {
                ObservableFloat field;
                if (viewState != null) {
                    field = viewState.contentAlpha;
                } else {
                    field = null;
                }
                updateRegistration(14, field);
                if (field != null) {
                    contentAlpha = field.get();
                } else {
                    contentAlpha = 0.0F;
                }
            } else {
                contentAlpha = 0.0F;
            }
            // The list is registered as a whole, so a change to its contents marks bit 15. That
            // bit makes the recycler's data source be bound again.
            if ((dirtyFlags & 0x308000L) != 0L) {
                if (viewState != null) {
                    alvoLixCells = viewState.alvoLixCells;
                } else {
                    alvoLixCells = null;
                }
                updateRegistration(15, alvoLixCells);
            } else {
                alvoLixCells = null;
            }
            // The int read here goes unchanged to overlay.setVisibility.
            if ((dirtyFlags & 0x310000L) != 0L) {
                ObservableInt field;
                if (viewState != null) {
                    field = viewState.errorVisibility;
                } else {
                    field = null;
                }
                updateRegistration(16, field);
                if (field != null) {
                    errorVisibility = field.get();
                } else {
                    errorVisibility = 0;
                }
            } else {
                errorVisibility = 0;
            }
            if ((dirtyFlags & 0x320000L) != 0L) {
                ObservableBoolean field;
                if (viewState != null) {
                    field = viewState.isBiometricVisible;
                } else {
                    field = null;
                }
                updateRegistration(17, field);
                if (field != null) {
                    isBiometricVisible = field.get();
                } else {
                    isBiometricVisible = false;
                }
            } else {
                isBiometricVisible = false;
            }
            if ((dirtyFlags & 0x340000L) != 0L) {
                ObservableFloat field;
                if (viewState != null) {
                    field = viewState.contentTranslation;
                } else {
                    field = null;
                }
                updateRegistration(18, field);
                if (field != null) {
                    contentTranslation = field.get();
                }
            }
            // The text may be null, both when the observable holds null and when there is no view
            // state, and it is passed on as is.
            if ((dirtyFlags & 0x380000L) != 0L) {
                ObservableField<String> field;
                if (viewState != null) {
                    field = viewState.lastUpdatedText;
                } else {
                    field = null;
                }
                updateRegistration(19, field);
                if (field != null) {
                    lastUpdatedText = field.get();
                } else {
                    lastUpdatedText = null;
                }
            } else {
                lastUpdatedText = null;
            }
            // pinPadModel is taken from the view model itself, unlike pinFormModel, which comes
            // from its view state.
            if (viewModelFlags != 0L && viewModel != null) {
                pinPadModel = viewModel.pinPadModel;
            } else {
                pinPadModel = null;
            }
        } else {
            // These defaults exist only for definite assignment. None of them reaches a view,
            // because every write below needs one of bits 0 to 21.
            contentScale = 0.0F;
            contentTranslation = 0.0F;
            contentAlpha = 0.0F;
            isInstantBalancesPromo = false;
            lastUpdatedText = null;
            notInstantBalancesPromo = false;
            alvoLixCells = null;
            pinAttemptCount = 0;
            isPinEntryEnabled = false;
            isEnabled = false;
            isInstantBalancesError = false;
            notInstantBalancesError = false;
            isPromoVisible = false;
            promoVisibility = 0;
            notPromoVisible = false;
            pinPadModel = null;
            pinFormModel = null;
            pinHint = null;
            isRefreshing = false;
            isBiometricVisible = false;
            pinPadVisibility = 0;
            errorVisibility = 0;
            progressVisibility = 0;
            isContentVisible = false;
            isInstantBalancesLoaded = false;
        }
        if ((dirtyFlags & 0x300040L) != 0L) {
            this.icon.setImageResource(pinAttemptCount);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            this.card.setVisibility(promoVisibility);
        }
        // The one flag controls both whether container accepts clicks and its visibility.
        if ((dirtyFlags & 0x300800L) != 0L) {
            container.setClickable(isPinEntryEnabled);
            ViewBindingAdapters.bindVisibility(container, isPinEntryEnabled);
        }
        // The click listeners never change, so they are attached only on a full rebind (bit 21),
        // which the constructor triggers. Setting a new view model (bit 20) leaves them in place,
        // and onClick reads the current view model at click time.
        if ((0x200000L & dirtyFlags) != 0L) {
            this.title.setOnClickListener(mCallback40);
            this.footerText.setOnClickListener(mCallback43);
            secondaryButton.setOnClickListener(mCallback37);
            borderlessButton.setOnClickListener(mCallback38);
            primaryButton.setOnClickListener(mCallback31);
            closeIcon.setOnClickListener(mCallback35);
            helpIcon.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x300008L) != 0L) {
            // All three views are driven by the single isInstantBalancesError read, with
            // statusText taking the opposite value of the other two.
            ViewBindingAdapters.bindVisibility(this.recyclerView, notInstantBalancesError);
            ViewBindingAdapters.bindVisibility(this.subtitle, notInstantBalancesError);
            ViewBindingAdapters.bindVisibility(statusText, isInstantBalancesError);
        }
        if ((0x308000L & dirtyFlags) != 0L) {
            // The list goes to bindFlexiDataSource with a null third argument. When there is no
            // view model, a null list reaches it.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, alvoLixCells, null);
        }
        if ((0x380000L & dirtyFlags) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.subtitle, lastUpdatedText);
        }
        // Each alpha write also checks getBuildSdkInt() >= 11, the API level that introduced
        // View.setAlpha.
        if ((dirtyFlags & 0x300400L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.footerText.setAlpha(contentScale);
        }
        if ((dirtyFlags & 0x300001L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.footerText, isEnabled);
        }
        // One bit drives five views: the four promo views follow isPromoVisible, and errorText
        // follows its negation.
        if ((dirtyFlags & 0x302000L) != 0L) {
            ViewBindingAdapters.bindVisibility(secondaryButton, isPromoVisible);
            ViewBindingAdapters.bindVisibility(borderlessButton, isPromoVisible);
            ViewBindingAdapters.bindVisibility(promoText, isPromoVisible);
            ViewBindingAdapters.bindVisibility(promoImage, isPromoVisible);
            ViewBindingAdapters.bindVisibility(errorText, notPromoVisible);
        }
        if ((dirtyFlags & 0x300100L) != 0L) {
            ViewBindingAdapters.bindVisibility(cardLayout, isInstantBalancesPromo);
            ViewBindingAdapters.bindVisibility(bannerLayout, notInstantBalancesPromo);
        }
        if ((dirtyFlags & 0x300010L) != 0L) {
            ViewBindingAdapters.bindVisibility(errorLabel, isRefreshing);
        }
        if ((0x320000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(errorText2, isBiometricVisible);
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            ViewBindingAdapters.bindText(errorText2, pinHint);
        }
        // Both models are pushed together, and only on bit 20 or 21, which matches when they were
        // read.
        if ((dirtyFlags & 0x300000L) != 0L) {
            formCell.setFormModel(pinFormModel);
            pinPad.setPinPadModel(pinPadModel);
        }
        if ((0x340000L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            actionsLayout.setAlpha(contentTranslation);
        }
        if ((dirtyFlags & 0x300004L) != 0L) {
            actionsLayout.setVisibility(pinPadVisibility);
        }
        if ((dirtyFlags & 0x304000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            overlay.setAlpha(contentAlpha);
        }
        if ((0x310000L & dirtyFlags) != 0L) {
            overlay.setVisibility(errorVisibility);
        }
        // statusPanel takes its visibility and its loading indicator from two different
        // observables, each under its own bit.
        if ((dirtyFlags & 0x300002L) != 0L) {
            statusPanel.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x300080L) != 0L) {
            statusPanel.setLoadingIndicatorVisible(isContentVisible);
        }
        if ((dirtyFlags & 0x300200L) != 0L) {
            ViewBindingAdapters.bindVisibility(refreshLayout, isInstantBalancesLoaded);
        }
    }

    /**
     * Returns true when any bit is set, reading the flags under the same lock the writers use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the flags rather than adding to them. Bit 21 alone is enough, because every update
     * mask includes it, so all views and the listeners are rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2097152L;
        }
        requestRebind();
    }

    /**
     * The library calls this with the local id given to updateRegistration. It only marks that
     * id's bit, 1 << localFieldId, and leaves the view work to the next executeBindings. Field id
     * 0 is the whole-object change the observables report when they are set. Any other field id
     * marks nothing and returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 1:
                {
                    ObservableInt observable = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 2:
                {
                    ObservableInt observable = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 3:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 4:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 5:
                {
                    ObservableInt observable = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 6:
                {
                    ObservableInt observable = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 7:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 8:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 9:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x200L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 10:
                {
                    ObservableFloat observable = (ObservableFloat) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x400L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 11:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x800L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 12:
                {
                    ObservableField observable = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x1000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            // Example: local id 13 is isPromoVisible. Its change sets 0x2000, which the 0x302000
            // mask in executeBindings matches.
            case 13:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x2000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 14:
                {
                    ObservableFloat observable = (ObservableFloat) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x4000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 15:
                {
                    ObservableArrayList observable = (ObservableArrayList) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x8000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 16:
                {
                    ObservableInt observable = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 17:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 18:
                {
                    ObservableFloat observable = (ObservableFloat) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 19:
                {
                    ObservableField observable = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            // Local ids above 19 are never registered here, so they are reported as unhandled.
            default:
                return false;
        }
    }

    /**
     * Only variable id 6, the id setViewModel notifies, is accepted. A non-null value of another
     * type throws ClassCastException at the cast. Any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (6 == variableId) {
            setViewModel((WelcomeBackViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
