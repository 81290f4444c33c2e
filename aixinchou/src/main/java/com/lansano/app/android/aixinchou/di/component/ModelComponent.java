/*
 * Dagger singleton component built from NetModule that injects BaseApi; the nested holder keeps
 * one component instance, and getComponent returns null until setComponent has been called.
 */
package com.lansano.app.android.aixinchou.di.component;

import com.lansano.app.android.aixinchou.di.module.NetModule;
import com.lansano.app.android.aixinchou.di.BaseApi;

import javax.inject.Singleton;

@dagger.Component(modules = NetModule.class)
@Singleton
public interface ModelComponent {

    void inject(BaseApi baseApi);

    /**
     * Static holder of Component instance.
     */

    class ModelComponentHolder {

        private static ModelComponent instance;

        public static void setComponent(ModelComponent component) {
            instance = component;
        }

        public static ModelComponent getComponent() {
            return instance;
        }
    }

}
