package app.toggle.sdk.core;

import configcenter.ApolloConfig;

/**
 * The toggle SDK's empty experiment: the parameters of a toggle that has no experiment, with none in them.
 */
public class LightEvent extends ApolloConfig {

    public LightEvent() {
        super(null);
    }
}
