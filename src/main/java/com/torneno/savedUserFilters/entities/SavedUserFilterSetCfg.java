package com.torneno.savedUserFilters.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * A named set of saved filters that one user keeps for a record type and, optionally, a record
 * view. The set owns its filters: they are saved and deleted with it.
 */
@Entity
public class SavedUserFilterSetCfg {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  private String recordTypeUuid;
  private String recordViewUuid;
  private String userUuid;
  private String name;
  private Boolean isFavorite;
  private String searchText;

  // Loaded with the set by a separate select, so a criteria query returns each set once.
  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @Fetch(FetchMode.SUBSELECT)
  @JoinColumn(name = "savedUserFilterSetId")
  private List<SavedUserFilterCfg> savedUserFilters = new ArrayList<>();

  public Long getId() {
    return id;
  }

  public String getRecordTypeUuid() {
    return recordTypeUuid;
  }

  public void setRecordTypeUuid(String recordTypeUuid) {
    this.recordTypeUuid = recordTypeUuid;
  }

  public String getRecordViewUuid() {
    return recordViewUuid;
  }

  public void setRecordViewUuid(String recordViewUuid) {
    this.recordViewUuid = recordViewUuid;
  }

  public String getUserUuid() {
    return userUuid;
  }

  public void setUserUuid(String userUuid) {
    this.userUuid = userUuid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Boolean getIsFavorite() {
    return isFavorite;
  }

  public void setIsFavorite(Boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  public String getSearchText() {
    return searchText;
  }

  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }

  public List<SavedUserFilterCfg> getSavedUserFilters() {
    return savedUserFilters;
  }

  public void setSavedUserFilters(List<SavedUserFilterCfg> savedUserFilters) {
    this.savedUserFilters = savedUserFilters;
  }
}
