/*
 * Exposes "fetchSavedUserFilters" as an expression function in the SYS domain. eval reads the
 * keyword arguments recordTypeUuid, which is required and must not be null, and recordViewUuid,
 * which is optional. It hands them to evaluate, which loads the logged-in user's filter sets for
 * that type and view. evaluate then returns them as a list of maps built by the converter.
 */
package com.torneno.savedUserFilters.fn;

import com.torneno.core.expr.AppianScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.KeywordedFunctionHelper;
import com.torneno.core.expr.portable.Value;
import com.torneno.savedUserFilters.api.SavedUserFilterSetService;
import com.torneno.savedUserFilters.services.SavedUserFilterSetConverter;

public class FetchSavedUserFiltersFunction extends Function {

  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "fetchSavedUserFilters";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
  private static final String RECORD_TYPE_UUID_KEYWORD = "recordTypeUuid";
  private static final String RECORD_VIEW_UUID_KEYWORD = "recordViewUuid";

  /**
   * Both collaborators are transient, so they are left out when the function object is serialized.
   */
  private final transient SavedUserFilterSetService savedUserFilterSetService;
  private final transient KeywordedFunctionHelper keywordedFunctionHelper;

  public FetchSavedUserFiltersFunction(SavedUserFilterSetService savedUserFilterSetService) {
    this.savedUserFilterSetService = savedUserFilterSetService;
    // The helper is built once with the keyword rules and reused by every eval call to map the raw
    // arguments by keyword.
    this.keywordedFunctionHelper = KeywordedFunctionHelper.builder()
        .requiredNotNull(RECORD_TYPE_UUID_KEYWORD)
        .optional(RECORD_VIEW_UUID_KEYWORD)
        .build(this);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, AppianScriptContext context)
      throws ScriptException {

    KeywordedFunctionHelper.KeywordedParamMap parameters = keywordedFunctionHelper.toKeywordedMap(args);
    String recordTypeUuid = parameters.getString(RECORD_TYPE_UUID_KEYWORD);
    // A missing view argument becomes null, which is passed through as is.
    String recordViewUuid = parameters.getStringOrNull(RECORD_VIEW_UUID_KEYWORD);

    return evaluate(recordTypeUuid, recordViewUuid);
  }

  /**
   * The service takes the view UUID first and the type UUID second, the reverse of this method's
   * parameters.
   */
  public Value evaluate(String recordTypeUuid, String recordViewUuid) {
    return SavedUserFilterSetConverter.convertFilterSetCfgsToSailFriendlyMaps(
        savedUserFilterSetService.getByUuids(recordViewUuid, recordTypeUuid));
  }

}
