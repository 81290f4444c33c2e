/*
 * Holds an ApiService and a Gson, filled by the model component's injection when constructed, and
 * hands both to callers through plain getters.
 */
package com.lansano.app.android.aixinchou.di;

import com.google.gson.Gson;

import com.lansano.app.android.aixinchou.api.ApiService;
import com.lansano.app.android.aixinchou.di.component.ModelComponent;

import javax.inject.Inject;

public class BaseApi {

    @Inject
    ApiService networkService;
    @Inject
    Gson client;

    public BaseApi() {
        // Injection runs inside the constructor, so both fields are populated before any getter
        // can be called on a new instance.
        ModelComponent.ModelComponentHolder.getComponent().inject(this);
    }

    public ApiService getNetworkService() {
        return networkService;
    }

    public Gson getClient() {
        return client;
    }
}
