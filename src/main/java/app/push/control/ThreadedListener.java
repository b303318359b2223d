/*
 * A ResultCallback that also reports a ThreadMode.
 */
package app.push.control;

import com.didi.sdk.push.thread.ThreadMode;

public interface ThreadedListener<T extends PushPacket> extends ResultCallback<T> {

    ThreadMode getThreadMode();
}
