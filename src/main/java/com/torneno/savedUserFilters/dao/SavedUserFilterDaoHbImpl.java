package com.torneno.savedUserFilters.dao;

import com.torneno.rdbms.hb.DaoContext;
import com.torneno.rdbms.hb.GenericDaoHbImpl;
import com.torneno.savedUserFilters.api.SavedUserFilterDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterCfg;

/**
 * All persistence comes from GenericDaoHbImpl. This class only names the entity class it works on.
 */
public class SavedUserFilterDaoHbImpl extends GenericDaoHbImpl<SavedUserFilterCfg, Long> implements SavedUserFilterDao {
    public SavedUserFilterDaoHbImpl(DaoContext daoContext) {
        super(daoContext);
    }

    @Override
    public Class<SavedUserFilterCfg> getEntityClass() {
        return SavedUserFilterCfg.class;
    }

}
