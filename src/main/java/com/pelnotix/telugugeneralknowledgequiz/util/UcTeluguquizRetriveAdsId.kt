/*
 * Downloads a JSON document from the given URL as soon as an instance is constructed, and stores
 * the ad identifiers and update flag it carries in UcTeluguquizAdsId.singleton. The read runs off
 * the main thread in doInBackground. Parsing and both callbacks run on the main thread, with
 * onComplete after a full parse and onFail on a read or parse error.
 */
package com.pelnotix.telugugeneralknowledgequiz.util

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.URL
import org.json.JSONObject

abstract class UcTeluguquizRetriveAdsId(private val url: String) : AsyncTask<Void?, String?, String>() {
    override fun doInBackground(vararg voids: Void?): String? {
        return try {
            // readText returns the whole response body as one UTF-8 string.
            URL(url).readText()
        } catch (e: IOException) {
            // Reported on the main thread, as onPostExecute reports its own failures.
            Handler(Looper.getMainLooper()).post { onFail(e) }
            // Returning null makes onPostExecute skip parsing, so a read error is reported only
            // through the posted onFail.
            null
        }
    }

    override fun onPostExecute(s: String?) {
        try {
            if (null != s) {
                val json = JSONObject(s)
                val data = json.getJSONArray("data").get(0).toString()
                // The first element of "data" is split on the literal "****". Fewer than seven
                // parts throws an index error, which is caught below and passed to onFail.
                val ucData = data.split("\\*\\*\\*\\*".toRegex())
                UcTeluguquizAdsId.singleton.googleAdMobeAppId = ucData[0]
                UcTeluguquizAdsId.singleton.googleAdMobeInterstitialId = ucData[1]
                UcTeluguquizAdsId.singleton.googleAdMobeRewaredVideoId = ucData[2]
                UcTeluguquizAdsId.singleton.fbInterstitialAdId = ucData[3]
                UcTeluguquizAdsId.singleton.fbRewardedVideoAdId = ucData[4]
                UcTeluguquizAdsId.singleton.startappInterstitialAdId = ucData[5]
                // For example "Yes" or "YES" gives true, and any other text gives false.
                UcTeluguquizAdsId.singleton.isUpdateAvailable = ucData[6].lowercase() == "yes"
                onComplete()
            }
        } catch (e: Exception) {
            onFail(e)
        }
    }

    protected abstract fun onFail(e: Exception?)
    protected abstract fun onComplete()

    init {
        // AsyncTask must be executed on the main thread, so instances must be created there, and
        // each instance can load only once.
        execute()
    }
}
