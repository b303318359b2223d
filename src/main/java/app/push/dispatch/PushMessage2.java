/*
 * Mutable data model for one push message. The two-argument constructor sets topic and payload,
 * while time, id and type keep their defaults (0, null, 0) until their setters are called.
 */
package app.push.dispatch;

@app.annotation.DataModel
public class PushMessage2 {

    public long time;
    public byte[] payload;
    /**
     * Boxed, so a caller that unboxes getId must handle null when no id was set.
     */
    public Long id;
    public int type;
    public String topic;

    public PushMessage2(String topic, byte[] payload) {
        this.topic = topic;
        this.payload = payload;
    }

    public PushMessage2() {
    }

    public long getTime() {
        return time;
    }

    public byte[] getPayload() {
        return payload;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTopic() {
        return topic;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
