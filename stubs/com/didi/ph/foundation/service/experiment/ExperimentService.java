package com.didi.ph.foundation.service.experiment;

/** Stand-in for the platform foundation SDK's experiment service (outside code): whether one is on, its parameters. */
public interface ExperimentService {
    boolean hasExperiment(String name);

    <T> T getParam(String exp, String param, T defaultValue);
}
