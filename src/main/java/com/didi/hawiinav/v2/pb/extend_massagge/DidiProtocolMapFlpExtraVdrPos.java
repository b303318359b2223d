package com.didi.hawiinav.v2.pb.extend_massagge;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;

public final class DidiProtocolMapFlpExtraVdrPos {

    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor extraVdrPosDescriptor;

    static {
        String[] descriptorData = new String[]{
                "\n)didi_protocol_map_flp_extra_vdr_pos.proto\u0012'com.didi."
                        + "hawiinav.v2.pb.extend_massagge\"¼\u0001\n\u000bExtraV"
                        + "drPos\u0012\u000f\n\u0004time\u0018\u0001 \u0001(\u0003:\u00010\u0012\u0015"
                        + "\n\tlongitude\u0018\u0002 \u0001(\u0001:\u0002-1\u0012\u0014\n\blat"
                        + "itude\u0018\u0003 \u0001(\u0001:\u0002-1\u0012\u0014\n\baltitud"
                        + "e\u0018\u0004 \u0001(\u0001:\u0002-1\u0012\u0011\n\u0005speed\u0018\u0005"
                        + " \u0001(\u0002:\u0002-1\u0012\u0013\n\u0007bearing\u0018\u0006 \u0001(\u0002:\u0002"
                        + "-1\u0012\u0014\n\baccuracy\u0018\u0007 \u0001(\u0002:\u0002-1\u0012\u001b\n\u000f"
                        + "confidence_4use\u0018\b \u0001(\u0005:\u0002-1"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =

                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        setFileDescriptor(root);
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{}, assigner);
        extraVdrPosDescriptor = getFileDescriptor().getMessageTypes().get(0);

        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                extraVdrPosDescriptor,
                new String[]{"Time", "Longitude", "Latitude", "Altitude", "Speed", "Bearing", "Accuracy", "Confidence4Use"});
    }

    public static final GeneratedMessageV3.FieldAccessorTable internalFieldAccessorTable;

    public static Descriptors.Descriptor getExtraVdrPosDescriptor() {
        return extraVdrPosDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return internalFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        com.didi.hawiinav.v2.pb.extend_massagge.DidiProtocolMapFlpExtraVdrPos.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public interface ExtraVdrPosOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>optional int64 time = 1 [default = 0];</code>
         */
        boolean hasTime();

        long getTime();

        /**
         * <code>optional double longitude = 2 [default = -1];</code>
         */
        boolean hasLongitude();

        double getLongitude();

        /**
         * <code>optional double latitude = 3 [default = -1];</code>
         */
        boolean hasLatitude();

        double getLatitude();

        /**
         * <code>optional double altitude = 4 [default = -1];</code>
         */
        boolean hasAltitude();

        double getAltitude();

        /**
         * <code>optional float speed = 5 [default = -1];</code>
         */
        boolean hasSpeed();

        float getSpeed();

        /**
         * <code>optional float bearing = 6 [default = -1];</code>
         */
        boolean hasBearing();

        float getBearing();

        /**
         * <code>optional float accuracy = 7 [default = -1];</code>
         */
        boolean hasAccuracy();

        float getAccuracy();

        /**
         * <code>optional int32 confidence_4use = 8 [default = -1];</code>
         */
        boolean hasConfidence4Use();

        int getConfidence4Use();
    }

    /**
     * Protobuf type
     * {@code com.didi.hawiinav.v2.pb.extend_massagge.ExtraVdrPos}
     */
    public static final class ExtraVdrPos extends GeneratedMessageV3 implements
            ExtraVdrPosOrBuilder {

        public static final long serialVersionUID = 0L;

        // Use ExtraVdrPos.newBuilder() to construct.
        public ExtraVdrPos(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public ExtraVdrPos() {
            time_ = 0L;
            longitude_ = -1D;
            latitude_ = -1D;
            altitude_ = -1D;
            speed_ = -1F;
            bearing_ = -1F;
            accuracy_ = -1F;
            confidence4Use_ = -1;
        }

        public ExtraVdrPos(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            time_ = input.readInt64();
                            break;
                        }
                        case 17: {
                            bitField0_ |= 0x00000002;
                            longitude_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000004;
                            latitude_ = input.readDouble();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000008;
                            altitude_ = input.readDouble();
                            break;
                        }
                        case 45: {
                            bitField0_ |= 0x00000010;
                            speed_ = input.readFloat();
                            break;
                        }
                        case 53: {
                            bitField0_ |= 0x00000020;
                            bearing_ = input.readFloat();
                            break;
                        }
                        case 61: {
                            bitField0_ |= 0x00000040;
                            accuracy_ = input.readFloat();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            confidence4Use_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return getExtraVdrPosDescriptor();
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return com.didi.hawiinav.v2.pb.extend_massagge.DidiProtocolMapFlpExtraVdrPos
                    .getFieldAccessorTable().ensureFieldAccessorsInitialized(
                            ExtraVdrPos.class,
                            ExtraVdrPosBuilder.class);
        }

        public int bitField0_;
        public static final int TIME_FIELD_NUMBER = 1;
        public long time_;

        /**
         * <code>optional int64 time = 1 [default = 0];</code>
         */
        @Override
        public boolean hasTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional int64 time = 1 [default = 0];</code>
         */
        @Override
        public long getTime() {
            return time_;
        }

        public static final int LONGITUDE_FIELD_NUMBER = 2;
        public double longitude_;

        /**
         * <code>optional double longitude = 2 [default = -1];</code>
         */
        @Override
        public boolean hasLongitude() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional double longitude = 2 [default = -1];</code>
         */
        @Override
        public double getLongitude() {
            return longitude_;
        }

        public static final int LATITUDE_FIELD_NUMBER = 3;
        public double latitude_;

        /**
         * <code>optional double latitude = 3 [default = -1];</code>
         */
        @Override
        public boolean hasLatitude() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional double latitude = 3 [default = -1];</code>
         */
        @Override
        public double getLatitude() {
            return latitude_;
        }

        public static final int ALTITUDE_FIELD_NUMBER = 4;
        public double altitude_;

        /**
         * <code>optional double altitude = 4 [default = -1];</code>
         */
        @Override
        public boolean hasAltitude() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional double altitude = 4 [default = -1];</code>
         */
        @Override
        public double getAltitude() {
            return altitude_;
        }

        public static final int SPEED_FIELD_NUMBER = 5;
        public float speed_;

        /**
         * <code>optional float speed = 5 [default = -1];</code>
         */
        @Override
        public boolean hasSpeed() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional float speed = 5 [default = -1];</code>
         */
        @Override
        public float getSpeed() {
            return speed_;
        }

        public static final int BEARING_FIELD_NUMBER = 6;
        public float bearing_;

        /**
         * <code>optional float bearing = 6 [default = -1];</code>
         */
        @Override
        public boolean hasBearing() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional float bearing = 6 [default = -1];</code>
         */
        @Override
        public float getBearing() {
            return bearing_;
        }

        public static final int ACCURACY_FIELD_NUMBER = 7;
        public float accuracy_;

        /**
         * <code>optional float accuracy = 7 [default = -1];</code>
         */
        @Override
        public boolean hasAccuracy() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional float accuracy = 7 [default = -1];</code>
         */
        @Override
        public float getAccuracy() {
            return accuracy_;
        }

        public static final int CONFIDENCE4USE_FIELD_NUMBER = 8;
        public int confidence4Use_;

        /**
         * <code>optional int32 confidence_4use = 8 [default = -1];</code>
         */
        @Override
        public boolean hasConfidence4Use() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional int32 confidence_4use = 8 [default = -1];</code>
         */
        @Override
        public int getConfidence4Use() {
            return confidence4Use_;
        }

        public byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, time_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, longitude_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(3, latitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(4, altitude_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFloat(5, speed_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeFloat(6, bearing_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeFloat(7, accuracy_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, confidence4Use_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, time_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeDoubleSize(2, longitude_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeDoubleSize(3, latitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeDoubleSize(4, altitude_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeFloatSize(5, speed_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeFloatSize(6, bearing_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeFloatSize(7, accuracy_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt32Size(8, confidence4Use_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ExtraVdrPos)) {
                return super.equals(obj);
            }
            ExtraVdrPos other = (ExtraVdrPos) obj;

            boolean result = true;
            result = result && (hasTime() == other.hasTime());
            if (hasTime()) {
                result = result && (getTime()
                        == other.getTime());
            }
            result = result && (hasLongitude() == other.hasLongitude());
            if (hasLongitude()) {
                result = result && (Double.doubleToLongBits(getLongitude())
                        == Double.doubleToLongBits(
                        other.getLongitude()));
            }
            result = result && (hasLatitude() == other.hasLatitude());
            if (hasLatitude()) {
                result = result && (Double.doubleToLongBits(getLatitude())
                        == Double.doubleToLongBits(
                        other.getLatitude()));
            }
            result = result && (hasAltitude() == other.hasAltitude());
            if (hasAltitude()) {
                result = result && (Double.doubleToLongBits(getAltitude())
                        == Double.doubleToLongBits(
                        other.getAltitude()));
            }
            result = result && (hasSpeed() == other.hasSpeed());
            if (hasSpeed()) {
                result = result && (Float.floatToIntBits(getSpeed())
                        == Float.floatToIntBits(
                        other.getSpeed()));
            }
            result = result && (hasBearing() == other.hasBearing());
            if (hasBearing()) {
                result = result && (Float.floatToIntBits(getBearing())
                        == Float.floatToIntBits(
                        other.getBearing()));
            }
            result = result && (hasAccuracy() == other.hasAccuracy());
            if (hasAccuracy()) {
                result = result && (Float.floatToIntBits(getAccuracy())
                        == Float.floatToIntBits(
                        other.getAccuracy()));
            }
            result = result && (hasConfidence4Use() == other.hasConfidence4Use());
            if (hasConfidence4Use()) {
                result = result && (getConfidence4Use()
                        == other.getConfidence4Use());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasTime()) {
                hash = (37 * hash) + TIME_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getTime());
            }
            if (hasLongitude()) {
                hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getLongitude()));
            }
            if (hasLatitude()) {
                hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getLatitude()));
            }
            if (hasAltitude()) {
                hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getAltitude()));
            }
            if (hasSpeed()) {
                hash = (37 * hash) + SPEED_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getSpeed());
            }
            if (hasBearing()) {
                hash = (37 * hash) + BEARING_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getBearing());
            }
            if (hasAccuracy()) {
                hash = (37 * hash) + ACCURACY_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getAccuracy());
            }
            if (hasConfidence4Use()) {
                hash = (37 * hash) + CONFIDENCE4USE_FIELD_NUMBER;
                hash = (53 * hash) + getConfidence4Use();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ExtraVdrPos parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExtraVdrPos parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtraVdrPos parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExtraVdrPos parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtraVdrPos parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExtraVdrPos parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExtraVdrPos parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ExtraVdrPos parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExtraVdrPos parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExtraVdrPos parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExtraVdrPos parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExtraVdrPos parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public ExtraVdrPosBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ExtraVdrPosBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ExtraVdrPosBuilder newBuilder(ExtraVdrPos prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeExtraVdrPos(prototype);
        }

        @Override
        public ExtraVdrPosBuilder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new ExtraVdrPosBuilder() : new ExtraVdrPosBuilder().mergeExtraVdrPos(this);
        }

        @Override
        public ExtraVdrPosBuilder newBuilderForType(
                BuilderParent parent) {
            ExtraVdrPosBuilder builder = new ExtraVdrPosBuilder(parent);
            return builder;
        }

        /**
         * Protobuf type
         * {@code com.didi.hawiinav.v2.pb.extend_massagge.ExtraVdrPos}
         */
        public static final class ExtraVdrPosBuilder extends
                GeneratedMessageV3.Builder<ExtraVdrPosBuilder> implements
                ExtraVdrPosOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return getExtraVdrPosDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return com.didi.hawiinav.v2.pb.extend_massagge.DidiProtocolMapFlpExtraVdrPos
                        .getFieldAccessorTable().ensureFieldAccessorsInitialized(
                                ExtraVdrPos.class,
                                ExtraVdrPosBuilder.class);
            }

            public ExtraVdrPosBuilder() {
                maybeForceBuilderInitialization();
            }

            public ExtraVdrPosBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public ExtraVdrPosBuilder clear() {
                super.clear();
                time_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                longitude_ = -1D;
                bitField0_ = (bitField0_ & ~0x00000002);
                latitude_ = -1D;
                bitField0_ = (bitField0_ & ~0x00000004);
                altitude_ = -1D;
                bitField0_ = (bitField0_ & ~0x00000008);
                speed_ = -1F;
                bitField0_ = (bitField0_ & ~0x00000010);
                bearing_ = -1F;
                bitField0_ = (bitField0_ & ~0x00000020);
                accuracy_ = -1F;
                bitField0_ = (bitField0_ & ~0x00000040);
                confidence4Use_ = -1;
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return getExtraVdrPosDescriptor();
            }

            @Override
            public ExtraVdrPos getDefaultInstanceForType() {
                return ExtraVdrPos.getDefaultInstance();
            }

            @Override
            public ExtraVdrPos build() {
                ExtraVdrPos result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ExtraVdrPos buildPartial() {
                ExtraVdrPos result = new ExtraVdrPos(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.time_ = time_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.longitude_ = longitude_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.latitude_ = latitude_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.altitude_ = altitude_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.speed_ = speed_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.bearing_ = bearing_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.accuracy_ = accuracy_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.confidence4Use_ = confidence4Use_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public ExtraVdrPosBuilder clone() {
                return super.clone();
            }

            @Override
            public ExtraVdrPosBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public ExtraVdrPosBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public ExtraVdrPosBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public ExtraVdrPosBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public ExtraVdrPosBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public ExtraVdrPosBuilder mergeFrom(Message other) {
                if (other instanceof ExtraVdrPos) {
                    return mergeExtraVdrPos((ExtraVdrPos) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public ExtraVdrPosBuilder mergeExtraVdrPos(ExtraVdrPos other) {
                if (other == ExtraVdrPos.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTime()) {
                    setTime(other.getTime());
                }
                if (other.hasLongitude()) {
                    setLongitude(other.getLongitude());
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                if (other.hasAltitude()) {
                    setAltitude(other.getAltitude());
                }
                if (other.hasSpeed()) {
                    setSpeed(other.getSpeed());
                }
                if (other.hasBearing()) {
                    setBearing(other.getBearing());
                }
                if (other.hasAccuracy()) {
                    setAccuracy(other.getAccuracy());
                }
                if (other.hasConfidence4Use()) {
                    setConfidence4Use(other.getConfidence4Use());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public ExtraVdrPosBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ExtraVdrPos parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExtraVdrPos) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeExtraVdrPos(parsedMessage);
                    }
                }
                return this;
            }

            public int bitField0_;

            public long time_;

            /**
             * <code>optional int64 time = 1 [default = 0];</code>
             */
            @Override
            public boolean hasTime() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional int64 time = 1 [default = 0];</code>
             */
            @Override
            public long getTime() {
                return time_;
            }

            /**
             * <code>optional int64 time = 1 [default = 0];</code>
             */
            public ExtraVdrPosBuilder setTime(long value) {
                bitField0_ |= 0x00000001;
                time_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 time = 1 [default = 0];</code>
             */
            public ExtraVdrPosBuilder clearTime() {
                bitField0_ = (bitField0_ & ~0x00000001);
                time_ = 0L;
                onChanged();
                return this;
            }

            public double longitude_ = -1D;

            /**
             * <code>optional double longitude = 2 [default = -1];</code>
             */
            @Override
            public boolean hasLongitude() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional double longitude = 2 [default = -1];</code>
             */
            @Override
            public double getLongitude() {
                return longitude_;
            }

            /**
             * <code>optional double longitude = 2 [default = -1];</code>
             */
            public ExtraVdrPosBuilder setLongitude(double value) {
                bitField0_ |= 0x00000002;
                longitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double longitude = 2 [default = -1];</code>
             */
            public ExtraVdrPosBuilder clearLongitude() {
                bitField0_ = (bitField0_ & ~0x00000002);
                longitude_ = -1D;
                onChanged();
                return this;
            }

            public double latitude_ = -1D;

            /**
             * <code>optional double latitude = 3 [default = -1];</code>
             */
            @Override
            public boolean hasLatitude() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional double latitude = 3 [default = -1];</code>
             */
            @Override
            public double getLatitude() {
                return latitude_;
            }

            /**
             * <code>optional double latitude = 3 [default = -1];</code>
             */
            public ExtraVdrPosBuilder setLatitude(double value) {
                bitField0_ |= 0x00000004;
                latitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double latitude = 3 [default = -1];</code>
             */
            public ExtraVdrPosBuilder clearLatitude() {
                bitField0_ = (bitField0_ & ~0x00000004);
                latitude_ = -1D;
                onChanged();
                return this;
            }

            public double altitude_ = -1D;

            /**
             * <code>optional double altitude = 4 [default = -1];</code>
             */
            @Override
            public boolean hasAltitude() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional double altitude = 4 [default = -1];</code>
             */
            @Override
            public double getAltitude() {
                return altitude_;
            }

            /**
             * <code>optional double altitude = 4 [default = -1];</code>
             */
            public ExtraVdrPosBuilder setAltitude(double value) {
                bitField0_ |= 0x00000008;
                altitude_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double altitude = 4 [default = -1];</code>
             */
            public ExtraVdrPosBuilder clearAltitude() {
                bitField0_ = (bitField0_ & ~0x00000008);
                altitude_ = -1D;
                onChanged();
                return this;
            }

            public float speed_ = -1F;

            /**
             * <code>optional float speed = 5 [default = -1];</code>
             */
            @Override
            public boolean hasSpeed() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional float speed = 5 [default = -1];</code>
             */
            @Override
            public float getSpeed() {
                return speed_;
            }

            /**
             * <code>optional float speed = 5 [default = -1];</code>
             */
            public ExtraVdrPosBuilder setSpeed(float value) {
                bitField0_ |= 0x00000010;
                speed_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional float speed = 5 [default = -1];</code>
             */
            public ExtraVdrPosBuilder clearSpeed() {
                bitField0_ = (bitField0_ & ~0x00000010);
                speed_ = -1F;
                onChanged();
                return this;
            }

            public float bearing_ = -1F;

            /**
             * <code>optional float bearing = 6 [default = -1];</code>
             */
            @Override
            public boolean hasBearing() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>optional float bearing = 6 [default = -1];</code>
             */
            @Override
            public float getBearing() {
                return bearing_;
            }

            /**
             * <code>optional float bearing = 6 [default = -1];</code>
             */
            public ExtraVdrPosBuilder setBearing(float value) {
                bitField0_ |= 0x00000020;
                bearing_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional float bearing = 6 [default = -1];</code>
             */
            public ExtraVdrPosBuilder clearBearing() {
                bitField0_ = (bitField0_ & ~0x00000020);
                bearing_ = -1F;
                onChanged();
                return this;
            }

            public float accuracy_ = -1F;

            /**
             * <code>optional float accuracy = 7 [default = -1];</code>
             */
            @Override
            public boolean hasAccuracy() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * <code>optional float accuracy = 7 [default = -1];</code>
             */
            @Override
            public float getAccuracy() {
                return accuracy_;
            }

            /**
             * <code>optional float accuracy = 7 [default = -1];</code>
             */
            public ExtraVdrPosBuilder setAccuracy(float value) {
                bitField0_ |= 0x00000040;
                accuracy_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional float accuracy = 7 [default = -1];</code>
             */
            public ExtraVdrPosBuilder clearAccuracy() {
                bitField0_ = (bitField0_ & ~0x00000040);
                accuracy_ = -1F;
                onChanged();
                return this;
            }

            public int confidence4Use_ = -1;

            /**
             * <code>optional int32 confidence_4use = 8 [default = -1];</code>
             */
            @Override
            public boolean hasConfidence4Use() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * <code>optional int32 confidence_4use = 8 [default = -1];</code>
             */
            @Override
            public int getConfidence4Use() {
                return confidence4Use_;
            }

            /**
             * <code>optional int32 confidence_4use = 8 [default = -1];</code>
             */
            public ExtraVdrPosBuilder setConfidence4Use(int value) {
                bitField0_ |= 0x00000080;
                confidence4Use_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 confidence_4use = 8 [default = -1];</code>
             */
            public ExtraVdrPosBuilder clearConfidence4Use() {
                bitField0_ = (bitField0_ & ~0x00000080);
                confidence4Use_ = -1;
                onChanged();
                return this;
            }

            @Override
            public final ExtraVdrPosBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final ExtraVdrPosBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        @Deprecated
        public static final Parser<ExtraVdrPos>
                PARSER = new AbstractParser<ExtraVdrPos>() {
            @Override
            public ExtraVdrPos parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ExtraVdrPos(input, extensionRegistry);
            }
        };

        public static Parser<ExtraVdrPos> parser() {
            return PARSER;
        }

        @Override
        public Parser<ExtraVdrPos> getParserForType() {
            return PARSER;
        }

        @Override
        public ExtraVdrPos getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final ExtraVdrPos DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ExtraVdrPos();
        }

        public static ExtraVdrPos getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensionsLite(registry);
    }

    public static void registerAllExtensionsLite(
            ExtensionRegistryLite registry) {
    }

}
