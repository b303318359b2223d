/*
 * Fetches junction enlargement images and vector enlargement data, and keeps them in a
 * TwoLevelCache plus a one-slot SingleBitmapCache. download() starts a background MapTask that
 * sends one request per parameter through WebpDownloader: a WebP GET for type 1, a plain GET for
 * type 3, and protobuf POSTs for types 2 and 4, sized from the engine listener's EnlargeInfo. The
 * downloader reports back into onDownloaded, which sorts each result into the right cache by type
 * and URL shape. Readers call the getters or takeCacheEntry, and release() cancels work and
 * empties the caches.
 */
package map.enlarge.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.HwMapGlobal;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.task.MapTask;
import com.didi.map.common.ApolloHawaii;

import app.navi.gps.engine.NaviEngineListener;
import hawaii.support.CrashReporter;
import app.core.map.config.ApiUrls;
import map.download.DownloadCallback;
import map.download.DownloadResultListener;
import map.download.WebpDownloader;
import app.map.mjo.ApolloConfig;
import map.navigation.camera.EventItem;
import map.storage.DiskCache;
import app.util.RouteIdHelper;
import app.core.navi.engine.guide.data.EnlargeInfo;
import navigation.view.NaviSessionState;

public class CrossingWebpManager implements EnlargeSource, DownloadCallback, DownloadResultListener {

    /**
     * Main-thread handler that onDownloaded uses to hand new-style vector data to the engine
     * listener; release() removes everything still queued on it.
     */
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EventItem mapContext;
    public TwoLevelCache cache;
    public WebpDownloader enlargeEngine;
    public SingleBitmapCache memoryCache;
    /**
     * Holds only the most recent task: each download() call overwrites it, onPostExecute nulls it,
     * and release() cancels whatever it holds at that moment.
     */
    public MapTask<Void, Void, Void> downloadTask;

    public CrossingWebpManager(EventItem mapContext) {
        this.mapContext = mapContext;
        this.enlargeEngine = new WebpDownloader();
        // Registers this object on both downloader hooks so that results and failures come back to
        // onDownloaded and onDownloadFailed.
        enlargeEngine.setDownloadCallback(this);
        enlargeEngine.setResultListener(this);

        this.memoryCache = new SingleBitmapCache();
        // Disk entries live under "<cacheDir>/enlargewebp", with 50L * 1024 * 1024 = 52,428,800
        // passed as the DiskCache size, and 6 as the memory cache length.
        this.cache = new TwoLevelCache(new DiskCache(mapContext.getCacheDir() + "/enlargewebp", 50L * 1024 * 1024), 6);
    }

    @Override
    public byte[] postBytes(String requestUrl, byte[] param) {
        // Returns the response body, or null when the POST throws (the exception is swallowed) or
        // gives no response object.
        try {
            NetUtil.NetResponse rsp = NetUtil.doPost(requestUrl, param);
            if (rsp != null) {
                return rsp.bytResponse;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public byte[] downloadBytes(String requestUrl) {
        // Same contract as postBytes, but for a GET.
        try {
            NetUtil.NetResponse rsp = NetUtil.doGet(requestUrl);
            if (rsp != null) {
                return rsp.bytResponse;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    @Nullable
    @Override
    public TwoLevelCache.CacheEntry takeCacheEntry(@NonNull String url, boolean remove) {
        // A true flag reads the entry and leaves it in place, while false removes it and returns
        // it, matching the interface Javadoc; either way the result is null for an unknown URL.
        return remove ? cache.getEntry(url) : cache.removeEntry(url);
    }

    @Override
    public void setContext(EventItem mapContext) {
        this.mapContext = mapContext;
    }

    @Override
    public synchronized Bitmap getBitmap(EnlargeParams param) {
        // An empty URL could never have been stored, so the lookup is skipped.
        if (RouteIdHelper.isEmpty(param.url)) {
            return null;
        }
        // Goes through TwoLevelCache.getDiskBitmap, which asks the tile loader's getBitmap.
        return cache.getDiskBitmap(param.url);
    }

    @Override
    public Bitmap getMemoryBitmap(EnlargeParams param) {
        return memoryCache.getBitmapForKey(param.url);
    }

    @Override
    public synchronized Bitmap getDiskBitmap(EnlargeParams param) {
        if (RouteIdHelper.isEmpty(param.url)) {
            return null;
        }
        // Goes through TwoLevelCache.getBitmap, which only calls the loader's getFromMemory. Types
        // 1 and 3 in download() use this check to skip URLs that are already held.
        return cache.getBitmap(param.url);
    }

    @Override
    public synchronized void download(EnlargeParams[] params, boolean isVecEnlarge, int type) {
        // Network work runs in doInBackground off the caller's thread, so this method returns at
        // once, and any new bitmap only shows up in later getter calls.
        downloadTask = new MapTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Reads the field once, because release() sets it to null; a task that runs after
                // release finds null and requests nothing.
                WebpDownloader engine = CrossingWebpManager.this.enlargeEngine;
                if (engine != null)
                    for (EnlargeParams param : params) {
                        // Null entries and entries with an empty URL are skipped without stopping
                        // the loop.
                        if (param == null || RouteIdHelper.isEmpty(param.url)) {
                            continue;
                        }

                        if (type == 2) {
                            try {
                                NaviEngineListener engineCallback = CrossingWebpManager.this.mapContext.getEngineListener();
                                // These early returns end the whole task, not just this parameter,
                                // so the parameters after it are not requested.
                                if (engineCallback == null)
                                    return null;

                                EnlargeInfo vecOption = engineCallback.getEnlargeInfo();
                                if (vecOption == null)
                                    return null;

                                // size[0] is sent as the width and size[1] as the height, so the
                                // array needs at least two elements.
                                int[] whOfVec = vecOption.size;
                                if (whOfVec == null) {
                                    HWLog.j("download vec", "whOfVec == null and return");
                                    return null;
                                }

                                HWLog.j("download vec", "req option = " + vecOption + ", appVersion = " + HwMapGlobal.getAppVersion());
                                // The ID lists are serialised into a Wire protobuf body; the
                                // request carries mapType 5 and an empty client tag when there is
                                // no session key.
                                byte[] data = new EnlargeRequest.EnlargeRequestBuilder()
                                        .setFirstIds(param.firstIds)
                                        .setThirdIds(param.thirdIds)
                                        .setSecondIds(param.secondIds)
                                        .setFourthIds(param.fourthIds)
                                        .setFifthIds(param.fifthIds)
                                        .setMapType(5)
                                        .setClientTag(NaviSessionState.sessionKey == null ? "" : NaviSessionState.sessionKey)
                                        .setUid(HwMapGlobal.getUid())
                                        .setWidth(whOfVec[0])
                                        .setHeight(whOfVec[1])
                                        .setAppVersion(HwMapGlobal.getAppVersion())
                                        .setVecType(vecOption.vecType)
                                        .build()
                                        .toByteArray();

                                String vecUrl = ApolloHawaii.isUseNewVecUrl ? ApiUrls.NEW_VEC_URL : ApiUrls.VEC_URL;
                                // param.url is passed as the key, so onDownloaded later receives
                                // this same URL and stores the parsed result under it.
                                engine.requestVec(param.url, vecUrl, data, type);
                            } catch (Exception e) {
                                // Any failure while building or sending is reported, and the loop
                                // goes on with the next parameter.
                                CrashReporter.logException(e);
                            }
                        } else if (type == 1 && getDiskBitmap(param) == null) {
                            // Example: url "u", uid "9", version "2" gives
                            // "u?type=hwebp&os=Android&uid=9&ver=2"; onDownloaded strips
                            // everything from "?type=hwebp" on, so the bitmap is stored under "u".
                            String requestUrl = param.url + "?type=hwebp&os=Android&uid=" + param.uid + "&ver=" + param.version;

                            HWLog.j("nav", "download CrossingEnlarge：requestUrl = " + requestUrl);
                            engine.downloadUrl(requestUrl, type);

                        } else if (type == 3 && getDiskBitmap(param) == null) {
                            HWLog.j("streetViewOfDest", "download streetViewOfDest: requestUri=" + param.url);
                            // Type 3 results are decoded into memoryCache, a single slot, so each
                            // new one replaces the one before.
                            engine.downloadUrl(param.url, type);
                        } else if (type == 4){
                            // Unlike types 1 and 3, type 4 does not skip URLs that are already
                            // cached; it requests every time.
                            HWLog.j("nav", "download vec2: " + params[0].url + ", bitmap:" + getDiskBitmap(param));
                            NaviEngineListener engineCallback = CrossingWebpManager.this.mapContext.getEngineListener();
                            if (engineCallback == null) {
                                HWLog.j("nav", "download vec2: engineCallback null");
                                return null;
                            }

                            EnlargeInfo vecOption = engineCallback.getEnlargeInfo();
                            if (vecOption == null) {
                                return null;
                            }

                            int[] whOfVec = vecOption.size;
                            if (whOfVec == null) {
                                return null;
                            }

                            // Type 4 requires every parameter to be a VecEnlargeParams; this cast
                            // sits outside any try block.
                            VecEnlargeParams vecEnlargeParams = ((VecEnlargeParams)param);
                            VecEnlargeRequest.RequestBuilder builder = new VecEnlargeRequest.RequestBuilder();
                            builder.setTileX(vecEnlargeParams.tileX).setTileY(vecEnlargeParams.tileY).setSecondIds(vecEnlargeParams.secondIds)
                                    .setExtraIdsA(vecEnlargeParams.extraIdsA).setExtraIdsB(vecEnlargeParams.extraIdsB)
                                    .setExtraIdsC(vecEnlargeParams.extraIdsC).setExtraIdsD(vecEnlargeParams.extraIdsD)
                                    .setExtraIdsE(vecEnlargeParams.extraIdsE).setLevel(vecEnlargeParams.level)
                                    .setWidth(whOfVec[0]).setHeight(whOfVec[1])
                                    .setMapType(5)
                                    .setVecType(vecOption.vecType)
                                    .setUid(HwMapGlobal.getUid())
                                    .setClientTag(NaviSessionState.sessionKey)
                                    .setAppVersion(HwMapGlobal.getAppVersion());
                            // Unlike type 2, the client tag goes in as is, even when it is null.
                            byte[] data = builder.build().toByteArray();
                            String vecUrl = ApiUrls.VEC_ENLARGE_URL;
                            engine.requestVec(param.url, vecUrl, data, type);
                        }

                    }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Clearing the field on completion stops release() from cancelling a task that has
                // already finished.
                CrossingWebpManager.this.downloadTask = null;
            }
        };
        downloadTask.execute();
    }

    @Override
    public void onDownloaded(String url, byte[] data, int type) {
        // An empty result leaves every cache unchanged.
        if (data == null) {
            return;
        }
        if (type == 3) {
            HWLog.j("nav", "streetViewOfDest: " + url + ", download successful");
            try {
                // Decoding failures from running out of memory are caught, and then the slot keeps
                // its previous bitmap.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                memoryCache.putBitmap(url, bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else if (url.contains("?type=hwebp")) {
            HWLog.j("nav", "Enlarge:  " + url + ", download successful");
            // Cuts the query that download() appended, so the key matches the plain param.url that
            // the getters look up.
            String baseUrl = url.substring(0, url.indexOf("?type=hwebp"));
            // Passes false as writeToDisk; TwoLevelCache inverts it into the loader's third
            // argument.
            cache.storeBitmap(baseUrl, data, false);

        } else {
            HWLog.j("nav", "VecEnlarge:  " + type + "," + url + ", download successful");
            // Every branch below needs the engine listener, so a result that arrives with no
            // listener is dropped.
            if (mapContext == null || mapContext.getEngineListener() == null) {
                return;
            }
            // The new path needs navigation options with vector enlargement enabled and the
            // ApolloConfig.newVecEnlargeOn flag set; otherwise the data is decoded to a PNG right
            // here.
            boolean isNewVec = mapContext.getNaviOptions() != null && mapContext.getNaviOptions().isVecEnlargeEnabled() && ApolloConfig.newVecEnlargeOn;
            HWLog.j("CrossingWebpManager", "isNewVec = " + isNewVec);
            if (isNewVec) {
                // The engine listener is called on the main thread; release() removes these
                // runnables if they have not run yet.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division maps request types to map types: type 2 gives 1 and
                        // type 4 gives 2.
                        int map_type = type / 2;
                        boolean res = CrossingWebpManager.this.mapContext.getEngineListener().onDataReceived(url, data, map_type);
                        HWLog.j("CrossingWebpManager", "onSetVecEnlargeData res = " + res + "， map_type=" + map_type +",data="+data.length);
                        // Only data that the engine accepted is kept, as raw bytes plus map type
                        // under the URL, for takeCacheEntry to hand out later.
                        if (res) {
                            TwoLevelCache.CacheEntry entry = new TwoLevelCache.CacheEntry();
                            entry.data = data;
                            entry.mapType = map_type;
                            CrossingWebpManager.this.cache.putEntry(url, entry);
                        }else {
                            HWLog.j("CrossingWebpManager", "parse vec data failed");
                        }
                    }
                });
            } else {
                // The older path turns the vector data into PNG bytes through the listener and
                // stores them with writeToDisk true; a null result stores nothing.
                byte[] pngData = mapContext.getEngineListener().decodeIcon(data);
                if (pngData != null) {
                    cache.storeBitmap(url, pngData, true);
                }

                HWLog.j("nav", "VecEnlarge onGenVecEnlargeMapBitmap" + (pngData == null ? "gen png error" : "gen png success"));
            }
        }
    }

    @Override
    public void onEnlargeDropped(String url) {
    }

    @Override
    public void onDownloadFailed(String url) {
        HWLog.j("nav", "VecEnlarge：" + url + "download failed");
    }

    @Override
    public synchronized void release() {
        // The steps run in order: stop the fetch task, discard pending main-thread posts, shut
        // down the downloader, then empty the loader's memory layer and the raw-entry map.
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (enlargeEngine != null) {
            enlargeEngine.release();
            enlargeEngine = null;
        }
        cache.trim();
        cache.clearEntries();
    }
}
