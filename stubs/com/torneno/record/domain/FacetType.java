// Stand-in for the record domain's FacetType: the types of record facets, each with its id.
package com.torneno.record.domain;

import java.util.Arrays;

public enum FacetType {
  LIST((byte) 1),
  DATE_RANGE((byte) 2);

  private final byte id;

  FacetType(byte id) {
    this.id = id;
  }

  public byte getId() {
    return id;
  }

  public static FacetType getById(byte id) {
    return Arrays.stream(values())
        .filter(facetType -> facetType.id == id)
        .findFirst()
        .orElseThrow(() -> new IllegalArgumentException("No facet type with id " + id));
  }
}
