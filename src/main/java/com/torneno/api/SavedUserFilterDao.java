/*
 * Declares the persistence contract for saved filter configurations keyed by Long ids, adding
 * transaction and role annotations to the operations inherited from SpringDao. The type-level role
 * annotation lists no roles and allows system administrators. Each method redeclared here names
 * designers, quick app creators and app users as well as system administrators.
 */
package com.torneno.api;

import com.torneno.common.persistence.SpringDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterCfg;
import com.torneno.security.authz.SystemRole;
import com.torneno.security.authz.annotation.AuthzTargetInterface;
import com.torneno.security.authz.annotation.RequiresRole;

import javax.transaction.Transactional;

/**
 *  Basic Service to Manage Saved User Filter Configurations
 */
@AuthzTargetInterface
@RequiresRole(value = {}, allowForSysAdmins = true)
public interface SavedUserFilterDao extends SpringDao<SavedUserFilterCfg, Long> {

  @Override
  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  SavedUserFilterCfg get(Long id);

  @Override
  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  Long create(SavedUserFilterCfg savedUserFilterCfg);

  @Override
  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  void delete(Long id);

  // count has no @Override, yet it carries the same transaction and role annotations as get,
  // create and delete.
  @Transactional
  @RequiresRole(value = {SystemRole.DESIGNER, SystemRole.QUICK_APP_CREATOR, SystemRole.APP_USER}, allowForSysAdmins = true)
  long count();


}
