/*
 * Writes a downloaded proof-of-account response body to a file through the presenter's
 * accountDetailsProvider and returns the resulting URI as a string. It is a two-argument suspend
 * lambda: invoke builds a fresh instance through create and then runs invokeSuspend, which
 * finishes without suspending.
 */
package accountsummary;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;

import okhttp3.ResponseBody;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryPresenter$downloadProofOfAccount$localPath$1", f = "AccountSummaryPresenter.kt", l = {}, m = "invokeSuspend")
public final class ProofOfAccountFileCreator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountSummaryPresenter logic;
    public final Account account;
    public final ResponseBody body;

    public ProofOfAccountFileCreator(AccountSummaryPresenter logic, Account account, ResponseBody body, Continuation<? super ProofOfAccountFileCreator> continuation) {
        super(2, (Continuation) continuation);
        this.logic = logic;
        this.account = account;
        this.body = body;
    }

    // Makes a new instance that shares the same presenter, account and body but is bound to the
    // given completion.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        final Account account = this.account;
        final ResponseBody body = this.body;
        return (Continuation<Unit>) (Continuation) new ProofOfAccountFileCreator(logic, account, body, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProofOfAccountFileCreator) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any file is written.
        ResultKt.throwOnFailure(result);
        // The file name is the account name, a hyphen and the localised proof-of-account file
        // name. With a null account, Java string concatenation puts the text null at the front.
        Uri uri = this.logic.accountDetailsProvider.saveResponseToFile(((account != null) ? account.getName() : null) + "-" + this.logic.application.getString(R.string.Documents_ProofOfAccountFileName), this.body);
        // A null URI from saveResponseToFile gives a null result instead of a string.
        return (uri != null) ? uri.toString() : null;
    }
}
