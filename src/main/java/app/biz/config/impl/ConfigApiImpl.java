package app.biz.config.impl;

import app.biz.config.api.ConfigApi;

/** The registry's ConfigApi provider. */
public class ConfigApiImpl implements ConfigApi {
}
