/*
 * Hibernate implementation of the saved filter set DAO: GenericDaoHbImpl supplies the storage
 * logic, and this class only passes on the DaoContext and names the entity class.
 */
package com.torneno.dao;

import com.torneno.api.SavedUserFilterSetDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;
import com.torneno.rdbms.hb.DaoContext;
import com.torneno.rdbms.hb.GenericDaoHbImpl;

public class SavedUserFilterSetDaoHbImpl extends GenericDaoHbImpl<SavedUserFilterSetCfg, Long> implements SavedUserFilterSetDao {

  public SavedUserFilterSetDaoHbImpl(DaoContext daoContext) {
    super(daoContext);
  }

  @Override
  public Class<SavedUserFilterSetCfg> getEntityClass() {
    return SavedUserFilterSetCfg.class;
  }
}
