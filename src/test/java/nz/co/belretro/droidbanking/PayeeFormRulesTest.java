/*
 * Drives the add-payee form against a stub bank server that is started once for the class and
 * closed after it. The drawer's Payees item opens the list. The toolbar's add item starts
 * IxreZaWrapperActivity over the hub, and the test works on that screen's single fragment. After
 * each account number is typed, the view model's data binding says whether submit is enabled. The
 * statement details field's text is read back after typing to see which characters it kept.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaWrapperActivity;
import stubs.BankServer;

/**
 * Rules of the new-payee form: an account number is only accepted with valid check digits, and the statement
 * details keep only the characters the bank's payment system takes (IBCharacterSet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PayeeFormRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void accountNeedsValidCheckDigitsAndDetailsKeepOnlyBankCharacters() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.openFromDrawer(server, R.string.Payees);
        PayeesSteps.tapMenu(hub, nz.co.belretro.droidbanking.payees.R.id.action_add_payee);
        Activity add = PayeesSteps.openedOverHub(IxreZaWrapperActivity.class);
        IxreZaFragment form = PayeesSteps.fragment(add);
        // The name is set straight through the binding, so the account number alone decides
        // whether submit is enabled.
        form.viewModel.getDataBinding().getPayeeNameCell().value.set("Jamie Lee");

        // The two numbers differ only in the digit before the suffix: 457 leaves submit disabled
        // and 458 enables it.
        PayeesSteps.typeInto(form.binding.nameCell, "12-3140-0555457-00"); // last digit off
        assertFalse(form.viewModel.getDataBinding().getSubmitEnabled().get());
        PayeesSteps.typeInto(form.binding.nameCell, "12-3140-0555458-00");
        assertTrue(form.viewModel.getDataBinding().getSubmitEnabled().get());

        PayeesSteps.typeInto(form.binding.statementDetails, "Rent #2/B!"); // at most 12 characters
        // Typing "Rent #2/B!" keeps "Rent 2/B": the '#' and '!' are dropped, while the spaces and
        // '/' stay.
        assertEquals("Rent 2/B", PayeesSteps.field(form.binding.statementDetails).getText().toString());
    }
}
