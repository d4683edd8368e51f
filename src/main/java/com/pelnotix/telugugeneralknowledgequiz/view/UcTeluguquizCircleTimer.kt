/*
 * Draws a circular countdown made of three layers: a background image scaled to the view width,
 * the elapsed seconds as centred text, and a ring of dots spaced 360/maxCount degrees apart that
 * change from the gray image to the gold one as time passes. startTimer runs a one-second tick
 * loop on the main thread that decrements currentTime, beeps and redraws, then calls the
 * listener's onTimeEnd once the count has reached zero. pauseTimer and resumeTimer only flip
 * isPause. setMaxCount and reset set destroyHandler so the running loop stops, and startTimer must
 * be called again to count.
 */
package com.pelnotix.telugugeneralknowledgequiz.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.R
import kotlin.math.cos
import kotlin.math.sin

class UcTeluguquizCircleTimer : View {

    private var maxCount = 30
    /**
     * Counts down from maxCount, and the drawn value is the elapsed count maxCount - currentTime.
     */
    private var currentTime = 30

    private var mainCirclePaint: Paint? = null
    private var mainCirclePaintStrock: Paint? = null
    private var circlePaint: Paint? = null
    private var circleGrayBitmap: Bitmap? = null
    private var circleGoldBitmap: Bitmap? = null
    private var timerBitmap: Bitmap? = null

    private var isPause = false
    private var runnable: Runnable? = null
    /**
     * Ends the tick loop at its next run. setMaxCount and reset set it, and startTimer clears it.
     */
    private var destroyHandler = false
    private var timeShapeListner: UcTeluguquizTimeShapeListner? = null
    /**
     * Guards resizeBitmap so the dot images are scaled only on the first draw, using the size and
     * maxCount at that moment.
     */
    private var isBitmapResize = false
    private var sound = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun isFinished(): Boolean {
        return currentTime < 1
    }

    private fun init() {
        mainCirclePaint = Paint();
        mainCirclePaint!!.color = Color.BLACK
        mainCirclePaint!!.style = Paint.Style.FILL
        mainCirclePaintStrock = Paint();
        mainCirclePaintStrock!!.color = Color.YELLOW
        mainCirclePaintStrock!!.style = Paint.Style.STROKE
        mainCirclePaintStrock!!.strokeWidth = 5f
        circlePaint = Paint()
        circlePaint!!.color = Color.WHITE
        circlePaint!!.style = Paint.Style.STROKE
        circlePaint!!.isAntiAlias = true
        circlePaint!!.strokeWidth = 2f
        circleGrayBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.boardercircel)
        circleGoldBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.fill_circle)
        timerBitmap = BitmapFactory.decodeResource(resources, R.drawable.round_circle)
    }

    override fun onDraw(canvas: Canvas) {
        val radiusLarage = height / 2f
        // After one scale the bitmap width equals the view width, so rescaling happens again only
        // if the width changes.
        if (timerBitmap!!.width > width) {
            timerBitmap = Bitmap.createScaledBitmap(timerBitmap!!, width, width, true)
        } else if (timerBitmap!!.width < width) timerBitmap =
            Bitmap.createScaledBitmap(timerBitmap!!, width, width, true)
        val p = Paint()
        canvas.drawBitmap(timerBitmap!!, 0f, 0f, p)
        val startX = width / 2f
        val startY = height / 2f
        // The dot ring radius is 7/9 of half the height; for example, a height of 300 gives 150 -
        // 33.3 = 116.7.
        val radiusSmall = radiusLarage - radiusLarage / 4.5f
        resizeBitmap()
        drawText(canvas, width / 8f, (maxCount - currentTime).toString())

        if (maxCount > 0) {
            // With maxCount 30 the step is 12 degrees, giving 30 dots at 0, 12, …, 348.
            for (i in 0..359 step 360/maxCount) {
                val angleInRadians = Math.toRadians(i.toDouble()).toFloat()
                // Angle 0 is the top of the circle and angles increase clockwise, because x adds
                // the sine and y subtracts the cosine.
                var toX = (startX + radiusSmall * sin(angleInRadians.toDouble())).toFloat()
                var toY = (startY - radiusSmall * cos(angleInRadians.toDouble())).toFloat()
                //draw gold circel for elapsed time
                if (i < (360 / maxCount) * (maxCount - currentTime)) {
                    if (currentTime != maxCount) {
                        // Subtracting half the image width centres the dot on the point, and both
                        // images share one size after resizeBitmap.
                        toX -= circleGrayBitmap!!.width / 2f
                        toY -= circleGrayBitmap!!.width / 2f
                        canvas.drawBitmap(circleGoldBitmap!!, toX, toY, Paint())
                    }
                } else {
                    //draw gold circel when timer expired
                    if (currentTime == 0) {
                        toX -= circleGrayBitmap!!.width / 2f
                        toY -= circleGrayBitmap!!.width / 2f
                        canvas.drawBitmap(circleGoldBitmap!!, toX, toY, Paint())
                    } else {
                        toX -= circleGrayBitmap!!.width / 2f
                        toY -= circleGrayBitmap!!.width / 2f
                        canvas.drawBitmap(circleGrayBitmap!!, toX, toY, Paint())
                    }
                }
            }
        }
        super.onDraw(canvas)
    }

    private fun resizeBitmap() {
        if (isBitmapResize) {
            return
        }
        val startY = height / 2f
        val startX = width / 2f
        // This sizing radius is 5/6 of half the height, not the 7/9 used when drawing.
        val radiusSmall = startY - startY / 6

        //calculate diffrent between start and end circle of timer animation in pixel
        Log.e(
            TAG,
            "resizeBitmap: calculate when maxCount is 30"
        )
        val calculateStartX =
            (startX + (radiusSmall * sin(0.0))).toFloat()
        val calculateEndX = (startX + radiusSmall * sin(
            Math.toRadians((360 - 360 / maxCount.toFloat()).toDouble())
        )).toFloat()
        Log.e(TAG, "resizeBitmap: startX :: $calculateStartX")
        Log.e(TAG, "resizeBitmap: endX :: $calculateEndX")
        // Example: height 300 gives a radius of 125, and sin(348°) ≈ -0.208, so the gap is about
        // 25 px; divided by 4 for a count of 30, the dots are 6 px.
        var diffrent = (calculateStartX - calculateEndX).toInt()
        if (maxCount == 30) diffrent /= 4 else diffrent /= 2
        Log.e(TAG, "resizeBitmap: diffrent :: $diffrent")

        circleGrayBitmap = Bitmap.createScaledBitmap(circleGrayBitmap!!, diffrent, diffrent, true)
        circleGoldBitmap = Bitmap.createScaledBitmap(circleGoldBitmap!!, diffrent, diffrent, true)
        isBitmapResize = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions use the height spec, so the view is square with its side set by the
        // height.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
        currentTime = maxCount
        // A pending tick sees destroyHandler and stops, so the new count waits for startTimer.
        isPause = true
        destroyHandler = true
        invalidate()
    }

    /**
     * Each call builds a new runnable, and a tick of an earlier one that is still pending ends its
     * loop. The first tick is posted on a main-looper handler, and later ticks use the view's own
     * handler, which is null while the view is detached, so the loop ends with the screen.
     */
    fun startTimer(timeShapeListner: UcTeluguquizTimeShapeListner) {
        Log.e(TAG, "reset: start timer -----")
        isPause = false
        destroyHandler = false
        this.timeShapeListner = timeShapeListner
        runnable = object : Runnable {
            override fun run() {
                // A runnable replaced by a later startTimer call, or one stopped by reset or
                // setMaxCount, exits without posting again.
                if (destroyHandler || runnable !== this) {
                    return
                }
                // While paused, the loop keeps polling every second without changing the count.
                if (isPause) {
                    handler?.postDelayed(runnable!!, 1000)
                    return
                }
                // With maxCount 30 the ticks at 1 through 30 s bring the count to 0, and the tick
                // at 31 s reaches the else branch.
                if (currentTime >= 1) {
                    currentTime--
                    Log.e(
                        TAG,
                        "run: currentTimer :: " + (maxCount - currentTime)
                    )
                    playSound()
                    invalidate()
                    handler?.postDelayed(runnable!!, 1000)
                } else {
                    invalidate()
                    Log.e(
                        TAG,
                        "run: currentTimer :: " + (maxCount - currentTime)
                    )
                    Log.e(TAG, "run: onTimeEnd")
                    // No further tick is posted here, so onTimeEnd is called once for each run.
                    this@UcTeluguquizCircleTimer.timeShapeListner?.onTimeEnd()
                }
            }
        }

        // The first tick runs one second after startTimer.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnable!!, 1000)
    }

    fun reset() {
        Log.e(TAG, "reset: reset timer -----")
        isPause = true
        currentTime = maxCount
        destroyHandler = true
        invalidate()
    }

    fun pauseTimer() {
        // Only stops decrementing; the loop stays alive, and resumeTimer continues from the same
        // count.
        isPause = true
    }

    fun resumeTimer() {
        isPause = false
    }

    private fun drawText(canvas: Canvas, desiredWidth: Float, text: String) {
        val textPaint = Paint()
        textPaint.color = Color.WHITE
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = 20 * resources.displayMetrics.density
        canvas.drawText(
            text,
            width / 2f - textPaint.measureText(text) / 2,
            width / 2f - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
    }

    private fun playSound() {
        if (sound) {
            // Each tick creates its own player, which releases itself when the beep finishes.
            val mp = MediaPlayer.create(context, R.raw.ucbeep)
            mp.setOnCompletionListener {
                mp.stop()
                mp.release()
            }
            mp.start()
        }
    }

    fun setSoundOff() {
        Log.e(TAG, "setSoundOff: ")
        // Only affects later ticks, because a beep that is already playing continues.
        sound = false
    }

    fun setSoundOn() {
        Log.e(TAG, "setSoundOn: ")
        sound = true
    }

    companion object {
        private const val TAG = "Circle Timer"
    }
}
