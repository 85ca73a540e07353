/*
 * ORMLite maps this class to one column of ids, which CodedDatabaseHelper adds, checks for and
 * deletes. Its where-clauses use the shared column-name constant.
 */
package com.brabelor.aescodec.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "EncryptionTable")
public class EncryptionTable {
    public static final String ENCRYPTION_UNIQUE_ID = "ENCRYPTION_UNIQUE_ID";
    @DatabaseField(columnName = ENCRYPTION_UNIQUE_ID)
    String encryptionUniqueId;

    public void setEncryptionUniqueId(String encryptionUniqueId) {
        this.encryptionUniqueId = encryptionUniqueId;
    }
}
