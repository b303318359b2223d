package com.didi.sdk.push;

/** How the push client picks the server address among the resolved ones (AddressStrategyFactory). */
public enum RouteType {
    FIRST_ADDRESS,
    MULTI_ADDRESS,
    RANDOM_ADDRESS
}
