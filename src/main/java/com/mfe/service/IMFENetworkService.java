package com.mfe.service;

/** The MFE network service that the registry names (MFENetworkService); nothing in the tree calls a member of it. */
public interface IMFENetworkService {
}
