/*
 * Exposes data comparisons to microservice callers. start runs DataCompOpenApi.doComp and execute
 * runs syncDoComp, each inside a TraceStack trace tagged Caller.MicroSVC. start also builds a JSON
 * log entry of its request and result. The state-query and compensation methods pass straight
 * through to DataCompOpenApi.
 */
package kd.isc.iscb;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.isc.iscb.platform.core.datacomp.DataCompOpenApi;
import kd.isc.iscb.platform.core.trace.Caller;
import kd.isc.iscb.platform.core.trace.TraceStack;
import kd.isc.iscb.service.IscDataCompService;
import kd.isc.iscb.util.misc.Json;
import kd.isc.iscb.util.trace.TraceTask;

public class IscDataCompServiceImpl implements IscDataCompService {

	private static Log logger = LogFactory.getLog(IscDataCompServiceImpl.class);
		
	@Override
	public Map<String, Object> start(String dataCompNumber, Map<String, Object> params) {
		
		// des collects the request and, once the task finishes, its result. The finally block logs
		// it as JSON even if the comparison throws, and in that case the entry has no result key.
		final Map<String, Object> des = new LinkedHashMap<String, Object>();
		des.put("dataCompNumber", dataCompNumber);
		des.put("params", params);
		des.put("startTime", new Date());
		try {
			return (Map<String, Object>)TraceStack.trace(Caller.MicroSVC, new TraceTask() {
				@Override
                public Object invoke() {
					Map<String, Object> result = DataCompOpenApi.doComp(dataCompNumber, params);
					des.put("result", result);
					return result;
				}
			});			
		} finally {
			logger.info(Json.toString(des));
		}
	}

	@Override
	public Map<String, Object> execute(String dataCompNumber, Map<String, Object> params) {
		return (Map<String, Object>)TraceStack.trace(Caller.MicroSVC, new TraceTask() {
			@Override
            public Object invoke() {
				return DataCompOpenApi.syncDoComp(dataCompNumber, params);
			}
		});
	}

	/**
	 * Looks the state up by execution number; getStateList calls it once for each number.
	 */
	public Map<String, Object> getState(String executionNumber) {
		return DataCompOpenApi.getExecutionState(executionNumber);
	}

	@Override
	public Map<String, Object> getStateById(long executionId) {
		return DataCompOpenApi.getExecutionState(executionId);
	}

	@Override
	public List<Map<String, Object>> getStateList(List<String> executions) {
		// One getState lookup per execution number, in input order, so the i-th state matches the
		// i-th number. A null list throws NullPointerException at size().
		List<Map<String, Object>> executionStates = new ArrayList<>(executions.size());
		for (String execution : executions) {
			executionStates.add(getState(execution));
		}
		return executionStates;
	}

	@Override
	public Map<String,Object> compensateExecution(List<Long> executions) {
		return DataCompOpenApi.compensateExecution(executions);
	}

	@Override
	public Map<String, Object> compensateByExeDetail(List<Long> logIdList) {
		return DataCompOpenApi.compensateByExeDetail(logIdList);
	}
}
