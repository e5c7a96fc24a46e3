package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Same target as LoadBottomAdReference. This instance is kept as the activity's callback returned
 * by getAdCallback.
 */
final class LoadBottomAdCallback extends FunctionReferenceImpl implements Function0 {
    LoadBottomAdCallback(Object receiver) {
        super(0, receiver, NewMainActivity.class, "loadBottomAd", "loadBottomAd()V", 0);
    }

    @Override
    public Object invoke() {
        this.invokeTarget();
        return Unit.INSTANCE;
    }

    public final void invokeTarget() {
        NewMainActivity.loadBottomAdOf((NewMainActivity) this.receiver);
    }
}
