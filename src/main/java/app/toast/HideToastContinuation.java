package app.toast;

import com.torradex.actioncards.feed.ui.views.AACToastActionView;

import hc.k_2;
import hc.r_2;

import kotlinx.coroutines.i0_2;

import lc.d;

import mc.a_2;

import nc.e_2;
import nc.i_2;

import app.functions.p_2;

@e_2(
        c = "com.torradex.actioncards.feed.ui.views.AACToastActionView$createTimerTask$1$1",
        f = "AACToastActionView.kt",
        l = {},
        m = "invokeSuspend")
public final class HideToastContinuation extends i_2 implements p_2 {

    public final AACToastActionView view;

    public HideToastContinuation(AACToastActionView view,
                                 d<? super HideToastContinuation> continuation) {

        super(2, (d) continuation);
        this.view = view;
    }

    @Override
    public final d<r_2> create(
            Object value,
            d<?> continuation) {

        return (d) new HideToastContinuation(view, (d) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope,
                               Object continuation) {

        // invoke builds a new instance through create and starts it with r_2.a as the resumed
        // value.
        return ((HideToastContinuation) (Object) create(
                (i0_2) coroutineScope,
                (d) continuation)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This value is never returned, because the body has no suspension point and always
        // finishes in one pass.
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        k_2.b(result);
        int ignored = AACToastActionView.u;

        view.b();

        return r_2.a;
    }
}
