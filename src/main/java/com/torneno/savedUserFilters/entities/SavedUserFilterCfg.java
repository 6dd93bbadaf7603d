/*
 * Maps one saved filter to a table through JPA, with plain getters and setters and no logic of its
 * own. The row is tied to its set only by the savedUserFilterSetId join column that
 * SavedUserFilterSetCfg declares on its filter list, so nothing here points back to the set.
 */
package com.torneno.savedUserFilters.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * One saved facet filter of a SavedUserFilterSetCfg: the facet, its type id and the options and
 * query filters the user applied.
 */
@Entity
public class SavedUserFilterCfg {

  /**
   * There is no setter, so the id stays null until the entity is inserted and the database fills
   * in the identity value.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  private String name;
  private String userFilterUuid;
  private Integer userFilterTypeId;
  /**
   * This field and the one below are large-object columns, so long option and query text is not
   * held to a plain string column's length.
   */
  @Lob
  private String appliedOptionLabels;
  @Lob
  private String appliedQueryFilters;

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUserFilterUuid() {
    return userFilterUuid;
  }

  public void setUserFilterUuid(String userFilterUuid) {
    this.userFilterUuid = userFilterUuid;
  }

  public Integer getUserFilterTypeId() {
    return userFilterTypeId;
  }

  public void setUserFilterTypeId(Integer userFilterTypeId) {
    this.userFilterTypeId = userFilterTypeId;
  }

  public String getAppliedOptionLabels() {
    return appliedOptionLabels;
  }

  public void setAppliedOptionLabels(String appliedOptionLabels) {
    this.appliedOptionLabels = appliedOptionLabels;
  }

  public String getAppliedQueryFilters() {
    return appliedQueryFilters;
  }

  public void setAppliedQueryFilters(String appliedQueryFilters) {
    this.appliedQueryFilters = appliedQueryFilters;
  }
}
