/*
 * Drives the saved-user-filters module end to end through ExampleHost. Each test gets its own
 * Spring context, started in start and closed in stop. It calls the module's functions and
 * reactions by name, as a given user, with JSON argument strings, and checks the Values that come
 * back. The private helpers build the JSON for a set and its facet filters and unwrap returned
 * Values into ImmutableDictionary arrays. Tests that use services or DAOs directly sign in through
 * signIn, since only ExampleHost.call signs in on its own.
 */
package com.torneno.savedUserFilters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.exceptions.ParameterCountException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.FunctionSupplier;
import com.torneno.core.expr.portable.Value;
import com.torneno.features.internal.FeatureToggleDefinition;
import com.torneno.host.ExampleHost;
import com.torneno.savedUserFilters.api.SavedUserFilterDao;
import com.torneno.savedUserFilters.api.SavedUserFilterService;
import com.torneno.savedUserFilters.api.SavedUserFilterSetDao;
import com.torneno.savedUserFilters.api.SavedUserFilterSetService;
import com.torneno.savedUserFilters.entities.SavedUserFilterSetCfg;
import com.torneno.savedUserFilters.fn.CreateSavedUserFilterSetsReaction;
import com.torneno.savedUserFilters.fn.DeleteSavedUserFilterSetsReaction;
import com.torneno.savedUserFilters.fn.DeleteSavedUserFiltersReaction;
import com.torneno.savedUserFilters.fn.FetchSavedUserFiltersFunction;
import com.torneno.security.auth.SecurityContext;
import com.torneno.security.auth.SecurityContextProvider;
import com.torneno.security.authz.SystemRole;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class SavedUserFiltersTest {
  private AnnotationConfigApplicationContext context;

  @BeforeEach
  void start() {
    // Started before every test, so no test reuses the context or beans of another.
    context = ExampleHost.start();
  }

  @AfterEach
  void stop() {
    // Closing shuts down the context built in start, so contexts do not pile up across tests.
    context.close();
  }

  // Job 1
  @Test
  void moduleStartHoldsFunctionReactionsServicesDaosAndToggle() {
    // The function is found by its Id in the SYS domain, the same key ExampleHost.call uses to
    // look it up by name.
    assertInstanceOf(FetchSavedUserFiltersFunction.class,
        context.getBean(FunctionSupplier.class).functions().get(new Id(Domain.SYS, "fetchSavedUserFilters")));
    // getBean throws when a type has no bean or more than one, so these lookups alone check that
    // each reaction, service and DAO is registered exactly once.
    for (Class<?> type : new Class<?>[] {CreateSavedUserFilterSetsReaction.class, DeleteSavedUserFilterSetsReaction.class,
        DeleteSavedUserFiltersReaction.class, SavedUserFilterService.class, SavedUserFilterSetService.class,
        SavedUserFilterDao.class, SavedUserFilterSetDao.class}) {
      context.getBean(type);
    }
    // Records compare by their components, so this checks both the toggle key and its default of
    // true.
    assertEquals(new FeatureToggleDefinition("ae.records-insight.saved-user-filters-migration-enabled", true),
        context.getBean(FeatureToggleDefinition.class));
  }

  // Jobs 2 and 3; each set comes back once with all its filters
  @Test
  void createdSetsAreFetchedBackOnceWithTheirFilters() throws Exception {
    // A has a LIST and a DATE_RANGE filter and B has two LIST filters, both for rt-1 with no view.
    // The view argument is sent as empty text.
    ImmutableDictionary[] created = create("alice", "rt-1", "", set("rt-1", null, "A", "LIST", "DATE_RANGE"), set("rt-1", null, "B", "LIST", "LIST"));
    // Fetching with a null view must find the sets that create stored under the empty view
    // argument.
    ImmutableDictionary[] fetched = fetch("alice", "rt-1", null);
    assertEquals(2, fetched.length);
    // ImmutableDictionary defines no equals, so the arrays are compared through their printed
    // form, which lists every key and value in order.
    assertEquals(Arrays.toString(created), Arrays.toString(fetched));
    ImmutableDictionary[] filters = list(fetched[0].get("filters"));
    // One string checks four fields: name A, isFavorite true, a searchText that prints as nothing
    // although each set was sent with null, and A's filter count of 2.
    assertEquals("A|true||2", fetched[0].get("name") + "|" + fetched[0].get("isFavorite") + "|" + fetched[0].get("searchText") + "|" + filters.length);
    // Filters come back in the order they were sent, so index 1 is A's DATE_RANGE filter.
    assertEquals("DATE_RANGE", filters[1].get("type").toString());
    // Ids come back as Integer, which the id helper relies on when it casts.
    assertInstanceOf(Integer.class, filters[1].get("id").getValue());
  }

  // Job 2: matched on record type, record view or none, and the signed-in user
  @Test
  void fetchMatchesRecordTypeViewAndUser() throws Exception {
    // Each of these sets differs from alice's rt-1 no-view set in one way: a view, another record
    // type or another user.
    create("alice", "rt-1", "", set("rt-1", null, "NoView"));
    create("alice", "rt-1", "v-1", set("rt-1", "v-1", "View"));
    create("alice", "rt-2", "", set("rt-2", null, "OtherType"));
    create("bob", "rt-1", "", set("rt-1", null, "Bob"));
    // Each fetch returns only the set that matches the user, the record type and the view
    // together.
    assertEquals("[NoView]", names(fetch("alice", "rt-1", null)));
    assertEquals("[View]", names(fetch("alice", "rt-1", "v-1")));
    assertEquals("[OtherType]", names(fetch("alice", "rt-2", null)));
    assertEquals("[Bob]", names(fetch("bob", "rt-1", null)));
  }

  @Test
  void fetchWithoutRecordTypeIsAnError() {
    // A null record type fails with a ScriptException instead of returning sets.
    assertThrows(ScriptException.class, () -> call("alice", "fetchSavedUserFilters", "[null, null]"));
    // A call with no arguments at all fails the same way.
    assertThrows(ScriptException.class, () -> call("alice", "fetchSavedUserFilters", "[]"));
  }

  // Job 3: replaces the user's sets for that type and view only
  @Test
  void createReplacesOnlyTheUsersSetsForThatTypeAndView() throws Exception {
    create("alice", "rt-1", "", set("rt-1", null, "Old"));
    create("alice", "rt-1", "v-1", set("rt-1", "v-1", "OtherView"));
    create("bob", "rt-1", "", set("rt-1", null, "Bob"));
    // alice's no-view rt-1 set Old is replaced by New, while her v-1 set and bob's set must
    // survive.
    create("alice", "rt-1", "", set("rt-1", null, "New"));
    assertEquals("[New]", names(fetch("alice", "rt-1", null)));
    assertEquals("[OtherView]", names(fetch("alice", "rt-1", "v-1")));
    assertEquals("[Bob]", names(fetch("bob", "rt-1", null)));
  }

  @Test
  void createRejectsBadInput() throws Exception {
    // An unknown facet type makes create report failure in its result map, with no value entry,
    // instead of throwing.
    ImmutableDictionary result = (ImmutableDictionary) call("alice", "createSavedUserFilterSets",
        "[[" + set("rt-1", null, "Bad", "NO_SUCH_TYPE") + "], 'rt-1', '']").getValue();
    assertEquals("false", result.get("success").toString());
    assertNull(result.get("value"));
    // Two arguments instead of three are not reported in the map; they throw a
    // ParameterCountException.
    assertThrows(ParameterCountException.class, () -> call("alice", "createSavedUserFilterSets", "[[], 'rt-1']"));
  }

  // Job 4: only the user's own sets go, with their filters
  @Test
  void deleteSetsSkipsOtherUsersSetsAndRemovesFilters() throws Exception {
    // id reads the generated id of the first created set; alice and bob each own one set with one
    // LIST filter.
    long aliceSet = id(create("alice", "rt-1", "", set("rt-1", null, "A", "LIST"))[0]);
    long bobSet = id(create("bob", "rt-1", "", set("rt-1", null, "B", "LIST"))[0]);
    // alice asks to delete both ids, and the reaction reports success while leaving bob's set
    // alone.
    assertEquals("{success=true}", call("alice", "deleteSavedUserFilterSets", "[[" + aliceSet + ", " + bobSet + "]]").toString());
    assertEquals("[]", names(fetch("alice", "rt-1", null)));
    assertEquals("[B]", names(fetch("bob", "rt-1", null)));
    // The count of 1 is bob's filter alone, so alice's filter was removed together with her set.
    assertEquals(1, context.getBean(SavedUserFilterDao.class).count());
    // A single id, not wrapped in a list, is accepted too.
    call("bob", "deleteSavedUserFilterSets", "[" + bobSet + "]");
    assertEquals("[]", names(fetch("bob", "rt-1", null)));
    // A text id is refused with an IllegalArgumentException thrown out of the call.
    assertThrows(IllegalArgumentException.class, () -> call("bob", "deleteSavedUserFilterSets", "['x']"));
  }

  // Job 5: only the user's own filters go
  @Test
  void deleteFiltersTakesAListOrOneIdAndSkipsOtherUsersFilters() throws Exception {
    // One set with three LIST filters for alice; their ids drive the deletes below.
    ImmutableDictionary[] filters = list(create("alice", "rt-1", "", set("rt-1", null, "A", "LIST", "LIST", "LIST"))[0].get("filters"));
    // bob deleting alice's filter still reports success, but the fetch below shows all three
    // filters remain.
    assertEquals("{success=true}", call("bob", "deleteSavedUserFilters", "[" + id(filters[0]) + "]").toString());
    assertEquals(3, list(fetch("alice", "rt-1", null)[0].get("filters")).length);
    // A list of two ids removes both filters, and the single id below removes the third.
    assertEquals("{success=true}", call("alice", "deleteSavedUserFilters", "[[" + id(filters[0]) + ", " + id(filters[1]) + "]]").toString());
    call("alice", "deleteSavedUserFilters", "[" + id(filters[2]) + "]");
    // The set itself survives with an empty filter list, since fetched index 0 must still exist.
    assertEquals(0, list(fetch("alice", "rt-1", null)[0].get("filters")).length);
  }

  // Job 6
  @Test
  void serviceCallsForOtherCallers() {
    SavedUserFilterSetService service = context.getBean(SavedUserFilterSetService.class);
    // signIn sets the security context directly, because no ExampleHost.call is made here.
    signIn("carol", false);
    SavedUserFilterSetCfg stamped = new SavedUserFilterSetCfg();
    stamped.setUserUuid("someone-else");
    // createOrUpdate replaces the user uuid it is given with that of the signed-in user.
    assertEquals("carol", service.createOrUpdate(stamped).getUserUuid());
    SavedUserFilterSetCfg carried = new SavedUserFilterSetCfg();
    carried.setUserUuid("dave");
    // The _unsecure variant keeps the user uuid it is given.
    service.createOrUpdate_unsecure(carried);
    // getAll returns the sets of every user, and sorting makes the check independent of row order.
    assertEquals("[carol, dave]", service.getAll().stream().map(SavedUserFilterSetCfg::getUserUuid).sorted().collect(Collectors.toList()).toString());
    // Refused for carol, who is signed in without the sysAdmin flag.
    assertThrows(SecurityException.class, service::deleteAll_unsecure);
    signIn("root", true);
    // Allowed once signed in as root with the flag, and every set is gone afterwards.
    service.deleteAll_unsecure();
    assertEquals(0, service.getAll().size());
  }

  // Job 7: a redeclared DAO method admits app users, an inherited one only system administrators
  @Test
  void roleRulesGuardTheDaos() throws Exception {
    create("alice", "rt-1", "", set("rt-1", null, "A", "LIST"));
    SavedUserFilterService filterService = context.getBean(SavedUserFilterService.class);
    signIn("alice", false);
    // This passes while alice is signed in without the sysAdmin flag, and finds the one filter
    // created above.
    assertEquals(1, context.getBean(SavedUserFilterDao.class).count());
    // The same user is refused the delete through the service.
    assertThrows(SecurityException.class, filterService::deleteAll_unsecure);
    signIn("root", true);
    // As root with the flag the delete runs and no filters remain.
    filterService.deleteAll_unsecure();
    assertEquals(0, context.getBean(SavedUserFilterDao.class).count());
  }

  private void signIn(String userUuid, boolean sysAdmin) {
    // Every caller gets only the APP_USER role, and sysAdmin is passed through as the context's
    // third argument.
    context.getBean(SecurityContextProvider.class).set(new SecurityContext(userUuid, EnumSet.of(SystemRole.APP_USER), sysAdmin));
  }

  private Value call(String userUuid, String name, String jsonArguments) throws Exception {
    // Arguments are written with single quotes and turned into double quotes before JSON parsing,
    // so no name or value here may contain an apostrophe.
    return ExampleHost.call(context, userUuid, name, ExampleHost.arguments(jsonArguments.replace('\'', '"')));
  }

  /**
   * Builds the three-argument call from the set maps, the record type and the view, with an empty
   * view sent as empty text rather than null. For example, create("alice", "rt-1", "", s) sends
   * [[s], 'rt-1', '']. It returns the value entry of the result map, which holds the created sets.
   */
  private ImmutableDictionary[] create(String userUuid, String recordTypeUuid, String recordViewUuid, String... sets) throws Exception {
    Value result = call(userUuid, "createSavedUserFilterSets",
        "[[" + String.join(",", sets) + "], '" + recordTypeUuid + "', '" + recordViewUuid + "']");
    return list(((ImmutableDictionary) result.getValue()).get("value"));
  }

  private ImmutableDictionary[] fetch(String userUuid, String recordTypeUuid, String recordViewUuid) throws Exception {
    // Unlike create, a null view goes out as JSON null, so fetch("alice", "rt-1", null) sends
    // ['rt-1', null]. The function's result is the map array itself, not a result map.
    return list(call(userUuid, "fetchSavedUserFilters", "['" + recordTypeUuid + "', " + quoted(recordViewUuid) + "]"));
  }

  /**
   * Every filter gets the same name, facet and option values and differs only in type; with no
   * facetTypes the set has filters []. For example, set("rt-1", null, "A", "LIST") gives
   * recordViewUuid null, name A and one LIST filter.
   */
  private static String set(String recordTypeUuid, String recordViewUuid, String name, String... facetTypes) {
    String filters = Arrays.stream(facetTypes)
        .map(type -> "{'name':'Status','facetUuid':'f-1','type':'" + type + "','facetOptionLabels':'Open','facetQueryFilters':'status = open'}")
        .collect(Collectors.joining(","));
    return "{'recordTypeUuid':'" + recordTypeUuid + "','recordViewUuid':" + quoted(recordViewUuid) + ",'name':'" + name
        + "','isFavorite':true,'searchText':null,'filters':[" + filters + "]}";
  }

  private static String quoted(String text) {
    // null becomes the JSON literal null, and any other text is wrapped in single quotes, so v-1
    // gives 'v-1'.
    return text == null ? "null" : "'" + text + "'";
  }

  private static ImmutableDictionary[] list(Value value) {
    // Throws ClassCastException if the value does not hold a map array.
    return (ImmutableDictionary[]) value.getValue();
  }

  private static long id(ImmutableDictionary map) {
    // The Integer id is unboxed and widened to long so it can be concatenated into argument JSON.
    return (Integer) map.get("id").getValue();
  }

  private static String names(ImmutableDictionary[] sets) {
    // Prints the names as a list, such as [NoView], or [] for no sets, so one string checks both
    // the contents and the order of a fetch.
    return Arrays.stream(sets).map(set -> set.get("name").toString()).collect(Collectors.toList()).toString();
  }
}
