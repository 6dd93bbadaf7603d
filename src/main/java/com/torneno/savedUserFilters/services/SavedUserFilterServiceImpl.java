/*
 * Handles individual saved filters through the DAO, with each operation in its own transaction.
 * deleteByIds passes the logged-in user's UUID along with the ids for the DAO's user check.
 * deleteAll_unsecure clears everything with no user involved.
 */
package com.torneno.savedUserFilters.services;

import com.torneno.savedUserFilters.api.SavedUserFilterDao;
import com.torneno.savedUserFilters.api.SavedUserFilterService;
import com.torneno.security.auth.SecurityContextProvider;

import java.util.Set;

import javax.transaction.Transactional;

public class SavedUserFilterServiceImpl implements SavedUserFilterService {
  
  private SavedUserFilterDao filterDao;
  private SecurityContextProvider securityContextProvider;
  
  public SavedUserFilterServiceImpl(SavedUserFilterDao filterDao, SecurityContextProvider securityContextProvider) {
    this.filterDao = filterDao;
    this.securityContextProvider = securityContextProvider;
  }

  @Transactional
  @Override
  public void deleteByIds(Set<Long> ids) {
    // The user UUID is read from the security context on every call, not stored in the service.
    filterDao.deleteWithUserCheck(ids, securityContextProvider.get().getUserUuid());
  }

  @Transactional
  @Override
  public void deleteAll_unsecure() {
    filterDao.deleteAll();
  }

}
