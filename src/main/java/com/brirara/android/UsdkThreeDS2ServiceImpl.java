/*
 * Implements the ThreeDS2Service lifecycle for a 3-D Secure SDK on Android. initialize checks its
 * inputs and applies a locale, then waits for a ConfigLoader to report the configuration loaded.
 * After that it registers directory servers, collects device info and runs an SdkInitializer,
 * whose outcome is sent out as a local broadcast. Shared state sits in instance fields guarded by
 * InitializationState, plus two statics: the pending AuthCallbackHolder and the instance that
 * authenticate publishes. authenticate, createTransaction, getWarnings and cleanup all require
 * INITIALIZED, so the asynchronous initialize chain must finish first, and cleanup puts the fields
 * back to their uninitialized values. authenticate copies AuthSpec data into AuthRequestParams,
 * starts AuthActivity and leaves the caller's callback in the static holder.
 */
package com.brirara.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.payment.mpgs.R;

import threeds.sdk.internal.ActivityInfoProvider;
import threeds.sdk.internal.AuthCallbackHolder;
import threeds.sdk.internal.ConfigLoader;
import threeds.sdk.internal.DeviceInfoCollector;
import threeds.sdk.internal.LocaleHelper;
import threeds.sdk.internal.SdkInitializer;
import threeds.sdk.internal.SdkInitializerFactory;
import threeds.sdk.internal.TransactionImpl;
import threeds.sdk.internal.UiCustomizationMapper;
import threeds.sdk.internal.WarningStore;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.garmeza.threeds.core.AuthCallback;
import org.garmeza.threeds.core.AuthSpec;
import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.garmeza.threeds.core.ThreeDS2Service;
import org.garmeza.threeds.core.Transaction;
import org.garmeza.threeds.core.Warning;
import org.garmeza.threeds.core.exceptions.InvalidInputException;
import org.garmeza.threeds.core.exceptions.SDKAlreadyInitializedException;
import org.garmeza.threeds.core.exceptions.SDKNotInitializedException;
import org.garmeza.threeds.core.ui.UiCustomization;

/**
 * Final ThreeDS2Service implementation. Its instance fields only become usable after the listener
 * chain started by doInitialize reaches onSuccess, which is what moves state to INITIALIZED.
 */
public final class UsdkThreeDS2ServiceImpl implements ThreeDS2Service {

    /**
     * The lifecycle runs UNINITIALIZED, then INITIALIZING, then INITIALIZED. Cleanup, or a failed
     * initialization, moves it back to UNINITIALIZED, and calls that need a ready SDK check for
     * INITIALIZED through ensureInitialized.
     */
    public enum InitializationState {
        UNINITIALIZED, INITIALIZING, INITIALIZED
    }

    /**
     * Tag for this class's own log lines; loadDirectoryServers logs under a separate literal tag
     * instead.
     */
    public static final String LOG_TAG = "UsdkThreeDS2ServiceImpl";


    /**
     * Action of the LocalBroadcastManager intent that reports the result of initialize; receivers
     * must register locally for this exact string, because a global receiver will not get it.
     */
    public static final String ACTION_INITIALIZED =  "com.brirara.android.threeds.THREEDS2_SERVICE_INITIALIZED";
    /**
     * Boolean extra, true from sendInitSuccess and false from sendInitFailure; it is the only
     * extra on a success broadcast.
     */
    public static final String KEY_SUCCESS="success";
    /**
     * Present only on failure broadcasts, and filled from Error.GENERIC_SDK_ERROR whatever
     * exception caused the failure.
     */
    public static final String KEY_ERROR_CODE="error_code";
    /**
     * Present only on failure broadcasts, carrying the description of Error.GENERIC_SDK_ERROR
     * rather than the exception message.
     */
    public static final String KEY_ERROR_TYPE="error_type";

    /**
     * Internal completion hook for doInitialize. onSuccess gets the attributes produced by
     * SdkInitializer, onFailure gets its exception; initialize plugs in an implementation that
     * turns both into broadcasts.
     */
    public interface InitCallback {
        public void onSuccess(List<Attribute> attributes);

        public void onFailure(Exception exception);
    }

    /**
     * Section name that doInitialize passes to every configParameters.getParamValue call, so all
     * three SDK settings must be stored under this group.
     */
    public static final String CONFIG_SECTION = "usdk.config";
    /**
     * License key read from CONFIG_SECTION and passed unchanged to ConfigLoader.load; a missing
     * value reaches the loader as whatever getParamValue returns.
     */
    public static final String KEY_LICENSE = "license-key";
    /**
     * Comma-separated list of device-info entries to exclude; parseExcludeList turns it into the
     * list given to SdkInitializerFactory.
     */
    public static final String KEY_DEVICE_INFO_EXCLUDE = "device-info-exclude-list";

    /**
     * Delimiter for the exclude list; split treats it as a regular expression, which is harmless
     * for a plain comma.
     */
    public static final String SEPARATOR = ",";
    public static final String KEY_LOST_STATE_ACTION = "usdk_lost_state_action";
    public static final String KEY_TRANS_ID = "three_ds_server_trans_id";
    /**
     * Lifecycle marker read by ensureInitialized and doInitialize. Only doInitialize, the
     * SdkInitializer listener and cleanup write it, and callers reach it without synchronization.
     */
    public InitializationState state = InitializationState.UNINITIALIZED;
    /**
     * Set by doInitialize before any validation that needs string resources, because the error
     * messages come from context.getString; cleanup sets it to null.
     */
    public Context context;
    /**
     * Directory servers keyed by their id, rebuilt by loadDirectoryServers and used by
     * createTransactionInternal to resolve the caller's directoryServerId.
     */
    public Map<String, DirectoryServer> directoryServers;
    /**
     * Created in the SdkInitializer success callback from the returned attributes; getWarnings
     * reads its map after ensureInitialized has passed.
     */
    public WarningStore warningStore;

    public ConfigParameters configParameters;

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Output of DeviceInfoCollector, set inside onLoaded before SdkInitializer runs; it stays null
     * until that point.
     */
    public String deviceInfo;

    public Exception lastException;

    /**
     * The mapped copy from UiCustomizationMapper rather than the caller's object; it stays
     * unchanged when initialize gets null.
     */
    public UiCustomization uiCustomization;

    public static final String LOA_VERSION = "3DS_LOA_SDK_MSIG_020200_00790";
    /**
     * Set by authenticate rather than initialize, so getInstance returns null until the first
     * authenticate call and again after cleanup.
     */
    public static UsdkThreeDS2ServiceImpl instance;

    /**
     * Holds the {@link AuthCallback} of the running authentication.
     */
    public static AuthCallbackHolder pendingCallback;

    /**
     * Returns the static holder typed as AuthCallback. doInitialize replaces it on each call and
     * cleanup clears it, so callers must handle null.
     */
    public static AuthCallback getPendingCallback() {
        return pendingCallback;
    }

    /**
     * Static access to the service that last ran authenticate; it is null before the first
     * authenticate and after cleanup.
     */
    public static UsdkThreeDS2ServiceImpl getInstance() {
        return instance;
    }

    /**
     * Single place that builds the SdkInitializer from the context and the parsed exclude list, so
     * doInitialize does not call the factory directly.
     */
    private SdkInitializer createSdkInitializer(Context context, List<String> excludeList) {
        return SdkInitializerFactory.create(context, excludeList);
    }

    /**
     * Splits on SEPARATOR and trims each part; null or empty input gives an empty list. For
     * example, " x , y," becomes ["x", "y"], because String.split drops the trailing empty part,
     * while "x,,y" keeps an empty middle entry.
     */
    private List<String> parseExcludeList(String excludeListString) {
        List<String> excludeList = new ArrayList<>();
        Log.i(LOG_TAG, "Attempt to parse deviceInfo exclude list: " + excludeListString);
        if (!TextUtils.isEmpty(excludeListString)) {
            for (String exclude : excludeListString.split(SEPARATOR)) {
                excludeList.add(exclude.trim());
            }
        }
        Log.i(LOG_TAG, "Parse deviceInfo exclude list completed");
        return excludeList;
    }

    /**
     * Runs the synchronous checks in order (context, locale, state, configParameters) and any of
     * them may throw; it then hands the rest of the setup to the ConfigLoader listener. The
     * callback fires only from the SdkInitializer listener, never for exceptions thrown here.
     */
    private void doInitialize(
            final Context context,
            final ConfigParameters configParameters,
            String locale,
            UiCustomization uiCustomization,
            final InitCallback callback) {

        // Runs LocaleHelper on the raw locale string before any other step, including the
        // null-context check just below.
        new LocaleHelper().apply(context, locale);

        // Each call installs a fresh holder, replacing any callback parked by an earlier
        // authenticate, even when the state check below then rejects the call.
        pendingCallback = new AuthCallbackHolder();

        // first set context (with locale setup)
        if (context == null) {
            // Raised before this.context is set, so the message here is hard-coded rather than a
            // string resource.
            throw new InvalidInputException("No Android Context given!");
        }
        // Stored before the state check so that resource-based error messages, including the
        // already-initialized one, can be resolved.
        this.context = context;
        // A null locale leaves the resources' configuration untouched. A non-null one that
        // parseLocale cannot match throws InvalidInputException before state changes.
        if (locale != null) {
            applyLocale(parseLocale(locale));
        }

        // Rejects calls while INITIALIZING as well as INITIALIZED, so a second initialize during
        // the asynchronous load fails instead of starting a parallel chain.
        if (InitializationState.UNINITIALIZED != state) {
            throw new SDKAlreadyInitializedException(
                    context.getString(R.string.already_initialized_error_msg), null);
        }
        // Marked before the remaining checks and the load, so every later check sees
        // initialization as under way.
        state = InitializationState.INITIALIZING;
        Log.i(LOG_TAG, "Initializing UsdkThreeDSServiceImpl");
        // Checked after the state has moved to INITIALIZING, with the parameter name put into the
        // resource message.
        if (configParameters == null) {
            throw new InvalidInputException(
                    context.getString(R.string.parameter_null_error_msg, "configParameters"));
        }
        this.configParameters = configParameters;

        // Optional argument: null keeps the current field, which is null after cleanup or on the
        // first initialize.
        if (uiCustomization != null) {
            this.uiCustomization = UiCustomizationMapper.map(uiCustomization);
        }
        // Config values are read eagerly here, so the listener below captures their values from
        // this moment.
        List<String> excludeList = parseExcludeList(
                configParameters.getParamValue(CONFIG_SECTION, KEY_DEVICE_INFO_EXCLUDE));
        String licenseKey = configParameters.getParamValue(CONFIG_SECTION, KEY_LICENSE);
        // URL for ConfigLoader, read from the same section under a key given inline rather than
        // through a constant.
        String configUrl = configParameters.getParamValue(CONFIG_SECTION, "usdk-manager-config-url");
        ConfigLoader configLoader = new ConfigLoader();
        // The rest of initialization runs only inside onLoaded. The listener shown has no failure
        // method, so if onLoaded is never called, state stays INITIALIZING and neither callback
        // method runs.
        configLoader.load(context, configUrl, licenseKey, new ConfigLoader.LoadListener() {
            @Override
            public void onLoaded() {
                // Builds the directory server map before SdkInitializer runs. An exception from
                // its key validation leaves onLoaded before device info is collected.
                loadDirectoryServers(configParameters);

                // Collected once per initialize and kept in the field for getDeviceInfo.
                deviceInfo = new DeviceInfoCollector(context).collect();


                // The exclude list built above is captured from the enclosing call, so the
                // initializer sees the config values read before loading.
                SdkInitializer initializer = createSdkInitializer(context, excludeList);
                initializer.initialize(new SdkInitializer.InitListener() {
                    @Override
                    public void onSuccess(List<Attribute> attributes) {
                        // Created before state becomes INITIALIZED, so any caller that passes
                        // ensureInitialized in getWarnings finds a non-null store.
                        warningStore = new WarningStore(context, attributes);
                        // The only place that reaches INITIALIZED; createTransaction,
                        // authenticate, getWarnings and cleanup depend on it.
                        state = InitializationState.INITIALIZED;
                        Log.d(LOG_TAG, "3DS SDK initialized successfully");
                        // Runs after the state change, so code reacting to the success broadcast
                        // can already call createTransaction.
                        callback.onSuccess(attributes);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // The state goes back to UNINITIALIZED, so initialize can be called again.
                        state = InitializationState.UNINITIALIZED;
                        // State has already returned to UNINITIALIZED, so a retry through
                        // initialize passes the state check.
                        Log.e(LOG_TAG, "3DS SDK initialization failed:", exception);
                        callback.onFailure(exception);
                    }
                });
            }
        });
    }

    /**
     * Sends the failure broadcast through the context stored by doInitialize. The exception
     * argument does not appear in the intent; only the generic error code and description are
     * attached.
     */
    private void sendInitFailure(Exception exception){
        Intent intent=new Intent(ACTION_INITIALIZED);
        intent.putExtra(KEY_SUCCESS,false);
        intent.putExtra(KEY_ERROR_CODE,  Error.GENERIC_SDK_ERROR.getCode());
        intent.putExtra(KEY_ERROR_TYPE, Error.GENERIC_SDK_ERROR.getDescription());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends only KEY_SUCCESS set to true; the attributes reach WarningStore but are not put into
     * the intent.
     */
    private void sendInitSuccess(List<Attribute> attributes){
        Intent intent=new Intent(ACTION_INITIALIZED);
        intent.putExtra(KEY_SUCCESS,true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Fixed version string, matching the leading part of getFullVersion.
     */
    @Override
    public String getSDKVersion() {
        return "6.6.69";
    }

    /**
     * Same version as getSDKVersion with an extra suffix; it is static, so it can be read without
     * an initialized service.
     */
    public static String getFullVersion() {
        return "6.6.69 (551a1f4)";
    }

    /**
     * Public entry point. Validation failures in doInitialize are thrown to this caller, and the
     * asynchronous outcome arrives only as an ACTION_INITIALIZED local broadcast.
     */
    @Override
    public void initialize(
            Context context,
            ConfigParameters configParameters,
            String locale,
            UiCustomization uiCustomization) {

        doInitialize(context, configParameters, locale, uiCustomization, new InitCallback() {
            @Override
            public void onSuccess(List<Attribute> attributes) {
                sendInitSuccess(attributes);
            }

            @Override
            public void onFailure(Exception exception) {
                sendInitFailure(exception);
            }
        });
    }

    /**
     * Writes the locale into the Configuration of the stored context's Resources and pushes it
     * back, so later getString calls on this context use the new language.
     */
    private void applyLocale(Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Throws SDKNotInitializedException for both UNINITIALIZED and INITIALIZING. The message comes
     * from context, so it depends on the context stored by doInitialize.
     */
    private void ensureInitialized() {
        if (InitializationState.INITIALIZED != state) {
            throw new SDKNotInitializedException(
                    context.getString(R.string.not_initialized_error_msg), null);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, and the message uses the
     * null-parameter resource for either case.
     */
    private void validateDirectoryServerId(String directoryServerId) {
        if (TextUtils.isEmpty(directoryServerId)) {
            throw new InvalidInputException(
                    context.getString(R.string.parameter_null_error_msg, "directoryServerID"));
        }
    }

    /**
     * Matches by exact equality with Locale.toString, so "en_US" matches while "en-US" or "EN_us"
     * fall through to InvalidInputException. The order of Locale.getAvailableLocales decides which
     * locale is returned if several share a string.
     */
    private Locale parseLocale(String localeString) {
        for (Locale locale : Locale.getAvailableLocales()) {
            if (localeString.equals(locale.toString())) {
                return locale;
            }
        }
        throw new InvalidInputException(
                context.getString(R.string.invalid_parameter_error_msg, "locale"));
    }

    /**
     * Delegates the check to MessageVersion.isSupportedVersion and rejects with the
     * invalid-parameter message when it returns false.
     */
    private void validateMessageVersion(String messageVersion) {
        if (!MessageVersion.isSupportedVersion(messageVersion)) {
            throw new InvalidInputException(
                    context.getString(R.string.invalid_parameter_error_msg, "messageVersion"));
        }
    }

    /**
     * Requires INITIALIZED, copies AuthSpec into AuthRequestParams and starts AuthActivity from
     * the caller's activity. Only a failure to build or start the intent is reported through
     * callback.error; later results go through the static holder.
     */
    @Override
    public void authenticate(AuthSpec authSpec, AuthCallback callback) {
        ensureInitialized();
        // Publishes this service through the static getInstance, so code running in AuthActivity
        // can reach it without a reference passed in the intent.
        instance = this;
        Activity activity = authSpec.getCurrentActivity();
        AuthRequestParams requestParams = new AuthRequestParams();
        requestParams.setCardId(authSpec.getCardId());
        requestParams.setPaymentAuthentication(authSpec.isPaymentAuthentication());
        requestParams.setAuthUrl(authSpec.getAuthURL());
        requestParams.setSupportedVersionsUrl(authSpec.getSupportedVersionsURL());
        // Copies the headers into a new HashMap, so later changes to the AuthSpec's map do not
        // reach the request.
        requestParams.setAuthorizationHeaders(new HashMap<>(authSpec.getAuthorizationHeaders()));
        // Purchase info travels as a JSON string built from its toJson form rather than as an
        // object.
        requestParams.setPurchaseInfo(authSpec.getPurchaseInfo().toJson().toString());
        // Package name, device model and OS version come from ActivityInfoProvider, using the
        // activity given in the AuthSpec.
        requestParams.setAppIdentifier(ActivityInfoProvider.getPackageName(activity));
        requestParams.setDeviceModel(ActivityInfoProvider.getDeviceModel(activity));
        requestParams.setOsVersion(ActivityInfoProvider.getOsVersion(activity));
        requestParams.setRequestorAppUrl(authSpec.getThreeDSRequestorAppURL());
        // Registered before startActivity, so the callback is in the holder by the time
        // AuthActivity starts.
        pendingCallback.setCallback(callback);
        try{
            // The request goes out as the "authData" extra; AuthActivity must read it under that
            // same key.
            Intent authIntent = new Intent(activity, AuthActivity.class);
            authIntent.putExtra("authData", requestParams);

            activity.startActivity(authIntent);
        } catch (Exception e) {
            // Reports the start-up failure with a null first argument, passing the exception as
            // the second.
            callback.error(null, e);
        }
    }

    /**
     * Public variant that always passes false for the is3dsStatsInProgress flag of
     * TransactionImpl.
     */
    @Override
    public Transaction createTransaction(String directoryServerId, String messageVersion) {
        return createTransactionInternal(directoryServerId, messageVersion, false);
    }

    /**
     * Checks the state, then the id, then the version. A null messageVersion defaults to V2_2_0's
     * value, while a non-null one must be supported. An id that is non-empty but not in
     * directoryServers throws InvalidInputException, for example an unregistered "X1".
     */
    public Transaction createTransactionInternal(String directoryServerId, String messageVersion, boolean is3dsStatsInProgress) {
        ensureInitialized();
        validateDirectoryServerId(directoryServerId);
        if (messageVersion == null) {
            messageVersion = MessageVersion.V2_2_0.getValue();
        } else {
            validateMessageVersion(messageVersion);
        }
        // Lookup goes through the merged map built by loadDirectoryServers, so a configured server
        // with a built-in id resolves to the configured entry.
        DirectoryServer directoryServer = directoryServers.get(directoryServerId);
        if (directoryServer == null) {
            throw new InvalidInputException(
                    context.getString(R.string.invalid_parameter_error_msg, "directoryServerId"));
        }
        // Passes this service to the transaction, along with the resolved server, version and
        // flag.
        return new TransactionImpl(directoryServer, this, messageVersion, is3dsStatsInProgress);
    }

    /**
     * Requires INITIALIZED, so calling it twice, or before initialization finishes, throws. The
     * context argument is not used; the fields, including the statics instance and
     * pendingCallback, are reset so initialize can run again.
     */
    @Override
    public void cleanup(Context context) {
        Log.i(LOG_TAG,"Executing cleanup method");
        ensureInitialized();
        warningStore = null;
        // Once state is back to UNINITIALIZED, initialize will pass its state check, while
        // authenticate and createTransaction will throw.
        state = InitializationState.UNINITIALIZED;
        lastException = null;
        this.context = null;
        directoryServers = null;
        configParameters = null;
        uiCustomization = null;
        instance = null;
        pendingCallback = null;
    }

    @Override
    public List<String> getSDKProtocolVersions() {
        // Static list from MessageVersion; no initialization check, so it works before initialize.
        return MessageVersion.getStringRepresentations();
    }

    @Override
    public List<Warning> getWarnings() {
        // Returns a new list built from the warning map's values, so callers can change it without
        // touching the store; the order follows the map's iteration.
        ensureInitialized();
        return new ArrayList<>(warningStore.getWarningMap().values());
    }

    /**
     * Registers the built-in directory servers, adds the configured ones and validates their keys.
     */
    public void loadDirectoryServers(ConfigParameters configParameters) {
        // Replaces any map from an earlier initialize, then fills it in three steps: built-in
        // entries, configured entries, then key checks over the whole result.
        directoryServers = new HashMap<>();
        // Constructor arguments, in order: id, key id (null for some entries), public key as JWK
        // JSON, CA certificate PEM, display name and logo drawable resource.
        DirectoryServer ds = new DirectoryServer("A000000003", "747da056-476c-4296-a7c4-7e853e235ef0",
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"kid\":\"747da056-476c-4296-a7c4-7e853e235ef0\",\"n\":\"kgASyOWgJ3_AsqZ_7ChExPlN3t2K7mM1JKjaRDB9LDzKQgFtVd98YpJZuUdEt2RThM85Zi9trUco12gev1iVGuumo0c9g4mPPu8eQnDCTVZcKkujhk5Zr1xjsT1yFc-ocQrAG-5iku3J6RqZI1Q_znuLvGZnlK3D1inXh_nuQX3lqdiHpYfPaVOLaSfOD5T05S42d0y2tjrrRS7DARMXK-IqVpxHG6ZM7wDwUQAQVWW5FkwPYlTPb-TFyCRs1w7EFSRDoMZv5MkF3jtybTcrWDmkOrEIvs_YBd9qZT94bK1ENoydxwp2Zjsqx5fLUFsYQCDGf1h6IKbxBrn4teHsgQ\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                        "MIIG4TCCBMmgAwIBAgIPUT6WAAAA5aNthPTd5IBlMA0GCSqGSIb3DQEBCwUAMG8x\n" +
                        "CzAJBgNVBAYTAlVTMQ0wCwYDVQQKDARWSVNBMS8wLQYDVQQLDCZWaXNhIEludGVy\n" +
                        "bmF0aW9uYWwgU2VydmljZSBBc3NvY2lhdGlvbjEgMB4GA1UEAwwXVmlzYSBQdWJs\n" +
                        "aWMgUlNBIFJvb3QgQ0EwHhcNMjEwNjAzMDAwMDAwWhcNNDEwMzExMDAwMDAwWjB2\n" +
                        "MQswCQYDVQQGEwJVUzENMAsGA1UECgwEVklTQTEvMC0GA1UECwwmVmlzYSBJbnRl\n" +
                        "cm5hdGlvbmFsIFNlcnZpY2UgQXNzb2NpYXRpb24xJzAlBgNVBAMMHlZpc2EgZUNv\n" +
                        "bW1lcmNlIElzc3VpbmcgQ0EgLSBHMjCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCC\n" +
                        "AgoCggIBAI9EkpA/PCs8Rbz8/WTlVKxXvj9Y5BIX6nVHV21IEUafNYAvCqL1o9ht\n" +
                        "rdrmUjZn6ci5Y1g9fGHekTfibDouChkkxyiVs2lz8JoEGuJfuDJ/UjUJRRfs5LlH\n" +
                        "CvWibhMiX/AtdFYzbVPQOtWpyPmf/fZURwa9tLtlAEHr6erAUqLWjm77pyofQWcy\n" +
                        "HT9+Ug8EBsFS3RRAW6ILNiKXCV9ZSHNLLWFmkgbvfyvBE7VmAJavYF2cFIOCtBrX\n" +
                        "DZsV/cxFzObC/EMCyZp9Ooa0iYSFxLaytSx8pwmI0shleFRHKoc76eVcooT7Ym13\n" +
                        "hrh388Gng3C4ZR4UIuaoNlhSLfUnoFlNRDIPwky5KC62uuPBh6aHlKmMOsp0+zTf\n" +
                        "q8u1sjMyzuFyJnk/D12kkLPjTpABSv1zeVjlKxzvlrVNlePgY4lSPvtIbLcBn2YH\n" +
                        "ElTe4YoZK12H8RGlhuFDzNm4IWDfqIFiPD7KYFWKp069A6EGA8L93mSoPIs9SCIw\n" +
                        "i2q3shQBOMjeLKhLAB1NgRI1vcL8/deuppey7siKh+15OA0T4vtcLIwtu3SFyMvD\n" +
                        "zMciQV1YbGZmyIWAZwGlqtH0hkkQyeWCrCviIcVZ3MX6dv+oRE1YhI9lXZIbpkhf\n" +
                        "+INbAW7VgEzKAwTruAeme7TLB1UvoYJV3mUCQ0KQaAei/RYeE9tFAgMBAAGjggFx\n" +
                        "MIIBbTAfBgNVHSMEGDAWgBRLTaYO+6AR6K0L4vDzCgAvrIsW+zAdBgNVHQ4EFgQU\n" +
                        "vSdjKKSuVLfII7fBNUIX6cZ4X4UwEgYDVR0TAQH/BAgwBgEB/wIBADAOBgNVHQ8B\n" +
                        "Af8EBAMCAQYwWwYDVR0gBFQwUjAyBggrBgEFBQcCATAmMCQGCCsGAQUFBwIBFhho\n" +
                        "dHRwczovL3d3dy52aXNhLmNvbS9wa2kwCAYGZ4EMAQICMAgGBmeBAwEBATAIBgZn\n" +
                        "gQMBAQIwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMD8GA1UdHwQ4MDYw\n" +
                        "NKAyoDCGLmh0dHA6Ly9lbnJvbGwudmlzYWNhLmNvbS9WaXNhUHVibGljUlNBUm9v\n" +
                        "dC5jcmwwSgYIKwYBBQUHAQEEPjA8MDoGCCsGAQUFBzAChi5odHRwOi8vZW5yb2xs\n" +
                        "LnZpc2FjYS5jb20vVmlzYVB1YmxpY1JTQVJvb3QuY3J0MA0GCSqGSIb3DQEBCwUA\n" +
                        "A4ICAQCBWVbChQzmXCjOwq9UmoDL/MRjfCkh1a+F9+Y3FG+mdI3EbP9q0U9dgH2s\n" +
                        "SQM6WFh3N5PeAUZ1jqA8d3L1nyS1o9/blRyM2viEzYLxQyiAHlwzAwvCz4LyH9Or\n" +
                        "NJ9LUXpa4LNl2KkAr8HHC5lRUCX/igAlEXSeQP/hMb7CJXi7rcZjS7EQjogvmBjL\n" +
                        "2qH04GN2kUluOW5dIfGqTxxKNm9xOgaCGy1mRnr1APcPdYO4dMB/fEcQ6ZF0ONMC\n" +
                        "esxN2wzHxSQsCAFuAH4yBVusfPDbx7sSkT9sYmsuP0Kj3MxWXe6vtfkT+PLOf4rm\n" +
                        "F791yqhBbP4TKjPI9Fkqy0V5EDbPAkFNA3lQpIJ4G2sR8dXiaXJowjCW30HzFlBU\n" +
                        "vbUJOB9IQwBpfuMzuvSVZl89eyOE26lvNbR0zmEDO2t6FZGOcF5XwUihYigpcsru\n" +
                        "DulERt7xfXD5DHJPU/zCwr02RsBY1HtvY2DxycvA1bbVvZo4emz2EzQ5VZd7qlb8\n" +
                        "h7Vaq6CJzHlfiK8SMJY8wwFv0cR3hP7rYzlPGNlfU/2EGt4DOu90o5geZ6DHxD1s\n" +
                        "5iEXSEbviLzPvgX0BgfvzFrBBQ6pyy5SglS5kcFQvqjNCF99Fe969ttz+7I2+g6q\n" +
                        "xaOWHz0rNSoAQ/Bw0vCRO67Ep16qvVoyo5k55Mf63yeFxFi3EQ==\n" +
                        "-----END CERTIFICATE-----", "Visa", R.drawable.ic_logo_visa);
        // Keyed by ds.getId(), so the map key always matches the id the DirectoryServer reports.
        directoryServers.put(ds.getId(), ds);
        // Passes null as the key id, unlike the first entry, whose key id equals the kid inside
        // its JWK.
        ds = new DirectoryServer("A000000025", null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"oRLaQsbikh16mV1l7uQS4HTyqjDWg6dJtzPxcDsrxB58uzJFG-m998VDWbT61ua9Rv1gfQYZbl5Wx3_gVS4Y9nKKSPko3Gx3O_nyxUy_KzydBQcJqlfxHKizo7heZcFo8Yp8uqfF5plnBXllaXeYninV6rEuwtWttBFMok5CQNhLZtg5IaF_vtFlAjypXduPAV9e-bZP-OvfVOntFmowrDAD9_sd_Gjh4uguCcerHN6A7lFgHebaybFtp1QvPBA30ZeE5D7X1p9K4DGHieiZ3pIXeuqhDhkPioQ7F1f4b5my8cK2VDK-l_rQryzuWCo7J7GlNNaZVLnpQgVG8A7Yuw\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                        "MIIDpjCCAo6gAwIBAgIUKIUEno8uwk6ousVAaZDnEVRYgTAwDQYJKoZIhvcNAQEL\n" +
                        "BQAwazELMAkGA1UEBhMCVVMxITAfBgNVBAoTGEFtZXJpY2FuIEV4cHJlc3MgQ29t\n" +
                        "cGFueTE5MDcGA1UEAxMwQW1lcmljYW4gRXhwcmVzcyBQcml2YXRlIENlcnRpZmlj\n" +
                        "YXRpb24gQXV0aG9yaXR5MB4XDTE0MDgxMTE0NTMwN1oXDTI5MDgxMTE0NTMwN1ow\n" +
                        "azELMAkGA1UEBhMCVVMxITAfBgNVBAoTGEFtZXJpY2FuIEV4cHJlc3MgQ29tcGFu\n" +
                        "eTE5MDcGA1UEAxMwQW1lcmljYW4gRXhwcmVzcyBQcml2YXRlIENlcnRpZmljYXRp\n" +
                        "b24gQXV0aG9yaXR5MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvEEf\n" +
                        "8v/HaYba4PeyMcoHP4yRpRi7GcVVkQlHltb40/KuR1/dzAtvS3gxVO0COetO1zsf\n" +
                        "pAvfyJ8MJl2HA++264XqUZ8y/OUjyup0Wu9BPKgeRn2D7AOFa3ybY4tXvJjUom40\n" +
                        "A4G/VZWpKHKzn+ltLs2POYyN9MDPPHb8GJnVtNBKecUdJH4RR9vunVRyxqqjYnPX\n" +
                        "/WfYdrEIkV8bZb5D0tnFXJYXAqnSlYmY2SJs2rVWfvpsIfwvAQvfa0zYTs32FsjA\n" +
                        "mySN7GNSWyTAoSBfGxiXcR29Dm0jgveAvwiK46z/tNVD/uLARf4P3JcgkDcCIBQ/\n" +
                        "WAfAdqlhqF/AY4bjiwIDAQABo0IwQDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB\n" +
                        "/wQEAwIBxjAdBgNVHQ4EFgQUpeoTDAJApCDbS1ox5CT6mqtJ+2owDQYJKoZIhvcN\n" +
                        "AQELBQADggEBAE1GH7WI23sLPHAPW/Ye9TIsg1zEyOzogVdWWD5z45kPzzNzJv/7\n" +
                        "IDfYpIfwwf1K7dKTvkTr91bEear+vsgAXabKDppaXjOqxQIV4q9whoZzy0xcu3wA\n" +
                        "D80slzlAMyUqmKqI5JRHkq900nYw5VF27m2gevefQRoo24BtSC5uBgKq5NS9+vnY\n" +
                        "kT/USgt0/bhc0zW9ytckI/E5oO0cu3l2yDJBHmsbg7OLpKTnVacBSiR25gk3fzCo\n" +
                        "ucdkKEMnocZ8YTKU623oEs440NYYmGhRh6S0RBqREHELPzoKpxZa20FLRpbWdTCp\n" +
                        "iSuhpMJJkPctEBxB6Osop+M+ZwSlGrl+o14=\n" +
                        "-----END CERTIFICATE-----", "American Express", R.drawable.ic_logo_amex);
        directoryServers.put(ds.getId(), ds);
        ds = new DirectoryServer("A000000004", "1136bbc0f5079ebc91e180ef1e45f183e018b5e2",
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"kid\":\"1136bbc0f5079ebc91e180ef1e45f183e018b5e2\",\"n\":\"potEmif0j2SO-1jkga0shPNCO1QnRhuWIZ-qlAPlGyR-cjT446cnQk_8fPtty2i5Hr2jsVXj8dYOc_M16Npe53xcMywiRKzdVkinrFq2kvrs8I6a8EMOVPbJZezMmHDzd4X0sRYQ9yEMA9_DsMrjY-lmKCOvhKuvvhpP20DS3v23I0oeJtR-bsYMBnx9okVXBOnNziF_yOoT9V21eG6W14zje_p2wS-q43OK5-by00gz38GiacP5dsfxzepmfXlhuVDy193Cv0UR_TLRW_E1P_AYNZTmBgjmO5zNO8Xx6RWyJKt56W1a01LB_nf36BVyGWnfHiPreCPeee17rB_9Uw\"}",
                "\"-----BEGIN CERTIFICATE-----\n" +
                        "MIIFxzCCA6+gAwIBAgIQFsjyIuqhw80wNMjXU47lfjANBgkqhkiG9w0BAQsFADB8\n" +
                        "MQswCQYDVQQGEwJVUzETMBEGA1UEChMKTWFzdGVyQ2FyZDEoMCYGA1UECxMfTWFz\n" +
                        "dGVyQ2FyZCBJZGVudGl0eSBDaGVjayBHZW4gMzEuMCwGA1UEAxMlUFJEIE1hc3Rl\n" +
                        "ckNhcmQgSWRlbnRpdHkgQ2hlY2sgUm9vdCBDQTAeFw0xNjA3MTQwNzI0MDBaFw0z\n" +
                        "MDA3MTUwODEwMDBaMHwxCzAJBgNVBAYTAlVTMRMwEQYDVQQKEwpNYXN0ZXJDYXJk\n" +
                        "MSgwJgYDVQQLEx9NYXN0ZXJDYXJkIElkZW50aXR5IENoZWNrIEdlbiAzMS4wLAYD\n" +
                        "VQQDEyVQUkQgTWFzdGVyQ2FyZCBJZGVudGl0eSBDaGVjayBSb290IENBMIICIjAN\n" +
                        "BgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxZF3nCEiT8XFFaq+3BPT0cMDlWE7\n" +
                        "6IBsdx27w3hLxwVLog42UTasIgzmysTKpBc17HEZyNAqk9GrCHo0Oyk4JZuXHoW8\n" +
                        "0goZaR2sMnn49ytt7aGsE1PsfVup8gqAorfm3IFab2/CniJJNXaWPgn94+U/nsoa\n" +
                        "qTQ6j+6JBoIwnFklhbXHfKrqlkUZJCYaWbZRiQ7nkANYYM2Td3N87FmRanmDXj5B\n" +
                        "G6lc9o1clTC7UvRQmNIL9OdDDZ8qlqY2Fi0eztBnuo2DUS5tGdVy8SgqPM3E12ft\n" +
                        "k4EdlKyrWmBqFcYwGx4AcSJ88O3rQmRBMxtk0r5vhgr6hDCGq7FHK/hQFP9LhUO9\n" +
                        "1qxWEtMn76Sa7DPCLas+tfNRVwG12FBuEZFhdS/qKMdIYUE5Q6uwGTEvTzg2kmgJ\n" +
                        "T3sNa6dbhlYnYn9iIjTh0dPGgiXap1Bhi8B9aaPFcHEHSqW8nZUINcrwf5AUi+7D\n" +
                        "+q/AG5ItiBtQTCaaFm74gv51yutzwgKnH9Q+x3mtuK/uwlLCslj9DeXgOzMWFxFg\n" +
                        "uuwLGX39ktDnetxNw3PLabjHkDlGDIfx0MCQakM74sTcuW8ICiHvNA7fxXCnbtjs\n" +
                        "y7at/yXYwAd+IDS51MA/g3OYVN4M+0pG843Re6Z53oODp0Ymugx0FNO1NxT3HO1h\n" +
                        "d7dXyjAV/tN/GGcCAwEAAaNFMEMwDgYDVR0PAQH/BAQDAgGGMBIGA1UdEwEB/wQI\n" +
                        "MAYBAf8CAQEwHQYDVR0OBBYEFNSlUaqS2hGLFMT/EXrhHeEx+UqxMA0GCSqGSIb3\n" +
                        "DQEBCwUAA4ICAQBLqIYorrtVz56F6WOoLX9CcRjSFim7gO873a3p7+62I6joXMsM\n" +
                        "r0nd9nRPcEwduEloZXwFgErVUQWaUZWNpue0mGvU7BUAgV9Tu0J0yA+9srizVoMv\n" +
                        "x+o4zTJ3Vu5p5aTf1aYoH1xYVo5ooFgl/hI/EXD2lo/xOUfPKXBY7twfiqOziQmT\n" +
                        "GBuqPRq8h3dQRlXYxX/rzGf80SecIT6wo9KavDkjOmJWGzzHsn6Ryo6MEClMaPn0\n" +
                        "te87ukNN740AdPhTvNeZdWlwyqWAJpsv24caEckjSpgpoIZOjc7PAcEVQOWFSxUe\n" +
                        "sMk4Jz5bVZa/ABjzcp+rsq1QLSJ5quqHwWFTewChwpw5gpw+E5SpKY6FIHPlTdl+\n" +
                        "qHThvN8lsKNAQg0qTdEbIFZCUQC0Cl3Ti3q/cXv8tguLJNWvdGzB600Y32QHclMp\n" +
                        "eyabT4/QeOesqpx6Da70J2KvLT1j6Ch2BsKSzeVLahrjnoPrdgiIYYBOgeA3T8SE\n" +
                        "1pgagt56R7nIkRQbtesoRKi+NfC7pPb/G1VUsj/cREAHH1i1UKa0aCsIiANfEdQN\n" +
                        "5Ok6wtFJJhp3apAvnVkrZDfOG5we9bYzvGoI7SUnleURBJ+N3ihjARfL4hDeeRHh\n" +
                        "YyLkM3kEyEkrJBL5r0GDjicxM+aFcR2fCBAkv3grT5kz4kLcvsmHX+9DBw==\n" +
                        "-----END CERTIFICATE-----", "Mastercard", R.drawable.ic_logo_mastercard);
        directoryServers.put(ds.getId(), ds);
        ds = new DirectoryServer("A000000152", null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"rmGJq5hk39NQB185obcME9eh8vsCe6r_cJIoyteJOWSW5WOy9iXXO9P4xJYERGwgOwJEj6y11CCVaZ3xouM_gMYThPq3oE61aqbSsvfAahlo9cvUM4XOztY7-Df75cIUCf5VuL3Gzvck54uV-wjafP9KKcxZ3CHFqx8HWqrEEyY0Dt0DbC3Fm8l3QciIKuhni0LglFc1sG6jPoHcpsFC_QISIYxz8YB0-PTfAiXq79FS-5EmS16CHw9wp_uMhZ2hOhFGhrpluE3qojC-rRIWHBP0soLxhyeGQxIUP9l3OfaLP-rTygJ_PF_dghzdhYbPApSAi96BRKwU9YqzhA7jCQ\"}",
                "\"-----BEGIN CERTIFICATE-----\n" +
                        "MIIEoTCCA4mgAwIBAgICAI0wDQYJKoZIhvcNAQEFBQAwgZwxCzAJBgNVBAYTAlVT\n" +
                        "MREwDwYDVQQIEwhJbGxpbm9pczETMBEGA1UEBxMKUml2ZXJ3b29kczEkMCIGA1UE\n" +
                        "ChMbRGlzY292ZXIgRmluYW5jaWFsIFNlcnZpY2VzMRkwFwYDVQQLExBQYXltZW50\n" +
                        "IFNlcnZpY2VzMSQwIgYDVQQDExtleHRlbnRlZHJvb3QucHJvdGVjdGJ1eS5jb20w\n" +
                        "HhcNMTQwMzE5MDAwMDAwWhcNMzQxMjMxMDAwMDAwWjCBnDELMAkGA1UEBhMCVVMx\n" +
                        "ETAPBgNVBAgTCElsbGlub2lzMRMwEQYDVQQHEwpSaXZlcndvb2RzMSQwIgYDVQQK\n" +
                        "ExtEaXNjb3ZlciBGaW5hbmNpYWwgU2VydmljZXMxGTAXBgNVBAsTEFBheW1lbnQg\n" +
                        "U2VydmljZXMxJDAiBgNVBAMTG2V4dGVudGVkcm9vdC5wcm90ZWN0YnV5LmNvbTCC\n" +
                        "ASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBALNsyG9oPkqHwiJ0MeXTkeHO\n" +
                        "+HB7Nktvac0tjRY3ieiloPI90mVaS2etV2yLJw3R7qHq5HjNK5Zr+eg63T6zZwh/\n" +
                        "EIxivpR2qwOVv/+ckTuycKfHGgsteKkC/NQEaIXly4voQUhRdkr3bemBBQR9G2Pa\n" +
                        "+zxuPE5PgC5jnBqabE07exgBemRQpaSlwDCoEZ7w6zcS64HnvA6VqLyPt/spbvHS\n" +
                        "6kVjjEjDUFoRRq8teFaKoAzkQYp3DyIRmj70UW8EPVsHK1psKIqoblKDsfwZ4xR8\n" +
                        "E6bMsE/tW7LrnGWFrRxzUzZz3y0BaZbGb/lzdbcxu/ZczQx+176HO4t3f6ZMJiEC\n" +
                        "AQOjgewwgekwIgYDVR0jAQEABBgwFoAUzRpCPovmFP5lf7UtRZ3jArTB/wcwIAYD\n" +
                        "VR0OAQEABBYEFM0aQj6L5hT+ZX+1LUWd4wK0wf8HMBIGA1UdEwEB/wQIMAYBAf8C\n" +
                        "AQEwDwYDVR0PAQH/BAUDAwCGADAqBgNVHSUBAQAEIDAeBggrBgEFBQcDAQYIKwYB\n" +
                        "BQUHAwIGCCsGAQUFBwMJMFAGA1UdHwEBAARGMEQwQqJAhj5odHRwOi8vd3d3LmRp\n" +
                        "c2NvdmVyZmluYW5jaWFsY2VydC5jb20vY3Jscy9SZXZvY2F0aW9uTGlzdF8xLmNy\n" +
                        "bDANBgkqhkiG9w0BAQUFAAOCAQEAWEQpwrxMRthv6LbAeLL5jE5C7li1P9KxNTWS\n" +
                        "5NY+JlC1PmEIsqdWOdweXTyfIQ7rWuKJjEy1EZY7t/WKJYEk/mLS4Gr0RdP2wkus\n" +
                        "tKWaoFjWKp0xcRotKoB8ybGY53KwqDpsTZHZBKNTcpPLdcqX+XWSEHNqkyNizKcF\n" +
                        "xH/wJodPhQLzHnPAOBIl34IaOx8r98/bAoTC/XQ87tnh8PK+ZgHyr9igvhuL/L3v\n" +
                        "EJT4iUu5AwGTFDtFRls03Le1BK2aVwf1e+tWatlbQhqxBuj9w8k0BoR/+eM9vdPI\n" +
                        "I7PvKE8UlqzD4CulHpFaKnltBPkZllf9TDI+Nmwx4JQ2kKBpOg==\n" +
                        "-----END CERTIFICATE-----\n" +
                        "\"", "Discover", R.drawable.ic_logo_discover);
        directoryServers.put(ds.getId(), ds);
        ds = new DirectoryServer("A000000065", null,
                "{\"kty\":\"RSA\",\"n\":\"y5PAzMFBQZCGEoFQD0hwTBctkVwmUH85avvF9FCs0aG0R9_ZgbZSQmChRGvklg_cJ-9FGFapWcjnnNDB2Y5hbEKorjxNvbqQIbsMLUw9ICeMY1pJbUuwOjpxgl8TxGcCKijdQZrqDxCIGgUl0rL4h1VAyrdyoeNprr9is7s3sRXf0E1D0VRM3iOwG3_qSk8OCb9iN6rIpZww0G7H8vAyEtoeI4sL_DGq8HMD9BpgX9nbhHDKwhdfJ6l1Rah-nCtvOzdeh7OIiqc1Kjvvh0cqoZ4K7lRhIf5si4inGMTpNc6KnaIHgWBfzZz0QF9xaMv5vXrnitOjT9EiAWmwanjoeQ\",\"e\":\"AQAB\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                        "MIIDVzCCAj+gAwIBAgIBATANBgkqhkiG9w0BAQsFADBNMQswCQYDVQQGEwJKUDEW\n" +
                        "MBQGA1UEChMNSkNCIENvLiwgTHRkLjEmMCQGA1UEAxMdSkNCIERTIFJvb3QgQ0Eg\n" +
                        "RU1WIDMtRCBTZWN1cmUwHhcNMTgwMTA5MDIzOTMzWhcNMzYwMTA5MDIzOTMzWjBN\n" +
                        "MQswCQYDVQQGEwJKUDEWMBQGA1UEChMNSkNCIENvLiwgTHRkLjEmMCQGA1UEAxMd\n" +
                        "SkNCIERTIFJvb3QgQ0EgRU1WIDMtRCBTZWN1cmUwggEiMA0GCSqGSIb3DQEBAQUA\n" +
                        "A4IBDwAwggEKAoIBAQCmSll0tye7bZoLVu+fEMczcGKHmEVv6hFcDSjjiyl+O2yH\n" +
                        "l+uwtJQ3liRLb/c88a12OOtvitC8jPb2mRJu4F2RBjh+/k+DRuHO/FNRHp44aCF3\n" +
                        "L4gDKU456rHKr3Ue3WJnGum9Xb/X5POp5hNf0/KZIojtSbgmFLkzEaL+gFxuNPlC\n" +
                        "WSHa0P4wmZP97IAHh6qfGt15Al11qarpqwCjLSKsv9IxTCC80n6da5AWgb59k6pP\n" +
                        "dLRmVCWiz+zXziWSzQN6DHLGJpPWVN+Wk33Z05dS6AZa7VifMg31lCdFCt9FuPFx\n" +
                        "AJ++nWydNOQp/Pw31U47IOsrg97Ung6mytMWzjWRAgMBAAGjQjBAMA8GA1UdEwEB\n" +
                        "/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgHGMB0GA1UdDgQWBBTu+hXcLdA0GBsvzGca\n" +
                        "RnEKVakh3jANBgkqhkiG9w0BAQsFAAOCAQEAcUt8ELxW/wQwxDTKZFYF5slFrcjb\n" +
                        "WIeqpcb9rolrqsCmiFsT6IjdsvV+GA4c9WRCoqeFVE+BPiQytc4zuyxBKS8sipMn\n" +
                        "FyB23YkOTViP5WRv3QDCDcfYalPRJpt8TSrqS2Bw4khtVOc4qRlA5PgRtvKgRVKo\n" +
                        "zBAbzPOAHCZB+IcuRL4c5ioI/rp6bJTXupdevgVHoNdGpkSNcW7iaXq1r31dBop1\n" +
                        "8efVyY1jeQn+sYjSXBVNKKQCyfEXo5JXQTaWDVCPtX5p2M5tnQA5szv8gWkzpkqN\n" +
                        "O+1PGSIyLBJnl29N3wCTyIuRrVe6IHdRtb0ongrGA+tAUeU5sZXRR43gag==\n" +
                        "-----END CERTIFICATE-----", "JCB", R.drawable.ic_logo_jcb);
        directoryServers.put(ds.getId(), ds);
        ds = new DirectoryServer("A000000042", null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"ukMGu1r2ikD5wvmkzRNbDl_JJAl2XElTysQbS942DWDessV9CulNKhF38ekXN2TAlY3GQkMDk8AnMuASvpJK9PwUU8uIA4hOVJ4W8D9MeXpUxL-_9fiIU8g2FULL1jXDueuOLb6F30gCLL6x2RZGGdm70MTeL5_xcOWTAQeIEscbcqzznq7y_CAfuJvowsQ2XGZoOG36Ug9yfQKg4mRpnNK2_TFCE3JwHgUCR_Ie89j3pLLnfxCkc000JTlQn2iCRb7oxk-UWVBWaXbEslmWpJeQM6RVYW8s-_0PderzzdReGnMEWD1kyuxl3CaGAB4OM_KN4AOiaccFIl3DuqRCnNc2rqrbbIQABFDNoSjVWP1EhMoUjYQKK6cRKtEQk5LzMjPLaEg4CrhHp1G-Yq9CCvokUvKt7KZ5SFRLeS0icxmUweRaaBZ3ZBDYdnnyUbolzcftVJmhbSZUFb0BHjam6JE_9X1DC43rtUyBDBuT_1OUDOZbjZjBGKuYLRy6c2yb\"}",
                "MIIF1zCCA7+gAwIBAgIQWJB/SNEdo8RcPOH6jDM87zANBgkqhkiG9w0BAQsFADBV\n" +
                        "MQswCQYDVQQGEwJGUjEZMBcGA1UEChMQQ2FydGVzIEJhbmNhaXJlczESMBAGA1UE\n" +
                        "CxMJM0RTIENCIENBMRcwFQYDVQQDEw5Sb290IDNEUyBDQiBDQTAeFw0xODA3MTky\n" +
                        "MjAwMDFaFw00ODA3MzEyMTU5MDBaMFUxCzAJBgNVBAYTAkZSMRkwFwYDVQQKExBD\n" +
                        "YXJ0ZXMgQmFuY2FpcmVzMRIwEAYDVQQLEwkzRFMgQ0IgQ0ExFzAVBgNVBAMTDlJv\n" +
                        "b3QgM0RTIENCIENBMIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA1xwS\n" +
                        "HdcT04r5qk2zMDLmaUsraQYeAI/CEZPJ2KY9G8NdWxW9b5bsALlTXxNjzioC2Xj0\n" +
                        "kOLRLW5z5ZxT0OHeWfhRG5l6tff/K2UhUv/BzIYHYftmq0d70U9TpXrtzhEGhyPk\n" +
                        "lS1Yy7L6L41eAeSWGwPt/+4n4dTqMPcOHkw8f1M703P/5CZgdADGFkqmNoIiLJsN\n" +
                        "j5Y4mOGXzUGLmoAlBU+7BLNTVeNCTxL1Ujar8HzuW7iQ5yhK2IAWsIm+6wJWe76M\n" +
                        "pU0eKtZ6zGVjZIEE6CXAsfzWIVW1E1u9TfAPIezym/Ii4lIu0bPDnfM/+XeQACS6\n" +
                        "OX5M4P/sSVhBJzexUF9FAj4Q44NxAenxwdWxZL3ZT3+Nc/MSXblTdNAc8xcY+9on\n" +
                        "23s3eHced7W+nwSY/vnSOjsilkGpEtHS2yLDxMfbMSoCIhzSKcVPMxAw0MhVW8Ad\n" +
                        "2vggEn2VMM+HqTMmEHjzxZJvorYSuKkm/5aPpHLlLk4kapc13Wxfsh0dYnb7BCm5\n" +
                        "wy2T/SdE9kTk8MOQuIjchNJvPG4S3jLyDcfBAbMfsdcnRCRjXQtHwHGuHL3xj3Rl\n" +
                        "g5Q4uWg1t4tBAqfzHkxanQvI3NhbTGleW6I9los17zSWzyUVLbs7DDDT93Gnc5hR\n" +
                        "87bFRMxfrnFdwu9vxRyh3D2fxb5LHCvCZykgPaUCAwEAAaOBojCBnzAPBgNVHRMB\n" +
                        "Af8EBTADAQH/MBEGA1UdDgQKBAhLPw8MdE7YujBUBgNVHSAETTBLMEkGCCqBegFP\n" +
                        "BAEBMD0wOwYIKwYBBQUHAgEWL2h0dHBzOi8vM0RTQ0IucGtpLmNhcnRlcy1iYW5j\n" +
                        "YWlyZXMuY29tL3BvbGljaWVzMBMGA1UdIwQMMAqACEs/Dwx0Tti6MA4GA1UdDwEB\n" +
                        "/wQEAwIBBjANBgkqhkiG9w0BAQsFAAOCAgEASVGtiwWDtrFMrl9y6tPMY+gW45xB\n" +
                        "2yND9zJ1t9q0b3AUXT1U8PVF20o+Em32q5mL08o3twNwy+z68U4Zej3b4Mp2dYYJ\n" +
                        "Ac3kJmcCUOnpMuCLXu6pmItC1KpKTdei5bsnkxNdLnyv/Ujha4DfqMSeYCSe0KxG\n" +
                        "u01mEItE9grLScKek6nOONbzxyvJ1bp8pJGB+dkRmAMcOg6S8IsWPBERRXnBMLi0\n" +
                        "h8xtMdkwAPH8D3+IaglG8RMKof8J/7sqx70d9nEY4AKxxdg2XgPAVgiyN3qQrhWe\n" +
                        "yNWtzfJDOkp9aUTDW9oywvS5D9RS/fpcQpJU8s+5ttEqJyYwMag+DzE3/2DQzWHv\n" +
                        "v7d7HagjDHlaorDX6uO7ihPD5g1QN9j3aq1tGHyIaUKLPZuNmmGb1lz9mglCEwDL\n" +
                        "P9GIvY7hb3Kqpl+zWLjsYjA664+pUYsgSxZzboWs/nVTt27O527luFAmQ15qgcs+\n" +
                        "oSwDVwGpne0rcBmzpEVN/1JK+8xc6kXBtDZJnzwKhuGCdFZZhGpKcOHCyNWpTjkg\n" +
                        "XFs8+zBWnlu4Pd7lIIElpjd7LNR+/BWyEQdp2VkphMfaCialjP2SsW4eEFVvH0HU\n" +
                        "bdPaGznWlrvifb9itOMwaTtPhUcOvdDSeTJdVNkwjZ/E1s6aXsw9D66zSdyd7g4W\n" +
                        "0oLaaAmNidmomZo=", "Carte Bancaire", R.drawable.ic_logo_cb);
        directoryServers.put(ds.getId(), ds);
        ds = new DirectoryServer("A000000333", null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"wuRlVZUwD6W730Te77RvLKf8fqY_bSVmw2OKZQcfLiH1VDoPFRes5Z2WmAhA2JnGnnZ-WYRjC4n-CvaKHPGhH4LRVLXBDjNbY7vjN9DWJnji5DTM_DLkCaggt4819mJz06oHIKOCgXUSIVVLWsOYjkot1kmU6ln5kQgROJ2WPmcu0Ks3FSdb_FRGINoFOw6c_LM-JxFNcLOaq5l9bd3ScRbzf_sZgpY2BZtEK_GCKaBCup_aLCxQiPd2YHg4DwGA6ntpFf_OUxaUqRbgsacoWkfYaQb6mJiInvpRulmQNJ7L_EVLhefs4aBSL30jPplG58GI48wfnnn7DGFECN1txQ\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                        "MIIE2TCCAsGgAwIBAgIQNKxHTPjyFWmPZvSg97mGvDANBgkqhkiG9w0BAQsFADBV\n" +
                        "MQswCQYDVQQGEwJDTjEwMC4GA1UECgwnQ2hpbmEgRmluYW5jaWFsIENlcnRpZmlj\n" +
                        "YXRpb24gQXV0aG9yaXR5MRQwEgYDVQQDDAtDRkNBIEFDUyBDQTAeFw0xNTA5Mjcw\n" +
                        "MjExMjNaFw0zNTA5MjIwMjExMjNaMFgxCzAJBgNVBAYTAkNOMTAwLgYDVQQKDCdD\n" +
                        "aGluYSBGaW5hbmNpYWwgQ2VydGlmaWNhdGlvbiBBdXRob3JpdHkxFzAVBgNVBAMM\n" +
                        "DkNGQ0EgQUNTIE9DQTMxMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA\n" +
                        "7mY3rHQfCJCRB0HVK9taITB8ZEGtOVElUH4ou3kB0dOWbACf5pCI9MSMndqOZAlj\n" +
                        "/djcAfwJ8gtW0j8STzsIDe+uoFnyxXEIwu0wb5JoumYSdFVWssa6Fu8UnoUFLBXR\n" +
                        "y7lbYmxcQlBVAoXjoVZuVldNJz/pV7pvDtFDCmnCyzo1OmH09yrsSz4lSQrNAJOL\n" +
                        "yGD0OmGI/lJX36grEYKteey8mspVcnTFF7/rDXeVXCNvTy774iW70ByalW2xfR3e\n" +
                        "Tr7XkXLTU9GE3JsbHxo5kf+jsfuPJM0qZFAEWHstFMDcSdGBy1VCyLWnH8xRPCmd\n" +
                        "M4EuyTfB3U30BI/ts46t1wIDAQABo4GhMIGeMB8GA1UdIwQYMBaAFBHheNM4IPrt\n" +
                        "69YjljCofbmZ21/3MA8GA1UdEwEB/wQFMAMBAf8wOwYDVR0fBDQwMjAwoC6gLIYq\n" +
                        "aHR0cDovL2NybC5jZmNhLmNvbS5jbi9hY3NyY2EvUlNBL2NybDEuY3JsMA4GA1Ud\n" +
                        "DwEB/wQEAwIBBjAdBgNVHQ4EFgQU4rQJy81hoXNKeX/xioML3bR+jB0wDQYJKoZI\n" +
                        "hvcNAQELBQADggIBAD+MkwGqVdv4x49yWoZ/CuIIGMRmhs3zvCG9XezkiFQDBw2u\n" +
                        "/bVvkJB2nAg2ECYFbUUU+lDNK6xuooRD0fKDuRT37aH2Ydvwy8B1aus2VJA+FKAt\n" +
                        "yrgX/T103LC3K0CJW7z72op8P5H0lyob8QQfRXuhYvz8K3DENwej4LO9H6lAfZUK\n" +
                        "/QMqeB3fnz+YZCc84quRtY/lbNdlz9Qh5Lf73zq/oWOUIXAzYktmx/cS3KeL9t+c\n" +
                        "Q3EW/qiHaxouNo0ioS6bRby17OW4h+5M0v/WnVddl17EbFySVh0ffcjQfuznjYVr\n" +
                        "wwR1JARC5QSs6cmxF4fHByZftTGqjIiN5ZlD0xHVTx2y1WHGmInUDa562sSMIVCc\n" +
                        "UWminQb4kBLCHBLm4j7mVrNG0GukjMkdmhh+K5YjZkAfET07tgtr13u2/Dgi0BQw\n" +
                        "h5VDZom2CVbzodXSfcQbsFRJEKrmeaAzmuksc6nHCbdxvcgeFLKfo3L5gFjttbLn\n" +
                        "dJswtPmjQCTMheQBSbHN8TpeN+Fpzuf9Y9oV+vOwfnCmhejakoNOuOt1Pl66phTg\n" +
                        "X/EgW+c/iNiIRcNlEY7ujJUEiXeP1W3VQLcvI24mSQB/n4C3NJhik84AHaz4WIPQ\n" +
                        "WZJktegihU6LSsnpop7scR519fmNysRprjdmnmBSrXc5s2E6HF6FdpPVErcE\n" +
                        "-----END CERTIFICATE-----", "UnionPay", R.drawable.ic_logo_unionpay);
        directoryServers.put(ds.getId(), ds);
        // Extra entry under a plain text id; createTransaction can select it with "SANDBOX_DS"
        // like any other entry.
        ds = new DirectoryServer("SANDBOX_DS", "de7655be-3d6f-4802-9d68-c36a9d23e71c",
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"kid\":\"de7655be-3d6f-4802-9d68-c36a9d23e71c\",\"n\":\"4Uko-Z2ESFV5IUXunK08ouSziFz_OfuRR9H4woBdMbAeyAq0-V5o36tCtiNVYgF2Oi1jBgmEIxIMH9y-W_Mn0OoiwzV7eQj4tc0q5RM9RzYEMoRCK-0YU4nFzRlDSFQOIPEkEWihPHujyY32qBDyMsl0ctlq5EN-F77u9wCvoxU9OLM3dlAE42dNrbrHWOnpeWg41kk63AUowZlA7QE52Tgd_hyaHAy4oQtgp1_-l-SPIAKIoAF-5Ibiss4Y1Wah1RSvDz69UMgHoqc_cvWG9kTPMtkFoIwW8ta2jhGzvhoNf2X1o2excBLKlWT3hIwGfnw8oYRDlINTZIuTGLc0cw\"}",
                "\"-----BEGIN CERTIFICATE-----\n" +
                        "MIID4zCCAsugAwIBAgIBATANBgkqhkiG9w0BAQsFADB7MQswCQYDVQQGEwJVUzEL\n" +
                        "MAkGA1UECBMCVE4xEDAOBgNVBAoTB01TSUdOSUExDDAKBgNVBAsTA1JORDEXMBUG\n" +
                        "A1UEAxMOTVNJR05JQSBSTkQgQ0ExJjAkBgkqhkiG9w0BCQEWF3BhdmxvLmx5c292\n" +
                        "QG1zaWduaWEuY29tMB4XDTE5MTExMzA3MzYwMFoXDTI5MTExMzA3MzYwMFowezEL\n" +
                        "MAkGA1UEBhMCVVMxCzAJBgNVBAgTAlROMRAwDgYDVQQKEwdNU0lHTklBMQwwCgYD\n" +
                        "VQQLEwNSTkQxFzAVBgNVBAMTDk1TSUdOSUEgUk5EIENBMSYwJAYJKoZIhvcNAQkB\n" +
                        "FhdwYXZsby5seXNvdkBtc2lnbmlhLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEP\n" +
                        "ADCCAQoCggEBAPSn+PdwUVXYq5IQN+vrcxM3WfR5Xpgb3OpIRkka863duH0j3Uh/\n" +
                        "poaFxnp/j0dGbefYaKaXGZSFX/E3FWaAFGKHV2Lbt4uxYkJx4Fa2gXsBxqdOd4Li\n" +
                        "aqSRSZXPtYMqoMbCOQj4lqtthBNe5BDX6/1HDJELLo8sxnIyfwxgbome3s9e6Rpz\n" +
                        "p+M9XgOtfyuSzPhzY0bWeBrHDzPcKkxQgKZeywlgApCPPfoYEvBDfzGbNns4yA+v\n" +
                        "sqYGDcctplQceUG6EFN68qbmy3CzV8zQMHFkHqIJ/l1V5RlGT9b5QhNVhu4MJo//\n" +
                        "W8LaA6vdyyqPnS7Hbvp6JklkMVxJJhWl0t8CAwEAAaNyMHAwDwYDVR0TAQH/BAUw\n" +
                        "AwEB/zAdBgNVHQ4EFgQU443mM7cesLlNiq01jfVfyJ7Rh1gwCwYDVR0PBAQDAgEG\n" +
                        "MBEGCWCGSAGG+EIBAQQEAwIABzAeBglghkgBhvhCAQ0EERYPeGNhIGNlcnRpZmlj\n" +
                        "YXRlMA0GCSqGSIb3DQEBCwUAA4IBAQBOY7ETJ0MyrQ44MYNbkGI7fIij5oxM0In0\n" +
                        "Z4ZT5NCA1p3fJP/PV8oxONE+7ix1GlCw8RR59L2VQGkg4I2vSj0DHqpuPf3u86Fm\n" +
                        "gZtkhcF41dlWSic1B5oaA610iglITgu/gyZrC+r6RHGIKfyLX+u8YGc6WfI8g/ED\n" +
                        "aVQcnq/PZAEeZtBGiZdYxnIQhIOxV04nFmtOjSyyMt5NXMHFLHRnewSI6tojcFm2\n" +
                        "lm6WMZQXFqGyvkxjmPQXFFBCupAAPIkm0lIIvZqtvLOOqmU7et4Oy5pihyaHjg67\n" +
                        "cdmlv/p990e7YYfzdQSKezWrdwXW4EAGBTyuAZ67a5XCOUi17JZU\n" +
                        "-----END CERTIFICATE-----\"", "Sandbox DS", R.drawable.ic_logo_unionpay);
        directoryServers.put(ds.getId(), ds);

        // Added after the built-ins, so a configured server with the same id wins. For example, a
        // configured "A000000003" replaces the built-in one, because putAll overwrites keys that
        // already exist.
        directoryServers.putAll(configParameters.getDirectoryServers());

        // Every entry, built-in or configured, has its public key and CA certificate checked; if
        // either call throws, the loop and loadDirectoryServers stop at that entry.
        KeyValidator keyValidator = new KeyValidator();
        for (Map.Entry<String, DirectoryServer> entry : directoryServers.entrySet()) {
            Log.i("TAG", "Validating directory server: " + entry.getValue().getId());
            keyValidator.validatePublicKey(entry.getValue().getDsPublicKey());
            keyValidator.validateCaCertificate(entry.getValue().getCaCertificatePem());
        }
    }

    /**
     * Returns the context stored by doInitialize, or null after cleanup.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Null until SdkInitializer reports success, and null again after cleanup.
     */
    public WarningStore getWarningStore() {
        return warningStore;
    }

    /**
     * The ConfigParameters passed to initialize, or null after cleanup.
     */
    public ConfigParameters getConfigParameters() {
        return configParameters;
    }

    /**
     * Null until onLoaded has run DeviceInfoCollector.
     */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * The mapped UiCustomization, or null if none has been given since the last cleanup.
     */
    public UiCustomization getUiCustomization() {
        return uiCustomization;
    }
}
