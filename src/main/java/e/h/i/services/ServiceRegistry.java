/*
 * Keeps a process-wide registry that maps each service interface to an ordered set of provider
 * classes, and maps each provider class to a Callable that builds an instance of it. The static
 * block fills both maps once, when the class is first initialized, and callers can add more later
 * through register or registerFactory. Lookup takes two steps: a caller gets provider classes from
 * getProviders, then passes each one to createProvider, which runs the stored factory. All four
 * methods synchronize on the class object, and both maps keep insertion order, so a service's
 * providers come back in the order they were registered.
 */
package e.h.i.services;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;
import com.didi.commoninterfacelib.web.IPlatformWebPageActionRegister;
import com.didi.didipay.pay.IDidiPayInitService;
import com.didi.didipay.pay.service.DidiPayServiceImpl;
import com.didi.didipay.pay.service.IDidiPayService;
import com.didi.flp.v3.VDRLocationPlugin;
import com.didi.oil.net.interceptor.HeaderInterceptor;
import com.didi.pay.net.CashierInterception;
import com.didi.pay.net.Ok3CashierInterception;
import com.didi.pay.web.CMBWebIntent;
import com.didi.pay.web.CouponWebIntent;
import com.didi.pay.web.EnterpriseWebIntent;
import com.didi.pay.web.WebActivityIntent;
import com.didi.payment.wallet.china.web.WalletWebActivityIntent;
import com.didi.security.wireless.adapter.AuthInterceptor;
import com.didi.security.wireless.adapter.AuthInterceptorRabbit;
import com.didi.security.wireless.adapter.SignInterceptor;
import com.didi.security.wireless.adapter.SignInterceptorRabbit;
import com.didi.thanos.cf.CFThanosContextProvider;
import com.didi.thanos.weex.ThanosContext;
import com.didi.unifylogin.base.net.LoginNetInterceptor;
import com.didi.universal.pay.biz.hybird.UniversalCouponsIntent;
import com.didi.universal.pay.biz.hybird.UniversalEnterprisePayIntent;
import com.didi.universal.pay.sdk.method.bankPay.BankPayIntent;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.common.DefaultDLocationPlugin;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory;
import com.didichuxing.security.challenge.DiChallengeInterceptor;
import com.didichuxing.security.challenge.DiChallengeInterceptorRabbit;
import com.mfe.adapter.psnger.bridge.hummer.MFENetworkService;
import com.mfe.service.IMFENetworkService;

import app.cashier.CashierTestConfigEntry;
import app.premium.PremiumPayHandler;
import app.premium.PremiumPayInitializer;
import app.biz.config.api.ConfigApi;
import app.biz.config.impl.ConfigApiImpl;
import e.g.w0.config.factory.ConfigProvider;
import app.delegate.AppDelegate;
import app.module.ModuleEntryBase;
import push.intercept.PushEntryPoint;
import app.push.alias.PushModule;
import app.biz.framework.fallback.PushFallback;
import app.biz.framework.incubator.IncubatorProvider;
import app.biz.framework.push.api.PushChannel;
import app.biz.framework.push.api.PushEventListener;
import app.push.control.CommonPushConfig;
import app.push.control.DefaultHandler;
import app.push.control.HuaweiPushProvider;
import app.push.control.NameProvider;
import app.push.control.PushListener;
import app.biz.framework.pushcore.PushMessageModule;
import app.push.control.ReadyListener;
import push.listener.PushEventDispatcher;
import app.push.sdk.control.event.MessageHandler;
import app.push.xiaomi.MiPushComponent;
import push.oppo.OppoPushService;
import push.tencent.TencentPushService;
import push.vivo.VivoPushService;
import app.biz.framework.runtime.PushRuntime;
import app.statusbar.PayInitServiceImpl;
import thanos.bridge.ThanosContextImpl;
import app.webview.ExternalUrlInterceptor;
import app.oil.pay.WebProxyActionRegister;
import login.api.LoginConfigApi;
import login.api.LoginConfigApiImpl;
import login.api.LoginEntry;
import login.api.LoginEntryImpl;
import login.api.LoginFunctionApiImpl;
import app.biz.login.api.LoginNavigator;
import login.api.LoginStateListener;
import login.api.LoginStoreApiImpl;
import login.api.LoginUserInfo;
import login.api.LoginViewApi;
import map.sdk.core.MapDelegateProvider;
import app.map.adapter.DefaultMapFactory;
import map.emptymap.EmptyMapProvider;
import app.biz.pay.web.bridge.action.PayActionRegister;
import lib.common.plugin.core.Route2;
import barcode.decoder.ScanSettings2;
import app.scan2.ScanModule;
import app.biz.web.hybrid.bridge.action.WebActionRegister;
import mfe.adapter.log.LogService;
import mfe.adapter.param.ParamService;
import mfe.adapter.stats.impl.StatService;
import mfe.adapter.storage.StorageService;
import app.mfe.service.ConfigService;
import app.mfe.service.EventReporter;
import app.mfe.service.KeyValueStore;
import app.mfe.service.MetricsReporter;
import app.core.foundation.event.LightEvent;
import app.core.foundation.net.DebugLogView;
import org.foundation.kit.rpc.RpcInterceptor;
import app.core.foundation.ui.route.bundle.MapView2;
import app.core.foundation.ui.route.bundle.RouteBundleUtils;
import face.plugin.FacePlugin;
import app.hybrid.webview.UrlInterceptor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;

/**
 * Every member is static, and being abstract the class cannot be instantiated directly, so it is
 * used only through the class itself.
 */
public abstract class ServiceRegistry {
    /**
     * Maps a service interface to its provider classes. Each value is a LinkedHashSet, so
     * duplicates collapse and iteration follows first registration. This field must stay above the
     * static block: static initializers run in textual order, and the block's registerFactory
     * calls would otherwise find the map null.
     */
    public static final Map<Class<?>, Set<Class<?>>> providersByService = new LinkedHashMap<>();
    /**
     * Maps a provider class to the Callable that builds it. Each registerFactory call writes this
     * map and providersByService together, so a provider listed under a service through that
     * method always has an entry here.
     */
    public static final Map<Class<?>, Callable<?>> factoriesByProvider = new LinkedHashMap<>();

    // Built-in service-to-provider registrations
    static {
        // ConfigApi has a single provider, so getProviders(ConfigApi.class) yields a one-element
        // set. Each factory in this block calls the constructor directly rather than through
        // reflection as register does, and it builds a new object on every call.
        registerFactory(ConfigApi.class, ConfigApiImpl.class, new Callable<ConfigApiImpl>() {
            @Override
            public ConfigApiImpl call() {
                return new ConfigApiImpl();
            }
        });
        // For services with several providers, the order of these calls is the order getProviders
        // returns. Here DefaultMapFactory comes before EmptyMapProvider.
        registerFactory(MapDelegateProvider.class, DefaultMapFactory.class, new Callable<DefaultMapFactory>() {
            @Override
            public DefaultMapFactory call() {
                return new DefaultMapFactory();
            }
        });
        // This is the second entry under the same key. registerFactory finds the set already
        // created for DefaultMapFactory and appends to it, which gives a two-element set.
        registerFactory(MapDelegateProvider.class, EmptyMapProvider.class, new Callable<EmptyMapProvider>() {
            @Override
            public EmptyMapProvider call() {
                return new EmptyMapProvider();
            }
        });
        // Nine providers share this service key, from this entry through the fully qualified
        // WebActivityIntent below. The set holds them in the order of these calls.
        registerFactory(AbsPlatformWebPageProxy.class, CMBWebIntent.class, new Callable<CMBWebIntent>() {
            @Override
            public CMBWebIntent call() {
                return new CMBWebIntent();
            }
        });
        registerFactory(AbsPlatformWebPageProxy.class, CouponWebIntent.class, new Callable<CouponWebIntent>() {
            @Override
            public CouponWebIntent call() {
                return new CouponWebIntent();
            }
        });
        registerFactory(AbsPlatformWebPageProxy.class, EnterpriseWebIntent.class, new Callable<EnterpriseWebIntent>() {
            @Override
            public EnterpriseWebIntent call() {
                return new EnterpriseWebIntent();
            }
        });
        registerFactory(AbsPlatformWebPageProxy.class, WebActivityIntent.class, new Callable<WebActivityIntent>() {
            @Override
            public WebActivityIntent call() {
                return new WebActivityIntent();
            }
        });
        registerFactory(AbsPlatformWebPageProxy.class, WalletWebActivityIntent.class, new Callable<WalletWebActivityIntent>() {
            @Override
            public WalletWebActivityIntent call() {
                return new WalletWebActivityIntent();
            }
        });
        registerFactory(AbsPlatformWebPageProxy.class, UniversalCouponsIntent.class, new Callable<UniversalCouponsIntent>() {
            @Override
            public UniversalCouponsIntent call() {
                return new UniversalCouponsIntent();
            }
        });
        registerFactory(AbsPlatformWebPageProxy.class, UniversalEnterprisePayIntent.class, new Callable<UniversalEnterprisePayIntent>() {
            @Override
            public UniversalEnterprisePayIntent call() {
                return new UniversalEnterprisePayIntent();
            }
        });
        registerFactory(AbsPlatformWebPageProxy.class, BankPayIntent.class, new Callable<BankPayIntent>() {
            @Override
            public BankPayIntent call() {
                return new BankPayIntent();
            }
        });
        // Written fully qualified because the simple name WebActivityIntent is already imported
        // from another package. It is a different Class object, so it gets its own set entry and
        // its own factory, and both classes with this name are kept.
        registerFactory(AbsPlatformWebPageProxy.class, com.didi.universal.pay.sdk.web.WebActivityIntent.class, new Callable<com.didi.universal.pay.sdk.web.WebActivityIntent>() {
            @Override
            public com.didi.universal.pay.sdk.web.WebActivityIntent call() {
                return new com.didi.universal.pay.sdk.web.WebActivityIntent();
            }
        });
        // Three action registers follow under this key, and a caller iterating getProviders sees
        // them in this order.
        registerFactory(IPlatformWebPageActionRegister.class, WebActionRegister.class, new Callable<WebActionRegister>() {
            @Override
            public WebActionRegister call() {
                return new WebActionRegister();
            }
        });
        registerFactory(IPlatformWebPageActionRegister.class, PayActionRegister.class, new Callable<PayActionRegister>() {
            @Override
            public PayActionRegister call() {
                return new PayActionRegister();
            }
        });
        registerFactory(IPlatformWebPageActionRegister.class, WebProxyActionRegister.class, new Callable<WebProxyActionRegister>() {
            @Override
            public WebProxyActionRegister call() {
                return new WebProxyActionRegister();
            }
        });
        // IDidiPayInitService and IDidiPayService each map to exactly one provider.
        registerFactory(IDidiPayInitService.class, PayInitServiceImpl.class, new Callable<PayInitServiceImpl>() {
            @Override
            public PayInitServiceImpl call() {
                return new PayInitServiceImpl();
            }
        });
        registerFactory(IDidiPayService.class, DidiPayServiceImpl.class, new Callable<DidiPayServiceImpl>() {
            @Override
            public DidiPayServiceImpl call() {
                return new DidiPayServiceImpl();
            }
        });
        // Route2, AppDelegate and ConfigProvider each have one provider.
        registerFactory(Route2.class, FacePlugin.class, new Callable<FacePlugin>() {
            @Override
            public FacePlugin call() {
                return new FacePlugin();
            }
        });
        registerFactory(AppDelegate.class, PremiumPayInitializer.class, new Callable<PremiumPayInitializer>() {
            @Override
            public PremiumPayInitializer call() {
                return new PremiumPayInitializer();
            }
        });
        registerFactory(ConfigProvider.class, PremiumPayHandler.class, new Callable<PremiumPayHandler>() {
            @Override
            public PremiumPayHandler call() {
                return new PremiumPayHandler();
            }
        });
        // This is the first of five PushChannel providers. Any one of them can be built by passing
        // its class to createProvider.
        registerFactory(PushChannel.class, HuaweiPushProvider.class, new Callable<HuaweiPushProvider>() {
            @Override
            public HuaweiPushProvider call() {
                return new HuaweiPushProvider();
            }
        });
        registerFactory(PushChannel.class, MiPushComponent.class, new Callable<MiPushComponent>() {
            @Override
            public MiPushComponent call() {
                return new MiPushComponent();
            }
        });
        registerFactory(PushChannel.class, VivoPushService.class, new Callable<VivoPushService>() {
            @Override
            public VivoPushService call() {
                return new VivoPushService();
            }
        });
        registerFactory(PushChannel.class, OppoPushService.class, new Callable<OppoPushService>() {
            @Override
            public OppoPushService call() {
                return new OppoPushService();
            }
        });
        registerFactory(PushChannel.class, TencentPushService.class, new Callable<TencentPushService>() {
            @Override
            public TencentPushService call() {
                return new TencentPushService();
            }
        });
        // Both classes are written fully qualified because neither is imported. The key and the
        // provider are separate types in the same package.
        registerFactory(push.tencent.PushDataGenerator.class, push.tencent.AppPushDataGenerator.class, new Callable<push.tencent.AppPushDataGenerator>() {
            @Override
            public push.tencent.AppPushDataGenerator call() {
                return new push.tencent.AppPushDataGenerator();
            }
        });
        registerFactory(PushEventListener.class, PushEntryPoint.class, new Callable<PushEntryPoint>() {
            @Override
            public PushEntryPoint call() {
                return new PushEntryPoint();
            }
        });
        // IncubatorProvider gets three entries. They are distinct classes, so none replaces
        // another in the set.
        registerFactory(IncubatorProvider.class, PushModule.class, new Callable<PushModule>() {
            @Override
            public PushModule call() {
                return new PushModule();
            }
        });
        registerFactory(IncubatorProvider.class, PushRuntime.class, new Callable<PushRuntime>() {
            @Override
            public PushRuntime call() {
                return new PushRuntime();
            }
        });
        registerFactory(IncubatorProvider.class, PushFallback.class, new Callable<PushFallback>() {
            @Override
            public PushFallback call() {
                return new PushFallback();
            }
        });
        registerFactory(ModuleEntryBase.class, CashierTestConfigEntry.class, new Callable<CashierTestConfigEntry>() {
            @Override
            public CashierTestConfigEntry call() {
                return new CashierTestConfigEntry();
            }
        });
        registerFactory(NameProvider.class, CommonPushConfig.class, new Callable<CommonPushConfig>() {
            @Override
            public CommonPushConfig call() {
                return new CommonPushConfig();
            }
        });
        // PushListener and MessageHandler below each get two providers, kept in the order shown.
        registerFactory(PushListener.class, DefaultHandler.class, new Callable<DefaultHandler>() {
            @Override
            public DefaultHandler call() {
                return new DefaultHandler();
            }
        });
        registerFactory(PushListener.class, ReadyListener.class, new Callable<ReadyListener>() {
            @Override
            public ReadyListener call() {
                return new ReadyListener();
            }
        });
        registerFactory(MessageHandler.class, PushMessageModule.class, new Callable<PushMessageModule>() {
            @Override
            public PushMessageModule call() {
                return new PushMessageModule();
            }
        });
        registerFactory(MessageHandler.class, PushEventDispatcher.class, new Callable<PushEventDispatcher>() {
            @Override
            public PushEventDispatcher call() {
                return new PushEventDispatcher();
            }
        });
        // ThanosContext gets two providers: getProviders returns CFThanosContextProvider first and
        // ThanosContextImpl second.
        registerFactory(ThanosContext.class, CFThanosContextProvider.class, new Callable<CFThanosContextProvider>() {
            @Override
            public CFThanosContextProvider call() {
                return new CFThanosContextProvider();
            }
        });
        registerFactory(ThanosContext.class, ThanosContextImpl.class, new Callable<ThanosContextImpl>() {
            @Override
            public ThanosContextImpl call() {
                return new ThanosContextImpl();
            }
        });
        // Each of the five login services registered from here through LoginUserInfo has exactly
        // one provider.
        registerFactory(LoginEntry.class, LoginEntryImpl.class, new Callable<LoginEntryImpl>() {
            @Override
            public LoginEntryImpl call() {
                return new LoginEntryImpl();
            }
        });
        registerFactory(LoginConfigApi.class, LoginConfigApiImpl.class, new Callable<LoginConfigApiImpl>() {
            @Override
            public LoginConfigApiImpl call() {
                return new LoginConfigApiImpl();
            }
        });
        registerFactory(LoginStateListener.class, LoginNavigator.class, new Callable<LoginNavigator>() {
            @Override
            public LoginNavigator call() {
                return new LoginNavigator();
            }
        });
        registerFactory(LoginViewApi.class, LoginFunctionApiImpl.class, new Callable<LoginFunctionApiImpl>() {
            @Override
            public LoginFunctionApiImpl call() {
                return new LoginFunctionApiImpl();
            }
        });
        registerFactory(LoginUserInfo.class, LoginStoreApiImpl.class, new Callable<LoginStoreApiImpl>() {
            @Override
            public LoginStoreApiImpl call() {
                return new LoginStoreApiImpl();
            }
        });
        registerFactory(ScanSettings2.class, ScanModule.class, new Callable<ScanModule>() {
            @Override
            public ScanModule call() {
                return new ScanModule();
            }
        });
        // DLocationPlugin gets two providers, with VDRLocationPlugin ahead of
        // DefaultDLocationPlugin in iteration order.
        registerFactory(DLocationPlugin.class, VDRLocationPlugin.class, new Callable<VDRLocationPlugin>() {
            @Override
            public VDRLocationPlugin call() {
                return new VDRLocationPlugin();
            }
        });
        registerFactory(DLocationPlugin.class, DefaultDLocationPlugin.class, new Callable<DefaultDLocationPlugin>() {
            @Override
            public DefaultDLocationPlugin call() {
                return new DefaultDLocationPlugin();
            }
        });
        registerFactory(DebugLogView.class, HttpRpcClientFactory.class, new Callable<HttpRpcClientFactory>() {
            @Override
            public HttpRpcClientFactory call() {
                return new HttpRpcClientFactory();
            }
        });
        // The six RpcInterceptor entries that follow keep this order in getProviders.
        registerFactory(RpcInterceptor.class, AuthInterceptor.class, new Callable<AuthInterceptor>() {
            @Override
            public AuthInterceptor call() {
                return new AuthInterceptor();
            }
        });
        registerFactory(RpcInterceptor.class, CashierInterception.class, new Callable<CashierInterception>() {
            @Override
            public CashierInterception call() {
                return new CashierInterception();
            }
        });
        registerFactory(RpcInterceptor.class, LoginNetInterceptor.class, new Callable<LoginNetInterceptor>() {
            @Override
            public LoginNetInterceptor call() {
                return new LoginNetInterceptor();
            }
        });
        registerFactory(RpcInterceptor.class, HeaderInterceptor.class, new Callable<HeaderInterceptor>() {
            @Override
            public HeaderInterceptor call() {
                return new HeaderInterceptor();
            }
        });
        registerFactory(RpcInterceptor.class, DiChallengeInterceptor.class, new Callable<DiChallengeInterceptor>() {
            @Override
            public DiChallengeInterceptor call() {
                return new DiChallengeInterceptor();
            }
        });
        registerFactory(RpcInterceptor.class, SignInterceptor.class, new Callable<SignInterceptor>() {
            @Override
            public SignInterceptor call() {
                return new SignInterceptor();
            }
        });
        // LightEvent gets two providers, RouteBundleUtils and then MapView2.
        registerFactory(LightEvent.class, RouteBundleUtils.class, new Callable<RouteBundleUtils>() {
            @Override
            public RouteBundleUtils call() {
                return new RouteBundleUtils();
            }
        });
        registerFactory(LightEvent.class, MapView2.class, new Callable<MapView2>() {
            @Override
            public MapView2 call() {
                return new MapView2();
            }
        });
        // Each of the six services from here through UrlInterceptor maps to a single provider.
        registerFactory(ConfigService.class, ParamService.class, new Callable<ParamService>() {
            @Override
            public ParamService call() {
                return new ParamService();
            }
        });
        registerFactory(EventReporter.class, LogService.class, new Callable<LogService>() {
            @Override
            public LogService call() {
                return new LogService();
            }
        });
        registerFactory(IMFENetworkService.class, MFENetworkService.class, new Callable<MFENetworkService>() {
            @Override
            public MFENetworkService call() {
                return new MFENetworkService();
            }
        });
        registerFactory(KeyValueStore.class, StorageService.class, new Callable<StorageService>() {
            @Override
            public StorageService call() {
                return new StorageService();
            }
        });
        registerFactory(MetricsReporter.class, StatService.class, new Callable<StatService>() {
            @Override
            public StatService call() {
                return new StatService();
            }
        });
        registerFactory(UrlInterceptor.class, ExternalUrlInterceptor.class, new Callable<ExternalUrlInterceptor>() {
            @Override
            public ExternalUrlInterceptor call() {
                return new ExternalUrlInterceptor();
            }
        });
        // These four are registered under OkHttp's own Interceptor interface, apart from the
        // RpcInterceptor list. Callers asking for one of the two services never see the
        // other's providers.
        registerFactory(Interceptor.class, Ok3CashierInterception.class, new Callable<Ok3CashierInterception>() {
            @Override
            public Ok3CashierInterception call() {
                return new Ok3CashierInterception();
            }
        });
        registerFactory(Interceptor.class, AuthInterceptorRabbit.class, new Callable<AuthInterceptorRabbit>() {
            @Override
            public AuthInterceptorRabbit call() {
                return new AuthInterceptorRabbit();
            }
        });
        registerFactory(Interceptor.class, SignInterceptorRabbit.class, new Callable<SignInterceptorRabbit>() {
            @Override
            public SignInterceptorRabbit call() {
                return new SignInterceptorRabbit();
            }
        });
        registerFactory(Interceptor.class, DiChallengeInterceptorRabbit.class, new Callable<DiChallengeInterceptorRabbit>() {
            @Override
            public DiChallengeInterceptorRabbit call() {
                return new DiChallengeInterceptorRabbit();
            }
        });
    }

    // Read-only view of the providers registered for a service, empty if none
    public static synchronized <S> Set<Class<? extends S>> getProviders(Class<S> service) {
        // Reads the live set stored in the map, not a copy. The wrapper below stops callers from
        // changing it, but providers registered later for the same service still show through an
        // earlier returned view, because registerFactory adds to this same set object.
        Set<Class<?>> providers = providersByService.get(service);
        if (providers == null) {
            // A service with no registrations gets an empty immutable set, never null, so callers
            // can loop over the result without a check.
            return Collections.emptySet();
        }
        @SuppressWarnings("unchecked")
        Set<Class<? extends S>> modifiable = (Set) providers;
        return Collections.unmodifiableSet(modifiable);
    }

    /**
     * Looks up the factory for the exact provider class and runs it, so the caller gets whatever
     * that Callable returns; every factory registered in this file builds a new instance on each
     * call. A class that was never registered finds no factory, so the call on it throws
     * NullPointerException. Any exception thrown by the factory, such as one from a failing
     * constructor, passes straight through to the caller.
     */
    public static synchronized <S> S createProvider(Class<? extends S> provider) throws Exception {
        @SuppressWarnings("unchecked")
        Callable<? extends S> factory = (Callable<? extends S>) factoriesByProvider.get(provider);
        return factory.call();
    }

    // Registers a provider that is created through its no-arg constructor
    public static synchronized <S, P extends S> void register(Class<S> cls, final Class<P> provider) {
        if (cls == null) {
            throw new IllegalArgumentException("service class is null");
        } else if (provider == null) {
            throw new IllegalArgumentException("provider class is null");
        } else {
            registerFactory(cls, provider, new Callable<P>() {
                @Override
                public P call() throws Exception {
                    // Class.newInstance runs the no-arg constructor by reflection and can fail
                    // with checked exceptions such as InstantiationException or
                    // IllegalAccessException, which is why call declares throws Exception.
                    return provider.newInstance();
                }
            });
        }
    }

    /**
     * Adds the provider to the service's set, creating the set on first use, and stores or
     * replaces the provider's factory. Unlike register, it checks no argument for null. Example:
     * registering X for service A with factory f1 and then again with f2 leaves getProviders(A) as
     * [X], with X in its first position, while createProvider(X) now runs f2.
     */
    public static synchronized <S, P extends S> void registerFactory(Class<S> cls, Class<P> provider, Callable<P> factory) {
        Set<Class<?>> providers = providersByService.get(cls);
        if (providers == null) {
            // LinkedHashSet keeps first-insertion order and ignores a provider that is already
            // present, which is what gives getProviders its registration order.
            providers = new LinkedHashSet<>();
        }
        providers.add(provider);
        // When the set already existed, putting it back changes nothing; the put only matters on
        // first use, when the set is new.
        providersByService.put(cls, providers);
        // This map is keyed by provider alone, so registering the same provider class again, under
        // any service, replaces the single factory that createProvider uses for it.
        factoriesByProvider.put(provider, factory);
    }
}
