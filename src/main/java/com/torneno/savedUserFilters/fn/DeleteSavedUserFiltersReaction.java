/*
 * Registers the reaction "deleteSavedUserFilters", which deletes individual saved filters by id.
 * The input is one integer or a list of integers, widened to a set of longs. Deletion goes through
 * the filter service, which adds the logged-in user's UUID. Any other input type throws
 * IllegalArgumentException. A failed deletion is logged and answered with success false.
 */
package com.torneno.savedUserFilters.fn;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.reaction.ReactionFunction;
import com.torneno.savedUserFilters.api.SavedUserFilterService;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class DeleteSavedUserFiltersReaction implements ReactionFunction {
  private static final Logger LOG = Logger.getLogger(DeleteSavedUserFiltersReaction.class);

  private final SavedUserFilterService savedUserFilterService;

  public DeleteSavedUserFiltersReaction(SavedUserFilterService savedUserFilterService) {
    this.savedUserFilterService = savedUserFilterService;
  }

  public String getKey() {
    return "deleteSavedUserFilters";
  }

  public Value activate(Value[] args) {
    ParameterCountException.check(args, 1, 1);
    Object input = args[0].getValue();
    Integer[] ids;

    // A single id and a list of ids both end up as an Integer array, so the rest of the method
    // handles one shape.
    if (input instanceof Integer[]) {
      ids = (Integer[]) input;
    } else if (input instanceof Integer) {
      ids = new Integer[] { (Integer) input };
    } else {
      throw new IllegalArgumentException("Expected a list of ids, but received an input of type "  +
          args[0].getType().toString());
    }
    // Duplicates collapse in the Set, so [2, 2] asks for one deletion of id 2.
    Set<Long> idsSet = Arrays.stream(ids).map(id -> id.longValue()).collect(Collectors.toSet());

    try {
      savedUserFilterService.deleteByIds(idsSet);
    } catch (Exception e) {
      LOG.error(e);
      return Type.MAP.valueOf(ImmutableDictionary.of("success", Value.FALSE));
    }

    return Type.MAP.valueOf(ImmutableDictionary.of("success", Value.TRUE));
  }

}
