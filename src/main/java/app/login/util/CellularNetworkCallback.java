/*
 * Watches Android network capability changes and, on validated cellular networks, starts a one-key
 * phone prefetch through OneKeyManager. The check is skipped when the user is logged in or a
 * number is already known. The static fields hold state shared by every instance across callbacks:
 * the last cellular network seen and a prefetch flag. Only onCapabilitiesChanged acts; the other
 * callbacks just log.
 */
package app.login.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;

import login.api.OneLoginFacade;
import e.g.c1.onekey.OneKeyManager;
import passport.onekey.sdk.core.helper.OneKeyCallback;

/**
 * 监听蜂窝网络变化的回调
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {
    public static final String TAG = "NetworkCallbackImpl";
    /**
     * Static and shared by all callbacks; when true, it blocks only the prefetch for the first
     * cellular network.
     */
    public static boolean prefetchDone = false;
    /**
     * Empty until the first validated cellular network is recorded. onLost does not clear it, so
     * reconnecting to the same network does not prefetch again.
     */
    public static String lastNetworkId = "";

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        LoginLogUtils.logWithTag(TAG, "network is ready");
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both conditions must hold. A validated Wi-Fi network, or a cellular network not yet
            // validated, gives false and is ignored.
            boolean cellular = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                               && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

            if (cellular) {
                LoginLogUtils.logWithTag(TAG, "CELLULAR is connect "
                                              + OneLoginFacade.getStoreApi().isLoggedIn() + " "
                                              + OneKeyManager.hasPhoneNumber());
                // For the first network the id is stored even when the prefetch is skipped. Later
                // the else branch fires only for a different id: network A prefetches once, a
                // repeated A does nothing, and a new B prefetches again while logged out with no
                // number.
                if (lastNetworkId.isEmpty()) {
                    lastNetworkId = network.toString();
                    if (!prefetchDone && !OneLoginFacade.getStoreApi().isLoggedIn() && !OneKeyManager.hasPhoneNumber()) {
                        prefetchPhone();
                    }
                    LoginLogUtils.logWithTag(TAG, "network is empty " + lastNetworkId);
                } else if (!network.toString().equals(lastNetworkId) && !OneLoginFacade.getStoreApi().isLoggedIn() && !OneKeyManager.hasPhoneNumber()) {
                    lastNetworkId = network.toString();
                    LoginLogUtils.logWithTag(TAG, "network refresh " + lastNetworkId);
                    prefetchPhone();
                }
            }
        }
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        LoginLogUtils.logWithTag(TAG, "network is prohibit");
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        LoginLogUtils.logWithTag(TAG, "onUnavailable");
    }

    private void prefetchPhone() {
        LoginLogUtils.logWithTag(TAG, "one key login preFetchPhone " + lastNetworkId);
        // Registers a callback tagged with the network-change scene, so OneKeyManager can tell
        // this request apart from others. The result handlers below take no action here.
        OneKeyManager.setPhoneListener(new OneKeyCallback() {
            @Override
            public RequestOneKeyScene getScene() {
                return RequestOneKeyScene.SCENE_ONE_KEY_NET_CHANGE;
            }

            @Override
            public void onSuccess(OneKeyPhoneModel oneKeyPhoneModel) {

            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
