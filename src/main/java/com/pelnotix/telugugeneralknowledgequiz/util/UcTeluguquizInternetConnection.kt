/*
 * Checks network reachability by resolving a host name on a background AsyncTask and hands the
 * result to the subclass's OnComplete on the main thread. Construction starts the check at once,
 * and a failed lookup reports false.
 */
package com.pelnotix.telugugeneralknowledgequiz.util

import android.os.AsyncTask
import java.net.InetAddress

abstract class UcTeluguquizInternetConnection() {
    init {
        TestInternetLoss()
    }
    private fun isInternetAvailable():Boolean {
        return try {
            val address = InetAddress.getByName("google.com")
            !address.equals("")
        } catch (e: Exception) {
            false
        }
    }
    protected abstract fun OnComplete(isNetworkAvailable:Boolean)
    private inner class TestInternetLoss: AsyncTask<Boolean, Boolean, Boolean>(){
        override fun doInBackground(vararg params: Boolean?): Boolean {
            return isInternetAvailable()
        }

        override fun onPostExecute(aBoolean: Boolean?) {
            super.onPostExecute(aBoolean)
            OnComplete(aBoolean!!)
        }

        // The task starts itself as soon as it is created
        init {
            execute()
        }
    }

}
