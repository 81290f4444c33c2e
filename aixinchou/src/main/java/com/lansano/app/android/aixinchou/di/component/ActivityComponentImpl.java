/*
 * Implements ActivityComponent by wiring three memoized providers from one AppModule into three
 * members injectors, one per injectable base type. builder() or create() yields an
 * ActivityComponentBuilder whose build() calls the private constructor, which runs initialize
 * once. After that, each inject overload delegates to its matching injector. Because every
 * provider is wrapped in DoubleCheck, each provided object is created at most once per component
 * instance and is shared by every injected activity and fragment.
 */
package com.lansano.app.android.aixinchou.di.component;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.di.module.AppModule;
import com.lansano.app.android.aixinchou.di.module.ProvideApiProviderFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideApplicationFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideRxBusFactory;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.service.ApiProvider;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseActivityInjector;
import com.lansano.app.android.aixinchou.ui.base.BaseDialogFragment;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.ui.base.DialogFragmentInjector;
import com.lansano.app.android.aixinchou.ui.base.LazyFragmentInjector;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
    private Provider<RxBus> rxBusProvider;

    private Provider<AxcApplication> appProvider;

    private Provider<ApiProvider> dataSourceProvider;

    private MembersInjector<BaseActivity> baseActivityInjector;

    private MembersInjector<BaseLazyFragment> baseViewInjector;

    private MembersInjector<BaseDialogFragment> baseDialogInjector;

    private ActivityComponentImpl(ActivityComponentBuilder builder) {
        // This only runs when assertions are enabled, and build always passes its own builder
        // here.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh builder, so components built from separate builders do not share
     * providers or cached objects.
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Equivalent to builder().build(), which uses a new AppModule.
     */
    public static ActivityComponent create() {
        return builder().build();
    }

    /**
     * Providers must be assigned before the injectors are created. The injectors receive the
     * current field values, so changing the order would pass null.
     */
    private void initialize(final ActivityComponentBuilder builder) {
        // DoubleCheck memoizes the factory, so the first get creates the RxBus and every later get
        // returns that same object.
        this.rxBusProvider = DoubleCheck.provider(ProvideRxBusFactory.create(builder.appModule));

        this.dataSourceProvider = DoubleCheck.provider(ProvideApiProviderFactory.create(builder.appModule));

        this.appProvider = DoubleCheck.provider(ProvideApplicationFactory.create(builder.appModule));

        // All three injectors receive the same three providers.
        this.baseActivityInjector =
                BaseActivityInjector.create(rxBusProvider, dataSourceProvider, appProvider);

        this.baseViewInjector =
                LazyFragmentInjector.create(rxBusProvider, dataSourceProvider, appProvider);

        this.baseDialogInjector =
                DialogFragmentInjector.create(rxBusProvider, dataSourceProvider, appProvider);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        // Fills the activity's injected members from the shared providers. Two activities injected
        // by this component therefore receive the same RxBus, ApiProvider and application objects.
        baseActivityInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(BaseLazyFragment baseLazyFragment) {
        baseViewInjector.injectMembers(baseLazyFragment);
    }

    @Override
    public void inject(BaseDialogFragment baseDialogFragment) {
        baseDialogInjector.injectMembers(baseDialogFragment);
    }

    public static final class ActivityComponentBuilder {
        private AppModule appModule;

        private ActivityComponentBuilder() {
        }

        /**
         * Calling build twice on one builder yields two components that share the module but cache
         * their objects separately.
         */
        public ActivityComponent build() {
            // When setAppModule was never called, a default AppModule is created.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            return new ActivityComponentImpl(this);
        }

        /**
         * Null is rejected at once by Preconditions.checkNotNull, so a bad module fails here
         * rather than inside build. A second call replaces the earlier module, and returning this
         * allows chaining.
         */
        public ActivityComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
