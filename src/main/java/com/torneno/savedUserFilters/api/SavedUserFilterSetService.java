package com.torneno.savedUserFilters.api;

import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;

import java.util.List;
import java.util.Set;

public interface SavedUserFilterSetService {
    SavedUserFilterSetCfg createOrUpdate_unsecure(SavedUserFilterSetCfg savedUserFilterSetCfg);

    SavedUserFilterSetCfg createOrUpdate(SavedUserFilterSetCfg savedUserFilterSetCfg);

    /**
     * The list variant also receives the record view and user UUIDs the configs are meant to
     * belong to.
     */
    List<SavedUserFilterSetCfg> createOrUpdate(List<SavedUserFilterSetCfg> savedUserFilterSetCfgs, String recordViewUuid, String userUuid);

    /**
     * Unlike the DAO lookup, this takes no record type UUID.
     */
    List<SavedUserFilterSetCfg> getByUuids(String recordViewUuid, String userUuid);

    void deleteByIds(Set<Long> savedUserFilterSetIds);

    void deleteAll_unsecure();

    List<SavedUserFilterSetCfg> getAll();
}
