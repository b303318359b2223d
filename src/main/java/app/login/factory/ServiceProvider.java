package app.login.factory;

/**
 * 网络请求提供者
 */
public interface ServiceProvider {
}
