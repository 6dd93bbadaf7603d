/*
 * Hibernate DAO for single saved filters, whose one custom operation deletes only the requested
 * filters that sit in filter sets owned by a given user. It reads ownership through the set
 * entity's userUuid and its savedUserFilters association, and leaves the query and delete to
 * GenericDaoHbImpl.
 */
package com.torneno.savedUserFilters.dao;

import com.torneno.rdbms.hb.DaoContext;
import com.torneno.rdbms.hb.GenericDaoHbImpl;
import com.torneno.savedUserFilters.api.SavedUserFilterDao;
import com.torneno.savedUserFilters.entities.SavedUserFilterCfg;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;

import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Persistence comes from GenericDaoHbImpl, apart from the delete restricted to one user's filters.
 */
public class SavedUserFilterDaoHbImpl extends GenericDaoHbImpl<SavedUserFilterCfg, Long> implements SavedUserFilterDao {
    public SavedUserFilterDaoHbImpl(DaoContext daoContext) {
        super(daoContext);
    }

    @Override
    public Class<SavedUserFilterCfg> getEntityClass() {
        return SavedUserFilterCfg.class;
    }

    @Override
    public void deleteWithUserCheck(Set<Long> ids, String userUuid) {
        // The ids of the filters held by the caller's filter sets.
        DetachedCriteria usersFilterIds = DetachedCriteria.forClass(SavedUserFilterSetCfg.class)
            .createAlias("savedUserFilters", "filter")
            .add(Restrictions.eq(SavedUserFilterSetDaoHbImpl.USER_UUID_PROP, userUuid))
            .setProjection(Projections.property("filter.id"));
        DetachedCriteria detachedCriteria = DetachedCriteria.forEntityName(getEntityName());
        // Both conditions must hold: for ids {1,2,3} and a user whose sets hold filters {2,3,7},
        // only 2 and 3 match.
        detachedCriteria.add(Restrictions.and(Restrictions.in("id", ids), Subqueries.propertyIn("id", usersFilterIds)));
        Set<Long> idsToDelete = super.getListByCriteria(detachedCriteria)
            .stream()
            .map(filter -> filter.getId())
            .collect(Collectors.toSet());
        // Only ids of rows the query returned reach the delete, so unknown ids and ids held by
        // other users' sets never do.
        super.delete(idsToDelete);
    }

}
