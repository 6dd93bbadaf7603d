// Stand-in for the platform's GenericDaoHbImpl: the Hibernate DAO base, working on the current
// session of the DaoContext's SessionFactory for the entity class the subclass names.
package com.torneno.rdbms.hb;

import com.torneno.common.persistence.SpringDao;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;

public abstract class GenericDaoHbImpl<T, ID extends Serializable> implements SpringDao<T, ID> {
  private final DaoContext daoContext;

  protected GenericDaoHbImpl(DaoContext daoContext) {
    this.daoContext = daoContext;
  }

  public abstract Class<T> getEntityClass();

  public String getEntityName() {
    return getEntityClass().getName();
  }

  private Session session() {
    return daoContext.getSessionFactory().getCurrentSession();
  }

  @Override
  public T get(ID id) {
    return session().get(getEntityClass(), id);
  }

  public List<T> get(Set<ID> ids) {
    return ids.stream().map(this::get).filter(Objects::nonNull).collect(Collectors.toList());
  }

  @Override
  @SuppressWarnings("unchecked")
  public ID create(T entity) {
    return (ID) session().save(entity);
  }

  @Override
  public T createOrUpdate(T entity) {
    session().saveOrUpdate(entity);
    return entity;
  }

  @Override
  public void delete(ID id) {
    T entity = get(id);
    if (entity != null) {
      session().delete(entity);
    }
  }

  public void delete(Set<ID> ids) {
    ids.forEach(this::delete);
  }

  @Override
  public void deleteAll() {
    getAll().forEach(session()::delete);
  }

  public long count() {
    return (Long) DetachedCriteria.forEntityName(getEntityName())
        .setProjection(Projections.rowCount())
        .getExecutableCriteria(session())
        .uniqueResult();
  }

  public List<T> getAll() {
    return getListByCriteria(DetachedCriteria.forEntityName(getEntityName()));
  }

  @SuppressWarnings("unchecked")
  protected List<T> getListByCriteria(DetachedCriteria detachedCriteria) {
    return detachedCriteria.getExecutableCriteria(session()).list();
  }
}
