package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fenleto.navactions.CustomerDetailsNavAction;
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment;
import stubs.BankServer;

/**
 * Job 35: from the hub's settings, Contact details shows the customer's details from the server; the e-mail is
 * changed on the Email and phone screen and saved to the server; the addresses and tax pages show their content.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        ProfileSteps.customer(server).getAsJsonObject("contactDetails").addProperty("workPhone", "04 555 7788");
        ProfileSteps.customer(server).getAsJsonObject("postalAddress").getAsJsonObject("address").addProperty("line1", "48 Kowhai Road");
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void showsAndChangesTheContactDetails() throws Exception {
        Activity details = ProfileSteps.openSetting(HubSteps.openHub(server), CustomerDetailsNavAction.class);
        for (int i = 0; i < 10 && !shows(details, "alex@example.com"); i++) {
            HubSteps.settle(); // the details arrive from the server
        }
        assertTrue(shows(details, "Alex Example") && shows(details, "alex@example.com"));
        // Each row's picture stands at the start of its row, beside its label.
        java.util.ArrayList<View> label = new java.util.ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(label, details.getString(R.string.YourDetails_EmailPhoneLabel), View.FIND_VIEWS_WITH_TEXT);
        View row = label.get(0);
        while (!(row instanceof nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerBaseDataCell)) row = (View) row.getParent();
        View picture = ((nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerBaseDataCell) row).getBinding().imageView;
        int[] labelAt = new int[2], pictureAt = new int[2];
        label.get(0).getLocationInWindow(labelAt);
        picture.getLocationInWindow(pictureAt);
        assertTrue(picture.isShown() && pictureAt[0] + picture.getWidth() <= labelAt[0] && pictureAt[1] < labelAt[1] + label.get(0).getHeight());

        HubSteps.click(details, details.getString(R.string.YourDetails_EmailPhoneLabel));
        ContactDetailsFragment contact = (ContactDetailsFragment) LoginSteps.currentFragment((FragmentActivity) details);
        // The email's edit pencil starts editing, and Save shows in the bar.
        View pencil = HubSteps.views(details, android.widget.ImageView.class).stream().filter(View::hasOnClickListeners)
                .filter(v -> !(v instanceof android.widget.ImageButton)).findFirst().get();
        // It stands at the end of its field, on the field's line.
        View email = HubSteps.views(details, android.widget.EditText.class).get(0);
        int[] fieldAt = new int[2], pencilAt = new int[2];
        email.getLocationInWindow(fieldAt);
        pencil.getLocationInWindow(pencilAt);
        assertTrue(fieldAt[0] + email.getWidth() <= pencilAt[0] && pencilAt[1] < fieldAt[1] + email.getHeight() && fieldAt[1] < pencilAt[1] + pencil.getHeight());
        pencil.performClick();
        HubSteps.frames(details);
        assertTrue(contact.getSaveMenuItem().getActionView().isShown());
        ProfileSteps.retype(details, "alex@example.com", "alex.new@example.com");
        contact.getSaveMenuItem().getActionView().performClick();
        HubSteps.settle();
        assertEquals("alex.new@example.com", ProfileSteps.customer(server).getAsJsonObject("contactDetails").get("email").getAsString());
        // The phone numbers the form didn't show stay at the bank.
        assertEquals("04 555 7788", ProfileSteps.customer(server).getAsJsonObject("contactDetails").get("workPhone").getAsString());
        assertTrue(!ProfileSteps.customer(server).getAsJsonObject("contactDetails").has("phone"));
    }

    /** The addresses, tax residency and tax details pages open from the details, each with its content. */
    @Test public void opensTheAddressesAndTaxPages() throws Exception {
        Activity details = ProfileSteps.openSetting(HubSteps.openHub(server), CustomerDetailsNavAction.class);
        for (int i = 0; i < 10 && !shows(details, "48 Kowhai Road"); i++) {
            HubSteps.settle();
        }
        // Back from Email and phone, with nothing changed, returns to the details (the bank sends no empty phone).
        HubSteps.click(details, details.getString(R.string.YourDetails_EmailPhoneLabel));
        details.onBackPressed();
        HubSteps.settle();
        HubSteps.click(details, details.getString(R.string.YourDetails_AddressesLabel));
        assertTrue(DeviceLauncher.texts(details).toString(), shows(details, "48 Kowhai Road, Te Aro, Wellington, 6011"));
        // The address's row opens the address lookup; a found address picked there replaces it at the bank.
        ProfileSteps.forgetStarted();
        HubSteps.click(details, "48 Kowhai Road, Te Aro, Wellington, 6011");
        android.content.Intent lookup = ApplySteps.started();
        assertEquals(nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity.class.getName(), lookup.getComponent().getClassName());
        Activity finder = HubSteps.start(lookup);
        LoginSteps.type(HubSteps.views(finder, android.widget.EditText.class).get(0), "9 totara");
        HubSteps.settle();
        // An address the finder doesn't know is typed on the address form: its fields are named, its Save has a word.
        androidx.recyclerview.widget.RecyclerView found = ((nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity) finder).binding.recyclerView;
        found.getChildAt(found.getChildCount() - 1).performClick();
        HubSteps.settle();
        nz.co.belretro.droidbanking.features.customerdetails.ui.AddressChangeActivity form = (nz.co.belretro.droidbanking.features.customerdetails.ui.AddressChangeActivity)
                HubSteps.start(org.robolectric.Shadows.shadowOf(finder).getNextStartedActivity());
        assertEquals(form.getString(R.string.AddressChange_Suburb), HubSteps.views(form, android.widget.EditText.class).get(1).getHint().toString());
        assertEquals(form.getString(R.string.Save), form.binding.btnSaveAddress.getText().toString());
        // A tap on the country's field opens the country picker.
        View country = HubSteps.views(form, android.widget.EditText.class).stream().filter(f -> "New Zealand".contentEquals(f.getText())).findFirst().get();
        int[] at = new int[2];
        country.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            form.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
        }
        HubSteps.settle();
        assertEquals(nz.co.belretro.droidbanking.features.customerdetails.ui.CountryPickerActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        form.finish();
        HubSteps.click(finder, "New Lynn, Auckland 0600");
        LoginSteps.idleUntil(() -> "9 Totara Avenue".equals(ProfileSteps.customer(server).getAsJsonObject("postalAddress").getAsJsonObject("address").get("line1").getAsString()));
        assertEquals("0600", ProfileSteps.customer(server).getAsJsonObject("postalAddress").getAsJsonObject("address").get("postCode").getAsString());
        details.onBackPressed();
        HubSteps.settle();
        HubSteps.click(details, details.getString(R.string.YourDetails_TaxResidencyLabel));
        assertTrue(HubSteps.views(details, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction.class).get(0).getText()
                .toString().equals(details.getString(R.string.YourDetails_AddTaxResidency)));
        details.onBackPressed();
        HubSteps.settle();
        HubSteps.click(details, details.getString(R.string.YourDetails_ViewTaxDetails));
        assertTrue(shows(details, "049091850"));
        android.widget.EditText ird = null;
        for (android.widget.EditText field : HubSteps.views(details, android.widget.EditText.class)) {
            if ("049091850".contentEquals(field.getText())) ird = field;
        }
        assertEquals(android.text.InputType.TYPE_CLASS_PHONE, ird.getInputType() & android.text.InputType.TYPE_MASK_CLASS);   // a phone keypad
    }

    /** A joint customer the bank holds no postal address for: the addresses page still opens, with the joint section. */
    @Test public void opensTheAddressesWithAJointCustomerWithoutAPostalAddress() throws Exception {
        com.google.gson.JsonArray customers = server.state.getAsJsonObject("profile").getAsJsonObject("customers").getAsJsonArray("12345678");
        com.google.gson.JsonObject joint = new com.google.gson.JsonObject();
        joint.addProperty("customerNumber", "12345679");
        joint.addProperty("type", "JOINT");
        joint.addProperty("name", "Alex and Sam Example");
        customers.add(joint);
        try {
            Activity details = ProfileSteps.openSetting(HubSteps.openHub(server), CustomerDetailsNavAction.class);
            for (int i = 0; i < 10 && !shows(details, details.getString(R.string.YourDetails_AddressesLabel)); i++) {
                HubSteps.settle();
            }
            HubSteps.click(details, details.getString(R.string.YourDetails_AddressesLabel));
            assertTrue(DeviceLauncher.texts(details).toString(), shows(details, details.getString(R.string.YourDetails_AddressDetails_JointAddress)));
        } finally {
            customers.remove(joint);
        }
    }

    private static boolean shows(Activity screen, String text) {
        return DeviceLauncher.texts(screen).toString().contains(text);
    }
}
