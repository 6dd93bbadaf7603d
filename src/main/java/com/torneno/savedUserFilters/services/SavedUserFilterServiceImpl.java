package com.torneno.savedUserFilters.services;

import com.torneno.savedUserFilters.api.SavedUserFilterDao;
import com.torneno.savedUserFilters.api.SavedUserFilterService;

import java.util.Set;

import javax.transaction.Transactional;

public class SavedUserFilterServiceImpl implements SavedUserFilterService {
  
  private SavedUserFilterDao filterDao;
  
  public SavedUserFilterServiceImpl(SavedUserFilterDao filterDao) {
    this.filterDao = filterDao;
  }

  @Transactional
  @Override
  public void deleteByIds(Set<Long> ids) {
    filterDao.delete(ids);
  }

  @Transactional
  @Override
  public void deleteAll_unsecure() {
    filterDao.deleteAll();
  }

}
