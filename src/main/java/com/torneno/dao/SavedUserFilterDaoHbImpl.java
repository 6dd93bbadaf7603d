/*
 * Hibernate implementation of the saved filter DAO: all storage logic comes from GenericDaoHbImpl,
 * and this class only passes on the DaoContext and names the entity class.
 */
package com.torneno.dao;

import com.torneno.api.SavedUserFilterDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterCfg;
import com.torneno.rdbms.hb.DaoContext;
import com.torneno.rdbms.hb.GenericDaoHbImpl;

public class SavedUserFilterDaoHbImpl extends GenericDaoHbImpl<SavedUserFilterCfg, Long> implements SavedUserFilterDao {

  public SavedUserFilterDaoHbImpl(DaoContext daoContext) {
    super(daoContext);
  }

  @Override
  public Class<SavedUserFilterCfg> getEntityClass() {
    return SavedUserFilterCfg.class;
  }
}
