/*
 * Describes one item of parking-related map content: a type code, a business type code, version
 * and id strings, a name and a position. Instances are usually made through the nested Builder,
 * which collects values by chained calls and copies them into a new object in build. The fields
 * stay public and have no setters, so they can still be changed directly after building. @Keep
 * preserves both classes through code shrinking.
 */
package com.didi.map.core.element;

import androidx.annotation.Keep;

import com.didi.map.outer.model.LatLng;

@Keep
public class VioParkContent {
    /**
     * The two vioParkType codes named here; nothing in this class checks that vioParkType holds
     * one of them.
     */
    public final static int VIO_PARK_TYPE_ICON = 1;
    public final static int VIO_PARK_TYPE_LINE = 2;

    public int vioParkType;
    public int bizType;
    public String dataVersion;
    public String uniqID;
    public String name;
    public LatLng geo;

    /**
     * Leaves every field at its default, 0 for the ints and null for the rest.
     */
    public VioParkContent() {

    }

    public int getBizType() {
        return bizType;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public LatLng getGeo() {
        return geo;
    }

    public String getName() {
        return name;
    }

    public String getUniqID() {
        return uniqID;
    }

    public int getVioParkType() {
        return vioParkType;
    }

    @Override
    public String toString() {
        return "VioParkContent{" +
                "vioParkType=" + vioParkType +
                ", bizType=" + bizType +
                ", dataVersion='" + dataVersion + '\'' +
                ", uniqID='" + uniqID + '\'' +
                ", name='" + name + '\'' +
                ", geo=" + geo +
                '}';
    }

    @Keep
    public static final class Builder {
        /**
         * Any value left unset reaches the built object as 0 or null.
         */
        public int vioParkType;
        public int bizType;
        public String dataVersion;
        public String uniqID;
        public String name;
        public LatLng geo;

        /**
         * Each setter returns the same builder for chaining, and calling one twice keeps only the
         * later value.
         */
        public Builder vioParkType(int vioParkType) {
            this.vioParkType = vioParkType;
            return this;
        }

        public Builder bizType(int bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder dataVersion(String dataVersion) {
            this.dataVersion = dataVersion;
            return this;
        }

        public Builder uniqID(String uniqID) {
            this.uniqID = uniqID;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder geo(LatLng geo) {
            this.geo = geo;
            return this;
        }

        public Builder() {
        }

        /**
         * Each call makes a new instance, so one builder can produce several objects; the strings
         * and the LatLng are shared by reference, not copied.
         */
        public VioParkContent build() {
            VioParkContent vioParkContent = new VioParkContent();
            vioParkContent.uniqID = uniqID;
            vioParkContent.dataVersion = dataVersion;
            vioParkContent.geo = geo;
            vioParkContent.name = name;
            vioParkContent.vioParkType = vioParkType;
            vioParkContent.bizType = bizType;
            return vioParkContent;
        }
    }
}
