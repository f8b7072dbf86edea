// Stand-in for the platform's service dispatch: runs "<Service> <method> <JSON args>" lines from standard input.
package kd.bos.service;

import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.*;

import com.fasterxml.jackson.databind.*;

import kd.bos.context.*;
import kd.isc.iscb.util.misc.*;

public class ServiceHost {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static void main(String[] args) throws Exception {
		RequestContextCreator.restoreForMQ(new RequestContext(System.getProperty("userId"), System.getProperty("accountId"), System.getProperty("tenantId")));
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+", 3);
			if (!words[0].isEmpty() && !words[0].startsWith("#")) {
				try {
					out.println(Json.toString(call(words)));
				} catch (Exception e) {
					out.println("error: " + StringUtil.getCascadeMessage(e instanceof InvocationTargetException ? e.getCause() : e));
				}
			}
		}
	}

	private static Object call(String[] words) throws Exception {
		Class<?> service = Class.forName("kd.isc.iscb.service." + words[0]);
		JsonNode args = MAPPER.readTree(words.length > 2 ? words[2] : "[]");
		for (Method method : service.getMethods()) {
			if (method.getName().equals(words[1]) && method.getParameterCount() == args.size()) {
				Object[] values = new Object[args.size()];
				for (int i = 0; i < values.length; i++) {
					values[i] = MAPPER.convertValue(args.get(i), MAPPER.constructType(method.getGenericParameterTypes()[i]));
				}
				Object impl = Class.forName("kd.isc.iscb." + words[0] + "Impl").getDeclaredConstructor().newInstance();
				return method.invoke(impl, values);
			}
		}
		throw new NoSuchMethodException(String.join(" ", words));
	}
}
