/*
 * Single-method callback that receives a SearchResult.
 */
package e.poi.api;

import com.sdk.poibase.model.search.SearchResult;

public interface SearchListener {
    void onSearchResult(SearchResult searchResult);
}
