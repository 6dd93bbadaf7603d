/*
 * Builds the Spring beans that expose saved user filter operations as an expression function and
 * as reactions, on top of the services wired by the imported SavedUserFiltersSpringConfig. The
 * fetch function and the set create and delete reactions each wrap the SavedUserFilterSetService,
 * and the filter delete reaction wraps the SavedUserFilterService. A FunctionSupplier then
 * publishes functions keyed by Id.
 */
package com.torneno.savedUserFilters;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.FunctionSupplier;
import com.torneno.savedUserFilters.api.SavedUserFilterService;
import com.torneno.savedUserFilters.api.SavedUserFilterSetService;
import com.torneno.savedUserFilters.fn.CreateSavedUserFilterSetsReaction;
import com.torneno.savedUserFilters.fn.DeleteSavedUserFilterSetsReaction;
import com.torneno.savedUserFilters.fn.DeleteSavedUserFiltersReaction;
import com.torneno.savedUserFilters.fn.FetchSavedUserFiltersFunction;
import com.google.common.collect.ImmutableMap;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({SavedUserFiltersSpringConfig.class})
public class SavedUserFiltersFunctionsSpringConfig {

    // The service parameter is resolved by type from the beans of the imported config.
    @Bean
    public FetchSavedUserFiltersFunction fetchSavedUserFiltersFunction(SavedUserFilterSetService savedUserFilterSetService) {
        return new FetchSavedUserFiltersFunction(savedUserFilterSetService);
    }

    @Bean
    public DeleteSavedUserFilterSetsReaction deleteSavedUserFilterSetsReaction(SavedUserFilterSetService savedUserFilterSetService) {
        return new DeleteSavedUserFilterSetsReaction(savedUserFilterSetService);
    }

    @Bean
    public DeleteSavedUserFiltersReaction deleteSavedUserFiltersReaction(SavedUserFilterService savedUserFilterService) {
        return new DeleteSavedUserFiltersReaction(savedUserFilterService);
    }

    @Bean
    public CreateSavedUserFilterSetsReaction createSavedUserFilterSetsReaction(SavedUserFilterSetService savedUserFilterSetService) {
        return new CreateSavedUserFilterSetsReaction(savedUserFilterSetService);
    }

    // The supplier's immutable map registers only the fetch function, keyed by its FN_ID constant;
    // the three reaction beans are not entered in it and are reachable only as beans of their own
    // types.
    @Bean
    public FunctionSupplier savedUserFiltersFunctions(
        FetchSavedUserFiltersFunction fetchSavedUserFiltersFunction
    ) {
        return new FunctionSupplier(ImmutableMap.<Id, Function>builder()
            .put(FetchSavedUserFiltersFunction.FN_ID, fetchSavedUserFiltersFunction)
            .build());
    }

}
