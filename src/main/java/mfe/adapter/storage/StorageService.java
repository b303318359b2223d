/*
 * Implements KeyValueStore on KvStorage, keeping every key in the single store
 * MapMarker.STORE_NAME. put stores the map as a JSON string, and get hands back that string, not a
 * map; a missing key gives an empty string.
 */
package mfe.adapter.storage;

import com.google.gson.Gson;

import app.mfe.service.KeyValueStore;
import app.storage.KvStorage;

import common.constants.MapMarker;
import spi.services.annotation.ModuleInfo2;

import java.util.Map;

@ModuleInfo2(KeyValueStore.class)
public class StorageService implements KeyValueStore {

    @Override
    public void put(String key, Map<String, Object> kvData) {
        // A new Gson is made per call, and a null map is stored as the text "null".
        Gson gson = new Gson();
        String json = gson.toJson(kvData);
        KvStorage.getInstance().putString(MapMarker.STORE_NAME, key, json);
    }

    @Override
    public String get(String key) {
        return KvStorage.getInstance().getString(MapMarker.STORE_NAME, key, "");
    }

    @Override
    public boolean exist(String key) {
        return KvStorage.getInstance().contains(MapMarker.STORE_NAME, key);
    }

    @Override
    public void remove(String key) {
        KvStorage.getInstance().remove(MapMarker.STORE_NAME, key);
    }
}
