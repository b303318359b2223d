package com.client.sdk.base.api;

/**
 * Marks the pay SDK's request interfaces (the models its presenters call).
 */
public interface BaseApi {
}
