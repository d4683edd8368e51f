/*
 * Runs the quiz's home screen. It sets up three ad SDKs and Play Games sign-in, wires the menu
 * buttons, and shows an interstitial ad before the question screen opens. Play checks
 * connectivity, then shows the first ready interstitial in the order AdMob, Audience Network,
 * StartApp. Every close or failed-display path ends in startQuestionActivity, which reloads the
 * AdMob ad and opens UcTeluguquizQuestionActivity. Sound, language, user name, points and the
 * rating flag are kept in UcTeluguquizPrefManager, and one mediaPlayer field is shared by the
 * sound toggle, onPause and onActivityResult.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.games.Games
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizAdsId
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizAudienceNetworkInitializeHelper
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizDBHelper
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizLanguage
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizPrefManager

/**
 * Holds the views and ad objects that onCreate creates. The ad fields and btnSound are
 * dereferenced with !! inside callbacks, so onCreate must assign them before any click or ad
 * callback can run.
 */
class UcTeluguquizMainActivity : AppCompatActivity() {
    internal val TAG: String = UcTeluguquizMainActivity::class.java.simpleName
    private var btnPlayNow: ImageView? = null
    private var btnLeaderbord: ImageView? = null
    private var btnAchivement: ImageView? = null
    private var btnShare: ImageView? = null
    private var btnRateUs: ImageView? = null
    private var btnLanguage: ImageView? = null
    private var btnPrivacyPolicy: ImageView? = null
    private var btnExit: ImageView? = null
    private var btnSound: ImageView? = null

    /**
     * Single player for the welcome clip. onPause releases it and sets it to null, and the sound
     * toggle, onCreate and onActivityResult each create a fresh one.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The three interstitials share one Play flow. The first one found loaded, checked in the
     * order this one, facebookInterstitialAd, then startAppAd, is shown, and its close callback
     * opens the question screen.
     */
    internal var googleInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null
    internal var facebookInterstitialAd: com.facebook.ads.InterstitialAd? = null
    internal var startAppAd: StartAppAd? = null
    /**
     * Starts as ENGLISH, but onCreate replaces it with the stored preference. The language dialog
     * always updates this field and the preference together.
     */
    internal var selectedLanguage: String = UcTeluguquizLanguage.ENGLISH

    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Request code for the sign-in intent. onActivityResult acts only on code 1234, so results for
     * this code and RC_LEADERBOARD_UI go only to the superclass call.
     */
    private val RC_SIGN_IN = 9001
    private val RC_LEADERBOARD_UI = 9004

    /**
     * requestWindowFeature has to come before setContentView, because the platform rejects feature
     * requests once content is set. The keep-screen-on flag is added after the layout.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.teluguquizactivity_main)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            // Ad SDK setup runs only when the AdMob app id is non-null, and StartApp additionally
            // needs its own id.
            val adMobAppId = UcTeluguquizAdsId.getSingleton().googleAdMobeAppId
            // When the AdMob app id is null, none of the three SDKs is initialized, but the ad
            // objects are still constructed further down in onCreate.
            if (adMobAppId != null) {
                UcTeluguquizAudienceNetworkInitializeHelper.initialize(applicationContext)
                MobileAds.initialize(applicationContext, adMobAppId)
                val startAppId = UcTeluguquizAdsId.getSingleton().startappInterstitialAdId
                // StartApp init also needs its own id. disableSplash runs whenever the AdMob id is
                // present, even if the StartApp id is null.
                if (startAppId != null) {
                    StartAppSDK.init(this, startAppId, false)
                }
                StartAppAd.disableSplash()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
        // Sign-in asks for the Games lite scope so the account can be used with the leaderboards
        // client in updateUI and showLeaderboard.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Games.SCOPE_GAMES_LITE)
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        Log.e(TAG, "Before UpdateUI")
        // With no cached account, updateUI launches the sign-in screen straight away. With one, it
        // submits the stored points as a score.
        updateUI(GoogleSignIn.getLastSignedInAccount(this))
        UcTeluguquizDBHelper(this)
        // Read before any listener is wired, so that Play and the language dialog start from the
        // saved choice.
        selectedLanguage = UcTeluguquizPrefManager.getInstance(this).language
        btnPlayNow = findViewById(R.id.btnPlay)
        btnLeaderbord = findViewById(R.id.btnLeaderbord)
        btnAchivement = findViewById(R.id.btnAchivement)
        btnRateUs = findViewById(R.id.btnRateUs)
        btnShare = findViewById(R.id.btnShare)
        btnLanguage = findViewById(R.id.btnLanguage)
        btnSound = findViewById(R.id.btnSound)
        btnPrivacyPolicy = findViewById(R.id.btnPrivacyPolicy)
        btnPrivacyPolicy!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@UcTeluguquizMainActivity, UcTeluguquizPrivacyActivity::class.java))
            }
        })
        btnExit = findViewById(R.id.btnExit)
        // Exit goes through onBackPressed, so it shows the rating prompt until the user has tapped
        // Rate once.
        btnExit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        // Builds a new dialog on each click. Each language choice dismisses it, saves the language
        // to both the field and the preferences, and confirms with a toast.
        btnLanguage!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val builder = AlertDialog.Builder(this@UcTeluguquizMainActivity)
                val itemView = this@UcTeluguquizMainActivity.layoutInflater.inflate(R.layout.teluguquizdialog_language_choose, null, true)
                builder.setView(itemView)
                val alertDialog = builder.create()
                // The view with id ivHindi selects TELUGU, and ivEnglish below selects ENGLISH.
                itemView.findViewById<View>(R.id.ivHindi).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        alertDialog.dismiss()
                        selectedLanguage = UcTeluguquizLanguage.TELUGU
                        UcTeluguquizPrefManager.getInstance(this@UcTeluguquizMainActivity).language = selectedLanguage
                        Toast.makeText(this@UcTeluguquizMainActivity, selectedLanguage + " language is selected", Toast.LENGTH_LONG).show()
                    }
                })
                itemView.findViewById<View>(R.id.ivEnglish).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        alertDialog.dismiss()
                        selectedLanguage = UcTeluguquizLanguage.ENGLISH
                        UcTeluguquizPrefManager.getInstance(this@UcTeluguquizMainActivity).language = selectedLanguage
                        Toast.makeText(this@UcTeluguquizMainActivity, selectedLanguage + " language is selected", Toast.LENGTH_LONG).show()
                    }
                })
                // Close changes nothing and only repeats the currently selected language in the
                // toast.
                itemView.findViewById<View>(R.id.ivClose).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        alertDialog.dismiss()
                        Toast.makeText(this@UcTeluguquizMainActivity, selectedLanguage + " language is selected", Toast.LENGTH_LONG).show()
                    }
                })
                alertDialog.show()
            }
        })
        // Toggles the stored sound flag and the icon. onResume also resets the icon from the flag.
        btnSound!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UcTeluguquizPrefManager.getInstance(this@UcTeluguquizMainActivity).sound) {
                    UcTeluguquizPrefManager.getInstance(this@UcTeluguquizMainActivity).sound = false
                    btnSound!!.setImageResource(R.drawable.sound_off)
                    // Calling stop() on a player in the wrong state throws IllegalStateException.
                    // It is caught here, so the flag and icon change still stand.
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer!!.isLooping = false
                            mediaPlayer!!.stop()
                            mediaPlayer!!.release()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                } else {
                    // Turning sound on creates a new player every time and plays the welcome clip
                    // once, since looping is off.
                    UcTeluguquizPrefManager.getInstance(this@UcTeluguquizMainActivity).sound = true
                    mediaPlayer = MediaPlayer.create(this@UcTeluguquizMainActivity, R.raw.ucwelcome)
                    mediaPlayer!!.isLooping = false
                    mediaPlayer!!.start()
                    btnSound!!.setImageResource(R.drawable.sound)
                }
            }
        })

        // The AdMob unit id comes from UcTeluguquizAdsId, and loadGoogleInterstitial requests an
        // ad only when that id is non-null.
        googleInterstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        googleInterstitialAd!!.adUnitId = UcTeluguquizAdsId.getSingleton().googleAdMobeInterstitialId
        facebookInterstitialAd = com.facebook.ads.InterstitialAd(this, UcTeluguquizAdsId.getSingleton().fbInterstitialAdId)
        startAppAd = StartAppAd(this)
        // Play needs connectivity first. Without it, the non-cancelable internet bottom sheet is
        // shown instead of any ad or the quiz.
        btnPlayNow!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                object : UcTeluguquizInternetConnection() {
                    override fun OnComplete(isNetworkAvailable: Boolean) {
                        if (isNetworkAvailable) {
                            // Only one ad is shown per click. Example: if AdMob is not loaded and
                            // Audience Network is, the Audience Network ad is shown and its
                            // onInterstitialDismissed later opens the questions; StartApp is not
                            // tried on that click.
                            if (googleInterstitialAd!!.isLoaded) {
                                googleInterstitialAd!!.show()
                            } else if (facebookInterstitialAd!!.isAdLoaded) {
                                facebookInterstitialAd!!.show()
                            } else {
                                // StartApp is the last resort and is shown without a loaded check.
                                // Both adHidden and adNotDisplayed call startQuestionActivity, so
                                // the quiz opens whether or not the ad appears.
                                startAppAd!!.showAd(object : AdDisplayListener {
                                    override fun adHidden(ad: com.startapp.sdk.adsbase.Ad) {
                                        startQuestionActivity()
                                    }

                                    override fun adDisplayed(ad: com.startapp.sdk.adsbase.Ad) {

                                    }

                                    override fun adClicked(ad: com.startapp.sdk.adsbase.Ad) {

                                    }

                                    override fun adNotDisplayed(ad: com.startapp.sdk.adsbase.Ad) {
                                        startQuestionActivity()
                                    }
                                })
                            }
                        } else {
                            val dialog = UcTeluguquizInternetBottomSheetDialog.getInstance()
                            dialog.isCancelable = false
                            dialog.show(supportFragmentManager, "Dialog")
                        }
                    }
                }
            }
        })

        // Plays the welcome clip once at creation when sound is enabled.
        if (UcTeluguquizPrefManager.getInstance(this).sound) {
            mediaPlayer = MediaPlayer.create(this, R.raw.ucwelcome)
            mediaPlayer!!.isLooping = false
            mediaPlayer!!.start()
        }


        btnShare!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The share text embeds the Play Store listing URL, built from this app's package
                // name.
                val shareBody = "Download " + getString(R.string.app_name) + " App At:\nhttps://play.google.com/store/apps/details?id=$packageName"
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(sharingIntent, "Share with"))
            }
        })
        btnRateUs!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The market: scheme needs a store app to handle it. If none does, the
                // ActivityNotFoundException leads to the web listing instead.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }

            }
        })
        // This button opens the Play Games leaderboard UI, while btnLeaderbord below opens
        // UcTeluguquizLeaderboardActivity.
        btnAchivement!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showLeaderboard()
            }
        })
        btnLeaderbord!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(this@UcTeluguquizMainActivity, UcTeluguquizLeaderboardActivity::class.java))
            }
        })
        // Starts preloading the first AdMob interstitial so that Play can show it later.
        loadGoogleInterstitial()
    }


    /**
     * Checks connectivity, attaches a fresh listener and requests an ad. A load failure chains to
     * loadFacebookInterstitial, so the Audience Network ad is fetched only after an AdMob failure.
     * When offline, the internet bottom sheet appears, which can also happen at every quiz start,
     * because startQuestionActivity calls this method.
     */
    private fun loadGoogleInterstitial() {
        object : UcTeluguquizInternetConnection() {
            override fun OnComplete(isNetworkAvailable: Boolean) {
                if (isNetworkAvailable) {
                    googleInterstitialAd!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            Log.e(TAG, "onAdLoaded: ")
                        }

                        override fun onAdFailedToLoad(errorCode: LoadAdError) {
                            super.onAdFailedToLoad(errorCode)
                            Log.e(TAG, "onAdFailedToLoad: errorCode :: $errorCode")
                            loadFacebookInterstitial()
                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                            Log.e(TAG, "onAdOpened: ")
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            Log.e(TAG, "onAdClicked: ")
                        }

                        override fun onAdLeftApplication() {
                            super.onAdLeftApplication()
                            Log.e(TAG, "onAdLeftApplication: ")
                        }

                        // Closing the AdMob ad is the only route from an AdMob interstitial into
                        // the quiz.
                        override fun onAdClosed() {
                            super.onAdClosed()
                            Log.e(TAG, "onAdClosed: ")
                            startQuestionActivity()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            Log.e(TAG, "onAdImpression: ")
                        }
                    }
                    if (googleInterstitialAd!!.adUnitId != null) {
                        googleInterstitialAd!!.loadAd(AdRequest.Builder().build())
                    }

                } else {
                    val dialog = UcTeluguquizInternetBottomSheetDialog.getInstance()
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "Dialog")
                }
            }
        }
    }

    /**
     * Loads the Audience Network interstitial with a listener whose dismissal opens the question
     * screen. A load error is only logged, which leaves StartApp as the fallback on the next Play
     * click.
     */
    internal fun loadFacebookInterstitial() {
        facebookInterstitialAd!!.loadAd(
                facebookInterstitialAd!!.buildLoadAdConfig()
                        .withAdListener(object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                // Interstitial ad displayed callback
                                Log.e(TAG, "Facebook Interstitial ad displayed.")
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                // Interstitial dismissed callback
                                Log.e(TAG, "Facebook Interstitial ad dismissed.")
                                startQuestionActivity()
                            }

                            override fun onError(ad: Ad, adError: AdError) {
                                Log.e(TAG, "Facebook Interstitial ad failed to load: " + adError.errorMessage)
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Interstitial ad is loaded and ready to be displayed
                                Log.d(TAG, "Facebook Interstitial ad is loaded and ready to be displayed!")
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Ad clicked callback
                                Log.d(TAG, "Facebook Interstitial ad clicked!")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Ad impression logged callback
                                Log.d(TAG, "Facebook Interstitial ad impression logged!")
                            }
                        }).build()
        )
    }

    /**
     * Reached from every ad close or display-failure path. It first requests the next AdMob ad,
     * then either asks for a user name or launches the questions directly. Both routes pass the
     * selected language and the name as the extras "Language" and "userName", with request code
     * 1234.
     */
    internal fun startQuestionActivity() {
        loadGoogleInterstitial()
       // The name prompt appears only while the stored name equals the literal "Kbc Player". Once
       // any other name is saved, later plays skip the dialog.
       if ( UcTeluguquizPrefManager.getInstance(this).userName.equals("Kbc Player")) {

            val builder = AlertDialog.Builder(this)
            val itemView = layoutInflater.inflate(R.layout.teluguquizalert_dialog_input, null, true)
            builder.setView(itemView)
            val alertDialog = builder.create()
            val etUserName = itemView.findViewById<EditText>(R.id.etUserName)
            itemView.findViewById<View>(R.id.positiveButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // An empty field keeps the dialog open and shows an error on the field. Any
                    // other text, even only spaces, is saved to the preferences before the
                    // question screen starts.
                    if (etUserName.text
                            .toString().isNotEmpty()) {
                        UcTeluguquizPrefManager.getInstance(this@UcTeluguquizMainActivity).userName = etUserName.text.toString()
                        alertDialog.dismiss()
                        val intent = Intent(this@UcTeluguquizMainActivity, UcTeluguquizQuestionActivity::class.java)
                        intent.putExtra("Language", selectedLanguage)
                        intent.putExtra("userName", etUserName.text.toString())
                        startActivityForResult(intent, 1234)
                    } else
                        etUserName.error= "Empty name..."
                }
            })
            // Cancel only dismisses the dialog, so no quiz starts, and the next Play click goes
            // through the ad flow again.
            itemView.findViewById<View>(R.id.negativeButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    alertDialog.dismiss()
                }
            })
            // Outside touches don't dismiss the dialog, but the back key still can, since
            // cancelable is left at its default.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        } else {
            val intent = Intent(this@UcTeluguquizMainActivity, UcTeluguquizQuestionActivity::class.java)
            intent.putExtra("Language", selectedLanguage)
           intent.putExtra("userName", UcTeluguquizPrefManager.getInstance(this).userName)
            startActivityForResult(intent, 1234)
        }

    }

    /**********************************************************************************************************************************************************************************************
     *
     *
     * Activity Base Implementation
     *
     *
     ********************************************************************************************************************************************************************************************** */
    override fun onPause() {
        super.onPause()
        Log.e("MainActivity", "onPause: ")
        // Releasing and nulling the player stops the welcome clip whenever the screen leaves the
        // foreground. onResume does not restart it.
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.isLooping = false
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } catch (e: IllegalStateException) {
        }

    }

    override fun onResume() {
        super.onResume()
        Log.e("MainActivity", "onResume: ")
        // Re-syncs the sound icon with the stored flag on every return to this screen.
        btnSound!!.setImageResource(if (UcTeluguquizPrefManager.getInstance(this).sound) R.drawable.sound else R.drawable.sound_off)
    }

    public override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Until the rating flag is set, back shows the rating dialog instead of leaving. The dialog's
     * Exit button finishes the activity directly.
     */
    override fun onBackPressed() {
        if (!UcTeluguquizPrefManager.getInstance(this).isRattingDoneByUser)
            showRatingDialog()
        else
            super.onBackPressed()
    }

    private fun showRatingDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("Thanks for using the application. If You Like " + getString(R.string.app_name) + " App Please Rate Us! Your feedback is important for us!")
        // The flag is set before the store opens, so later back presses skip the prompt even if
        // the user never actually rates.
        builder.setPositiveButton("Rate") { di, i ->
            UcTeluguquizPrefManager.getInstance(this@UcTeluguquizMainActivity).setRattingDoneByUser()
            val uri = Uri.parse("market://details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            }

            di.dismiss()
        }

        // Exit finishes without setting the rating flag, so the prompt appears again on the next
        // back press.
        builder.setNegativeButton("Exit") { di, i ->
            di.dismiss()
            this@UcTeluguquizMainActivity.finish()
        }
        builder.create()
        builder.show()
    }

    /**
     * Only a RESULT_OK return from the question screen (code 1234) replays the welcome clip, and
     * only while sound is on. It creates a new player to replace the one onPause released.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("MainActivity", "onActivityResult: ")
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            if (UcTeluguquizPrefManager.getInstance(applicationContext).sound) {
                mediaPlayer = MediaPlayer.create(this, R.raw.ucwelcome)
                mediaPlayer!!.isLooping = false
                mediaPlayer!!.start()
            }
        }
    }
    /**
     * Called from onCreate with the last signed-in account. A null account starts interactive
     * sign-in. Otherwise the stored points, converted to Long, are submitted to the leaderboard
     * named by R.string.leaderboard_id, without waiting for a result.
     */
    private fun updateUI(account: GoogleSignInAccount?) {
        Log.e(TAG, "updateUI()")
        if (account == null) {
            signIn()
        } else {
            Log.e(TAG, "getLeaderboardsClient")
            Games.getLeaderboardsClient(this, account)
                    .submitScore(getString(R.string.leaderboard_id), UcTeluguquizPrefManager.getInstance(this).points.toLong())
        }
    }

    /**
     * Needs mGoogleSignInClient, which onCreate assigns before its first updateUI call.
     */
    private fun signIn() {
        Log.e(TAG, "signIn()")
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Decides from the last signed-in account. When signed in, it fetches the leaderboard intent
     * asynchronously and launches it with RC_LEADERBOARD_UI, and a failure is only logged. When
     * not signed in, it starts sign-in instead, so the user must tap again after signing in.
     */
    private fun showLeaderboard() {
        Log.e(TAG, "showLeaderboard()")
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            Log.e(TAG, "showLeaderboard() getLastSignedInAccount")
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)!!)
                    .getLeaderboardIntent(getString(R.string.leaderboard_id))
                    .addOnSuccessListener(OnSuccessListener<Intent> { intent ->
                        Log.e(TAG, "getLeaderboardsClient :: onSuccess")
                        startActivityForResult(intent, RC_LEADERBOARD_UI)
                    })
                    .addOnFailureListener(OnFailureListener { e ->
                        Log.e(TAG, "getLeaderboardsClient :: onFailure")
                        e.printStackTrace()
                    })
        } else {
            signIn()
        }
    }
}
