package app.safety.detect.model;

/** What a security-centre request answers with (the results under model.result). */
public interface DetectResult {
}
