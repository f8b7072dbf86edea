/*
 * Checks that bill operations are pushed only when a binding record exists for that entity and
 * operation, and that a delete flag turns a push into a delete. It also checks that the hub stores
 * raised events, replaces a table's ACL record and clears the shared parameter cache. Records live
 * in one static store shared by all tests, so each test uses its own data entity, and pushes are
 * read filtered by that entity.
 */
package kd.isc.iscb;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;

import kd.bos.dataentity.entity.*;
import kd.isc.iscb.platform.core.app.*;

class EventInterceptorServiceImplTest {
	private final EventInterceptorServiceImpl service = new EventInterceptorServiceImpl();
	private final IscHubServiceImpl hub = new IscHubServiceImpl();

	/**
	 * Builds a one-bill array whose only field is its id, which is all a push records.
	 */
	private static DynamicObject[] bill(int id) {
		return new DynamicObject[] {new DynamicObject(Map.of("id", id))};
	}

	@Test
	void startPushesBoundOperations() {
		// Binds save and delete for isc_demo_ev; no other operation has a binding.
		Records.load("[{'entity':'isc_event_binding','data_entity':'isc_demo_ev','operation':'save'},{'entity':'isc_event_binding','data_entity':'isc_demo_ev','operation':'delete'}]");
		service.start("isc_demo_ev", "save", bill(1));
		// The call says DELETE while the binding says delete; bill 2 is still pushed and is
		// recorded as lower-case "delete".
		service.startX("isc_demo_ev", "DELETE", bill(2), 10);
		// With isDelete true, a save is recorded as a delete, so bill 3 appears as "delete:[3]".
		service.startX2("isc_demo_ev", "save", bill(3), 10, true);
		// Audit has no binding, so bill 4 must produce no push at all.
		service.start("isc_demo_ev", "audit", bill(4));
		assertEquals(List.of("save:[1]", "delete:[2]", "delete:[3]"), Records.pushes("isc_demo_ev"));
	}

	@Test
	void triggerEvent() {
		Records.load("[{'entity':'isc_event_binding','data_entity':'isc_demo_tr','operation':'save'}]");
		// Both ids go into one push, which is recorded as "save:[1, 2]".
		assertTrue(service.triggerEvent("isc_demo_tr", "save", List.of(1, 2)));
		// An unbound operation is answered with false instead of an exception, and nothing is
		// pushed.
		assertFalse(service.triggerEvent("isc_demo_tr", "audit", List.of(3)));
		// A Delete operation is expected to be refused with UnsupportedOperationException even
		// though it is not bound here.
		assertThrows(UnsupportedOperationException.class, () -> service.triggerEvent("isc_demo_tr", "Delete", List.of(4)));
		assertEquals(List.of("save:[1, 2]"), Records.pushes("isc_demo_tr"));
	}

	@Test
	void raiseEvent() {
		// A TreeMap makes the entries iterate in key order, k1 then k2, so the returned ids line
		// up with the keys; Map.of alone has no defined order.
		List<Long> ids = hub.raiseEvent("hub", "isc_demo_hub", new TreeMap<>(Map.of("k1", 1, "k2", 2)));
		assertEquals("k1", Records.field("isc_hub_event", ids.get(0), "key"));
		assertEquals(2, Records.field("isc_hub_event", ids.get(1), "data"));
	}

	@Test
	void saveSelfTableAclReplacesTheTablesRecord() {
		hub.saveSelfTableAcl("t_acl", List.of("read", "write"), "d1");
		// A second save for the same table replaces the first record, so the domain read back is
		// d2 and not d1.
		hub.saveSelfTableAcl("t_acl", List.of("read"), "d2");
		assertEquals("d2", Records.field("isc_self_table_acl", "t_acl", "domain"));
	}

	@Test
	void resetAppParamCache() {
		// Both the hub service and the test service must empty this shared static cache, so it is
		// refilled before each reset.
		AppParameterServiceHelper.CACHE.put("p", 1);
		assertTrue(hub.resetAppParamCache());
		assertTrue(AppParameterServiceHelper.CACHE.isEmpty());
		AppParameterServiceHelper.CACHE.put("p", 1);
		new IscTestServiceImpl().resetAppParamCache();
		assertTrue(AppParameterServiceHelper.CACHE.isEmpty());
	}
}
