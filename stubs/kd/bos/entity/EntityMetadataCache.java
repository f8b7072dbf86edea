// Stand-in for the host platform's metadata: an entity type is its number.
package kd.bos.entity;

public class EntityMetadataCache {
	public static String getDataEntityType(String entity) {
		return entity;
	}
}
