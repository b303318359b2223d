/*
 * Annotation on classes, kept at runtime, that carries one required string value readable by
 * reflection.
 */
package app.hybrid.webview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注册插件
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginRegister {
    String value();
}
