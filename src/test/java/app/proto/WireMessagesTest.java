/*
 * Round-trips protobuf messages through Wire. Each test fills builders, serialises with
 * toByteArray, decodes with parseFrom and compares. The first test also decodes the same bytes as
 * a second class, which works only because both classes use matching tags and wire types for the
 * fields it checks. The other tests compare whole messages with equals and then spot-check values
 * deep in the tree.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.cache.messages.LocationInfo;
import app.cache.messages.Range2;
import app.cache.messages.Selection2;
import app.cache.messages.Snapshot;
import app.proto.messages2.ContextInfo;
import app.proto.messages2.DriverStatus;
import app.proto.messages2.FooterInfo;
import app.proto.messages2.NaviState;
import app.proto.messages2.ProgressInfo;
import app.proto.messages2.StatusInfo;
import app.proto.messages2.TrafficLightResponse;
import app.proto.messages3.RouteSegment;
import app.protocol.messages.Batch;
import app.protocol.messages.RouteOptions;
import app.protocol.messages.RoutePoint;
import com.squareup.wire.Wire;
import java.util.Arrays;
import okio.ByteString;
import org.junit.Test;

/** The messages that the jobs send and receive, encoded and decoded through Wire 1.x as the callers do. */
public class WireMessagesTest {

    /**
     * Built with no extension classes, so parseFrom decodes only the fields each message class
     * declares. One instance is shared by all tests.
     */
    private final Wire wire = new Wire();

    /** The push envelope: PushDispatcher2 decodes it as RouteSegment; proto/messages/Record is the same message. */
    @Test
    public void pushEnvelopeDecodesAsRouteSegmentAndRecord() throws Exception {
        // Sets code 0x101 (257) and a UTF-8 JSON payload, and leaves signature unset so the null
        // check below has something to test.
        byte[] bytes = new RouteSegment.Builder().setCode(0x101).setPayload(ByteString.encodeUtf8("{\"k\":1}"))
                .setTimestamp(1700000000000L).setStartOffset(3L).setEndOffset(9L).build().toByteArray();

        RouteSegment segment = wire.parseFrom(bytes, RouteSegment.class);
        assertEquals(Integer.valueOf(0x101), segment.code);
        assertEquals("{\"k\":1}", segment.payload.utf8());
        assertEquals(Long.valueOf(9L), segment.endOffset);
        // An optional field that was never set decodes as null rather than a default value, which
        // is why the test compares boxed values throughout.
        assertNull(segment.signature);

        // Decoding the same bytes as Record reads index, data and offset from the tags that
        // RouteSegment wrote for code, payload and timestamp. The three assertions confirm that
        // mapping.
        proto.messages.Record record = wire.parseFrom(bytes, proto.messages.Record.class);
        assertEquals(Integer.valueOf(0x101), record.index);
        // ByteString equality compares content, so identical bytes decoded into two objects are
        // equal.
        assertEquals(segment.payload, record.data);
        assertEquals(segment.timestamp, record.offset);
    }

    /** The route response: route/a decodes Snapshot, whose points and detail range have their own builders. */
    @Test
    public void routeSnapshotRoundTrips() throws Exception {
        // These builders expose public fields, which are assigned directly before build().
        LocationInfo.Builder point = new LocationInfo.Builder();
        point.latitude = 39.9f;
        point.longitude = 116.3f;
        Selection2.Builder selection = new Selection2.Builder();
        selection.range = point.build();
        // The negative -2 makes the round trip cover a negative repeated int. Protobuf encodes a
        // negative int32 as a ten-byte varint.
        selection.indexes = Arrays.asList(1, -2, 3);
        Range2.Builder range = new Range2.Builder();
        range.start = 4;
        range.end = 8;
        Snapshot.Builder snapshot = new Snapshot.Builder();
        snapshot.sequence = 7;
        snapshot.name = "route";
        snapshot.references = Arrays.asList(selection.build());
        snapshot.detail = range.build();
        Snapshot sent = snapshot.build();

        Snapshot got = wire.parseFrom(sent.toByteArray(), Snapshot.class);
        // Message equals compares nested messages and lists as well, so this one assertion covers
        // the whole tree. The lines after it pin specific nested values.
        assertEquals(sent, got);
        // An exact float comparison holds because a proto float is stored as its 32 bits, and the
        // value comes back unchanged.
        assertEquals(Float.valueOf(116.3f), got.references.get(0).range.longitude);
        assertEquals(Integer.valueOf(8), got.detail.end);
    }

    /** The navigation request that NaviRequestBuilder.toBytes encodes, with the five message types it was missing. */
    @Test
    public void naviRequestRoundTrips() throws Exception {
        RoutePoint.Builder p = new RoutePoint.Builder();
        p.latitude = 1f;
        p.longitude = 2f;
        // The same point instance is used as batch meta and as the state's origin and destination,
        // so it is encoded three times at three places.
        RoutePoint point = p.build();
        Batch.Builder batch = new Batch.Builder();
        batch.meta = point;
        batch.values = Arrays.asList(5, 6);
        RouteOptions.Builder options = new RouteOptions.Builder();
        options.header = batch.build();
        ProgressInfo.ProgressInfoBuilder progress = new ProgressInfo.ProgressInfoBuilder();
        progress.first = 10;
        // `second` is left unset, so only `first` and `third` travel.
        progress.third = 30;
        StatusInfo.Builder extras = new StatusInfo.Builder();
        extras.code = 2;
        NaviState.Builder state = new NaviState.Builder();
        state.origin = point;
        state.destination = point;
        state.status = 1;
        state.signal = options.build();
        state.progress = progress.build();
        state.extraInfo = extras.build();
        DriverStatus.DriverStatusBuilder driver = new DriverStatus.DriverStatusBuilder();
        driver.userId = "u1";
        driver.bizType = 260;
        ContextInfo.DeviceInfoBuilder context = new ContextInfo.DeviceInfoBuilder();
        context.traceId = "trace";
        FooterInfo.SwitchInfoBuilder footer = new FooterInfo.SwitchInfoBuilder();
        footer.mjoFlag = true;
        footer.ticketFlag = 1;
        // useLocalCache is set to false explicitly, so it is encoded and decodes as FALSE rather
        // than null, and sent.equals(got) covers that difference.
        footer.useLocalCache = false;
        TrafficLightResponse.Builder request = new TrafficLightResponse.Builder();
        request.header = driver.build();
        request.payload = state.build();
        request.context = context.build();
        request.footer = footer.build();
        TrafficLightResponse sent = request.build();

        TrafficLightResponse got = wire.parseFrom(sent.toByteArray(), TrafficLightResponse.class);
        assertEquals(sent, got);
        assertEquals("u1", got.header.userId);
        assertEquals(Integer.valueOf(30), got.payload.progress.third);
        // Reaches four levels down, from request payload to signal to header to values, checking
        // the repeated list inside nested messages.
        assertEquals(Arrays.asList(5, 6), got.payload.signal.header.values);
        assertEquals(Boolean.TRUE, got.footer.mjoFlag);
        assertEquals("trace", got.context.traceId);
    }
}
