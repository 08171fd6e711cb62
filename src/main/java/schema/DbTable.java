package schema;

/**
 * A table of the update client's database (its access class creates, drops and queries it).
 */
public interface DbTable {
}
