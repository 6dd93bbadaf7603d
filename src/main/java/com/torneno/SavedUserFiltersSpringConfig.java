/*
 * Spring configuration that builds both Hibernate-backed saved-filter DAOs, handing each one the
 * DaoContext bean it needs.
 */
package com.torneno;

import com.torneno.api.SavedUserFilterDao;
import com.torneno.api.SavedUserFilterSetDao;
import com.torneno.common.persistence.PersistenceSpringConfig;
import com.torneno.dao.SavedUserFilterDaoHbImpl;
import com.torneno.dao.SavedUserFilterSetDaoHbImpl;
import com.torneno.rdbms.hb.DaoContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Importing PersistenceSpringConfig is meant to supply the DaoContext that the two bean methods
 * below take as a parameter.
 */
@Configuration
@Import(PersistenceSpringConfig.class)
public class SavedUserFiltersSpringConfig {

  @Bean
  public SavedUserFilterDao savedUserFilterDao(DaoContext daoContext) {
    return new SavedUserFilterDaoHbImpl(daoContext);
  }

  @Bean
  public SavedUserFilterSetDao savedUserFilterSetDao(DaoContext daoContext) {
    return new SavedUserFilterSetDaoHbImpl(daoContext);
  }

}
