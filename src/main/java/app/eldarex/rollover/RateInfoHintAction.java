/*
 * Click handler for the interest-rate section header hint. It first logs a tooltip event through
 * the parent view model's event logger, then builds a dialog description and posts it to the
 * parent's dialogEvent. Only isStaffRate changes the outcome, by choosing between the staff-rate
 * and the standard rate message; the title, the button and the cancelable flag are the same either
 * way.
 */
package app.eldarex.rollover;

import java.util.HashMap;
import java.util.Map;

import nz.co.belretro.droidbanking.accountsEldaRex.R;
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel;

public final class RateInfoHintAction extends SGCellSectionHeaderModel.ClickListener {
    public final RolloverViewModel parent;
    public final boolean isStaffRate;

    public RateInfoHintAction(RolloverViewModel parent, boolean isStaffRate) {
        this.parent = parent;
        this.isStaffRate = isStaffRate;
    }

    @Override
    public final void onClick() {
        // A fresh map and EventDTO are built on each click, so repeated taps log repeated events.
        Map<String, String> data = new HashMap<>();
        data.put("eventOrigin", "User");
        data.put("hintType", "Tooltip");
        data.put("hint", "interest rates");

        EventDTO eventDTO = new EventDTO(
            "Refix homeloan:hint", data
        );

        // Logging runs before the dialog is posted, so the event is recorded even if posting the
        // dialog fails.
        RolloverViewModel parent = this.parent;
        parent.eventLogger.logEvent(eventDTO);

        SGMaterialAlertDialogFragment.DialogParams dialogParams = new SGMaterialAlertDialogFragment.DialogParams();
        dialogParams.title = parent.application.getString(R.string.HomeLoan_Rollover_HeaderDiscountedRateInfoTitle);

        if (this.isStaffRate) {
            dialogParams.message = parent.application.getString(R.string.HomeLoan_Rollover_HeaderStaffRateInfoStandard);
        } else {
            dialogParams.message = parent.application.getString(R.string.HomeLoan_Rollover_HeaderYourRateInfoStandard);
        }

        // The OK label comes from the base package's R class, while the title and message come
        // from the module's own R class.
        dialogParams.positiveText = parent.application.getString(nz.co.belretro.droidbanking.R.string.Ok);
        dialogParams.cancelable = true;
        parent.dialogEvent.setValue(dialogParams);
    }
}
