/*
 * Defines Wire protobuf messages for a Bluetooth scan report: BluetoothInfo holds the report time
 * and a repeated list of Bluetooth entries, each describing one device seen. Each message is made
 * through its nested Builder, whose setters store a value and return the builder for chaining.
 * build() passes the builder to the message constructor, which copies every field and then calls
 * setBuilder. Both builders keep boxed fields, so anything left unset stays null in the built
 * message.
 */
package com.ddtaxi.common.tracesdk;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * The trace SDK's location-info records (Wire messages): the Bluetooth devices a scan saw.
 */
public final class LocInfoProtoBuf {

    private LocInfoProtoBuf() {
    }

    /** One scan report: its time and the devices seen. */
    public static final class BluetoothInfo extends Message {
        /**
         * The tag numbers are each field's identity on the wire, so changing one breaks decoding
         * of records written with the old number.
         */
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long time;
        /**
         * REPEATED with messageType Bluetooth means each list element is encoded as one embedded
         * Bluetooth message under tag 2.
         */
        @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = Bluetooth.class)
        public final List<Bluetooth> bluetooth;

        public BluetoothInfo(Builder builder) {
            this.time = builder.time;
            // Copies the builder's list, so later edits to that list do not alter this message.
            this.bluetooth = immutableCopyOf(builder.bluetooth);
            // Hands the builder to the Message base class only after all fields are copied.
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<BluetoothInfo> {
            public Long time;
            /**
             * There is no setter for this list, so callers assign the public field directly before
             * build().
             */
            public List<Bluetooth> bluetooth;

            /**
             * Boxes the primitive; time stays null if this is never called.
             */
            public Builder time(long time) {
                this.time = time;
                return this;
            }

            @Override
            public BluetoothInfo build() {
                return new BluetoothInfo(this);
            }
        }

        /** A device a scan saw (BLE or classic). */
        public static final class Bluetooth extends Message {
            @ProtoField(tag = 1, type = Message.Datatype.STRING)
            public final String address;
            /**
             * Declared UINT64, so the signed Long is sent as an unsigned 64-bit value; a negative
             * Long stands for a value at or above 2^63.
             */
            @ProtoField(tag = 2, type = Message.Datatype.UINT64)
            public final Long mac;
            @ProtoField(tag = 3, type = Message.Datatype.STRING)
            public final String name;
            @ProtoField(tag = 4, type = Message.Datatype.INT32)
            public final Integer rssi;
            /** Wall-clock time of the sighting (ms). */
            @ProtoField(tag = 5, type = Message.Datatype.INT64)
            public final Long time;
            /** How long before the report the sighting was (ms; -1 unknown). */
            @ProtoField(tag = 6, type = Message.Datatype.INT64)
            public final Long timeDiff;
            @ProtoField(tag = 7, type = Message.Datatype.INT32)
            public final Integer type;
            /**
             * As a repeated string, each entry is written as its own tag-8 field.
             */
            @ProtoField(tag = 8, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
            public final List<String> uuid;
            @ProtoField(tag = 9, type = Message.Datatype.STRING)
            public final String alias;
            @ProtoField(tag = 10, type = Message.Datatype.INT32)
            public final Integer bonded;
            /** The major device class (android.bluetooth.BluetoothClass.Device.Major). */
            @ProtoField(tag = 11, type = Message.Datatype.INT32)
            public final Integer majorClass;

            public Bluetooth(Builder builder) {
                this.address = builder.address;
                this.mac = builder.mac;
                this.name = builder.name;
                this.rssi = builder.rssi;
                this.time = builder.time;
                this.timeDiff = builder.timeDiff;
                this.type = builder.type;
                // Copied like BluetoothInfo's list, so the builder's uuid list can be changed or
                // reused after build() without affecting this message.
                this.uuid = immutableCopyOf(builder.uuid);
                this.alias = builder.alias;
                this.bonded = builder.bonded;
                this.majorClass = builder.majorClass;
                setBuilder(builder);
            }

            public static final class Builder extends Message.Builder<Bluetooth> {
                public String address;
                public Long mac;
                public String name;
                public Integer rssi;
                public Long time;
                public Long timeDiff;
                public Integer type;
                public List<String> uuid;
                public String alias;
                public Integer bonded;
                public Integer majorClass;

                public Builder address(String address) {
                    this.address = address;
                    return this;
                }

                /**
                 * The setters for mac, rssi, time, timeDiff, type, bonded and majorClass take
                 * primitives, so a value set through them is never null; only a field left unset
                 * stays null.
                 */
                public Builder mac(long mac) {
                    this.mac = mac;
                    return this;
                }

                public Builder name(String name) {
                    this.name = name;
                    return this;
                }

                public Builder rssi(int rssi) {
                    this.rssi = rssi;
                    return this;
                }

                public Builder time(long time) {
                    this.time = time;
                    return this;
                }

                public Builder timeDiff(long timeDiff) {
                    this.timeDiff = timeDiff;
                    return this;
                }

                public Builder type(int type) {
                    this.type = type;
                    return this;
                }

                /**
                 * Stores the caller's list by reference; the copy is made only when build() runs
                 * the constructor.
                 */
                public Builder uuid(List<String> uuid) {
                    this.uuid = uuid;
                    return this;
                }

                public Builder alias(String alias) {
                    this.alias = alias;
                    return this;
                }

                public Builder bonded(int bonded) {
                    this.bonded = bonded;
                    return this;
                }

                public Builder majorClass(int majorClass) {
                    this.majorClass = majorClass;
                    return this;
                }

                @Override
                public Bluetooth build() {
                    return new Bluetooth(this);
                }
            }
        }
    }
}
