/*
 * Holds a single enabled flag copied from a Builder. Callers set the flag on the Builder, call
 * build, and read it with isEnabled. Both flags start false.
 */
package e.g.w0.config.factory;

public class AppConfig {

    public boolean enabled = false;

    public AppConfig(Builder builder) {
        // The value is copied at this moment, so later changes to the builder do not reach this
        // config.
        this.enabled = builder.enabled;
    }

    /**
     * 获取是否使能标志位
     *
     * @return boolean
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 生成器
     */
    public static final class Builder {

        public boolean enabled = false;

        /**
         * 使能标志位
         *
         * @param enabled 是否使能
         * @return Builder
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }


        /**
         * 构建配置
         *
         * @return AppConfig
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
