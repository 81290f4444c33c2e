/*
 * Declares a singleton-scoped Dagger component, built from AppModule, that injects members into
 * BaseActivity, BaseDialogFragment and BaseLazyFragment. ActivityComponentHolder keeps one
 * process-wide instance in a static field, so setComponent must run before any getComponent caller
 * relies on it, and a later setComponent replaces the stored instance for all callers.
 */
package com.lansano.app.android.aixinchou.di.component;

import android.support.annotation.NonNull;

import com.lansano.app.android.aixinchou.di.module.AppModule;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseDialogFragment;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;

import javax.inject.Singleton;

@dagger.Component(modules = AppModule.class)
@Singleton
public interface ActivityComponent {

    void inject(BaseActivity baseActivity);
    void inject(BaseDialogFragment baseDialogFragment);
    void inject(BaseLazyFragment baseLazyFragment);

    /**
     * Static holder of Component instance.
     */

    class ActivityComponentHolder {

        /**
         * Null until setComponent is called, so getComponent returns null before then.
         */
        private static ActivityComponent instance;

        public static void setComponent(@NonNull ActivityComponent component) {
            instance = component;
        }

        public static ActivityComponent getComponent() {
            return instance;
        }
    }

}
