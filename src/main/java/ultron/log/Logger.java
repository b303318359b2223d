package ultron.log;

import android.util.Log;

/**
 * Subclasses supply the output; getInstance returns the shared one.
 */
public abstract class Logger{

  /**
   * 日志TAG前缀
   */
  public final static String TAG_PREFIX = "UT-";

  /**
   * 当前日志Logger实例
   */
  public static Logger instance;

  /**
   * 日志TAG最大长度
   */
  public final static int MAX_TAG_LENGTH = 20;

  /**
   * 日志TAG容量 取TAG_PREFIX后面长度的得到
   */
  public final static int TAG_CAPACITY = TAG_PREFIX.length() + MAX_TAG_LENGTH;


  /**
   * 获取当前 Logger 实例
   *
   * @return 当前 Logger 实例
   */
  public synchronized static Logger getInstance() {
    // Lazily creates a DEBUG-level LevelLogger; synchronized so racing first callers share one.
    // After setInstance(null) the default is created again.
    if (instance == null) {
      instance = new LevelLogger(Log.DEBUG);
    }
    return instance;
  }

  /**
   * 注入新的日志实现
   */
  public synchronized static void setInstance(Logger logger) {
    instance = logger;
  }

  /**
   * The level is ignored here; LevelLogger keeps its own copy.
   */
  public Logger(int level) {}

  /**
   * 构建日志 TAG
   *
   * @param tag 原始 TAG
   * @return 加工后的 TAG
   */
  public static String buildTag(String tag){
    // A null tag throws here.
    int tagLength = tag.length();
    StringBuilder builder = new StringBuilder(TAG_CAPACITY);
    builder.append(TAG_PREFIX);
    // Example: a 26-char tag keeps its first 20 chars, giving a 23-char result that fits
    // TAG_CAPACITY without growing.
    if (tagLength >= MAX_TAG_LENGTH) {
      builder.append(tag.substring(0, MAX_TAG_LENGTH));
    } else {
      builder.append(tag);
    }
    return builder.toString();
  }

  /**
   * VERBOSE 级别日志输出
   *
   * @param tag 日志标签
   * @param message 日志消息
   * @param throwables 日志异常
   */
  public abstract void verbose(String tag, String message, Throwable... throwables);

  /**
   * DEBUG 级别日志输出
   *
   * @param tag 日志标签
   * @param message 日志消息
   * @param throwables 日志异常
   */
  public abstract void debug(String tag, String message, Throwable... throwables);

  /**
   * INFO 级别日志输出
   *
   * @param tag 日志标签
   * @param message 日志消息
   * @param throwables 日志异常
   */
  public abstract void info(String tag, String message, Throwable... throwables);

  /**
   * WARNING 级别日志输出
   *
   * @param tag 日志标签
   * @param message 日志消息
   * @param throwables 日志异常
   */
  public abstract void warn(String tag, String message, Throwable... throwables);

  /**
   * ERROR 级别日志输出
   *
   * @param tag 日志标签
   * @param message 日志消息
   * @param throwables 日志异常
   */
  public abstract void error(String tag, String message, Throwable... throwables);


  /**
   * Passes only messages at or above level, using android.util.Log constants; at the default
   * DEBUG, verbose is dropped.
   */
  public static class LevelLogger extends Logger {

    public int level;

    public LevelLogger(int level) {
      super(level);
      this.level = level;
    }

    @Override
    public void verbose(String tag, String msg, Throwable... tr) {
      if (this.level <= Log.VERBOSE) {
        if (tr == null || tr.length < 1) {

        } else {

        }
      }
    }

    @Override
    public void debug(String tag, String msg, Throwable... tr) {
      if (this.level <= Log.DEBUG) {
        if (tr == null || tr.length < 1) {

        } else {

        }
      }
    }

    @Override
    public void info(String tag, String msg, Throwable... tr) {
      if (this.level <= Log.INFO) {
        if (tr == null || tr.length < 1) {

        } else {

        }
      }
    }

    @Override
    public void warn(String tag, String msg, Throwable... tr) {
      if (this.level <= Log.WARN) {
        if (tr == null || tr.length < 1) {

        } else {

        }
      }
    }

    @Override
    public void error(String tag, String msg, Throwable... tr) {
      if (this.level <= Log.ERROR) {
        if (tr == null || tr.length < 1) {

        } else {

        }
      }
    }
  }
}
