/*
 * Copies edits from the statement-details widget into the payment held by the shared
 * PaymentDetailsBaseViewLogic. Each of the six handled value callbacks creates the payment's
 * StatementDetails on first use, writes one field (particulars, code, reference or their "other"
 * counterparts) and then calls notifyDetailsChanged. A toggle in progress only asks the view to
 * refresh, and every other callback does nothing. The logic must already hold a payment before any
 * value arrives, and must have a PaymentDetailsView attached before toggling, because both are
 * read with !!.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic.PaymentDetailsView
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import statements.StatementDetails

/**
 * Holds no state of its own; every read and write goes through the logic passed in.
 */
class PaymentEditListener(
    private val logic: PaymentDetailsBaseViewLogic
) : StatementDetailsModel.DetailsListener {

    override fun onDetailsToggled(isToggled: Boolean) {
        // no-op
    }

    override fun onDetailsExpandRequested(isExpanded: Boolean) {
        // no-op
    }

    override fun onDetailsToggling() {
        // The attached view must be a PaymentDetailsView; a null view or a different view type
        // throws here.
        val view = logic.view!! as PaymentDetailsView
        view.refreshDetails()
    }

    override fun onFirstValueChanged(newParticulars: String) {
        with(logic) {
            // Creating StatementDetails lazily means the first edited field on a payment with no
            // details starts from a fresh object, so the remaining fields keep that object's
            // defaults.
            if (payment!!.statementDetails == null) {
                payment!!.statementDetails = StatementDetails()
            }
            payment!!.statementDetails!!.particulars = newParticulars

            // Called only after the field is written, so listeners of notifyDetailsChanged see the
            // new value.
            notifyDetailsChanged()
        }
    }

    override fun onSecondValueChanged(newCode: String) {
        with(logic) {
            if (payment!!.statementDetails == null) {
                payment!!.statementDetails = StatementDetails()
            }
            payment!!.statementDetails!!.code = newCode

            notifyDetailsChanged()
        }
    }

    override fun onThirdValueChanged(newReference: String) {
        with(logic) {
            if (payment!!.statementDetails == null) {
                payment!!.statementDetails = StatementDetails()
            }
            payment!!.statementDetails!!.reference = newReference

            notifyDetailsChanged()
        }
    }

    /**
     * The fourth to sixth values fill the "other" set of fields and follow the same
     * create-then-write-then-notify order as the first three.
     */
    override fun onFourthValueChanged(newParticulars: String) {
        with(logic) {
            if (payment!!.statementDetails == null) {
                payment!!.statementDetails = StatementDetails()
            }
            payment!!.statementDetails!!.otherParticulars = newParticulars

            notifyDetailsChanged()
        }
    }

    override fun onFifthValueChanged(newCode: String) {
        with(logic) {
            if (payment!!.statementDetails == null) {
                payment!!.statementDetails = StatementDetails()
            }
            payment!!.statementDetails!!.otherCode = newCode

            notifyDetailsChanged()
        }
    }

    override fun onSixthValueChanged(newReference: String) {
        with(logic) {
            if (payment!!.statementDetails == null) {
                payment!!.statementDetails = StatementDetails()
            }
            payment!!.statementDetails!!.otherReference = newReference

            notifyDetailsChanged()
        }
    }

    /**
     * The seventh and eighth values are notes, and this listener does not store them on the
     * payment.
     */
    override fun onSeventhValueChanged(newNotes: String) {
        // no-op
    }

    override fun onEighthValueChanged(newNotes: String) {
        // no-op
    }

    override fun onValuesSynced() {
        // no-op
    }
}
