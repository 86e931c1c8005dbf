/*
 * Abstract binding for the message-compose screen. It holds final references to the title and
 * subtitle texts, the subject and body inputs, the character count, the notification action, the
 * status panel and the send button, plus a bindable compose view model. A concrete subclass
 * supplies setViewModel, and this class declares no inflate method.
 */
package app.databinding3;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationAction;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ComposeMessageBinding extends ViewDataBinding {



    @NonNull
    public final SGTextView titleText;

    @NonNull
    public final SGTextView subtitleText;

    @NonNull
    public final EditText bodyInput;

    @NonNull
    public final SGTextView characterCount;

    @NonNull
    public final SGNotificationAction notificationAction;

    @NonNull
    public final SGStatusPanel statusPanel;

    @NonNull
    public final SGPrimaryButtonAction sendButton;

    @NonNull
    public final EditText subjectInput;


    @Bindable
    public AlroLiaComposeViewModel viewModel;

    /**
     * The views arrive already mapped from the layout; the constructor only stores them and
     * performs no null checks.
     */
    public ComposeMessageBinding(Object dataBindingComponent, View rootView
            , SGTextView titleText, SGTextView subtitleText, EditText bodyInput, SGTextView characterCount,
                                    SGNotificationAction notificationAction, SGStatusPanel statusPanel,
                                    SGPrimaryButtonAction sendButton, EditText subjectInput
                                    ) {

        // Reserves 19 observable slots, which is the range of local field ids a subclass may pass
        // to updateRegistration.
        super(dataBindingComponent, rootView, 19);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyInput = bodyInput;
        this.characterCount = characterCount;
        this.notificationAction = notificationAction;
        this.statusPanel = statusPanel;
        this.sendButton = sendButton;
        this.subjectInput = subjectInput;


    }

    public static final int layoutId = 0;


    public abstract void setViewModel(@Nullable nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel viewModel);

}
