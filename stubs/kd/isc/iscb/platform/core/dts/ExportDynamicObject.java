// Stand-in for the engine's DTS export: the records as one JSON array.
package kd.isc.iscb.platform.core.dts;

import java.io.*;
import java.nio.charset.*;

import kd.bos.dataentity.entity.*;
import kd.isc.iscb.util.misc.*;

public class ExportDynamicObject {
	public static void export(OutputStream output, DynamicObject[] objects, boolean pretty) throws IOException {
		output.write(Json.toString(objects, pretty).getBytes(StandardCharsets.UTF_8));
	}
}
