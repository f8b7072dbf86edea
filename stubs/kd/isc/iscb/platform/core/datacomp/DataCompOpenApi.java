// Stand-in for the engine's data comparison, in memory.
package kd.isc.iscb.platform.core.datacomp;

import java.util.*;
import java.util.stream.*;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;
import kd.isc.iscb.util.except.*;

public class DataCompOpenApi {
	private static final String EXECUTION = "isc_data_comp_execution";

	public static Map<String, Object> doComp(String number, Map<String, Object> params) {
		return syncDoComp(number, params);
	}

	public static Map<String, Object> syncDoComp(String number, Map<String, Object> params) {
		DynamicObject scheme = found(BusinessDataServiceHelper.findByNumber("isc_data_comp", number), number);
		Object key = scheme.get("key");
		List<DynamicObject> source = select(scheme.get("source"), params), target = select(scheme.get("target"), params);
		Set<Object> targetKeys = target.stream().map(o -> o.get(key)).collect(Collectors.toSet());
		DynamicObject execution = BusinessDataServiceHelper.save(new DynamicObject(EXECUTION));
		List<Object> details = new ArrayList<>();
		for (DynamicObject record : source) {
			if (!targetKeys.contains(record.get(key))) {
				DynamicObject detail = new DynamicObject("isc_data_comp_detail");
				detail.put("execution", execution.get("id"));
				detail.put("record", record.get("id"));
				details.add(BusinessDataServiceHelper.save(detail).get("id"));
			}
		}
		execution.put("number", number + "-" + execution.get("id"));
		execution.put("data_comp", scheme.get("id"));
		execution.put("state", "finished");
		execution.put("source_count", source.size());
		execution.put("target_count", target.size());
		execution.put("diff_count", details.size());
		execution.put("details", details);
		return execution;
	}

	public static Map<String, Object> getExecutionState(String number) {
		return found(BusinessDataServiceHelper.findByNumber(EXECUTION, number), number);
	}

	public static Map<String, Object> getExecutionState(long id) {
		return found(BusinessDataServiceHelper.records(EXECUTION).get(String.valueOf(id)), id);
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> compensateExecution(List<Long> executionIds) {
		return compensateByExeDetail(executionIds.stream().flatMap(id -> ((List<Long>) getExecutionState(id).get("details")).stream())
				.collect(Collectors.toList()));
	}

	public static Map<String, Object> compensateByExeDetail(List<Long> detailIds) {
		int compensated = 0;
		for (Long id : detailIds) {
			DynamicObject detail = BusinessDataServiceHelper.loadSingle(id, "isc_data_comp_detail");
			if (!detail.getBoolean("compensated")) {
				Object schemeId = getExecutionState((Long) detail.get("execution")).get("data_comp");
				DynamicObject scheme = BusinessDataServiceHelper.loadSingle(schemeId, "isc_data_comp");
				DynamicObject copy = new DynamicObject(BusinessDataServiceHelper.loadSingle(detail.get("record"), (String) scheme.get("source")));
				copy.put("entity", scheme.get("target"));
				copy.remove("id");
				BusinessDataServiceHelper.save(copy);
				detail.put("compensated", true);
				compensated++;
			}
		}
		return Map.of("compensated", compensated);
	}

	private static List<DynamicObject> select(Object entity, Map<String, Object> params) {
		return BusinessDataServiceHelper.records((String) entity).values().stream()
				.filter(o -> params == null || params.entrySet().stream().allMatch(e -> Objects.equals(e.getValue(), o.get(e.getKey()))))
				.collect(Collectors.toList());
	}

	private static DynamicObject found(DynamicObject record, Object number) {
		if (record == null) {
			throw new IscBizException("no data comparison scheme or execution " + number);
		}
		return record;
	}
}
