/*
 * Fills the bus, API layer and application fields of a BaseLazyFragment from providers. The
 * fragment's constructor triggers this through the activity component, and injectMembers pulls a
 * value from each provider in turn. The static methods set a single field from the provider they
 * are given. Providers are asked again on every injection.
 */
package com.lansano.app.android.aixinchou.ui.base;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.service.ApiProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyFragmentInjector implements MembersInjector<BaseLazyFragment> {

	private final Provider<RxBus> rxBus;

	private final Provider<ApiProvider> dataLayer;

	private final Provider<AxcApplication> app;

	public LazyFragmentInjector(Provider<RxBus> rxBus,
			Provider<ApiProvider> dataLayer, Provider<AxcApplication> app) {

		// These asserts run only with assertions enabled; otherwise a null provider fails later,
		// inside injectMembers.
		assert rxBus != null;
		this.rxBus = rxBus;
		assert dataLayer != null;
		this.dataLayer = dataLayer;
		assert app != null;
		this.app = app;
	}

	public static MembersInjector<BaseLazyFragment> create(
			Provider<RxBus> rxBus, Provider<ApiProvider> dataLayer,
			Provider<AxcApplication> app) {
		return new LazyFragmentInjector(rxBus, dataLayer, app);
	}

	@Override
	public void injectMembers(BaseLazyFragment instance) {
		// A null fragment is rejected with an explicit message before any field is written.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.rxBus = rxBus.get();
		instance.dataLayer = dataLayer.get();
		instance.app = app.get();
	}

	public static void injectRxBus(BaseLazyFragment instance,
			Provider<RxBus> rxBusProvider) {
		instance.rxBus = rxBusProvider.get();
	}

	public static void injectDataLayer(BaseLazyFragment instance,
			Provider<ApiProvider> dataLayerProvider) {
		instance.dataLayer = dataLayerProvider.get();
	}

	public static void injectApp(BaseLazyFragment instance,
			Provider<AxcApplication> appProvider) {
		instance.app = appProvider.get();
	}
}
