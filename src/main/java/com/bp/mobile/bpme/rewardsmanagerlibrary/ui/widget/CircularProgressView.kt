/*
 * Draws a circular progress ring made of three parts: a full background circle, a gradient arc
 * that starts at 12 o'clock and sweeps clockwise in proportion to a 0–100 value, and a pill-shaped
 * indicator at the top while the arc is short of a full turn. Each constructor loads defaults from
 * resources, then lets XML attributes override the non-zero ones. onSizeChanged supplies the
 * diameter, from which updateGeometry derives the inset and both arc boxes. Setters change a
 * field, recompute geometry and invalidate, and onDraw reads the current fields on every frame
 * while reusing the same paints, matrix and ovals.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bp.mobile.bpme.rewardsmanagerlibrary.RColor
import com.bp.mobile.bpme.rewardsmanagerlibrary.RDimen
import com.bp.mobile.bpme.rewardsmanagerlibrary.RStyleable
import com.bp.mobile.bpme.rewardsmanagerlibrary.ResourceIds
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan

internal class CircularProgressView : View {

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val gradientMatrix = Matrix()
    private val backgroundOval = RectF()
    private val progressOval = RectF()

    private val startAngle = -90f
    private val fullSweep = 360f

    private val progressMax = 100

    /**
     * Side of the square the ring is drawn in, taken as the smaller of width and height. It stays
     * 0 until the first size change, and the square is anchored at the top-left corner.
     */
    private var diameter = 0f
    /**
     * Set by computeInset so that the stroke's centre line at the top of the ring lines up with
     * the indicator's vertical centre.
     */
    private var inset = 0f

    private var progressSweep = 0f
    private var progressBackgroundColor = 0

    private var gradientColors: IntArray

    private var gradientPositions: FloatArray? = null

    private var progressStrokeWidth = 0f
    private var backgroundStrokeWidth = 0f
    private var rounded = true

    private var indicatorWidth = 0f

    private var indicatorHeight = 0f
    private var indicatorColor = 0

    /**
     * True while the arc is short of a full turn. At 100 or more, the indicator is hidden and
     * sweepColors and sweepPositions close the gradient into a loop.
     */
    private val displayIndicator get() = progressSweep < fullSweep

    // Without the indicator the first color is repeated at the end to close the full circle
    private val sweepColors: IntArray
        get() = if (displayIndicator) gradientColors else
            IntArray(gradientColors.size + 1) { i ->
                if (i < gradientColors.size) gradientColors[i] else gradientColors[0]
            }

    /**
     * With the indicator shown, the configured positions are used as they are. For a closed
     * circle, each position is scaled by 1 - step to leave room for the repeated first colour at
     * 1, so three colours at 0, 0.5 and 1 give step 0.25 and 0, 0.375, 0.75, 1. Without positions,
     * the four evenly spaced stops are shifted by 0.75 of a step and wrapped, giving 0.4375,
     * 0.6875, 0.9375 and 1.1875 % 1 = 0.1875, then sorted to 0.1875, 0.4375, 0.6875, 0.9375.
     */
    private val sweepPositions: FloatArray?
        get() = if (displayIndicator) gradientPositions else {
            val positions = gradientPositions
            val step = 1f / (gradientColors.size + 1)
            FloatArray(gradientColors.size + 1)
                .apply {
                    if (positions != null) {
                        val scale = 1f - step
                        positions.indices.forEach { this[it] = positions[it] * scale }
                        this[lastIndex] = 1f
                    } else {
                        forEachIndexed { index, _ ->
                            this[index] = abs(step * (index + 1) + (step * 0.75f)) % 1f
                        }
                        sort()
                    }
                }
        }

    /**
     * Angle in degrees subtended by one stroke width at the distance of the arc box's side,
     * atan(stroke / side). A 20 px stroke and a 170 px side give atan(0.118) ≈ 6.7°. drawProgress
     * turns the gradient back by this amount so the round cap, which reaches before the arc's
     * start, gets the gradient's starting colours. With butt caps the value is 0.
     */
    private val gradientRotationDeviation: Float
        get() = if (rounded) {
            val cap = progressStrokeWidth
            val end = diameter - progressStrokeWidth - 2 * inset
            180f * atan(cap / end) / PI.toFloat()
        }
        else { 0f }

    /**
     * Every constructor loads the same resource defaults before applyAttributes. This one has no
     * AttributeSet, so applyAttributes reads the styleable with null.
     */
    constructor(context: Context) : super(context) {
        gradientColors = resources.getIntArray(ResourceIds.challenge_progress_gradient_colors)
        progressBackgroundColor = ContextCompat.getColor(context, RColor.challenge_progress_background_color)

        progressStrokeWidth = resources.getDimension(RDimen.challenge_progress_stroke_width_progress)
        backgroundStrokeWidth = resources.getDimension(RDimen.challenge_progress_stroke_width_background)
        rounded = true

        indicatorWidth = resources.getDimension(RDimen.challenge_progress_indicator_width)
        indicatorHeight = resources.getDimension(RDimen.challenge_progress_indicator_height)

        indicatorColor = ContextCompat.getColor(context, RColor.challenge_progress_indicator_color)

        applyAttributes()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gradientColors = resources.getIntArray(ResourceIds.challenge_progress_gradient_colors)
        progressBackgroundColor = ContextCompat.getColor(context, RColor.challenge_progress_background_color)

        progressStrokeWidth = resources.getDimension(RDimen.challenge_progress_stroke_width_progress)
        backgroundStrokeWidth = resources.getDimension(RDimen.challenge_progress_stroke_width_background)
        rounded = true

        indicatorWidth = resources.getDimension(RDimen.challenge_progress_indicator_width)
        indicatorHeight = resources.getDimension(RDimen.challenge_progress_indicator_height)

        indicatorColor = ContextCompat.getColor(context, RColor.challenge_progress_indicator_color)

        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        gradientColors = resources.getIntArray(ResourceIds.challenge_progress_gradient_colors)
        progressBackgroundColor = ContextCompat.getColor(context, RColor.challenge_progress_background_color)

        progressStrokeWidth = resources.getDimension(RDimen.challenge_progress_stroke_width_progress)
        backgroundStrokeWidth = resources.getDimension(RDimen.challenge_progress_stroke_width_background)
        rounded = true

        indicatorWidth = resources.getDimension(RDimen.challenge_progress_indicator_width)
        indicatorHeight = resources.getDimension(RDimen.challenge_progress_indicator_height)

        indicatorColor = ContextCompat.getColor(context, RColor.challenge_progress_indicator_color)

        applyAttributes(attrs)
    }

    /**
     * Must run after any change to stroke width, indicator height or diameter, because the inset
     * depends on the first two and the ovals on all three. updateBounds reads the inset just
     * computed, so it has to come second.
     */
    private fun updateGeometry() {
        computeInset()
        updateBounds()
    }

    private fun refresh() {
        updateGeometry()
        invalidate()
    }

    private fun updateBounds() {
        // The expression reduces to progressStrokeWidth / 2 + inset, so the background box equals
        // progressOval and both strokes are centred on the same circle whatever the background
        // width. Diameter 200, stroke 20 and indicator height 30 give inset 5, start 15 and side
        // 170, so the box spans 15 to 185 around the centre at 100.
        val startPoint =
            (backgroundStrokeWidth + (progressStrokeWidth - backgroundStrokeWidth)) / 2f + inset

        val endPoint = diameter - progressStrokeWidth - 2 * inset

        backgroundOval.set(
            startPoint,
            startPoint,
            startPoint + endPoint,
            startPoint + endPoint,
        )

        val progressStartPoint = progressStrokeWidth / 2f + inset

        progressOval.set(
            progressStartPoint,
            progressStartPoint,
            progressStartPoint + endPoint,
            progressStartPoint + endPoint,
        )

    }

    /**
     * The order sets the stacking: the progress arc paints over the background ring, and the
     * indicator paints over both.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgress(canvas)
        drawIndicator(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the smaller side is used, so in a non-square view the ring sits against the
        // top-left and the rest stays empty.
        diameter = minOf(w, h).toFloat()

        updateGeometry()
    }

    /**
     * These public setters redraw with invalidate only, because the internal setter they wrap has
     * already updated the geometry.
     */
    fun setBackgroundWidth(width: Float) = setBackgroundWidthInternal(width).also { invalidate() }

    fun setIndicatorColor(color: Int) = setIndicatorColorInternal(color).also { invalidate() }

    /**
     * Takes a percentage, so 50 sweeps half the circle; refresh recomputes geometry before
     * invalidating.
     */
    fun setProgress(progress: Float) {
        progressSweep = progress.toAngle()
        refresh()
    }

    fun setProgressBackgroundColor(color: Int) {
        progressBackgroundColor = color
        refresh()
    }

    fun setProgressWidth(width: Float) = setProgressWidthInternal(width).also { invalidate() }

    fun setRounded(isRounded: Boolean) = setRoundedInternal(isRounded).also { invalidate() }

    private fun setBackgroundWidthInternal(width: Float) {
        backgroundStrokeWidth = width
        backgroundPaint.strokeWidth = width

        updateGeometry()
    }

    private fun setGradientColorsInternal(colors: IntArray) {
        gradientColors = colors
    }

    private fun setGradientPositionsInternal(positions: FloatArray) {
        gradientPositions = positions
    }

    private fun setIndicatorColorInternal(color: Int) {
        indicatorColor = color

        updateGeometry()
    }

    private fun setIndicatorHeight(height: Float) {
        indicatorHeight = height

        updateGeometry()
    }

    private fun setIndicatorWidth(width: Float) {
        indicatorWidth = width

        updateGeometry()
    }

    private fun setProgressWidthInternal(width: Float) {
        progressStrokeWidth = width
        progressPaint.strokeWidth = width

        updateGeometry()
    }

    private fun setRoundedInternal(isRounded: Boolean) {
        rounded = isRounded
        progressPaint.strokeCap = if (isRounded) Paint.Cap.ROUND else Paint.Cap.BUTT

        updateGeometry()
    }

    private fun applyAttributes(attrs: AttributeSet? = null) {
        // A zero result from each lookup below counts as not set and keeps the resource default,
        // so XML cannot set a colour or width of 0. Rounding is always applied, true by default,
        // and this also sets the progress paint's cap.
        val a = context.obtainStyledAttributes(attrs, RStyleable.CircularProgressView)

        a.getColor(RStyleable.CircularProgressView_progress_background_color, 0).also {
            if (it != 0) progressBackgroundColor = it
        }
        a.getResourceId(RStyleable.CircularProgressView_progress_gradient_colors, 0).also {
            if (it != 0) {
                setGradientColorsInternal(a.resources.getIntArray(it))
            }
        }
        a.getResourceId(RStyleable.CircularProgressView_progress_gradient_positions, 0).also {
            if (it != 0) {
                // Positions come from a typed array of floats, where entries that are not floats
                // read as 0. The array is recycled once its values have been copied.
                val positionsTypeArray = resources.obtainTypedArray(it)
                setGradientPositionsInternal(FloatArray(positionsTypeArray.length()) { index ->
                    positionsTypeArray.getFloat(index, 0F)
                })
                positionsTypeArray.recycle()
            }
        }
        a.getDimension(RStyleable.CircularProgressView_progress_stroke_width_background, 0f).also {
            if (it != 0f) setBackgroundWidthInternal(it)
        }
        a.getDimension(RStyleable.CircularProgressView_progress_stroke_width_progress, 0f).also {
            if (it != 0f) setProgressWidthInternal(it)
        }
        a.getDimension(RStyleable.CircularProgressView_progress_indicator_width, 0f).also {
            if (it != 0f) setIndicatorWidth(it)
        }
        a.getDimension(RStyleable.CircularProgressView_progress_indicator_height, 0f).also {
            if (it != 0f) setIndicatorHeight(it)
        }
        a.getColor(RStyleable.CircularProgressView_progress_indicator_color, 0).also {
            if (it != 0) setIndicatorColorInternal(it)
        }
        a.getBoolean(RStyleable.CircularProgressView_progress_stroke_rounded, true).also {
            setRoundedInternal(it)
        }

        a.recycle()
    }

    /**
     * Places the stroke's centre line at indicatorHeight / 2 from the top, the middle of the
     * indicator: height 30 and stroke 20 give 15 - 10 = 5. The inset becomes negative when the
     * indicator is shorter than the stroke.
     */
    private fun computeInset() {
        val capInset = indicatorHeight / 2f
        inset = capInset - progressStrokeWidth / 2f
    }

    /**
     * Drawn at the top centre of the square, over the arc's start point. A corner radius of half
     * the smaller side makes it a pill, or a circle when width equals height.
     */
    private fun drawIndicator(canvas: Canvas) {
        if (!displayIndicator) return
        indicatorPaint.color = indicatorColor
        val xPos = diameter / 2 - indicatorWidth / 2
        val yPos = 0f
        val radius = minOf(indicatorWidth, indicatorHeight) / 2

        canvas.drawRoundRect(
            RectF(
                xPos,
                yPos,
                xPos + indicatorWidth,
                yPos + indicatorHeight
            ),
            radius,
            radius,
            indicatorPaint
        )
    }

    /**
     * A new SweepGradient is built on every frame because sweepColors and sweepPositions change
     * once the arc reaches a full turn.
     */
    private fun drawProgress(canvas: Canvas) {
        progressPaint.strokeWidth = progressStrokeWidth
        val gradient = SweepGradient(
            diameter / 2f,
            diameter / 2f,
            sweepColors,
            sweepPositions
        )

        val rotationDeviation = gradientRotationDeviation
        // SweepGradient measures angles from 3 o'clock, so a -90 rotation about the centre moves
        // its start to 12 o'clock, where drawArc begins. The deviation then turns it further back
        // to cover the round cap.
        val rotation = startAngle - rotationDeviation - 0f

        gradientMatrix.reset()
        gradientMatrix.preRotate(rotation, diameter / 2f, diameter / 2f)
        gradient.setLocalMatrix(gradientMatrix)
        progressPaint.shader = gradient

        drawProgressArc(progressOval, progressSweep, canvas, progressPaint)
    }

    private fun drawBackground(canvas: Canvas) {
        backgroundPaint.strokeWidth = backgroundStrokeWidth
        backgroundPaint.color = progressBackgroundColor
        drawProgressArc(backgroundOval, fullSweep, canvas, backgroundPaint)
    }

    private fun drawProgressArc(oval: RectF, sweep: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(oval, startAngle, sweep, false, paint)
    }

    /**
     * Maps a percentage to degrees at 360 / 100 = 3.6 per unit, so 25 becomes 90 and 100 becomes
     * 360. Values are not clamped, so anything at or above 100 hides the indicator.
     */
    private fun Float.toAngle() = fullSweep / progressMax * this

    companion object

}
