/*
 * Wires the Obsalio SDK's object graph and hands shared instances to services, receivers and
 * activities. The constructor calls `initialize`, which assigns one `DoubleCheck`-wrapped provider
 * per dependency. Each provider builds its object lazily on the first `get()` and returns the same
 * instance afterwards, so one `StateManager`, `PushManager` and so on is shared across the
 * component. The `inject` methods push those instances into framework-created objects through
 * their members injectors. The accessor methods return the same cached instances to other callers.
 * A component is made only through `Builder`, which requires an `ObsalioDaggerModule`.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All provider fields are assigned once in `initialize` and not changed afterwards. Concrete-typed
 * and interface-typed providers come in pairs, such as `RequestSender` and `EventSender`: the
 * module builds the interface-typed provider from the concrete one.
 */
final class DaggerObsalioDaggerComponent implements ObsalioDaggerComponent {
  private Provider<Context> provideContextProvider;

  /**
   * The module builds this from both the HMS and the FB token registrar providers.
   */
  private Provider<NMTokenRegistrar> providesNMTokenRegistrarProvider;

  /**
   * A separate `Gson` provider that only the SQLite persistence adapter uses. State, network,
   * in-app and notification objects take `provideGsonProvider` instead.
   */
  private Provider<Gson> provideGsonForStorageProvider;

  private Provider<SQLitePersistenceAdapter> sQLitePersistenceAdapterProvider;

  private Provider<PersistenceAdapter> providePersistenceAdapterProvider;

  private Provider<VolleyNetworkAdapter> volleyNetworkAdapterProvider;

  private Provider<NetworkAdapter> provideVolleyNetworkAdapterProvider;

  private Provider<Obsalio> obsalioProvider;

  /**
   * The module builds this listener from the `Obsalio` provider, and `NetworkManager` depends on
   * it.
   */
  private Provider<NetworkManager.OnNetworkResponseListener>
      provideNetworkResponseListenerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<NetworkRequester> provideNetworkManagerProvider;

  private Provider<RequestSender> requestSenderProvider;

  private Provider<EventSender> provideRequestSenderProvider;

  private Provider<ActionManager> actionManagerProvider;

  private Provider<ActionPerformer> provideActionPerformerProvider;

  private Provider<PushImageFetcher> pushImageFetcherProvider;

  private Provider<ImageFetcher> providesImageFetcherProvider;

  private Provider<InAppMessageProvider> provideInAppMessageProvider;

  private Provider<ObsalioNotificationHelper> obsalioNotificationHelperProvider;

  private Provider<NotificationHelper> providesNotificationHelperProvider;

  private Provider<CarouselPushManager> carouselPushManagerProvider;

  private Provider<CarouselBuilder> provideCarouselBuilderProvider;

  private Provider<PushManager> pushManagerProvider;

  private Provider<HMSTokenRegistrar> hMSTokenRegistrarProvider;

  private Provider<FBTokenRegistrar> fBTokenRegistrarProvider;

  private Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  private Provider<Storage> provideStorageProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<StateManager> stateManagerProvider;

  private Provider<InAppMessageManager> inAppMessageManagerProvider;

  private Provider<GMSLocationManager> gMSLocationManagerProvider;

  private Provider<HMSLocationManager> hMSLocationManagerProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<BehaviorManager> behaviorManagerProvider;

  /**
   * Reachable only through `Builder.build`, which guarantees a non-null module.
   */
  private DaggerObsalioDaggerComponent(ObsalioDaggerModule obsalioDaggerModuleParam) {
    initialize(obsalioDaggerModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider references it is given at that moment,
   * so a provider must be assigned before any factory that takes it is created. Otherwise that
   * factory would hold null and fail on its first `get()`. No object is built yet, because every
   * `DoubleCheck` provider is lazy until `get()` is called.
   */
  private void initialize(final ObsalioDaggerModule obsalioDaggerModuleParam) {
    // Context comes first because most of the factories below take it.
    this.provideContextProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideContextFactory.create(obsalioDaggerModuleParam));
    this.sharedPreferencesStorageProvider = DoubleCheck.provider(SharedPreferencesStorage_Factory.create(provideContextProvider));
    // `Storage` is backed by the shared-preferences storage provider above.
    this.provideStorageProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideStorageFactory.create(obsalioDaggerModuleParam, sharedPreferencesStorageProvider));
    this.provideGsonProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideGsonFactory.create(obsalioDaggerModuleParam));
    // `StateManager` needs context, storage and `Gson`, so those three providers are assigned
    // above it. Most later factories take it.
    this.stateManagerProvider = DoubleCheck.provider(StateManager_Factory.create(provideContextProvider, provideStorageProvider, provideGsonProvider));
    this.provideGsonForStorageProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideGsonForStorageFactory.create(obsalioDaggerModuleParam));
    this.sQLitePersistenceAdapterProvider = DoubleCheck.provider(SQLitePersistenceAdapter_Factory.create(provideContextProvider, provideGsonForStorageProvider));
    this.providePersistenceAdapterProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvidePersistenceAdapterFactory.create(obsalioDaggerModuleParam, sQLitePersistenceAdapterProvider));
    this.volleyNetworkAdapterProvider = DoubleCheck.provider(VolleyNetworkAdapter_Factory.create(provideContextProvider));
    this.provideVolleyNetworkAdapterProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory.create(obsalioDaggerModuleParam, volleyNetworkAdapterProvider));
    // Obsalio is built before the response listener. The module derives the listener from it, and
    // NetworkManager takes that listener.
    this.obsalioProvider = DoubleCheck.provider(Obsalio_Factory.create(provideContextProvider));
    this.provideNetworkResponseListenerProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideNetworkResponseListenerFactory.create(obsalioDaggerModuleParam, obsalioProvider));
    // `NetworkManager` takes six providers: context, persistence, the network adapter,
    // `StateManager`, `Gson` and the response listener. All six are assigned earlier in this
    // method.
    this.networkManagerProvider = DoubleCheck.provider(NetworkManager_Factory.create(provideContextProvider, providePersistenceAdapterProvider, provideVolleyNetworkAdapterProvider, stateManagerProvider, provideGsonProvider, provideNetworkResponseListenerProvider));
    this.provideNetworkManagerProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideNetworkManagerFactory.create(obsalioDaggerModuleParam, networkManagerProvider));
    // `RequestSender` takes the interface-typed `NetworkRequester` provider, not the concrete
    // `NetworkManager` provider.
    this.requestSenderProvider = DoubleCheck.provider(RequestSender_Factory.create(stateManagerProvider, provideNetworkManagerProvider));
    this.provideRequestSenderProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideRequestSenderFactory.create(obsalioDaggerModuleParam, requestSenderProvider));
    // `ActionManager` gets the `EventSender`-typed provider, while `InAppMessageManager`,
    // `PushManager`, `BehaviorManager` and the web-view activities get the concrete
    // `RequestSender` provider.
    this.actionManagerProvider = DoubleCheck.provider(ActionManager_Factory.create(stateManagerProvider, provideRequestSenderProvider));
    this.provideActionPerformerProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideActionPerformerFactory.create(obsalioDaggerModuleParam, actionManagerProvider));
    this.pushImageFetcherProvider = DoubleCheck.provider(PushImageFetcher_Factory.create(provideContextProvider));
    this.providesImageFetcherProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvidesImageFetcherFactory.create(obsalioDaggerModuleParam, pushImageFetcherProvider));
    // `InAppMessageManager` needs the action performer and the image fetcher, so both are assigned
    // just above it.
    this.inAppMessageManagerProvider = DoubleCheck.provider(InAppMessageManager_Factory.create(provideActionPerformerProvider, requestSenderProvider, stateManagerProvider, providesImageFetcherProvider, provideGsonProvider));
    this.provideInAppMessageProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideInAppMessageProviderFactory.create(obsalioDaggerModuleParam, inAppMessageManagerProvider));
    this.obsalioNotificationHelperProvider = DoubleCheck.provider(ObsalioNotificationHelper_Factory.create(provideContextProvider, stateManagerProvider, provideGsonProvider));
    this.providesNotificationHelperProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvidesNotificationHelperFactory.create(obsalioDaggerModuleParam, obsalioNotificationHelperProvider));
    this.carouselPushManagerProvider = DoubleCheck.provider(CarouselPushManager_Factory.create(provideContextProvider, providesNotificationHelperProvider));
    this.provideCarouselBuilderProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideCarouselBuilderFactory.create(obsalioDaggerModuleParam, carouselPushManagerProvider));
    // `PushManager` takes seven providers, so it is assigned only after all of them, including the
    // in-app, carousel and notification ones.
    this.pushManagerProvider = DoubleCheck.provider(PushManager_Factory.create(stateManagerProvider, provideActionPerformerProvider, requestSenderProvider, provideInAppMessageProvider, provideCarouselBuilderProvider, providesImageFetcherProvider, providesNotificationHelperProvider));
    // The `StateManager` and `PushManager` providers are each passed twice. Because they are
    // `DoubleCheck`-wrapped, every use gets the same cached instance.
    this.hMSTokenRegistrarProvider = DoubleCheck.provider(HMSTokenRegistrar_Factory.create(stateManagerProvider, pushManagerProvider, stateManagerProvider, pushManagerProvider));
    this.fBTokenRegistrarProvider = DoubleCheck.provider(FBTokenRegistrar_Factory.create(stateManagerProvider, pushManagerProvider, stateManagerProvider, pushManagerProvider));
    this.providesNMTokenRegistrarProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvidesNMTokenRegistrarFactory.create(obsalioDaggerModuleParam, hMSTokenRegistrarProvider, fBTokenRegistrarProvider));
    this.gMSLocationManagerProvider = DoubleCheck.provider(GMSLocationManager_Factory.create(provideContextProvider, stateManagerProvider, provideRequestSenderProvider));
    this.hMSLocationManagerProvider = DoubleCheck.provider(HMSLocationManager_Factory.create(provideContextProvider, stateManagerProvider, provideRequestSenderProvider));
    // The module receives context and both the GMS and the HMS location managers.
    // `locationManager()` and the location injectors use only this result.
    this.provideLocationManagerProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideLocationManagerFactory.create(obsalioDaggerModuleParam, provideContextProvider, gMSLocationManagerProvider, hMSLocationManagerProvider));
    // `BehaviorManager` is assigned last. Only `behaviorManager()` and the behavior receiver read
    // it.
    this.behaviorManagerProvider = DoubleCheck.provider(BehaviorManager_Factory.create(provideContextProvider, stateManagerProvider, requestSenderProvider));
  }

  @Override
  public void inject(ObsalioFirebaseService obsalioFirebaseService) {
    // Each `inject` overload hands off to a private helper that sets that type's members from the
    // cached providers.
    injectObsalioFirebaseService(obsalioFirebaseService);
  }

  @Override
  public void inject(ObsalioHMService obsalioHMService) {
    injectObsalioHMService(obsalioHMService);
  }

  @Override
  public void inject(HMSTokenRegistrar hMSTokenRegistrar) {
    injectHMSTokenRegistrar(hMSTokenRegistrar);
  }

  @Override
  public void inject(FBTokenRegistrar fBTokenRegistrar) {
    injectFBTokenRegistrar(fBTokenRegistrar);
  }

  @Override
  public void inject(NMTokenRegisterJobService nMTokenRegisterJobService) {
    injectNMTokenRegisterJobService(nMTokenRegisterJobService);
  }

  @Override
  public void inject(NMTokenRegisterService nMTokenRegisterService) {
    injectNMTokenRegisterService(nMTokenRegisterService);
  }

  @Override
  public void inject(ObsalioBannerJobService obsalioBannerJobService) {
    injectObsalioBannerJobService(obsalioBannerJobService);
  }

  @Override
  public void inject(ObsalioGeofenceService obsalioGeofenceService) {
    injectObsalioGeofenceService(obsalioGeofenceService);
  }

  @Override
  public void inject(ObsalioGeofenceReceiver obsalioGeofenceReceiver) {
    injectObsalioGeofenceReceiver(obsalioGeofenceReceiver);
  }

  /**
   * ObsalioInAppMessageBroadcastReceiver has no injected members, so this call leaves the instance
   * unchanged.
   */
  @Override
  public void inject(ObsalioInAppMessageBroadcastReceiver obsalioInAppMessageBroadcastReceiver) {
  }

  @Override
  public void inject(ObsalioPushBroadcastReceiver obsalioPushBroadcastReceiver) {
    injectObsalioPushBroadcastReceiver(obsalioPushBroadcastReceiver);
  }

  @Override
  public void inject(ObsalioReceiverLocationMode obsalioReceiverLocationMode) {
    injectObsalioReceiverLocationMode(obsalioReceiverLocationMode);
  }

  @Override
  public void inject(ObsalioReceiverLocationProvider obsalioReceiverLocationProvider) {
    injectObsalioReceiverLocationProvider(obsalioReceiverLocationProvider);
  }

  @Override
  public void inject(ObsalioBootReceiver obsalioBootReceiver) {
    injectObsalioBootReceiver(obsalioBootReceiver);
  }

  @Override
  public void inject(ObsalioActivityWebView obsalioActivityWebView) {
    injectObsalioActivityWebView(obsalioActivityWebView);
  }

  @Override
  public void inject(ObsalioActivityWebViewPopup obsalioActivityWebViewPopup) {
    injectObsalioActivityWebViewPopup(obsalioActivityWebViewPopup);
  }

  @Override
  public void inject(ObsalioActivityWebViewFullScreen obsalioActivityWebViewFullScreen) {
    injectObsalioActivityWebViewFullScreen(obsalioActivityWebViewFullScreen);
  }

  @Override
  public void inject(ObsalioBehaviorBroadcastReceiver obsalioBehaviorBroadcastReceiver) {
    injectObsalioBehaviorBroadcastReceiver(obsalioBehaviorBroadcastReceiver);
  }

  @Override
  public Context context() {
    // Each accessor returns the single cached instance of its provider, building it on the first
    // call.
    return provideContextProvider.get();
  }

  @Override
  public Obsalio obsalio() {
    return obsalioProvider.get();
  }

  @Override
  public StateManager stateManager() {
    return stateManagerProvider.get();
  }

  @Override
  public NetworkManager networkManager() {
    return networkManagerProvider.get();
  }

  @Override
  public PushManager pushManager() {
    return pushManagerProvider.get();
  }

  @Override
  public RequestSender requestSender() {
    return requestSenderProvider.get();
  }

  @Override
  public ActionManager actionManager() {
    return actionManagerProvider.get();
  }

  @Override
  public LocationManager locationManager() {
    // Returns the module-provided `LocationManager`, not either concrete manager directly.
    return provideLocationManagerProvider.get();
  }

  @Override
  public InAppMessageManager inAppMessageManager() {
    return inAppMessageManagerProvider.get();
  }

  @Override
  public BehaviorManager behaviorManager() {
    return behaviorManagerProvider.get();
  }

  private ObsalioFirebaseService injectObsalioFirebaseService(
      ObsalioFirebaseService instance) {
    // The first `get()` on `pushManagerProvider` builds `PushManager` and, through it, every
    // provider it depends on that has not been built yet.
    ObsalioFirebaseService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    ObsalioFirebaseService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    return instance;
  }

  private ObsalioHMService injectObsalioHMService(ObsalioHMService instance) {
    ObsalioHMService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    ObsalioHMService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    return instance;
  }

  private HMSTokenRegistrar injectHMSTokenRegistrar(HMSTokenRegistrar instance) {
    HMSTokenRegistrar_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    HMSTokenRegistrar_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    return instance;
  }

  private FBTokenRegistrar injectFBTokenRegistrar(FBTokenRegistrar instance) {
    FBTokenRegistrar_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    FBTokenRegistrar_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    return instance;
  }

  private NMTokenRegisterJobService injectNMTokenRegisterJobService(
      NMTokenRegisterJobService instance) {
    // Both token-register services receive the same `NMTokenRegistrar` instance.
    NMTokenRegisterJobService_MembersInjector.injectNmTokenRegistrar(instance, providesNMTokenRegistrarProvider.get());
    return instance;
  }

  private NMTokenRegisterService injectNMTokenRegisterService(NMTokenRegisterService instance) {
    NMTokenRegisterService_MembersInjector.injectNmTokenRegistrar(instance, providesNMTokenRegistrarProvider.get());
    return instance;
  }

  private ObsalioBannerJobService injectObsalioBannerJobService(
      ObsalioBannerJobService instance) {
    ObsalioBannerJobService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    // The banner job service gets the interface-typed notification helper, which is also given to
    // the push receiver and the carousel manager.
    ObsalioBannerJobService_MembersInjector.injectHelper(instance, providesNotificationHelperProvider.get());
    return instance;
  }

  private ObsalioGeofenceService injectObsalioGeofenceService(
      ObsalioGeofenceService instance) {
    ObsalioGeofenceService_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  private ObsalioGeofenceReceiver injectObsalioGeofenceReceiver(
      ObsalioGeofenceReceiver instance) {
    ObsalioGeofenceReceiver_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  private ObsalioPushBroadcastReceiver injectObsalioPushBroadcastReceiver(
      ObsalioPushBroadcastReceiver instance) {
    // The push receiver gets three members: push manager, carousel builder and notification
    // helper.
    ObsalioPushBroadcastReceiver_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    ObsalioPushBroadcastReceiver_MembersInjector.injectCarouselBuilder(instance, provideCarouselBuilderProvider.get());
    ObsalioPushBroadcastReceiver_MembersInjector.injectNotificationHelper(instance, providesNotificationHelperProvider.get());
    return instance;
  }

  private ObsalioReceiverLocationMode injectObsalioReceiverLocationMode(
      ObsalioReceiverLocationMode instance) {
    ObsalioReceiverLocationMode_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  private ObsalioReceiverLocationProvider injectObsalioReceiverLocationProvider(
      ObsalioReceiverLocationProvider instance) {
    ObsalioReceiverLocationProvider_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  private ObsalioBootReceiver injectObsalioBootReceiver(ObsalioBootReceiver instance) {
    ObsalioBootReceiver_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  private ObsalioActivityWebView injectObsalioActivityWebView(ObsalioActivityWebView instance) {
    // All three web-view activities receive the same `StateManager` and concrete `RequestSender`.
    ObsalioActivityWebView_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebView_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioActivityWebViewPopup injectObsalioActivityWebViewPopup(
      ObsalioActivityWebViewPopup instance) {
    ObsalioActivityWebViewPopup_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebViewPopup_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioActivityWebViewFullScreen injectObsalioActivityWebViewFullScreen(
      ObsalioActivityWebViewFullScreen instance) {
    ObsalioActivityWebViewFullScreen_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebViewFullScreen_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioBehaviorBroadcastReceiver injectObsalioBehaviorBroadcastReceiver(
      ObsalioBehaviorBroadcastReceiver instance) {
    // The behavior receiver depends only on `BehaviorManager`.
    ObsalioBehaviorBroadcastReceiver_MembersInjector.injectBehaviorManager(instance, behaviorManagerProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before the component is built.
   */
  static final class Builder {
    private ObsalioDaggerModule obsalioDaggerModuleParam;

    private Builder() {
    }

    public Builder obsalioDaggerModule(ObsalioDaggerModule obsalioDaggerModuleParam) {
      // A null module is rejected here rather than at `build` time.
      this.obsalioDaggerModuleParam = Preconditions.checkNotNull(obsalioDaggerModuleParam);
      return this;
    }

    public ObsalioDaggerComponent build() {
      // Throws IllegalStateException if obsalioDaggerModule(...) was never called.
      Preconditions.checkBuilderRequirement(obsalioDaggerModuleParam, ObsalioDaggerModule.class);
      // The constructor runs `initialize`, so all providers are wired before `build` returns.
      return new DaggerObsalioDaggerComponent(obsalioDaggerModuleParam);
    }
  }
}
