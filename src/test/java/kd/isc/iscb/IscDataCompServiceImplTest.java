/*
 * Runs data comparisons between a source and a target entity matched on a key field, optionally
 * filtered by parameters. It checks the counts, the log line written for each start, lookups of
 * stored executions, and that compensation copies each difference into the target only once.
 */
package kd.isc.iscb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.junit.jupiter.api.*;

import kd.isc.iscb.util.except.*;

class IscDataCompServiceImplTest {
	private final IscDataCompServiceImpl service = new IscDataCompServiceImpl();

	@BeforeAll
	static void load() {
		// dc1 matches on k. The source holds k1 and k2 with org 1, and k3 with no org; the target
		// holds only k1 with org 1.
		Records.load("[{'entity':'isc_data_comp','number':'dc1','source':'isc_demo_s','target':'isc_demo_t','key':'k'},"
				+ "{'entity':'isc_demo_s','k':1,'org':1},{'entity':'isc_demo_s','k':2,'org':1},{'entity':'isc_demo_s','k':3},{'entity':'isc_demo_t','k':1,'org':1}]");
	}

	@Test
	void startComparesAndLogs() {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// The handler is added to the java.util.logging logger named after the implementation
		// class, so the test can read what start logs.
		Logger.getLogger(IscDataCompServiceImpl.class.getName()).addHandler(handler);
		Map<String, Object> result = service.start("dc1", Map.of("org", 1));
		// With org = 1, the source has 2 records (k1, k2) and the target 1 (k1); only k2 is
		// missing, so diff_count is 1.
		assertEquals(List.of(2, 1, 1), List.of(result.get("source_count"), result.get("target_count"), result.get("diff_count")));
		assertThrows(IscBizException.class, () -> service.start("no", null));
		// StreamHandler buffers its output, so it must be flushed before the captured text is
		// read.
		handler.flush();
		// Each start logs its number, its params and a startTime; the run for dc1 also logs a
		// result, while the failing run for no ends right after startTime, with params logged as
		// null.
		assertTrue(log.toString().matches("(?s).*\"dc1\",\"params\":\\{\"org\":1},\"startTime\":\\d+,\"result\":\\{.*\"no\",\"params\":null,\"startTime\":\\d+}\\s*"));
	}

	@Test
	void executeComparesAllRecordsWithoutParams() {
		// Without params nothing is filtered: the source has 3 records, the target has 1, and k2
		// and k3 are missing, giving 2.
		assertEquals(2, service.execute("dc1", null).get("diff_count"));
	}

	@Test
	void getStates() {
		Map<String, Object> first = service.execute("dc1", null), second = service.execute("dc1", Map.of("org", 1));
		assertEquals(first, service.getStateById((Long) first.get("id")));
		// The states come back in the order the numbers were asked for, second before first, not
		// in the order the runs happened.
		assertEquals(List.of(second, first), service.getStateList(List.of((String) second.get("number"), (String) first.get("number"))));
		assertThrows(IscBizException.class, () -> service.getStateList(List.of("no")));
	}

	@Test
	@SuppressWarnings("unchecked")
	void compensateCopiesEachDifferenceOnce() {
		// dc2 has a single source record, k1, and an empty target, so one difference exists.
		Records.load("[{'entity':'isc_data_comp','number':'dc2','source':'isc_demo_s2','target':'isc_demo_t2','key':'k'},{'entity':'isc_demo_s2','k':1}]");
		Map<String, Object> execution = service.execute("dc2", null);
		// Compensating by detail ids copies that one record.
		assertEquals(Map.of("compensated", 1), service.compensateByExeDetail((List<Long>) execution.get("details")));
		// The same difference is then already compensated, so compensating the whole execution
		// copies nothing.
		assertEquals(Map.of("compensated", 0), service.compensateExecution(List.of((Long) execution.get("id"))));
		// After compensation the target holds k1, so a new run finds no difference.
		assertEquals(0, service.execute("dc2", null).get("diff_count"));
	}
}
