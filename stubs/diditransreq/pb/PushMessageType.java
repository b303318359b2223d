package diditransreq.pb;

import com.squareup.wire.ProtoEnum;

/**
 * Stand-in for the network library's transfer-request push types (the maker's network SDK, not served): a back-end
 * answer to a request sent over the push connection comes as an app push on this topic.
 */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeTransBackendRsp(513);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
