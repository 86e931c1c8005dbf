/*
 * Continuation for the suspending AlvoLixSettingViewModel.saveSelected. It keeps the view model,
 * the latest resumed result and the state label, and each resume re-enters saveSelected with
 * itself.
 */
package jalterio.settings;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.co.belretro.droidbanking.features.jalterio.settings.logic.AlvoLixSettingViewModel", f = "AlvoLixSettingViewModel.kt", l = 205, m = "sendRequest")
public final class SendRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AlvoLixSettingViewModel savedViewModel;
    public Object result;
    public int label;
    public final AlvoLixSettingViewModel view;

    public SendRequestContinuation(AlvoLixSettingViewModel viewModel, kotlin.coroutines.Continuation<? super SendRequestContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.view = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks a resumption, so the re-entered function reuses this object
        // and continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        return AlvoLixSettingViewModel.saveSelected(this.view, this);
    }
}
