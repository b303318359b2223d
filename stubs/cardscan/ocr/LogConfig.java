// Stand-in for the native card recognizer's settings (cardscan.ocr), which no registry serves.
package cardscan.ocr;

public class LogConfig {

    public static class Builder {
        public LogConfig build() {
            return new LogConfig();
        }
    }
}
