/*
 * Dialog action listener that runs when the user confirms. It applies the view model's logging
 * template to the event builder, pre-populates reply or forward content when the view model's flag
 * allows it, and then clears the view model's confirm action event.
 */
package nz.co.belretro.droidbanking.contact.alrolia.compose.logic;

import app.logging5.EventLoggerProvider;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ConfirmDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

    public final EventLoggerProvider.EventBuilder eventBuilder;

    public final AlroLiaComposeViewModel viewModel;

    public ConfirmDialogListener(EventLoggerProvider.EventBuilder eventBuilder, AlroLiaComposeViewModel viewModel) {
        super();
        this.eventBuilder = eventBuilder;
        this.viewModel = viewModel;
    }

    @Override
    public final void onConfirm() {
        // Runs before the flag check, so the template is applied whether or not the reply or
        // forward content is pre-populated.
        eventBuilder.applyTemplate(viewModel.loggingEventTemplate);

        // Pre-populate the reply/forward content when the initial message may be viewed.
        if (viewModel.shouldAllowInitialMessageViewing.get()) {
            viewModel.prePopulateReplyForward();
        }

        // Reset the confirm action event.
        viewModel.confirmActionEvent.setValue(null);
    }

}
