/*
 * Mutable logging settings with chainable setters: a method count (default 2), whether thread info
 * shows, a stack offset, and a level (default FULL).
 */
package app.base.sdk.log;

import com.didi.sdk.log.LogLevel;

public final class LogConfig {
    public int methodCount = 2;
    public boolean showThreadInfo = true;
    public int stackOffset = 0;
    public LogLevel level = LogLevel.FULL;

    public LogLevel getLevel() {
        return level;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public int getStackOffset() {
        return stackOffset;
    }

    public LogConfig hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogConfig setLevel(LogLevel level) {
        this.level = level;
        return this;
    }

    public LogConfig setMethodCount(int methodCount) {
        // Negative counts are clamped to 0, e.g. -3 stores 0.
        this.methodCount = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    public LogConfig setStackOffset(int stackOffset) {
        this.stackOffset = stackOffset;
        return this;
    }
}
