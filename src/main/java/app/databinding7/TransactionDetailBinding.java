/*
 * Binds a layout of two content sections and two buttons to the observable page state of a
 * WhatsNewPresenter. setModel and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits, re-reads only the observables whose own bit or a
 * global bit is set, registers a listener on each, and writes the values into the matching views.
 * A change to any registered observable comes back through onFieldChange, which sets that
 * observable's bit for the next pass. Clicks on the two buttons reach select with a number, which
 * acts on whatever model is current.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.whatsnew.WhatsNewPresenter;
import accountopening.ui.PositionClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Concrete binding over the views held by ItemDetailBinding that also receives button clicks as
 * numbered positions through PositionCallback.
 */
final public class TransactionDetailBinding extends ItemDetailBinding implements PositionClickListener.PositionCallback {
    // Views that have an id but no bound value
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Listener created with id 1 and attached to negativeButton during a full bind; it is assigned
     * in the constructor, so it is non-null once construction ends.
     */
    @Nullable
    public final PositionClickListener buttonCallback;
    /**
     * Listener created with id 2 and attached to primaryButton during a full bind.
     */
    @Nullable
    public final PositionClickListener secondaryCallback;
    /**
     * Taken from mapped slot 3; executeBindings writes the first title text here.
     */
    @NonNull
    public final SGTextView headerText;
    /**
     * Taken from mapped slot 9; executeBindings writes the second title text here.
     */
    @NonNull
    public final SGTextView subtitleText;
    /**
     * Pending-change bits: bit i for i from 0 to 15 means observable slot i changed, bit 16
     * (65536) means the model was replaced, and bit 17 (131072) means everything must be rebound.
     * Guarded by synchronized(this) because onFieldChange can set bits while executeBindings
     * clears them. The -1 start value is replaced by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags = -1L;

    static {
        // Puts the divider at slot 15 of the 16-slot array that mapBindings fills, so a view found
        // only by its id still lands at a fixed index that the constructor can read.
        VIEWS_WITH_IDS.put(R.id.divider, 15);
    }

    public TransactionDetailBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree and fills 16 slots, tagged views at their tag index and
        // the divider at 15 through VIEWS_WITH_IDS; the null argument means the layout has no
        // included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, VIEWS_WITH_IDS));
    }

    /**
     * Mapped slots are passed positionally to the ItemDetailBinding constructor, so each index
     * must match that parameter list: a wrong index gives a ClassCastException or a view bound to
     * the wrong content. Two of those parameters receive null.
     */
    private TransactionDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (SGTextView) bindings[10], (SGTextView) bindings[11], (SGTextView) bindings[12], (ImageView) bindings[8], (View) bindings[7], null, (SGBorderlessButtonAction) bindings[13], (SGTextView) bindings[4], (SGTextView) bindings[5], (SGTextView) bindings[6], (ImageView) bindings[2], (View) bindings[1], null, (SGBorderlessButtonAction) bindings[14]);

        SGCellSectionLineBreak sectionLineBreak = (SGCellSectionLineBreak) bindings[15];
        // The tags that served only to let mapBindings find each view are cleared now that every
        // view is located.
        secondBody.setTag(null);
        secondDisclaimer.setTag(null);
        secondFooter.setTag(null);
        secondImage.setTag(null);
        secondContainer.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.headerText = (SGTextView) bindings[3];
        this.headerText.setTag(null);
        this.subtitleText = (SGTextView) bindings[9];
        this.subtitleText.setTag(null);
        negativeButton.setTag(null);
        firstBody.setTag(null);
        firstDisclaimer.setTag(null);
        firstFooter.setTag(null);
        firstImage.setTag(null);
        firstContainer.setTag(null);
        primaryButton.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can hand back the same binding
        // for that view later.
        setRootTag(view);
        // listeners
        buttonCallback = new PositionClickListener(this, 1);
        secondaryCallback = new PositionClickListener(this, 2);
        // Sets the global bit and schedules the first executeBindings, which is where the click
        // listeners get attached.
        invalidateAll();
    }

    /**
     * Click 1 flushes the presenter's navigator and resets its index to 0; click 2 calls
     * goToNextPage; any other number does nothing. The model is read into a local at click time,
     * so the null check and the call use one reference, a replaced model takes effect without
     * re-attaching listeners, and a null model makes the click a no-op.
     */
    @Override
    public final void select(int i) {
        if (i != 1) {
            if (i == 2) {
                WhatsNewPresenter presenter = model;
                if (presenter != null) {
                    presenter.goToNextPage();
                }
            }
        } else {
            WhatsNewPresenter presenter = model;
            if (presenter != null) {
                presenter.navigator.flush();
                presenter.index = 0;
            }
        }
    }

    /**
     * Stores the presenter, sets bit 16 and schedules a rebind. Bit 16 is in the mask of each of
     * the sixteen observable blocks, so the next pass re-reads all of them from the new model and
     * moves their registrations, while the click-listener mask 131072 stays unmatched. Assigning
     * the model field directly skips these steps and leaves the views stale.
     */
    @Override
    public final void setModel(@Nullable WhatsNewPresenter model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 65536L;
        }
        // 5 is the same variable id that setVariable accepts; observers of this binding hear that
        // the model changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WhatsNewPresenter presenter = model;
        // Each value starts as null, false or 0 and keeps it when the presenter, its state or the
        // observable is null, so those views get empty text, a false visibility flag or image
        // resource 0 instead of old content.
        CharSequence secondBodyText = null;
        boolean secondVisible = false;
        int secondImageResource = 0;
        CharSequence secondDisclaimerText = null;
        String primaryButtonText = null;
        boolean firstFooterVisible = false;
        boolean secondFooterVisible = false;
        CharSequence firstFooterText = null;
        CharSequence firstBodyText = null;
        String secondTitleText = null;
        boolean firstVisible = false;
        CharSequence firstDisclaimerText = null;
        int firstImageResource = 0;
        CharSequence secondFooterText = null;
        String firstTitleText = null;
        String negativeButtonText = null;
        // 262143 is bits 0 to 17, so this block runs whenever any bit is set.
        if ((dirtyFlags & 262143L) != 0L) {
            // state is a plain field read here, so replacing presenter.state is noticed only on a
            // pass with bit 16 or 17 set.
            WhatsNewPresenter.PageState pageState = presenter != null ? presenter.state : null;
            // Each block's mask is bit 17, bit 16 and the slot's own bit: for slot 0, 196609 =
            // 131072 + 65536 + 1. updateRegistration(i, x) moves the listener in slot i to x, or
            // drops it when x is null, so later changes to x reach onFieldChange as slot i.
            if ((dirtyFlags & 196609L) != 0L) {
                ObservableField<CharSequence> secondFooterField = pageState != null ? pageState.secondFooter : null;
                this.updateRegistration(0, secondFooterField);
                if (secondFooterField != null) {
                    secondFooterText = secondFooterField.get();
                }
            }
            if ((dirtyFlags & 196610L) != 0L) {
                ObservableField<String> negativeButtonField = pageState != null ? pageState.negativeButton : null;
                this.updateRegistration(1, negativeButtonField);
                if (negativeButtonField != null) {
                    negativeButtonText = negativeButtonField.get();
                }
            }
            if ((dirtyFlags & 196612L) != 0L) {
                ObservableBoolean secondVisibleField = pageState != null ? pageState.secondVisible : null;
                this.updateRegistration(2, secondVisibleField);
                if (secondVisibleField != null) {
                    secondVisible = secondVisibleField.get();
                }
            }
            if ((dirtyFlags & 196616L) != 0L) {
                ObservableField<String> primaryButtonField = pageState != null ? pageState.primaryButton : null;
                this.updateRegistration(3, primaryButtonField);
                if (primaryButtonField != null) {
                    primaryButtonText = primaryButtonField.get();
                }
            }
            if ((dirtyFlags & 196624L) != 0L) {
                ObservableInt firstImageField = pageState != null ? pageState.firstImage : null;
                this.updateRegistration(4, firstImageField);
                if (firstImageField != null) {
                    firstImageResource = firstImageField.get();
                }
            }
            if ((dirtyFlags & 196640L) != 0L) {
                ObservableInt secondImageField = pageState != null ? pageState.secondImage : null;
                this.updateRegistration(5, secondImageField);
                if (secondImageField != null) {
                    secondImageResource = secondImageField.get();
                }
            }
            if ((dirtyFlags & 196672L) != 0L) {
                ObservableBoolean firstFooterVisibleField = pageState != null ? pageState.firstFooterVisible : null;
                this.updateRegistration(6, firstFooterVisibleField);
                if (firstFooterVisibleField != null) {
                    firstFooterVisible = firstFooterVisibleField.get();
                }
            }
            // Example: setting firstBody makes onFieldChange set bit 128 for slot 7; on the next
            // pass the flags are 128, mask 196736 = 196608 + 128 matches, and only this read and
            // the firstBody setText below run.
            if ((dirtyFlags & 196736L) != 0L) {
                ObservableField<CharSequence> firstBodyField = pageState != null ? pageState.firstBody : null;
                this.updateRegistration(7, firstBodyField);
                if (firstBodyField != null) {
                    firstBodyText = firstBodyField.get();
                }
            }
            if ((dirtyFlags & 196864L) != 0L) {
                ObservableField<CharSequence> firstDisclaimerField = pageState != null ? pageState.firstDisclaimer : null;
                this.updateRegistration(8, firstDisclaimerField);
                if (firstDisclaimerField != null) {
                    firstDisclaimerText = firstDisclaimerField.get();
                }
            }
            if ((dirtyFlags & 197120L) != 0L) {
                ObservableField<CharSequence> secondBodyField = pageState != null ? pageState.secondBody : null;
                this.updateRegistration(9, secondBodyField);
                if (secondBodyField != null) {
                    secondBodyText = secondBodyField.get();
                }
            }
            if ((dirtyFlags & 197632L) != 0L) {
                ObservableField<String> firstTitleField = pageState != null ? pageState.firstTitle : null;
                this.updateRegistration(10, firstTitleField);
                if (firstTitleField != null) {
                    firstTitleText = firstTitleField.get();
                }
            }
            if ((dirtyFlags & 198656L) != 0L) {
                ObservableField<String> secondTitleField = pageState != null ? pageState.secondTitle : null;
                this.updateRegistration(11, secondTitleField);
                if (secondTitleField != null) {
                    secondTitleText = secondTitleField.get();
                }
            }
            if ((dirtyFlags & 200704L) != 0L) {
                ObservableBoolean secondFooterVisibleField = pageState != null ? pageState.secondFooterVisible : null;
                this.updateRegistration(12, secondFooterVisibleField);
                if (secondFooterVisibleField != null) {
                    secondFooterVisible = secondFooterVisibleField.get();
                }
            }
            if ((dirtyFlags & 204800L) != 0L) {
                ObservableField<CharSequence> secondDisclaimerField = pageState != null ? pageState.secondDisclaimer : null;
                this.updateRegistration(13, secondDisclaimerField);
                if (secondDisclaimerField != null) {
                    secondDisclaimerText = secondDisclaimerField.get();
                }
            }
            if ((dirtyFlags & 212992L) != 0L) {
                ObservableBoolean firstVisibleField = pageState != null ? pageState.firstVisible : null;
                this.updateRegistration(14, firstVisibleField);
                if (firstVisibleField != null) {
                    firstVisible = firstVisibleField.get();
                }
            }
            if ((dirtyFlags & 229376L) != 0L) {
                ObservableField<CharSequence> firstFooterField = pageState != null ? pageState.firstFooter : null;
                this.updateRegistration(15, firstFooterField);
                if (firstFooterField != null) {
                    firstFooterText = firstFooterField.get();
                }
            }
        }
        // Views are written under the same masks as the reads above, so a view whose inputs did
        // not change is left untouched.
        if ((197120L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(secondBody, secondBodyText);
        }
        if ((204800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(secondDisclaimer, secondDisclaimerText);
        }
        // secondDisclaimer's visibility is driven by the secondFooterVisible flag from slot 12,
        // bit 4096.
        if ((200704L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(secondDisclaimer, secondFooterVisible);
        }
        if ((196609L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(secondFooter, secondFooterText);
        }
        if ((196640L & dirtyFlags) != 0L) {
            secondImage.setImageResource(secondImageResource);
        }
        if ((196612L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility((RelativeLayout) secondContainer, secondVisible);
        }
        if ((197632L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(headerText, firstTitleText);
        }
        if ((198656L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, secondTitleText);
        }
        if ((196610L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(negativeButton, negativeButtonText);
        }
        // Only bit 17 matches this mask, so listeners are attached on invalidateAll passes and not
        // when just the model or an observable changes; select reads the model at click time, so
        // they need no refresh.
        if ((131072L & dirtyFlags) != 0L) {
            negativeButton.setOnClickListener(buttonCallback);
            primaryButton.setOnClickListener(secondaryCallback);
        }
        if ((196736L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(firstBody, firstBodyText);
        }
        if ((196864L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(firstDisclaimer, firstDisclaimerText);
        }
        // firstDisclaimer's visibility is driven by the firstFooterVisible flag from slot 6, bit
        // 64.
        if ((196672L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(firstDisclaimer, firstFooterVisible);
        }
        if ((229376L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(firstFooter, firstFooterText);
        }
        if ((196624L & dirtyFlags) != 0L) {
            firstImage.setImageResource(firstImageResource);
        }
        if ((212992L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility((RelativeLayout) firstContainer, firstVisible);
        }
        if ((196616L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(primaryButton, primaryButtonText);
        }
    }

    /**
     * True while any bit is set, that is, from a setModel, invalidateAll or observable change
     * until the executeBindings that clears the bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns bit 17 instead of OR-ing it in: that bit is in every mask, so any other pending bits
     * add nothing. The next pass re-reads every observable and re-attaches both click listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 131072L;
        }
        this.requestRebind();
    }

    /**
     * Called with the slot number given to updateRegistration; it sets bit 1 << slot and returns
     * true so the base class schedules a rebind. fieldID 0 is the whole-object change that
     * ObservableField, ObservableInt and ObservableBoolean send from set; any other fieldID, or an
     * unknown slot, returns false and sets nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0: {
                ObservableField<CharSequence> field = (ObservableField<CharSequence>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField<String> field = (ObservableField<String>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                ObservableField<String> field = (ObservableField<String>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                ObservableInt field = (ObservableInt) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ObservableInt field = (ObservableInt) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                ObservableField<CharSequence> field = (ObservableField<CharSequence>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                ObservableField<CharSequence> field = (ObservableField<CharSequence>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                ObservableField<CharSequence> field = (ObservableField<CharSequence>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 512L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                ObservableField<String> field = (ObservableField<String>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1024L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                ObservableField<String> field = (ObservableField<String>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2048L;
                    }
                    return true;
                }
                return false;
            }
            // Example: slot 12 sets 4096, and 200704 = 196608 + 4096 then matches only the
            // secondFooterVisible read and its bindVisibility call.
            case 12: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4096L;
                    }
                    return true;
                }
                return false;
            }
            case 13: {
                ObservableField<CharSequence> field = (ObservableField<CharSequence>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8192L;
                    }
                    return true;
                }
                return false;
            }
            case 14: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 16384L;
                    }
                    return true;
                }
                return false;
            }
            case 15: {
                ObservableField<CharSequence> field = (ObservableField<CharSequence>) object;
                if (fieldID == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 32768L;
                    }
                    return true;
                }
                return false;
            }
            // executeBindings registers only slots 0 to 15, so no other slot is expected here.
            default:
                return false;
        }
    }

    /**
     * Generic entry by variable id: only id 5, the one setModel announces, is accepted and sent
     * through setModel, so the same dirty bit and rebind apply; any other id returns false. A null
     * object is accepted, and a non-null object that is not a WhatsNewPresenter throws
     * ClassCastException.
     */
    @Override
    public final boolean setVariable(int localVariableId, @Nullable Object object) {
        boolean variableSet = true;
        if (5 == localVariableId) {
            this.setModel((WhatsNewPresenter) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
