/*
 * Fills the bus, API layer and application fields of a BaseDialogFragment from providers. The
 * dialog's constructor reaches this through the activity component, and injectMembers pulls a
 * value from each provider in turn. The static methods set a single field from the provider they
 * are given. Because providers are held, each injection asks them again.
 */
package com.lansano.app.android.aixinchou.ui.base;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.service.ApiProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFragmentInjector implements MembersInjector<BaseDialogFragment> {

	private final Provider<RxBus> rxBus;

	private final Provider<ApiProvider> dataLayer;

	private final Provider<AxcApplication> app;

	public DialogFragmentInjector(Provider<RxBus> rxBus,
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

	public static MembersInjector<BaseDialogFragment> create(
			Provider<RxBus> rxBus, Provider<ApiProvider> dataLayer,
			Provider<AxcApplication> app) {
		return new DialogFragmentInjector(rxBus, dataLayer, app);
	}

	@Override
	public void injectMembers(BaseDialogFragment instance) {
		// A null fragment fails here with an explicit message rather than at the first field
		// write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.rxBus = rxBus.get();
		instance.dataLayer = dataLayer.get();
		instance.app = app.get();
	}

	public static void injectRxBus(BaseDialogFragment instance,
			Provider<RxBus> rxBusProvider) {
		instance.rxBus = rxBusProvider.get();
	}

	public static void injectDataLayer(BaseDialogFragment instance,
			Provider<ApiProvider> dataLayerProvider) {
		instance.dataLayer = dataLayerProvider.get();
	}

	public static void injectApp(BaseDialogFragment instance,
			Provider<AxcApplication> appProvider) {
		instance.app = appProvider.get();
	}
}
