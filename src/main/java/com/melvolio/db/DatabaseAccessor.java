/*
 * Keeps one shared set of SQLite handles in static fields and reads sunnah rows through them.
 * initDB must run before any query, because every read goes through rdb; closeDB releases the
 * handles and clears them so a later initDB can reopen. getSunnah() loads every sunnah ordered by
 * sunnah_order and runs a second query per row to attach its details. getSunnah(searchKey) matches
 * on the title column and returns items without details. Each method prints and swallows its
 * exceptions, so callers see false, null or a partly filled list instead of an error.
 */
package com.melvolio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tormerix.SunnahDetail;
import com.tormerix.SunnahItem;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccessor {
    /**
     * DatabaseHelper, Readable Database, Writable Database object
     */
    public static DatabaseHelper myDbHelper = null;
    /**
     * Null until initDB runs and again after closeDB. A query method called while this is null
     * throws a NullPointerException inside its own try, so doesExistsTable quietly returns false
     * and both getSunnah variants return null.
     */
    public static SQLiteDatabase rdb = null;
    public static SQLiteDatabase wdb = null;


    /**
     * To initiate Database object
     *
     * @param context context
     * @throws Exception
     */
    public static final synchronized void initDB(Context context) throws Exception {
        // The guard makes repeated calls harmless: once the helper exists, a later call does
        // nothing, even with a different context.
        if (myDbHelper == null) {
            myDbHelper = new DatabaseHelper(context);
            // The helper is opened first, and only then are the read and write handles taken from
            // it; both handles come from the same helper instance.
            myDbHelper.openDataBase();
            rdb = myDbHelper.getReadableDatabase();
            wdb = myDbHelper.getWritableDatabase();
        }
    }

    /**
     * Method does close the database and clear the DatabaseAccessor object
     */
    public static final synchronized void closeDB() {
        // Does nothing when never initialised. Nulling all three fields afterwards is what lets
        // the guard in initDB pass again.
        if (myDbHelper != null) {
            myDbHelper.close();
            rdb.close();
            wdb.close();

            myDbHelper = null;
            rdb = null;
            wdb = null;
        }
    }


    /**
     * Method does return to check a specific table exists or not
     *
     * @param tblName table name which have to checked
     * @return true if the table exits else false
     */
    public final static boolean doesExistsTable(String tblName) {
        boolean ret = false;
        try {
            // The table name is bound through the ? placeholder rather than pasted into the SQL.
            // COUNT(*) yields exactly one row holding the number of matching tables.
            String qry = "SELECT COUNT(*) FROM sqlite_master WHERE (type='table') AND (name=?)ORDER BY name;";

            Cursor cursor = rdb.rawQuery(qry, new String[]{tblName});

            // Reads the single count row; any count above zero means the table is present.
            while (cursor.moveToNext()) {
                if (Integer.parseInt(cursor.getString(0)) > 0) {
                    ret = true;
                }
            }

            cursor.close();
            cursor = null;
        } catch (Exception e) {
            // Any failure, including rdb being null, leaves ret at false.
            e.printStackTrace();
        }
        return ret;
    }


    public static ArrayList<SunnahItem> getSunnah() {
        ArrayList<SunnahItem> ret = null;
        Cursor cursor = null;
        String qry = null;
        String[] selections = null;
        try {
            qry =
                    "SELECT * FROM sunnahs order by sunnah_order";
            cursor = rdb.rawQuery(qry, selections);

            ret = new ArrayList<SunnahItem>();
            while (cursor.moveToNext()) {
                SunnahItem item = new SunnahItem();
                List<SunnahDetail> allSunnahDetail = new ArrayList<SunnahDetail>();
                // Each of the four columns falls back to "" when NULL, so these getters return a
                // string for rows loaded here.
                item.setSunnah_order(!cursor.isNull(cursor.getColumnIndex("sunnah_order")) ? cursor.getString(cursor.getColumnIndex("sunnah_order")) : "");
                item.setSunnah_id(!cursor.isNull(cursor.getColumnIndex("sunnah_id")) ? cursor.getString(cursor.getColumnIndex("sunnah_id")) : "");
                item.setSunnah_name(!cursor.isNull(cursor.getColumnIndex("sunnah_name")) ? cursor.getString(cursor.getColumnIndex("sunnah_name")) : "");
                item.setSunnah_image(!cursor.isNull(cursor.getColumnIndex("sunnah_image")) ? cursor.getString(cursor.getColumnIndex("sunnah_image")) : "");
                
                Cursor detail_cursor = null;
                String detail_qry = null;
                String[] detail_selections = null;
                
                // One query per sunnah row, ordered by sunnah_detail_order. The id value is placed
                // into the WHERE clause unquoted, so it is compared as written in the text.
                detail_qry = "SELECT sunnah_details.sunnah_detail_id, sunnah_details.sunnah_detail_order, " +
                        "sunnah_details.sunnah_detail, sunnah_details.sunnah_source " +
                        "FROM sunnah_details " +
                        "WHERE (sunnah_details.sunnah_id = " + item.getSunnah_id() + " ) " +
                        "order by sunnah_details.sunnah_detail_order ASC";
                
                detail_cursor = rdb.rawQuery(detail_qry, detail_selections);
                
                while (detail_cursor.moveToNext()) {
                	SunnahDetail sunnahDetail = new SunnahDetail();
                    // Columns are read by position, following the SELECT list: 0 id, 1 order, 2
                    // text, 3 source. Reordering the SELECT means changing these indexes too.
                    sunnahDetail.setSunnahDetailId(detail_cursor.getString(0));
                    sunnahDetail.setSunnahDetailOrder(detail_cursor.getString(1));
                    String detail = detail_cursor.getString(2);
                    String source = detail_cursor.getString(3);
                    sunnahDetail.setSunnahDetail(detail);
                    // When the source column is NULL the field is left unset. DetailsListAdapter
                    // then hides the source line, because the value stays null.
                    if(source != null) {
                    	sunnahDetail.setSunnahDetailSource(source);
                    }
                    allSunnahDetail.add(sunnahDetail);
                }
                // Closes each detail cursor before the outer loop moves to the next sunnah.
                detail_cursor.close();

                // A sunnah with no detail rows gets an empty list, not null.
                item.setSunnahDetails(allSunnahDetail);
                ret.add(item);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            // After an exception the list is returned as it stands: null if the main query failed,
            // otherwise only the sunnahs added before the failure.
            e.printStackTrace();
        }
        return ret;
    }

    public static ArrayList<SunnahItem> getSunnah(String searchKey) {
        ArrayList<SunnahItem> ret = null;
        Cursor cursor = null;
        String qry = null;
        // The key is wrapped in % for a substring match and bound as a parameter. For example,
        // "ab" becomes "%ab%" and matches "xaby". A null key turns into the literal text "%null%"
        // through string concatenation.
        String[] selections = new String[]{"%" + searchKey + "%"};
        try {
            qry =
                    "SELECT * " +
                            "FROM sunnahs " +
                            "WHERE title like ?";
            cursor = rdb.rawQuery(qry, selections);

            ret = new ArrayList<SunnahItem>();
            // Unlike getSunnah(), no detail query runs here, so getSunnahDetails() stays null on
            // these items.
            while (cursor.moveToNext()) {
                SunnahItem item = new SunnahItem();
                item.setSunnah_order(!cursor.isNull(cursor.getColumnIndex("sunnah_order")) ? cursor.getString(cursor.getColumnIndex("sunnah_order")) : "");

                item.setSunnah_id(!cursor.isNull(cursor.getColumnIndex("sunnah_id")) ? cursor.getString(cursor.getColumnIndex("sunnah_id")) : "");
                item.setSunnah_name(!cursor.isNull(cursor.getColumnIndex("sunnah_name")) ? cursor.getString(cursor.getColumnIndex("sunnah_name")) : "");
                item.setSunnah_image(!cursor.isNull(cursor.getColumnIndex("sunnah_image")) ? cursor.getString(cursor.getColumnIndex("sunnah_image")) : "");
                ret.add(item);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            // Same error handling as getSunnah(): null if the query itself failed, otherwise the
            // rows read so far.
            e.printStackTrace();
        }
        return ret;
    }
}
