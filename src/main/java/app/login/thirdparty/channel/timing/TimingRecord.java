package app.login.thirdparty.channel.timing;

/**
 * When a channel's token request started and how it ended: status 0 with a token, 1 without (then the number was
 * not ready beforehand, which the presenter's timing event reports as pre_state 1).
 */
public class TimingRecord {

    private long startTime;
    private int status;

    public long getStartTime() {
        return startTime;
    }

    public TimingRecord setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getPreState() {
        return status;
    }

    public TimingRecord setStatus(int status) {
        this.status = status;
        return this;
    }
}
