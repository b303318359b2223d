/*
 * Collects an event's fields in insertion order and writes them as one line to the Android log
 * under the tag PayTrack. Each factory call returns a new tracker, so fields never carry over
 * between events. The many builder names set the same few keys through put, and send, finish, end,
 * report and track all log the current fields.
 */
package base.common.track;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports an error or pay event of the pay modules: built field by field, then sent to the log of tracked events.
 */
public final class ErrorTracker {

    /**
     * Insertion order is kept, so the log shows fields in the order first set, and setting a key
     * again replaces its value in place; for example error("net","a","b") then
     * event("pay","c","d") logs type=net, title=c, msg=d, event=pay.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public static ErrorTracker getInstance() {
        return new ErrorTracker();
    }

    public static ErrorTracker create() {
        return new ErrorTracker();
    }

    public ErrorTracker error(String type, String title, String msg) {
        fields.put("type", type);
        fields.put("title", title);
        fields.put("msg", msg);
        return this;
    }

    public ErrorTracker module(String module) {
        return put("module", module);
    }

    public ErrorTracker category(String category) {
        return put("category", category);
    }

    public ErrorTracker source(String source) {
        return put("source", source);
    }

    public ErrorTracker event(String event) {
        return put("event", event);
    }

    public ErrorTracker event(String event, String title, String msg) {
        return put("event", event).put("title", title).put("msg", msg);
    }

    public ErrorTracker newEvent(String event, String title, String msg) {
        return event(event, title, msg);
    }

    public ErrorTracker withEvent(String event, String title, String msg) {
        return event(event, title, msg);
    }

    public ErrorTracker level(int level) {
        return put("level", level);
    }

    public ErrorTracker withLevel(int level) {
        return level(level);
    }

    public ErrorTracker throwable(Throwable e) {
        // A null throwable is stored as the text "null".
        return put("error", String.valueOf(e));
    }

    public ErrorTracker withThrowable(Throwable e) {
        return throwable(e);
    }

    public ErrorTracker withError(Throwable e) {
        return throwable(e);
    }

    /** A measured step (begin/transaction: its event; metric/operation: the step; with: the module). */
    public ErrorTracker begin(String event) {
        return event(event);
    }

    public ErrorTracker transaction(String event) {
        return event(event);
    }

    public ErrorTracker metric(String name) {
        return name(name);
    }

    public ErrorTracker operation(String name) {
        return name(name);
    }

    public ErrorTracker with(String module) {
        return module(module);
    }

    public void finish() {
        send();
    }

    public void end() {
        send();
    }

    public ErrorTracker tag(String tag) {
        return put("tag", tag);
    }

    public ErrorTracker name(String name) {
        return put("name", name);
    }

    public ErrorTracker param(String key, Object value) {
        return put(key, value);
    }

    public ErrorTracker put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /**
     * Returns the live map, so changes made through it appear in later sends.
     */
    public Map<String, Object> fields() {
        return fields;
    }

    public void send() {
        // Fields are not cleared, so sending twice logs the same fields twice.
        android.util.Log.i("PayTrack", fields.toString());
    }

    public void report() {
        send();
    }

    public void track() {
        send();
    }
}
