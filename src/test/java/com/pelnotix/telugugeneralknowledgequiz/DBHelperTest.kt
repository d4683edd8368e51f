/*
 * Checks UcTeluguquizDBHelper against the database it creates: drawing a question by language
 * table and level, the Viewq seen flag and its resets, and listing, finding and deleting saved
 * games, each compared with rows that ids() reads directly.
 */
package com.pelnotix.telugugeneralknowledgequiz

import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizDBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DBHelperTest : AppTest() {
    private val db by lazy { UcTeluguquizDBHelper(app) }

    /**
     * use closes the cursor, and the sequence ends when moveToNext returns false, giving column 0
     * of each row.
     */
    private fun ids(sql: String, vararg args: String): List<Int> =
        db.readableDatabase.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    @Test
    fun questionsComeFromTheLanguagesTableAndLevel() {
        val telugu = db.getQuestion("Telugu")
        // At least one character of the question must fall in the Telugu Unicode block, U+0C00 to
        // U+0C7F.
        assertTrue(telugu.question!!.any { it in '\u0C00'..'\u0C7F' })
        assertTrue(telugu.ans in listOf("A", "B", "C", "D"))
        val english = db.getQuestion("English", "2")
        // Level is passed as the text "2", and the raw query must find exactly the drawn id among
        // level-2 rows with that question text.
        assertEquals(listOf(english.id), ids("SELECT id FROM English WHERE question = ? AND Level = 2", english.question!!))
    }

    @Test
    fun onlyUnseenQuestionsAreDrawnAndReadingMarksThemSeen() {
        val all = ids("SELECT id FROM English")
        all.drop(1).forEach { assertTrue(db.questionReaded(it, "English")) }
        assertEquals(all.drop(1), ids("SELECT id FROM English WHERE Viewq = 1"))
        // getQuestion does not mark anything seen by itself: with one unseen row left, the same id
        // comes back on all three draws.
        repeat(3) { assertEquals(all.first(), db.getQuestion("English").id) }
    }

    @Test
    fun thePoolResetsWhenEverythingIsSeen() {
        ids("SELECT id FROM English").forEach { db.questionReaded(it, "English") }
        db.getQuestion("English")
        // Once every row is seen, the next draw clears Viewq across the whole table.
        assertEquals(emptyList<Int>(), ids("SELECT id FROM English WHERE Viewq = 1"))
    }

    @Test
    fun aLevelsResetLeavesTheOtherLevelsSeen() {
        ids("SELECT id FROM English WHERE Level = 1").forEach { db.questionReaded(it, "English") }
        val seenOnTwo = ids("SELECT id FROM English WHERE Level = 2").first()
        db.questionReaded(seenOnTwo, "English")
        // Only level 1 is used up, so the level-1 draw resets that level alone and the single
        // level-2 mark survives.
        val drawn = db.getQuestion("English", "1")
        assertEquals(listOf(1), ids("SELECT Level FROM English WHERE id = ?", drawn.id.toString()))
        assertEquals(listOf(seenOnTwo), ids("SELECT id FROM English WHERE Viewq = 1"))
    }

    @Test
    fun savedGamesAreListedByPrizeAsNumbersFoundByIdAndDeleted() {
        saveGame("Ravi", 900)
        saveGame("Sita", 1000, quit = true)
        saveGame("Gopi", 80000)
        val list = db.getLeaderbordUsersData()
        // Stored as numbers, the prizes 80000, 1000 and 900 sort from high to low, and the quit
        // flag keeps no row out of the list.
        assertEquals(listOf("Gopi", "Sita", "Ravi"), list.map { it.userName })
        val ravi = db.getUserData(list[2].id)!!
        assertEquals(listOf("Ravi", "900", "Telugu", "16/12/2026 9:00 AM"), listOf(ravi.userName, ravi.winPrice, ravi.language, ravi.createdAt))
        assertEquals("Gopi", db.getMaxPriceUser()!!.userName)
        db.deleteUserData()
        assertTrue(db.getLeaderbordUsersData().isEmpty())
        // deleteUserData clears every row, after which getUserData returns null even for an id
        // that existed.
        assertNull(db.getUserData(list[2].id))
    }

    @Test
    fun savedGamesAndSeenMarksOutliveANewHelper() {
        saveGame("Ravi", 900)
        db.questionReaded(3, "Telugu")
        val again = UcTeluguquizDBHelper(app)
        assertEquals(listOf("Ravi"), again.getLeaderbordUsersData().map { it.userName })
        assertEquals(listOf(3), ids("SELECT id FROM Telugu WHERE Viewq = 1"))
    }
}
