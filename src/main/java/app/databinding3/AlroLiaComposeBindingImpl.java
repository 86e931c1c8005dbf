/*
 * Keeps a compose-message screen in step with its view model. Observable fields report changes as
 * per-field bits in mDirtyFlags, and executeBindings later reads only the fields whose bits are
 * set and pushes their values into the matching views. Setting a new view model or a full
 * invalidation sets the bits that force every field to be re-read and its listener re-registered.
 * Subject edits flow the other way through inverseTextListener into the view model's subject
 * field. A send-button click hands a dial intent to the view model's activityRequest. Dirty bits
 * are read and written under the binding's own lock, while view updates happen outside it.
 */
package app.databinding3;

import android.content.Intent;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import kotlin.Pair;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.contact.R;
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationAction;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionDn;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexi;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.android.AndroidFacade;

/**
 * Binds the compose-message layout to a AlroLiaComposeViewModel. It watches nineteen
 * observable view-model fields, each under its own local id from 0 to 18. Clicks on the send
 * button come back through onActionClick.
 */
public final class AlroLiaComposeBindingImpl extends ComposeMessageBinding implements BindingClickListener.ClickHandler {

    /**
     * Maps views that are needed by id but carry no bound expression to their slots in the
     * bindings array. Slots 20 to 24 sit after slots 0 to 19, which hold the bound views read in
     * the constructor, and mapBindings fills them by looking the ids up.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each slot number here must stay below the 25 slots passed to mapBindings in the public
        // constructor, or the array would be too short.
        sViewsWithIds.put(R.id.scrollview, 20);
        sViewsWithIds.put(R.id.warning_icon, 21);
        sViewsWithIds.put(R.id.error_title, 22);
        sViewsWithIds.put(R.id.error_description, 23);
        sViewsWithIds.put(R.id.center, 24);
    }

    // Writes the subject text typed by the user back into the view model.
    public final InverseBindingListener inverseTextListener = new InverseBindingListener() {
        // Runs after each text change of subjectInput, once the first binding pass has registered
        // it as that view's change listener.
        @Override
        public final void onChange() {
            String subjectText = TextViewBindingAdapter.getTextString(subjectInput);
            AlroLiaComposeViewModel vm = viewModel;
            // With no view model, or a model whose subject field is null, the typed text is
            // dropped and nothing is stored on the binding.
            if (vm != null) {
                ObservableField<String> subject = vm.subject;
                if (subject != null) {
                    // Setting the field notifies its listeners, including this binding under local
                    // id 18. That marks 0x40000 dirty and schedules a pass that writes the same
                    // text back into subjectInput.
                    subject.set(subjectText);
                }
            }
        }
    };

    // One dirty bit per observed field; 0x80000 marks the view model, 0x100000 the initial binding.
    public long mDirtyFlags = -1L;

    /**
     * These views are found only through the bindings array. Each is assigned once in the private
     * constructor from a fixed slot and never reassigned.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SGNotificationActionDn notificationAction2;

    @NonNull
    public final SGTextView titleText3;

    @NonNull
    public final SGTextView subtitleText2;

    @NonNull
    public final SGTextView hintText;

    @NonNull
    public final RelativeLayout actionRow;

    @NonNull
    public final SGCellSectionLineBreak sectionBreak;

    @NonNull
    public final SGTextView labelText;

    @NonNull
    public final SGCellFlexi flexiCell;

    @NonNull
    public final SGStatusPanel statusPanel3;

    @NonNull
    public final SGTextView footerText;

    /**
     * Shared click listener for the send button. The id 1 given to it is passed back to onClick,
     * which does not read it because this binding has a single click action.
     */
    @Nullable
    public final android.view.View.OnClickListener transferClickListener;

    /**
     * Collects the 25 view slots from the inflated root, then hands them to the private
     * constructor, which casts and stores them.
     */
    public AlroLiaComposeBindingImpl(
            @NonNull View root,
            @Nullable DataBindingComponent bindingComponent
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type. If a slot held a different view type, the cast would throw
     * ClassCastException while the binding is being built.
     */
    private AlroLiaComposeBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            final Object[] bindings
    ) {
        // The eight views passed up are held by ComposeMessageBinding and reached below as
        // inherited fields, such as titleText, subjectInput and sendButton.
        super(
                bindingComponent,
                root,
                (SGTextView) bindings[10],
                (SGTextView) bindings[13],
                (EditText) bindings[15],
                (SGTextView) bindings[14],
                (SGNotificationAction) bindings[6],
                (SGStatusPanel) bindings[18],
                (SGPrimaryButtonAction) bindings[12],
                (EditText) bindings[9]
        );
        // The tags that mapBindings used to locate views are no longer needed, so each bound
        // view's tag is cleared.
        titleText.setTag(null);
        subtitleText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        contentLayout

                =
                (LinearLayout) bindings[1];
        contentLayout

                .setTag(null);
        notificationAction2

                =
                (SGNotificationActionDn) bindings[11];
        notificationAction2

                .setTag(null);
        titleText3

                =
                (SGTextView) bindings[16];
        titleText3

                .setTag(null);
        subtitleText2

                =
                (SGTextView) bindings[17];
        subtitleText2

                .setTag(null);
        hintText

                =
                (SGTextView) bindings[19];
        hintText

                .setTag(null);
        actionRow

                =
                (RelativeLayout) bindings[2];
        actionRow

                .setTag(null);
        sectionBreak

                =
                (SGCellSectionLineBreak) bindings[3];
        sectionBreak

                .setTag(null);
        labelText

                =
                (SGTextView) bindings[4];
        labelText

                .setTag(null);
        flexiCell

                =
                (SGCellFlexi) bindings[5];
        flexiCell

                .setTag(null);
        statusPanel3

                =
                (SGStatusPanel) bindings[7];
        statusPanel3

                .setTag(null);
        footerText

                =
                (SGTextView) bindings[8];
        footerText

                .setTag(null);
        bodyInput

                .setTag(null);
        characterCount

                .setTag(null);
        notificationAction

                .setTag(null);
        statusPanel

                .setTag(null);
        sendButton

                .setTag(null);
        subjectInput

                .setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        transferClickListener = new BindingClickListener(this, 1);
        // Sets only the 0x100000 bit, which every mask in executeBindings includes. The first pass
        // therefore reads all fields and attaches transferClickListener, so that listener must
        // already exist by this point.
        invalidateAll();
    }

    @Override
    public final void onClick(int input) {
        // With no view model set, a click does nothing.
        final AlroLiaComposeViewModel vm = viewModel;
        if (vm != null) {
            AndroidFacade androidFacade = vm.androidFacade;
            // Builds the dial intent through the view model's androidFacade, so that facade must
            // be set before the button is pressed.
            Intent intent = androidFacade.newActionIntentWithData("android.intent.action.DIAL", "tel:0800000123");
            // Pairs the intent with request code 1003 for whoever observes activityRequest to
            // launch. This binding never starts the activity itself.
            Pair request = new Pair<>(intent, 1003);
            vm.activityRequest.setValue(request);
        }
    }

    /**
     * Replaces the flags rather than ORing them, discarding pending per-field bits. Those changes
     * are not lost, because every read and write block in executeBindings also fires on 0x100000.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100000L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including a lone 0x100000 bit after invalidateAll.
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
     * Variable id 6 is the binding-variable id for viewModel, not the local field id 6 used in
     * onFieldChange. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            // A value that is not an AlroLiaComposeViewModel throws ClassCastException here.
            setViewModel((AlroLiaComposeViewModel) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable AlroLiaComposeViewModel ViewModel) {
        // The model is stored before the bit is marked, so the pass that follows sees it. Null is
        // allowed: the next pass then binds null, false or no filters into every view and
        // unregisters all nineteen listeners.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80000 is part of every per-field mask, so the next pass re-reads all nineteen
            // fields from the new model. It is not part of the 0x100000-only block, so listeners
            // and the static title are not set up again.
            mDirtyFlags |= 0x80000L;
        }
        // Lets observers of this binding's own viewModel property learn of the change.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. The local id selects the handler, and each
     * handler sets bit 1 << localFieldId; for example, id 8, body, sets 0x100. Returning true
     * tells the base class to schedule a rebind, and an unknown id returns false.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // The unchecked casts rely on updateRegistration having registered an observable
                // of the matching type under each id.
                return onChangeStatusInput((ObservableField<String>) object,
                        fieldId);
            }
            case 1: {
                return onChangeTitle((ObservableField<String>) object,
                        fieldId);
            }
            case 2: {
                return onChangeContentVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 3: {
                return onChangeStatusVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 4: {
                return onChangeLabel((ObservableField<String>) object,
                        fieldId);
            }
            case 5: {
                return onChangeNotificationActionVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 6: {
                return onChangeSendButtonVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 7: {
                return onChangeLoadingIndicatorVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 8: {
                return onChangeBody((ObservableField<SpannableString>) object,
                        fieldId);
            }
            case 9: {
                return onChangeBodyVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 10: {
                return onChangeBodyFilters((ObservableField) object,
                        fieldId);
            }
            case 11: {
                return onChangeHasTitle((ObservableBoolean) object,
                        fieldId);
            }
            case 12: {
                return onChangeIsSubjectEditable((ObservableBoolean) object,
                        fieldId);
            }
            case 13: {
                return onChangeLabelVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 14: {
                return onChangeStatusConfirmation((ObservableField<String>) object,
                        fieldId);
            }
            case 15: {
                return onChangeFlexi((ObservableField<SGCellFlexiModel>) object,
                        fieldId);
            }
            case 16: {
                return onChangeActionRowVisibility((ObservableBoolean) object,
                        fieldId);
            }
            case 17: {
                return onChangeSubtitle((ObservableField<String>) object,
                        fieldId);
            }
            case 18: {
                return onChangeSubject((ObservableField<String>) object,
                        fieldId);
            }
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, the change of the observable's whole value. Any other
     * property id returns false and sets no bit.
     */
    private boolean onChangeStatusInput(final ObservableField<String> StatusInput, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(final ObservableField<String> Title, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentVisibility(final ObservableBoolean ContentVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusVisibility(final ObservableBoolean StatusVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(final ObservableField<String> Label, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotificationActionVisibility(final ObservableBoolean NotificationActionVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSendButtonVisibility(final ObservableBoolean SendButtonVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingIndicatorVisibility(final ObservableBoolean LoadingIndicatorVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBody(final ObservableField<SpannableString> Body, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBodyVisibility(final ObservableBoolean BodyVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The raw ObservableField is not checked here. Its value is cast to InputFilter[] only when
     * executeBindings reads it.
     */
    private boolean onChangeBodyFilters(final ObservableField BodyFilters, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasTitle(final ObservableBoolean HasTitle, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsSubjectEditable(final ObservableBoolean IsSubjectEditable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelVisibility(final ObservableBoolean LabelVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusConfirmation(final ObservableField<String> StatusConfirmation, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlexi(final ObservableField<SGCellFlexiModel> Flexi, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionRowVisibility(final ObservableBoolean ActionRowVisibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(final ObservableField<String> Subtitle, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x40000 is the highest per-field bit. The view-model bit 0x80000 and the initial-binding bit
     * 0x100000 sit just above it, giving 21 bits in all.
     */
    private boolean onChangeSubject(final ObservableField<String> Subject, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads each field whose bit is set into locals, then writes
     * those locals into views under the same masks, so a view is touched only when its source may
     * have changed.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, and the pass then uses only the local
            // copy. A change that arrives mid-pass sets a fresh bit for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of null and false are what the views receive when the view model or one
        // of its fields is missing.
        String statusString = null;
        boolean contentVisibilityGetContentVisible = false;
        ObservableBoolean isSubjectEditableIsSubjectEditable = null;
        boolean isSubjectEditableGet = false;
        String subjectSubject = null;
        SGCellFlexiModel flexiFlexi = null;
        boolean isSendButtonVisibleGetSendButtonVisible = false;
        String statusConfirmation = null;
        String subtitleSubtitle = null;
        boolean isBodyVisibleGetBodyVisible = false;
        String titleGetTitle = null;
        boolean isNotificationActionVisibleGetNotificationActionVisible = false;
        String labelLabel = null;
        boolean isLoadingIndicatorVisibleGetLoadingIndicatorVisible = false;
        boolean isActionRowVisibleGetActionRowVisible = false;
        boolean isLabelVisibleGetLabelVisible = false;
        boolean isStatusVisibleGetStatusVisible = false;
        SpannableString body = null;
        boolean hasTitleGetHasTitle = false;
        boolean contentVisibilityIsContentNotVisible = false;
        ObservableBoolean isNotificationActionVisible = null;
        InputFilter[] subjectFilters = null;
        InputFilter[] bodyFilterArray = null;
        AlroLiaComposeViewModel.NotificationState notificationStateNotificationState = null;
        SGNotificationActionModel notificationStateModel = null;
        SGNotificationActionModel notificationActionModel = null;
        ObservableField<String> subtitle = null;
        ObservableField<String> title = null;
        ObservableBoolean isStatusVisible = null;
        ObservableBoolean isActionRowVisible = null;
        ObservableBoolean contentVisibility = null;
        ObservableField<String> statusConfirmation1 = null;
        ObservableBoolean isLoadingIndicatorVisible = null;
        ObservableField bodyFilters = null;
        ObservableField<SGCellFlexiModel> flexi = null;
        ObservableBoolean isSendButtonVisible = null;
        ObservableBoolean hasTitle = null;
        ObservableField<String> label = null;
        ObservableBoolean isLabelVisible = null;
        ObservableField<String> statusInput = null;
        ObservableField<SpannableString> body1 = null;
        ObservableBoolean isBodyVisible = null;
        ObservableField<String> subject = null;
        // Read once into a local so that a single pass works against one model throughout.
        AlroLiaComposeViewModel viewModel = this.viewModel;

        // 0x1fffff covers all 21 bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // Each mask is 0x180000 plus the field's own bit. For example, a title change sets
            // 0x2, and 0x2 & 0x180002 is nonzero, so only the title read and its setText below
            // run.
            if ((dirtyFlags & 0x180001L) != 0) {
                statusInput = viewModel != null ? viewModel.statusInput : null;
                // Moves this binding's listener for local id 0 onto the current observable and
                // drops the one on the previous model's field. Passing null only unregisters.
                updateRegistration(0, statusInput);
                statusString = statusInput != null ? statusInput.get() : null;
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                title = viewModel != null ? viewModel.title : null;
                updateRegistration(1, title);
                titleGetTitle = title != null ? title.get() : null;
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                contentVisibility = viewModel != null ? viewModel.contentVisibility : null;
                updateRegistration(2, contentVisibility);
                contentVisibilityGetContentVisible = contentVisibility != null ? contentVisibility.get() : false;
                // The negation drives footerText and subjectInput, which are shown exactly when
                // the content flag is false.
                contentVisibilityIsContentNotVisible = !contentVisibilityGetContentVisible;
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                isStatusVisible = viewModel != null ? viewModel.statusVisibility : null;
                updateRegistration(3, isStatusVisible);
                isStatusVisibleGetStatusVisible = isStatusVisible != null ? isStatusVisible.get() : false;
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                label = viewModel != null ? viewModel.label : null;
                updateRegistration(4, label);
                labelLabel = label != null ? label.get() : null;
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                isNotificationActionVisible = viewModel != null ? viewModel.notificationActionVisibility : null;
                updateRegistration(5, isNotificationActionVisible);
                isNotificationActionVisibleGetNotificationActionVisible = isNotificationActionVisible != null ? isNotificationActionVisible.get() : false;
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                isSendButtonVisible = viewModel != null ? viewModel.sendButtonVisibility : null;
                updateRegistration(6, isSendButtonVisible);
                isSendButtonVisibleGetSendButtonVisible = isSendButtonVisible != null ? isSendButtonVisible.get() : false;
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                isLoadingIndicatorVisible = viewModel != null ? viewModel.loadingIndicatorVisibility : null;
                updateRegistration(7, isLoadingIndicatorVisible);
                isLoadingIndicatorVisibleGetLoadingIndicatorVisible = isLoadingIndicatorVisible != null ? isLoadingIndicatorVisible.get() : false;
            }
            // These three are plain view-model fields, not observables, so nothing registers them.
            // They refresh only when a model is set or all bindings are invalidated.
            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    subjectFilters = viewModel.subjectFilters;
                    notificationStateNotificationState = viewModel.notificationState;
                    notificationActionModel = viewModel.notificationAction;
                }
                // notificationState may be null even when a model is present, and then
                // notificationAction2 receives a null model.
                if (notificationStateNotificationState != null) {
                    notificationStateModel = notificationStateNotificationState.model;
                }
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                body1 = viewModel != null ? viewModel.body : null;
                updateRegistration(8, body1);
                body = body1 != null ? body1.get() : null;
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                isBodyVisible = viewModel != null ? viewModel.bodyVisibility : null;
                updateRegistration(9, isBodyVisible);
                isBodyVisibleGetBodyVisible = isBodyVisible != null ? isBodyVisible.get() : false;
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                bodyFilters = viewModel != null ? viewModel.bodyFilters : null;
                updateRegistration(10, bodyFilters);
                // The value is cast to InputFilter[]. A value of any other type throws
                // ClassCastException at this point.
                bodyFilterArray = bodyFilters != null ? (InputFilter[]) bodyFilters.get() : null;
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                hasTitle = viewModel != null ? viewModel.hasTitle : null;
                updateRegistration(11, hasTitle);
                hasTitleGetHasTitle = hasTitle != null ? hasTitle.get() : false;
            }
            // Masks for the higher bits follow the same pattern. 0x181000 is 0x180000 plus bit 12
            // (0x1000), and the pattern holds up to 0x1c0000 for bit 18.
            if ((dirtyFlags & 0x181000L) != 0) {
                isSubjectEditableIsSubjectEditable = viewModel != null ? viewModel.isSubjectEditable : null;
                updateRegistration(12, isSubjectEditableIsSubjectEditable);
                isSubjectEditableGet = isSubjectEditableIsSubjectEditable != null ? isSubjectEditableIsSubjectEditable.get() : false;
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                isLabelVisible = viewModel != null ? viewModel.labelVisibility : null;
                updateRegistration(13, isLabelVisible);
                isLabelVisibleGetLabelVisible = isLabelVisible != null ? isLabelVisible.get() : false;
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                statusConfirmation1 = viewModel != null ? viewModel.statusConfirmation : null;
                updateRegistration(14, statusConfirmation1);
                statusConfirmation = statusConfirmation1 != null ? statusConfirmation1.get() : null;
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                flexi = viewModel != null ? viewModel.flexi : null;
                updateRegistration(15, flexi);
                flexiFlexi = flexi != null ? flexi.get() : null;
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                isActionRowVisible = viewModel != null ? viewModel.actionRowVisibility : null;
                updateRegistration(16, isActionRowVisible);
                isActionRowVisibleGetActionRowVisible = isActionRowVisible != null ? isActionRowVisible.get() : false;
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                subtitle = viewModel != null ? viewModel.subtitle : null;
                updateRegistration(17, subtitle);
                subtitleSubtitle = subtitle != null ? subtitle.get() : null;
            }
            if ((dirtyFlags & 0x1c0000L) != 0) {
                subject = viewModel != null ? viewModel.subject : null;
                updateRegistration(18, subject);
                subjectSubject = subject != null ? subject.get() : null;
            }
        }
        // Runs only after invalidateAll, because nothing else in this class sets 0x100000. It sets
        // the static title from an HTML string resource, switches on the loading indicators of
        // both status panels, and attaches the click and text listeners.
        if ((dirtyFlags & 0x100000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText,
                    Html.fromHtml(titleText.getResources()
                            .getString(R.string.AlroLia_ComposeMessageInternationalTransfer1)));
            statusPanel3.setLoadingIndicatorVisible(true);
            characterCount.setTag(null);
            statusPanel.setLoadingIndicatorVisible(true);
            sendButton.setOnClickListener(transferClickListener);
            // Registers inverseTextListener as the watcher's change listener, so each edit of
            // subjectInput is written back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(subjectInput, null, null, null, inverseTextListener);
        }
        // One flag drives two opposite groups. titleText and contentLayout's focusability follow
        // the flag, while footerText and subjectInput take its negation; true shows titleText and
        // hides subjectInput.
        if ((dirtyFlags & 0x180004L) != 0) {
            ViewBindingAdapters.bindVisibility(titleText, contentVisibilityGetContentVisible);
            contentLayout.setFocusable(contentVisibilityGetContentVisible);
            contentLayout.setFocusableInTouchMode(contentVisibilityGetContentVisible);
            ViewBindingAdapters.bindVisibility(footerText, contentVisibilityIsContentNotVisible);
            ViewBindingAdapters.bindVisibility(subjectInput, contentVisibilityIsContentNotVisible);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            ViewBindingAdapters.bindVisibility(subtitleText, isNotificationActionVisibleGetNotificationActionVisible);
            ViewBindingAdapters.bindVisibility(notificationAction2, isNotificationActionVisibleGetNotificationActionVisible);
        }
        // Bound under 0x180000 alone, matching the read block above, because these values have no
        // observable to signal a change.
        if ((dirtyFlags & 0x180000L) != 0) {
            notificationAction2.setDataModel(notificationStateModel);
            notificationAction.setDataModel(notificationActionModel);
            ViewBindingAdapters.bindFilters(subjectInput, subjectFilters);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText3, titleGetTitle);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            ViewBindingAdapters.bindVisibility(titleText3, hasTitleGetHasTitle);
            ViewBindingAdapters.bindVisibility(subtitleText2, hasTitleGetHasTitle);
        }
        // The subtitle goes through bindHtmlText, unlike the other text fields, which use plain
        // setText.
        if ((dirtyFlags & 0x1a0000L) != 0) {
            ViewBindingAdapters.bindHtmlText(subtitleText2, subtitleSubtitle);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            ViewBindingAdapters.bindVisibility(hintText, isStatusVisibleGetStatusVisible);
            ViewBindingAdapters.bindVisibility(statusPanel, isStatusVisibleGetStatusVisible);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            ViewBindingAdapters.bindVisibility(actionRow, isActionRowVisibleGetActionRowVisible);
            ViewBindingAdapters.bindVisibility(sectionBreak, isActionRowVisibleGetActionRowVisible);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelText, labelLabel);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            ViewBindingAdapters.bindVisibility(labelText, isLabelVisibleGetLabelVisible);
            ViewBindingAdapters.bindVisibility(flexiCell, isLabelVisibleGetLabelVisible);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            flexiCell.setFlexiModel(flexiFlexi);
        }
        // statusPanel3's visibility follows the loading flag, while its indicator was switched on
        // once in the 0x100000 block.
        if ((dirtyFlags & 0x180080L) != 0) {
            ViewBindingAdapters.bindVisibility(statusPanel3, isLoadingIndicatorVisibleGetLoadingIndicatorVisible);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bodyInput, body);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            ViewBindingAdapters.bindFilters(bodyInput, bodyFilterArray);
        }
        // bodyVisibility sets the visibility of notificationAction. bodyInput's own visibility is
        // not bound in this class.
        if ((dirtyFlags & 0x180200L) != 0) {
            ViewBindingAdapters.bindVisibility(notificationAction, isBodyVisibleGetBodyVisible);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            statusPanel.setConfirmationText(statusConfirmation);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            statusPanel.setStatusText(statusString);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            ViewBindingAdapters.bindVisibility(sendButton, isSendButtonVisibleGetSendButtonVisible);
        }
        // Disabling the subject also removes its focusability, so a read-only subject cannot take
        // keyboard focus.
        if ((dirtyFlags & 0x181000L) != 0) {
            subjectInput.setEnabled(isSubjectEditableGet);
            subjectInput.setFocusable(isSubjectEditableGet);
        }
        // A user edit makes a round trip: inverseTextListener sets subject, which sets 0x40000,
        // and this line writes the same text back. androidx's setText returns early when the text
        // is unchanged, which keeps the cursor in place and prevents a loop.
        if ((dirtyFlags & 0x1c0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subjectInput, subjectSubject);
        }
    }
}
