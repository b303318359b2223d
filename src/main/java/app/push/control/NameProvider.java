/*
 * Declares a single accessor that supplies a name as a string.
 */
package app.push.control;

/**
 * 资源名称提供者接口
 */
public interface NameProvider {

    String getName();

}
