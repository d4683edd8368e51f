/*
 * Draws an audience-poll bar chart for four answers, A to D, and animates it before showing a
 * final random split. startAudiencePullAnimation chains a rise and a fall animator for each bar so
 * the bars go up to 100 and back to 0 in a loop. Every frame writes the option fields, pauses the
 * given timer and calls invalidate, and onDraw turns those fields into bar heights. The D bar
 * counts its cycles. When its ninth rise ends, the finish sets stop and showAnswer, writes
 * percentages that sum to 100 with the chosen option highest, stops the sound and re-enables the
 * given view.
 */
package com.pelnotix.telugugeneralknowledgequiz.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.media.MediaPlayer
import android.text.Layout.Alignment
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.pelnotix.telugugeneralknowledgequiz.R
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizPrefManager

import java.util.Random

class UcTeluguquizAudiencePoll : View {

    /**
     * Percentages from 0 to 100 for each bar, which onDraw reads as a share of the chart height.
     * Each starts at 10, so bars show before any animation runs.
     */
    @Volatile
    private var optionA = 10

    @Volatile
    private var optionB = 10

    @Volatile
    private var optionC = 10

    @Volatile
    private var optionD = 10

    /**
     * Counts the falls started by the D bar. A D rise that ends with this at 8 triggers the
     * finish, which makes that the ninth rise.
     */
    @Volatile
    private var count = 0

    /**
     * While false, onDraw skips the percent labels and the rise and fall listeners keep restarting
     * each other. Only the finish in D's end listener sets it to true.
     */
    private var showAnswer = false
    private lateinit var shapePaint: Paint

    /**
     * Each constructor calls this so shapePaint exists before the first onDraw. The white fill is
     * replaced by a gradient shader once bars are drawn.
     */
    private fun init() {
        shapePaint = Paint()
        shapePaint.style = Paint.Style.FILL
        shapePaint.color = Color.WHITE
    }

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

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    override fun onDraw(canvas: Canvas) {
        // The chart spans eleven integer xGap columns, with the bars in columns 2, 4, 6 and 8,
        // each one column wide. yAxis leaves the bottom seventh for labels. Example: width 1100
        // and height 700 give xGap 100, widthFactor 36, yGap 100 and yAxis 600.
        val widthFactor = width / 30
        val xGap = width / 11
        val yGap = height / 7f
        val yAxis = height - yGap

        //A Rectangle
        shapePaint.color = Color.WHITE
        val rectAbg = RectF()
        val aRectL1 = 2 * xGap
        // The bar rises from yAxis by optionA percent of yAxis. With yAxis 600 and optionA 25 the
        // top is at 450, and at 100 the bar reaches y 0.
        val aRectT1 = yAxis - optionA * yAxis / 100
        val aRectR1 = 3 * xGap
        val aRectB1 = yAxis
        rectAbg.set(
            aRectL1.toFloat(),
            aRectT1.toFloat(),
            aRectR1.toFloat(),
            aRectB1.toFloat()
        )

        // yAxis minus this top is the bar height (150 in the example), which sizes the gradient.
        var grayHeight = (yAxis - optionA * yAxis / 100)
        setShader(yAxis - grayHeight)
        canvas.drawRect(rectAbg, shapePaint)

        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.textSize = 18 * resources.displayMetrics.density
        textPaint.color = Color.WHITE
        textPaint.isFakeBoldText = true

        // Measure the label height to center it below the base line
        val bounds = Rect()
        // Only the letter's height is used, to centre the letters in the band below the base
        // strip.
        textPaint.getTextBounds("A", 0, 1, bounds)

        val textHeight: Int = bounds.height()
        val rectBopt = RectF()
        // The base strip is 5 pixels tall, from yAxis - 5 to yAxis, and is inset by widthFactor on
        // each side. It is drawn with shapePaint as it stands, so it takes the gradient just set
        // for bar A.
        val optionBotomR1 = 5
        val optionBotomT1 = height - optionBotomR1 - yGap
        val optionBotomR2 = width - widthFactor
        val optionBotomB1 = yAxis
        rectBopt.set(
            widthFactor.toFloat(),
            optionBotomT1.toFloat(),
            optionBotomR2.toFloat(),
            optionBotomB1.toFloat()
        )
        canvas.drawRect(rectBopt, shapePaint)

        // Draw the text below the Rect and in center of line
        val inLineSpaceforLineNo = (height - (rectBopt.bottom + textHeight)) / 2
        // A layout xGap wide with centre alignment, translated to a bar's left edge, centres the
        // letter under that bar.
        val textLayoutLineNo = StaticLayout(
            "A", textPaint, xGap,
            Alignment.ALIGN_CENTER, 1f, 0f, false
        )
        // Save and restore around the translate keep the later drawing in chart coordinates.
        canvas.save()
        val lineNUmT1 = rectBopt.bottom + inLineSpaceforLineNo
        canvas.translate(aRectL1.toFloat(), lineNUmT1)
        textLayoutLineNo.draw(canvas)
        canvas.restore()

        //B
        val rectBbg = RectF()
        val bRectL1 = 4 * xGap
        val bRectT1 = yAxis - optionB * yAxis / 100
        val bRectR1 = 5 * xGap
        val bRectB1 = yAxis
        rectBbg.set(
            bRectL1.toFloat(),
            bRectT1.toFloat(),
            bRectR1.toFloat(),
            bRectB1.toFloat()
        )
        grayHeight = yAxis - optionB * yAxis / 100
        setShader(yAxis - grayHeight)
        canvas.drawRect(rectBbg, shapePaint)
        var textLayoutLineNoB = StaticLayout(
            "B",
            textPaint,
            xGap,
            Alignment.ALIGN_CENTER,
            1f,
            0f,
            false
        )
        canvas.save()
        val lineNumBl1 = 4 * xGap
        val lineNumBT1 = rectBopt.bottom + inLineSpaceforLineNo
        canvas.translate(lineNumBl1.toFloat(), lineNumBT1)
        textLayoutLineNoB.draw(canvas)
        canvas.restore()


        //C

        //C Rectangle
        val rectCbg = RectF()
        val cRectL1 = 6 * xGap
        val cRectT1 = yAxis - optionC * yAxis / 100
        val cRectR1 = 7 * xGap
        val cRectB1 = yAxis
        rectCbg.set(
            cRectL1.toFloat(),
            cRectT1.toFloat(),
            cRectR1.toFloat(),
            cRectB1.toFloat()
        )
        grayHeight = yAxis - optionC * yAxis / 100
        setShader(yAxis - grayHeight)
        canvas.drawRect(rectCbg, shapePaint)
        textLayoutLineNoB = StaticLayout(
            "C",
            textPaint,
            xGap,
            Alignment.ALIGN_CENTER,
            1f,
            0f,
            false
        )
        canvas.save()
        val lineNumCL1 = 6 * xGap
        val lineNumCT1 = rectBopt.bottom + inLineSpaceforLineNo
        canvas.translate(lineNumCL1.toFloat(), lineNumCT1)
        textLayoutLineNoB.draw(canvas)
        canvas.restore()

        //D Rectangle
        val rectDbg = RectF()
        val dRectL1 = 8 * xGap
        val dRectT1 = yAxis - optionD * yAxis / 100
        val dRectR1 = 9 * xGap
        val dRectB1 = yAxis
        rectDbg.set(
            dRectL1.toFloat(),
            dRectT1.toFloat(),
            dRectR1.toFloat(),
            dRectB1.toFloat()
        )
        grayHeight = yAxis - optionD * yAxis / 100
        setShader(yAxis - grayHeight)
        canvas.drawRect(rectDbg, shapePaint)
        textLayoutLineNoB = StaticLayout(
            "D",
            textPaint,
            xGap,
            Alignment.ALIGN_CENTER,
            1f,
            0f,
            false
        )
        canvas.save()
        val lineNumDl1 = 8 * xGap
        val lineNumDT1 = rectBopt.bottom + inLineSpaceforLineNo
        canvas.translate(lineNumDl1.toFloat(), lineNumDT1)
        textLayoutLineNoB.draw(canvas)
        canvas.restore()
        shapePaint.color = Color.RED

        //Text
        if (showAnswer) {
            //A
            textPaint.textSize = 10 * resources.displayMetrics.density
            textPaint.color = Color.WHITE
            var textLayoutPercent = StaticLayout(
                optionA.toString() + "%",
                textPaint,
                xGap,
                Alignment.ALIGN_CENTER,
                1f,
                0f,
                false
            )
            canvas.save()
            // Both sides subtract the same height, so the test is whether the bar top is at or
            // below the strip top, meaning the bar is no taller than the strip. In that case the
            // label sits above the strip by the height of the larger letter layout; otherwise it
            // sits just above the bar. Example: with yAxis 600, optionA 0 gives a top of 600,
            // which is at least 595, so the label goes at 595 minus that height.
            val lineNUmAt = if (rectAbg.top - textLayoutPercent.height >= rectBopt.top - textLayoutPercent.height) {
                rectBopt.top - textLayoutLineNo.height
            } else {
                rectAbg.top - textLayoutPercent.height
            }
            canvas.translate(aRectL1.toFloat(), lineNUmAt)
            textLayoutPercent.draw(canvas)
            canvas.restore()

            //B
            textLayoutPercent = StaticLayout(
                optionB.toString() + "%",
                textPaint,
                xGap,
                Alignment.ALIGN_CENTER,
                1f,
                0f,
                false
            )
            canvas.save()
            // Same placement rule as for A, using bar B's top.
            val lineNUmBt = if (rectBbg.top - textLayoutPercent.height >= rectBopt.top - textLayoutPercent.height) {
                rectBopt.top - textLayoutLineNo.height
            } else {
                rectBbg.top - textLayoutPercent.height
            }
            canvas.translate(bRectL1.toFloat(), lineNUmBt)
            textLayoutPercent.draw(canvas)
            canvas.restore()

            //C
            textLayoutPercent = StaticLayout(
                optionC.toString() + "%",
                textPaint,
                xGap,
                Alignment.ALIGN_CENTER,
                1f,
                0f,
                false
            )
            canvas.save()
            // Same placement rule as for A, using bar C's top.
            val lineNUmCt = if (rectCbg.top - textLayoutPercent.height >= rectBopt.top - textLayoutPercent.height) {
                rectBopt.top - textLayoutLineNo.height
            } else {
                rectCbg.top - textLayoutPercent.height
            }
            canvas.translate(cRectL1.toFloat(), lineNUmCt)
            textLayoutPercent.draw(canvas)
            canvas.restore()

            //D
            textLayoutPercent = StaticLayout(
                optionD.toString() + "%",
                textPaint,
                xGap,
                Alignment.ALIGN_CENTER,
                1f,
                0f,
                false
            )
            canvas.save()
            // Same placement rule as for A, using bar D's top.
            val lineNUmDt = if (rectDbg.top - textLayoutPercent.height >= rectBopt.top - textLayoutPercent.height) {
                rectBopt.top - textLayoutLineNo.height
            } else {
                rectDbg.top - textLayoutPercent.height
            }
            canvas.translate(dRectL1.toFloat(), lineNUmDt)
            textLayoutPercent.draw(canvas)
            canvas.restore()
        }
        super.onDraw(canvas)
    }

    /**
     * Holds the player created by playSound so stopSound can stop and release it. It is null while
     * no player exists or after release.
     */
    private var sound: MediaPlayer? = null

    /**
     * The value passed in is the bar height h. The gradient runs in canvas coordinates from (0, h)
     * to (h/7, 0), with the three colours evenly spaced and clamped beyond the ends. For h 150 it
     * runs from (0, 150) to about (21.4, 0). It is not offset per bar, so bars at different x show
     * different parts of it.
     */
    private fun setShader(grayHeight: Float) {
        shapePaint.shader = LinearGradient(
            0F, grayHeight,
            grayHeight / 7, 0F,
            intArrayOf(
                Color.parseColor("#ffad08"),
                Color.parseColor("#ffee68"),
                Color.parseColor("#fd7200")
            ), null, Shader.TileMode.CLAMP
        )
    }

    /**
     * Each bar has a rise animator from 0 to 100 and a fall animator from 100 to 0. The end
     * listeners in startAudiencePullAnimation start each one when the other ends.
     */
    private val valueAnimatorA = ValueAnimator.ofInt(0, 100)
    private val valueAnimatorB = ValueAnimator.ofInt(0, 100)
    private val valueAnimatorC = ValueAnimator.ofInt(0, 100)
    private val valueAnimatorD = ValueAnimator.ofInt(0, 100)

    private val valueAnimatorArev = ValueAnimator.ofInt(100, 0)
    private val valueAnimatorBrev = ValueAnimator.ofInt(100, 0)
    private val valueAnimatorCrev = ValueAnimator.ofInt(100, 0)
    private val valueAnimatorDrev = ValueAnimator.ofInt(100, 0)

    /**
     * The finish sets this to true. From then on every update listener returns before writing a
     * value, so no later frame can overwrite the final percentages.
     */
    private var stop = false

    /**
     * option names the answer to favour, "A" to "D"; any other value leaves the bars at their last
     * animated values when the finish runs. viewById stays disabled until the finish. The run
     * lasts nine D rises and eight D falls: 9 × 550 + 8 × 580 = 9590 ms.
     */
    fun startAudiencePullAnimation(
        option: String,
        viewById: View,
        circleTimer: UcTeluguquizCircleTimer
    ) {
        playSound()
        showAnswer = false
        viewById.isEnabled = false
        // The different durations keep the four bars out of step with one another.
        valueAnimatorA.duration = 500
        valueAnimatorB.duration = 700
        valueAnimatorC.duration = 600
        valueAnimatorD.duration = 550
        // Every frame writes the animated value and pauses the timer, so the timer stays paused
        // for the whole run.
        valueAnimatorA.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionA = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }
        valueAnimatorB.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionB = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }
        valueAnimatorC.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionC = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }
        valueAnimatorD.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionD = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }


        // All four rises start together, and the fall durations and listeners are set up after the
        // rises have begun.
        valueAnimatorA.start()
        valueAnimatorB.start()
        valueAnimatorC.start()
        valueAnimatorD.start()
        valueAnimatorArev.duration = 500
        valueAnimatorBrev.duration = 700
        valueAnimatorCrev.duration = 600
        valueAnimatorDrev.duration = 580
        valueAnimatorArev.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionA = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }
        valueAnimatorBrev.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionB = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }
        valueAnimatorCrev.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionC = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }
        valueAnimatorDrev.addUpdateListener { animation: ValueAnimator ->
            if (stop) {
                return@addUpdateListener
            }
            optionD = animation.animatedValue as Int
            circleTimer.pauseTimer()
            invalidate()
        }
        // When a rise ends while the answer is hidden, it starts the fall. The fall's end listener
        // further down starts the rise again, so the loop runs until showAnswer turns true.
        valueAnimatorA.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                valueAnimatorArev.setStartDelay(0)
                if (!showAnswer) {
                    valueAnimatorArev.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimatorB.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!showAnswer) {
                    valueAnimatorBrev.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimatorC.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!showAnswer) {
                    valueAnimatorCrev.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimatorD.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Only D counts cycles. While fewer than 8 falls have started, another fall
                // begins; otherwise the final split is chosen.
                if (count >= 8) {
                    stop = true
                    showAnswer = true
                    // max1 lies in 50..79, max2 in 0..99-max1 and max3 in 0..99-max1-max2, so each
                    // nextInt bound is at least 1. max4 takes the rest, at least 1, and the four
                    // sum to 100. Example: max1 62, max2 20 from nextInt(38), max3 5 from
                    // nextInt(18), max4 13. Since max1 is at least 50 and the others share at most
                    // 50, no other value exceeds it.
                    val max1 = (Math.random() * 30).toInt() + 50
                    Log.e("Final", "run: :: max1 :: $max1")
                    val max2 = Random().nextInt(100 - max1)
                    Log.e("Final", "run: :: max2 :: $max2")
                    val max3 = Random().nextInt(100 - (max1 + max2))
                    Log.e("Final", "run: :: max3 :: $max3")
                    val max4 = 100 - (max1 + max2 + max3)
                    Log.e("Final", "run: :: max4 :: $max4")
                    // The chosen option gets max1, and the other three bars take max2 to max4 in
                    // the fixed order of each branch.
                    when (option) {
                        "A" -> {
                            optionA = max1
                            optionB = max2
                            optionC = max3
                            optionD = max4
                        }
                        "B" -> {
                            optionB = max1
                            optionC = max2
                            optionD = max3
                            optionA = max4
                        }
                        "C" -> {
                            optionC = max1
                            optionD = max2
                            optionA = max3
                            optionB = max4
                        }
                        "D" -> {
                            optionD = max1
                            optionC = max2
                            optionA = max3
                            optionB = max4
                        }
                    }
                    // This draws the final bars and, because showAnswer is now true, their percent
                    // labels.
                    invalidate()
                    stopSound()
                    viewById.isEnabled = true
                } else {
                    // count rises only after a fall is started, so it counts falls rather than
                    // rises.
                    valueAnimatorDrev.start()
                    count++
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The fall listeners close the loop by restarting the matching rise, but only while the
        // answer is still hidden.
        valueAnimatorArev.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!showAnswer) {
                    valueAnimatorA.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimatorBrev.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!showAnswer) {
                    valueAnimatorB.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimatorCrev.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!showAnswer) {
                    valueAnimatorC.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimatorDrev.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!showAnswer) {
                    valueAnimatorD.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * A new player is created and started only when the sound preference is on; otherwise the
     * sound field is left unchanged.
     */
    private fun playSound() {
        if (UcTeluguquizPrefManager.getInstance(context).sound) {
            sound = MediaPlayer.create(context, R.raw.ucfastest_finger_first)
            sound!!.start()
        }
    }

    /**
     * The player is stopped if it is still playing, and released in both cases. The reference is
     * dropped, so the next playSound creates a new one.
     */
    private fun stopSound() {
        if (sound != null) {
            if (sound!!.isPlaying) {
                sound!!.stop()
                sound!!.release()
                sound = null
            } else {
                sound!!.release()
                sound = null
            }
        }
    }
}
