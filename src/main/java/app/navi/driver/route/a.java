/*
 * Implements RouteRequester. request stores the parameters, origin, destination list and place
 * info, and returns a RouteDownloader that is built once and then reused. The downloader's
 * createRequest reads the stored fields at request time to build the download request. onResponse
 * parses the reply bytes into a Snapshot with Wire and turns it into a RoutePointsProvider, which
 * stays in routeResult until clearRouteResult runs or a later usable response replaces it. The
 * static accessors give the anonymous downloader its path to the session's fields.
 */
package app.navi.driver.route;

import android.content.Context;
import android.util.Log;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.squareup.wire.Wire;

import app.navi.engine.GpsLocation;
import app.navi.engine.NavUtils;
import app.navi.engine.RoutePointsProvider;
import e.g.navi.engine.download.RequestListener2;
import e.g.navi.engine.download.RouteDownloader;
import app.cache.messages.LocationInfo;
import app.cache.messages.Selection2;
import app.cache.messages.Snapshot;
import navi.map.PlaceInfo;
import navi.map.RouteRequester;

import java.util.ArrayList;
import java.util.List;

public class a implements RouteRequester {

	public GpsLocation requestParams;
	public LatLng origin;
	public List<LatLng> wayPoints;
	public PlaceInfo mapContext;
	/**
	 * Built on the first request and reused after that. release sets it to null, so the next
	 * request builds a new one.
	 */
	public RouteDownloader mDownloader = null;
	public RoutePointsProvider routeResult = null;

	public a() {
		super();
		this.mDownloader = null;
		this.routeResult = null;
	}

	/**
	 * NetUtils is initialized with the application context, and only when a context is given. The
	 * no-argument constructor skips this step.
	 */
	public a(final Context context) {
		super();
		this.context = context;
		if (context != null) {
			NetUtils.init(context.getApplicationContext());
		}
	}

	public Context context;

	private void buildRouteResult(final Snapshot responseArray) {
		// Only a response with exactly one reference is used. Any other count returns early and
		// leaves the previous routeResult in place.
		if (responseArray.references.size() != 1)
			return;
		Selection2 bListItem = responseArray.references.get(0);
		if (bListItem == null)
			return;
		List<LatLng> points = new ArrayList<>();
		double lat = 0;
		double lon = 0;
		// The first point is absolute; the following ones are deltas in hundredths of its unit.
		LocationInfo city_item = bListItem.range;
		// Without a range, the deltas accumulate from 0 and no absolute start point is added.
		if (city_item != null) {
			lat = city_item.latitude.floatValue();
			lon = city_item.longitude.floatValue();
			// Running sums are divided by 100000 only when each LatLng is built. For example, a
			// latitude of 3990000 gives 39.9, and a following index of 250 adds 2.5, which gives
			// 3990002.5 and then 39.900025.
			points.add(new LatLng(lat / 100000, lon / 100000));
		}
		// Deltas apply only when both lists exist and have equal length. Otherwise the route is
		// just the start point, or empty.
		if ((bListItem.indexes != null) && (bListItem.values != null) && (bListItem.indexes.size() == bListItem.values
				.size())) {
			for (int index = 0; index < bListItem.indexes.size(); index++) {
				lat += bListItem.indexes.get(index).intValue() / 100.0;
				lon += bListItem.values.get(index).intValue() / 100.0;
				points.add(new LatLng(lat / 100000, lon / 100000));
			}
		}
		final List<LatLng> points2 = points;

		List<NavigationNodeDescriptor> vias = new ArrayList<>();
		NavigationNodeDescriptor pointer = new NavigationNodeDescriptor();
		// count is stored in field b. When it is a valid index into points, the point at that
		// index goes into field a; otherwise a stays unset. The descriptor is added either way.
		pointer.b = responseArray.count;
		if ((pointer.b >= 0) && (pointer.b < points.size())) {
			pointer.a = points.get(pointer.b);
		}
		vias.add(pointer);
		final List<NavigationNodeDescriptor> vias2 = vias;

		// The provider captures these local lists, so a later response builds a new provider
		// rather than changing this one.
		routeResult = new RoutePointsProvider() {

			@Override
			public List<NavigationNodeDescriptor> getWayPoints() {
				return vias2;
			}

			@Override
			public List<LatLng> getRoutePoints() {
				return points2;
			}

		};
	}

	@Override
	public void clearRouteResult() {
		routeResult = null;
	}

	@Override
	public void release() {
		// Only the place info and the downloader are dropped. The stored params, origin,
		// destinations and routeResult remain.
		mapContext = null;
		mDownloader = null;
	}

	@Override
	public RouteDownloader request(GpsLocation params, LatLng source, List<LatLng> destiners, PlaceInfo context) {
		requestParams = params;
		origin = source;
		wayPoints = destiners;
		mapContext = context;

		// Because createRequest reads the fields through the accessors on each call, a later
		// request changes what an existing downloader sends.
		if (mDownloader == null) {
			mDownloader = new RouteDownloader() {

				@Override
				public void onResponse(byte[] result) throws Exception {
					Snapshot responseArray = null;
					try {
						// A parse failure is logged and dropped, so routeResult keeps its previous
						// value.
						responseArray = new Wire().parseFrom(result, Snapshot.class);
					} catch (Exception exception) {
						String text = "driver-mDownloader-doRouteGet-Exception2, " + exception.toString();
						Log.e("RouteRequester", text, exception);
						return;
					}
					if (responseArray == null)
						return;
					applyResponse(a.this, responseArray);
				}

				@Override
				public RequestListener2 createRequest() {
					GpsLocation params = null;
					if (getRequestParams(a.this) != null) {
						// Only latitude and longitude are copied. The stored parameters become the
						// request's start, and the origin becomes its stop.
						params = new GpsLocation();
						params.latitude = getRequestParams(a.this).latitude;
						params.longitude = getRequestParams(a.this).longitude;
					}
					GpsLocation source = null;
					if (getOrigin(a.this) != null) {
						source = new GpsLocation();
						source.latitude = getOrigin(a.this).latitude;
						source.longitude = getOrigin(a.this).longitude;
					}

					RequestListener2.RouteDownloadRequestBuilder builder = new RequestListener2.RouteDownloadRequestBuilder();
					// A missing version is sent as an empty string.
					String version = "";
					if (NavUtils.getVersion() != null) {
						version = NavUtils.getVersion();
					}
					// Each place field falls back to an empty string when no place info was
					// stored. The numeric id is sent as its decimal string.
					builder.setName(getMapContext(a.this) != null ? getMapContext(a.this).name : "")
							.setCityCode(getMapContext(a.this) != null ? getMapContext(a.this).cityCode : "")
							.setAddress(getMapContext(a.this) != null ? getMapContext(a.this).address : "")
							.setId(getMapContext(a.this) != null ? String.valueOf(getMapContext(a.this).id) : "")
							.setStart(params).setStop(source).setVersion(version).setVendorType(getVendorType());
					return builder.build();

				}

			};
		}

		return mDownloader;
	}

	public int getVendorType() {
		// Fixed value sent as the vendor type of every request. Because the method is public and
		// not final, a subclass can override it.
		return 2;
	}

	@Override
	public RoutePointsProvider getRouteResult() {
		return routeResult;
	}

	public static GpsLocation getRequestParams(a session) {
		return session.requestParams;
	}

	public static void applyResponse(a session, final Snapshot result) {
		// Lets the anonymous downloader reach the private builder.
		session.buildRouteResult(result);
	}

	/**
	 * @return the origin
	 */
	public static LatLng getOrigin(a session) {
		return session.origin;
	}

	/**
	 * @return the mapContext
	 */
	public static PlaceInfo getMapContext(a session) {
		return session.mapContext;
	}


}
