/*
 * Passes the given Context to the Audience Network SDK's initialize call; callers need nothing
 * else from this object.
 */
package com.pelnotix.telugugeneralknowledgequiz.util

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

/**
 * Starts the Facebook Audience Network SDK before its ads are loaded.
 */
object UcTeluguquizAudienceNetworkInitializeHelper {
    fun initialize(context: Context) {
        AudienceNetworkAds.initialize(context)
    }
}
