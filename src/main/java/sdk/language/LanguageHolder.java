package sdk.language;

/** The app's language, as the SDKs that show text ask for it. */
public final class LanguageHolder {

    private LanguageHolder() {
    }

    public interface LanguageProvider {
        String getLanguage();
    }
}
