package app.info;

/** A provider the push report looks up; it reads nothing from it. */
public interface PushProvider {
}
