/*
 * Hibernate DAO for saved filter sets, adding on top of GenericDaoHbImpl a batch write, a lookup
 * by record view, record type and user, and a delete limited to the owning user. Its property name
 * constants are shared with SavedUserFilterDaoHbImpl, which builds its ownership subquery from
 * USER_UUID_PROP.
 */
package com.torneno.savedUserFilters.dao;

import com.torneno.rdbms.hb.DaoContext;
import com.torneno.rdbms.hb.GenericDaoHbImpl;
import com.torneno.savedUserFilters.api.SavedUserFilterSetDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class SavedUserFilterSetDaoHbImpl extends GenericDaoHbImpl<SavedUserFilterSetCfg, Long>
        implements SavedUserFilterSetDao {
    /**
     * Package-private so the filter DAO in this package can reuse them; each must name a mapped
     * property of SavedUserFilterSetCfg for the criteria queries to resolve.
     */
    static final String ID_PROP = "id";
    static final String RECORD_VIEW_UUID_PROP = "recordViewUuid";
    static final String RECORD_TYPE_UUID_PROP = "recordTypeUuid";
    static final String USER_UUID_PROP = "userUuid";

    public SavedUserFilterSetDaoHbImpl(DaoContext daoContext) {
        super(daoContext);
    }

    @Override
    public Class<SavedUserFilterSetCfg> getEntityClass() {
        return SavedUserFilterSetCfg.class;
    }

    @Override
    public List<SavedUserFilterSetCfg> createOrUpdate(
        List<SavedUserFilterSetCfg> savedUserFilterSetCfgs
    ) {
        // Writes each config in turn through the inherited single-item createOrUpdate and collects
        // what it returns, so the output keeps the input order; an empty input gives an empty
        // list.
        List<SavedUserFilterSetCfg> writtenSavedUserFilterSetCfgs = new ArrayList<>();
        for (SavedUserFilterSetCfg filterSetCfg : savedUserFilterSetCfgs) {
            writtenSavedUserFilterSetCfgs.add(super.createOrUpdate(filterSetCfg));
        }
        return writtenSavedUserFilterSetCfgs;
    }

    @Override
    public List<SavedUserFilterSetCfg> getByUuids(String recordViewUuid, String recordTypeUuid, String userUuid) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forEntityName(getEntityName());
              // eqOrIsNull makes a null recordViewUuid match sets with no view stored, while
              // record type and user use plain equality.
              detachedCriteria.add(Restrictions.and(
                Restrictions.eqOrIsNull(RECORD_VIEW_UUID_PROP, recordViewUuid),
                Restrictions.eq(RECORD_TYPE_UUID_PROP, recordTypeUuid),
                Restrictions.eq(USER_UUID_PROP, userUuid)
            ));
        return super.getListByCriteria(detachedCriteria);
    }

    @Override
    public void deleteWithUserCheck(Set<Long> ids, String userUuid) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forEntityName(getEntityName());
        detachedCriteria.add(
             Restrictions.and(
                 Restrictions.in(ID_PROP, ids),
                 Restrictions.eq(USER_UUID_PROP, userUuid)
             )
        );
        // Loading the matching sets first means only owned, existing ids reach the delete: for ids
        // {4,5,9} where set 5 has another owner and 9 is absent, only 4 is deleted.
        List<SavedUserFilterSetCfg> savedUserFilterSetsToDelete = super.getListByCriteria(detachedCriteria);

        Set<Long> idsToDelete = savedUserFilterSetsToDelete
            .stream()
            .map(filterSet -> filterSet.getId())
            .collect(Collectors.toSet());
        super.delete(idsToDelete);
    }

    @Override
    public List<SavedUserFilterSetCfg> getAll() {
        return super.getAll();
    }

}
