/*
 * Builds SetupPermissions for Dagger from a GetHotelDetail provider rather than from the
 * repository, so the repository reaches it only through GetHotelDetail. get resolves that provider
 * each time and constructs a new SetupPermissions from the result.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetupPermissions_Factory implements Factory<SetupPermissions> {
  private final Provider<GetHotelDetail> getHotelDetailProvider;

  public SetupPermissions_Factory(Provider<GetHotelDetail> getHotelDetailProvider) {
    this.getHotelDetailProvider = getHotelDetailProvider;
  }

  @Override
  public SetupPermissions get() {
    return newInstance(getHotelDetailProvider.get());
  }

  public static SetupPermissions_Factory create(
      Provider<GetHotelDetail> getHotelDetailProvider) {
    return new SetupPermissions_Factory(getHotelDetailProvider);
  }

  public static SetupPermissions newInstance(GetHotelDetail getHotelDetail) {
    return new SetupPermissions(getHotelDetail);
  }
}
