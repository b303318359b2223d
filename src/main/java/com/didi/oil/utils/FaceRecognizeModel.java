/*
 * Exposes a faceRecognize call to the hybrid web bridge. It collects the login token and the
 * current latitude and longitude as strings, then passes them, together with the page's JSON
 * parameters and callback, to an H5FaceHandler built on the container's activity.
 */
package com.didi.oil.utils;

import com.didi.energy.location.LocationManager;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import app.user.LoginManager;
import face.h5.H5FaceHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FaceRecognizeModel extends AbstractHybridModule  {


    public LegacyWebViewHost mContainer;

    public FaceRecognizeModel(LegacyWebViewHost container) {
        super(container);
        mContainer = container;
    }

    @HybridMethod({"faceRecognize", "faceRecognize"})
    public void faceRecognize(JSONObject params, FusionCallback callback){
        Map<String, String> faceParams = new HashMap<>();
        faceParams.put("token", LoginManager.getInstance().getToken());
        faceParams.put("lat", String.valueOf(LocationManager.getInstance().getLatitude()));
        faceParams.put("lng", String.valueOf(LocationManager.getInstance().getLongitude()));
        // A new handler is built on each call and is bound to whatever activity the container
        // returns at that moment.
        H5FaceHandler h5FaceHandler = new H5FaceHandler(mContainer.getActivity());
        h5FaceHandler.faceRecognize(params, faceParams,callback);
    }


}
