package com.torneno.savedUserFilters.api;

import java.util.Set;

/**
 * Built in SavedUserFiltersSpringConfig from a SavedUserFilterDao and the SecurityContextProvider.
 */
public interface SavedUserFilterService {
    void deleteByIds(Set<Long> ids);

    void deleteAll_unsecure();
}
