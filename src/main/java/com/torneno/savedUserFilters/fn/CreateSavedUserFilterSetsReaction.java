/*
 * Registers the reaction "createSavedUserFilterSets", which takes three arguments: a list of maps
 * describing filter sets, a record type UUID and a record view UUID. The maps become filter set
 * configs, and the set service replaces the current user's sets for that type and view with them.
 * The saved configs are then turned back into maps. The reply is a map with "success" and "value".
 * Any exception thrown during conversion or saving is logged and reported as success false with a
 * null value.
 */
package com.torneno.savedUserFilters.fn;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.reaction.ReactionFunction;
import com.torneno.savedUserFilters.api.SavedUserFilterSetService;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;
import com.torneno.savedUserFilters.services.SavedUserFilterSetConverter;

import java.util.List;

import org.apache.log4j.Logger;

public class CreateSavedUserFilterSetsReaction implements ReactionFunction {
  private static final Logger LOG = Logger.getLogger(CreateSavedUserFilterSetsReaction.class);

  private final SavedUserFilterSetService savedUserFilterSetService;

  public CreateSavedUserFilterSetsReaction(SavedUserFilterSetService savedUserFilterSetService) {
    this.savedUserFilterSetService = savedUserFilterSetService;
  }

  public String getKey() {
    return "createSavedUserFilterSets";
  }

  public Value activate(Value[] args) {
    // Both the minimum and the maximum argument count are 3, so the call takes exactly three
    // arguments.
    ParameterCountException.check(args, 3, 3);
    Session session = DefaultSession.getDefaultSession();
    ImmutableDictionary[] input =
        (ImmutableDictionary[]) Type.LIST_OF_MAP.castStorage(args[0], session);
    String recordTypeUuid = (String) Type.STRING.castStorage(args[1], session);
    String recordViewUuid = (String) Type.STRING.castStorage(args[2], session);
    // An empty view UUID is turned into null before it reaches the service, so "" and a missing
    // view are passed on the same way.
    if ("".equals(recordViewUuid)) {
      recordViewUuid = null;
    }

    try {
      List<SavedUserFilterSetCfg> savedUserFilterSetCfgs = SavedUserFilterSetConverter.convertSailMapsToFilterSetCfgs(input,
          session);
      // The service deletes the user's existing sets for this type and view before saving these,
      // so the call replaces them rather than adding to them.
      List<SavedUserFilterSetCfg> createdSavedUserFilterSets = savedUserFilterSetService.createOrUpdate(savedUserFilterSetCfgs,
          recordTypeUuid, recordViewUuid);

      return Type.MAP.valueOf(ImmutableDictionary.of("success", Value.TRUE, "value",
          SavedUserFilterSetConverter.convertFilterSetCfgsToSailFriendlyMaps(createdSavedUserFilterSets)));
    } catch (Exception e) {
      // Casts and the argument count check happen before the try, so failures there still
      // propagate instead of producing the failure map.
      LOG.error(e);
    }

    return Type.MAP.valueOf(ImmutableDictionary.of("success", Value.FALSE, "value", null));
  }

}
