// Stand-in for the platform's SpringDao: the DAO contract the module's DAO interfaces extend.
package com.torneno.common.persistence;

public interface SpringDao<T, ID> {
  T get(ID id);

  ID create(T entity);

  void delete(ID id);

  T createOrUpdate(T entity);

  void deleteAll();
}
