package app.base.sdk.log;

import android.content.Context;

/**
 * 日志入口，所有调用转发给 {@link LogImpl}
 */
public final class Logger {

    /**
     * Java inlines constant fields into the classes that read them, so changing this means
     * rebuilding those classes.
     */
    public static final boolean DEBUG = false;
    public static final String DEFAULT_TAG = "theone";
    /**
     * Every static method forwards to this one instance. The field is final, so the back end is
     * fixed when the class loads.
     */
    public static final LogImpl logger = new DefaultLogImpl();

    /**
     * @param message  The message you would like logged.
     * @param objects  Objects to be formatted into the message.
     */
    public static void e(String message, Object... objects){
        // This passes a null throwable, so it goes through the same path as error() with nothing
        // attached.
        logger.logThrowable(null, message, objects);
    }

    /**
     * @param throwable  An throwable instance.
     * @param message    The message you would like logged.
     * @param objects    Objects to be formatted into the message.
     */
    public static void error(Throwable throwable, String message, Object... objects){
        logger.logThrowable(throwable, message, objects);
    }

    /**
     * @param message  The message you would like logged.
     * @param objects  Optional objects to be formatted into the message.
     */
    public static void d(String message, Object... objects) {
        logger.debug(message, objects);
    }

    public static void debug(String message) {
        d(message);
    }

    /**
     * @param message The message you would like logged.
     * @param objects Optional objects to be formatted into the message.
     */
    public static void info(String message, Object... objects){
        logger.info(message, objects);
    }

    /**
     * @param message The message you would like logged.
     * @param objects Optional objects to be formatted into the message.
     */
    public static void w(String message, Object... objects){
        logger.warn(message, objects);
    }

    public static void wtf(String message, Object... objects) {
        // This maps to error(), not logThrowable(), so no throwable is passed.
        logger.error(message, objects);
    }

    /**
     * @param json  JSON-formatted String.
     */
    public static void json(String json, Object... objects){
        logger.json(json, objects);
    }

    public static LogConfig getConfig(){
        return logger.getConfig();
    }

    public static LogConfig getDefaultConfig(){
        // The default config is the one kept for the tag "theone".
        return logger.getConfigFor(DEFAULT_TAG);
    }

    public static LogConfig getConfigFor(String tag){
        return logger.getConfigFor(tag);
    }

    public static void clearTag(String tag){
        logger.clearTag(tag);
    }

    public static void attach(Context context){
    }

    public static void init(Context context){
    }

    public static void release(Context context){
    }

    public static void clear(String tag){

    }

    public static LogImpl methodConfig(int methodCount){
        return logger.methodConfig(null, methodCount);
    }

    public static LogImpl tagConfig(String tag) {
        // This keeps the method count of the current config and changes only the tag.
        return logger.methodConfig(tag, logger.getConfig().getMethodCount());
    }

    public static LogImpl tagMethodConfig(String tag, int methodCount) {
        return logger.methodConfig(tag, methodCount);
    }

    public static void printTag(String tag){
        logger.printTag(tag);
    }

    public static void setTag(String tag, String subTag) {
        // This gets a logger for tag with its current method count and calls clear(subTag) on it.
        // Nothing is stored.
        Logger.tagConfig(tag).clear(subTag);
    }
}
