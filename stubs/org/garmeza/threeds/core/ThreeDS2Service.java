// Stand-in for the 3-D Secure SDK's service interface (the SDK is outside code): the members its implementation declares.
package org.garmeza.threeds.core;

import android.content.Context;

import java.util.List;

import org.garmeza.threeds.core.ui.UiCustomization;

public interface ThreeDS2Service {
    void initialize(Context context, ConfigParameters configParameters, String locale, UiCustomization uiCustomization);

    void authenticate(AuthSpec authSpec, AuthCallback callback);

    Transaction createTransaction(String directoryServerId, String messageVersion);

    void cleanup(Context context);

    String getSDKVersion();

    List<String> getSDKProtocolVersions();

    List<Warning> getWarnings();
}
