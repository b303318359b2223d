package app.biz.config.api;

/** The config service that the service registry names (ConfigApiImpl); nothing in the tree calls a member of it. */
public interface ConfigApi {
}
