/*
 * Calls the enterprise endpoints for companies, cost centers and projects and hands typed results
 * to caller callbacks. The constructor builds the service once from ApiConfig. Each fetch method
 * starts from CommonParams for the stored context, adds its own keys, and passes a parsing
 * callback that turns the raw JSON string into a ResultBean. Cost-center and project lookups also
 * take member and company ids, and projects take the cost-center id as well.
 */
package enterprise.api;

import android.content.Context;

import com.didi.sdk.global.enterprise.model.bean.CompanyListBean;
import com.didi.sdk.global.enterprise.model.bean.CostCenterListBean;
import com.didi.sdk.global.enterprise.model.bean.ProjectListBean;
import com.didi.sdk.global.enterprise.model.bean.ResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.params.CommonParams;
import e.h.i.e.p_2;
import e.h.i.e.q_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import wallet.constants.ApiConfig;

@Deprecated
public class EnterpriseRepository {

    public Context context;

    public EnterpriseService service;

    public EnterpriseRepository(Context context) {
        this.context = context;

        ApiConfig.init();
        // ApiConfig.init() runs before enterpriseBaseUrl is read; the returned object is kept as
        // the service for every fetch method.
        service = new q_2(context).e(EnterpriseService.class, ApiConfig.enterpriseBaseUrl);
    }

    private HashMap<String, Object> buildParams(Context context) {
        return CommonParams.build(context);
    }

    /**
     * Adapts a callback of T to one of ResultBean<T>: success forwards only response.data, failure
     * forwards the exception, and a null callback drops both.
     */
    private <T> p_2.a<ResultBean<T>> unwrapCallback(final p_2.a<T> callback) {
        return new p_2.a<ResultBean<T>>() {
            @Override
            public void onSuccess(ResultBean<T> response) {
                if (callback != null) {
                    callback.onSuccess(response.data);
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        };
    }

    private <T> p_2.a<String> parseCallback(final p_2.a<T> callback, final Type type) {
        return new p_2.a<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                // Gson needs the full generic Type here; a bare ResultBean.class would leave data
                // as a generic map instead of, say, a CompanyListBean.
                ResultBean<T> bean = gson.fromJson(s, type);
                if (callback != null) {
                    // Status 0 means success and delivers data; any other status becomes an
                    // IOException carrying msg, so callers handle server errors and network
                    // failures alike.
                    if (bean.status == 0) {
                        callback.onSuccess(bean.data);
                    } else {
                        callback.onFailure(new IOException(bean.msg));
                    }
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        };
    }

    public void fetchCompanies(String callPhone, String requireLevel, p_2.a<CompanyListBean> callback) {
        HashMap<String, Object> params = buildParams(context);
        params.put("call_phone", callPhone);
        params.put("require_level", requireLevel);
        // The anonymous TypeToken subclass keeps ResultBean<CompanyListBean> available at runtime
        // for parseCallback to hand to Gson.
        service.fetchCompanies(params, parseCallback(callback, new TypeToken<ResultBean<CompanyListBean>>() {
        }.getType()));
    }

    public void fetchCostCenters(String memberId, String companyId, p_2.a<CostCenterListBean> callback) {
        HashMap<String, Object> params = buildParams(context);
        params.put("member_id", memberId);
        params.put("company_id", companyId);
        service.fetchCostCenters(params, parseCallback(callback, new TypeToken<ResultBean<CostCenterListBean>>() {
        }.getType()));
    }

    public void fetchProjects(String memberId, String companyId, String costCenterId, p_2.a<ProjectListBean> callback) {
        HashMap<String, Object> params = buildParams(context);
        params.put("member_id", memberId);
        params.put("company_id", companyId);
        params.put("cost_center_id", costCenterId);
        service.fetchProjects(params, parseCallback(callback, new TypeToken<ResultBean<ProjectListBean>>() {
        }.getType()));
    }
}
