/*
 * Runs one game of a prize-ladder quiz: a question with four options, a countdown timer, a price
 * list, four lifelines, and an ad followed by a result dialog at the end. onCreate sets up the ad
 * objects, views and listeners, then calls loadNewQuestion, which clears the board, shows a
 * progress dialog and constructs LoadNewQuestionConnection with this activity. Lifelines share
 * lifeLineClikedPosition, isFromLifeline and four availability flags: when an interstitial is
 * dismissed with isFromLifeline set, activateLifeLine turns one flag on and applyLifeLine uses it.
 * When the timer ends, showAdOnClose tries the Google, then Facebook, then StartApp interstitial.
 * The dismissal paths lead to gameOverDialog, which turns countQuestion and isFromQuite into the
 * prize shown and optionally saved through UcTeluguquizDBHelper.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.pelnotix.telugugeneralknowledgequiz.adapter.UcTeluguquizRcvPriceListAdapter
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.model.UcTeluguquizQuestion
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizAdsId
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizDBHelper
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizLanguage
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizPrefManager
import com.pelnotix.telugugeneralknowledgequiz.view.UcTeluguquizAudiencePoll
import com.pelnotix.telugugeneralknowledgequiz.view.UcTeluguquizCircleTimer
import com.pelnotix.telugugeneralknowledgequiz.view.UcTeluguquizPhoneFriendView
import com.pelnotix.telugugeneralknowledgequiz.view.UcTeluguquizTimeShapeListner

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements UcTeluguquizTimeShapeListner, so the circle timer can report expiry through
 * onTimeEnd. Option taps, lifeline taps, touches on the root and confirmation buttons are handled
 * by separate listener classes that each receive this activity.
 */
class UcTeluguquizQuestionActivity : AppCompatActivity(), UcTeluguquizTimeShapeListner {
    /**
     * Not assigned anywhere in this class. It must be set before the fifty-fifty lifeline or the
     * audience poll runs, since both read question.ans and a lateinit read before assignment
     * throws.
     */
    lateinit var question: UcTeluguquizQuestion
    lateinit var dbHelper: UcTeluguquizDBHelper
    lateinit var googleInterstitialAd: com.google.android.gms.ads.InterstitialAd
    lateinit var facebookInterstitialAd: com.facebook.ads.InterstitialAd
    lateinit var startAppAd: StartAppAd

    /**
     * Created on the first showProgressDialog call and reused for every later message, so at most
     * one progress dialog exists per activity.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var rcvPriceList: RecyclerView
    lateinit var priceListAdapter: UcTeluguquizRcvPriceListAdapter
    /**
     * Null when the userName extra is absent; stored as the "name" column when a score is saved.
     */
    private var userName: String? = ""

    lateinit var googleRewardedVideoAd: com.google.android.gms.ads.reward.RewardedVideoAd
    /**
     * Nullable because it only exists after loadRewardedVideoAd has run, which happens only when
     * the network check succeeds.
     */
    var facebookRewardedVideoAd: RewardedVideoAd? = null

    /**
     * These listener objects are built during construction of the activity, before onCreate. Their
     * constructors therefore receive an activity whose views and ad objects are not yet
     * initialised.
     */
    val googleRewardedVideoAdListener = GoogleRewardedVideoAdListener(this)
    var facebookRewardedVideoAdListener: com.facebook.ads.RewardedVideoAdListener = FacebookRewardedVideoAdListener(this)
    val startAppAdDisplayListener = StartAppAdDisplayListener(this)

    lateinit var rlPriceListContainer: RelativeLayout

    private lateinit var ivSwipe: ImageView
    private lateinit var ivFiftyFifty: ImageView
    private lateinit var ivAudiencePoll: ImageView
    private lateinit var ivPhoneFriend: ImageView

    /**
     * All four lifelines start unavailable. Only activateLifeLine sets a flag to true, and
     * applyLifeLine sets it back to false once the lifeline has been used. gameOverDialog stores a
     * 1 for a lifeline whose flag is false, whether it was used or never activated.
     */
    var lifeLineSwipAvailable: Boolean = false
    var lifeLineFiftyFiftyAvailable: Boolean = false
    var lifeLineAudiencePollAvailable: Boolean = false
    var lifeLinePhoneFriendAvailable: Boolean = false


    /**
     * Read by both interstitial dismissal callbacks to choose between granting a lifeline and
     * ending the game. activateLifeLine clears it, so a later dismissal ends the game unless the
     * flag is set again first.
     */
    var isFromLifeline = false
    /**
     * Chooses the branch in gameOverDialog: true keeps the full prize of the last level and saves
     * gameQuite = 1, false drops to a fixed lower prize.
     */
    var isFromQuite = false
    /**
     * Index into qPrice and qPriceString. gameOverDialog decrements it before using it, so a value
     * of 5 at game over reads qPrice[4] = 20000.
     */
    var countQuestion = 0
    var closeDialogShowing = false

    var adLoading: AlertDialog? = null

    lateinit var circleTimer: UcTeluguquizCircleTimer

    var countdownTick: Int = 0

    var language: String = UcTeluguquizLanguage.ENGLISH
    lateinit var activityRoot: ConstraintLayout

    private lateinit var ivQuite: ImageView
    private lateinit var ivSound: ImageView
    lateinit var tvPrice: TextView

    lateinit var tvQuestion: TextView
    lateinit var rlOptionA: RelativeLayout
    lateinit var tvOptionA: TextView
    lateinit var rlOptionB: RelativeLayout
    lateinit var tvOptionB: TextView
    lateinit var rlOptionC: RelativeLayout
    lateinit var tvOptionC: TextView
    lateinit var rlOptionD: RelativeLayout
    lateinit var tvOptionD: TextView

    /**
     * Set to true in initViews, at the same point the price list container is animated to
     * translationX 0.
     */
    var rlqPriceListIsVisible: Boolean = true

    /**
     * The 17 prize levels as numbers, kept index-for-index with qPriceString. For example, index 9
     * is 640000 here and "₹ 6,40,000" there. gameOverDialog treats 10000, 320000 and 70000000 as
     * threshold values.
     */
    val qPrice = intArrayOf(
        1000,
        2000,
        5000,
        10000,
        20000,
        40000,
        80000,
        160000,
        320000,
        640000,
        1250000,
        2500000,
        5000000,
        10000000,
        30000000,
        50000000,
        70000000
    )


    /**
     * Display labels passed to the price list adapter. Because the RecyclerView uses a reversed
     * layout, index 0 ("₹ 1,000") is drawn at the bottom and the top prize at the top.
     */
    val qPriceString = arrayOf(
        "₹ 1,000",
        "₹ 2,000",
        "₹ 5,000",
        "₹ 10,000",
        "₹ 20,000",
        "₹ 40,000",
        "₹ 80,000",
        "₹ 1,60,000",
        "₹ 3,20,000",
        "₹ 6,40,000",
        "₹ 12,50,000",
        "₹ 25 Lakh",
        "₹ 50 Lakh",
        "₹ 1 Crore",
        "₹ 3 Crore",
        "₹ 5 Crore",
        "₹ 7 Crore"
    )

    /**
     * Lifeline selector shared by activateLifeLine and applyLifeLine: 1 = audience poll, 2 = phone
     * a friend, 3 = swap question, 4 = fifty-fifty. The initial -1 matches no branch in either
     * method, so nothing happens until a listener sets a real value.
     */
    var lifeLineClikedPosition = -1


    val TAG = "QuestionActivity"
    /**
     * The order of steps matters. The window feature and fullscreen flags are set before
     * setContentView, as Android requires for requestWindowFeature. Ad objects are created before
     * the network check that loads them, and the views are bound before the lifeline listeners and
     * the first question use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.teluguquizactivity_question)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The Google interstitial's ad unit is set here once. loadGoogleInterstitial later only
        // replaces the listener and requests a new ad.
        googleInterstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        googleInterstitialAd.adUnitId = UcTeluguquizAdsId.singleton.googleAdMobeInterstitialId
        facebookInterstitialAd =
            com.facebook.ads.InterstitialAd(this, UcTeluguquizAdsId.singleton.fbInterstitialAdId)
        startAppAd = StartAppAd(this)
        activityRoot = findViewById(R.id.root)
        // Touches anywhere on the root layout go to PriceListTouchListener, which receives this
        // activity.
        activityRoot.setOnTouchListener(PriceListTouchListener(this))
        googleRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)

        // When the Language extra is missing, language defaults to English, and that value is
        // stored with the score.
        language = intent.getStringExtra("Language") ?: UcTeluguquizLanguage.ENGLISH
        userName = intent.getStringExtra("userName")

        dbHelper = UcTeluguquizDBHelper(this)

        // The network result arrives in OnComplete. With a connection, the rewarded videos and the
        // Google interstitial are requested. Without one, a bottom sheet that cannot be cancelled
        // is shown over the quiz.
        object : UcTeluguquizInternetConnection() {
            override fun OnComplete(isNetworkAvailable: Boolean) {
                if (isNetworkAvailable) {
                    loadRewardedVideoAd(
                        googleRewardedVideoAdListener,
                        facebookRewardedVideoAdListener
                    )
                    loadGoogleInterstitial()
                } else {
                    UcTeluguquizInternetBottomSheetDialog.getInstance().apply {
                        isCancelable = false
                        show(this@UcTeluguquizQuestionActivity.supportFragmentManager, "Dialog")
                    }
                }
            }
        }
        // initViews must come first. lifeLineEventListeners and loadNewQuestion both touch
        // lateinit views that initViews assigns, and would throw otherwise.
        initViews()
        lifeLineEventListeners()
        loadNewQuestion()

    }

    /**
     * Carries out the lifeline chosen in lifeLineClikedPosition, but only when its availability
     * flag is on. The dialog lifelines pause the timer and clear their flag in the close callback.
     * Swap and fifty-fifty clear the flag as soon as they act.
     */
    fun applyLifeLine() {
        when (lifeLineClikedPosition) {
            // Audience poll: the timer stays paused while the poll dialog is open. The flag is
            // cleared and the timer resumed only when the dialog's close listener fires.
            1 -> {
                if (lifeLineAudiencePollAvailable) {
                    circleTimer.pauseTimer()
                    showAudiencePoll(View.OnClickListener {
                        lifeLineAudiencePollAvailable = false
                        circleTimer.resumeTimer()
                    })
                }
            }
            // Phone a friend: same pause-and-resume pattern as the poll. The flag is cleared in
            // the dialog's close callback, not when the dialog opens.
            2 -> {
                if (lifeLinePhoneFriendAvailable) {
                    circleTimer.pauseTimer()
                    showPhoneFriendDialog(View.OnClickListener {
                        circleTimer.resumeTimer()
                        lifeLinePhoneFriendAvailable = false
                    })
                }
            }
            // Swap: the timer is reset before loadNewQuestion replaces the current question, so
            // the new question starts with a fresh countdown.
            3 -> {
                if (lifeLineSwipAvailable) {
                    circleTimer.reset()
                    lifeLineSwipAvailable = false
                    loadNewQuestion()
                }
            }
            4 -> {
                if (lifeLineFiftyFiftyAvailable) {
                    // Math.random() is in [0, 1), so times 3 and truncated it gives 0, 1 or 2, and
                    // adding 1 yields 1, 2 or 3. Each value selects one of the three pairs of
                    // wrong options. For example, answer "B" with randomInt 2 removes A and D,
                    // leaving B and C. A removed option is disabled and its text replaced by "-".
                    // If ans is none of "A" to "D", no option changes, but the timer still resumes
                    // and the flag is still cleared.
                    val randomInt = (Math.random() * 3).toInt() + 1
                    when (question.ans) {
                        "D" -> {
                            if (randomInt == 1) {
                                rlOptionA.isEnabled = false
                                tvOptionA.text = "-"
                                rlOptionC.isEnabled = false
                                tvOptionC.text = "-"
                            } else if (randomInt == 2) {
                                rlOptionB.isEnabled = false
                                tvOptionB.text = "-"
                                rlOptionA.isEnabled = false
                                tvOptionA.text = "-"
                            } else if (randomInt == 3) {
                                rlOptionB.isEnabled = false
                                tvOptionB.text = "-"
                                rlOptionC.isEnabled = false
                                tvOptionC.text = "-"
                            }
                        }
                        "C" -> {
                            if (randomInt == 1) {
                                rlOptionA.isEnabled = false
                                tvOptionA.text = "-"
                                rlOptionD.isEnabled = false
                                tvOptionD.text = "-"
                            } else if (randomInt == 2) {
                                rlOptionB.isEnabled = false
                                tvOptionB.text = "-"
                                rlOptionD.isEnabled = false
                                tvOptionD.text = "-"
                            } else if (randomInt == 3) {
                                rlOptionB.isEnabled = false
                                tvOptionB.text = "-"
                                rlOptionA.isEnabled = false
                                tvOptionA.text = "-"
                            }
                        }
                        "B" -> {
                            if (randomInt == 1) {
                                rlOptionC.isEnabled = false
                                tvOptionC.text = "-"
                                rlOptionD.isEnabled = false
                                tvOptionD.text = "-"
                            } else if (randomInt == 2) {
                                rlOptionA.isEnabled = false
                                tvOptionA.text = "-"
                                rlOptionD.isEnabled = false
                                tvOptionD.text = "-"
                            } else if (randomInt == 3) {
                                rlOptionC.isEnabled = false
                                tvOptionC.text = "-"
                                rlOptionA.isEnabled = false
                                tvOptionA.text = "-"
                            }
                        }
                        "A" -> {
                            if (randomInt == 1) {
                                rlOptionD.isEnabled = false
                                tvOptionD.text = "-"
                                rlOptionC.isEnabled = false
                                tvOptionC.text = "-"
                            } else if (randomInt == 2) {
                                rlOptionD.isEnabled = false
                                tvOptionD.text = "-"
                                rlOptionB.isEnabled = false
                                tvOptionB.text = "-"
                            } else if (randomInt == 3) {
                                rlOptionB.isEnabled = false
                                tvOptionB.text = "-"
                                rlOptionC.isEnabled = false
                                tvOptionC.text = "-"
                            }
                        }
                    }
                    // Resumes without a matching pause in this branch. The lifeline itself does
                    // not stop the countdown.
                    circleTimer.resumeTimer()
                    lifeLineFiftyFiftyAvailable = false
                }
            }
        }
    }

    /**
     * Each of the four lifeline icons has its own listener class, which receives the activity and
     * presumably sets lifeLineClikedPosition and isFromLifeline. The flags in this file stay false
     * until activateLifeLine runs.
     */
    private fun lifeLineEventListeners() {
        ivAudiencePoll.setOnClickListener(LifeLineClickListener(this))
        ivFiftyFifty.setOnClickListener(LifeLineFiftyFiftyClickListener(this))
        ivSwipe.setOnClickListener(LifeLineSwitchClickListener(this))
        ivPhoneFriend.setOnClickListener(PhoneFriendLifeLineListener(this))
    }

    /**
     * Grants the lifeline in lifeLineClikedPosition by setting its flag, after clearing
     * isFromLifeline so the next ad dismissal ends the game by default. A position outside 1 to 4
     * grants nothing.
     */
    fun activateLifeLine() {
        isFromLifeline = false
        when (lifeLineClikedPosition) {
            1 -> lifeLineAudiencePollAvailable = true
            2 -> lifeLinePhoneFriendAvailable = true
            3 -> lifeLineSwipAvailable = true
            4 -> lifeLineFiftyFiftyAvailable = true
        }
    }

    /**
     * Each call installs a fresh listener and requests a new Google interstitial. On dismissal
     * with isFromLifeline set, the order is: grant the lifeline, request the next ad, then apply
     * the lifeline. A later game-over ad therefore has a request already in flight. Without the
     * lifeline flag, dismissal opens the game-over dialog.
     */
    fun loadGoogleInterstitial() {
        googleInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                Log.e(TAG, "onAdClosed: ")
                if (isFromLifeline) {
                    activateLifeLine()
                    loadGoogleInterstitial()
                    applyLifeLine()
                } else gameOverDialog()
            }

            // A Google load failure falls back to loading the Facebook interstitial, so
            // showAdOnClose still has a second source.
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                Log.e(TAG, "onAdFailedToLoad: ")
                loadFacebookInterstitial()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                Log.e(TAG, "onAdLeftApplication: ")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.e(TAG, "onAdOpened: ")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e(TAG, "onAdLoaded: ")

            }

            override fun onAdClicked() {
                super.onAdClicked()
                Log.e(TAG, "onAdClicked: ")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.e(TAG, "onAdImpression: ")
            }
        }

        // The request is only sent when an ad unit id has been set. Otherwise isLoaded stays false
        // and showAdOnClose moves on to the next network.
        if (googleInterstitialAd.adUnitId != null) googleInterstitialAd.loadAd(
            AdRequest.Builder().build()
        )

    }

    /**
     * Loads the Facebook interstitial with its own listener. This runs only after a Google load
     * failure, and gives showAdOnClose a second source.
     */
    private fun loadFacebookInterstitial() {
        val loadAdConfig = facebookInterstitialAd.buildLoadAdConfig().withAdListener(
            object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {
                    Log.e(TAG, "Facebook Interstitial ad displayed.")
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    Log.e(TAG, "Facebook Interstitial ad dismissed.")
                    // Mirrors the Google dismissal path. Note that the follow-up request goes to
                    // Google, not Facebook, so the next Google attempt gets another chance.
                    if (isFromLifeline) {
                        activateLifeLine()
                        loadGoogleInterstitial()
                        applyLifeLine()
                    } else gameOverDialog()
                }

                // A Facebook load error is only logged. With neither interstitial loaded,
                // showAdOnClose falls through to StartApp.
                override fun onError(ad: Ad, adError: AdError) {
                    Log.e(TAG, "Facebook Interstitial ad failed to load: " + adError.errorMessage)
                }

                override fun onAdLoaded(ad: Ad) {
                    Log.d(TAG, "Facebook Interstitial ad is loaded and ready to be displayed!")
                }

                override fun onAdClicked(ad: Ad) {
                    Log.d(TAG, "Facebook Interstitial ad clicked!")
                }

                override fun onLoggingImpression(ad: Ad) {
                    Log.d(TAG, "Facebook Interstitial ad impression logged!")
                }
            }).build()
        facebookInterstitialAd.loadAd(loadAdConfig)
    }

    /**
     * Requests a Google rewarded video and a fresh Facebook rewarded video with the listeners
     * given by the caller. Any previous Facebook instance is destroyed first, so only the newest
     * instance is kept in facebookRewardedVideoAd.
     */
    fun loadRewardedVideoAd(
        googleListener: com.google.android.gms.ads.reward.RewardedVideoAdListener,
        facebookListener: com.facebook.ads.RewardedVideoAdListener
    ) {
        Log.e(TAG, "loadRewardedVideoAd: Makking Request")
        googleRewardedVideoAd.rewardedVideoAdListener = googleListener
        googleRewardedVideoAd.loadAd(
            UcTeluguquizAdsId.singleton.googleAdMobeRewaredVideoId,
            AdRequest.Builder().build()
        )

        if (facebookRewardedVideoAd != null) {
            facebookRewardedVideoAd?.destroy()
        }
        facebookRewardedVideoAd = RewardedVideoAd(
            this, UcTeluguquizAdsId.singleton.fbRewardedVideoAdId
        )

        // The non-null assertions are covered by the assignment just above.
        val loadAdConfig =
            facebookRewardedVideoAd!!.buildLoadAdConfig().withAdListener(facebookListener).build()
        facebookRewardedVideoAd!!.loadAd(loadAdConfig)
    }

    /**
     * Binds every view, wires the option, quit, sound and price-toggle listeners, and finally
     * clears the board. removeOldQuestionData needs all the text views and option layouts found
     * above, so it has to stay last.
     */
    private fun initViews() {
        priceListAdapter = UcTeluguquizRcvPriceListAdapter(qPriceString)
        rcvPriceList = findViewById(R.id.rcvPriceList)
        // The third argument, reverseLayout = true, stacks the items from the bottom up, so the
        // ladder reads upward from the smallest prize.
        rcvPriceList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        rcvPriceList.adapter = priceListAdapter

        rlPriceListContainer = findViewById(R.id.rlPriceList)
        rlqPriceListIsVisible = true
        // Slides the price list container to its resting x position over one second, matching
        // rlqPriceListIsVisible = true.
        rlPriceListContainer.animate().translationX(0f).setDuration(1000).start()

        ivQuite = findViewById(R.id.ivQuite)
        ivSound = findViewById(R.id.ivSound)
        tvPrice = findViewById(R.id.tvPrice)
        ivAudiencePoll = findViewById(R.id.ivAudiencePoll)
        ivPhoneFriend = findViewById(R.id.ivPhoneFriend)

        circleTimer = findViewById(R.id.circleTimer)

        // The timer's sound setting and the sound icon are both taken from the stored preference,
        // so they agree when the screen opens.
        if (UcTeluguquizPrefManager.getInstance(this).sound) {
            circleTimer.setSoundOn()
            ivSound.setImageResource(R.drawable.sound)
        } else {
            circleTimer.setSoundOff()
            ivSound.setImageResource(R.drawable.sound_off)
        }

        ivSwipe = findViewById(R.id.ivSwipe)
        ivFiftyFifty = findViewById(R.id.ivFiftyFifty)
        tvQuestion = findViewById(R.id.tvQuestion)
        rlOptionA = findViewById(R.id.rlOptionA)
        tvOptionA = findViewById(R.id.tvOptionA)
        rlOptionB = findViewById(R.id.rlOptionB)
        tvOptionB = findViewById(R.id.tvOptionB)
        rlOptionC = findViewById(R.id.rlOptionC)
        tvOptionC = findViewById(R.id.tvOptionC)
        rlOptionD = findViewById(R.id.rlOptionD)
        tvOptionD = findViewById(R.id.tvOptionD)

        rlOptionA.setOnClickListener(OptionAClickListener(this))
        rlOptionB.setOnClickListener(OptionBClickListener(this))
        rlOptionC.setOnClickListener(OptionCClickListener(this))
        rlOptionD.setOnClickListener(OptionDClickListener(this))
        ivQuite.setOnClickListener(ExitClickListener(this))
        // Flips the preference and applies the new state to the timer and the icon together. The
        // stored value and the visible state therefore change in one step.
        ivSound.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (UcTeluguquizPrefManager.getInstance(application).sound) {
                    circleTimer.setSoundOff()
                    UcTeluguquizPrefManager.getInstance(application).sound = false
                    ivSound.setImageResource(R.drawable.sound_off)
                } else {
                    circleTimer.setSoundOn()
                    UcTeluguquizPrefManager.getInstance(application).sound = true
                    ivSound.setImageResource(R.drawable.sound)
                }
            }

        })

        // Tapping the price label hands control to PriceListToggleListener with this activity.
        tvPrice.setOnClickListener(PriceListToggleListener(this))

        removeOldQuestionData()
    }

    /**
     * Entry point used from outside this class to start the blink sequence for the option given as
     * "A" to "D".
     */
    fun selectRightOption(rightOption: String) {
        runSelectionAnimation(rightOption)
    }

    /**
     * Any letter other than A, B or C, including unexpected values, runs the D animation.
     */
    private fun runSelectionAnimation(rightOption: String) {
        Log.e(TAG, "runSelectionAnimation: --------")
        if (rightOption == "A") {
            selectedOptionA()
        } else if (rightOption == "B") {
            selectedOptionB()
        } else if (rightOption == "C") {
            selectedOptionC()
        } else {
            selectedOptionD()
        }
    }

    /**
     * Blinks option A on a 250 ms grid: red at 0, normal at 250, green at 500, normal at 750, red
     * at 1000, normal at 1250, green at 1500 and normal at 1750. OptionARevealRunnable is also
     * posted at 1750 ms. Messages with the same delay on one looper run in posting order, so the
     * background is reset before the reveal runs. Looper.myLooper()!! requires a calling thread
     * that has a looper, such as the main thread.
     */
    private fun selectedOptionA() {
        rlOptionA.setBackgroundResource(R.drawable.left_red_option_button)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionA.setBackgroundResource(R.drawable.left_option_button)
        }, 250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionA.setBackgroundResource(R.drawable.left_green_option_button)
        }, 500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionA.setBackgroundResource(R.drawable.left_option_button)
        }, 750L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionA.setBackgroundResource(R.drawable.left_red_option_button)
        }, 1000L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionA.setBackgroundResource(R.drawable.left_option_button)
        }, 1250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionA.setBackgroundResource(R.drawable.left_green_option_button)
        }, 1500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionA.setBackgroundResource(R.drawable.left_option_button)
        }, 1750L)
        Handler(Looper.myLooper()!!).postDelayed(OptionARevealRunnable(this), 1750L)

    }

    /**
     * Same 1750 ms blink timeline as option A, using the right-hand drawables. It ends with
     * OptionBRevealRunnable.
     */
    private fun selectedOptionB() {
        rlOptionB.setBackgroundResource(R.drawable.right_red_option_button)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionB.setBackgroundResource(R.drawable.right_option_button)
        }, 250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionB.setBackgroundResource(R.drawable.right_green_option_button)
        }, 500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionB.setBackgroundResource(R.drawable.right_option_button)
        }, 750L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionB.setBackgroundResource(R.drawable.right_red_option_button)
        }, 1000L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionB.setBackgroundResource(R.drawable.right_option_button)
        }, 1250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionB.setBackgroundResource(R.drawable.right_green_option_button)
        }, 1500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionB.setBackgroundResource(R.drawable.right_option_button)
        }, 1750L)
        Handler(Looper.myLooper()!!).postDelayed(OptionBRevealRunnable(this), 1750L)

    }

    /**
     * Same timeline with the left-hand drawables, since C sits on the left like A. It ends with
     * SelectedOptionCRunnable.
     */
    private fun selectedOptionC() {
        rlOptionC.setBackgroundResource(R.drawable.left_red_option_button)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionC.setBackgroundResource(R.drawable.left_option_button)
        }, 250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionC.setBackgroundResource(R.drawable.left_green_option_button)
        }, 500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionC.setBackgroundResource(R.drawable.left_option_button)
        }, 750L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionC.setBackgroundResource(R.drawable.left_red_option_button)
        }, 1000L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionC.setBackgroundResource(R.drawable.left_option_button)
        }, 1250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionC.setBackgroundResource(R.drawable.left_green_option_button)
        }, 1500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionC.setBackgroundResource(R.drawable.left_option_button)
        }, 1750L)
        Handler(Looper.myLooper()!!).postDelayed(SelectedOptionCRunnable(this), 1750L)
    }

    /**
     * Same timeline with the right-hand drawables, since D sits on the right like B. It ends with
     * SelectedOptionDRunnable.
     */
    private fun selectedOptionD() {
        rlOptionD.setBackgroundResource(R.drawable.right_red_option_button)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionD.setBackgroundResource(R.drawable.right_option_button)
        }, 250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionD.setBackgroundResource(R.drawable.right_green_option_button)
        }, 500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionD.setBackgroundResource(R.drawable.right_option_button)
        }, 750L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionD.setBackgroundResource(R.drawable.right_red_option_button)
        }, 1000L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionD.setBackgroundResource(R.drawable.right_option_button)
        }, 1250L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionD.setBackgroundResource(R.drawable.right_green_option_button)
        }, 1500L)
        Handler(Looper.myLooper()!!).postDelayed({
            rlOptionD.setBackgroundResource(R.drawable.right_option_button)
        }, 1750L)
        Handler(Looper.myLooper()!!).postDelayed(SelectedOptionDRunnable(this), 1750L)
    }

    /**
     * With iDisable true, only the option whose view id is given stays enabled. For example,
     * disableClick(true, R.id.rlOptionC) leaves only C clickable. An unmatched id changes nothing.
     * With iDisable false, all four options are enabled and the id is ignored, which is why
     * removeOldQuestionData passes 0.
     */
    fun disableClick(iDisable: Boolean, id: Int) {

        if (iDisable) {
            when (id) {
                R.id.rlOptionA -> {
                    rlOptionA.isEnabled = true
                    rlOptionB.isEnabled = false
                    rlOptionC.isEnabled = false
                    rlOptionD.isEnabled = false
                }
                R.id.rlOptionB -> {
                    rlOptionA.isEnabled = false
                    rlOptionB.isEnabled = true
                    rlOptionC.isEnabled = false
                    rlOptionD.isEnabled = false
                }
                R.id.rlOptionC -> {
                    rlOptionA.isEnabled = false
                    rlOptionB.isEnabled = false
                    rlOptionC.isEnabled = true
                    rlOptionD.isEnabled = false
                }
                R.id.rlOptionD -> {
                    rlOptionA.isEnabled = false
                    rlOptionB.isEnabled = false
                    rlOptionC.isEnabled = false
                    rlOptionD.isEnabled = true
                }
            }
        } else {
            rlOptionA.isEnabled = true
            rlOptionB.isEnabled = true
            rlOptionC.isEnabled = true
            rlOptionD.isEnabled = true
        }
    }

    /**
     * Returns the board to a neutral state: blank texts, visible options and default backgrounds.
     * All options are re-enabled, which also undoes the "-" texts and the disabled state left by a
     * previous fifty-fifty.
     */
    private fun removeOldQuestionData() {
        tvQuestion.text = ""
        tvOptionA.text = ""
        tvOptionB.text = ""
        tvOptionC.text = ""
        tvOptionD.text = ""
        tvPrice.text = ""

        rlOptionA.visibility = View.VISIBLE
        rlOptionA.setBackgroundResource(R.drawable.left_option_button)
        rlOptionB.visibility = View.VISIBLE
        rlOptionB.setBackgroundResource(R.drawable.right_option_button)
        rlOptionC.visibility = View.VISIBLE
        rlOptionC.setBackgroundResource(R.drawable.left_option_button)
        rlOptionD.visibility = View.VISIBLE
        rlOptionD.setBackgroundResource(R.drawable.right_option_button)

        disableClick(false, 0)
    }

    /**
     * Clears the old question before the progress dialog goes up, then constructs
     * LoadNewQuestionConnection with this activity. No result is kept here, so the constructed
     * object must drive the rest of the loading.
     */
    fun loadNewQuestion() {
        removeOldQuestionData()
        showProgressDialog("Please Wait a moment")
        LoadNewQuestionConnection(this)
    }

    /**
     * Plays only when the sound preference is on. The player is handed to MediaCompletionListener,
     * which receives it again when playback completes.
     */
    fun playNextQuestionSound() {
        if (UcTeluguquizPrefManager.getInstance(this).sound) {
            val mp = MediaPlayer.create(this, R.raw.ucnext_question)
            mp.start()
            mp.setOnCompletionListener(MediaCompletionListener(mp))
        }
    }

    /**
     * Shows a confirmation dialog whose buttons each wrap the dialog and the caller's listener.
     * Back and outside taps are disabled, so only the two buttons can close it.
     */
    fun askForConfirmationDialog(
        message: String,
        positiveButton: View.OnClickListener,
        nagetiveButton: View.OnClickListener,
    ) {
        val builder = AlertDialog.Builder(this)
        val confirmDialog = layoutInflater.inflate(R.layout.teluguquizalert_dialog_confirmation, null, true)
        builder.setView(confirmDialog)

        val tvMessage = confirmDialog.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = message
        val alertDialog = builder.create()

        confirmDialog.findViewById<View>(R.id.positiveButton).setOnClickListener(
            ConfirmPositiveListener(
                alertDialog,
                positiveButton
            )
        )
        confirmDialog.findViewById<View>(R.id.negativeButton).setOnClickListener(
            ConfirmNegativeListener(
                alertDialog,
                nagetiveButton
            )
        )
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

    }


    /**
     * Same layout and flow as askForConfirmationDialog. The only difference is the button
     * wrappers, which are ConfirmAdPositiveListener and ConfirmAdNegativeListener.
     */
    fun askForConfirmationDialogAd(
        message: String,
        positiveButton: View.OnClickListener,
        nagetiveButton: View.OnClickListener,
    ) {
        val builder = AlertDialog.Builder(this)
        val confirmDialog = layoutInflater.inflate(R.layout.teluguquizalert_dialog_confirmation, null, true)
        builder.setView(confirmDialog)

        val tvMessage = confirmDialog.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = message
        val alertDialog = builder.create()

        confirmDialog.findViewById<View>(R.id.positiveButton).setOnClickListener(
            ConfirmAdPositiveListener(
                alertDialog,
                positiveButton
            )
        )
        confirmDialog.findViewById<View>(R.id.negativeButton).setOnClickListener(
            ConfirmAdNegativeListener(
                alertDialog,
                nagetiveButton
            )
        )
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

    }


    /**
     * Reuses one dialog instance. If it is already showing, only the message changes. If it was
     * dismissed, it is shown again with the same non-cancellable settings, so repeated calls never
     * stack dialogs.
     */
    fun showProgressDialog(msg: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage(msg)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        } else {
            if (progressDialog!!.isShowing) progressDialog!!.setMessage(msg) else {
                progressDialog!!.setMessage(msg)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            }
        }
    }

    /**
     * Expects showProgressDialog to have been called first, since progressDialog is dereferenced
     * with !!. It dismisses only when the dialog is currently showing.
     */
    fun hideProgressDialog() {
        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    private fun runTest() {
        Handler(Looper.myLooper()!!).postDelayed({
            when (question.ans) {
                "A" -> rlOptionA.performClick()
                "B" -> rlOptionB.performClick()
                "C" -> rlOptionC.performClick()
                "D" -> rlOptionD.performClick()
            }
        }, 6000L)
    }

    /**
     * The timer running out counts as the end of the game. It goes straight to the interstitial
     * chain, and from there to the game-over dialog.
     */
    override fun onTimeEnd() {
        showAdOnClose()
    }

    /**
     * Shows the correct-answer dialog, whose Next button goes through NextQuestionDialogListener
     * with this activity, the dialog and the caller's listener. Showing is skipped while the
     * activity is finishing, since a dialog cannot be attached to a finishing activity's window.
     */
    fun showNextQuestionDialog(listener: View.OnClickListener) {
        val builder = AlertDialog.Builder(this)
        val confirmDialog = layoutInflater.inflate(R.layout.teluguquizalert_dialog_correct, null, true)
        builder.setView(confirmDialog)

        val alertDialog = builder.create()

        confirmDialog.findViewById<View>(R.id.btnNext).setOnClickListener(
            NextQuestionDialogListener(
                this,
                alertDialog,
                listener
            )
        )
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        if (!isFinishing) alertDialog.show()
    }

    /**
     * Opens the phone-a-friend dialog with its close icon disabled and the status set to
     * "Connecting...". phoneFriendView.start receives a listener bound to this dialog's view, plus
     * the timer. The transparent window background lets the layout's own shape show.
     */
    fun showPhoneFriendDialog(listener: View.OnClickListener) {
        val builder = AlertDialog.Builder(this)
        val confirmDialog = layoutInflater.inflate(R.layout.teluguquizalert_dialog_joker, null, true)
        builder.setView(confirmDialog)

        val alertDialog = builder.create()

        confirmDialog.findViewById<TextView>(R.id.tvStatus).text = "Connecting..."
        val phoneFriendView = confirmDialog.findViewById<UcTeluguquizPhoneFriendView>(R.id.phoneFriendView)
        phoneFriendView.start(PhoneFriendClickListener(this, confirmDialog), circleTimer)
        confirmDialog.findViewById<View>(R.id.ivClose).setOnClickListener(
            PhoneFriendDismissListener(
                alertDialog,
                listener
            )
        )
        confirmDialog.findViewById<View>(R.id.ivClose).isEnabled = false
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

    }

    /**
     * Builds the audience-poll dialog. The poll animation receives the correct answer, the close
     * icon and the timer. question.ans must be non-null because of the !! assertion.
     */
    fun showAudiencePoll(listener: View.OnClickListener) {
        val builder = AlertDialog.Builder(this)
        val confirmDialog =
            layoutInflater.inflate(R.layout.teluguquizalert_dialog_audience_poll, null, true)
        builder.setView(confirmDialog)

        val alertDialog = builder.create()

        // Posted 100 ms ahead, so it runs after the show() call at the end of this method has
        // already returned.
        Handler(Looper.myLooper()!!).postDelayed({
            confirmDialog.findViewById<UcTeluguquizAudiencePoll>(R.id.audiencePoll)
                .startAudiencePullAnimation(
                    question.ans!!,
                    confirmDialog.findViewById(R.id.ivClose),
                    circleTimer
                )
        }, 100L)

        confirmDialog.findViewById<View>(R.id.ivClose).setOnClickListener(
            AudiencePollCloseListener(
                alertDialog,
                listener
            )
        )

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

    }

    /**
     * Releases the Google rewarded video instance tied to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        googleRewardedVideoAd.destroy(this)
    }

    /**
     * Tries the interstitials in a fixed order: Google if loaded, else Facebook if loaded, else
     * StartApp. For example, with Google failed and Facebook loaded, the Facebook ad shows and its
     * dismissal callback decides what follows. StartApp leads to the game-over dialog whether its
     * ad is hidden or never displayed.
     */
    fun showAdOnClose() {
        if (googleInterstitialAd.isLoaded) googleInterstitialAd.show() else if (facebookInterstitialAd.isAdLoaded) facebookInterstitialAd.show() else startAppAd.showAd(
            object : AdDisplayListener {
                override fun adHidden(ad: com.startapp.sdk.adsbase.Ad) {
                    gameOverDialog()
                }

                override fun adDisplayed(ad: com.startapp.sdk.adsbase.Ad) {
                }

                override fun adClicked(ad: com.startapp.sdk.adsbase.Ad) {
                }

                override fun adNotDisplayed(ad: com.startapp.sdk.adsbase.Ad) {
                    gameOverDialog()
                }

            })
    }

    /**
     * Resets the timer, then steps countQuestion back one level. The prize shown and saved is
     * taken from that earlier index. The result dialog cannot be cancelled, and both of its
     * buttons finish the activity with RESULT_OK.
     */
    private fun gameOverDialog() {
       circleTimer.reset()
        countQuestion--
        if (isFromQuite) {
            val builder = AlertDialog.Builder(this)
            val confirmDialog = layoutInflater.inflate(R.layout.teluguquizalert_dialog_end, null, true)
            builder.setView(confirmDialog)

            val alertDialog = builder.create()

            // In the quit branch, an index past the last level is pulled back by one. For example,
            // 18 at entry becomes 17 after the decrement, then 16, which shows 70000000.
            if (countQuestion >= qPrice.size) countQuestion--
            confirmDialog.findViewById<TextView>(R.id.tvWonPrice).text =
                "$ ${if (countQuestion >= 0) qPrice[countQuestion] else 0}"

            confirmDialog.findViewById<View>(R.id.btnMainMenu).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }
            })
            confirmDialog.findViewById<View>(R.id.btnUploadScore).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                   alertDialog.dismiss()
                    val contentValues = ContentValues()
                    contentValues.put("name", userName)
                    contentValues.put(
                        "winprice",
                        if (countQuestion >= 0) qPrice[countQuestion] else 0
                    )
                    // Each lifeline column stores 1 when its flag is false, meaning used or never
                    // granted, and 0 when it is still available.
                    contentValues.put("audiencepoll", if (!lifeLineAudiencePollAvailable) 1 else 0)
                    contentValues.put("fiftyfifty", if (!lifeLineFiftyFiftyAvailable) 1 else 0)
                    contentValues.put("phonefriend", if (!lifeLinePhoneFriendAvailable) 1 else 0)
                    contentValues.put("swap", if (!lifeLineSwipAvailable) 1 else 0)
                    // gameQuite = 1 is written only in this quit branch. The timeout branch below
                    // leaves the column out.
                    contentValues.put("gameQuite", 1)
                    contentValues.put("lan", language)
                    // Uses the device's default locale and time zone, so the saved text can differ
                    // between devices for the same moment.
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy h:mm a")
                    val dateString = dateFormat.format(Date(System.currentTimeMillis()))
                    contentValues.put("createdAt", dateString)
                    if (dbHelper.addUserData(contentValues)) {
                        Log.e(TAG, "onClick: UserData Inserted")
                    } else Log.e(TAG, "onClick: UserData Inserted")
                    setResult(RESULT_OK)
                    finish()
                }
            })

            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            // The dialog is shown before the sound starts. Any exception from showing or from the
            // media player is printed instead of propagated, so the screen stays open.
            try {
                if (!isFinishing) alertDialog.show()
                if (UcTeluguquizPrefManager.getInstance(this).sound) {
                    val mp = MediaPlayer.create(this, R.raw.ucoptionlock)
                    mp.setOnCompletionListener(MediaCompletionListener(mp))
                    mp.start()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }


        } else {
            val builder = AlertDialog.Builder(this)
            val confirmDialog = layoutInflater.inflate(R.layout.teluguquizalert_dialog_end, null, true)
            builder.setView(confirmDialog)

            val alertDialog = builder.create()

            // Outside the quit branch, the prize falls back to a floor: the top level 70000000 is
            // kept, 320000 or more becomes 320000, 10000 or more becomes 10000, and anything lower
            // becomes 0. For example, countQuestion 12 at entry becomes 11, qPrice[11] is 2500000,
            // and the dialog shows 320000. Entry 3 becomes index 2 (5000) and shows 0.
            var winPrice =
                if (countQuestion >= 0) qPrice[countQuestion] else 0
            if (countQuestion >= 0) {
                winPrice = if (qPrice[countQuestion] == 70000000) qPrice[countQuestion]
                else if (qPrice[countQuestion] >= 320000) 320000
                else if (qPrice[countQuestion] >= 10000) 10000
                else 0

            }

            confirmDialog.findViewById<TextView>(R.id.tvWonPrice).text =
                "$ $winPrice"

            confirmDialog.findViewById<View>(R.id.btnMainMenu).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }
            })
            confirmDialog.findViewById<View>(R.id.btnUploadScore).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                   alertDialog.dismiss()
                    val contentValues = ContentValues()
                    contentValues.put("name", userName)
                    // Recomputes the same floor rule as the dialog above, so the stored winprice
                    // matches the amount shown. countQuestion is not changed between showing and
                    // the click.
                    contentValues.put(
                        "winprice",
                        if (countQuestion >= 0) {
                            if (qPrice[countQuestion] == 70000000) {
                                if (countQuestion >= 0) qPrice[countQuestion] else 0
                            } else if (qPrice[countQuestion] >= 320000) 320000
                            else if (qPrice[countQuestion] >= 10000) 10000
                            else 0
                        } else 0
                    )
                    contentValues.put("audiencepoll", if (!lifeLineAudiencePollAvailable) 1 else 0)
                    contentValues.put("fiftyfifty", if (!lifeLineFiftyFiftyAvailable) 1 else 0)
                    contentValues.put("phonefriend", if (!lifeLinePhoneFriendAvailable) 1 else 0)
                    contentValues.put("swap", if (!lifeLineSwipAvailable) 1 else 0)
                    contentValues.put("lan", language)
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy h:mm a")
                    val dateString = dateFormat.format(Date(System.currentTimeMillis()))
                    contentValues.put("createdAt", dateString)
                    if (dbHelper.addUserData(contentValues)) {
                        Log.e(TAG, "onClick: UserData Inserted")
                    } else Log.e(TAG, "onClick: UserData Inserted")
                    setResult(RESULT_OK)
                    finish()
                }
            })

            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            try {
                if (!isFinishing) alertDialog.show()
                if (UcTeluguquizPrefManager.getInstance(this).sound) {
                    val mp = MediaPlayer.create(this, R.raw.ucoptionlock)
                    mp.setOnCompletionListener(MediaCompletionListener(mp))
                    mp.start()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Only logs. None of the quiz fields, such as countQuestion or the lifeline flags, are written
     * to the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e(TAG, "onSaveInstanceState")

    }

    /**
     * Back is routed through the quit icon's click listener, so pressing back behaves exactly like
     * tapping quit.
     */
    override fun onBackPressed() {
        ivQuite.performClick()
    }
    /**
     * The timer is paused before the activity leaves the foreground, and resumed in onResume after
     * super. The countdown does not run while the screen is not visible.
     */
    override fun onPause() {
        circleTimer.pauseTimer()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        circleTimer.resumeTimer()
    }
}
