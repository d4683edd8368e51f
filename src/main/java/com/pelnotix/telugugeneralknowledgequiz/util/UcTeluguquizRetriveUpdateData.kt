/*
 * Downloads JSON from the URL on construction and passes the first three "****"-separated parts of
 * the first element of its "data" array to onDataComplete as title, button text and package name.
 * The read happens on a background thread, while onDataComplete and onDataFail are called on the
 * main thread.
 */
package com.pelnotix.telugugeneralknowledgequiz.util

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.URL
import org.json.JSONObject

abstract class UcTeluguquizRetriveUpdateData(private val url: String): AsyncTask<Void?, String?, String>() {
    override fun doInBackground(vararg voids: Void?): String? {
        return try{
            URL(url).readText()
        }catch (e: IOException){
            // Reported on the main thread, as onPostExecute reports its own failures.
            Handler(Looper.getMainLooper()).post { onDataFail(e) }
            null
        }
    }

    override fun onPostExecute(s: String?) {
        super.onPostExecute(s)
        try {
            if (s != null) {
                val json = JSONObject(s)
                val dataObject = json.getJSONArray("data")
                val data = dataObject.get(0).toString()
                // Fewer than three parts throws and reaches onDataFail, and any parts after the
                // third are ignored.
                val dataArray = data.split("\\*\\*\\*\\*".toRegex())
                onDataComplete(dataArray[0], dataArray[1], dataArray[2])
            }
        } catch (e: Exception) {
            onDataFail(e)
        }
    }

    protected abstract fun onDataComplete(title: String, button: String, pckName: String)
    protected abstract fun onDataFail(e: Exception?)

    init {
        // Construction starts the load, so instances must be created on the main thread, and each
        // runs once.
        execute()
    }
}
