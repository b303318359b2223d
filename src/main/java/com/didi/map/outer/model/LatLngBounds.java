/*
 * A latitude/longitude rectangle given by its southwest and northeast corners; a southwest
 * longitude greater than the northeast one means the box crosses the 180 meridian. Containment,
 * centering and growth all branch on that wrap case. The span helpers measure, modulo 360, how far
 * a longitude lies east or west, which decides which edge to move. Builder grows bounds point by
 * point with the same rule before producing an instance.
 */
package com.didi.map.outer.model;

import androidx.annotation.Keep;

@Keep
public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static double eastSpan(double west, double east) {
		return computeEastSpan(west, east);
	}

	public static double westSpan(double west, double east) {
		return computeWestSpan(west, east);
	}

	public boolean contains(LatLng point) {
		return containsLatitude(point.latitude) && containsLongitude(point.longitude);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LatLngBounds)) return false;

		LatLngBounds that = (LatLngBounds) o;

		return southwest.equals(that.southwest) && northeast.equals(that.northeast);
	}

	@Override
	public int hashCode() {
		return 31 * southwest.hashCode() + northeast.hashCode();
	}

	/**
	 * Uses the mean of each coordinate, taking longitude eastward across 180 when the bounds wrap.
	 * The result passes through the LatLng constructor, so
	 * it is normalized.
	 */
	public LatLng getCenter() {
		double latitude = (southwest.latitude + northeast.latitude) / 2.0;
		double east = northeast.longitude;
		if (southwest.longitude > east) {
			// Example: southwest 170 and northeast -170 give east 190 and a mean of 180, which the
			// LatLng constructor maps to -180.
			east += 360;
		}
		double longitude = (southwest.longitude + east) / 2.0;
		return new LatLng(latitude, longitude);
	}

	public LatLngBounds including(LatLng point) {
		double n = Math.min(southwest.latitude, point.latitude);
		double s = Math.max(northeast.latitude, point.latitude);
		double w = northeast.longitude;
		double e = southwest.longitude;

		// A longitude edge moves only when the point lies outside, and whichever edge needs the
		// shorter move takes the point. Example: bounds 10..20 and point 25 give spans of 345 and
		// 5, so the northeast edge becomes 25.
		if (!containsLongitude(point.longitude)) {
			if (computeEastSpan(e, point.longitude) < computeWestSpan(w, point.longitude)) {
				e = point.longitude;
			} else {
				w = point.longitude;
			}
		}

		return new LatLngBounds(new LatLng(n, e), new LatLng(s, w));
	}

	@Override
	public String toString() {
		return "LatLngBounds{" +
				"southwest=" + southwest +
				", northeast=" + northeast +
				'}';
	}

	public LatLngBounds including(LatLngBounds other) {
		// Includes the two corners of the other bounds one after the other, and each step returns
		// a new instance.
		return including(other.northeast).including(other.southwest);
	}

	public static double computeEastSpan(double west, double east) {
		// Adding 360 before the modulo keeps the result in [0, 360) for inputs within [-180, 180);
		// for example (10, 25) gives 345.
		return (west - east + 360) % 360;
	}

	public static double computeWestSpan(double west, double east) {
		return (east - west + 360) % 360;
	}

	private boolean containsLatitude(double lat) {
		return southwest.latitude <= lat && lat <= northeast.latitude;
	}

	private boolean containsLongitude(double lng) {
		if (southwest.longitude <= northeast.longitude) {
			return southwest.longitude <= lng && lng <= northeast.longitude;
		} else {
			// Wrapped case: the point may lie on either side of the 180 meridian.
			return southwest.longitude <= lng || lng <= northeast.longitude;
		}
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		public double minLatitude = Double.POSITIVE_INFINITY;
		public double maxLatitude = Double.NEGATIVE_INFINITY;
		/**
		 * NaN marks that no point has been included yet, while the infinities above let the first
		 * point set both latitude limits.
		 */
		public double minLongitude = Double.NaN;
		public double maxLongitude = Double.NaN;

		private boolean containsLongitude(double lng) {
			if (minLongitude <= maxLongitude) {
				return minLongitude <= lng && lng <= maxLongitude;
			} else {
				// The range wraps 180.
				return minLongitude <= lng || lng <= maxLongitude;
			}
		}

		public LatLngBounds build() {
			return new LatLngBounds(new LatLng(minLatitude, minLongitude), new LatLng(maxLatitude, maxLongitude));
		}

		public Builder include(LatLng point) {
			minLatitude = Math.min(minLatitude, point.latitude);
			maxLatitude = Math.max(maxLatitude, point.latitude);

			double lng = point.longitude;
			if (Double.isNaN(minLongitude)) {
				minLongitude = lng;
				maxLongitude = lng;
			} else if (!containsLongitude(lng)) {
				if (eastSpan(minLongitude, lng) < westSpan(maxLongitude, lng)) {
					minLongitude = lng;
				} else {
					maxLongitude = lng;
				}
			}
			return this;
		}

		public Builder includeAll(Iterable<LatLng> points) {
			if (points == null) {
				return this;
			}
			for (LatLng point : points) {
				include(point);
			}
			return this;
		}
	}
}
