/*
 * Satisfies the Logger interface with methods whose bodies are all empty, so each call, with or
 * without a throwable, is discarded and none of its arguments are used. An instance can be passed
 * wherever a Logger is required.
 */
package app.activity;

/**
 * реализация для случаев когда логи не нужны
 */
public class EmptyLogger implements Logger {
    @Override
    public void d(String tag, String text) {

    }

    @Override
    public void d(String tag, String text, Throwable throwable) {

    }

    @Override
    public void c(String tag, String text, Throwable throwable) {

    }

    @Override
    public void e(String tag, String text) {

    }

    @Override
    public void e(String tag, String text, Throwable throwable) {

    }

    @Override
    public void b(String tag, String action, Throwable throwable) {

    }

    @Override
    public void i(String tag, String text) {

    }

    @Override
    public void v(String tag, String text) {

    }

    @Override
    public void w(String tag, String text) {

    }

    @Override
    public void f(String tag, String text, Throwable throwable) {

    }
}
