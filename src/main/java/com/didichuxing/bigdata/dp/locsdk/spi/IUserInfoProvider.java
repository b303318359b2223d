/*
 * Service contract through which the host app supplies the current user's identity.
 */
package com.didichuxing.bigdata.dp.locsdk.spi;

import app.base.spi.services.annotation.SpiProvider;

@SpiProvider
public interface IUserInfoProvider {

    String getUid();

    String getToken();

    String getPhone();

    String getPlateNumber();
}
