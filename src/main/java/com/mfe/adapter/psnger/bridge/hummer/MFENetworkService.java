package com.mfe.adapter.psnger.bridge.hummer;

import com.mfe.service.IMFENetworkService;

/** The registry's IMFENetworkService provider. */
public class MFENetworkService implements IMFENetworkService {
}
