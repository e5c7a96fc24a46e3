/*
 * Declares the one method the component implements to set NewSelectActivity's injected fields.
 */
package selectscreen;

import kr.caldarex.musicplayer.ui.activity.select.NewSelectActivity;

/** Members injector of NewSelectActivity; the activity component implements it (SelectActivityBase.inject). */
public interface NewSelectActivity_GeneratedInjector {
    void injectNewSelectActivity(NewSelectActivity newSelectActivity);
}
