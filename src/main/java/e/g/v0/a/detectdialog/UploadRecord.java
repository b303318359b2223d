/*
 * Mutable tracking record built with chained setters, each of which stores one field and returns
 * this. trackUploadStart and trackUploadEnd read its fields. Fields that are not set keep Java
 * defaults, such as code 0 and a null message.
 */
package e.g.v0.a.detectdialog;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;

import java.util.List;

import org.json.JSONObject;

public class UploadRecord {
    public long startTime;
    public long endTime;
    public int code;
    public String message;
    public JSONObject data;
    public List<GuideResponseResult.Card> cards;
    /**
     * Holds the voice upload status from getVoiceUploadStatus: 0, 1 or 2.
     */
    public int type;

    public UploadRecord startTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public UploadRecord endTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public UploadRecord code(int code) {
        this.code = code;
        return this;
    }

    public UploadRecord message(String message) {
        this.message = message;
        return this;
    }

    public UploadRecord data(JSONObject data) {
        this.data = data;
        return this;
    }

    public UploadRecord cards(List<GuideResponseResult.Card> cards) {
        this.cards = cards;
        return this;
    }

    public UploadRecord type(int type) {
        this.type = type;
        return this;
    }
}
