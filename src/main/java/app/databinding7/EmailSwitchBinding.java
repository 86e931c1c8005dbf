/*
 * Keeps a two-panel email notification row in step with a BaseEmailNotificationsViewModel, and
 * lets a tap on the right panel start a retry. Six observable fields of the view model each own
 * one dirty bit: onFieldChange sets that bit, setViewModel sets 0x40 and invalidateAll sets 0x80.
 * executeBindings takes the bits, re-reads and re-registers only the fields whose bits are set,
 * then writes visibilities, texts and text styles into the views. select, reached through
 * mmCallback15, shows loading, hides the error and runs the view model's retryAction.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountopening.ui.PositionClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.customerdetails.dialogs.BaseEmailNotificationsViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class EmailSwitchBinding extends TwoPanelBinding implements PositionClickListener.PositionCallback{

    /**
     * Maps the untagged emailSwitchUpdateEmail view to slot 8 of the nine-slot bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Built with this binding as its PositionCallback and attached to rightPanel on the first full
     * rebind.
     */
    @Nullable
    public final PositionClickListener mmCallback15;

    static {
        sViewsWithIds.put(R.id.emailSwitchUpdateEmail, 8);
    }
    // views
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final SGTextView valueText;

    public EmailSwitchBinding(@NonNull android.view.View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: tagged views fill slots 0 to 7, and the id lookup fills slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private EmailSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayouts from slots 8 and 1 are handed to TwoPanelBinding; the other views are
        // kept as fields of this class.
        super(bindingComponent, root
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.titleText = (SGTextView) bindings[3];
        this.titleText.setTag(null);
        this.leftIcon = (ImageView) bindings[4];
        this.leftIcon.setTag(null);
        this.subtitleText = (SGTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.rightIcon = (ImageView) bindings[6];
        this.rightIcon.setTag(null);
        this.valueText = (SGTextView) bindings[7];
        this.valueText.setTag(null);
        this.rightPanel.setTag(null);
        setRootTag(root);
        // listeners
        mmCallback15 = new PositionClickListener(this, 1);
        // Called after mmCallback15 is created, so the first pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask of executeBindings, so this single bit refreshes every
                // view and attaches the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the view-model variable id; any other id returns false.
        if (6 == variableId) {
            setViewModel((app.customerdetails.dialogs.BaseEmailNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the updateRegistration calls: 0 messageText, 1 loadingVisibility, 2
        // contentVisibility, 3 titleText, 4 errorVisibility, 5 emptyVisibility. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelContentVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitleText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelErrorVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(ObservableField<java.lang.String> ViewModelMessageText, int fieldId) {
        // Only fieldId 0 records the change; the five handlers below apply the same rule to their
        // own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(ObservableInt ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisibility(ObservableInt ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable app.customerdetails.dialogs.BaseEmailNotificationsViewModel ViewModel) {
        // With a null model every int read stays 0 and every text stays null, so the icons get
        // visibility 0, which is View.VISIBLE, and the text styles get 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners about variable 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so changes made during the pass set
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageTextGet = null;
        java.lang.String viewModelTitleTextGet = null;
        ObservableInt viewModelErrorVisibility = null;
        ObservableInt viewModelLoadingVisibility = null;
        ObservableInt viewModelContentVisibility = null;
        int viewModelEmptyVisibilityGet = 0;
        ObservableField<java.lang.String> viewModelMessageText = null;
        ObservableField<java.lang.String> viewModelTitleText = null;
        app.customerdetails.dialogs.BaseEmailNotificationsViewModel viewModel = this.viewModel;
        int viewModelLoadingVisibilityGet = 0;
        int viewModelContentVisibilityGet = 0;
        int viewModelErrorVisibilityGet = 0;
        ObservableInt viewModelEmptyVisibility = null;

        // 0xff covers every bit; when none is set, nothing below runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 = rebind 0x80 + view model 0x40 + messageText 0x1; each block below uses the
            // same pattern with its own field bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.messageText
                        viewModelMessageText = viewModel.messageText;
                    }
                    // Moves observer slot 0 to the current messageText; null drops the
                    // registration.
                    updateRegistration(0, viewModelMessageText);


                    if (viewModelMessageText != null) {
                        // read viewModel.messageText.get()
                        viewModelMessageTextGet = viewModelMessageText.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        viewModelLoadingVisibility = viewModel.loadingVisibility;
                    }
                    updateRegistration(1, viewModelLoadingVisibility);


                    if (viewModelLoadingVisibility != null) {
                        // read viewModel.loadingVisibility.get()
                        viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        viewModelContentVisibility = viewModel.contentVisibility;
                    }
                    updateRegistration(2, viewModelContentVisibility);


                    if (viewModelContentVisibility != null) {
                        // read viewModel.contentVisibility.get()
                        viewModelContentVisibilityGet = viewModelContentVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.titleText;
                    }
                    updateRegistration(3, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.errorVisibility;
                    }
                    updateRegistration(4, viewModelErrorVisibility);


                    if (viewModelErrorVisibility != null) {
                        // read viewModel.errorVisibility.get()
                        viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.emptyVisibility;
                    }
                    updateRegistration(5, viewModelEmptyVisibility);


                    if (viewModelEmptyVisibility != null) {
                        // read viewModel.emptyVisibility.get()
                        viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {

            // loadingVisibility goes straight to setVisibility, so it must hold a View visibility
            // constant such as 0 or 4.
            this.statusIcon.setVisibility(viewModelLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The int from contentVisibility is used here as the title's text style, not as a
            // visibility.
            this.titleText.setTextStyle(viewModelContentVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Both icons share the errorVisibility value.
            this.leftIcon.setVisibility(viewModelErrorVisibilityGet);
            this.rightIcon.setVisibility(viewModelErrorVisibilityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelMessageTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The int from emptyVisibility sets the style of both the subtitle and the value text.
            this.subtitleText.setTextStyle(viewModelEmptyVisibilityGet);
            this.valueText.setTextStyle(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full rebind, so field changes never reattach it.
            this.rightPanel.setOnClickListener(mmCallback15);
        }
    }
    // callback impls
	@Override
	public final void select(int positionUserCode) {
        // viewModel
        app.customerdetails.dialogs.BaseEmailNotificationsViewModel viewModel = this.viewModel;

        // Without a view model a tap does nothing; positionUserCode is not read.
        if (viewModel != null) {
            // show loading (VISIBLE), hide error (INVISIBLE), then retry
            viewModel.loadingVisibility.set(0);
            viewModel.errorVisibility.set(4);
            // viewModel.retryAction
            Function0<Unit> viewModelRetryAction = viewModel.retryAction;
            // When the two fields above are the registered observables, their set() calls mark
            // bits 0x2 and 0x10 so the icons update on the next pass. If retryAction is null, the
            // visibility changes stay in place and nothing else runs.
            if (viewModelRetryAction != null) {


                viewModelRetryAction.invoke();
            }
        }
	}
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.messageText
        flag 1 (0x2L): viewModel.loadingVisibility
        flag 2 (0x4L): viewModel.contentVisibility
        flag 3 (0x8L): viewModel.titleText
        flag 4 (0x10L): viewModel.errorVisibility
        flag 5 (0x20L): viewModel.emptyVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
