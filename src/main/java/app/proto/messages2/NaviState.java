/*
 * Immutable Wire protocol-buffer message holding one navigation snapshot: route endpoints and
 * stops, status, progress, timing, camera and display settings, and page text. Values are gathered
 * through the nested Builder's chained setters. build() checks the required tags 1, 2 and 4, then
 * hands the builder to a constructor that delegates to the all-field constructor.
 * Builder(NaviState) copies a message back into an editable builder. equals and hashCode both walk
 * every field in declaration order, and hashCode caches its result in the base class's hashCode
 * field.
 */
package app.proto.messages2;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.didi.hawiinav.v2.pb.navi_api_proto.NaviPage;
import com.didi.hawiinav.v2.pb.navi_api_proto.NaviScene;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import app.protocol.messages.RouteOptions;
import app.protocol.messages.RoutePoint;
import app.protocol.messages.Waypoint;

import java.util.Collections;
import java.util.List;

public final class NaviState extends Message {

	/**
	 * The DEFAULT_ constants mirror each field's proto default, but neither constructor applies
	 * them: an unset field stays null, and a caller that wants the default has to substitute it.
	 */
	public static final String DEFAULT_FOOTER = "";

	public static final String DEFAULT_PAGE_TITLE = "";

	public static final String DEFAULT_VOICE_TEXT = "";

	public static final String DEFAULT_SUBTITLE = "";

	public static final String DEFAULT_TOKEN = "";

	public static final String DEFAULT_LANE_INFO = "";

	/**
	 * Shared empty list; Collections.emptyList() is unmodifiable, so nothing can be added to this
	 * default.
	 */
	public static final List<RoutePoint> DEFAULT_WAYPOINTS = Collections.emptyList();

	public static final Integer DEFAULT_STATUS = 0;

	public static final Long DEFAULT_ETA = 0L;

	/**
	 * Alias chain: the speed, zoom level, camera height, tilt and page count defaults all resolve
	 * back to DEFAULT_STATUS, so each is 0, and editing DEFAULT_STATUS moves every one of them.
	 */
	public static final Integer DEFAULT_SPEED = DEFAULT_STATUS;

	/**
	 * Resolves to DEFAULT_ETA, so the time default is 0L like the eta default.
	 */
	public static final Long DEFAULT_TIME_MILLIS = DEFAULT_ETA;

	public static final Integer DEFAULT_ZOOM_LEVEL = DEFAULT_SPEED;

	public static final Integer DEFAULT_CAMERA_HEIGHT = DEFAULT_ZOOM_LEVEL;

	public static final Integer DEFAULT_TILT = DEFAULT_CAMERA_HEIGHT;

	public static final NaviScene DEFAULT_SCENE = NaviScene.Unknown;

	public static final NaviPage DEFAULT_PAGE = NaviPage.UnknownPage;

	public static final Integer DEFAULT_PAGE_COUNT = DEFAULT_TILT;

	public static final List<Long> DEFAULT_SEGMENT_IDS = Collections.emptyList();

	/**
	 * Tags 1, 2 and 4 are REQUIRED: build() refuses a builder in which origin, destination or
	 * status is null.
	 */
	@ProtoField(tag = 1, label = REQUIRED)
	public final RoutePoint origin;

	@ProtoField(tag = 2, label = REQUIRED)
	public final RoutePoint destination;

	/**
	 * REPEATED message field; messageType names the element class because the List's generic type
	 * is erased at runtime.
	 */
	@ProtoField(tag = 3, label = REPEATED, messageType = RoutePoint.class)
	public final List<RoutePoint> waypoints;

	@ProtoField(tag = 4, type = INT32, label = REQUIRED)
	public final Integer status;

	@ProtoField(tag = 5)
	public final ProgressInfo progress;

	@ProtoField(tag = 6, type = INT64)
	public final Long eta;

	@ProtoField(tag = 7)
	public final LightStateInfo camera;

	@ProtoField(tag = 8, type = INT32)
	public final Integer speed;

	@ProtoField(tag = 9, type = STRING)
	public final String laneInfo;

	@ProtoField(tag = 10)
	public final RouteOptions signal;

	@ProtoField(tag = 11, type = INT64)
	public final Long timeMillis;

	@ProtoField(tag = 12)
	public final Waypoint rerouteInfo;

	@ProtoField(tag = 13, type = STRING)
	public final String voiceText;

	@ProtoField(tag = 14, type = INT32)
	public final Integer zoomLevel;

	@ProtoField(tag = 15, type = INT32)
	public final Integer cameraHeight;

	@ProtoField(tag = 16, type = INT32)
	public final Integer tilt;

	@ProtoField(tag = 17, type = ENUM)
	public final NaviScene scene;

	@ProtoField(tag = 18)
	public final VersionInfo trafficInfo;

	@ProtoField(tag = 19)
	public final Flags cityInfo;

	@ProtoField(tag = 20, type = ENUM)
	public final NaviPage page;

	@ProtoField(tag = 21, type = STRING)
	public final String pageTitle;

	@ProtoField(tag = 22, type = INT32)
	public final Integer pageCount;

	@ProtoField(tag = 23, type = STRING)
	public final String subtitle;

	@ProtoField(tag = 24, type = STRING)
	public final String footer;

	/**
	 * REPEATED INT64 field; each element is written as its own tagged value, and type = INT64
	 * tells Wire how to encode the Long elements.
	 */
	@ProtoField(tag = 25, type = INT64, label = REPEATED)
	public final List<Long> segmentIds;

	@ProtoField(tag = 26, type = STRING)
	public final String token;

	@ProtoField(tag = 27)
	public final StatusInfo extraInfo;

	/**
	 * Stores every argument as given, except the two lists, which go through immutableCopyOf so
	 * that later changes to the caller's list do not reach this message.
	 */
	public NaviState(RoutePoint origin, RoutePoint destination, List<RoutePoint> waypoints, Integer status, ProgressInfo progress, Long eta, LightStateInfo camera, Integer speed, String laneInfo, RouteOptions signal, Long timeMillis, Waypoint rerouteInfo, String voiceText, Integer zoomLevel, Integer cameraHeight, Integer tilt, NaviScene scene, VersionInfo trafficInfo, Flags cityInfo, NaviPage page, String pageTitle, Integer pageCount, String subtitle, String footer, List<Long> segmentIds, String token, StatusInfo extraInfo) {
		this.origin = origin;
		this.destination = destination;
		this.waypoints = immutableCopyOf(waypoints);
		this.status = status;
		this.progress = progress;
		this.eta = eta;
		this.camera = camera;
		this.speed = speed;
		this.laneInfo = laneInfo;
		this.signal = signal;
		this.timeMillis = timeMillis;
		this.rerouteInfo = rerouteInfo;
		this.voiceText = voiceText;
		this.zoomLevel = zoomLevel;
		this.cameraHeight = cameraHeight;
		this.tilt = tilt;
		this.scene = scene;
		this.trafficInfo = trafficInfo;
		this.cityInfo = cityInfo;
		this.page = page;
		this.pageTitle = pageTitle;
		this.pageCount = pageCount;
		this.subtitle = subtitle;
		this.footer = footer;
		this.segmentIds = immutableCopyOf(segmentIds);
		this.token = token;
		this.extraInfo = extraInfo;
	}

	/**
	 * Path used by build(): it unpacks each builder field into the all-field constructor, then
	 * passes the builder to the base class through setBuilder.
	 */
	public NaviState(Builder builder) {
		this(builder.origin, builder.destination, builder.waypoints, builder.status, builder.progress, builder.eta, builder.camera, builder.speed, builder.laneInfo, builder.signal, builder.timeMillis, builder.rerouteInfo, builder.voiceText, builder.zoomLevel, builder.cameraHeight, builder.tilt, builder.scene, builder.trafficInfo, builder.cityInfo, builder.page, builder.pageTitle, builder.pageCount, builder.subtitle, builder.footer, builder.segmentIds, builder.token, builder.extraInfo);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		// instanceof also returns false for null, so equals(null) ends here without dereferencing
		// anything.
		if (!(other instanceof NaviState)) return false;
		NaviState o = (NaviState) other;
		// Uses the base class's null-tolerant equals(a, b), so two null fields count as equal. &&
		// stops at the first differing field, and the fields are checked in tag order.
		return equals(origin, o.origin)
		&& equals(destination, o.destination)
		&& equals(waypoints, o.waypoints)
		&& equals(status, o.status)
		&& equals(progress, o.progress)
		&& equals(eta, o.eta)
		&& equals(camera, o.camera)
		&& equals(speed, o.speed)
		&& equals(laneInfo, o.laneInfo)
		&& equals(signal, o.signal)
		&& equals(timeMillis, o.timeMillis)
		&& equals(rerouteInfo, o.rerouteInfo)
		&& equals(voiceText, o.voiceText)
		&& equals(zoomLevel, o.zoomLevel)
		&& equals(cameraHeight, o.cameraHeight)
		&& equals(tilt, o.tilt)
		&& equals(scene, o.scene)
		&& equals(trafficInfo, o.trafficInfo)
		&& equals(cityInfo, o.cityInfo)
		&& equals(page, o.page)
		&& equals(pageTitle, o.pageTitle)
		&& equals(pageCount, o.pageCount)
		&& equals(subtitle, o.subtitle)
		&& equals(footer, o.footer)
		&& equals(segmentIds, o.segmentIds)
		&& equals(token, o.token)
		&& equals(extraInfo, o.extraInfo);
	}

	@Override
	public int hashCode() {
		// The cached value 0 means "not computed yet". A message whose real hash comes out as 0 is
		// therefore recomputed on every call, with the same result.
		int result = hashCode;
		if (result == 0) {
			result = origin != null ? origin.hashCode() : 0;
			result = result * 37 + (destination != null ? destination.hashCode() : 0);
			// A null list contributes 1 rather than 0, so a null list and a null message field in
			// this position give different hashes.
			result = result * 37 + (waypoints != null ? waypoints.hashCode() : 1);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37 + (progress != null ? progress.hashCode() : 0);
			result = result * 37 + (eta != null ? eta.hashCode() : 0);
			result = result * 37 + (camera != null ? camera.hashCode() : 0);
			result = result * 37 + (speed != null ? speed.hashCode() : 0);
			result = result * 37 + (laneInfo != null ? laneInfo.hashCode() : 0);
			result = result * 37 + (signal != null ? signal.hashCode() : 0);
			result = result * 37 + (timeMillis != null ? timeMillis.hashCode() : 0);
			result = result * 37 + (rerouteInfo != null ? rerouteInfo.hashCode() : 0);
			result = result * 37 + (voiceText != null ? voiceText.hashCode() : 0);
			result = result * 37 + (zoomLevel != null ? zoomLevel.hashCode() : 0);
			result = result * 37 + (cameraHeight != null ? cameraHeight.hashCode() : 0);
			result = result * 37 + (tilt != null ? tilt.hashCode() : 0);
			result = result * 37 + (scene != null ? scene.hashCode() : 0);
			result = result * 37 + (trafficInfo != null ? trafficInfo.hashCode() : 0);
			result = result * 37 + (cityInfo != null ? cityInfo.hashCode() : 0);
			result = result * 37 + (page != null ? page.hashCode() : 0);
			result = result * 37 + (pageTitle != null ? pageTitle.hashCode() : 0);
			result = result * 37 + (pageCount != null ? pageCount.hashCode() : 0);
			result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
			result = result * 37 + (footer != null ? footer.hashCode() : 0);
			result = result * 37 + (segmentIds != null ? segmentIds.hashCode() : 1);
			result = result * 37 + (token != null ? token.hashCode() : 0);
			result = result * 37 + (extraInfo != null ? extraInfo.hashCode() : 0);
			// Caches the result; the fields are final, so the cached value stays valid for the
			// life of the message.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable holder with one public field per message field. Setters return this so calls can be
	 * chained, and only build() turns the holder into an immutable NaviState.
	 */
	public static final class Builder extends Message.Builder<NaviState> {

		public RoutePoint origin;

		public RoutePoint destination;

		public List<RoutePoint> waypoints;

		public Integer status;

		public ProgressInfo progress;

		public Long eta;

		public LightStateInfo camera;

		public Integer speed;

		public String laneInfo;

		public RouteOptions signal;

		public Long timeMillis;

		public Waypoint rerouteInfo;

		public String voiceText;

		public Integer zoomLevel;

		public Integer cameraHeight;

		public Integer tilt;

		public NaviScene scene;

		public VersionInfo trafficInfo;

		public Flags cityInfo;

		public NaviPage page;

		public String pageTitle;

		public Integer pageCount;

		public String subtitle;

		public String footer;

		public List<Long> segmentIds;

		public String token;

		public StatusInfo extraInfo;

		public Builder() {
		}

		/**
		 * Copy-for-edit constructor: a null message leaves every field unset, and otherwise each
		 * field is taken over from the message.
		 */
		public Builder(NaviState message) {
			super(message);
			if (message == null) return;
			this.origin = message.origin;
			this.destination = message.destination;
			// copyOf gives the builder its own mutable list, so edits made through the builder
			// never touch the message's immutable one.
			this.waypoints = copyOf(message.waypoints);
			this.status = message.status;
			this.progress = message.progress;
			this.eta = message.eta;
			this.camera = message.camera;
			this.speed = message.speed;
			this.laneInfo = message.laneInfo;
			this.signal = message.signal;
			this.timeMillis = message.timeMillis;
			this.rerouteInfo = message.rerouteInfo;
			this.voiceText = message.voiceText;
			this.zoomLevel = message.zoomLevel;
			this.cameraHeight = message.cameraHeight;
			this.tilt = message.tilt;
			this.scene = message.scene;
			this.trafficInfo = message.trafficInfo;
			this.cityInfo = message.cityInfo;
			this.page = message.page;
			this.pageTitle = message.pageTitle;
			this.pageCount = message.pageCount;
			this.subtitle = message.subtitle;
			this.footer = message.footer;
			this.segmentIds = copyOf(message.segmentIds);
			this.token = message.token;
			this.extraInfo = message.extraInfo;
		}

		public Builder setOrigin(RoutePoint origin) {
			this.origin = origin;
			return this;
		}

		public Builder setDestination(RoutePoint destination) {
			this.destination = destination;
			return this;
		}

		/**
		 * checkForNulls rejects a list that contains a null element, so a bad element fails here
		 * rather than at build or encode time.
		 */
		public Builder setWaypoints(List<RoutePoint> waypoints) {
			this.waypoints = checkForNulls(waypoints);
			return this;
		}

		public Builder setStatus(Integer status) {
			this.status = status;
			return this;
		}

		public Builder setProgress(ProgressInfo progress) {
			this.progress = progress;
			return this;
		}

		public Builder setEta(Long eta) {
			this.eta = eta;
			return this;
		}

		public Builder setCamera(LightStateInfo camera) {
			this.camera = camera;
			return this;
		}

		public Builder setSpeed(Integer speed) {
			this.speed = speed;
			return this;
		}

		public Builder setLaneInfo(String laneInfo) {
			this.laneInfo = laneInfo;
			return this;
		}

		public Builder setSignal(RouteOptions signal) {
			this.signal = signal;
			return this;
		}

		public Builder setTimeMillis(Long timeMillis) {
			this.timeMillis = timeMillis;
			return this;
		}

		public Builder setRerouteInfo(Waypoint rerouteInfo) {
			this.rerouteInfo = rerouteInfo;
			return this;
		}

		public Builder setVoiceText(String voiceText) {
			this.voiceText = voiceText;
			return this;
		}

		public Builder setZoomLevel(Integer zoomLevel) {
			this.zoomLevel = zoomLevel;
			return this;
		}

		public Builder setCameraHeight(Integer cameraHeight) {
			this.cameraHeight = cameraHeight;
			return this;
		}

		public Builder setTilt(Integer tilt) {
			this.tilt = tilt;
			return this;
		}

		public Builder setScene(NaviScene scene) {
			this.scene = scene;
			return this;
		}

		public Builder setTrafficInfo(VersionInfo trafficInfo) {
			this.trafficInfo = trafficInfo;
			return this;
		}

		public Builder setCityInfo(Flags cityInfo) {
			this.cityInfo = cityInfo;
			return this;
		}

		public Builder setPage(NaviPage page) {
			this.page = page;
			return this;
		}

		public Builder setPageTitle(String pageTitle) {
			this.pageTitle = pageTitle;
			return this;
		}

		public Builder setPageCount(Integer pageCount) {
			this.pageCount = pageCount;
			return this;
		}

		public Builder setSubtitle(String subtitle) {
			this.subtitle = subtitle;
			return this;
		}

		public Builder setFooter(String footer) {
			this.footer = footer;
			return this;
		}

		/**
		 * Same null-element check as setWaypoints, applied to the segment id list.
		 */
		public Builder setSegmentIds(List<Long> segmentIds) {
			this.segmentIds = checkForNulls(segmentIds);
			return this;
		}

		public Builder setToken(String token) {
			this.token = token;
			return this;
		}

		public Builder setExtraInfo(StatusInfo extraInfo) {
			this.extraInfo = extraInfo;
			return this;
		}

		@Override
		public NaviState build() {
			// checkRequiredFields throws IllegalStateException naming the missing fields when
			// origin, destination or status is null, so no half-filled NaviState is ever
			// constructed.
			checkRequiredFields();
			return new NaviState(this);
		}
	}
}
