/*
 * Keeps a per-user store of recently chosen places in an encrypted greenDAO database and merges it
 * into recommendation lists that come from the server. init opens the database, creates the shared
 * DaoSession and DAOs, and moves legacy rows into the current table. Inserts, reads and deletes
 * run as transactions on async sessions started from that session. Until init succeeds, the
 * methods that touch the database skip that work, and the compose methods return the caller's list
 * unchanged. Each row has a status: 0 not uploaded, 1 uploaded, 2 pending delete. Deletes and
 * server syncs move rows between these states, and a sync switch stored through PoiConfig decides
 * which path a delete takes and is rewritten after a sync.
 */
package poi.recommend.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.security.wireless.adapter.SecurityWrapper;
import com.google.gson.Gson;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.data.storage.auto.PoiBaseLibDataBaseEntityForRecDao;
import com.sdk.poibase.data.storage.auto.PoiBaseLibDataBaseEntityForRecNewDao;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import foundation.util.collection.CollectionUtils;
import ext.poi.api.PoiBaseApiFactory;
import e.poi.api.PoiLogUtil;
import app.poi.base.data.ResultCallback;
import app.poi.api.data.PoiDataUtil;
import app.poi.api.recommend.storage.dao.DaoMaster;
import app.poi.api.recommend.storage.dao.DaoSession;
import core.poi.api.util.PoiConfig;
import core.poi.api.util.SearchParamKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理类
 */
public class PoiBaseRecManager {
    public static final String TAG = "PoiBaseLibDataManger";
    /**
     * Key alias passed to SecurityWrapper.v in init; if that call throws, this constant string
     * itself is used as the database key.
     */
    public static final String DB_KEY_ALIAS = "REC_DB_KEY_VALUE";
    /**
     * Database file opened by the DevOpenHelper in init; all tables used here live in this one
     * file.
     */
    public static final String DB_FILE_NAME = "poi_base_lib_task_data_encrypt.db";
    /**
     * Legacy table, read only by backupRecEntities, which empties it once its rows are copied into
     * the current table.
     */
    public PoiBaseLibDataBaseEntityForRecDao recDao;
    /**
     * Null until init succeeds; every async transaction in this class is started from this one
     * session.
     */
    public DaoSession session;
    /**
     * Current table that every insert, query, delete and sync in this class works on; its rows
     * carry the 0/1/2 status.
     */
    public PoiBaseLibDataBaseEntityForRecNewDao recNewDao;
    /**
     * Set by init and used to read and write the sync switch, to build the server API, and to
     * parse legacy rows.
     */
    public Context context;
    public static final String LANG_ZH_CN = "zh-CN";
    public static final String BUSINESS_DOLPHIN = "dolphin";
    public static final String BUSINESS_CAR_HAILING = "car_hailing";
    /**
     * Bound to the main looper so notifyCallback can deliver results on the UI thread whatever
     * thread the query ran on.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the outcome of the compose methods; the list passed in may be the caller's own
     * remote list, returned unchanged.
     */
    public interface RecPoiCallback {
        /**
         * 在主线程回调推荐地点列表
         */
        void onResult(ArrayList<RpcPoi> rpcPois);
    }

    /**
     * The holder class is initialised on the first getInstance call, so the singleton is created
     * then and only once by the class loader.
     */
    public static class SingletonHolder {
        public static PoiBaseRecManager INSTANCE = new PoiBaseRecManager();
    }

    public static PoiBaseRecManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public PoiBaseRecManager() {

    }

    /**
     * Keeps the 99 newest rows of one user, business and type (status 0 or 1) and deletes up to
     * 100 older ones, making room for the row about to be inserted. Example: 130 matching rows
     * sorted newest first, offset 99 selects rows 99..129 (31 rows), which are deleted; after the
     * insert 100 remain.
     */
    private void trimOverflowRecPoi(final String businessId, final int addressType, final String userId) {
        if (recNewDao != null) {
            try {
                //只保留一百条数据
                List<PoiBaseLibDataBaseEntityForRecNew> overData = recNewDao.queryBuilder()
                        .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(Integer.valueOf(1), Integer.valueOf(0)))
                        .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime)
                        .offset(99)
                        .limit(100)
                        .list();
                // The query returns nothing when 99 or fewer rows exist, so there is nothing to
                // delete in that case.
                if (!CollectionUtils.isEmpty(overData)) {
                    PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec overData size: " + overData.size());
                    recNewDao.deleteInTx(overData);
                }
            } catch (Exception e) {
                PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec overData exception: " + e.getMessage());

            }
        }
    }

    /**
     * Removes any existing row for the same place, whatever its status, so that saving a place
     * again leaves only the row inserted next.
     */
    private void deleteSingleRecPoi(final String businessId, final int addressType, final String userId, final String poiId) {
        if (recNewDao != null) {
            try {
                recNewDao.queryBuilder()
                        .where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.Poi_id.eq(poiId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            } catch (Exception e) {
                PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec repeat exception: " + e.getMessage());
            }
        }
    }


    /**
     * 将一条RpcPoi介入到数据库中
     */
    public void insertSingleRecPoi(final RpcPoi rpcPoi, final int cityId,
                                   int addressType, final String userId,
                                   final String businessId) {
        // Each guard logs and returns without writing, so callers get no error for skipped saves.
        if (TextUtils.isEmpty(businessId)) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec businessId isEmpty return");
            return;
        }
        // base_info is required because its poi_id is what deleteSingleRecPoi matches on.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec rpcPoi == null return");
            return;
        }
        //网约车业务不保存起点
        if (BUSINESS_CAR_HAILING.equals(businessId)
                && addressType == 1) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec carHailing address start return");
            return;
        }
        //统一type
        if (addressType == 5) {
            addressType = 2;
        }
        // After 5 is mapped to 2, only types 1 and 2 pass; for example 5 is stored as 2, while 3
        // is logged and dropped. Car-hailing type 1 was already rejected above.
        if (addressType != 1 && addressType != 2) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec addressType not valid addressType: " + addressType);
            return;
        }
        //打标
        final boolean syncStatus = PoiConfig.getSyncSwitch(context);
        PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec cityId: " + cityId + " addressType: "
                + addressType + " userId: " + userId + " syncStatus: " + syncStatus);
        RpcPoi recPoi = LightEvent.toRecPoi(rpcPoi, businessId);
        // Before init succeeds the save is dropped silently.
        if (session != null && recNewDao != null) {
            final int type = addressType;
            session.startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // Order matters: delete the old copy of this place first, then trim, then
                    // insert, so the trim counts without the duplicate and the new row lands among
                    // at most 99 others. A missing poi_id deletes by the empty string.
                    deleteSingleRecPoi(businessId, type, userId, recPoi.base_info != null ? recPoi.base_info.poi_id : "");
                    //把超过100条的数据删除
                    trimOverflowRecPoi(businessId, type, userId);
                    //更新数据
                    PoiBaseLibDataBaseEntityForRecNew rawEntity = LightEvent.toRecEntity(recPoi, userId, type, businessId, syncStatus);
                    // An insert failure is logged only; the delete and trim above have already run
                    // in the same transaction.
                    if (recNewDao != null && rawEntity != null) {
                        try {
                            long result = recNewDao.insert(rawEntity);
                            PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec result: " + result);
                        } catch (Exception e) {
                            PoiLogUtil.log(TAG, "PoiBaseLibDataManger insertSingBasePoiForRec exception: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 提供查询推荐地点的方法，会自动取出来之后再拼接到当前的结果列表中
     */
    public void composeRecListWithLocal(final ArrayList<RpcPoi> recPoiList, final int cityId, int addressType,
                                        final String userId, @NonNull final RecPoiCallback callback) {
        // Null check kept despite @NonNull because the annotation is not enforced at run time.
        if (callback == null) {
            return;
        }
        // Start-point requests (type 1) get the remote list back directly; no local start points
        // are merged, matching the car-hailing rule in insertSingleRecPoi.
        if (addressType == 1) {
            notifyCallback(callback, recPoiList);
            return;
        }
        if (addressType == 5) {
            addressType = 2;
        }
        PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeForRecListWithLocal cityId: " + cityId + " addressType: "
                + addressType + " userId: " + userId);
        // Without a session the remote list is returned as is.
        if (session != null && recNewDao != null) {
            final int type = addressType;
            session.startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    //把本地的结果拉取出来
                    ArrayList<RpcPoi> localRpcPoiList = new ArrayList<>();
                    try {
                        QueryBuilder<PoiBaseLibDataBaseEntityForRecNew> recExtraBuilder = recNewDao.queryBuilder();
                        // Always reads car-hailing rows, filtered by city, type and user, status 0
                        // or 1, and keeps the 15 newest.
                        recExtraBuilder.where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(BUSINESS_CAR_HAILING),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.City_id.eq(cityId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(type),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(Integer.valueOf(1)
                                        , Integer.valueOf(0))
                        )
                                .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime)
                                .limit(15);
                        List<PoiBaseLibDataBaseEntityForRecNew> localList = recExtraBuilder.list();
                        localRpcPoiList.addAll(LightEvent.toRpcPoiList(localList));
                    } catch (Exception e) {
                        PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeWithGetRecPoiList exception: " + e.getMessage());
                    }
                    // If the query threw, localRpcPoiList stays empty, so the empty-list checks
                    // below decide which list is returned.
                    if (CollectionUtils.isEmpty(recPoiList)) {
                        PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeWithGetRecPoiList recPoiList empty return local");
                        notifyCallback(callback, localRpcPoiList);
                        return;
                    }
                    if (CollectionUtils.isEmpty(localRpcPoiList)) {
                        PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeWithGetRecPoiList local empty return recPoi");
                        notifyCallback(callback, recPoiList);
                        return;
                    }
                    // Local rows come first, then each remote item whose poi_id is not among them.
                    // Example: local [A, B], remote [B, C, D with no poi_id] gives [A, B, C, D].
                    ArrayList<RpcPoi> resultList = new ArrayList<>();
                    resultList.addAll(localRpcPoiList);
                    //将不重复的结果列表追加到一起
                    for (int i = 0; i < recPoiList.size(); i++) {
                        boolean hasSome = false;
                        for (int j = 0; j < localRpcPoiList.size(); j++) {
                            // A remote item with invalid base info or an empty poi_id never
                            // matches, so it is always appended.
                            if (recPoiList.get(i).isBaseInfoValid()
                                    && localRpcPoiList.get(j).isBaseInfoValid()
                                    && !TextUtils.isEmpty(recPoiList.get(i).base_info.poi_id)
                                    && recPoiList.get(i).base_info.poi_id.equals(localRpcPoiList.get(j).base_info.poi_id)) {
                                hasSome = true;
                                break;
                            }
                        }
                        if (!hasSome) {
                            resultList.add(recPoiList.get(i));
                        }
                    }
                    PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeWithGetRecPoiList resultList: " + resultList.size());
                    notifyCallback(callback, resultList);
                }
            });
        } else {
            notifyCallback(callback, recPoiList);
        }
    }

    /**
     * Delivers on the main thread: directly if already there, otherwise posted to mainHandler.
     * Both compose methods report only through here.
     */
    private void notifyCallback(final RecPoiCallback recPoiCallback, final ArrayList<RpcPoi> rpcPoiList) {
        if (recPoiCallback == null) {
            return;
        }
        // Comparing threads avoids an extra post when called from the main thread, so there the
        // callback runs before this method returns.
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
            recPoiCallback.onResult(rpcPoiList);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    recPoiCallback.onResult(rpcPoiList);
                }
            });
        }
    }

    /**
     * 提供查询推荐地点的方法，会自动取出之后在拼接到当前的结果列表中
     */
    public void composeDolphinRecList(final ArrayList<RpcPoi> recPoiList,
                                      int addressType,
                                      final String userId,
                                      final String recId,
                                      int recCount,
                                      @NonNull final RecPoiCallback callback) {
        if (callback == null) {
            return;
        }
        // A non-positive count skips the database and returns the remote list.
        if (recCount <= 0) {
            notifyCallback(callback, recPoiList);
            return;
        }
        if (addressType == 5) {
            addressType = 2;
        }
        PoiLogUtil.log(TAG, "composeForDolphinRecListWithLocal addressType: "
                + addressType + " userId: " + userId + " recId: " + recId + " recCount: " + recCount);
        if (session != null && recNewDao != null) {
            final int type = addressType;
            session.startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    //把本地的结果拉取出来
                    ArrayList<RpcPoi> localRpcPoiList = new ArrayList<>();
                    try {
                        // With a recId, the page is taken from the 100 newest dolphin rows;
                        // without one, the newest recCount rows are read.
                        if (!TextUtils.isEmpty(recId)) {
                            //如果存在RecId，则找到RecId，并返回其后面的recCount之内的结果
                            QueryBuilder<PoiBaseLibDataBaseEntityForRecNew> recExtraBuilder = recNewDao.queryBuilder();
                            recExtraBuilder.where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(BUSINESS_DOLPHIN),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(type),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(Integer.valueOf(1)
                                            , Integer.valueOf(0))
                            )
                                    .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime)
                                    .limit(100);
                            //查询之后再在内存中取出将id对应的结果取出来
                            List<PoiBaseLibDataBaseEntityForRecNew> localList = recExtraBuilder.list();
                            List<PoiBaseLibDataBaseEntityForRecNew> resultList = new ArrayList<>();
                            // The first row, newest first, whose recId matches is the anchor; if
                            // none matches, resultList stays empty and no local rows are added.
                            for (int i = 0; i < localList.size(); i++) {
                                if (recId.equals(localList.get(i).getRecId())) {
                                    //取出recCount个
                                    resultList = localList.subList(i, Math.min(i + recCount, localList.size()));
                                    break;
                                }
                            }
                            // The anchor row itself is dropped, leaving at most recCount - 1 rows.
                            // Example: recCount 5, match at index 3 of 100 rows, slice 3..7,
                            // returns rows 4..7, which is four rows.
                            localRpcPoiList.addAll(LightEvent.toRpcPoiList(resultList.size() > 0 ? resultList.subList(1, resultList.size()) : resultList));
                        } else {
                            //如果不存在RecId，则取出最新的recCount个
                            QueryBuilder<PoiBaseLibDataBaseEntityForRecNew> recExtraBuilder = recNewDao.queryBuilder();
                            // No recId means the first page: the newest recCount matching rows,
                            // with nothing dropped.
                            recExtraBuilder.where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(BUSINESS_DOLPHIN),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(type),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(Integer.valueOf(1)
                                            , Integer.valueOf(0))
                            )
                                    .orderDesc(PoiBaseLibDataBaseEntityForRecNewDao.Properties.SaveTime)
                                    .limit(recCount);
                            //直接取前几条
                            localRpcPoiList.addAll(LightEvent.toRpcPoiList(recExtraBuilder.list()));
                        }
                    } catch (Exception e) {
                        PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeForDolphinRecListWithLocal exception: " + e.getMessage());
                    }
                    // Same fallbacks as composeRecListWithLocal: empty remote returns local, empty
                    // local returns remote.
                    if (CollectionUtils.isEmpty(recPoiList)) {
                        PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeForDolphinRecListWithLocal recPoiList empty return local");
                        notifyCallback(callback, localRpcPoiList);
                        return;
                    }
                    if (CollectionUtils.isEmpty(localRpcPoiList)) {
                        PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeForDolphinRecListWithLocal local empty return recPoi");
                        notifyCallback(callback, recPoiList);
                        return;
                    }
                    //说明都不为空，要想办法去重
                    ArrayList<RpcPoi> resultList = new ArrayList<>();
                    resultList.addAll(localRpcPoiList);
                    // Same de-duplication as in composeRecListWithLocal: local rows keep their
                    // order at the front, and remote items are appended unless their poi_id is
                    // already present.
                    for (int i = 0; i < recPoiList.size(); i++) {
                        boolean hasSome = false;
                        for (int j = 0; j < localRpcPoiList.size(); j++) {
                            if (recPoiList.get(i).isBaseInfoValid()
                                    && localRpcPoiList.get(j).isBaseInfoValid()
                                    && !TextUtils.isEmpty(recPoiList.get(i).base_info.poi_id)
                                    && recPoiList.get(i).base_info.poi_id.equals(localRpcPoiList.get(j).base_info.poi_id)
                            ) {
                                hasSome = true;
                                break;
                            }
                        }
                        if (!hasSome) {
                            resultList.add(recPoiList.get(i));
                        }
                    }
                    PoiLogUtil.log(TAG, "PoiBaseLibDataManger composeForDolphinRecListWithLocal resultList: " + resultList.size());
                    notifyCallback(callback, resultList);
                }
            });
        } else {
            notifyCallback(callback, recPoiList);
        }
    }


    /**
     * 检查本地是否存在推荐地点条目，存在则尝试进行同步
     */
    public void checkBatchUpdateRecInfo(final PoiSelectParam param, boolean isNeedCheck) {
        // Nothing happens unless a check is asked for, a param is given and the database is open.
        if (isNeedCheck && param != null) {
            if (session != null && recNewDao != null) {
                session.startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // The uid from getUid wins; the userId field is used only when it is
                        // empty.
                        String param2 = param.getUid();
                        String userId = TextUtils.isEmpty(param2) ? param.userId : param2;
                        // Counts the user's rows with status 0 or 1 across all businesses and
                        // types; rows pending delete (2) are not counted.
                        long resultCount = recNewDao.queryBuilder().where(
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(Integer.valueOf(1)
                                        , Integer.valueOf(0)),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId)
                        ).buildCount().count();
                        if (resultCount > 0) {
                            PoiLogUtil.log(TAG, "PoiBaseLibDataManger checkBatchUpdateRecInfoSync result: " + resultCount);
                            // Sends the sync value true but does not rewrite the local switch
                            // afterwards, and no callback is passed.
                            syncPoiListToServer(param, true, null, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * 将AddressParam转换后检查是否需要同步
     */
    public void checkSyncAddress(AddressParam addressParam, boolean isNeedCheck) {
        // Conversion is done by SearchParamKeys; the result goes through the same checks as a
        // direct call.
        PoiSelectParam selectParam = SearchParamKeys.toPoiSelectParam(addressParam);
        checkBatchUpdateRecInfo(selectParam, isNeedCheck);
    }

    /**
     * 拉起数据库内数据，整合项目内的结构体，同步到服务端，统一更新状态
     */
    public void syncPoiList(final PoiSelectParam param, boolean isApplySwitch, ResultCallback<HttpResultBase> callback) {
        // The caller's boolean becomes the sync value sent to the server, and the stored switch is
        // always rewritten from the outcome.
        syncPoiListToServer(param, isApplySwitch, callback, true);
    }

    private void syncPoiListToServer(final PoiSelectParam param, final boolean syncSwitch,
                                     final ResultCallback<HttpResultBase> callback, final boolean isApplySwitch) {
        // All identity fields come from the select param; only the scene and the sync fields are
        // filled in here.
        final BatchUpdateParam batchUpdateParam = SearchParamKeys.toBatchUpdateParam(param);
        batchUpdateParam.requestScene = "search_history";
        // Without a user id the method returns before any request, and the callback is never
        // called.
        if (TextUtils.isEmpty(batchUpdateParam.userId)) {
            return;
        }
        final List<PoiBaseLibDataBaseEntityForRecNew> uploadedList = new ArrayList<>();
        // With the sync value on, the request carries rows not yet uploaded (0) and rows pending
        // delete (2). With it off, no rows are attached and only the switch value is sent.
        if (syncSwitch) {
            //同步开关设置为1，并上传未同步和待删除的条目
            batchUpdateParam.searchSwitch = 1;
            if (recNewDao != null) {
                // This query runs on the caller's thread, not in an async session, and covers
                // every business and type for the user.
                List<PoiBaseLibDataBaseEntityForRecNew> recList = recNewDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(batchUpdateParam.userId),
                        PoiBaseLibDataBaseEntityForRecNewDao.Properties.Status.in(Integer.valueOf(0), Integer.valueOf(2)))
                        .list();
                // uploadedList keeps the exact entities sent, so the success handler updates only
                // those rows.
                batchUpdateParam.poi_info = LightEvent.toPoiInfoList(recList);
                uploadedList.addAll(recList);
            }
        } else {
            //同步结果要设置为0
            batchUpdateParam.searchSwitch = 0;
        }
        PoiLogUtil.log(TAG, "PoiBaseLibDataManger syncPoiListForRec batchUpdateParam: " + batchUpdateParam + " syncSwitch: " + syncSwitch);
        // The request is asynchronous; the handlers below run when the server answers.
        PoiBaseApiFactory.createPoiBaseApi(context).batchUpdateCommon(batchUpdateParam, new ResultCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                // errno 0 is treated as success; any other value is handled like a failed request.
                if (result.errno == 0) {
                    if (syncSwitch) {
                        // Only the rows sent in this request change, so rows saved or marked
                        // while the request was in flight wait for the next sync.
                        if (recNewDao == null) {
                            return;
                        }
                        //将未同步的条目标记为已同步
                        List<PoiBaseLibDataBaseEntityForRecNew> recList = new ArrayList<>();
                        List<PoiBaseLibDataBaseEntityForRecNew> failList = new ArrayList<>();
                        // Rows sent with status 0 are marked uploaded; every other sent row, which
                        // by the query above has status 2, is deleted.
                        for (PoiBaseLibDataBaseEntityForRecNew rec : uploadedList) {
                            if (rec.getStatus() == 0) {
                                rec.setStatus(1);
                                recList.add(rec);
                            } else {
                                failList.add(rec);
                            }
                        }
                        // Both calls take lists and run as one transaction each; empty lists are
                        // passed through when no rows of that kind were sent.
                        recNewDao.updateInTx(recList);
                        //删除待删除的条目
                        recNewDao.deleteInTx(failList);
                        // On success the stored switch is set to the value that was sent, if the
                        // caller asked for it.
                        applySwitch(isApplySwitch, true);
                    } else {
                        applySwitch(isApplySwitch, false);
                    }
                } else {
                    // On a server error the stored switch is set to the opposite of the value
                    // sent, for example false after trying to turn sync on.
                    applyInvertedSwitch(isApplySwitch, syncSwitch);
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(IOException e) {
                // A network failure rewrites the switch the same way as a server error before the
                // callback is told.
                applyInvertedSwitch(isApplySwitch, syncSwitch);
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        });
    }

    /**
     * Writes the negation of isSyncSwitchOpen when shouldApply is true; otherwise does nothing.
     */
    private void applyInvertedSwitch(boolean shouldApply, boolean isSyncSwitchOpen) {
        if (!shouldApply) {
            return;
        }
        if (isSyncSwitchOpen) {
            PoiConfig.setSyncSwitch(context, false);
        } else {
            PoiConfig.setSyncSwitch(context, true);
        }
    }

    /**
     * Writes isSyncSwitchOpen unchanged when shouldApply is true; otherwise does nothing.
     */
    private void applySwitch(boolean shouldApply, boolean isSyncSwitchOpen) {
        if (!shouldApply) {
            return;
        }
        if (isSyncSwitchOpen) {
            PoiConfig.setSyncSwitch(context, true);
        } else {
            PoiConfig.setSyncSwitch(context, false);
        }
    }

    /**
     * 按业务线删除用户的推荐地点条目
     */
    public void deletePoiListByBusinessId(final String userId, final String businessId) {
        // An empty businessId is rejected so the delete cannot run with an empty business filter.
        if (TextUtils.isEmpty(businessId)) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger deletePoiListForRecByBusinessId businessId is empty");
            return;
        }
        PoiLogUtil.log(TAG, "PoiBaseLibDataManger deletePoiListForRecByBusinessId deletePoiList: " + businessId);
        try {
            // The try covers only scheduling the transaction; exceptions thrown inside the async
            // runnable are not caught here.
            if (session != null && recNewDao != null) {
                session.startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes every row of that business and user whatever its status, without
                        // marking any row pending delete.
                        recNewDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                                PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                    }
                });
            }
        } catch (Exception e) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger deletePoiListForRecByBusinessId exception: " + e.getMessage());
        }
    }



    /**
     * 更新搜索历史对应的RecPoi条目，若本身已同步，改为待删除，若为待添加，直接删除，异步操作，防止阻塞线程
     */
    public void deletePoiListByKey(final RpcPoiBaseInfo baseInfo, final String userId, final int addressType, final String businessId) {
        // Both guards return before touching the database; only the business guard logs.
        if (TextUtils.isEmpty(businessId)) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger deletePoiListForRecByKey businessId is empty return");
            return;
        }
        // A place without a poi_id cannot be matched to a row, so there is nothing to delete.
        if (baseInfo == null || TextUtils.isEmpty(baseInfo.poi_id)) {
            return;
        }
        PoiLogUtil.log(TAG, "PoiBaseLibDataManger deletePoiListForRecByKey deletePoiList--" + baseInfo.poi_id);
        try {
            if (session != null && recNewDao != null) {
                session.startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // With the sync switch off, matching rows are deleted outright. With it
                        // on, synced rows (1) become pending delete (2), so the next sync with
                        // the switch on uploads them. Rows with status 0 were never uploaded and
                        // are deleted.
                        if (!PoiConfig.getSyncSwitch(context)) {
                            //直接删除符合条件的
                            recNewDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.Poi_id.eq(baseInfo.poi_id),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                        } else {
                            List<PoiBaseLibDataBaseEntityForRecNew> recList = recNewDao.queryBuilder().where(PoiBaseLibDataBaseEntityForRecNewDao.Properties.Business_id.eq(businessId),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.Poi_id.eq(baseInfo.poi_id),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.AddressType.eq(addressType),
                                    PoiBaseLibDataBaseEntityForRecNewDao.Properties.User_id.eq(userId))
                                    .list();

                            // Rows with status 0 or 2 are deleted here; only uploaded rows are
                            // kept and changed to status 2.
                            for (PoiBaseLibDataBaseEntityForRecNew rec : recList) {
                                //对应的已同步的地址，修改状态为待删除
                                if (rec.getStatus() == 1) {
                                    rec.setStatus(2);
                                    recNewDao.update(rec);
                                } else {
                                    recNewDao.delete(rec);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger deletePoiListForRecByKey deletePoiList-fail -e.getMessage()" + e.getMessage());
        }
    }

    /**
     * 初始化加密数据库
     */
    public void init(@NonNull Context context) {
        // A completed init, with context and recDao set, makes later calls no-ops. If an earlier
        // init failed before recDao was set, a new call tries again.
        if (this.context != null && recDao != null) {
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger init repeat return");
            return;
        }
        try {
            // context is set before opening, so it stays set even if the steps below throw.
            this.context = context;
            /* 本地缓存 */
            DatabaseOpenHelper db = new DaoMaster.DevOpenHelper(context, DB_FILE_NAME, null);
            String alias = DB_KEY_ALIAS;
            // A failure here is logged and the constant alias is used as the key, so opening can
            // still go ahead.
            try {
                alias = SecurityWrapper.v(DB_KEY_ALIAS);
            } catch (Exception e) {
                PoiLogUtil.log(TAG, "PoiBaseLibDataManger init exception: " + e.getMessage());
            }
            // The same key must be used on every launch for the existing encrypted file to open.
            Database encryptedDb = db.getEncryptedReadableDb(alias);
            // Creates the current table only if it is not there, so an existing file with only the
            // legacy table gets it too.
            PoiBaseLibDataBaseEntityForRecNewDao.createTable(encryptedDb, true);
            // session and the legacy DAO are set together; recNewDao comes from the same session.
            recDao = (session = new DaoMaster(encryptedDb).newSession()).getPoiBaseLibDataBaseEntityForRecDao();
            recNewDao = session.getPoiBaseLibDataBaseEntityForRecNewDao();
            // Migration starts only after both DAOs exist, because it reads the legacy table and
            // writes the current one.
            backupRecEntities();
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger init Success");
        } catch (Exception e) {
            // Any failure leaves session and the DAOs null or partly set; the methods that touch
            // the database check for null before using them.
            e.printStackTrace();
            PoiLogUtil.log(TAG, "PoiBaseLibDataManger init exception2: " + e.getMessage());
        }
    }

    /**
     * Copies legacy rows per user into the current table, then deletes every legacy row, so a
     * later init finds the table empty and returns early.
     */
    private void backupRecEntities() {
        //兼容旧版
        if (session != null && recDao != null) {
            try {
                // All legacy rows are loaded only to collect the distinct user ids; the per-user
                // queries below select what is copied.
                List<PoiBaseLibDataBaseEntityForRec> localList = recDao.queryBuilder().list();
                if (CollectionUtils.isEmpty(localList)) {
                    PoiLogUtil.log(TAG, "PoiBaseLibDataManger backupPoiBaseLibDataBaseEntityForRec recList is empty return");
                    return;
                }
                //按用户迁移到新表
                final Set<String> userIdSet = new HashSet<>();
                // A set removes duplicate users, so each user's rows are copied once.
                for (PoiBaseLibDataBaseEntityForRec rec : localList) {
                    userIdSet.add(rec.getUserId());
                }
                // The copy and the final delete run in one async transaction, so init returns
                // before the migration has finished.
                session.startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for (String userId : userIdSet) {
                            // For each user, up to 100 newest rows are copied in three groups:
                            // car-hailing type 2, dolphin type 1 and dolphin type 2. Car-hailing
                            // type 1 rows are not copied.
                            List<PoiBaseLibDataBaseEntityForRec> carList = recDao
                                    .queryBuilder()
                                    .where(PoiBaseLibDataBaseEntityForRecDao.Properties.User_id.eq(userId),
                                            PoiBaseLibDataBaseEntityForRecDao.Properties.Business_id.eq("car_hailing"),
                                            PoiBaseLibDataBaseEntityForRecDao.Properties.AddressType.eq(2)
                                    )
                                    .orderDesc(PoiBaseLibDataBaseEntityForRecDao.Properties.SaveTime)
                                    .limit(100)
                                    .list();
                            List<PoiBaseLibDataBaseEntityForRecNew> endCarList = toRecEntities(carList);
                            PoiLogUtil.log(TAG, "PoiBaseLibDataManger backupPoiBaseLibDataBaseEntityForRec endCarList: " + endCarList.size());
                            recNewDao.insertInTx(endCarList);
                            List<PoiBaseLibDataBaseEntityForRec> startDolphinRecList = recDao
                                    .queryBuilder()
                                    .where(PoiBaseLibDataBaseEntityForRecDao.Properties.User_id.eq(userId),
                                            PoiBaseLibDataBaseEntityForRecDao.Properties.Business_id.eq("dolphin"),
                                            PoiBaseLibDataBaseEntityForRecDao.Properties.AddressType.eq(1)
                                    )
                                    .orderDesc(PoiBaseLibDataBaseEntityForRecDao.Properties.SaveTime)
                                    .limit(100)
                                    .list();
                            List<PoiBaseLibDataBaseEntityForRecNew> startDolphinList = toRecEntities(startDolphinRecList);
                            PoiLogUtil.log(TAG, "PoiBaseLibDataManger backupPoiBaseLibDataBaseEntityForRec startDolphinList: " + startDolphinList.size());
                            recNewDao.insertInTx(startDolphinList);
                            List<PoiBaseLibDataBaseEntityForRec> endDolphinRecList = recDao
                                    .queryBuilder()
                                    .where(PoiBaseLibDataBaseEntityForRecDao.Properties.User_id.eq(userId),
                                            PoiBaseLibDataBaseEntityForRecDao.Properties.Business_id.eq("dolphin"),
                                            PoiBaseLibDataBaseEntityForRecDao.Properties.AddressType.eq(2)
                                    )
                                    .orderDesc(PoiBaseLibDataBaseEntityForRecDao.Properties.SaveTime)
                                    .limit(100)
                                    .list();
                            List<PoiBaseLibDataBaseEntityForRecNew> endDolphinList = toRecEntities(endDolphinRecList);
                            PoiLogUtil.log(TAG, "PoiBaseLibDataManger backupPoiBaseLibDataBaseEntityForRec endDolphinList: " + endDolphinRecList.size());
                            recNewDao.insertInTx(endDolphinList);
                        }
                        // Clears the whole legacy table, including rows that were not copied, such
                        // as older rows beyond each group's 100 and car-hailing type 1.
                        recDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty list, never null, for empty input, so insertInTx always gets a list.
     */
    private List<PoiBaseLibDataBaseEntityForRecNew> toRecEntities(List<PoiBaseLibDataBaseEntityForRec> bateEntities) {
        List<PoiBaseLibDataBaseEntityForRecNew> localList = new ArrayList<>();
        if (CollectionUtils.isEmpty(bateEntities)) {
            return localList;
        }
        if (!CollectionUtils.isEmpty(bateEntities)) {
            for (PoiBaseLibDataBaseEntityForRec rec : bateEntities) {
                PoiBaseLibDataBaseEntityForRecNew localEntity = new PoiBaseLibDataBaseEntityForRecNew();
                localEntity.setPoiId(rec.getPoiId());
                localEntity.setAddressType(rec.getAddressType());
                localEntity.setAddressName(rec.getAddressName());
                localEntity.setBusinessId(rec.getBusinessId());
                localEntity.setCityId(rec.getCityId());
                localEntity.setCoordinateType(rec.getCoordinateType());
                localEntity.setCreateTime(rec.getCreateTime());
                localEntity.setSaveTime(rec.getSaveTime());
                localEntity.setUserId(rec.getUserId());
                // Legacy rows have no rec id of their own, so the poi id is stored as the recId
                // that composeDolphinRecList later matches on.
                localEntity.setRecId(rec.getPoiId());
                localEntity.setLanguage(LANG_ZH_CN);
                // Status follows the switch at migration time: 1 when sync is on, 0 otherwise, so
                // rows migrated with sync off are uploaded by the next sync with the sync value
                // on.
                if (PoiConfig.getSyncSwitch(context)) {
                    localEntity.setStatus(1);
                } else {
                    localEntity.setStatus(0);
                }
                // The legacy JSON is parsed into an RpcPoi; if that gives no base info, the RPC
                // field is left unset but the row is still added.
                RpcPoi rpcPoi = PoiDataUtil.toRpcPoi(context, rec.getRpcPoiInfo());
                if (null != rpcPoi && null != rpcPoi.base_info) {
                    if (null != rpcPoi.extend_info) {
                        // The left icon is chosen by business: dolphin rows get one image and all
                        // other businesses get a default image.
                        rpcPoi.extend_info.poi_left_icon = BUSINESS_DOLPHIN.equals(rec.getBusinessId())
                                ? "https://images.example/static/poi_left_icon_dolphin.png"
                                : "https://images.example/static/poi_left_icon_default.png";
                    }
                    // The place, with its icon set, is stored again as Gson JSON in the new row.
                    localEntity.setRpcPoiInfo(new Gson().toJson(rpcPoi));
                }
                localList.add(localEntity);
            }
        }
        return localList;
    }

}
