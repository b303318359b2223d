/*
 * Sends appeal data and attached files as one multipart request and passes the outcome to an
 * AbsHttpCallback. Each submit method turns its parameter object into JSON with Gson and lets
 * RequestUtils split that JSON into a parameter map and a form map. It then adds file parts to the
 * form map by pairing a key list with a content list and calls uploadMaterials on a service built
 * for the resolved URL. The two submit methods differ only in the parameter type and the path.
 */
package app.appeal.submit;

import android.content.Context;

import com.didi.security.cysaro.appeal.AppealParam;
import com.didi.security.cysaro.appeal.model.EidAppealSubmitParam;
import com.didi.security.cysaro.appeal.model.SubmitResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.google.gson.Gson;

import sdk.base.kit.http.FilePart;
import sdk.base.kit.util.RequestUtils;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import face.util.RequestConfig;
import jalnovel.core.JalnoVel;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * desc   : 申诉材料提交
 */
public class AppealSubmitter {

    /**
     * submitAppeal appends this to RequestConfig.basePath before JalnoVel.resolveUrl builds the
     * request URL.
     */
    public static final String MATERIAL_SUBMIT_PATH = "/dd_face_appeal_material_submit";//申诉提交接口path
    /**
     * submitEidAppeal appends this to RequestConfig.basePath.
     */
    public static final String CHECK_PATH = "/dd_face_eid_appeal_check_v2";//申诉校验接口path

    public Context context;

    public AppealSubmitter(Context context) {
        // Only the application context is kept, so a submitter that outlives an Activity does not
        // keep that Activity reachable.
        this.context = context.getApplicationContext();
    }

    /**
     * 提交 EID 申诉校验数据
     */
    public void submitEidAppeal(EidAppealSubmitParam params, final List<String> paramsKeys, final List<FilePart.Content> paramsValues, final AbsHttpCallback<SubmitResult> callback) {
        // A new factory and service are built on every call; nothing is reused between
        // submissions.
        HttpClientFactory factory = new HttpClientFactory(context);
        String serverPath = RequestConfig.basePath + CHECK_PATH;

        AppealUploadService appealUploadService = factory.create(AppealUploadService.class, JalnoVel.resolveUrl(serverPath));

        Map<String, Object> paramMap;
        Map<String, Object> formMap = null;
        String commit = new Gson().toJson(params);

        paramMap = RequestUtils.toParamMap(commit);
        formMap = RequestUtils.toFormMap(commit);
        // toFormMap can yield null, so a TreeMap takes its place and the file parts still have a
        // map to go into. paramMap gets no such fallback and is passed on as returned.
        if (formMap == null) {
            formMap = new TreeMap<>();
        }
        // Keys and contents are paired by index: keys [k1, k2] with two contents add two parts. If
        // either list is null or the sizes differ, say two keys and one content, no file parts are
        // added and the request still goes out. A repeated key, or one equal to a JSON form field,
        // overwrites the earlier value.
        if (paramsKeys != null && paramsValues != null && paramsKeys.size() == paramsValues.size()) {
            for (int i = 0; i < paramsKeys.size(); i++) {
                formMap.put(paramsKeys.get(i), paramsValues.get(i));
            }
        }
        // The maps are encoded by FilePart as multipart/form-data with a fixed boundary, and the
        // reply is parsed by NetworkInterceptor. Both outcomes reach the caller's callback through
        // RequestUtils.
        appealUploadService.uploadMaterials(paramMap, formMap, new RpcService.ResponseCallback<SubmitResult>() {
            @Override
            public void onSuccess(SubmitResult submitResult) {
                RequestUtils.notifySuccess(callback, submitResult);
            }

            @Override
            public void onFailure(IOException e) {
                RequestUtils.notifyFailure(callback, e);
            }
        });
    }

    /**
     * 提交申诉数据和材料文件
     */
    public void submitAppeal(AppealParam params, final List<String> patId, final List<FilePart.Content> fileContents, final AbsHttpCallback<SubmitResult> callback) {
        // Same flow as submitEidAppeal, with AppealParam as the payload and MATERIAL_SUBMIT_PATH
        // as the endpoint; patId supplies the form keys for fileContents.
        HttpClientFactory factory = new HttpClientFactory(context);
        String serverPath = RequestConfig.basePath + MATERIAL_SUBMIT_PATH;
        AppealUploadService appealUploadService = factory.create(AppealUploadService.class, JalnoVel.resolveUrl(serverPath));
        Map<String, Object> ran = null;
        Map<String, Object> form = null;
        String commit = new Gson().toJson(params);
        ran = RequestUtils.toParamMap(commit);
        form = RequestUtils.toFormMap(commit);
        if (form == null) {
            form = new TreeMap<>();
        }
        if (patId != null && fileContents != null && patId.size() == fileContents.size()) {
            for (int i = 0; i < patId.size(); i++) {
                form.put(patId.get(i), fileContents.get(i));
            }
        }
        appealUploadService.uploadMaterials(ran, form, new RpcService.ResponseCallback<SubmitResult>() {
            @Override
            public void onSuccess(SubmitResult submitResult) {
                RequestUtils.notifySuccess(callback, submitResult);
            }

            @Override
            public void onFailure(IOException e) {
                RequestUtils.notifyFailure(callback, e);
            }
        });
    }


    /**
     * 申诉材料上传接口
     */
    public interface AppealUploadService extends RpcService {
        /**
         * 上传文件
         */
        @BodyEncoder(FilePart.class)
        @ResponseParser(NetworkInterceptor.class)
        @ContentType(contentType = "multipart/form-data; boundary=a19Okqhm4oK6FWIfN10PH3X895WZYD-k_OK")
        void uploadMaterials(@ParamKey("") Map<String, Object> inputMap, @FormField("") Map<String, Object> formMap, final ResponseCallback<SubmitResult> cb);
    }
}
