/*
 * Contract for SPI-discovered factories, each creating a map controller for the vendor it reports.
 */
package map.sdk.core;

import android.content.Context;

import com.didi.common.map.MapVendor;

import map.element.DiDiMapController;

import app.base.spi.services.annotation.SpiProvider;

@SpiProvider
public interface MapDelegateProvider {

    /**
     * 创建地图控制实例
     */
    DiDiMapController createDelegate(Context context, boolean newUI);

    /**
     * MapProviderRegistry matches providers by comparing this value with == against the requested
     * vendor.
     */
    MapVendor getVendor();
}
