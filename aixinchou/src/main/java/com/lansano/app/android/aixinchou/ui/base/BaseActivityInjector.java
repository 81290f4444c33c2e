/*
 * Fills the three injected fields of a BaseActivity, the bus, the API layer and the application,
 * from providers. A component calls injectMembers once per activity, and it pulls a value from
 * each provider in turn. The static inject methods each set a single field from the provider they
 * are given. Providers are held rather than values, so each injection asks its provider again.
 */
package com.lansano.app.android.aixinchou.ui.base;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.service.ApiProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector<BaseActivity> {

	private final Provider<RxBus> rxBus;

	private final Provider<ApiProvider> dataLayer;

	private final Provider<AxcApplication> app;

	/**
	 * The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
	 * null provider shows up later as a NullPointerException in injectMembers.
	 */
	public BaseActivityInjector(Provider<RxBus> rxBus,
			Provider<ApiProvider> dataLayer, Provider<AxcApplication> app) {

		assert rxBus != null;
		this.rxBus = rxBus;
		assert dataLayer != null;
		this.dataLayer = dataLayer;
		assert app != null;
		this.app = app;
	}

	public static MembersInjector<BaseActivity> create(
			Provider<RxBus> rxBus, Provider<ApiProvider> dataLayer,
			Provider<AxcApplication> app) {
		return new BaseActivityInjector(rxBus, dataLayer, app);
	}

	@Override
	public void injectMembers(BaseActivity instance) {
		// A null instance fails at once with an explicit message instead of on the first field
		// write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.rxBus = rxBus.get();
		instance.mDataLayer = dataLayer.get();
		instance.mApp = app.get();
	}

	public static void injectRxBus(BaseActivity instance,
			Provider<RxBus> rxBusProvider) {
		instance.rxBus = rxBusProvider.get();
	}

	public static void injectDataLayer(BaseActivity instance,
			Provider<ApiProvider> dataLayerProvider) {
		instance.mDataLayer = dataLayerProvider.get();
	}

	public static void injectApp(BaseActivity instance,
			Provider<AxcApplication> appProvider) {
		instance.mApp = appProvider.get();
	}
}
