/*
 * Draws a dashed quadratic arc between two user icons placed two thirds of the way down the view,
 * and a call icon that start moves along that arc. onDraw builds the arc only when it is empty,
 * and onSizeChanged clears it. start measures positions along the same path, so a draw must have
 * built it first. The icon coordinates are shared between the animator and onDraw. When the
 * animation ends, connected turns true, which paints the arc yellow and hides the call icon, and
 * the view is then passed to the caller's click listener.
 */
package com.pelnotix.telugugeneralknowledgequiz.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.R

class UcTeluguquizPhoneFriendView : View {

    /**
     * Written when the animation ends and read by onDraw; the shown code never sets it back to
     * false, so once connected the call icon stays hidden.
     */
    @Volatile
    private var connected: Boolean = false
    lateinit var userBitmap: Bitmap
    private var call: Bitmap? = null
    val path = Path()
    /**
     * A value of -1 in both coordinates is the resting state; while the animation runs, the
     * animator sets them to the icon's current point on the arc.
     */
    var iconDrawX = -1f
    var iconDrawY = -1f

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

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()

    }

    private fun init() {
        call = BitmapFactory.decodeResource(resources, R.drawable.call)
        userBitmap = BitmapFactory.decodeResource(resources, R.drawable.user)

        // Sizes are in dp: density 1.5 gives 37 px and 0.75 gives 18 px.
        call = Bitmap.createScaledBitmap(
            call!!,
            (25 * resources.displayMetrics.density).toInt(),
            (25 * resources.displayMetrics.density).toInt(),
            true
        )

        userBitmap = Bitmap.createScaledBitmap(
            userBitmap,
            (35 * resources.displayMetrics.density).toInt(),
            (35 * resources.displayMetrics.density).toInt(),
            true
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The arc is rebuilt from the new size on the next draw.
        path.reset()
    }

    override fun onDraw(canvas: Canvas) {

        val height = this.height * 1.0f
        val width = this.width * 1.0f


        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 12f
        if (connected) {
            paint.color = Color.YELLOW
        } else
            paint.color =
                Color.WHITE
        // Dashes 2 px long with 20 px gaps; the round caps turn each dash into a dot about as wide
        // as the 12 px stroke.
        paint.pathEffect = DashPathEffect(floatArrayOf(2f, 20f), 0.0f)
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true



        // Dashed arc from the left user icon up and over to the right one
        if (path.isEmpty) {
            // With height 300 and a 52 px user icon, the arc starts at (26, 187), which is two
            // thirds down minus a quarter of the icon width, and it ends at the mirrored x, width
            // - 26.
            path.moveTo(
                userBitmap.width / 2f,
                height - height / 3f - userBitmap.width / 4f
            )
            // The control point lies above the top edge, at -height/3, and pulls the curve up;
            // with the numbers above, the peak sits inside the view at y = 43.5.
            path.quadTo(
                width / 2f, 0f - height / 3f,
                width - userBitmap.width / 2f,
                height - height / 3f - userBitmap.width / 4f
            )
        }

        canvas.drawPath(path, paint)

        if (iconDrawX == -1f && iconDrawY == -1f) {
            if (!connected)
                canvas.drawBitmap(
                    call!!,
                    0f,
                    height - height / 3f - call!!.width / 2f,
                    Paint()
                )
        } else
            if (!connected)
                // Centres the call icon on the animated point.
                canvas.drawBitmap(
                    call!!,
                    iconDrawX - call!!.width / 2f,
                    iconDrawY - call!!.width / 2f,
                    Paint()
                )

        canvas.drawBitmap(
            userBitmap,
            0f,
            height - height / 3f - userBitmap.width / 2f,
            Paint()
        )

        canvas.drawBitmap(
            userBitmap,
            width - userBitmap.width,
            height - height / 3f - userBitmap.width / 2f,
            Paint()
        )

        super.onDraw(canvas)
    }

    /**
     * Moves the call icon along the arc four times, one second per run, and pauses the timer on
     * every frame; the listener is called only after the last run.
     */
    fun start(onClickListener: OnClickListener, circleTimer: UcTeluguquizCircleTimer) {

        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 1000
        anim.repeatCount = 3

        anim.addUpdateListener { animator ->
            val value = animator.animatedFraction
            val pos = FloatArray(2)
            val pm = PathMeasure(path, false)
            // A fraction of 0.5, for example, gives the point halfway along the arc's length.
            pm.getPosTan(value * pm.length, pos, null)
            iconDrawX = pos[0]
            iconDrawY = pos[1]
            circleTimer.pauseTimer()
            invalidate()
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.e(TAG, "onAnimationEnd:")
                // Set before the listener runs, so the caller already finds the view marked
                // connected.
                connected = true
                invalidate()
                onClickListener.onClick(this@UcTeluguquizPhoneFriendView)

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        anim.start()
    }

    companion object {
        private const val TAG = "PhonoFriend"
    }
}
