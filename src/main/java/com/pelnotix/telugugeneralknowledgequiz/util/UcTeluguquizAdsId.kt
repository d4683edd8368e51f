/*
 * One process-wide holder of ad ids and an update flag. The private constructor leaves the
 * companion's instance as the only one, so every value set on it is shared until the process ends.
 */
package com.pelnotix.telugugeneralknowledgequiz.util

/**
 * The ad ids that UcTeluguquizRetriveAdsId fills in. Every field stays null until it has run.
 */
class UcTeluguquizAdsId private constructor() {
    var googleAdMobeAppId: String? = null
    var googleAdMobeInterstitialId: String? = null
    var googleAdMobeRewaredVideoId: String? = null
    var fbInterstitialAdId: String? = null
    var fbRewardedVideoAdId: String? = null
    var startappInterstitialAdId: String? = null
    var isUpdateAvailable: Boolean? = null

    companion object {
        @JvmField
        val singleton = UcTeluguquizAdsId()

        /**
         * Returns the same instance the singleton field holds, so both ways of reaching it see the
         * same values.
         */
        fun getSingleton(): UcTeluguquizAdsId {
            return singleton
        }
    }
}
