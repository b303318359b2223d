/*
 * Holds weak-network detection settings as an immutable snapshot: thresholds on time, count, limit
 * and percent, three strategy codes, a detect switch, a rate and a rollback flag.
 * WeakNetConfigBuilder starts every value at its DEFAULT_ constant, and its setters overwrite
 * values in any order. build passes the builder to the constructor, which copies each value once
 * through the builder's static getters. Changing the builder after build does not alter configs
 * already built, and one builder can build several configs.
 */
package app.connectivity;

public class WeakNetConfig {

    public final static double DEFAULT_RATE = 0;
    public final static boolean DEFAULT_ROLLBACK = true;
    public final static long DEFAULT_THRESHOLD_TIME = 0;
    public final static double DEFAULT_THRESHOLD_COUNT = 0;
    public final static int DEFAULT_THRESHOLD_LIMIT = 0;
    public final static double DEFAULT_THRESHOLD_PERCENT = 0;
    /**
     * A builder left untouched yields these values, so a default config has all three strategies
     * at -1, detection off, rollback on, and every threshold and the rate at 0.
     */
    public final static int DEFAULT_ERROR_COUNT_STRATEGY = -1;
    public final static int DEFAULT_ERROR_PERCENT_STRATEGY = -1;
    public final static int DEFAULT_PUSH_STRATEGY = -1;
    public final static boolean DEFAULT_OPEN_DETECT = false;

    /**
     * Each field is final and assigned only in the constructor, so a config never changes after it
     * is built; the getters below just return these values.
     */
    public final long thresholdTime;
    public final double thresholdCount;
    public final int thresholdLimit;
    public final double thresholdPercent;
    public final int errorCountStrategy;
    public final int errorPercentStrategy;
    public final int pushStrategy;
    public final boolean openDetect;
    public final double rate;
    public final boolean rollback;

    /**
     * Needs a non-null builder, since every static getter dereferences it. Values are read at this
     * moment, so later setter calls on the same builder reach only configs built afterward.
     */
    public WeakNetConfig(WeakNetConfigBuilder builder) {
        thresholdTime = WeakNetConfigBuilder.getThresholdTime(builder);
        thresholdCount = WeakNetConfigBuilder.getThresholdCount(builder);
        thresholdLimit = WeakNetConfigBuilder.getThresholdLimit(builder);
        thresholdPercent = WeakNetConfigBuilder.getThresholdPercent(builder);
        errorCountStrategy = WeakNetConfigBuilder.getErrorCountStrategy(builder);
        errorPercentStrategy = WeakNetConfigBuilder.getErrorPercentStrategy(builder);
        pushStrategy = WeakNetConfigBuilder.getPushStrategy(builder);
        openDetect = WeakNetConfigBuilder.getOpenDetect(builder);
        rate = WeakNetConfigBuilder.getRate(builder);
        rollback = WeakNetConfigBuilder.getRollback(builder);
    }

    public int getErrorCountStrategy() {
        return errorCountStrategy;
    }

    public int getErrorPercentStrategy() {
        return errorPercentStrategy;
    }

    public int getPushStrategy() {
        return pushStrategy;
    }

    public double getRate() {
        return rate;
    }

    public double getThresholdCount() {
        return thresholdCount;
    }

    public int getThresholdLimit() {
        return thresholdLimit;
    }

    public double getThresholdPercent() {
        return thresholdPercent;
    }

    public long getThresholdTime() {
        return thresholdTime;
    }

    public boolean isOpenDetect() {
        return openDetect;
    }

    public boolean isRollback() {
        return rollback;
    }

    @Override
    public String toString() {
        // Labels the output "WeakNet" and names the two flags isOpenDetect and isRollback rather
        // than by their field names, so anything reading these logs must match those keys.
        return "WeakNet{" +
                "thresholdTime=" + thresholdTime +
                ", thresholdCount=" + thresholdCount +
                ", thresholdLimit=" + thresholdLimit +
                ", thresholdPercent=" + thresholdPercent +
                ", errorCountStrategy=" + errorCountStrategy +
                ", errorPercentStrategy=" + errorPercentStrategy +
                ", pushStrategy=" + pushStrategy +
                ", isOpenDetect=" + openDetect +
                ", rate=" + rate +
                ", isRollback=" + rollback +
                "}";
    }


    /**
     * Fields are public and mutable, so callers can assign them directly as well as through the
     * chained setters; both routes feed the same build.
     */
    public static class WeakNetConfigBuilder {
        public long thresholdTime = DEFAULT_THRESHOLD_TIME;
        public double thresholdCount = DEFAULT_THRESHOLD_COUNT;
        public int thresholdLimit = DEFAULT_THRESHOLD_LIMIT;
        public double thresholdPercent = DEFAULT_THRESHOLD_PERCENT;
        public int errorPercentStrategy = DEFAULT_ERROR_PERCENT_STRATEGY;
        public int errorCountStrategy = DEFAULT_ERROR_COUNT_STRATEGY;
        public int pushStrategy = DEFAULT_PUSH_STRATEGY;
        public boolean openDetect = DEFAULT_OPEN_DETECT;
        public double rate = DEFAULT_RATE;
        public boolean rollback = DEFAULT_ROLLBACK;


        /**
         * These static readers take the builder as an argument rather than using this, and the
         * WeakNetConfig constructor calls each one exactly once to copy its field.
         */
        public static long getThresholdTime(WeakNetConfigBuilder builder) {
            return builder.thresholdTime;
        }

        public static double getThresholdCount(WeakNetConfigBuilder builder) {
            return builder.thresholdCount;
        }

        public static int getThresholdLimit(WeakNetConfigBuilder builder) {
            return builder.thresholdLimit;
        }

        public static double getThresholdPercent(WeakNetConfigBuilder builder) {
            return builder.thresholdPercent;
        }

        public static int getErrorCountStrategy(WeakNetConfigBuilder builder) {
            return builder.errorCountStrategy;
        }

        public static int getErrorPercentStrategy(WeakNetConfigBuilder builder) {
            return builder.errorPercentStrategy;
        }

        public static int getPushStrategy(WeakNetConfigBuilder builder) {
            return builder.pushStrategy;
        }

        public static boolean getOpenDetect(WeakNetConfigBuilder builder) {
            return builder.openDetect;
        }

        public static double getRate(WeakNetConfigBuilder builder) {
            return builder.rate;
        }

        public static boolean getRollback(WeakNetConfigBuilder builder) {
            return builder.rollback;
        }


        /**
         * Each call creates a new config from the current values, so two calls with no changes in
         * between give two separate objects holding the same values.
         */
        public WeakNetConfig build() {
            return new WeakNetConfig(this);
        }



        /**
         * Setters store any value without checks, such as a negative limit or a percent over 100.
         * They return this so calls chain, e.g. new
         * WeakNetConfigBuilder().setRate(0.5).setRollback(false).build().
         */
        public WeakNetConfigBuilder setErrorCountStrategy(int errorCountStrategy) {
            this.errorCountStrategy = errorCountStrategy;
            return this;
        }

        public WeakNetConfigBuilder setErrorPercentStrategy(int errorPercentStrategy) {
            this.errorPercentStrategy = errorPercentStrategy;
            return this;
        }

        public WeakNetConfigBuilder setOpenDetect(boolean openDetect) {
            this.openDetect = openDetect;
            return this;
        }

        public WeakNetConfigBuilder setPushStrategy(int pushStrategy) {
            this.pushStrategy = pushStrategy;
            return this;
        }

        public WeakNetConfigBuilder setRate(double rate) {
            this.rate = rate;
            return this;
        }

        public WeakNetConfigBuilder setRollback(boolean rollback) {
            this.rollback = rollback;
            return this;
        }

        public WeakNetConfigBuilder setThresholdCount(double thresholdCount) {
            this.thresholdCount = thresholdCount;
            return this;
        }

        public WeakNetConfigBuilder setThresholdLimit(int thresholdLimit) {
            this.thresholdLimit = thresholdLimit;
            return this;
        }

        public WeakNetConfigBuilder setThresholdPercent(double thresholdPercent) {
            this.thresholdPercent = thresholdPercent;
            return this;
        }

        /**
         * thresholdTime is the only long setting; the value is stored as given, with no unit
         * conversion.
         */
        public WeakNetConfigBuilder setThresholdTime(long thresholdTime) {
            this.thresholdTime = thresholdTime;
            return this;
        }
    }
}
