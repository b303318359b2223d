/*
 * Wraps a native route-guidance engine behind one opaque handle. initEngine creates the handle and
 * configures it, destroy releases it and nulls the field, and nearly every instance method passes
 * the handle to a static native binding call. Native results come back in two ways: one-element
 * Java arrays carry counts and scalars, and pointer-to-pointer holders carry arrays. The getters
 * read these item by item into Java lists, turning Mercator coordinates into latitude and
 * longitude with CoordinateUtils. Most instance methods are synchronized on the wrapper and start
 * with MainThreadChecker.checkMainThread. getMjoLinkInfos fills mjoLinkIds for getMjoLinkIndex to
 * search, and setMjoEnable sets the flag that hasMjoEvent combines with the engine's answer.
 */
package nav.util;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.model.car.RouteGuidanceGPSPoint;
import com.didi.hawiinav.swig.GpsHealth_t;
import com.didi.hawiinav.swig.LinkBrief_t;
import com.didi.hawiinav.swig.LinkBrief_tArray;
import com.didi.hawiinav.swig.LinkBrief_t_pp;
import com.didi.hawiinav.swig.RGAccidentConfig_t;
import com.didi.hawiinav.swig.RGAppActionType;
import com.didi.hawiinav.swig.RGAvoidJamTypeEnum;
import com.didi.hawiinav.swig.RGBIArrvie_t;
import com.didi.hawiinav.swig.RGCameraDisplayStyle;
import com.didi.hawiinav.swig.RGDIHint_t;
import com.didi.hawiinav.swig.RGDIInfo_t;
import com.didi.hawiinav.swig.RGDIIntersection_t;
import com.didi.hawiinav.swig.RGDIKindEnum;
import com.didi.hawiinav.swig.RGDILane_t;
import com.didi.hawiinav.swig.RGDIMarker_t;
import com.didi.hawiinav.swig.RGDIMarker_tArray;
import com.didi.hawiinav.swig.RGDIMarker_t_pp;
import com.didi.hawiinav.swig.RGFunctionConfigTypeEnum_t;
import com.didi.hawiinav.swig.RGFunctionControlParams_t;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_LonLat_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_tArray;
import com.didi.hawiinav.swig.RGGeoPoint_t_pp;
import com.didi.hawiinav.swig.RGMJOLinkModel_t;
import com.didi.hawiinav.swig.RGMJOLinkModel_tArray;
import com.didi.hawiinav.swig.RGMJOLinkModel_t_pp;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_tArray;
import com.didi.hawiinav.swig.RGMapRoutePoint_t_pp;
import com.didi.hawiinav.swig.RGMarkerSection_t;
import com.didi.hawiinav.swig.RGMarkerSection_tArray;
import com.didi.hawiinav.swig.RGMarkerSection_t_pp;
import com.didi.hawiinav.swig.RGMatchedRouteInfo_t;
import com.didi.hawiinav.swig.RGNaviCommonParams_t;
import com.didi.hawiinav.swig.RGNaviGuideInfos_t;
import com.didi.hawiinav.swig.RGRemainTime_tArray;
import com.didi.hawiinav.swig.RGRemainTime_t_pp;
import com.didi.hawiinav.swig.RGRoadName_t;
import com.didi.hawiinav.swig.RGRoadName_tArray;
import com.didi.hawiinav.swig.RGRoadName_t_pp;
import com.didi.hawiinav.swig.RGRouteRequestOptionEnum;
import com.didi.hawiinav.swig.RGRouteRequestOption_t;
import com.didi.hawiinav.swig.RGRouteTag_t;
import com.didi.hawiinav.swig.RGRouteTag_tArray;
import com.didi.hawiinav.swig.RGRouteTag_t_pp;
import com.didi.hawiinav.swig.RGSafeNotifyInfo_t;
import com.didi.hawiinav.swig.RGSafeNotifyTypeEnum;
import com.didi.hawiinav.swig.RGSafeVoiceFlag;
import com.didi.hawiinav.swig.RGSelectRouteTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.hawiinav.swig.RGToastInfo_t;
import com.didi.hawiinav.swig.RGToastInfo_tArray;
import com.didi.hawiinav.swig.RGToastInfo_t_pp;
import com.didi.hawiinav.swig.RGTrafficEtasInfo_t;
import com.didi.hawiinav.swig.RGTrafficEtasInfo_tArray;
import com.didi.hawiinav.swig.RGTrafficIconPoint_t;
import com.didi.hawiinav.swig.RGTrafficInfo_t;
import com.didi.hawiinav.swig.RGTrafficLine_t;
import com.didi.hawiinav.swig.RGTrafficLine_tArray;
import com.didi.hawiinav.swig.RGTrafficLine_t_pp;
import com.didi.hawiinav.swig.RGVISentenceScenceEnum;
import com.didi.hawiinav.swig.RGVoiceAssistantStateEnum;
import com.didi.hawiinav.swig.RGVoiceOnLineComposePara_t;
import com.didi.hawiinav.swig.RGVoicePlayModeEnum;
import com.didi.hawiinav.swig.RGVoicePlayStateEnum;
import com.didi.hawiinav.swig.RGZoneDayNightMode;
import com.didi.hawiinav.swig.SWIGTYPE_p_unsigned_char;
import com.didi.hawiinav.swig.SWIGTYPE_p_unsigned_short;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.swig.TunnelGeoInfo_t;
import com.didi.hawiinav.swig.TunnelGeoInfo_tArray;
import com.didi.hawiinav.swig.TunnelGeoInfo_t_pp;
import com.didi.hawiinav.swig.VPMode_t;
import com.didi.hawiinav.swig.ng_charArray;
import com.didi.hawiinav.swig.ng_char_pp;
import com.didi.hawiinav.swig.ng_uint64Array;
import com.didi.hawiinav.swig.ng_uint64_pp;
import com.didi.hawiinav.swig.ng_wcharArray;
import com.didi.hawiinav.swig.ng_wchar_pp;
import com.didi.hawiinav.swig.swig_hawiinav_didi;
import com.didi.hawiinav.swig.swig_hawiinav_didiJNI;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.common.BlockAccidentApolloManager;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MainThreadChecker;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;
import com.didi.vdr.entity.GeoPoint;

import app.core.map.trace.seq.PacketHeader;
import hawaii.support.CrashReporter;
import app.navi.core.engine.geo.MercatorPoint;
import app.core.navi.engine.guide.NavCallback;
import app.map.mjo.CoordinateUtils;
import map.navigation.camera.AttachPoint;
import app.core.navi.wrapper.api.GestureConfig;
import map.navigation.camera.InterpretationMeta;
import map.navigation.camera.PbParser;
import map.navigation.route.RouteResult;
import app.navi.state.CarState;
import app.navi.model.NavCheckpoint;
import app.navi.route.TrafficData;
import app.navi.engine.NavUtils;
import app.navi.engine.NavigationEngine;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteGuidanceJniWrapper {

    /**
     * Read once from native code when the class is initialized, so the native library must already
     * be loadable the first time this class is touched.
     */
    public static final int pbVersion = swig_hawiinav_didi.getPbVersionFromNative();
    /**
     * Opaque engine handle. It is null until initEngine and again after destroy. Methods that test
     * it return early or return a default; methods that do not test it pass the null straight to
     * native code.
     */
    public SWIGTYPE_p_void handle = null;
    /**
     * Raw link ids from the last non-empty getMjoLinkInfos call, indexed by position in the native
     * array. getMjoLinkIndex searches this array.
     */
    public String[] mjoLinkIds;
    /**
     * Changed only by setMjoEnable, and only while a handle exists. hasMjoEvent reports an event
     * only when this flag and the engine both say yes.
     */
    public boolean mjoEnable;

    /**
     * The subclass exists only to reach RGGeoPoint_tArray.getCPtr, which gives the native address
     * of an array so it can be handed to calls that take a raw long pointer.
     */
    public static class GeoPointArrayPointer extends RGGeoPoint_tArray {
        public static long getPointer(RGGeoPoint_tArray array) {
            return RGGeoPoint_tArray.getCPtr(array);
        }

        /**
         * Passes 0 to the parent constructor. The class is used only through its static helper.
         */
        protected GeoPointArrayPointer() {
            super(0);
        }
    }

    /**
     * Hands the array's raw native address and an element count to native code, which appends the
     * converted points to dstArray. size must not exceed the number of elements the array really
     * holds.
     */
    public static void geoPointsToLatLngs(
            RGGeoPoint_tArray geoPoints, long size, ArrayList dstArray) {
        long ptr = GeoPointArrayPointer.getPointer(geoPoints);
        swig_hawiinav_didi.RG_RGGeoPoints2LatLngs(ptr, size, dstArray);
    }

    /**
     * Copies exactly size bytes from a native char buffer and does not stop at a zero byte. A null
     * pointer gives null. Any exception during the reads is logged and also gives null rather than
     * a partial array.
     */
    public static byte[] charPointerToBytes(SWIGTYPE_p_unsigned_char sp, int size) {
        if (sp == null) {
            return null;
        }
        try {
            ng_charArray pCharArray = ng_charArray.frompointer(sp);
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; ++i) {
                int item = pCharArray.getitem(i);
                // getitem returns an int, so only the low 8 bits are kept. For example, 0xE4
                // becomes the signed byte -28, which is the same bit pattern.
                byte itemByte = (byte) (item & 0xff);
                bytes[i] = itemByte;
            }
            return bytes;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Treats each int as a Unicode code point and stops at the first zero or at maxSize, whichever
     * comes first. Example: {72, 105, 0, 88} with maxSize 10 gives "Hi". A null or empty array
     * gives null. An invalid code point makes the String constructor throw, which is logged and
     * gives null.
     */
    public static String intArrayToString(int[] intArray, int maxSize) {
        if (intArray == null) {
            return null;
        }

        try {
            if (intArray == null || intArray.length == 0) {
                return null;
            }

            // Counts the leading non-zero entries. The loop breaks at the first zero or at index
            // maxSize, so later non-zero values are never looked at.
            int realSize = 0;
            for (int i = 0; i < intArray.length; i++) {
                if (i < maxSize && intArray[i] != 0) {
                    realSize++;
                } else {
                    break;
                }
            }

            return new String(intArray, 0, realSize);
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    // Packs the wide chars as little-endian byte pairs followed by a two-byte zero terminator.
    public static byte[] wcharPointerToBytes(SWIGTYPE_p_unsigned_short sp, int maxSize) {
        if (sp == null) {
            return null;
        }

        ng_wcharArray pCharArray = ng_wcharArray.frompointer(sp);

        // The first pass counts wide chars before the first zero, capped at maxSize - 1. Example:
        // "AB\0" with maxSize 10 gives realSize 2. Element 0 is read even when maxSize is 1 or
        // less.
        int realSize = 0;
        int i = 0;
        int item = pCharArray.getitem(i);
        while (item != 0 && i + 1 < maxSize) {
            realSize++;
            i++;
            item = pCharArray.getitem(i);
        }

        // Two bytes per counted char plus two for the terminator. With realSize 2 the array has 6
        // bytes: 41 00 42 00 00 00 for "AB".
        byte[] bytes = new byte[realSize * 2 + 2];
        int ch = pCharArray.getitem(0);
        i = 1;
        // The second pass stores each char's low byte, then its high byte, at index (i - 1) * 2.
        // It reads one element ahead, so the last getitem fetches index realSize.
        while (i <= realSize) {
            int index = (i - 1) * 2;
            bytes[index] = (byte) (ch);
            bytes[index + 1] = (byte) (ch >> 8);
            ch = pCharArray.getitem(i);
            i++;
        }
        // After the loop, i equals realSize + 1, so this index points at the last two bytes, which
        // receive the zero terminator.
        int index = (i - 1) * 2;
        bytes[index] = (byte) (0x00);
        bytes[index + 1] = (byte) (0x00);

        return bytes;
    }

    /**
     * Appends UTF-16 units until a zero or until size - 1 chars have been taken. Example: size 4
     * over "ABCDE" gives "ABC". A null pointer gives null, and an empty native string gives "".
     */
    public static String wcharPointerToString(SWIGTYPE_p_unsigned_short wchar, int size) {
        if (wchar == null) {
            return null;
        }
        ng_wcharArray wCharArray = ng_wcharArray.frompointer(wchar);
        int item = wCharArray.getitem(0);
        int i = 1;
        StringBuffer sb = new StringBuffer(size);
        while (item != 0 && i < size) {
            sb.append((char) item);
            item = wCharArray.getitem(i);
            i++;
        }
        return sb.toString();
    }

    /**
     * A null or empty input gives null without calling native code. The returned object is
     * released with deleteNaviGuideInfos.
     */
    public static RGNaviGuideInfos_t parseNaviGuideInfos(byte[] data) {
        if (data != null && data.length > 0) {
            return swig_hawiinav_didi.parseNgTrafficLines(data, data.length);
        } else {
            return null;
        }
    }

    /**
     * Ignores null, so it can be called on the result of parseNaviGuideInfos without checking it
     * first.
     */
    public static void deleteNaviGuideInfos(RGNaviGuideInfos_t trafficLines) {
        if (trafficLines != null) {
            swig_hawiinav_didi.deleteRGNaviGuideInfos(trafficLines);
        }
    }

    /**
     * Returns true only when some route tag has key "charge" and value exactly "1". It returns
     * false when there are no tags, when no tag matches, or when an exception occurs (for example,
     * a tag with a null key). The first matching "1" ends the scan.
     */
    public synchronized boolean hasChargeTag(long rid) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];

            RGRouteTag_t_pp p = new RGRouteTag_t_pp();
            // Shared output pattern: size[0] receives the element count, and p.cast() lets native
            // code write the array pointer into p. p.value() is read only after a non-zero count.
            swig_hawiinav_didi.RG_GetRouteTags(handle, BigInteger.valueOf(rid), size, p.cast());
            int realSize = size[0];
            if (realSize == 0) {
                return false;
            }
            RGRouteTag_tArray array = RGRouteTag_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RGRouteTag_t item = array.getitem(i);
                if (item.getKey().equals("charge")) {
                    String value = item.getValue();
                    if (value != null) {
                        if ("1".equals(value)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return false;
        }
    }

    /**
     * Returns the position of the first tag whose key equals key, converted from Mercator into a
     * new LatLng. It returns null when there are no tags, no match, or an exception. Later tags
     * with the same key are ignored.
     */
    public synchronized LatLng getRouteTagPos(long rid, String key) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGRouteTag_t_pp p = new RGRouteTag_t_pp();
            swig_hawiinav_didi.RG_GetRouteTags(handle, BigInteger.valueOf(rid), size, p.cast());

            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }

            RGRouteTag_tArray pArray = RGRouteTag_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RGRouteTag_t item = pArray.getitem(i);
                if (item.getKey().equals(key)) {
                    LatLng latLng = new LatLng(0, 0);
                    CoordinateUtils.mercatorToLatLngInto(item.getPos().getLng(), item.getPos().getLat(), latLng);
                    return latLng;
                }
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return null;
    }

    /**
     * Returns the first non-null value among tags whose key equals key. A match with a null value
     * is skipped and the search goes on. It falls back to "" rather than null in every failure
     * case, so callers can use the result directly.
     */
    public synchronized String getRouteTagValue(long rid, String key) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGRouteTag_t_pp p = new RGRouteTag_t_pp();
            swig_hawiinav_didi.RG_GetRouteTags(handle, BigInteger.valueOf(rid), size, p.cast());

            int realSize = size[0];
            if (realSize == 0) {
                return "";
            }

            RGRouteTag_tArray pArray = RGRouteTag_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RGRouteTag_t item = pArray.getitem(i);
                if (item.getKey().equals(key)) {
                    String value = item.getValue();
                    if (value != null) {
                        return value;
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return "";
    }

    /**
     * A fresh output point is filled by native code. Any non-zero status gives null, so a non-null
     * result means the engine reported success.
     */
    public synchronized RGGPSPoint_t getMatchedPoint(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        RGGPSPoint_t output = new RGGPSPoint_t();
        int result = swig_hawiinav_didi.RG_GetMatchedPoint(handle, BigInteger.valueOf(routeId), output);

        if (result != 0) {
            return null;
        }

        return output;
    }

    /**
     * Scans the toasts for the first one whose kind value equals toastType and returns its text up
     * to the first zero. It returns null only when the route has no toasts at all. It returns ""
     * when the text array is empty, when no kind matches, or on an exception.
     */
    public synchronized String getToastText(long routeId, int toastType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGToastInfo_t_pp p = new RGToastInfo_t_pp();
            swig_hawiinav_didi.RG_GetToastInfos(handle, BigInteger.valueOf(routeId), size, p.cast());

            int realSize = size[0];

            if (realSize == 0) {
                return null;
            }

            RGToastInfo_tArray infos = RGToastInfo_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RGToastInfo_t item = infos.getitem(i);
                if (item.getKind().swigValue() != toastType) {
                    continue;
                }

                int[] text = item.getText();
                int len = text.length;
                if (len == 0) {
                    return "";
                }

                StringBuffer sb = new StringBuffer(len);

                int ch = 0, index = 0;
                // ch is the zero terminator. Example: text {79, 75, 0, 33} gives "OK". The loop
                // also stops at the array's end when there is no zero.
                while (index < len && text[index] != ch) {
                    sb.append((char) text[index]);
                    index++;
                }
                return sb.toString();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return "";
    }

    /**
     * Not synchronized, unlike most getters here. The native result lands in distances[0], and an
     * exception gives 0, which callers cannot tell apart from a real zero distance.
     */
    public long getDistanceToTerminal(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            long[] distances = new long[1];
            swig_hawiinav_didi.RG_GetDistanceToTerminalPoint(handle, BigInteger.valueOf(routeId), distances);
            return distances[0];
        } catch (Exception e) {
            CrashReporter.logException(e);
            return 0;
        }
    }

    /**
     * The native long is narrowed to int. There is no try block, so exceptions from the native
     * call reach the caller. getRouteInfo divides this value by 60.
     */
    public synchronized int getTrafficTime(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        long[] time = new long[1];

        swig_hawiinav_didi.RG_GetTrafficTime(handle, BigInteger.valueOf(routeId), time);
        return (int) time[0];
    }

    /**
     * Reads the count into count[0] and narrows it to int. An exception is logged and gives 0.
     */
    public int getTrafficLightsCount(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            long[] count = new long[1];
            swig_hawiinav_didi.RG_GetTrafficLightsCnt(handle, BigInteger.valueOf(routeId), count, true);
            return (int) count[0];
        } catch (Exception e) {
            CrashReporter.logException(e);
            return 0;
        }
    }

    /**
     * Returns without effect when there is no handle. This call passes the route id as an int, so
     * only its low 32 bits reach native code, unlike the BigInteger ids used elsewhere.
     */
    public void setTrafficJamDialogState(long routeId, boolean isShown) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return;
        }
        swig_hawiinav_didi.RG_SetTrafficJamDialogState(handle, (int) routeId, isShown);
    }

    /**
     * The native long written into size[0] is narrowed to int. Any exception gives 0.
     */
    public int getRouteJamCost(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            long[] size = new long[1];
            swig_hawiinav_didi.RG_GetRouteJamCost(handle, BigInteger.valueOf(routeId), size);
            long realSize = size[0];
            return (int) realSize;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return 0;
        }
    }

    /**
     * Native code fills a new RouteGuidanceGPSPoint and writes isMore[0], so isMore needs at least
     * one element. There is no handle check here.
     */
    public synchronized RouteGuidanceGPSPoint setGpsPointWrap(RouteGuidanceGPSPoint point, @NonNull int[] isMore) {
        MainThreadChecker.checkMainThread("nav_sdk");
        RouteGuidanceGPSPoint outputGps = new RouteGuidanceGPSPoint();
        swig_hawiinav_didi.RG_SetGPSPointWrap(handle, point, outputGps, isMore);
        return outputGps;
    }


    /**
     * Copies the native traffic record into a NavigationEngine.TrafficInfo. The road name comes
     * from an int array read up to its first zero or its end.
     */
    public synchronized NavigationEngine.TrafficInfo getTrafficInfo(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        RGTrafficInfo_t t = new RGTrafficInfo_t();
        swig_hawiinav_didi.RG_GetTrafficInfo(handle, BigInteger.valueOf(routeId), t);

        int[] roadArray = t.getRoadName();
        int len = roadArray.length;
        StringBuffer sb = new StringBuffer(len);
        int index = 0;

        while (index < len && roadArray[index] != 0) {
            sb.append((char) roadArray[index++]);
        }
        String roadName = sb.toString();

        NavigationEngine.TrafficInfo trafficInfo = new NavigationEngine.TrafficInfo();
        trafficInfo.type = t.getType();
        trafficInfo.distance = t.getDistance();
        trafficInfo.time = t.getTime();
        trafficInfo.roadName = roadName;
        trafficInfo.inJamSection = t.getInJamSection();
        HWLog.j("RGJniWrapper", "getTrafficInfo:" + trafficInfo);
        return trafficInfo;
    }

    /**
     * Passes the native handle of the route's PbParser, not raw bytes. A null route is ignored,
     * and native exceptions are logged and swallowed.
     */
    public synchronized void addRouteData(RouteResult route, int hasMore) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (route == null) {
            return;
        }
        HWLog.j("", "jni RG_AddNewRouteDataV2 route = " + route.getRouteId());
        try {
            swig_hawiinav_didi.RG_AddNewRouteDataV2(handle, route.getPbParser().getHandle(), hasMore);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * routeByte.length is read for logging before the try block, so a null array throws
     * NullPointerException to the caller. Exceptions from the native call itself are logged.
     */
    public synchronized void addNewRouteData(byte[] routeByte, int isAddNewData, int version, int hasMore) {
        MainThreadChecker.checkMainThread("nav_sdk");
        HWLog.d("marlo", "RouteGuidanceJniWrapper-RG_AddNewRouteData");
        HWLog.j("", "jni RG_AddNewRouteData,data size :" + routeByte.length);
        try {
            swig_hawiinav_didi.RG_AddNewRouteData(handle, routeByte, routeByte.length, isAddNewData, version, hasMore);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * The start point is passed with coordinate index 0 and shape offset 0.0; only the end carries
     * a route position. Longitude goes before latitude for both points. Without a handle,
     * distance[0] becomes -1 and native code is not called.
     */
    public synchronized void distanceOfTwoRoutePoints(LatLng start, LatLng end, int endCoorIndex,
                                                      double endShapeOffset, int[] distance) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            distance[0] = -1;
            return;
        }
        swig_hawiinav_didi.RG_DistanceOfTwoRoutePoint_Wrap(handle, start.longitude, start.latitude, 0, 0.0,
                end.longitude, end.latitude, endCoorIndex, endShapeOffset, distance);
    }

    /**
     * Returns null when there is no handle. Otherwise it copies five native counters into a new
     * map. The key "point_back" holds the back_gps counter; the other keys match their getter
     * names.
     */
    public synchronized Map<String, Long> getGpsHealth() {
        MainThreadChecker.checkMainThread("nav_sdk");

        if (handle == null) {
            return null;
        }

        GpsHealth_t g = new GpsHealth_t();
        swig_hawiinav_didi.RG_GetGpsHealth(handle, g);
        Map<String, Long> map = new HashMap<>();
        map.put("all_gps", g.getAll_gps());
        map.put("angle_gps", g.getAngle_gps());
        map.put("av_gps", g.getAv_gps());
        map.put("point_back", g.getBack_gps());
        map.put("no_gps", g.getNo_gps());
        return map;
    }

    /**
     * Returns without effect when there is no handle. playMode is mapped with swigToEnum, so an
     * int with no matching constant throws instead of being ignored.
     */
    public synchronized void setBriefVoiceInfo(int playMode, String brifInfo) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return;
        }

        swig_hawiinav_didi.RG_SetBriefVoiceInfo(handle, RGVoicePlayModeEnum.swigToEnum(playMode), brifInfo);
    }

    /**
     * Returns without effect when there is no handle. voiceType is passed unchanged to the engine.
     */
    public synchronized void switchVoicePkg(String voiceType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return;
        }

        swig_hawiinav_didi.RG_SwitchVoicePkg(handle, voiceType);
    }

    /**
     * There is no handle check; composePara is handed to native code as is.
     */
    public synchronized void setVoiceOnLineComposeInfo(RGVoiceOnLineComposePara_t composePara) {
        MainThreadChecker.checkMainThread("nav_sdk");
        swig_hawiinav_didi.RG_SetVoiceOnLineComposeInfo(handle, composePara);
    }

    /**
     * Only playMode 1 queries the engine. Any other mode returns null. The result is capped at
     * RG_MAX_SIZE_MSG - 1 wide chars by wcharPointerToString.
     */
    public synchronized String getNextActionVoiceContent(int playMode) {
        MainThreadChecker.checkMainThread("nav_sdk");
        String content = null;
        if (playMode == 1) {
            ng_wchar_pp p = new ng_wchar_pp();
            swig_hawiinav_didi.RG_GetNextActionVoiceContent(handle, p.cast());
            content = wcharPointerToString(p.value(), swig_hawiinav_didiConstants.RG_MAX_SIZE_MSG);
        }
        return content;
    }

    /**
     * Has no main-thread check. It returns the native status unchanged and leaves the ETA and EDA
     * in outETA[0] and outEDA[0].
     */
    public synchronized int getEtaToDestination(int queryDistance, int[] outETA, int[] outEDA) {
        return swig_hawiinav_didi.RG_GetEtaEdaToIdxDestination(handle, queryDistance, outETA, outEDA);
    }

    /**
     * Builds a closed four-edge outline from the two segments and asks native code where it
     * crosses the current route. Any null argument gives null. A result with found false means
     * native code reported no intersection, and its other fields keep their defaults.
     */
    public synchronized IntersectionResult calculateIntersection(LatLng start, LatLng end,
                                                                 LatLng anotherStartPoint, LatLng anotherEndPoint) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (start == null || end == null || anotherStartPoint == null || anotherEndPoint == null) {
            return null;
        }
        // Edge i runs from startLatLngs[i] to endLatLngs[i]: start to end, end to anotherEnd,
        // anotherEnd to anotherStart, and anotherStart back to start.
        LatLng[] startLatLngs = new LatLng[]{start, end, anotherEndPoint, anotherStartPoint};
        LatLng[] endLatLngs = new LatLng[]{end, anotherEndPoint, anotherStartPoint, start};
        IntersectionResult ret = new IntersectionResult();

        RGGeoPoint_tArray startPoints = new RGGeoPoint_tArray(4);
        RGGeoPoint_tArray endPoints = new RGGeoPoint_tArray(4);
        // Each endpoint is converted to Mercator and stored as lng = x, lat = y, which is the
        // layout the native geo points use throughout this class.
        for (int i = 0; i < 4; i++) {
            MercatorPoint startMercator = CoordinateUtils.latLngToMercator(startLatLngs[i]);
            RGGeoPoint_t geoPoint = new RGGeoPoint_t();
            geoPoint.setLng(startMercator.x);
            geoPoint.setLat(startMercator.y);
            startPoints.setitem(i, geoPoint);
            MercatorPoint endMercator = CoordinateUtils.latLngToMercator(endLatLngs[i]);
            RGGeoPoint_t geoPoint2 = new RGGeoPoint_t();
            geoPoint2.setLng(endMercator.x);
            geoPoint2.setLat(endMercator.y);
            endPoints.setitem(i, geoPoint2);
        }

        RGMapRoutePoint_t intersectionPoint = new RGMapRoutePoint_t();
        int[] pointIndex = {0};

        int result = swig_hawiinav_didi.RG_CalculateIntersectionOfCurrentRoute(handle, startPoints.cast(), endPoints.cast(),
                4, intersectionPoint, pointIndex);
        // Fields are filled only on NG_RET_OK. pointIndex is whatever native code wrote, and the
        // position is converted back from Mercator.
        if (result == swig_hawiinav_didiConstants.NG_RET_OK) {
            ret.found = true;
            ret.pointIndex = pointIndex[0];
            ret.coorIndex = intersectionPoint.getCoorIdx();
            ret.shapeOffset = intersectionPoint.getShapeOffset();

            RGGeoPoint_t geoPoint = intersectionPoint.getGeoPoint();
            ret.position = CoordinateUtils.mercatorToLatLng(geoPoint.getLng(), geoPoint.getLat());
        }
        return ret;
    }

    /**
     * Each road-name entry becomes a section with start and end coordinate indexes and a name
     * decoded by PacketHeader.readString, capped at RG_MAX_SIZE_NAME. It returns null when there
     * are no entries or on an exception.
     */
    public synchronized List<RouteSectionWithName> getRoadNameSections(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGRoadName_t_pp p = new RGRoadName_t_pp();
            swig_hawiinav_didi.RG_GetRoadNames(handle, new BigInteger(String.valueOf(routeId)), size, p.cast());

            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }

            List<RouteSectionWithName> roadNameSections = new ArrayList<>(realSize);
            RGRoadName_tArray pArray = RGRoadName_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RouteSectionWithName section = new RouteSectionWithName();
                RGRoadName_t item = pArray.getitem(i);

                section.startNum = item.getBeginPos().getCoorIdx();
                section.endNum = item.getEndPos().getCoorIdx();
                section.roadName = PacketHeader.readString(item.getRoadName(), swig_hawiinav_didiConstants.RG_MAX_SIZE_NAME);
                roadNameSections.add(section);
            }
            return roadNameSections;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Sections built here carry only the link's road name; startNum and endNum are always 0. Names
     * are wide-char strings capped at RG_MAX_SIZE_NAME - 1 chars.
     */
    public synchronized List<RouteSectionWithName> getLinkBriefSections(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            LinkBrief_t_pp p = new LinkBrief_t_pp();
            swig_hawiinav_didi.RG_GetLinkBriefs(handle, new BigInteger(String.valueOf(routeId)), size, p.cast());

            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }

            List<RouteSectionWithName> roadNameSections = new ArrayList<>(realSize);
            LinkBrief_tArray array = LinkBrief_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RouteSectionWithName section = new RouteSectionWithName();
                LinkBrief_t item = array.getitem(i);

                section.startNum = 0;
                section.endNum = 0;
                section.roadName = wcharPointerToString(item.getRoadName(), swig_hawiinav_didiConstants.RG_MAX_SIZE_NAME);
                roadNameSections.add(section);
            }
            return roadNameSections;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * @brief 获取路线上的Mapview的路点。
     */
    public synchronized List<LatLng> getCurRoutePoints() {
        // Both methods lock the same wrapper, and Java monitors are reentrant, so calling
        // getCurRouteId from inside this method does not block.
        return getMapPoints(getCurRouteId());
    }
    /**
     * Returns the route's shape points as new LatLng objects in native order. It returns null, not
     * an empty list, when the engine reports zero points or an exception occurs.
     */
    public synchronized List<LatLng> getMapPoints(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGGeoPoint_t_pp p = new RGGeoPoint_t_pp();

            swig_hawiinav_didi.RG_GetMapPoints(handle, BigInteger.valueOf(routeId), size, p.cast());

            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }
            List<LatLng> mapPoints = new ArrayList<>(realSize);

            RGGeoPoint_tArray array = RGGeoPoint_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RGGeoPoint_t geoPoint = array.getitem(i);
                LatLng mercator = new LatLng(0, 0);
                CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), mercator);
                mapPoints.add(mercator);
            }
            return mapPoints;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Converts each native traffic line into a NavCheckpoint with type 1. status and state both
     * take the same native status value, and the double shape offsets are truncated to int. The
     * begin and end positions are written into the checkpoint's own beginPos and endPos objects.
     */
    public synchronized List<NavCheckpoint> getTrafficLines(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGTrafficLine_t_pp p = new RGTrafficLine_t_pp();

            swig_hawiinav_didi.RG_GetTrafficLines(handle, BigInteger.valueOf(routeId), size, p.cast());

            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }

            RGTrafficLine_tArray array = RGTrafficLine_tArray.frompointer(p.value());
            List<NavCheckpoint> checkpointList = new ArrayList<>();

            for (int i = 0; i < realSize; i++) {
                RGTrafficLine_t nativeCheckpoint = array.getitem(i);
                NavCheckpoint checkpoint = new NavCheckpoint();
                checkpoint.type = 1;
                checkpoint.color = nativeCheckpoint.getColor();
                checkpoint.status = nativeCheckpoint.getStatus().swigValue();
                checkpoint.state = nativeCheckpoint.getStatus().swigValue();
                checkpoint.beginCoorIndex = nativeCheckpoint.getTargetBeginPos().getCoorIdx();
                checkpoint.endCoorIndex = nativeCheckpoint.getTargetEndPos().getCoorIdx();
                checkpoint.beginShapeOffset = (int) nativeCheckpoint.getTargetBeginPos().getShapeOffset();
                checkpoint.endShapeOffset = (int) nativeCheckpoint.getTargetEndPos().getShapeOffset();
                checkpoint.beginShapeOffRatio = nativeCheckpoint.getBeginShapeOffRatio();
                checkpoint.endShapeOffRatio = nativeCheckpoint.getEndShapeOffRatio();

                CoordinateUtils.mercatorToLatLngInto(nativeCheckpoint.getTargetBeginPos().getGeoPoint().getLng(),
                        nativeCheckpoint.getTargetBeginPos().getGeoPoint().getLat(), checkpoint.beginPos);
                CoordinateUtils.mercatorToLatLngInto(nativeCheckpoint.getTargetEndPos().getGeoPoint().getLng(),
                        nativeCheckpoint.getTargetEndPos().getGeoPoint().getLat(), checkpoint.endPos);

                checkpointList.add(checkpoint);
            }
            return checkpointList;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Flattens the traffic lines into triples of status, begin index and end index. Example: two
     * lines give [s0, b0, e0, s1, b1, e1], so the list length is always three times the line
     * count.
     */
    public synchronized List<Integer> getTrafficLineCodes(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGTrafficLine_t_pp p = new RGTrafficLine_t_pp();
            swig_hawiinav_didi.RG_GetTrafficLines(handle, BigInteger.valueOf(routeId), size, p.cast());

            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }

            RGTrafficLine_tArray array = RGTrafficLine_tArray.frompointer(p.value());
            List<Integer> trafficLineCodes = new ArrayList<>();

            for (int i = 0; i < realSize; i++) {
                RGTrafficLine_t item = array.getitem(i);
                trafficLineCodes.add(item.getStatus().swigValue());
                trafficLineCodes.add(item.getTargetBeginPos().getCoorIdx());
                trafficLineCodes.add(item.getTargetEndPos().getCoorIdx());
            }
            return trafficLineCodes;

        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Has no main-thread or handle check; the voice record goes to native code as is.
     */
    public void insertTemporaryVoice(RGTemporaryVoice_t voiceInfo) {
        swig_hawiinav_didi.RG_InsertTemporaryVoice(handle, voiceInfo);
    }

    /**
     * Has no main-thread or handle check; type selects which temporary voices native code clears.
     */
    public void clearTemporaryVoice(RGTemporaryVoiceTypeEnum type) {
        swig_hawiinav_didi.RG_ClearTemporaryVoice(handle, type);
    }

    /**
     * Returns without effect when there is no handle. isShown and isBest are passed with the full
     * BigInteger route id.
     */
    public void setAccidentDialogState(long routeId, boolean isShown, boolean isBest) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return;
        }
        swig_hawiinav_didi.RG_SetAccidentDialogState(handle, BigInteger.valueOf(routeId), isShown, isBest);
    }

    /**
     * A global call with no handle, so it works before initEngine. It returns the native status.
     */
    public synchronized int updateApolloPara() {
        MainThreadChecker.checkMainThread("nav_sdk");
        return swig_hawiinav_didi.RG_UpdateApolloPara();
    }

    /**
     * The Java flag changes only together with the native setting. Without a handle both stay
     * unchanged.
     */
    public synchronized void setMjoEnable(boolean enable) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle != null) {
            this.mjoEnable = enable;
            swig_hawiinav_didi.RG_SetMjoEnable(handle, enable);
        }
    }

    /**
     * Does nothing without a handle.
     */
    public synchronized void closeCurrentMjo() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle != null) {
            swig_hawiinav_didi.RG_CloseCurrentMjo(handle);
        }
    }

    /**
     * A global call with no handle; it returns the native engine version number.
     */
    public synchronized int getNavVersion() {
        MainThreadChecker.checkMainThread("nav_sdk");
        return swig_hawiinav_didi.RG_GetNavVersion();
    }

    /**
     * Nothing happens when the handle or remainTimes is null. The element count passed to native
     * code is the array's length.
     */
    public synchronized void updateTrafficEtas(long routeId, int[] remainTimes) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null || remainTimes == null) {
            return;
        }

        swig_hawiinav_didi.RG_UpdateTrafficEtas(handle, BigInteger.valueOf(routeId), remainTimes.length, remainTimes);
    }

    /**
     * Creates and configures the engine once. While a handle exists, a repeated call returns at
     * once and reconfigures nothing. config must be non-null, since it is read before RG_Create.
     * The steps after creation all need the new handle: camera style, accident option, accident
     * thresholds, trip id, jam-bubble control and the brief voice info.
     */
    public synchronized void initEngine(GestureConfig config, String mapVendor, String brifInfo) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle != null) {
            return;
        }
        swig_hawiinav_didi.LogJavaConfig(HWLog.getLevel(), HWLog.isEnabled());
        HWLog.j("RGJniWrapper", "initEngine jniLogLevel=" + HWLog.getLevel() + ", isDolphin=" + config.isDolphin());

        handle = swig_hawiinav_didi.RG_Create(config.getSceneType(), 1, config.getLanguageId(),
                mapVendor, config.getVoiceType());

        swig_hawiinav_didi.RG_SetCameraDisplayStyle(handle, RGCameraDisplayStyle.Camera_Display_Style_New);

        // The accident option is enabled only when the remote switch is open and the config
        // carries an enabled accident option. A null option counts as disabled.
        boolean isNavigation = BlockAccidentApolloManager.isApolloOpen() && config.getAccidentOption() != null &&
                config.getAccidentOption().isEnabled();

        boolean isShowWindowWhenNoData = BlockAccidentApolloManager.isWindowAutoShow();
        if (isNavigation) {
            swig_hawiinav_didi.RG_SetTrafficAccidentOption(handle, true, isShowWindowWhenNoData);
        } else {
            swig_hawiinav_didi.RG_SetTrafficAccidentOption(handle, false, isShowWindowWhenNoData);
        }
        // The bubble, dialog and preload distances all come from BlockAccidentApolloManager. Only
        // the radar switch and its distance of 5000 are fixed here.
        RGAccidentConfig_t config_t = new RGAccidentConfig_t();
        config_t.setSingleBubbleShowDistance(BlockAccidentApolloManager.getsAccidentDistanceThreshold());
        config_t.setFusionBubbleShowDistance(BlockAccidentApolloManager.getsFusionDistanceThreshold());
        config_t.setDialogShowDistance(BlockAccidentApolloManager.getsDialogDistanceThreshold());
        config_t.setIsAutoShowJamDialog(BlockAccidentApolloManager.isTrafficWindowAutoShow());
        config_t.setJamDialogImgPreloadDistance(BlockAccidentApolloManager.getsTrafficBubbleDistance());
        config_t.setJamDialogShowDistance(BlockAccidentApolloManager.getsTrafficWindowAutoShowDistance());
        config_t.setShowRadar(true);
        config_t.setShowRadarDistance(5000);
        swig_hawiinav_didi.RG_SetTrafficAccidentConfig(handle, config_t);

        // Only the trip id from NavUtils is copied into the common parameters.
        NavUtils.NaviTripInfo tripInfo = NavUtils.getNaviTripInfo();
        RGNaviCommonParams_t commonParams = new RGNaviCommonParams_t();
        commonParams.setTrip_id(tripInfo.tripId);
        swig_hawiinav_didi.RG_SetCommonParams(handle, commonParams);

        // A single function-control record turns the jam-bubble-move feature on.
        RGFunctionControlParams_t controlParas = new RGFunctionControlParams_t();
        controlParas.setType(RGFunctionConfigTypeEnum_t.CONFIG_TYPE_JAM_BUBBLE_MOVE);
        controlParas.setOpen(true);
        swig_hawiinav_didi.RG_SetFunctionControlParams(handle, controlParas);

        // The brief voice info is set last, using the play mode from config. An unmatched mode
        // value makes swigToEnum throw after the earlier setup has already run.
        swig_hawiinav_didi.RG_SetBriefVoiceInfo(handle, RGVoicePlayModeEnum.swigToEnum(config.getVoicePlayMode()), brifInfo);
    }

    /**
     * Maps state 0, 1 and 2 to finish, cancel and error. Any other value is reported as error.
     * There is no main-thread check. A null info returns early despite the NonNull annotation.
     */
    public synchronized void voicePlayFinish(@NonNull VoicePlayFinishInfo voicePlayFinishInfo) {
        if (voicePlayFinishInfo == null) {
            return;
        }

        String id = voicePlayFinishInfo.id;
        int state = voicePlayFinishInfo.state;
        RGVoicePlayStateEnum swigState = RGVoicePlayStateEnum.RG_VOICE_PLAY_ERROR;
        switch (state) {
            case 0:
                swigState = RGVoicePlayStateEnum.RG_VOICE_PLAY_FINISH;
                break;
            case 1:
                swigState = RGVoicePlayStateEnum.RG_VOICE_PLAY_CANCEL;
                break;
            case 2:
                swigState = RGVoicePlayStateEnum.RG_VOICE_PLAY_ERROR;
                break;
            default:
                break;
        }
        swig_hawiinav_didi.RG_VoicePlayFinish(handle, id, swigState);
    }

    /**
     * There is no handle check; reject is forwarded unchanged.
     */
    public synchronized void setRejectAvoidJam(boolean reject) {
        MainThreadChecker.checkMainThread("nav_sdk");
        swig_hawiinav_didi.RG_SetRejectAvoidJam(handle, reject);
    }

    /**
     * Each native marker becomes a MarkerInfo with its message, decoded up to RG_MAX_SIZE_MSG code
     * points, and a converted position. markerId is not set and stays 0. It returns null for no
     * markers or on an exception.
     */
    public synchronized List<MarkerInfo> getMarkers(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGDIMarker_t_pp p = new RGDIMarker_t_pp();
            swig_hawiinav_didi.RG_GetMarkers(handle, new BigInteger(String.valueOf(routeId)), size, p.cast());
            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }
            List<MarkerInfo> markers = new ArrayList<MarkerInfo>();
            RGDIMarker_tArray array = RGDIMarker_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                MarkerInfo marker = new MarkerInfo();
                RGDIMarker_t t = array.getitem(i);
                marker.message = intArrayToString(t.getMsg(), swig_hawiinav_didiConstants.RG_MAX_SIZE_MSG);
                RGGeoPoint_t geoPoint = t.getTargetPos().getGeoPoint();
                LatLng position = new LatLng(0, 0);
                CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), position);
                marker.position = position;
                markers.add(marker);
            }
            return markers;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Safe to call repeatedly: only the first call with a live handle destroys it. Afterwards,
     * methods that check the handle return their defaults.
     */
    public synchronized void destroy() {
        if (handle != null) {
            swig_hawiinav_didi.RG_Destroy(handle);
            handle = null;
        }
    }

    /**
     * Plain holder filled by getMarkers and accepted by setMarkerEntries.
     */
    public static class MarkerInfo {
        public long markerId;
        public String message;
        public LatLng position;
    }

    /**
     * Returns only the first ETA segment's time. It gives -1 when the engine returns no segments
     * or on an exception.
     */
    public synchronized long getFirstEtaTime(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] etaArrayNum = new int[1];
            RGRemainTime_t_pp remainT_p = new RGRemainTime_t_pp();
            swig_hawiinav_didi.RG_GetEtas(handle, BigInteger.valueOf(routeId),
                    etaArrayNum, remainT_p.cast());
            int realEtaSize = etaArrayNum[0];
            if (realEtaSize == 0) {
                return -1;
            }
            RGRemainTime_tArray array = RGRemainTime_tArray.frompointer(remainT_p.value());
            if (array != null && realEtaSize > 0) {
                return array.getitem(0).getTime();
            } else {
                return -1;
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
            return -1;
        }
    }

    /**
     * Returns false without a handle. Otherwise it returns true only when native code reports an
     * event and mjoEnable is also set.
     */
    public synchronized boolean hasMjoEvent(BigInteger routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        boolean hasEvent = false;
        boolean[] status = new boolean[1];
        if (handle != null) {
            swig_hawiinav_didi.RG_IsHaveMJOEvent(handle, routeId, status);
            hasEvent = status[0];
            HWLog.j("JniWrapperMJO", "hasMJOEvent:" + hasEvent + ",mjoEnable:" + mjoEnable);
            return hasEvent && mjoEnable;
        } else {
            return false;
        }
    }

    /**
     * Returns null without a handle or for an empty result, and in that case leaves the previous
     * mjoLinkIds unchanged. A non-empty result replaces mjoLinkIds with a new array of the native
     * size. A null native item is left out of the list, and its slot in mjoLinkIds stays null.
     */
    public synchronized ArrayList<DidiMapExt.MJOLinkInfo> getMjoLinkInfos(BigInteger routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");

        if (handle != null) {
            ArrayList<DidiMapExt.MJOLinkInfo> mjoLinkInfos = new ArrayList<DidiMapExt.MJOLinkInfo>();
            RGMJOLinkModel_t_pp p = new RGMJOLinkModel_t_pp();
            int[] size = new int[1];

            swig_hawiinav_didi.RG_GetMjoLinkData(handle, routeId, size, p.cast());

            RGMJOLinkModel_tArray array = RGMJOLinkModel_tArray.frompointer(p.value());
            int realSize = size[0];

            if (realSize == 0 || array == null) {
                return null;
            }
            this.mjoLinkIds = new String[realSize];


            for (int i = 0; i < realSize; i++) {
                RGMJOLinkModel_t nativeMjoLinkInfo = array.getitem(i);
                if (nativeMjoLinkInfo != null) {
                    long linkId = nativeMjoLinkInfo.getLinkId().longValue();
                    int direction = nativeMjoLinkInfo.getDirection();
                    double linkDistance = nativeMjoLinkInfo.getLinkDistance();
                    DidiMapExt.MJOLinkInfo mjoLinkInfo = new DidiMapExt.MJOLinkInfo(linkId, direction, linkDistance);

                    String linkIdRaw = nativeMjoLinkInfo.getOriginalinkId().toString();
                    mjoLinkIds[i] = linkIdRaw;
                    mjoLinkInfos.add(mjoLinkInfo);

                }
            }

            return mjoLinkInfos;
        } else {
            return null;
        }
    }

    /**
     * Linear search of the raw ids saved by the last getMjoLinkInfos. It returns the first
     * matching position, or -1 when nothing matches or no ids have been saved.
     */
    public synchronized int getMjoLinkIndex(String linkId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (mjoLinkIds == null) {
            return -1;
        }

        int index = -1;
        for (int i = 0; i < mjoLinkIds.length; i++) {
            if (mjoLinkIds[i].equals(linkId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * @brief 选中路线
     */
    public synchronized void chooseRoute(long routeId, int chooseType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        HWLog.j("", "jni RG_ChooseRoute,routeID :" + routeId + "chooseType=" + chooseType);
        // Values outside the enum range from RG_SELECT_ROUTE_TYPE_NONE to
        // RG_SELECT_ROUTE_TYPE_AVOIDJAM_CANCLE are dropped silently, so swigToEnum never sees an
        // out-of-range value here.
        if (chooseType > RGSelectRouteTypeEnum.RG_SELECT_ROUTE_TYPE_AVOIDJAM_CANCLE.swigValue()
                || chooseType < RGSelectRouteTypeEnum.RG_SELECT_ROUTE_TYPE_NONE.swigValue()) {
            return;
        }
        swig_hawiinav_didi.RG_ExclusiveSelectRoute(handle, new BigInteger(String.valueOf(routeId)), RGSelectRouteTypeEnum.swigToEnum(chooseType));
    }

    public synchronized void setReadyToAddRouteCallback(boolean isReady) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // There is no handle check; isReady is forwarded unchanged.
        swig_hawiinav_didi.rg_api_SetReadyToAddRouteCallback(handle, isReady);
    }

    /**
     * @brief 多选路线
     */
    public synchronized void multiChooseRoute(long routeId, int chooseType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        HWLog.j("", "jni RG_MultiChooseRoute,routeID :" + routeId);
        // chooseType goes straight to swigToEnum, without the range check that chooseRoute
        // applies.
        swig_hawiinav_didi.RG_NonExclusiveSelectRoute(handle, new BigInteger(String.valueOf(routeId)), RGSelectRouteTypeEnum.swigToEnum(chooseType));
    }

    public synchronized long getCurRouteId() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // longValue keeps the low 64 bits of the native unsigned id, so the long can be passed
        // back through BigInteger.valueOf.
        return swig_hawiinav_didi.RG_GetCurRouteId(handle).longValue();
    }

    public synchronized long getBestRouteId() {
        MainThreadChecker.checkMainThread("nav_sdk");
        return swig_hawiinav_didi.RG_GetBestRouteId(handle).longValue();
    }

    /**
     * Returns an empty list when the engine reports no candidate routes, and null only on an
     * exception. Ids keep native order.
     */
    public synchronized List<Long> getCanRouteIds() {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            LinkedList<Long> results = new LinkedList<Long>();
            int[] size = new int[1];
            ng_uint64_pp idsP = new ng_uint64_pp();
            swig_hawiinav_didi.RG_GetCanRouteIds(handle, size, idsP.cast());
            ng_uint64Array ids = ng_uint64Array.frompointer(idsP.value());
            if (ids != null) {
                for (int i = 0; i < size[0]; i++) {
                    results.add(ids.getitem(i).longValue());
                }
            }
            return results;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Has no main-thread check. The native buffer is copied as size[0] bytes and decoded with the
     * platform default charset. A null pointer gives "".
     */
    public synchronized String getCanRouteBubbleTag(long routeId) {
        ng_char_pp pp = new ng_char_pp();
        int[] size = new int[1];
        swig_hawiinav_didi.RG_GetCanRouteBubbleTag(handle, BigInteger.valueOf(routeId), size, pp.cast());

        byte[] bytes = charPointerToBytes(pp.value(), size[0]);

        if (bytes == null) {
            return "";
        }

        return new String(bytes);
    }

    /**
     * Does nothing without a handle or for a null or empty list. Each route's entry gets a fixed
     * buffer of RG_MAX_SEGEMENT_ETAS ints. At most that many remain times are copied, and the
     * unused slots stay 0. Example: three remain times fill slots 0 to 2. setRemainTimeCnt
     * receives the list's full size.
     */
    public synchronized void updateOnlyEtas(List<TrafficData.OptionalRouteRes> optionalRoutes) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null || optionalRoutes == null || optionalRoutes.size() <= 0) {
            return;
        }

        RGTrafficEtasInfo_tArray trafficEtasInfos = new RGTrafficEtasInfo_tArray(optionalRoutes.size());

        int index = 0;
        for (TrafficData.OptionalRouteRes optionalRoute : optionalRoutes) {
            RGTrafficEtasInfo_t etaInfo = new RGTrafficEtasInfo_t();
            etaInfo.setRouteId(BigInteger.valueOf(optionalRoute.routeId));
            etaInfo.setRemainTimeCnt(optionalRoute.remainTimes.size());
            int[] remainTimes = new int[swig_hawiinav_didiConstants.RG_MAX_SEGEMENT_ETAS];

            int size = optionalRoute.remainTimes.size();
            if (size > swig_hawiinav_didiConstants.RG_MAX_SEGEMENT_ETAS) {
                size = swig_hawiinav_didiConstants.RG_MAX_SEGEMENT_ETAS;
            }
            for (int j = 0; j < size; j++) {
                remainTimes[j] = optionalRoute.remainTimes.get(j);
            }
            etaInfo.setRemainTimes(remainTimes);
            trafficEtasInfos.setitem(index, etaInfo);
            index++;
        }
        swig_hawiinav_didi.RG_UpdateOnlyEtas(handle, optionalRoutes.size(), trafficEtasInfos.cast());
    }

    /**
     * @brief 获取当前交通标记点位置的接口
     */
    public synchronized List<LatLng> getTrafficLights(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGMapRoutePoint_t_pp p = new RGMapRoutePoint_t_pp();
            // Traffic-light positions are read as route points, and only their geo points are
            // kept, converted to new LatLng objects.
            swig_hawiinav_didi.RG_GetTrafficLights(handle, BigInteger.valueOf(routeId), size, p.cast());

            int realSize = size[0];
            // Returns null rather than an empty list for zero lights. An exception also gives
            // null.
            if (realSize == 0) {
                return null;
            }

            List<LatLng> trafficLights = new ArrayList<>(realSize);
            RGMapRoutePoint_tArray array = RGMapRoutePoint_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RGMapRoutePoint_t item = array.getitem(i);
                RGGeoPoint_t geoPoint = item.getGeoPoint();
                LatLng latLng = new LatLng(0, 0);
                CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), latLng);
                trafficLights.add(latLng);
            }
            return trafficLights;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    public synchronized int clearTrafficIconPoints(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Returns the native status. There is no handle check.
        return swig_hawiinav_didi.RG_ClearTrafficIconPoints(handle, BigInteger.valueOf(routeId));
    }

    public synchronized int setTrafficIconPoints(long routeId, int index, RGTrafficIconPoint_t iconPoint) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // index and iconPoint go straight to native code, which returns its status.
        return swig_hawiinav_didi.RG_SetTrafficIconPoints(handle, BigInteger.valueOf(routeId), index, iconPoint);
    }

    /**
     * Returns 0 without calling native code when the handle, route or parser is missing. A null
     * gpsPoint is passed as null. Otherwise it is converted with toRGGpsPoint.
     */
    public synchronized int setRgDataV2(RouteResult currentRoute, boolean isDebug, RouteGuidanceGPSPoint gpsPoint, boolean isBackward) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            if (handle == null || currentRoute == null) {
                return 0;
            }

            PbParser pbParser = currentRoute.getPbParser();
            if (pbParser == null) {
                return 0;
            }

            RGGPSPoint_t point = null;
            if (gpsPoint == null) {
                point = null;
            } else {
                point = gpsPoint.toRGGpsPoint();
            }

            // A null parser handle is only logged; the call below still runs with it.
            if (pbParser.getHandle() == null) {
                HWLog.j("setNavDataV2", "routeParser.getHandle() == null");
            }
            // The string route id is parsed with Long.valueOf. A non-numeric id throws
            // NumberFormatException, which the catch turns into 0, like any other
            // RuntimeException.
            return swig_hawiinav_didi.RG_SetRgDataV2(handle, pbParser.getHandle(), isDebug, BigInteger.valueOf(Long.valueOf((currentRoute.getRouteId()))), point, isBackward);
        } catch (RuntimeException e) {
            CrashReporter.logException(e);
        }
        return 0;
    }

    /**
     * Same checks and conversions as setRgDataV2 but with no try block, so parse and native
     * exceptions reach the caller.
     */
    public synchronized int tryAppendBigProtobufData(RouteResult currentRoute, boolean isDebug, RouteGuidanceGPSPoint gpsPoint, boolean isBackward) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null || currentRoute == null) {
            return 0;
        }

        PbParser pbParser = currentRoute.getPbParser();
        if (pbParser == null) {
            return 0;
        }

        RGGPSPoint_t point = null;
        if (gpsPoint == null) {
            point = null;
        } else {
            point = gpsPoint.toRGGpsPoint();
        }

        return swig_hawiinav_didi.RG_TryAppendBigProtobufDataV2(handle, pbParser.getHandle(), isDebug, BigInteger.valueOf(Long.valueOf((currentRoute.getRouteId()))), point, isBackward);
    }

    /**
     * Builds a RouteResult from several separate engine queries. Each query locks the same wrapper
     * again, which is allowed because the lock is reentrant. Any exception discards the partial
     * result and returns null.
     */
    public synchronized RouteResult getRouteInfo(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int trafficTime = getTrafficTime(routeId);//路况时间
            int distanceToTerminal = (int) getDistanceToTerminal(routeId);//剩余距离

            // The traffic time is divided by 60 using integer division, so 125 becomes 2. The
            // distance is the narrowed value from getDistanceToTerminal.
            RouteResult route = new RouteResult(trafficTime / 60, distanceToTerminal);
            route.setRouteId(String.valueOf(routeId));

            List<LatLng> routePoints = getMapPoints(routeId);
            if (routePoints != null) {
                route.points.addAll(routePoints);
            }

            // Missing tags give "" for values and null for positions, as those helpers return.
            route.routeTraitName = getRouteTagValue(routeId, "routeTraitName");
            route.tollPos = getRouteTagPos(routeId, "tollPos");//收费站的位置
            route.innerRoutePosTag = getRouteTagValue(routeId, "innerRoutePos");
            route.innerRoutePos = getRouteTagPos(routeId, "innerRoutePos");
            route.tollChargePrice = getRouteTagValue(routeId, "toll_charge_price");
            route.setEventType(getRouteEventType(routeId));

            HWLog.j("ccTestt", "routeId :" + routeId + "tags:" + route.routeTraitName + "," + route.tollPos + "," + route.innerRoutePosTag + "," + route.innerRoutePos + "," + route.tollChargePrice);

            List<RouteSectionWithName> roadNameSections = getRoadNameSections(routeId);
            if (roadNameSections != null) {
                route.roadNameSections.addAll(roadNameSections);
            }

            List<RouteSectionWithName> linkBriefSections = getLinkBriefSections(routeId);
            if (linkBriefSections != null) {
                route.linkBriefSections.addAll(linkBriefSections);
            }

            // Reads the new route's routeData field, which none of the calls above assign.
            route.interpretation = InterpretationMeta.fromRouteData(route.routeData);

            List<LatLng> trafficLights = getTrafficLights(routeId);//交通灯
            if (trafficLights != null) {
                for (LatLng point : trafficLights) {
                    route.trafficLightPoints.add(point);
                }
            }

            List<NavCheckpoint> lines = getTrafficLines(routeId);//路况线
            if (lines != null) {
                route.checkpoints.addAll(lines);
            }

            // Appends the flattened status, begin and end triples produced by getTrafficLineCodes.
            List<Integer> codes = getTrafficLineCodes(routeId);
            if (codes != null) {
                route.trafficLineData.addAll(codes);
            }

            String keyRoadName = getRouteTagValue(routeId, "KeyRoadName");

            // The key road name is stored as returned, "" when the tag is missing.
            HWLog.j("wrapper","KeyRoadName = " + keyRoadName + "" + routeId);
            route.setKeyRoadName(keyRoadName);
            return route;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Returns null without a handle, on a non-OK status, or on an exception. It fills only the
     * basic intersection fields; new-target and next-intersection display fields keep their
     * defaults.
     */
    public synchronized IntersectionInfo getPreviousIntersection() {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            if (handle == null) {
                return null;
            }

            IntersectionInfo info = new IntersectionInfo();
            RGDIInfo_t diInfo = new RGDIInfo_t();
            int status = swig_hawiinav_didi.RG_GetPreviousMatchedDisplayIntersectionItem(handle, diInfo);

            if (status != swig_hawiinav_didiConstants.NG_RET_OK) {
                return null;
            }

            RGDIIntersection_t diIntersection = diInfo.getInfoDIIntersection();
            info.turnIcon = (int) diIntersection.getIntersection();
            info.newTurnIcons = diIntersection.getNewIntersections();
            info.continuousTurnIcon = diIntersection.getNextIntersection();
            // Road names here are code-point arrays capped at RG_MAX_SIZE_ROUTE_NAME and cut at
            // the first zero.
            info.continuousRoadName = intArrayToString(diIntersection.getNextSegOutRoadName(), swig_hawiinav_didiConstants.RG_MAX_SIZE_ROUTE_NAME);

            RGMapRoutePoint_t targetPos = diIntersection.getTargetPos();
            info.targetCoorIndex = targetPos.getCoorIdx();
            info.targetShapeOffset = targetPos.getShapeOffset();
            RGGeoPoint_t geoPoint = targetPos.getGeoPoint();
            CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), info.targetPos);

            info.roadSigns = intArrayToString(diIntersection.getOutRoadName(), swig_hawiinav_didiConstants.RG_MAX_SIZE_ROUTE_NAME);
            info.segmentLeftDistance = diInfo.getDistanceOfVehicleToTarget();
            info.actionLength = (int) diIntersection.getActionLength();
            info.maxActionLength = diIntersection.getMaxActionLength();
            info.connectionLength = diIntersection.getConnectLength();
            return info;
        } catch (Exception e) {
            CrashReporter.logException(e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null unless the last matched display item is an intersection. The method reuses one
     * RGDIInfo_t for several queries, so each block must read its fields before the next native
     * call overwrites them. When the destination query gives another kind, the info is returned
     * without distance, time, lane or hints.
     */
    public synchronized GuidanceInfo getLastIntersectionInfo() {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            if (handle == null) {
                return null;
            }

            RGDIInfo_t diInfo = new RGDIInfo_t();
            swig_hawiinav_didi.RG_GetLastMatchedDisplayIntersectionItem(handle, diInfo);

            RGDIKindEnum diKindEnum = diInfo.getInfoKind();
            if (diKindEnum != RGDIKindEnum.RGDIKind_Intersection) {
                return null;
            }

            GuidanceInfo info = new GuidanceInfo();

            RGDIIntersection_t diIntersection = diInfo.getInfoDIIntersection();
            info.turnIcon = (int) diIntersection.getIntersection();
            info.newTurnIcons = diIntersection.getNewIntersections();
            info.continuousTurnIcon = diIntersection.getNextIntersection();
            info.continuousRoadName = intArrayToString(diIntersection.getNextSegOutRoadName(), swig_hawiinav_didiConstants.RG_MAX_SIZE_ROUTE_NAME);
            info.showNextIntersection = diIntersection.getShowNextIntersection();

            RGMapRoutePoint_t targetPos = diIntersection.getTargetPos();
            info.targetCoorIndex = targetPos.getCoorIdx();
            info.targetShapeOffset = targetPos.getShapeOffset();
            RGGeoPoint_t geoPoint = targetPos.getGeoPoint();
            CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), info.targetPos);

            // New-target fields are filled only when native code says a new target was created.
            // Otherwise hasNewTarget stays false and newTargetPos stays at (0, 0).
            if (diIntersection.getIsCreateNewTarget()) {
                info.hasNewTarget = true;

                RGMapRoutePoint_t newTargetPos = diIntersection.getNewTargetPos();
                info.newTargetCoorIndex = newTargetPos.getCoorIdx();
                info.newTargetShapeOffset = newTargetPos.getShapeOffset();
                info.newTargetOffsetRate = diIntersection.getNewTargetOffsetRate();
                RGGeoPoint_t newTargetCorrd = newTargetPos.getGeoPoint();
                CoordinateUtils.mercatorToLatLngInto(newTargetCorrd.getLng(), newTargetCorrd.getLat(), info.newTargetPos);
            }

            info.roadSigns = intArrayToString(diIntersection.getOutRoadName(), swig_hawiinav_didiConstants.RG_MAX_SIZE_ROUTE_NAME);
            info.segmentLeftDistance = diInfo.getDistanceOfVehicleToTarget();
            info.actionLength = (int) diIntersection.getActionLength();
            info.maxActionLength = diIntersection.getMaxActionLength();
            info.connectionLength = diIntersection.getConnectLength();
            info.tailMaxActionLength = diIntersection.getTailMaxActionLength();

            RGMapRoutePoint_t endPoint = new RGMapRoutePoint_t();
            // The jam flag and end point are filled only when the vehicle is inside a jam section.
            if (swig_hawiinav_didi.RG_IsVehicleInJamSection(handle, endPoint)) {
                info.hasJamSection = true;
                RGGeoPoint_t geoPoint1 = endPoint.getGeoPoint();
                CoordinateUtils.mercatorToLatLngInto(geoPoint1.getLng(), geoPoint1.getLat(), info.jamSectionEndPoint);
            }

            int[] curveStart = new int[1];
            int[] curveEnd = new int[1];
            // Curve start and end come from the one-element arrays only when native code reports a
            // curve.
            boolean curveResult = swig_hawiinav_didi.RG_IsVehicleInCurveSegment(handle, curveStart, curveEnd);
            if (curveResult == true) {
                info.inCurve = true;
                info.curveStart = curveStart[0];
                info.curveEnd = curveEnd[0];
                String str = "" + curveResult + "" + curveStart[0] + "" + curveEnd[0];
            }

            // This call overwrites diInfo, so every intersection field has to be copied before
            // this point.
            swig_hawiinav_didi.RG_GetLastMatchedDisplayDestinationItem(handle, diInfo);

            diKindEnum = diInfo.getInfoKind();
            if (diKindEnum != RGDIKindEnum.RGDIKind_Destination) {
                return info;
            }

            info.routeLeftDistance = diInfo.getDistanceOfVehicleToTarget();
            info.leftTime = diInfo.getTimeOfVehicleToTarget();

            // Only the first active lane item is used, and it is read into the same diInfo.
            int laneCount = swig_hawiinav_didi.RG_GetCurActiveDisplayItemCnt(handle, RGDIKindEnum.RGDIKind_Lane);
            if (laneCount > 0) {
                swig_hawiinav_didi.RG_GetCurActiveDisplayItem(handle, RGDIKindEnum.RGDIKind_Lane, 0, diInfo);
                RGDILane_t diLane = diInfo.getInfoDILane();
                if (diLane != null) {
                    info.laneInfo = LaneInfo.fromDILane(diLane);
                }
            }

            int hintCount = swig_hawiinav_didi.RG_GetCurActiveDisplayItemCnt(handle, RGDIKindEnum.RGDIKind_Hint);

            if (hintCount > 0) {
                // One slot per active hint. A slot whose hint or hint type is null stays 0.
                info.hints = new int[hintCount];
                for (int i = 0; i < hintCount; i++) {
                    swig_hawiinav_didi.RG_GetCurActiveDisplayItem(handle, RGDIKindEnum.RGDIKind_Hint, i, diInfo);

                    RGDIHint_t diHint = diInfo.getInfoDIHint();
                    if (diHint != null && diHint.getSegHintType() != null) {
                        info.hints[i] = diHint.getSegHintType().swigValue();
                    }
                }
            }

            return info;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    public synchronized String getTtsToAiServer() {
        MainThreadChecker.checkMainThread("nav_sdk");
        ng_wchar_pp p = new ng_wchar_pp();
        // Has no handle check; the text is capped at RG_MAX_SIZE_TO_AI_SERVER - 1 wide chars.
        swig_hawiinav_didi.RG_GetTtsToAiServer(handle, p.cast());
        return wcharPointerToString(p.value(), swig_hawiinav_didiConstants.RG_MAX_SIZE_TO_AI_SERVER);
    }

    /**
     * Returns false without a handle. Otherwise it returns true only when native code returns
     * status 0.
     */
    public synchronized boolean setDayNightMode(boolean isNight) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return false;
        }
        int status;
        if (isNight) {
            status = swig_hawiinav_didi.RG_SetDayNightMode(handle, RGZoneDayNightMode.RGZone_Night_Mode);
        } else {
            status = swig_hawiinav_didi.RG_SetDayNightMode(handle, RGZoneDayNightMode.RGZone_Day_Mode);
        }

        return status == 0;
    }

    /**
     * Returns raw Mercator values narrowed to int inside GeoPoint, without converting them to
     * LatLng. A zero count gives an empty array. Each point also carries its coordinate index, a
     * short flag from getEnd and the default speed.
     */
    public synchronized GeoPoint[] getTunnelGeoPoints(long rid) {
        MainThreadChecker.checkMainThread("nav_sdk");

        int[] size = new int[1];
        TunnelGeoInfo_t_pp pp = new TunnelGeoInfo_t_pp();
        swig_hawiinav_didi.RG_GetTunnelGeoPoints(handle, BigInteger.valueOf(rid), size, pp.cast());

        TunnelGeoInfo_tArray pArray = TunnelGeoInfo_tArray.frompointer(pp.value());
        GeoPoint[] points = new GeoPoint[size[0]];
        for (int i = 0; i < size[0]; i++) {
            TunnelGeoInfo_t geoInfo = pArray.getitem(i);
            GeoPoint geoPoint = new GeoPoint((int) geoInfo.getGeoPoint().getLng(), (int) geoInfo.getGeoPoint().getLat(), geoInfo.getCoor_index());
            geoPoint.setFlag((short) geoInfo.getEnd());
            geoPoint.setTunnelLimitSpeed(geoInfo.getDefaultSpeed());
            points[i] = geoPoint;
        }
        return points;
    }

    /**
     * Maps 0, 1 and 2 to not-show, use-new and use-old. Any other value keeps AVOID_JAM_USE_NEW.
     */
    public synchronized void setAvoidJamType(int avoidJamType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        RGAvoidJamTypeEnum avoid = RGAvoidJamTypeEnum.AVOID_JAM_USE_NEW;
        HWLog.d("navi", "setAvoidJamType flag=" + avoidJamType);
        switch (avoidJamType) {
            case 0:
                avoid = RGAvoidJamTypeEnum.AVOID_JAM_NOT_SHOW;
                break;
            case 1:
                avoid = RGAvoidJamTypeEnum.AVOID_JAM_USE_NEW;
                break;
            case 2:
                avoid = RGAvoidJamTypeEnum.AVOID_JAM_USE_OLD;
                break;
            default:
                break;
        }
        swig_hawiinav_didi.RG_SetAvoidJamType(handle, avoid);
    }

    /**
     * Returns without a handle. 0 maps to NEW_ROUTE and 1 to NO_NEW_ROUTE; any other value keeps
     * NEW_ROUTE.
     */
    public synchronized void setRouteRequestOption(int requestType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return;
        }
        RGRouteRequestOptionEnum sceneType = RGRouteRequestOptionEnum.NEW_ROUTE;
        switch (requestType) {
            case 0:
                sceneType = RGRouteRequestOptionEnum.NEW_ROUTE;
                break;
            case 1:
                sceneType = RGRouteRequestOptionEnum.NO_NEW_ROUTE;
                break;
            default:
                break;
        }
        RGRouteRequestOption_t option = new RGRouteRequestOption_t();
        option.setRoute_scene_type(sceneType);
        swig_hawiinav_didi.RG_SetRouteRequestOption(handle, option);
    }

    /**
     * Result of calculateIntersection. The fields other than found are meaningful only when found
     * is true.
     */
    public static class IntersectionResult {
        public boolean found;
        public int pointIndex;
        public int coorIndex;
        public double shapeOffset;
        public LatLng position;
    }

    /**
     * Display data for the next intersection, filled by getPreviousIntersection and
     * getLastIntersectionInfo. targetPos and newTargetPos are final and filled in place. turnIcon
     * defaults to 1 and roadSigns to "".
     */
    public static class IntersectionInfo {
        //下一个intersection targetPos
        public int targetCoorIndex = 0;
        public double targetShapeOffset = 0;
        public final LatLng targetPos = new LatLng(0, 0);

        //当前的action长度和connection长度
        public int actionLength = 0;
        public int maxActionLength = 0;
        public long connectionLength = 0;

        public boolean hasNewTarget;
        public int newTargetCoorIndex = 0;
        public double newTargetShapeOffset = 0;
        public float newTargetOffsetRate = 0.0f;
        public final LatLng newTargetPos = new LatLng(0, 0);

        public int tailMaxActionLength = 0;

        public int turnIcon = 1;

        public long[] newTurnIcons;

        public String roadSigns = "";

        public int segmentLeftDistance = 0;

        public boolean showNextIntersection;
        public long continuousTurnIcon;
        public String continuousRoadName;

        @Override
        public String toString() {
            // hasNewTarget and showNextIntersection are not included in this text.
            StringBuilder sb = new StringBuilder();
            sb.append("IntersectionInfo{");
            sb.append("targetCoorIndex=");
            sb.append(targetCoorIndex);
            sb.append(", targetShapeOffset=");
            sb.append(targetShapeOffset);
            sb.append(", targetPos=");
            sb.append(targetPos);
            sb.append(", actionLength=");
            sb.append(actionLength);
            sb.append(", maxActionLength=");
            sb.append(maxActionLength);
            sb.append(", connectionLength=");
            sb.append(connectionLength);
            sb.append(", newTargetCoorIndex=");
            sb.append(newTargetCoorIndex);
            sb.append(", newTargetShapeOffset=");
            sb.append(newTargetShapeOffset);
            sb.append(", newTargetOffsetRate=");
            sb.append(newTargetOffsetRate);
            sb.append(", newTargetPos=");
            sb.append(newTargetPos);
            sb.append(", turnIcon=");
            sb.append(turnIcon);
            sb.append(", newTurnIcons=");
            sb.append(Arrays.toString(newTurnIcons));
            sb.append(", roadSigns='");
            sb.append(roadSigns);
            sb.append("'");
            sb.append(", segmentLeftDistance=");
            sb.append(segmentLeftDistance);
            sb.append(", tailMaxActionLength=");
            sb.append(tailMaxActionLength);
            sb.append(", continuousTurnIcon=");
            sb.append(continuousTurnIcon);
            sb.append(", continuousRoadName=");
            sb.append(continuousRoadName);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Extends the intersection data with route-wide values. getLastIntersectionInfo fills the
     * remaining time and distance, lane info, hints, jam and curve fields. Fields it never sets
     * keep their defaults.
     */
    public static class GuidanceInfo extends IntersectionInfo {
        /** 1 while the engine guides on the route (it reports an intersection ahead). */
        public int routeStatus = 1;
        /** The current road's description, lane index, position and turn kind, and its road type (0 ordinary). */
        public String roadDesc;
        public int laneIndex;
        public int pos;
        public int turnType;
        public int roadType;
        public int leftTime = 0;
        public int routeLeftDistance = 0;
        public LaneInfo laneInfo;
        /**
         * Single-hint field left at -1 by the code here, which fills hints instead.
         */
        public int hint = -1;
        public int[] hints;
        public boolean hasJamSection = false;
        public LatLng jamSectionEndPoint = new LatLng(0, 0);
        public boolean inCurve = false;
        public int curveStart;
        public int curveEnd;
        /**
         * The turn arrow on the route line at the next turn: its type (-1 none), colour, style, layer, size and
         * offset; the 3D form's type and size; its direction; the route line's style under it.
         */
        public boolean is3d;
        public int type = -1;
        public int type3d = -1;
        public int color;
        public int style;
        public int layer;
        public double size;
        public double size3d;
        public float offset;
        public int direction;
        public int lineStyleIndex;

        @Override
        public String toString() {
            // Adds only the time, distance, lane, hint and jam fields to the parent's text.
            StringBuilder sb = new StringBuilder(super.toString());
            sb.append(" GuidInfo{");
            sb.append("leftTime=");
            sb.append(leftTime);
            sb.append(", RouteLeftDistance=");
            sb.append(routeLeftDistance);
            sb.append(", laneInfo=");
            sb.append(laneInfo);
            sb.append(", hint=");
            sb.append(hint);
            sb.append(", hints=");
            sb.append(Arrays.toString(hints));
            sb.append(", hasJamSection=");
            sb.append(hasJamSection);
            sb.append(", jamSectionEndPoint=");
            sb.append(jamSectionEndPoint);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * One marker section per native entry, with coordinate indexes and converted end positions.
     */
    public static class SectionInfo {
        public long routeId;
        public int beginCoorIndex;
        public int endCoorIndex;
        public LatLng beginPos;
        public LatLng endPos;
    }

    /**
     * Returns null for no sections or on an exception. Every section is tagged with the routeId
     * passed in.
     */
    public synchronized List<SectionInfo> getMarkerSections(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] size = new int[1];
            RGMarkerSection_t_pp p = new RGMarkerSection_t_pp();
            swig_hawiinav_didi.RG_GetMarkerSections(handle, new BigInteger(String.valueOf(routeId)), size, p.cast());
            int realSize = size[0];
            if (realSize == 0) {
                return null;
            }
            List<SectionInfo> sections = new ArrayList<>();
            RGMarkerSection_tArray array = RGMarkerSection_tArray.frompointer(p.value());
            for (int i = 0; i < realSize; i++) {
                RGMarkerSection_t t = array.getitem(i);
                RGMapRoutePoint_t beginPos = t.getBeginPos();
                RGMapRoutePoint_t endPos = t.getEndPos();

                RGGeoPoint_t geoPoint = beginPos.getGeoPoint();
                LatLng begin = new LatLng(0, 0);
                CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), begin);

                RGGeoPoint_t geoPoint1 = endPos.getGeoPoint();
                LatLng end = new LatLng(0, 0);
                CoordinateUtils.mercatorToLatLngInto(geoPoint1.getLng(), geoPoint1.getLat(), end);

                SectionInfo info = new SectionInfo();
                info.routeId = routeId;
                info.beginCoorIndex = beginPos.getCoorIdx();
                info.endCoorIndex = endPos.getCoorIdx();
                info.beginPos = begin;
                info.endPos = end;

                sections.add(info);
            }
            return sections;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * Returns 1 without a handle; otherwise it returns the native result.
     */
    public synchronized int getPassViaPoint() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return 1;
        }
        return swig_hawiinav_didi.RG_PassViaPoint(handle);
    }

    /**
     * 0 selects automatic via-point passing, and any other value selects manual. It returns 1
     * whether or not a handle exists, so the result says nothing about success.
     */
    public synchronized int setViaPointMode(int changeMode) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return 1;
        }
        if (changeMode == 0) {
            swig_hawiinav_didi.RG_SetVPMode(handle, VPMode_t.AutoPassViaPointMode);
        }
        else {
            swig_hawiinav_didi.RG_SetVPMode(handle, VPMode_t.ManualPassViaPointMode);
        }
        return 1;
    }

    /**
     * point must be non-null, since it is converted before the native call. openingType must match
     * an enum constant or swigToEnum throws.
     */
    public synchronized int openingVoice(RouteGuidanceGPSPoint point, int openingType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        RGVISentenceScenceEnum swigType = RGVISentenceScenceEnum.swigToEnum(openingType);
        RGGPSPoint_t matchPoint = point.toRGGpsPoint();
        return swig_hawiinav_didi.RG_OpeningVoice(handle, matchPoint, swigType);
    }

    public synchronized void setVoiceAssistantState(int state) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Only 0 and 1 are forwarded; any other state is ignored.
        if (state != 0 && state != 1) {
            return;
        }

        swig_hawiinav_didi.RG_SetVoiceAssistantState(handle, RGVoiceAssistantStateEnum.swigToEnum(state));
    }

    public synchronized int simTickCountIncrease() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // A global call with no handle; the wrapper always returns 0.
        swig_hawiinav_didi.rg_api_SimTickCountIncrease();
        return 0;
    }

    public synchronized int setSimTickCountCallback(boolean isOn) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // A global call with no handle; it always returns 0.
        swig_hawiinav_didi.rg_api_SetSimTickCountCallback(isOn);
        return 0;
    }

    public synchronized int getManualVoice() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Returns the native result directly. There is no handle check.
        return swig_hawiinav_didi.RG_MannalVoice(handle);
    }

    public synchronized void setVpAccLimit(int accLimit) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // A global setting with no handle; the value is logged before it is set.
        HWLog.j("", "" + accLimit);
        swig_hawiinav_didi.RG_SetVpAccLimit(accLimit);
    }

    public synchronized void setVpOutWayDis(int outWayDis) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // A global setting with no handle; the value is logged before it is set.
        HWLog.j("", "" + outWayDis);
        swig_hawiinav_didi.RG_SetVpOutWayDis(outWayDis);
    }

    /**
     * Returns the native value, or -1 on an exception.
     */
    public synchronized int getRouteSavingTime(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            return swig_hawiinav_didi.RG_GetRouteSavingTime(handle, BigInteger.valueOf(routeId));
        } catch (Exception e) {
            CrashReporter.logException(e);
            return -1;
        }
    }

    /**
     * Does nothing without a handle. Otherwise the callback object is registered with native code.
     */
    public synchronized void setCallback(NavCallback callback) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return;
        }

        swig_hawiinav_didi.rg_api_setcallback(handle, callback);
    }

    /**
     * Returns null without a handle. The three native points are converted from Mercator, and the
     * route id is taken from the current route at call time. The callback type is fixed at 1.
     */
    public synchronized NavArrivedEventBackInfo getArrivedInfo() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return null;
        }

        RGBIArrvie_t out = new RGBIArrvie_t();
        swig_hawiinav_didi.RG_GetArrvieInfo(handle, out);

        RGGeoPoint_t originalPoint = out.getOriginalPoint();
        LatLng originLatLng = new LatLng(0, 0);
        CoordinateUtils.mercatorToLatLngInto(originalPoint.getLng(), originalPoint.getLat(), originLatLng);

        RGGeoPoint_t matchedPoint = out.getMatchedPoint();
        LatLng matchLatLng = new LatLng(0, 0);
        CoordinateUtils.mercatorToLatLngInto(matchedPoint.getLng(), matchedPoint.getLat(), matchLatLng);

        RGGeoPoint_t destPoint = out.getDestPoint();
        LatLng destLatLng = new LatLng(0, 0);
        CoordinateUtils.mercatorToLatLngInto(destPoint.getLng(), destPoint.getLat(), destLatLng);

        NavArrivedEventBackInfo info = new NavArrivedEventBackInfo();
        info.setOriginalPoint(originLatLng);
        info.setMatchedPoint(matchLatLng);
        info.setDestPoint(destLatLng);
        info.setDestNo((int) out.getDestNo());
        info.setRouteId(String.valueOf(getCurRouteId()));
        info.setCallBackType(1);
        return info;
    }

    /**
     * Returns the done share of the active large-map distance as 1 - remaining / total. Example:
     * total 400 and remaining 100 give 0.75. A negative remaining value is clamped to 0, which
     * gives 1.0. A non-OK status or a zero total leaves -1.
     */
    public synchronized float getTurnDistancePercent() {
        MainThreadChecker.checkMainThread("nav_sdk");

        float disRatio = -1;
        int status;
        int[] totalDis = new int[1];
        int[] remainDis = new int[1];
        totalDis[0] = -1;
        remainDis[0] = -1;

        status = swig_hawiinav_didi.RG_GetActiveLargeMapDistances(handle, totalDis, remainDis);
        if (status == swig_hawiinav_didiConstants.NG_RET_OK) {
            if (remainDis[0] < 0) {
                remainDis[0] = 0;
            }

            if (totalDis[0] != 0) {
                disRatio = 1 - remainDis[0] / (float) totalDis[0];
            }
        }

        HWLog.j("getTurnDistancePercent", "total=" + totalDis[0] + ",left=" + remainDis[0]);
        return disRatio;
    }

    /**
     * Returns 0 when the handle or routeData is missing, or on a RuntimeException. timestamp is
     * divided by 1000 and narrowed to int, so 12345 becomes 12. Only routeData's bytes are sent.
     */
    public synchronized int setRgData(byte[] mapData, byte[] routeData,
                                      long timestamp, int periodInMs, boolean isDebug, long routeId, RouteGuidanceGPSPoint point, boolean isBackward) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            if (handle == null || routeData == null) {
                return 0;
            }

            RGGPSPoint_t newPoint = null;
            if (point == null) {
                newPoint = null;
            } else {
                newPoint = point.toRGGpsPoint();
            }

            return swig_hawiinav_didi.RG_SetRgData(handle, routeData, routeData.length, (int) (timestamp / 1000), periodInMs, isDebug, BigInteger.valueOf(routeId), newPoint, isBackward);
        } catch (RuntimeException e) {
            CrashReporter.logException(e);
        }
        return 0;
    }

    /**
     * Returns the native event type, or -1 on an exception. getRouteInfo stores the result with
     * setEventType.
     */
    public synchronized int getRouteEventType(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            return swig_hawiinav_didi.RG_GetRouteEventType(handle, BigInteger.valueOf(routeId));
        } catch (Exception e) {
            CrashReporter.logException(e);
            return -1;
        }
    }

    /**
     * Returns the type native code writes into routeType[0], or -1 on an exception.
     */
    public synchronized int getRouteType(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            int[] routeType = new int[1];
            swig_hawiinav_didi.RG_GetRouteType(handle, routeType);
            return routeType[0];
        } catch (Exception e) {
            CrashReporter.logException(e);
            return -1;
        }
    }

    /**
     * Ignores a missing handle or null status. The timestamp is divided by 1000 and narrowed to
     * int before the call.
     */
    public synchronized void setTrafficStatus(byte[] status, int package_type, long timestamp) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null || status == null) {
            return;
        }
        timestamp = timestamp / 1000;
        swig_hawiinav_didi.RG_SetTrafficStatus(handle, status, package_type, (int) timestamp);
    }

    public synchronized void notifyAppAction(RGAppActionType type) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // There is no handle check; type is forwarded unchanged.
        swig_hawiinav_didi.RG_NotifyAppAction(handle, type);
    }

    /**
     * Returns null without a handle. Otherwise it builds a CarState from the matched point: link
     * ids as strings, route position, converted location, heading, accuracy, speed and timestamp.
     * The empty string argument and the route id come last.
     */
    public synchronized CarState getMatchedRouteInfo() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (handle == null) {
            return null;
        }

        RGMatchedRouteInfo_t routeInfo = new RGMatchedRouteInfo_t();
        swig_hawiinav_didi.RG_GetMatchedRouteInfo(handle, routeInfo);
        String linkId = routeInfo.getLinkId().toString();
        String linkIdRaw = routeInfo.getLinkIdRaw().toString();

        RGGPSPoint_t matchPoint = routeInfo.getMatchPoint();
        RGMapRoutePoint_t routeMapPos = matchPoint.getRouteMapPos();
        RGGeoPoint_t geoPoint = routeMapPos.getGeoPoint();
        int coorIdx = routeMapPos.getCoorIdx();
        double shapeOffset = routeMapPos.getShapeOffset();
        LatLng latLng = new LatLng(0, 0);
        CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), latLng);

        float heading = matchPoint.getHeading();
        float velocity = matchPoint.getVelocity();
        long timestamp = matchPoint.getTimestamp();
        float locationAccuracy = matchPoint.getLocationAccuracy();
        return new CarState(linkId, linkIdRaw, coorIdx, shapeOffset, latLng, heading, locationAccuracy, velocity,
                timestamp, "", routeInfo.getRouteId().toString());
    }

    /**
     * Copies the last successfully matched point into an AttachPoint with a converted position. It
     * returns null only on an exception. The native return value is not read.
     */
    public synchronized AttachPoint getLastMatchedSuccessPoint(long routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        try {
            RGGPSPoint_t matchPoint = new RGGPSPoint_t();
            swig_hawiinav_didi.RG_GetLastMatchedSucessPoint(handle, new BigInteger(String.valueOf(routeId)), matchPoint);

            AttachPoint point = new AttachPoint();

            RGMapRoutePoint_t routeMapPos = matchPoint.getRouteMapPos();
            RGGeoPoint_t geoPoint = routeMapPos.getGeoPoint();
            LatLng latLng = new LatLng(0, 0);
            CoordinateUtils.mercatorToLatLngInto(geoPoint.getLng(), geoPoint.getLat(), latLng);

            point.latLng = latLng;
            point.timestamp = matchPoint.getTimestamp();

            point.velocity = matchPoint.getVelocity();
            point.heading = matchPoint.getHeading();
            point.locationAccuracy = matchPoint.getLocationAccuracy();

            point.coorIdx = routeMapPos.getCoorIdx();
            point.shapeOffset = routeMapPos.getShapeOffset();

            return point;
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    public synchronized int setGuideType(int guideType) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // There is no handle check; the native result is returned.
        return swig_hawiinav_didi.RG_SetGuideType(handle, guideType);
    }

    // 安全提醒
    public synchronized void addSafeNotifyInfo(int typeOfPush, String msg) {
        MainThreadChecker.checkMainThread("nav_sdk");
        RGSafeNotifyInfo_t safeNotifyInfo;
        // Only pushes of type 1 are handled; any other type returns without effect.
        if (typeOfPush != 1) {
            return;
        } else {
            safeNotifyInfo = new RGSafeNotifyInfo_t();
            try {
                // msg must be JSON with the keys text, broadcast_type and extra_info. extra_info
                // needs longitude, latitude, speed, speed_lmt, link_id, action_level, map_version
                // and strategy_ready_timestamp. A missing key or bad JSON is logged, and nothing
                // is sent to the engine.
                JSONObject jsonObject = new JSONObject(msg);
                safeNotifyInfo.setTtsContent(jsonObject.getString("text"));
                safeNotifyInfo.setVoiceFlag(RGSafeVoiceFlag.swigToEnum(jsonObject.getInt("broadcast_type")));
                JSONObject safeExtraInfo = jsonObject.getJSONObject("extra_info");
                // Longitude and latitude are passed as read from the JSON, not converted to
                // Mercator like other points in this class.
                RGGeoPoint_LonLat_t safeGeoPoint = new RGGeoPoint_LonLat_t();
                safeGeoPoint.setLng(safeExtraInfo.getDouble("longitude"));
                safeGeoPoint.setLat(safeExtraInfo.getDouble("latitude"));
                safeNotifyInfo.setGeoPoint(safeGeoPoint);
                safeNotifyInfo.setAiUsedSpeed((float) safeExtraInfo.getDouble("speed"));
                safeNotifyInfo.setLimitSpeed(safeExtraInfo.getInt("speed_lmt"));
                safeNotifyInfo.setLinkId(BigInteger.valueOf(safeExtraInfo.getLong("link_id")));
                safeNotifyInfo.setInterveneType(RGSafeNotifyTypeEnum.swigToEnum(safeExtraInfo.getInt("action_level")));
                safeNotifyInfo.setMapVersion(safeExtraInfo.getString("map_version"));
                safeNotifyInfo.setTimestamp(safeExtraInfo.getInt("strategy_ready_timestamp"));
                swig_hawiinav_didi.RG_AddSafeNotifyInfo(handle, safeNotifyInfo);
            } catch (JSONException e) {
                CrashReporter.logException(e);
            }
        }
    }

    /** Calls of the engine version the guidance core was written against; the stand-in library takes them. */
    public synchronized void setSpeedState(int state) {
        // Calls the JNI class directly, with no main-thread or handle check; state is forwarded
        // unchanged.
        swig_hawiinav_didiJNI.RG_SetSpeedState(handle, state);
    }

    public synchronized void startNav() {
        // There is no check: a null handle is passed through when the engine is not created.
        swig_hawiinav_didiJNI.RG_StartNav(handle);
    }

    public synchronized void setPassNavMode(int mode) {
        // mode is forwarded unchanged; there is no main-thread check.
        swig_hawiinav_didiJNI.RG_SetPassNavMode(handle, mode);
    }

    public synchronized int getRouteLevel(long routeId) {
        // Returns the native level for the route id, wrapped as BigInteger.
        return swig_hawiinav_didiJNI.RG_GetRouteLevel(handle, BigInteger.valueOf(routeId));
    }

    public synchronized void setMarkerEntries(List<MarkerInfo> entries) {
        // Passes the Java list itself, not converted native records.
        swig_hawiinav_didiJNI.RG_SetMarkerEntries(handle, entries);
    }

    public synchronized void fillRouteStatus(long routeId, int[] status) {
        // Native code writes its results into the status array the caller supplies.
        swig_hawiinav_didiJNI.RG_FillRouteStatus(handle, BigInteger.valueOf(routeId), status);
    }

    public synchronized boolean switchVoice(boolean enable) {
        // Returns the native boolean directly.
        return swig_hawiinav_didiJNI.RG_SwitchVoice(handle, enable);
    }

    public synchronized void setTrafficData(byte[] data, int length, long routeId) {
        // length is passed separately from data, so the caller chooses how many bytes native code
        // reads.
        swig_hawiinav_didiJNI.RG_SetTrafficData(handle, data, length, BigInteger.valueOf(routeId));
    }
}
