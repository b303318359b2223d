package app.core.oil.home.presenter;

import com.didi.oil.model.HomeBeanV3;

import oil.home.StoreInfoMapper;

/**
 * Turns a home list store into the JSON a store page is opened with; StoreInfoMapper does the mapping.
 */
public class StoreDataConverter {

    public static String toJson(HomeBeanV3.StoreListDTO store) {
        return StoreInfoMapper.toJsonString(store);
    }
}
