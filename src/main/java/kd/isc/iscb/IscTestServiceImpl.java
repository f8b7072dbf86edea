/*
 * Backs a test microservice with small demo calls: string helpers, the current account id, running
 * an operation on a demo bill, echoing a parameter map, importing a service-flow schema by number
 * and resetting the app parameter cache.
 */
package kd.isc.iscb;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.isc.iscb.platform.core.app.AppParameterServiceHelper;
import kd.isc.iscb.platform.core.connector.self.ExecutionData;
import kd.isc.iscb.platform.core.dts.ImportDynamicObject;
import kd.isc.iscb.service.IscTestService;
import kd.isc.iscb.util.except.IscBizException;

/**
 * 微服务测试
 */
public class IscTestServiceImpl implements IscTestService{
    @Override
    public String getCityName(String city) {
        // The text before the first '市', e.g. "上海市" gives "上海"; text without '市' comes back as it is.
        int end = city.indexOf('市');
        return end < 0 ? city : city.substring(0, end);
    }

	@Override
    public String getCurrentAccountId() {
		return RequestContext.get().getAccountId();
	}
	
	@Override
    public void executeOperation(String entityNumber, Object id, String operationKey) {
        if (entityNumber == null || !entityNumber.startsWith("isc_demo_")) {
            // 只能操作demo数据，如果传入了其他任意类型的数据，需要提示报错。
            throw new IscBizException(String.format(
                ResManager.loadKDString("只能操作集成云demo单据，无法识别%s", "IscTestServiceImpl_0", "isc-api-msservice"), entityNumber));
        }
        // The prefix check runs first, so a null entity number fails there before the id is looked
        // at.
        if (id == null) {
            throw new IscBizException(
                ResManager.loadKDString("单据id不能为空", "IscTestServiceImpl_1", "isc-api-msservice"));
        }
        ExecutionData.execute(BusinessDataServiceHelper.loadSingle(id, entityNumber), operationKey);
	}

	@Override
	public Map<String, Object> targetHandle(Map<String, Object> params) {
		// Changes and returns the caller's own map; any existing id and type entries are
		// overwritten.
		params.put("id", "IDFORDEMOTEST");
		params.put("type", "NOP");
		return params;
	}
	
	@Override
	public void importSchema(String schemaNumber) throws Exception {
		ImportDynamicObject.importSchemas(Collections.singletonList(schemaNumber), "isc_service_flow");
	}

	@Override
	public String getDate(Timestamp date, Object[] arr) {
		StringBuilder sb = new StringBuilder();
		sb.append(ResManager.loadKDString("getDate成功了，时间：","IscTestServiceImpl_2", "isc-api-msservice")).append(date).append(ResManager.loadKDString("参数：","IscTestServiceImpl_3", "isc-api-msservice"));
		// Values are joined with commas and no trailing separator: arr {1, "a"} ends the text with
		// "1,a". An empty array adds nothing after the label, and a null array throws
		// NullPointerException here.
		int len = arr.length;
		for(int i = 0; i<len;i++) {
			sb.append(arr[i]);
			if(i<len - 1) {
				sb.append(',');
			}
		}
		return sb.toString();
	}

	@Override
	public String getArgs(String[] arr) {
		StringBuilder sb = new StringBuilder();
		for(Object o:arr) {
			// The separator check uses the builder's length, so a leading empty string gets no
			// comma after it: {"", "b"} gives "b".
			if(sb.length()>0) {
				sb.append(',');
			}
			sb.append(o);
		}
		return sb.toString();
	}

	@Override
	public void resetAppParamCache() {
		AppParameterServiceHelper.resetAppParamCache();
	}
    
}
