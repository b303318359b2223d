/*
 * Built with the app push request message type; getDelay returns KeyUtils.makeKey of the inherited
 * value and the constructor's int.
 */
package app.push.control;

import com.didi.sdk.protobuf.MsgType;

public class AppPushMessage extends LongIdAdapter {
  private int value2;

  public AppPushMessage(int v) {
    super(MsgType.kMsgTypeAppPushMessageReq.getValue());
    value2 = v;
  }

  @Override
  public long getDelay() {
    return KeyUtils.makeKey(value, value2);
  }
}
