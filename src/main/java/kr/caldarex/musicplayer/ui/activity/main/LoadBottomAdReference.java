/*
 * Bound Kotlin reference to NewMainActivity's private loadBottomAd that is handed to
 * BillingManager. invoke goes through the static loadBottomAdOf bridge and returns Unit. It is a
 * separate instance from the activity's bottomAdCallback.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoadBottomAdReference extends FunctionReferenceImpl implements Function0 {
    LoadBottomAdReference(Object receiver) {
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
