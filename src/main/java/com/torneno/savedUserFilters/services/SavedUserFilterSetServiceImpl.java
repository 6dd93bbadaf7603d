/*
 * Wraps the filter set DAO in transactional methods. Most methods tie records to the logged-in
 * user's UUID, read from the security context on each call. createOrUpdate_unsecure, getAll and
 * deleteAll_unsecure pass no user to the DAO. The list form of createOrUpdate does a replacement
 * in one transaction: it finds the user's sets for the given view and type, deletes them by id,
 * stamps the user UUID on each incoming config, then saves them all.
 */
package com.torneno.savedUserFilters.services;

import com.torneno.savedUserFilters.api.SavedUserFilterSetDao;
import com.torneno.savedUserFilters.api.SavedUserFilterSetService;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;
import com.torneno.security.auth.SecurityContextProvider;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

public class SavedUserFilterSetServiceImpl implements SavedUserFilterSetService {

  private SavedUserFilterSetDao filterSetDao;
  private SecurityContextProvider securityContextProvider;

  public SavedUserFilterSetServiceImpl(SavedUserFilterSetDao filterSetDao, SecurityContextProvider securityContextProvider) {
    this.filterSetDao = filterSetDao;
    this.securityContextProvider = securityContextProvider;
  }

  @Transactional
  @Override
  public SavedUserFilterSetCfg createOrUpdate_unsecure(SavedUserFilterSetCfg savedUserFilterSetCfg) {
    return filterSetDao.createOrUpdate(savedUserFilterSetCfg);
  }

  @Transactional
  @Override
  public SavedUserFilterSetCfg createOrUpdate(SavedUserFilterSetCfg savedUserFilterSetCfg) {
    // Any user UUID already on the config is overwritten with the logged-in user's.
    savedUserFilterSetCfg.setUserUuid(getUuidOfLoggedInUser());
    return filterSetDao.createOrUpdate(savedUserFilterSetCfg);
  }

  @Transactional
  @Override
  public List<SavedUserFilterSetCfg> createOrUpdate(List<SavedUserFilterSetCfg> savedUserFilterSetCfgs, String recordTypeUuid, String recordViewUuid) {
    // The arguments go view first, then type, matching getByUuids' signature.
    List<SavedUserFilterSetCfg> filterSets = getByUuids(recordViewUuid, recordTypeUuid);
    Set<Long> filterSetIds = filterSets.stream().map(filterSet -> filterSet.getId()).collect(Collectors.toSet());
    // Deleting first means the result holds only the incoming list. With an empty list, the user's
    // sets for this type and view are removed and nothing is saved.
    filterSetDao.delete(filterSetIds);

    List<SavedUserFilterSetCfg> filterSetCfgsWithUserUuid = savedUserFilterSetCfgs.stream().map(filterSetCfg -> {
      // The incoming config objects themselves are modified, because map returns each one after
      // setting its user UUID.
      filterSetCfg.setUserUuid(getUuidOfLoggedInUser());
      return filterSetCfg;
    }).collect(Collectors.toList());

    return filterSetDao.createOrUpdate(filterSetCfgsWithUserUuid);
  }

  @Transactional
  @Override
  public List<SavedUserFilterSetCfg> getByUuids(String recordViewUuid, String recordTypeUuid) {
    // The logged-in user's UUID is passed as the third argument, so the DAO can restrict the
    // lookup to that user.
    return filterSetDao.getByUuids(recordViewUuid, recordTypeUuid, getUuidOfLoggedInUser());
  }

  @Transactional
  @Override
  public void deleteByIds(Set<Long> ids) {
    // The ids and the user UUID both go to the DAO, which checks them against each other.
    filterSetDao.deleteWithUserCheck(ids, getUuidOfLoggedInUser());
  }

  @Transactional
  @Override
  public List<SavedUserFilterSetCfg> getAll() {
    // Unlike getByUuids, no user UUID is passed here.
    return filterSetDao.getAll();
  }

  @Transactional
  @Override
  public void deleteAll_unsecure() {
    filterSetDao.deleteAll();
  }

  private String getUuidOfLoggedInUser() {
    return securityContextProvider.get().getUserUuid();
  }

}
