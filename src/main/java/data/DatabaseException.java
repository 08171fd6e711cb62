package data;

/** Thrown when the update client's database can't be read or written; code 1 is an SQL error. */
public class DatabaseException extends Exception {
    public final int code;

    public DatabaseException(int code) {
        super("database error " + code);
        this.code = code;
    }
}
