/*
 * Serves quiz questions and leaderboard rows from a SQLite database that the single-argument
 * constructor copies once from the bundled assets. getQuestion picks one random row whose Viewq is
 * 0 from the table named by the language argument, optionally filtered by Level. questionReaded
 * sets that row's Viewq to 1 so it is skipped later. When no unseen row remains, getQuestion
 * resets the seen rows to 0 and calls itself again. The leaderboard methods read and write the
 * userdata table and turn its integer flag columns into booleans, where 1 means true.
 */
package com.pelnotix.telugugeneralknowledgequiz.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.pelnotix.telugugeneralknowledgequiz.model.UcTeluguquizLeaderbordUser
import com.pelnotix.telugugeneralknowledgequiz.model.UcTeluguquizQuestion
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * Only the one-argument constructor checks for and copies the asset database; the other two
 * constructors pass straight to SQLiteOpenHelper.
 */
class UcTeluguquizDBHelper: SQLiteOpenHelper {

    /**
     * Must stay equal to the name passed to super in the first constructor, because the existence
     * check and the asset path use this field while SQLiteOpenHelper opens the literal name.
     */
    private val dbName="telugugkquiz.sqlite"
    /**
     * Assigned only by the one-argument constructor; with the other constructors it stays
     * uninitialised, and reading it then throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var dbFile: File


    companion object {
        private const val TAG = "DbHelper"
    }

    /**
     * Database version 1 is fixed here; onUpgrade only logs, so raising it would neither migrate
     * nor recopy the file.
     */
    constructor(context: Context) : super(context, "telugugkquiz.sqlite", null, 1)  {
        this.context = context
        Log.e(TAG, "DBHelper: construction")
        // The existence check looks where SQLiteOpenHelper keeps the database, the same file that
        // the copy below goes to (db.path).
        dbFile = context.getDatabasePath(dbName)
        // On first run, let SQLite create the file, then overwrite it with the bundled asset database
        if (!dbFile.exists()) {
            // Opening the database makes SQLiteOpenHelper create an empty file at version 1
            // through onCreate, which does nothing; closing it before the copy means no open
            // handle sits on the file being replaced.
            val db = this.readableDatabase
            db.close()
            copyDataBase(db.path)
        }
    }

    constructor(context: Context, name: String, version: Int, openParams: SQLiteDatabase.OpenParams) :
            super(context, name, version, openParams) {
    }

    constructor(
        context: Context,
        name: String,
        factory: SQLiteDatabase.CursorFactory,
        version: Int,
        errorHandler: DatabaseErrorHandler
    ) : super(context, name, factory, version, errorHandler) {
    }

    @Synchronized
    override fun getWritableDatabase(): SQLiteDatabase {

        return super.getWritableDatabase()
    }

    /**
     * Creates no tables; the schema and the questions come from the copied asset file.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Log.e(TAG, "onCreate: -----------------", )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.e(TAG, "onUpgrade oldVersion :: "+oldVersion+" newVersion :: "+newVersion)
    }

    /**
     * Replaces the file at dbPath with the asset "databases/telugugkquiz.sqlite". An IOException
     * is printed and the unfinished file deleted, so the next construction copies again.
     */
    private fun copyDataBase(dbPath: String) {
        try {
            // FileOutputStream truncates the existing file, and the nested use blocks close both
            // streams even when copyTo throws.
            FileOutputStream(dbPath).use { database ->
                context.assets.open("databases/$dbName").use { input -> input.copyTo(database) }
            }
            Log.e(TAG, "copyDataBase: database copied...")
        } catch (e: IOException) {
            e.printStackTrace()
            File(dbPath).delete()
        }
    }
    /**
     * Returns every userdata row, highest winprice first. The CAST sorts numerically, so "1000"
     * comes before "900", which plain text order would reverse. An empty table gives an empty
     * list.
     */
    fun getLeaderbordUsersData():ArrayList<UcTeluguquizLeaderbordUser> {
        val ucTeluguquizLeaderbordUserList=ArrayList<UcTeluguquizLeaderbordUser>()
        val db = readableDatabase
        val cursor = db.rawQuery("SELECT * FROM userdata ORDER BY CAST(winprice as integer) DESC", null)
        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
            // these columns.
            val id = cursor.getColumnIndexOrThrow("id")
            val name = cursor.getColumnIndexOrThrow("name")
            val isAudiencepollON = cursor.getColumnIndexOrThrow("audiencepoll")
            val isFiftyfiftyON = cursor.getColumnIndexOrThrow("fiftyfifty")
            val isPhonefriendON = cursor.getColumnIndexOrThrow("phonefriend")
            val isSwapON = cursor.getColumnIndexOrThrow("swap")
            val winprice = cursor.getColumnIndexOrThrow("winprice")
            val lan = cursor.getColumnIndexOrThrow("lan")
            val gameQuite = cursor.getColumnIndexOrThrow("gameQuite")
            val createdAt = cursor.getColumnIndexOrThrow("createdAt")
            if (cursor.moveToFirst()) {
                do {
                    // The constructor takes createdAt third and winprice last, which is not the
                    // order of the index lookups above, so the argument order must be kept when
                    // the model changes.
                    ucTeluguquizLeaderbordUserList.add(
                        UcTeluguquizLeaderbordUser(
                            cursor.getInt(id),
                            cursor.getString(name),
                            cursor.getString(createdAt),
                            cursor.getInt(isAudiencepollON) == 1,
                            cursor.getInt(isFiftyfiftyON) == 1,
                            cursor.getInt(isPhonefriendON) == 1,
                            cursor.getInt(isSwapON) == 1,
                            cursor.getInt(gameQuite) == 1,
                            cursor.getString(lan),
                            cursor.getString(winprice)
                        )
                    )
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return ucTeluguquizLeaderbordUserList
    }
    /**
     * Returns the row whose winprice equals the largest integer value of winprice. On a tie only
     * the first row the cursor yields is used, and an empty table returns null because MAX gives
     * NULL and nothing matches it.
     */
    fun getMaxPriceUser():UcTeluguquizLeaderbordUser? {
        var ucTeluguquizLeaderbordUser:UcTeluguquizLeaderbordUser?=null
        val db = readableDatabase
        val cursor =
            db.rawQuery("SELECT * FROM userdata WHERE winprice = (SELECT MAX(CAST(winprice as integer)) FROM userdata)", null)
        if (cursor != null) {
            val id = cursor.getColumnIndexOrThrow("id")
            val name = cursor.getColumnIndexOrThrow("name")
            val isAudiencepollON = cursor.getColumnIndexOrThrow("audiencepoll")
            val isFiftyfiftyON= cursor.getColumnIndexOrThrow("fiftyfifty")
            val isPhonefriendON= cursor.getColumnIndexOrThrow("phonefriend")
            val isSwapON= cursor.getColumnIndexOrThrow("swap")
            val winprice= cursor.getColumnIndexOrThrow("winprice")
            val lan= cursor.getColumnIndexOrThrow("lan")
            val gameQuite= cursor.getColumnIndexOrThrow("gameQuite")
            val createdAt= cursor.getColumnIndexOrThrow("createdAt")
            if (cursor.moveToFirst()) {
                ucTeluguquizLeaderbordUser= UcTeluguquizLeaderbordUser(
                    cursor.getInt(id),
                    cursor.getString(name),
                    cursor.getString(createdAt),
                    cursor.getInt(isAudiencepollON)==1,
                    cursor.getInt(isFiftyfiftyON)==1,
                    cursor.getInt(isPhonefriendON)==1,
                    cursor.getInt(isSwapON)==1,
                    cursor.getInt(gameQuite)==1,
                    cursor.getString(lan),
                    cursor.getString(winprice)
                )
            }
            cursor.close()
        }
        return ucTeluguquizLeaderbordUser
    }
    /**
     * Picks one unseen question of the given level, binding "0" for Viewq and level for Level.
     */
    fun getQuestion(language:String,level:String) : UcTeluguquizQuestion {
        var ucTeluguquizQuestion = UcTeluguquizQuestion()
        Log.e("zzzz",""+ucTeluguquizQuestion.toString())
        var db: SQLiteDatabase
        var cursor: Cursor?
        db = readableDatabase
        // SQLite cannot bind table names, so language is spliced into the text and must name an
        // existing question table; only the two values go through placeholders.
        var query="SELECT * FROM " + language + " WHERE id IN (select id from " + language + " where Viewq = ? AND Level = ?)  ORDER BY RANDOM() LIMIT 1"
        Log.e("zzzz",""+query)
        cursor = db.rawQuery(
            query,
            arrayOf("0",level)
        )
        if (cursor!=null) {
            // Because of LIMIT 1 the count is either 1, when an unseen question exists, or 0.
            if (cursor.count == 1) {
                val id = cursor.getColumnIndexOrThrow("id")
                val question = cursor.getColumnIndexOrThrow("question")
                val a = cursor.getColumnIndexOrThrow("A")
                val b = cursor.getColumnIndexOrThrow("B")
                val c = cursor.getColumnIndexOrThrow("C")
                val d = cursor.getColumnIndexOrThrow("D")
                val ans = cursor.getColumnIndexOrThrow("Answer")
                if (cursor.moveToFirst()) {
                    ucTeluguquizQuestion.id = cursor.getInt(id)
                    ucTeluguquizQuestion.question = cursor.getString(question)
                    ucTeluguquizQuestion.ans = cursor.getString(ans)
                    ucTeluguquizQuestion.optionA = cursor.getString(a)
                    ucTeluguquizQuestion.optionB = cursor.getString(b)
                    ucTeluguquizQuestion.optionC = cursor.getString(c)
                    ucTeluguquizQuestion.optionD = cursor.getString(d)
                }
                cursor.close()
                // Closes the helper's shared connection; the next readableDatabase or
                // writableDatabase call opens it again.
                db.close()
            } else {
                // Every question of this level has been seen. The code marks all of them unseen
                // and tries again. For example, with 20 questions at a level all at Viewq 1, the
                // update sets all 20 to 0 and the recursive call picks one of them.
                Log.e(TAG, "getQuestion: There is not record present with viewQ == 0 Updating Data")
                cursor.close()
                db.close()
                // UPDATE DB
                db=writableDatabase
                val cv = ContentValues()
                cv.put("Viewq", 0)
                db.update(
                    language,
                    cv,"Viewq = ? AND Level = ?",
                    arrayOf(1.toString(),level)
                )
                db.close()
                // The recursive call returns a fresh object, which replaces the empty one made at
                // the start.
                ucTeluguquizQuestion = getQuestion(language,level)
                ucTeluguquizQuestion.prityPrint()
            }
        }
        return ucTeluguquizQuestion
    }
    /**
     * Works like the level overload but ignores Level, so the reset below clears Viewq for every
     * question in the table at once.
     */
    fun getQuestion(language:String) : UcTeluguquizQuestion {
        var ucTeluguquizQuestion = UcTeluguquizQuestion()
        var db: SQLiteDatabase
        var cursor: Cursor?
        db = readableDatabase
        cursor = db.rawQuery(
            "SELECT * FROM " + language + " WHERE id IN (select id from " + language + " where Viewq = ?)  ORDER BY RANDOM() LIMIT 1",
            arrayOf("0")
        )
        if (cursor!=null) {
            if (cursor.count == 1) {
                val id = cursor.getColumnIndexOrThrow("id")
                val question = cursor.getColumnIndexOrThrow("question")
                val a = cursor.getColumnIndexOrThrow("A")
                val b = cursor.getColumnIndexOrThrow("B")
                val c = cursor.getColumnIndexOrThrow("C")
                val d = cursor.getColumnIndexOrThrow("D")
                val ans = cursor.getColumnIndexOrThrow("Answer")
                if (cursor.moveToFirst()) {
                    ucTeluguquizQuestion.id = cursor.getInt(id)
                    ucTeluguquizQuestion.question = cursor.getString(question)
                    ucTeluguquizQuestion.ans = cursor.getString(ans)
                    ucTeluguquizQuestion.optionA = cursor.getString(a)
                    ucTeluguquizQuestion.optionB = cursor.getString(b)
                    ucTeluguquizQuestion.optionC = cursor.getString(c)
                    ucTeluguquizQuestion.optionD = cursor.getString(d)
                }
                cursor.close()
                db.close()
            } else {
                Log.e(TAG, "getQuestion: There is not record present with viewQ == 0 Updating Data")
                cursor.close()
                db.close()
                // UPDATE DB
                db=writableDatabase
                val cv = ContentValues()
                cv.put("Viewq", 0)
                db.update(
                    language,
                    cv,"Viewq = ?",
                    arrayOf(1.toString())
                )
                db.close()
                ucTeluguquizQuestion = getQuestion(language)
                ucTeluguquizQuestion.prityPrint()
            }
        }
        return ucTeluguquizQuestion
    }
    /**
     * Marks a question as seen so getQuestion skips it until the next reset. It returns true only
     * when exactly one row changed, and false when no row has that id.
     */
    fun questionReaded(questionId:Int,language:String):Boolean {
        val db= writableDatabase
        val cv = ContentValues()
        cv.put("Viewq", 1)
        val i =db.update(
            language,
            cv,"id = ?",
            arrayOf(questionId.toString())
        )
        return i==1
    }
    fun addUserData(contentValues:ContentValues):Boolean {
        var db = writableDatabase
        // insertOrThrow raises SQLException when the insert fails, so failures reach the caller as
        // exceptions. The keys of contentValues must be userdata columns.
        val rowId = db.insertOrThrow("userdata", null, contentValues)
        return rowId!=-1L
    }
    /**
     * Returns the userdata row with this id, or null when none exists. The Int is concatenated
     * into the SQL text rather than bound.
     */
    fun getUserData(id:Int):UcTeluguquizLeaderbordUser? {
        var ucTeluguquizLeaderbordUser:UcTeluguquizLeaderbordUser?=null
        val db = readableDatabase
        val cursor =
            db.rawQuery("SELECT * FROM userdata WHERE id = "+id, null)
        if (cursor != null) {
            // From here the local column index shadows the id parameter; the query was built
            // before this, so it still used the parameter.
            val id = cursor.getColumnIndexOrThrow("id")
            val name = cursor.getColumnIndexOrThrow("name")
            val isAudiencepollON = cursor.getColumnIndexOrThrow("audiencepoll")
            val isFiftyfiftyON= cursor.getColumnIndexOrThrow("fiftyfifty")
            val isPhonefriendON= cursor.getColumnIndexOrThrow("phonefriend")
            val isSwapON= cursor.getColumnIndexOrThrow("swap")
            val winprice= cursor.getColumnIndexOrThrow("winprice")
            val lan= cursor.getColumnIndexOrThrow("lan")
            val gameQuite= cursor.getColumnIndexOrThrow("gameQuite")
            val createdAt= cursor.getColumnIndexOrThrow("createdAt")
            if (cursor.moveToFirst()) {
                ucTeluguquizLeaderbordUser= UcTeluguquizLeaderbordUser(
                    cursor.getInt(id),
                    cursor.getString(name),
                    cursor.getString(createdAt),
                    cursor.getInt(isAudiencepollON)==1,
                    cursor.getInt(isFiftyfiftyON)==1,
                    cursor.getInt(isPhonefriendON)==1,
                    cursor.getInt(isSwapON)==1,
                    cursor.getInt(gameQuite)==1,
                    cursor.getString(lan),
                    cursor.getString(winprice)
                )
            }
            cursor.close()
        }
        return ucTeluguquizLeaderbordUser
    }
    /**
     * Passing null as the where clause deletes every leaderboard row; the question tables are left
     * untouched.
     */
    fun deleteUserData() {
        val db = writableDatabase
        db.delete("userdata",null,null)
    }

}
