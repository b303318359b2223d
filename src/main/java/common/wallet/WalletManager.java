package common.wallet;

/**
 * Holds the wallet's look as the host app sets it (theme, toast lines); without a setting the defaults apply.
 */
public final class WalletManager {

    private static final WalletManager INSTANCE = new WalletManager();

    private Config config = new Config();

    private WalletManager() {
    }

    public static WalletManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /** The wallet's look: a custom theme (null for the default one) and how many lines a toast shows. */
    public static class Config {
        public Object customTheme;
        public Integer themeStyle;
        public int toastMaxLines = 2;

        public Object getCustomTheme() {
            return customTheme;
        }

        public Integer getThemeStyle() {
            return themeStyle;
        }

        public int getToastMaxLines() {
            return toastMaxLines;
        }
    }
}
