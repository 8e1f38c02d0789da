/*
 * Extension functions for Android views: they show and hide views with fades, set padding, margins
 * and size through layout params, render views and drawables to bitmaps, drive drawers and a
 * floating action button, morph one view into another, and paint text with a linear gradient.
 * visible, gone and invisible share the view's alpha and visibility: a fade-out leaves alpha at 0,
 * which visible later resets. The fadeIn, fadeOut and blink helpers run AlphaAnimation, which only
 * changes drawing, while the rest animate real properties with animate(). rotateAnimation keeps
 * its toggle state in the view's activated flag.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transition.MaterialContainerTransform

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun View.visible(duration: Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong(), animation: Boolean = true) {
    // A view that is still VISIBLE may be in the middle of a gone() or invisible() fade: that fade's
    // end listener is dropped and the view goes back to full opacity.
    if (isVisible()) {
        animate().alpha(1f).setDuration(if (animation) duration else 0).setListener(null)
        return
    }

    // If there is animation, cancel it.
    clearAnimation()

    // The view is made visible at alpha 0 before the property fade starts, so it appears from
    // fully transparent and not at whatever alpha it had.
    if (animation) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(duration).setListener(null)
    } else {
        // An earlier animated gone() or invisible() left alpha at 0.
        alpha = 1f
        visibility = View.VISIBLE
    }

}

fun View.gone(duration: Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong(), animation: Boolean = true) {
    // A view still fading out through gone() is VISIBLE, not GONE, so a second call gets past this
    // check and starts the fade again.
    if (isGone()) return

    // If there is animation, cancel it.
    clearAnimation()

    if (animation) {
        // The view stays VISIBLE and keeps taking touches until the fade ends, and its alpha stays
        // at 0 after it becomes GONE.
        animate().alpha(0f).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.GONE
                    }
                })
    } else {
        visibility = View.GONE
    }
}

fun View.invisible(duration: Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong(), animation: Boolean = true) {
    // Works like gone() but ends in INVISIBLE, so the view keeps its space in the layout.
    if (isInvisible()) return

    // If there is animation, cancel it.
    clearAnimation()

    if (animation) {
        animate().alpha(0f).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.INVISIBLE
                    }
                })
    } else {
        visibility = View.INVISIBLE
    }
}

fun View.isVisible(): Boolean{
    return visibility == View.VISIBLE
}

fun View.isGone(): Boolean{
    return visibility == View.GONE
}

fun View.isInvisible(): Boolean{
    return visibility == View.INVISIBLE
}

fun View.enable(){
    isEnabled = true
}

fun View.toggleEnabled(){
    isEnabled = !isEnabled
}

fun View.disable(){
    isEnabled = false
}

fun View.toggleSelected(){
    isSelected = !isSelected
}

fun TextView.setTextSizeRes(rid: Int) {
    // getDimension returns pixels already scaled for density, so the size is set in raw pixels to
    // avoid scaling it twice.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(rid))
}


fun View.setPaddings(start: Int, top: Int, end: Int, bottom: Int){
    // Relative padding, so start and end follow the layout direction: in a right-to-left layout,
    // start is the right side.
    setPaddingRelative(start, top, end, bottom)
}

fun View.setPaddingStart(value: Int){
    // Each single-side setter reads back the other three current relative paddings, so only one
    // side changes.
    setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)
}

fun View.setPaddingTop(value: Int){
    setPaddingRelative(paddingStart, value, paddingEnd, paddingBottom)
}

fun View.setPaddingEnd(value: Int){
    setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
}

fun View.setPaddingBottom(value: Int){
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, value)
}

fun View.setPaddingHorizontal(value: Int){
    setPaddingRelative(value, paddingTop, value, paddingBottom)
}

fun View.setPaddingVertical(value: Int){
    setPaddingRelative(paddingStart, value, paddingEnd, value)
}

fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    // A null layoutParams passes through this cast and makes every margin call a no-op, but a
    // non-null value of another params type throws ClassCastException.
    val margins = this.layoutParams as ViewGroup.MarginLayoutParams?
    margins?.setMargins(
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?: 0,
        top,
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin?: 0,
        bottom)
    // Start and end are set after the left and right values, and they win once the params are
    // resolved against the layout direction.
    margins?.marginStart = start
    margins?.marginEnd = end
    // Assigning the params back makes the view request a new layout, so the new margins take
    // effect.
    layoutParams = margins
}


fun View.setMarginStart(size: Int){
    val margins = this.layoutParams as ViewGroup.MarginLayoutParams?
    margins?.marginStart = size
    layoutParams = margins
}

fun View.setMarginTop(size: Int){
    // Keeps the left, right and bottom margins and replaces only the top one.
    val margins = this.layoutParams as ViewGroup.MarginLayoutParams?
    margins?.setMargins(
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?: 0,
        size,
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin?: 0,
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?: 0)
    layoutParams = margins
}

fun View.setMarginEnd(size: Int){
    val margins = this.layoutParams as ViewGroup.MarginLayoutParams?
    margins?.marginEnd = size
    layoutParams = margins
}

fun View.setMarginBottom(size: Int){
    val margins = this.layoutParams as ViewGroup.MarginLayoutParams?
    margins?.setMargins(
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?: 0,
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?: 0,
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin?: 0,
        size)
    layoutParams = margins
}

fun View.setHeight(newValue: Int) {
    // A view with no layout params yet, for example one not added to a parent, is left unchanged.
    if (layoutParams != null) {
        layoutParams.height = newValue
        // Assigning the same object back makes the view request a layout so that the new size is
        // applied.
        layoutParams = layoutParams
    }
}

fun View.setWidth(newValue: Int) {
    if (layoutParams != null) {
        layoutParams.width = newValue
        layoutParams = layoutParams
    }
}

fun View.resize(width: Int, height: Int) {
    if (layoutParams != null) {
        layoutParams.width = width
        layoutParams.height = height
        layoutParams = layoutParams
    }
}

fun View.fadeOut() {
    // Both no-argument forms use a fixed 500 ms.
    fadeOut(500)
}

fun View.fadeIn() {
    fadeIn(500)
}

fun View.fadeIn(duration: Long) {
    clearAnimation()
    // AlphaAnimation only changes how the view is drawn and multiplies the view's own alpha, so
    // that is set to 1 and the animation runs from 0.
    alpha = 1.0f
    val animation = AlphaAnimation(0.0f, 1.0f)
    animation.duration = duration
    startAnimation(animation)
}


fun View.fadeOut(duration: Long) {
    clearAnimation()
    // The start value is the view's current alpha, which the animation multiplies: a view at alpha
    // 0.5 is drawn from 0.25 down to 0.
    val animation = AlphaAnimation(alpha, 0.0f)
    animation.duration = duration
    // Without fill-after the view would be drawn at its own alpha again once the animation ends.
    animation.fillAfter = true
    // Visibility, alpha and clickability are not changed, so a faded-out view still takes up space
    // and still takes touches.
    startAnimation(animation)
}

fun View.toBitmap(): Bitmap {
    // Uses the view's measured size, so it has to run after layout: a width or height of 0 makes
    // createBitmap throw.
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    draw(canvas)
    canvas.save()
    return bitmap
}

fun Drawable.toBitmap(): Bitmap {
    val bitmap: Bitmap = if (this is BitmapDrawable) {
        // The drawable's own bitmap is returned, not a copy, so changing the result changes the
        // drawable.
        return this.bitmap
    } else if (this.intrinsicWidth <= 0 || this.intrinsicHeight <= 0) {
        // Drawables with no intrinsic size, such as a plain colour, report -1 here and fill a
        // single pixel.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
    } else {
        Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    }
    val canvas = Canvas(bitmap)
    // The drawable keeps these bounds after the call, so a drawable shared with a view may need
    // its bounds set again.
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return bitmap
}


fun View.rotateAnimation(rotation: Float, duration: Long) {
    val interpolator: Interpolator = OvershootInterpolator()
    // isActivated holds the toggle: the first call turns the view to rotation, the next one back
    // to 0, and so on. Flipping it also changes the activated state that state-list drawables
    // read.
    if (!isActivated) {
        // withLayer draws through a hardware layer while the animation runs, and the overshoot
        // interpolator passes the target before it settles.
        ViewCompat.animate(this).rotation(rotation)
            .withLayer().setDuration(duration)
            .setInterpolator(interpolator).start()
        isActivated = !isActivated
    } else {
        ViewCompat.animate(this).rotation(0f)
            .withLayer().setDuration(duration)
            .setInterpolator(interpolator).start()
        isActivated = !isActivated
    }
}

fun View.blink(duration: Long = 300) {
    // Plays once from 30% to full opacity, and the view is then drawn at its own alpha again.
    val animation = AlphaAnimation(0.3f, 1.0f)
    animation.duration = duration
    startAnimation(animation)
}

fun View.setRippleClickAnimation() {
    // The theme's selectableItemBackground is resolved to a drawable and set as the foreground, so
    // the ripple draws on top of the content.
    foreground =
        ContextCompat.getDrawable(
            context,
            getResourceIdAttribute(context, android.R.attr.selectableItemBackground)
        )
    setClickable()
}

private fun getResourceIdAttribute(context: Context, attribute: Int): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attribute, typedValue, true)
    context.theme.resolveAttribute(attribute, typedValue, true)
    // resourceId is only set when the attribute resolves to a resource; it is 0 otherwise.
    return typedValue.resourceId
}

private fun View.setClickable() {
    isClickable = true
    isFocusable = true
}

/**
 * A null drawer counts as closed, and open and close then do nothing and return null.
 */
fun DrawerLayout?.isOpen() = this?.isDrawerOpen(Gravity.START) ?: false
fun DrawerLayout?.isEndOpen() = this?.isDrawerOpen(Gravity.END) ?: false
fun DrawerLayout?.open() = this?.openDrawer(Gravity.START)
fun DrawerLayout?.close() = this?.closeDrawer(Gravity.START)
/**
 * Only the start drawer is toggled; the end drawer is only queried through isEndOpen.
 */
fun DrawerLayout?.toggle() = if (isOpen()) close() else open()

val View.centerX: Float
    get() = x + width / 2

val View.centerY: Float
    get() = y + height / 2

var View.scaleXY: Float
    get() = max(scaleX, scaleY)
    set(value) {
        scaleX = value
        scaleY = value
    }


fun FloatingActionButton.hideOnDownwardsScroll(recycler: RecyclerView) {
    // Every call adds one more listener, so calling it twice on the same recycler attaches two
    // listeners.
    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            //If scrolling downwards and FAB is currently visible
            if (dy > 0 && isShown)
                hide()
            else if (dy < 0 && isOrWillBeHidden)
                show() //If scrolling upwards and FAB is currently hidden
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When scrolling stops the button is shown again, so it stays hidden only while the
            // list is moving.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isShown)
                show()//If scrolling has stopped and FAB is currently hidden
        }
    })
}

fun View.transformMotionView(view: View, viewGroup: ViewGroup){
    // The transform morphs this view into view; addTarget limits it to the end view, so other
    // changes in viewGroup are not animated by it.
    val transform = MaterialContainerTransform()

    transform.startView = this
    transform.endView = view

    transform.scrimColor = Color.TRANSPARENT
    // A transparent scrim leaves the content behind undimmed during the morph.
    transform.endElevation = 10f

    transform.addTarget(view)

    // The transition records the current state of viewGroup first, so the visibility changes below
    // have to come after this call; they become the end state that is animated.
    TransitionManager.beginDelayedTransition(viewGroup, transform)
    view.visibility = View.VISIBLE
    this.visibility = View.INVISIBLE

}

fun View.goneWithAnimationAlpha(){
    this.clearAnimation()
    // Fixed 300 ms; the view ends GONE with alpha 0, which visibleWithAnimationAlpha then raises
    // again.
    this.animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            this@goneWithAnimationAlpha.visibility = View.GONE
        }
    })
}

fun View.visibleWithAnimationAlpha(){
    this.clearAnimation()
    this.animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter(){
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // Setting VISIBLE when the animation starts, not when it ends, lets the fade be seen;
            // a view hidden by goneWithAnimationAlpha fades in from 0.
            this@visibleWithAnimationAlpha.visibility = View.VISIBLE
        }
    })
}

fun View.goneWithAnimationScale(){
    this.clearAnimation()
    // Scales to 0 around the view's pivot, which is its centre by default, and then removes it
    // from the layout.
    this.animate().scaleX(0f)
        .scaleY(0f).setDuration(300).setListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@goneWithAnimationScale.visibility = View.GONE
            }
        })
}

fun View.visibleWithAnimationScale(){
    this.clearAnimation()
    // Starts from the current scale, so after goneWithAnimationScale the view grows from 0 to full
    // size.
    this.animate().scaleX(1f)
        .scaleY(1f).setDuration(300).setListener(object : AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@visibleWithAnimationScale.visibility = View.VISIBLE
            }
        })
}

fun View.goneWithAnimationTranslation(value: Float){
    this.clearAnimation()
    // value is an absolute translationY and not an offset: 200 moves the view to 200 px below its
    // layout position, however far it has moved already.
    this.animate().translationY(value).setDuration(150).setListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@goneWithAnimationTranslation.visibility = View.GONE
            }
        })
}

fun View.visibleAnimationTranslation(value: Float){
    this.clearAnimation()
    // Shares the 150 ms timing; passing 0 brings back a view moved off by
    // goneWithAnimationTranslation.
    this.animate().translationY(value).setDuration(150).setListener(object : AnimatorListenerAdapter(){
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            this@visibleAnimationTranslation.visibility = View.VISIBLE
        }
    })
}

fun TextView.setGradientTextColor(angle: Float, colors: IntArray) {
    // With null positions the colours are spread evenly along the gradient.
    setGradientTextColor(angle, colors, null)
}

/**
 * Set the TextView's textGradient as a linear gradient
 * @param angle The gradient direction, 0 degree is left to right (-->)
 * @param colors The gradient color list
 * @param positions The relative positions of colors
 * if null, this method will set the colors with equal distance; else, the length of positions must be same as the length of colors, otherwise throws an IllegalArgumentException.
 */
fun TextView.setGradientTextColor(angle: Float, colors: IntArray, positions: FloatArray?) {

    // Posting defers the work until after the pending layout pass, when the TextView's Layout and
    // line bounds exist.
    this.post(Runnable {
        // A view that is gone has still not been measured and has no layout: nothing to colour.
        if (this.layout == null) return@Runnable
        // The rectangle starts inverted, with left and top at Int.MAX_VALUE, so the first line's
        // edges always replace the starting values.
        val textRect = Rect(
            Int.MAX_VALUE,
            Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE
        )

        val lines = this.lineCount
        for (i in 0 until lines) {
            // Line edges are in the Layout's own coordinates, the space the text is drawn in, so
            // the gradient lines up with the glyphs and not with the view's padding.
            val start: Float = this.layout.getLineLeft(i)
            val end: Float = this.layout.getLineRight(i)

            if (start < textRect.left) {
                textRect.left = start.toInt()
            }

            if (end > textRect.right) {
                textRect.right = end.toInt()
            }
        }
        textRect.top = this.layout.getLineTop(0)
        textRect.bottom = this.layout.getLineBottom(this.lineCount - 1)

        if (this.includeFontPadding) {
            val metrics: Paint.FontMetrics = this.paint.fontMetrics
            // Ascent and top are negative, with top further up, so the extra font padding is cut
            // from the top and bottom to fit the glyphs.
            textRect.top += (metrics.ascent - metrics.top).toInt()
            textRect.bottom -= (metrics.bottom - metrics.descent).toInt()
        }

        val angleRadians = Math.toRadians(angle.toDouble())
        // Half the box diagonal: for a box 200 by 100 it is sqrt(40000 + 10000) / 2, about 111.8.
        val radius: Float = sqrt(
            textRect.bottom
                .minus(textRect.top)
                .toFloat()
                .toDouble()
                .pow(2.0)
                .toFloat()
                .plus(
                    (textRect.right - textRect.left)
                        .toFloat()
                        .toDouble()
                        .pow(2.0)
                        .toFloat()
                ).toDouble()
        ).toFloat() / 2

        val cX: Float = ((textRect.right - textRect.left) / 2 + textRect.left).toFloat()

        val cY: Float = ((textRect.bottom - textRect.top) / 2 + textRect.top).toFloat()

        // Endpoints lie on the diagonal circle around the centre along the angle and are clamped
        // into the box. At angle 0 with the box above, x0 = cX - 111.8 clamps to left and x1 to
        // right, with y0 = y1 = cY.
        val x0 = max(
            textRect.left.toDouble(), min(
                textRect.right.toDouble(),
                (cX - radius * cos(angleRadians))
            )
        ).toFloat()

        // y grows downwards, so angle 90 runs the gradient from the top edge to the bottom edge.
        val y0 = min(
            textRect.bottom.toDouble(), max(
                textRect.top.toDouble(),
                (cY - radius * sin(angleRadians))
            )
        ).toFloat()

        val x1 = max(
            textRect.left.toDouble(), min(
                textRect.right.toDouble(),
                (cX + radius * cos(angleRadians))
            )
        ).toFloat()

        val y1 = min(
            textRect.bottom.toDouble(), max(
                textRect.top.toDouble(),
                (cY + radius * sin(angleRadians))
            )
        ).toFloat()

        val linearGradient = LinearGradient(
            x0, y0,
            x1, y1, colors, positions, Shader.TileMode.CLAMP
        )

        // An opaque colour keeps the paint's alpha at full over the shader, and the colour change
        // redraws the view so the new shader is used.
        this.setTextColor(Color.WHITE)
        this.paint.setShader(linearGradient)

    })
}
