/*
 * Declares the persistence contract for saved filter set configurations keyed by Long ids,
 * mirroring the single-filter DAO. The type-level role annotation lists no roles and allows system
 * administrators, while get, create, delete and count each name designers, quick app creators and
 * app users. Transactions here use Spring's Transactional annotation.
 */
package com.torneno.api;

import com.torneno.common.persistence.SpringDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;
import com.torneno.security.authz.SystemRole;
import com.torneno.security.authz.annotation.AuthzTargetInterface;
import com.torneno.security.authz.annotation.RequiresRole;

import org.springframework.transaction.annotation.Transactional;

/**
 *  Basic Service to Manage Saved User Filter Set Configurations
 */
@AuthzTargetInterface
@RequiresRole(value = {}, allowForSysAdmins = true)
public interface SavedUserFilterSetDao extends SpringDao<SavedUserFilterSetCfg, Long> {

  @Override
  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  SavedUserFilterSetCfg get(Long id);

  @Override
  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  Long create(SavedUserFilterSetCfg savedUserFilterSetCfg);

  @Override
  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  void delete(Long id);

  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  long count();


}
