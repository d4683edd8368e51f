/*
 * Sizes the children of a RelativeLayout once, after the first layout pass: the first four become
 * squares half the view's height, and the next four become squares 60% of that size. Each
 * constructor posts the same resizing block, so the resize happens however the view is created.
 * onMeasure passes the height spec for both dimensions, so with an exact height the view comes out
 * square, and the half-height sizes then match its width too.
 */
package com.pelnotix.telugugeneralknowledgequiz.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class UcTeluguquizSquareView : RelativeLayout  {

    constructor(context: Context) : super(context) {
        // Posted so that height is already set, then a new layout applies the sizes. With fewer
        // than eight children nothing changes, and children past index 7 keep their sizes.
        post {
            if (childCount >= 8) {
                // With height 400, children 0 to 3 become 200 by 200 px and children 4 to 7 become
                // 120 by 120 px; toInt drops any fraction.
                val height = height / 2f
                for (i in 0..3) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = height.toInt()
                    layoutParams.height = height.toInt()
                }

                val childHeight = 60f * height / 100f
                for (i in 4..7) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = childHeight.toInt()
                    layoutParams.height = childHeight.toInt()
                }
                // Changing layout params alone does not measure the children again, so a new
                // layout pass is requested for the new sizes to apply.
                requestLayout()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Same resizing as the first constructor; this is the constructor used when the view is
        // inflated from XML.
        post {
            if (childCount >= 8) {
                val height = height / 2f
                for (i in 0..3) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = height.toInt()
                    layoutParams.height = height.toInt()
                }

                val childHeight = 60f * height / 100f
                for (i in 4..7) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = childHeight.toInt()
                    layoutParams.height = childHeight.toInt()
                }
                requestLayout()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        post {
            if (childCount >= 8) {
                val height = height / 2f
                for (i in 0..3) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = height.toInt()
                    layoutParams.height = height.toInt()
                }

                val childHeight = 60f * height / 100f
                for (i in 4..7) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = childHeight.toInt()
                    layoutParams.height = childHeight.toInt()
                }
                requestLayout()
            }
        }
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        post {
            if (childCount >= 8) {
                val height = height / 2f
                for (i in 0..3) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = height.toInt()
                    layoutParams.height = height.toInt()
                }

                val childHeight = 60f * height / 100f
                for (i in 4..7) {
                    val childAt = getChildAt(i)
                    val layoutParams = childAt.layoutParams
                    layoutParams.width = childHeight.toInt()
                    layoutParams.height = childHeight.toInt()
                }
                requestLayout()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions are measured from the height spec, so an exact 400 px height also gives
        // an exact 400 px width, whatever width the parent offered.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }

}
