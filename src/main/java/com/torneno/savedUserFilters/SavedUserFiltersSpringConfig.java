/*
 * Wires the persistence and service layers for saved user filters and filter sets. Each Hibernate
 * DAO is built from the DaoContext bean, and each service pairs its DAO with the
 * SecurityContextProvider so it can work on behalf of the signed-in user. These services are what
 * SavedUserFiltersFunctionsSpringConfig injects into its function and reactions.
 */
package com.torneno.savedUserFilters;

import com.torneno.common.persistence.PersistenceSpringConfig;
import com.torneno.features.internal.FeatureToggleDefinition;
import com.torneno.rdbms.hb.DaoContext;
import com.torneno.savedUserFilters.api.SavedUserFilterDao;
import com.torneno.savedUserFilters.api.SavedUserFilterService;
import com.torneno.savedUserFilters.api.SavedUserFilterSetDao;
import com.torneno.savedUserFilters.api.SavedUserFilterSetService;
import com.torneno.savedUserFilters.dao.SavedUserFilterDaoHbImpl;
import com.torneno.savedUserFilters.dao.SavedUserFilterSetDaoHbImpl;
import com.torneno.savedUserFilters.services.SavedUserFilterServiceImpl;
import com.torneno.savedUserFilters.services.SavedUserFilterSetServiceImpl;
import com.torneno.security.auth.SecurityContextProvider;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({PersistenceSpringConfig.class})
public class SavedUserFiltersSpringConfig {

    @Bean
    public SavedUserFilterDao savedUserFilterDao(DaoContext daoContext) {
        return new SavedUserFilterDaoHbImpl(daoContext);
    }

    @Bean
    public SavedUserFilterSetDao savedUserFilterSetDao(DaoContext daoContext) {
        return new SavedUserFilterSetDaoHbImpl(daoContext);
    }

    // The two service beans differ only in which DAO they take; both need the same
    // SecurityContextProvider bean to be present in the context.
    @Bean
    public SavedUserFilterService savedUserFilterService(SavedUserFilterDao savedUserFilterDao, SecurityContextProvider securityContextProvider) {
        return new SavedUserFilterServiceImpl(savedUserFilterDao, securityContextProvider);
    }

    @Bean
    public SavedUserFilterSetService savedUserFilterSetService(SavedUserFilterSetDao savedUserFilterSetDao, SecurityContextProvider securityContextProvider) {
        return new SavedUserFilterSetServiceImpl(savedUserFilterSetDao, securityContextProvider);
    }

    // A package-private @Bean method is still processed by Spring; it registers a feature toggle
    // under the given key, with true as its second constructor argument.
    @Bean
    FeatureToggleDefinition savedUserFiltersMigrationsFeatureToggle() {
        return new FeatureToggleDefinition("ae.records-insight.saved-user-filters-migration-enabled", true);
    }
}
