/*
 * Adapts an engine RouteInfo to the RouteDetails interface by forwarding each getter to the
 * wrapped object. On the way out, coordinates and way points are converted into the map model's
 * types. Every getter tolerates a null wrapped route and returns false, 0 or null instead of
 * throwing. getSegments also turns the engine's flat style list into polyline segments by reading
 * it in triples.
 */
package app.navi.driver.route;

import com.didi.common.map.model.LatLng;

import e.g.f.c.e.a.convert.ModelConverter;
import e.g.f.c.model.RouteDetails;
import e.g.f.c.model.WayPoint;
import e.g.f.map.adapter.common.convert.Converter;
import app.map.overlay.PolylineOptions2;
import app.navi.engine.RouteInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteInfoAdapter implements RouteDetails {
    /**
     * Public and reassignable, so each getter checks it for null on every call rather than once in
     * the constructor.
     */
    public RouteInfo wrapped;

    public RouteInfoAdapter(RouteInfo RouteInfo) {
        wrapped = RouteInfo;
    }

    @Override
    public boolean isValid() {
    	if (wrapped == null)
    		return false;
        return wrapped.isValid();
    }

    @Override
    public int getValueAt(int index) {
    	if (wrapped == null)
    		return 0;
        return wrapped.getValueAt(index);
    }

    @Override
    public int getDuration() {
    	if (wrapped == null)
    		return 0;
        return wrapped.getDuration();
    }

    @Override
    public int getLength() {
    	if (wrapped == null)
    		return 0;
        return wrapped.getLength();
    }

    @Override
    public List<Integer> getStyleList() {
    	if (wrapped == null)
    		return null;
        return wrapped.getStyleList();
    }

    @Override
    public List<String> getNames() {
    	if (wrapped == null)
    		return null;
        return wrapped.getNames();
    }

    @Override
    public LatLng getStartPoint() {
    	if (wrapped == null)
    		return null;
		// Converter maps the engine's point type to the map model's LatLng. getEndPoint,
		// getRoutePoints and getPath use the same converter.
		return Converter.convertLatLng(wrapped.getStartPoint());
    }

    @Override
    public LatLng getEndPoint() {
    	if (wrapped == null)
    		return null;
		return Converter.convertLatLng(wrapped.getEndPoint());
    }

    public RouteInfo getWrapped() {
        return wrapped;
    }

    @Override
    public String getRouteId() {
    	if (wrapped == null)
    		return null;
        return wrapped.getRouteId();
    }

    @Override
    public String getDescription() {
    	if (wrapped == null)
    		return null;
        return wrapped.getDescription();
    }

    @Override
    public String getTitle() {
    	if (wrapped == null)
    		return null;
        return wrapped.getTitle();
    }

    @Override
    public List<LatLng> getRoutePoints() {
    	if (wrapped == null)
    		return null;
		return Converter.convertLatLngs(wrapped.getRoutePoints());
    }

    @Override
    public List<WayPoint> getWayPoints() {
    	if (wrapped == null)
    		return null;
        wrapped.getWayPoints();
        // Way points go through ModelConverter, not Converter, because they convert to the
        // RouteDetails WayPoint type.
        return ModelConverter.convertWayPoints(wrapped.getWayPoints());
    }

    @Override
    public List<LatLng> getPath() {
    	if (wrapped == null)
    		return null;
		return Converter.convertLatLngs(wrapped.getPath());
    }

    @Override
    public PolylineOptions2.Segment[] getSegments() {
    	if (wrapped == null)
    		return null;
        // The same raw list that getStyleList returns, read here without conversion.
        ArrayList<Integer> list = wrapped.getStyleList();
        // A list of only one or two entries passes this check and yields an empty array, not null.
        if (list != null && list.size() > 0) {
            // Entries come in groups of three: line type first, then value.
            PolylineOptions2.Segment[] result = new PolylineOptions2.Segment[list.size() / 3];
            // Every case below assigns style, so this initial -1 never reaches a segment.
            int style = -1;
            for (int i = 0; i < result.length; i++) {
                // Engine line types 0 to 4 map to polyline styles 6, 4, 3, 2 and 9, and any other
                // type falls back to 6. For example, the triple [2, 150, x] gives style 3 with
                // value 150.
                switch (list.get(i * 3).intValue()) {
                    case 0:
                        style = 6;
                        break;
                    case 1:
                        style = 4;
                        break;
                    case 2:
                        style = 3;
                        break;
                    case 3:
                        style = 2;
                        break;
                    case 4:
                        style = 9;
                        break;
                    default:
                        style = 6;
                        break;
                }
                PolylineOptions2.Segment seg = new PolylineOptions2.Segment();
                seg.style = style;
                seg.value = list.get(i * 3 + 1).intValue();
                result[i] = seg;
            }
            return result;
        }
        // Null, rather than an empty array, when the style list is missing or empty.
        return null;
    }


    @Override
    public boolean isFinished() {
    	if (wrapped == null)
    		return false;
        return wrapped.isFinished();
    }

}
