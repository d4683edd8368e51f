/*
 * Keeps the quiz language, rating flag, points total, player name and sound setting in the private
 * SharedPreferences file "data", through one shared instance. Each setter writes through a single
 * editor and commits synchronously, so the value is stored when the call returns. Getters fall
 * back to Telugu, false, 0, a fixed player name and sound on.
 */
package com.pelnotix.telugugeneralknowledgequiz.util

import android.content.Context
import android.content.SharedPreferences

class UcTeluguquizPrefManager private constructor(context: Context) {
    private val prefEditor: SharedPreferences.Editor
    private val preferences: SharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
    var language: String
        get() = preferences.getString("language", UcTeluguquizLanguage.TELUGU)!!
        set(value) {
            prefEditor.putString("language", value).commit()
        }

    fun setRattingDoneByUser() {
        prefEditor.putBoolean("ratting",true).commit()
    }
    val isRattingDoneByUser: Boolean
        get() = preferences.getBoolean("ratting",false)
    val points: Int
        get() = preferences.getInt("points",0)
    /**
     * Adds to the stored total and returns the result: with 40 stored, addPoint(10) stores and
     * returns 50.
     */
    fun addPoint(incrementBy: Int):Int {
        val newPoint=preferences.getInt("points",0)+incrementBy
        prefEditor.putInt("points",newPoint).commit()
        return newPoint
    }
    var userName: String
        get() = preferences.getString("userName","Kbc Player")!!
        set(userName) {
            prefEditor.putString("userName",userName).commit()
        }

    var sound: Boolean
        get() = preferences.getBoolean("sound", true)
        set(onOff) {
            prefEditor.putBoolean("sound", onOff).commit()
        }

    companion object {
        private var instance: UcTeluguquizPrefManager? = null
        /**
         * Only the first call's context is used to open the preferences; contexts passed on later
         * calls are ignored.
         */
        fun getInstance(context: Context): UcTeluguquizPrefManager {
            if (instance == null) instance = UcTeluguquizPrefManager(context)
            return instance as UcTeluguquizPrefManager
        }
    }

    init {
        prefEditor = preferences.edit()
    }
}
