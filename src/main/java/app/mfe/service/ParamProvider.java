/*
 * Provides two parameter maps: a common one and a dynamic one.
 */
package app.mfe.service;

import java.util.Map;

public interface ParamProvider {

    Map<String, Object> getCommonParams();

    Map<String, Object> getDynamicParams();
}
