package lib.net.toggle.center.request;

/** Adds its parameters to each toggle request the config centre sends. */
public interface RequestParamsHandler {
    void handleRequestParams(RequestParams params);
}
