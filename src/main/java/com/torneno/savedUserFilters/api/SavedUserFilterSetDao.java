/*
 * Declares the data access contract for saved filter sets, which are looked up by record view,
 * record type and owning user UUIDs. Beyond the SpringDao methods it adds a batch get, batch
 * create-or-update and delete by id sets, an ownership-checked delete and a full listing. Roles
 * are granted per method, and only some methods carry @Transactional, so the set and list variants
 * declare no transaction at this level.
 */
package com.torneno.savedUserFilters.api;

import com.torneno.common.persistence.SpringDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;
import com.torneno.security.authz.SystemRole;
import com.torneno.security.authz.annotation.AuthzTargetInterface;
import com.torneno.security.authz.annotation.RequiresRole;

import java.util.List;
import java.util.Set;

import javax.transaction.Transactional;

@AuthzTargetInterface
@RequiresRole(allowForSysAdmins = true, value = {})
public interface SavedUserFilterSetDao extends SpringDao<SavedUserFilterSetCfg, Long> {
    @Override
    @Transactional
    @RequiresRole(allowForSysAdmins = true, 
        value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}
    )
    SavedUserFilterSetCfg get(Long id);

    @RequiresRole(allowForSysAdmins = true, 
        value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}
    )
    List<SavedUserFilterSetCfg> get(Set<Long> ids);

    @Override
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    Long create(SavedUserFilterSetCfg savedUserFilterSetCfg);

    @Override
    @Transactional
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    SavedUserFilterSetCfg createOrUpdate(SavedUserFilterSetCfg savedUserFilterSetCfg);

    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    List<SavedUserFilterSetCfg> createOrUpdate(List<SavedUserFilterSetCfg> savedUserFilterSetCfgs);

    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    void delete(Set<Long> savedUserFilterSetIds);

    // Same ownership rule as the filter DAO: SavedUserFilterSetDaoHbImpl queries for the rows
    // matching both the ids and userUuid before deleting, so other ids are dropped.
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    void deleteWithUserCheck(Set<Long> savedUserFilterSetIds, String userUuid);

    @Transactional
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    long count();

    // Parameter order is view, type, user; swapped record UUIDs compile fine but match on the
    // wrong columns.
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    List<SavedUserFilterSetCfg> getByUuids(String recordViewUuid, String recordTypeUuid, String userUuid);

    // deleteAll is the only method here, apart from the interface-level annotation, whose role
    // list is empty.
    @Override
    @Transactional
    @RequiresRole(allowForSysAdmins = true, value = {})
    void deleteAll();

    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    List<SavedUserFilterSetCfg> getAll();
}
