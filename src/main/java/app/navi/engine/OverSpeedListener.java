package app.navi.engine;

public interface OverSpeedListener {

    void onOverSpeed(OverSpeedInfo overSpeedInfo);

    /**
     * speedLimitKmh starts at -1 and alertLevel at ALERT_NONE (0) until filled.
     */
    class OverSpeedInfo {
        // 告警等级
        public static final int ALERT_NONE = 0;
        public static final int ALERT_LIGHT = 1;
        public static final int ALERT_HEAVY = 2;

        // 告警速度限制
        public int speedLimitKmh = -1;

        // 告警等级
        public int alertLevel = ALERT_NONE;

        public float overRatio = 0;

        /** 0 over the limit, 1 back under it; the car's speed (m/s) at the last matched point. */
        public int state;
        public float speed;

        public OverSpeedInfo() {
        }
    }
}
