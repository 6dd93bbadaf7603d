/*
 * Converts in both directions between the expression layer's maps and the saved filter set entity
 * configs. On the way in, each set map becomes a SavedUserFilterSetCfg, and its "filters" list
 * becomes nested SavedUserFilterCfg objects. On the way out, the configs become a LIST_OF_MAP
 * value keyed id, name, isFavorite, searchText and filters. The facet type travels as an enum
 * constant name in maps and as a numeric id in configs. The class has a private constructor and
 * only static methods.
 */
package com.torneno.savedUserFilters.services;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.record.domain.FacetType;
import com.torneno.savedUserFilters.entities.SavedUserFilterCfg;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class SavedUserFilterSetConverter {

  private SavedUserFilterSetConverter() {}
  
  public static List<SavedUserFilterSetCfg> convertSailMapsToFilterSetCfgs(ImmutableDictionary[] sailFilterSets, Session session) {
    return Arrays.stream(sailFilterSets).map(sailFilterSet -> {
      SavedUserFilterSetCfg savedUserFilterSetCfg = new SavedUserFilterSetCfg();
      // recordTypeUuid, name and isFavorite are read without a null check. recordViewUuid and
      // searchText go through getStringOrNull, so a null Value becomes a Java null.
      savedUserFilterSetCfg.setRecordTypeUuid(sailFilterSet.get("recordTypeUuid").toString());
      savedUserFilterSetCfg.setRecordViewUuid(getStringOrNull(sailFilterSet.get("recordViewUuid")));
      savedUserFilterSetCfg.setName(sailFilterSet.get("name").toString());
      savedUserFilterSetCfg.setIsFavorite(sailFilterSet.get("isFavorite").booleanValue());
      savedUserFilterSetCfg.setSearchText(getStringOrNull(sailFilterSet.get("searchText")));

      // Each set's "filters" entry is cast with the same session into its own array of maps, then
      // converted on its own.
      ImmutableDictionary[] sailFilters = (ImmutableDictionary[]) Type.LIST_OF_MAP.castStorage(sailFilterSet.get("filters"), session);
      savedUserFilterSetCfg.setSavedUserFilters(convertSailMapsToFilterCfgs(sailFilters));
      return savedUserFilterSetCfg;
    }).collect(Collectors.toList());
  }

  private static List<SavedUserFilterCfg> convertSailMapsToFilterCfgs(ImmutableDictionary[] sailFilters) {
    return Arrays.stream(sailFilters).map(sailFilter -> {
      SavedUserFilterCfg filterCfg = new SavedUserFilterCfg();
      filterCfg.setName(sailFilter.get("name").toString());
      filterCfg.setUserFilterUuid(sailFilter.get("facetUuid").toString());
      // The "type" text must exactly match a FacetType constant name. Otherwise Enum.valueOf
      // throws IllegalArgumentException, which leaves this method and the stream.
      filterCfg.setUserFilterTypeId(encodeFacetType(sailFilter.get("type").toString()));
      filterCfg.setAppliedOptionLabels(sailFilter.get("facetOptionLabels").toString());
      filterCfg.setAppliedQueryFilters(sailFilter.get("facetQueryFilters").toString());
      return filterCfg;
    }).collect(Collectors.toList());
  }

  public static Value convertFilterSetCfgsToSailFriendlyMaps(List<SavedUserFilterSetCfg> savedUserFilterSetCfgs) {
    // The output maps carry no record type or view UUID, only the fields listed below.
    return Type.LIST_OF_MAP.valueOf(savedUserFilterSetCfgs.stream().map(filterSet -> {
      String searchText = filterSet.getSearchText();
      Map<String, Value> filterSetMap = new HashMap<>();
      // getId must already be set, so only configs that carry ids can be converted. The long is
      // narrowed with intValue.
      filterSetMap.put("id", Type.INTEGER.valueOf(filterSet.getId().intValue()));
      filterSetMap.put("name", Type.STRING.valueOf(filterSet.getName()));
      filterSetMap.put("isFavorite", Type.getBooleanValue(filterSet.getIsFavorite()));
      // A null search text comes out as "", so callers always get a string for this key.
      filterSetMap.put("searchText", Type.STRING.valueOf(searchText == null ? "" : searchText));
      filterSetMap.put("filters", convertFilterCfgsToSailFriendlyMaps(filterSet.getSavedUserFilters()));
      return ImmutableDictionary.of(filterSetMap);
    }).toArray(ImmutableDictionary[]::new));
  }

  private static Value convertFilterCfgsToSailFriendlyMaps(List<SavedUserFilterCfg> savedUserFilterCfgs) {
    return Type.LIST_OF_MAP.valueOf(savedUserFilterCfgs.stream().map(filter -> {
      Map<String, Value> filterMap = new HashMap<>();
      filterMap.put("id", Type.INTEGER.valueOf(filter.getId().intValue()));
      filterMap.put("name", Type.STRING.valueOf(filter.getName()));
      filterMap.put("facetUuid", Type.STRING.valueOf(filter.getUserFilterUuid()));
      // The stored numeric type id is turned back into the enum name, the same text
      // encodeFacetType reads on input.
      filterMap.put("type", decodeFacetType(filter.getUserFilterTypeId()));
      filterMap.put("facetOptionLabels", Type.STRING.valueOf(filter.getAppliedOptionLabels()));
      filterMap.put("facetQueryFilters", Type.STRING.valueOf(filter.getAppliedQueryFilters()));
      return ImmutableDictionary.of(filterMap);
    }).toArray(ImmutableDictionary[]::new));
  }

  private static Value decodeFacetType(int facetTypeId) {
    // The int id is cast to byte for FacetType.getById, and the constant's name() becomes the map
    // value.
    FacetType facetType = FacetType.getById((byte) facetTypeId);
    return Type.STRING.valueOf(facetType.name());
  }

  private static Integer encodeFacetType(String type) {
    // The enum's id is widened to int and boxed. This is the inverse of decodeFacetType for every
    // FacetType constant.
    return (int) FacetType.valueOf(type).getId();
  }

  private static String getStringOrNull(Value value) {
    return value.isNull() ? null : value.toString();
  }

}
