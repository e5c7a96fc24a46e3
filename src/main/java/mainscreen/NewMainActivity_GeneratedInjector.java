/*
 * Declares the one method the component implements to set NewMainActivity's injected fields.
 */
package mainscreen;

import kr.caldarex.musicplayer.ui.activity.main.NewMainActivity;

/** Members injector of NewMainActivity; the activity component implements it (MainActivityBase.inject). */
public interface NewMainActivity_GeneratedInjector {
    void injectNewMainActivity(NewMainActivity newMainActivity);
}
