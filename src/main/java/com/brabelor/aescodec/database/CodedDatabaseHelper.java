package com.brabelor.aescodec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.brabelor.aescodec.constants.CodecConstants;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Keeps the set of ids that are marked as encrypted, in one table named by EncryptionTable.
 */
public class CodedDatabaseHelper extends OrmLiteSqliteOpenHelper {
    public CodedDatabaseHelper(Context context) {
        super(context, CodecConstants.DATABASE_NAME, null, CodecConstants.DATABASE_VERSION);
    }

    /**
     * This is called when the database is first created. Usually you should call createTable statements here to create
     * the tables that will store your data.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // If this fails the error is only logged, so later queries throw and the methods below
            // fall back to null or false.
            TableUtils.createTable(connectionSource, EncryptionTable.class);

        } catch (SQLException e) {
            Log.e(EncryptionTable.class.getName(), CodecConstants.UNABLE_TO_CREATE_DB, e);
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
     * the various data to match the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Dropping before onCreate discards all rows; the true argument ignores errors if the
            // table is absent.
            TableUtils.dropTable(connectionSource, EncryptionTable.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(EncryptionTable.class.getName(), "Unable to upgrade database from version " + oldVersion + " to new "
                    + newVersion, e);
        }
    }

    private Dao<EncryptionTable, String> getSimpleDao(Class<EncryptionTable> detailTableClass) throws SQLException {
        return getDao(detailTableClass);
    }

    /**
     * Returns list of all encryption ids which are encrypted
     *
     * @return list of encrypted ids
     */
    public ArrayList<EncryptionTable> getAllEncryptedList() {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        ArrayList<EncryptionTable> list = null;
        try {
            Dao<EncryptionTable, String> simpleDao = getSimpleDao(EncryptionTable.class);
            // The cast relies on the DAO handing back an ArrayList; any other List type throws
            // here and the method returns null.
            list = (ArrayList<EncryptionTable>) simpleDao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Delete entry of encryptionId
     *
     * @param encryptionUniqueId
     */
    public void encryptDelete(String encryptionUniqueId) {
        try {
            Dao<EncryptionTable, String> simpleDao = getSimpleDao(EncryptionTable.class);
            DeleteBuilder<EncryptionTable, String> deleteBuilder = simpleDao.deleteBuilder();
            // Removes every row with this id, including duplicates.
            deleteBuilder.where().eq(EncryptionTable.ENCRYPTION_UNIQUE_ID, encryptionUniqueId);
            simpleDao.delete(deleteBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add encryption id as encrypted
     *
     * @param encryptionTable entry object to be added
     */
    public void encryptAdd(EncryptionTable encryptionTable) {
        try {
            Dao<EncryptionTable, String> simpleDao = getDao(EncryptionTable.class);
            // Checks first so the same id is not added twice; the column has no unique rule, so
            // this check is the only guard against duplicates.
            if (!isEncrypted(encryptionTable.encryptionUniqueId)) {
                simpleDao.create(encryptionTable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check is given id is encrypted or not
     *
     * @param encryptionUniqueId encryptionUniqueId
     * @return result of encryption isEncrypted
     */
    public boolean isEncrypted(String encryptionUniqueId) {
        boolean isEncrypted = false;
        try {
            Dao<EncryptionTable, String> simpleDao = getSimpleDao(EncryptionTable.class);
            QueryBuilder<EncryptionTable, String> qb = simpleDao.queryBuilder();
            qb.where().eq(EncryptionTable.ENCRYPTION_UNIQUE_ID, encryptionUniqueId);
            QueryBuilder<EncryptionTable, String> outerQb = simpleDao.queryBuilder();
            // Because the subquery does not depend on the outer row, this returns all rows when
            // the id exists and none otherwise, so a size above zero means the id exists. It loads
            // the whole table to answer.
            outerQb.where().exists(qb);
            if (outerQb.query().size() > 0) {
                isEncrypted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also false when the query fails, so an error looks the same as "not encrypted".
        return isEncrypted;
    }
}
