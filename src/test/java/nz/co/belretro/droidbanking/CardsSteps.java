package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/** Shared steps of the card jobs (10-13): reaching the card account from the start, reading its Compose screen. */
final class CardsSteps {
    private CardsSteps() {
    }

    /** From the program's start: log-in, the hub, and a tap on the credit card in the account list (the test asks for a tall screen, so the whole list is laid out). */
    static CreditCardAccountSummaryActivity openCardAccount(BankServer server) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.click(hub, "Visa");
        CreditCardAccountSummaryActivity summary = LoginSteps.next(CreditCardAccountSummaryActivity.class);
        HubSteps.settle();
        return summary;
    }

    /** The texts and content descriptions of the screen's Compose nodes. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            out.addAll(labels(node));
        }
        return out;
    }

    private static List<String> labels(SemanticsNode node) {
        List<String> labels = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString s : text) {
                labels.add(s.getText());
            }
        }
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (descriptions != null) {
            labels.addAll(descriptions);
        }
        return labels;
    }

    /** The screen's Compose nodes, laid out as a device's next frame lays them out. */
    private static List<SemanticsNode> nodes(Activity activity) {
        return nodes(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<SemanticsNode> nodes(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                nodes(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
