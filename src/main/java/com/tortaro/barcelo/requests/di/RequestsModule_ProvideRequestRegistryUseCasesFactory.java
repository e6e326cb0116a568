/*
 * Assembles a RequestRegistryUseCases from seven use cases, each reached through its own Provider.
 * One of them is the GetRegistry that RequestsModule_ProvideGetRegistryFactory supplies. The
 * constructor only stores the providers, and nothing is resolved until get() runs. get() pulls
 * each dependency and passes them to the static provideRequestRegistryUseCases. That method
 * forwards them to RequestsModule in the same order and rejects a null result.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.DeleteRequest;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.GetRequestedMaterials;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.GetRequests;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.PrepareRequestToSend;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.RequestRegistryUseCases;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.SaveRegistry;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.SendRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideRequestRegistryUseCasesFactory implements Factory<RequestRegistryUseCases> {
  private final Provider<GetRequests> getRequestsProvider;

  private final Provider<DeleteRequest> deleteRequestProvider;

  // GetRegistry is imported from the feature_registry package, unlike the other six use cases,
  // which come from requests.feature_registry.
  private final Provider<GetRegistry> getRegistryProvider;

  private final Provider<SendRequest> sendRequestProvider;

  private final Provider<PrepareRequestToSend> prepareRequestToSendProvider;

  private final Provider<SaveRegistry> saveRegistryProvider;

  private final Provider<GetRequestedMaterials> getRequestedMaterialsProvider;

  public RequestsModule_ProvideRequestRegistryUseCasesFactory(
      Provider<GetRequests> getRequestsProvider,
      Provider<DeleteRequest> deleteRequestProvider, Provider<GetRegistry> getRegistryProvider,
      Provider<SendRequest> sendRequestProvider,
      Provider<PrepareRequestToSend> prepareRequestToSendProvider,
      Provider<SaveRegistry> saveRegistryProvider,
      Provider<GetRequestedMaterials> getRequestedMaterialsProvider) {
    this.getRequestsProvider = getRequestsProvider;
    this.deleteRequestProvider = deleteRequestProvider;
    this.getRegistryProvider = getRegistryProvider;
    this.sendRequestProvider = sendRequestProvider;
    this.prepareRequestToSendProvider = prepareRequestToSendProvider;
    this.saveRegistryProvider = saveRegistryProvider;
    this.getRequestedMaterialsProvider = getRequestedMaterialsProvider;
  }

  @Override
  public RequestRegistryUseCases get() {
    // All seven providers are resolved on every call, left to right in argument order; if one
    // throws, the later ones are not asked and no use cases object is built.
    return provideRequestRegistryUseCases(getRequestsProvider.get(), deleteRequestProvider.get(), getRegistryProvider.get(), sendRequestProvider.get(), prepareRequestToSendProvider.get(), saveRegistryProvider.get(), getRequestedMaterialsProvider.get());
  }

  public static RequestsModule_ProvideRequestRegistryUseCasesFactory create(
      Provider<GetRequests> getRequestsProvider,
      Provider<DeleteRequest> deleteRequestProvider, Provider<GetRegistry> getRegistryProvider,
      Provider<SendRequest> sendRequestProvider,
      Provider<PrepareRequestToSend> prepareRequestToSendProvider,
      Provider<SaveRegistry> saveRegistryProvider,
      Provider<GetRequestedMaterials> getRequestedMaterialsProvider) {
    // Same parameter order as the constructor; each type is distinct, so a swapped argument fails
    // to compile rather than misrouting a dependency.
    return new RequestsModule_ProvideRequestRegistryUseCasesFactory(getRequestsProvider, deleteRequestProvider, getRegistryProvider, sendRequestProvider, prepareRequestToSendProvider, saveRegistryProvider, getRequestedMaterialsProvider);
  }

  public static RequestRegistryUseCases provideRequestRegistryUseCases(
      GetRequests getRequests, DeleteRequest deleteRequest, GetRegistry getRegistry,
      SendRequest sendRequest, PrepareRequestToSend prepareRequestToSend,
      SaveRegistry saveRegistry, GetRequestedMaterials getRequestedMaterials) {
    // A null from the module is reported as a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideRequestRegistryUseCases(getRequests, deleteRequest, getRegistry, sendRequest, prepareRequestToSend, saveRegistry, getRequestedMaterials));
  }
}
