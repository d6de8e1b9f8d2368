/*
 * Stand-in for SQLCipher's cursor type (its native library cannot load here): a plain Android cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
