package com.torneno.savedUserFilters.api;

import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;

import java.util.List;
import java.util.Set;

public interface SavedUserFilterSetService {
    SavedUserFilterSetCfg createOrUpdate_unsecure(SavedUserFilterSetCfg savedUserFilterSetCfg);

    SavedUserFilterSetCfg createOrUpdate(SavedUserFilterSetCfg savedUserFilterSetCfg);

    /**
     * The list variant also receives the record type and record view UUIDs whose sets the configs
     * replace; the user is the signed-in one.
     */
    List<SavedUserFilterSetCfg> createOrUpdate(List<SavedUserFilterSetCfg> savedUserFilterSetCfgs, String recordTypeUuid, String recordViewUuid);

    /**
     * Unlike the DAO lookup, this takes no user UUID: it reads the signed-in user's sets.
     */
    List<SavedUserFilterSetCfg> getByUuids(String recordViewUuid, String recordTypeUuid);

    void deleteByIds(Set<Long> savedUserFilterSetIds);

    void deleteAll_unsecure();

    List<SavedUserFilterSetCfg> getAll();
}
