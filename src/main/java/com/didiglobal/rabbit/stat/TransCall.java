package com.didiglobal.rabbit.stat;

/**
 * A call's record on the trans channel (requests carried over the push connection, TransportSender): the channel's
 * state for the call (getState(), null when the call did not go over it), the state at which it fell back to plain HTTP
 * (getDowngrade(), null when it did not) and the time to the channel's acknowledgement (getAckMs(), -1 when none
 * came).
 */
public class TransCall {

    public enum TransState {
        success_trans(1),
        failed_trans(2);

        private final int code;

        TransState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public TransState state;
    public TransState downgrade;
    public long ackMs = -1;

    public TransState getState() {
        return state;
    }

    public TransState getDowngrade() {
        return downgrade;
    }

    public long getAckMs() {
        return ackMs;
    }
}
