/*
 * Contract between the diagnosis screen and a push long connection: the screen queries its IP
 * stack, host, port and connection state, and sends requests through it. Responses come back
 * through the PushListener set with setListener.
 */
package com.didi.one.prirerex;

public interface PushInterface {
    interface PushListener {
        void onResponse(int svid, int msgId, byte[] header, byte[] body);
    }

    enum IPStack {
        IPStack_UNKNOWN(-1, ""),
        IPStack_None(0, "None"),
        IPStack_IPv4(1, "IPv4"),
        IPStack_IPv6(2, "IPv6"),
        IPStack_Dual(3, "Dual双栈");

        public int value;
        public String desc;

        IPStack(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Values 0 to 3 map to their constants, and every other value, including -1, returns
         * IPStack_UNKNOWN with an empty description.
         */
        public static IPStack fromValue(int value) {
            switch (value) {
                case 0: return IPStack_None;
                case 1: return IPStack_IPv4;
                case 2: return IPStack_IPv6;
                case 3: return IPStack_Dual;
                default: return IPStack_UNKNOWN;
            }
        }
    }

    int getIpStack();

    String getHost();

    int getPort();

    void setListener(PushListener listener);

    boolean isConnected();

    /**
     * DiagnosisActivity passes a zero-length array, offset 0, an 8-byte array and false, in that
     * order.
     */
    int sendRequest(int svid, byte[] header, int offset, byte[] body, boolean ignoreResp);
}
