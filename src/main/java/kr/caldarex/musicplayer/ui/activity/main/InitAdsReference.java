/*
 * Bound Kotlin function reference that lets BottomAdLoader call NewMainActivity's private initAds.
 * invoke goes through the static initAdsOf bridge and returns Unit, as Function0 requires.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class InitAdsReference extends FunctionReferenceImpl implements Function0 {
    InitAdsReference(Object receiver) {
        super(0, receiver, NewMainActivity.class, "initAds", "initAds()V", 0);
    }

    @Override
    public Object invoke() {
        this.invokeTarget();
        return Unit.INSTANCE;
    }

    public final void invokeTarget() {
        NewMainActivity.initAdsOf((NewMainActivity) this.receiver);
    }
}
