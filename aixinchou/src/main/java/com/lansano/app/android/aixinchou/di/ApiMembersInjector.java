/*
 * Fills the two injectable fields of a BaseApi instance from providers: injectMembers takes one
 * ApiService and one Gson and assigns them to networkService and client.
 */
package com.lansano.app.android.aixinchou.di;

import com.google.gson.Gson;
import com.lansano.app.android.aixinchou.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiMembersInjector implements MembersInjector<BaseApi> {

  private final Provider<ApiService> networkService;

  private final Provider<Gson> client;

  public ApiMembersInjector(Provider<ApiService> networkService, Provider<Gson> client) {
    this.networkService = networkService;
    this.client = client;
  }

  public static MembersInjector<BaseApi> create(Provider<ApiService> networkService,
      Provider<Gson> client) {
    return new ApiMembersInjector(networkService, client);
  }

  @Override
  public void injectMembers(BaseApi instance) {
    // A null target fails here with NullPointerException before either provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.networkService = networkService.get();
    instance.client = client.get();
  }
}
