package com.didi.energy.network.compatible;

/** Handed with an upload's progress (ProgressCallback.onProgress): the transfer it reports on. */
public interface Done {
}
