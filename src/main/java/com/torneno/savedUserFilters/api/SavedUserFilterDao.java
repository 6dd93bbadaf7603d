/*
 * Declares the data access contract for single saved filters, layered on the generic SpringDao and
 * guarded by role annotations. The interface-level annotation lists no roles. Every method
 * declared here admits designers, quick app creators and app users as well as sysadmins, and is
 * marked with JTA's @Transactional.
 */
package com.torneno.savedUserFilters.api;

import com.torneno.common.persistence.SpringDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterCfg;
import com.torneno.security.authz.SystemRole;
import com.torneno.security.authz.annotation.AuthzTargetInterface;
import com.torneno.security.authz.annotation.RequiresRole;

import java.util.Set;

import javax.transaction.Transactional;

@AuthzTargetInterface
@RequiresRole(allowForSysAdmins = true, value = {})
public interface SavedUserFilterDao extends SpringDao<SavedUserFilterCfg, Long> {
    // get, create and delete by id override SpringDao only to add the transaction and role
    // annotations; their behaviour comes from the implementing class.
    @Override
    @Transactional
    @RequiresRole(allowForSysAdmins = true, 
        value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}
    )
    SavedUserFilterCfg get(Long id);

    @Override
    @Transactional
    @RequiresRole(allowForSysAdmins = true, 
        value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}
    )
    Long create(SavedUserFilterCfg savedUserFilterCfg);

    @Override
    @Transactional
    @RequiresRole(allowForSysAdmins = true, 
        value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}
    )
    void delete(Long id);

    @Transactional
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    void delete(Set<Long> ids);

    // Only ids whose filter set's stored userUuid equals the given one are deleted. Ids owned by
    // others or not found are skipped without error.
    @Transactional
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    void deleteWithUserCheck(Set<Long> ids, String userUuid);

    @Transactional
    @RequiresRole(allowForSysAdmins = true, value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER})
    long count();
}
