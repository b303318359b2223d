/*
 * Turns a driver order route response into a RouteResult holding a list of routes. The bytes are
 * first parsed as a DriverOrderRouteRes protobuf. When that parse succeeds, its engine pack is
 * decoded and the decoded bytes replace the input; when it fails, the input bytes go to the native
 * guide parser as they are. Each native guide entry becomes a route with its eta and eda figures,
 * a route id, a flat list of traffic codes and one NavCheckpoint per traffic line. The native
 * structure is released once all entries are read.
 */
package app.navi.plan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CommonUtils;
import com.didi.hawiinav.swig.RGNaviGuideInfos_t;
import com.didi.hawiinav.swig.RGNaviGuidePbData_t;
import com.didi.hawiinav.swig.RGNaviGuidePbData_tArray;
import com.didi.hawiinav.swig.RGTrafficLine_t;
import com.didi.hawiinav.swig.RGTrafficLine_tArray;

import app.navi.model.NavCheckpoint;
import app.navi.route.TrafficData;
import map.navigation.camera.PbParser;
import map.navigation.camera.RouteResult;
import navigation.view.NaviSessionState;
import nav.util.RouteGuidanceJniWrapper;

import java.util.ArrayList;

import order_route_api_proto.OrderRouteApi;

/**
 * 司机订单路线响应解析器
 */
public final class OrderRouteParser {

    /**
     * 将原始字节流解析为 DriverOrderRouteRes Protobuf 对象
     *
     * @param raw 服务器返回的二进制数据
     * @return 解析结果，数据为空或解析失败返回 null
     */
    @Nullable
    public static OrderRouteApi.DriverOrderRouteRes parseDriverOrderRes(byte[] raw) {
        // An empty array skips protobuf parsing, so buildRouteResult hands the bytes to the native
        // parser unchanged.
        if (CommonUtils.isArrayEmpty(raw)) {
            return null;
        }
        try {
            return OrderRouteApi.DriverOrderRouteRes.parseFrom(raw);
        } catch (Exception e) {
            // Parse failures are logged and become null, so callers get the same outcome as for
            // empty input.
            HWLog.j("parseORAData", "parse ora data failed, exception = " + e);
            return null;
        }
    }

    /**
     * 将路线响应转换为 RouteResult
     *
     * @param raw 原始字节流
     * @return 构建好的 RouteResult，不会为 null
     */
    @NonNull
    public static RouteResult buildRouteResult(byte[] raw) {
        OrderRouteApi.DriverOrderRouteRes res = parseDriverOrderRes(raw);
        RouteResult result = new RouteResult();
        result.mandatory = 0;

        if (res != null) {
            // A nonzero ret is copied into mandatory; a ret of 0 leaves the initial 0 in place.
            if (res.getRet() != 0) {
                result.mandatory = res.getRet();
            }
            // Without an engine pack the method returns early with routes and type never set, so
            // callers must handle null routes.
            if (!res.hasRouteEngineResPack()) {
                HWLog.j("hw", "NavigationRouteParserJson---parseCarNavRouteProtoBuf：res.hasRouteEngineResPack() = " + res.hasRouteEngineResPack());
                return result;
            }
            // 解包路线引擎数据
            TrafficData trafficData = new TrafficData();
            trafficData.data = res.getRouteEngineResPack().toByteArray();
            // decodeResponse works on trafficData in place; its data field is read back afterwards
            // as the input for the native parser.
            NavigationDataDecoder.decodeResponse(trafficData);
            raw = trafficData.data;
        }

        // Reached with either the decoded engine pack or, when the protobuf parse failed, the
        // original bytes.
        RGNaviGuideInfos_t naviGuideInfos_t = RouteGuidanceJniWrapper.parseNaviGuideInfos(raw);
        ArrayList<map.navigation.route.RouteResult> routeList = new ArrayList<>();
        result.type = 2;
        // Nothing native was allocated here, so the method returns an empty list without a delete
        // call.
        if (naviGuideInfos_t == null) {
            result.routes = routeList;
            return result;
        }

        RGNaviGuidePbData_t guidePbData = naviGuideInfos_t.getNgPbData();
        if (guidePbData != null) {
            RGNaviGuidePbData_tArray pbArray = RGNaviGuidePbData_tArray.frompointer(guidePbData);
            if (pbArray != null) {
                int pbCount = naviGuideInfos_t.getNgPbCnt();
                for (int i = 0; i < pbCount; i++) {
                    RGNaviGuidePbData_t pbData = pbArray.getitem(i);
                    // This is written for each entry, so the static session key ends up holding
                    // the last entry's map version.
                    NaviSessionState.sessionKey = pbData.getMapVersion();
                    // getEta is divided by 60 with integer division, so 125 becomes 2; getEda is
                    // passed through unchanged.
                    map.navigation.route.RouteResult route = new map.navigation.route.RouteResult(pbData.getEta() / 60, pbData.getEda());
                    // Every route shares the same array, which is the whole decoded buffer and not
                    // a per-route slice.
                    route.data = raw;
                    route.setRouteId(String.valueOf(pbData.getRouteId()));
                    // Makes sure the list starts empty before this entry's traffic lines are
                    // appended.
                    if (!route.checkpoints.isEmpty()) {
                        route.checkpoints.clear();
                    }
                    RGTrafficLine_tArray trafficLineArray = RGTrafficLine_tArray.frompointer(pbData.getTrafficLine());
                    if (trafficLineArray != null) {
                        int trafficCount = pbData.getTrafficLineCnt();
                        for (int j = 0; j < trafficCount; j++) {
                            RGTrafficLine_t trafficLineItem = trafficLineArray.getitem(j);
                            // trafficCodes grows by three values per traffic line: status code,
                            // then begin and end coordinate index. Four lines give twelve values.
                            route.trafficCodes.add(trafficLineItem.getStatus().swigValue());
                            route.trafficCodes.add(trafficLineItem.getTargetBeginPos().getCoorIdx());
                            route.trafficCodes.add(trafficLineItem.getTargetEndPos().getCoorIdx());
                            NavCheckpoint checkpoint = PbParser.convertTrafficLine(trafficLineItem);
                            route.checkpoints.add(checkpoint);
                        }
                    }
                    routeList.add(route);
                }
            }
        }
        result.routes = routeList;
        // The release comes after every value has been copied into Java objects, including on the
        // paths where no array was available.
        RouteGuidanceJniWrapper.deleteNaviGuideInfos(naviGuideInfos_t);
        return result;
    }

}
