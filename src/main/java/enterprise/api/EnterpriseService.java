/*
 * Declares the company, cost-center and project lookups, each posting a parameter map to its own
 * path under crius/api/Brazil and returning the raw response String to the callback.
 * EnterpriseRepository builds an instance of this interface and supplies callbacks that parse that
 * String.
 */
package enterprise.api;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import e.h.i.c.q_2;
import e.h.i.d.g.a.s.e_2;
import e.h.i.e.p_2;
import e.h.i.e.r.b_2;
import e.h.i.e.r.f_2;
import e.h.i.e.r.h_2;
import e.h.i.e.r.k_2;

import java.util.Map;

@Deprecated
public interface EnterpriseService extends p_2 {

    @f_2("crius/api/Brazil/getCompanyList")
    @b_2(q_2.class)
    @e_2
    void fetchCompanies(@e.h.i.e.r.a("") @h_2("") Map<String, Object> params, @k_2(ThreadType.MAIN) p_2.a<String> callback);

    @f_2("crius/api/Brazil/getCostCenterList")
    @b_2(q_2.class)
    @e_2
    void fetchCostCenters(@e.h.i.e.r.a("") @h_2("") Map<String, Object> params, @k_2(ThreadType.MAIN) p_2.a<String> callback);

    @f_2("crius/api/Brazil/getProjectList")
    @b_2(q_2.class)
    @e_2
    void fetchProjects(@e.h.i.e.r.a("") @h_2("") Map<String, Object> params, @k_2(ThreadType.MAIN) p_2.a<String> callback);
}
