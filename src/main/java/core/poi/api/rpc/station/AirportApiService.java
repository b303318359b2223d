/*
 * Declares the airport-list query as an RPC service under the base path /mapapi/airportlist,
 * fetched with GET and parsed by NetworkInterceptor into an AirportList.
 */
package core.poi.api.rpc.station;

import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.station.AirportList;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.net.rpc.http.annotation.Get;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.Map;

/**
 * The POI service's airport list, on the client's host.
 */
@BasePath("/mapapi/airportlist")
public interface AirportApiService extends RpcService {

    /**
     * The caller fills the params map, and the parsed list reaches the callback on the main
     * thread, as CallbackThread requires.
     */
    @Get
    @ResponseParser(NetworkInterceptor.class)
    void queryAirportList(@ParamKey("") Map<String, Object> params, @CallbackThread(ThreadType.MAIN) RpcService.ResponseCallback<AirportList> callback);
}
