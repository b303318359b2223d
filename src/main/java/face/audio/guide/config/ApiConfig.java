package face.audio.guide.config;

/** The security gateway path the voiceprint step's requests go under (resolved by JalnoVel against its host). */
public final class ApiConfig {
    public static final String BASE_URL = "sec/risk-gateway/common";

    private ApiConfig() {
    }
}
