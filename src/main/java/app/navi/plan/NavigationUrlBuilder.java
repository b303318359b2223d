/*
 * Appends the query parameters of a route plan request onto a shared StringBuffer, one group per
 * method; NavigationUrlParam.getUrl calls them in a fixed order and then adds its own flags. Each
 * group starts with '&', so it follows a query that already holds parameters. The sid argument
 * picks the point format: 20001 gives src, dst and bare x,y pairs, and any other value gives
 * start, dest and a type;;x,y;;;;;;name record.
 */
package app.navi.plan;

import android.graphics.Point;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.utils.MathBaseUtil;
import com.didi.map.core.point.GeoPoint;

import app.map.mjo.CoordinateUtils;
import app.navi.engine.NavUtils;
import map.geo.GeoUtils;
import app.util.RouteIdHelper;
import map.navigation.route.RoutePoint;
import map.navigation.camera.GeoUtils2;
import map.navigation.camera.TileInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class NavigationUrlBuilder {

    public static String cParam = "&c=";

    public static String startParam = "&start=";

    public static String destParam = "&dest=";

    public static String srcParam = "&src=";

    public static String dstParam = "&dst=";

    public static String condParam = "&cond=";

    /**
     * Example: when NavUtils.isOnlyLite() is false this appends
     * &cond=0&traffic=1&nohighway=1&notoll=1; nohighway and notoll are 1 on every call.
     */
    public static void appendTraffic(StringBuffer params) {
        if (NavUtils.isOnlyLite()) {
            params.append(condParam + "0&traffic=0");
        } else {
            params.append(condParam + "0&traffic=1");
        }
        params.append("&nohighway=1");
        params.append("&notoll=1");
    }

    /**
     * Values are written with one decimal, e.g. a speed of 12.34 becomes "12.3". DecimalFormat
     * always uses "." as the decimal separator, whatever the default locale.
     */
    public static void appendCarStatus(StringBuffer params, float carHeading, int carStatus, float carSpeed) {
        //参数angle传入车头方向
        DecimalFormat dFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        // Example: heading 90, status 2 and speed 12.34 yield &angle=90.0, then &status=2;;, the
        // GeoUtils2.statusTag value read at call time and ;;12.3, then &car_status=12.3,90.0,2.
        params.append("&angle=" + dFormat.format(carHeading));
        params.append("&status=" + carStatus + ";;" + GeoUtils2.statusTag + ";;" + dFormat.format(carSpeed));
        params.append("&car_status=" + dFormat.format(carSpeed) + "," + dFormat.format(carHeading) + "," + carStatus);
    }


    /**
     * A positive routeStrategy is written as adsorb_len with mt=0, reason=ph and yawp set to
     * carType. Zero or a negative value writes mt=2 and yawp=-1, which drops carType; for example
     * routeStrategy 0 with carType 3 gives &mt=2&yawp=-1.
     */
    public static void appendAdsorb(StringBuffer params, int routeStrategy, int carType) {

        if (routeStrategy > 0) {
            params.append("&mt=0");
            params.append("&reason=ph");
            params.append("&adsorb_len=" + routeStrategy);
            params.append("&yawp=" + carType);
        } else {
            params.append("&mt=2");
            params.append("&yawp=-1");
        }
    }

    /**
     * Every '*' is removed from the name before RouteIdHelper.encode, so the name must be non-null
     * whenever it is used: when latLng is null, and for any sid other than 20001. Example with sid
     * 1, type 0, point x=100, y=200 and name A*B: &start=1;;0;;100,200;;;;;; followed by the
     * encoded AB.
     */
    public static void appendStart(StringBuffer params, RoutePoint start,int sid) {
        if (sid == 20001) {
            if (start.latLng == null) {
                params.append(srcParam + "2;;;;;;" + RouteIdHelper.encode(start.name.replaceAll("\\*","")));
            } else {
                Point point = CoordinateUtils.latLngToPoint(start.latLng);
                params.append(srcParam + point.x + "," + point.y);
            }

        } else {
            if (start.latLng == null) {
                params.append(startParam + "2;;;;;;" + RouteIdHelper.encode(start.name.replaceAll("\\*","")));
            } else {
                Point point = CoordinateUtils.latLngToPoint(start.latLng);
                params.append(startParam + "1;;" + start.type + ";;" + point.x + "," + point.y);
                params.append(";;;;;;" + RouteIdHelper.encode(start.name.replaceAll("\\*","")));
            }
        }

    }

    public static void appendCity(StringBuffer params, String city) {
        if (!RouteIdHelper.isEmpty(city)) {
            params.append(cParam + RouteIdHelper.encode(city));
        }
    }

    /**
     * Nodes that are null, have no config or fail MathBaseUtil.isValidPosition are skipped, and
     * the remaining ones are joined with ||.
     */
    public static void appendPassNodes(StringBuffer params, List<TileInfo> navGomPassNodes, int sid) {
        if (navGomPassNodes == null || navGomPassNodes.size() == 0) {
            HWLog.j("passNodeBug", "pass nodes == null");
            return;
        }
        GeoPoint geoStart = null;
        GeoPoint geoEnd = null;
        String boundStr = "";

        StringBuffer sb = new StringBuffer();
        StringBuffer sbtag = new StringBuffer();
        for (int i = 0; i < navGomPassNodes.size(); i++) {
            TileInfo node = navGomPassNodes.get(i);
            if (node == null || node.config == null || !MathBaseUtil.isValidPosition(node.config.latLng)) {
                continue;
            }
            RoutePoint p = node.config;
            if (sb.length() != 0) {
                sb.append("||");
            }

            // For sid 20001 only the points are written, so passtag is sent empty and no bound or
            // scale is added.
            if (sid == 20001) {
                if (p.latLng == null) {
                    sb.append("2;;;;;;" + RouteIdHelper.encode(p.name.replaceAll("\\*", "")));
                } else {
                    Point point = CoordinateUtils.latLngToPoint(p.latLng);
                    sb.append(point.x + "," + point.y);
                }
            } else {
                if (p.latLng == null) {
                    sb.append("2;;;;;;" + RouteIdHelper.encode(p.name.replaceAll("\\*", "")));
                } else {
                    Point point = CoordinateUtils.latLngToPoint(p.latLng);
                    sb.append("1;;" + p.type + ";;" + point.x + "," + point.y);
                    sb.append(";;;;;;" + RouteIdHelper.encode(p.name.replaceAll("\\*", "")));
                }
                // passtag lists the flags of each written node, separated by ';', in the same
                // order as pass; for example, nodes with flags 0 and 1 give passtag=0;1.
                if (sbtag.length() == 0) {
                    sbtag.append(node.flags);
                } else {
                    sbtag.append(";" + node.flags);
                }
                // Each node with flags 1 rebuilds boundStr from scratch, so the last such node
                // decides it. With both geo points set it becomes &bound=x1,y1;x2,y2&scale=level;
                // otherwise it is just &scale=level.
                if (node.flags == 1) {
                    boundStr = "";
                    geoStart = node.startPoint;
                    geoEnd = node.endPoint;
                    if (geoStart != null && geoEnd != null) {
                        Point pointStart = GeoUtils.geoPointToPoint(geoStart);
                        Point pointEnd = GeoUtils.geoPointToPoint(geoEnd);
                        boundStr = "&bound=" + pointStart.x + "," + pointStart.y + ";" + pointEnd.x + "," + pointEnd.y;
                    }
                    if (RouteIdHelper.isEmpty(boundStr)) {
                        boundStr = "&scale=" + node.level;
                    } else {
                        boundStr = boundStr + "&scale=" + node.level;
                    }
                }
            }
        }

        // sb is empty when every node was skipped, and pass, passtag and bound are then all left
        // out.
        if (sb.length() > 0) {
            params.append("&pass=" + sb.toString());
            params.append("&passtag=" + sbtag.toString());

            if (!RouteIdHelper.isEmpty(boundStr)) {
                params.append(boundStr);
            }
        }
    }

    /**
     * Mirrors appendStart, with dst and dest as keys and the same rule that the name must be
     * non-null.
     */
    public static void appendDest(StringBuffer params, RoutePoint end, int sid) {
        if (sid == 20001) {
            if (end.latLng == null) {
                params.append(dstParam + "2;;;;;;" + RouteIdHelper.encode(end.name.replaceAll("\\*", "")));
            } else {
                Point point = CoordinateUtils.latLngToPoint(end.latLng);
                params.append(dstParam + point.x + "," + point.y);
            }
        } else {
            if (end.latLng == null) {
                params.append(destParam + "2;;;;;;" + RouteIdHelper.encode(end.name.replaceAll("\\*", "")));
            } else {
                Point point = CoordinateUtils.latLngToPoint(end.latLng);
                params.append(destParam + "1;;" + end.type + ";;" + point.x + "," + point.y);
                params.append(";;;;;;" + RouteIdHelper.encode(end.name.replaceAll("\\*", "")));
            }
        }

    }

    /**
     * args and ddfp are appended as given, without RouteIdHelper.encode, and are skipped when
     * RouteIdHelper.isEmpty holds.
     */
    public static void appendArgs(StringBuffer params, String args) {
        if (!RouteIdHelper.isEmpty(args)) {
            params.append("&args=" + args);
        }
    }

    public static void appendDdfp(StringBuffer params, String ddfp) {
        if (!RouteIdHelper.isEmpty(ddfp)) {
            params.append("&ddfp=" + ddfp);
        }
    }

}
