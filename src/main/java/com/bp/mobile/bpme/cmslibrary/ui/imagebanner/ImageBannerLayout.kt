/*
 * Custom view that inflates a banner with an image and a shimmer, starts the shimmer at once, and
 * reads a text key and a placeholder resource from XML attributes. subscribeObservers then fetches
 * the banner for that key through the view model's repository, working on the io scheduler and
 * delivering on the ui scheduler. It also observes imageUrl, loading each URL as a bitmap through
 * Glide into a private target, and observes textColor, forwarding each value to an optional
 * listener. The key is set in init, so it is ready before any fetch.
 */
package com.bp.mobile.bpme.cmslibrary.ui.imagebanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.appsflyer.R
import com.bp.mobile.bpme.cmslibrary.ui.mvvm.MvvmCustomLayout
import com.bp.mobile.bpme.commonlibrary.utils.animation.ShimmerFrameLayout
import com.bumptech.glide.Glide
import kotlin.Lazy
import shared.BaseViewModel
import shared.ContextDrawables
import shared.ImageBannerBinding
import shared.ImageBannerViewModel
import shared.ImageLoadTarget
import shared.Injector
import shared.StoreNavigatorErrorHandler
import shared.Styleables
import shared.ViewLookup

class ImageBannerLayout(context: Context, attrs: AttributeSet) : MvvmCustomLayout(context, attrs) {

    /**
     * Binding of the root, image and shimmer views, assigned once in init and read by the image
     * target.
     */
    private lateinit var views: ImageBannerBinding

    /**
     * Lazy view model source; getLaunchable and subscribeObservers both read its value, so they
     * share one instance.
     */
    lateinit var launcher: Lazy<ImageBannerViewModel>

    /**
     * Banner key passed to getBanner; it comes from the text attribute or the fallback string
     * resource.
     */
    private lateinit var text: String
    /**
     * Becomes -1 when the placeholder attribute is absent; used only when an image load fails.
     */
    private var placeholderRes = 0
    private var onTextColorChange: ((String) -> Unit)? = null

    init {
        // Inflated without attaching, so the returned view is the layout root itself, which is
        // added by hand and later cast to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(2131558625, this, false)
        addView(view)
        // Fails fast with the missing view's resource name, rather than failing later on first
        // use.
        val image = ViewLookup.findChildViewById(view, R.id.image) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
            )
        val shimmer = ViewLookup.findChildViewById(view, com.bp.mobile.bpme.us.R.id.shimmer) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(com.bp.mobile.bpme.us.R.id.shimmer)
            )
        views = ImageBannerBinding(view as ConstraintLayout, image, shimmer)

        launcher = Injector.inject(ImageBannerViewModel::class.java)

        views.shimmer.apply {
            setBaseAlpha(0.0f)
            setDuration(1000)
            setAngle(ShimmerFrameLayout.MaskAngle.CW_0)
            setTilt(3.0f)
            // Start the shimmer only if it is not already running
            if (!animationStarted) {
                getShimmerAnimation().start()
                animationStarted = true
            }
            setVisibility(View.VISIBLE)
        }

        // The TypedArray is recycled only after every attribute has been read.
        with(context.obtainStyledAttributes(attrs, Styleables.ImageBanner.attrs, 0, 0)) {
            val textId = getResourceId(Styleables.ImageBanner.text, 2131886764)
            text = this@ImageBannerLayout.resources.getText(textId).toString()
            placeholderRes = getResourceId(Styleables.ImageBanner.placeholder, -1)
            recycle()
        }
    }

    override fun getLaunchable(): BaseViewModel = launcher.value

    fun setOnTextColorChange(listener: ((String) -> Unit)?) {
        onTextColorChange = listener
    }

    override fun subscribeObservers(owner: LifecycleOwner) {
        // Every emitted URL starts a fresh Glide load with a new target bound to this layout.
        launcher.value.imageUrl.observe(owner) { url ->
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(ImageTarget(this))
        }
        launcher.value.textColor.observe(owner) {
            notifyTextColorChange(it)
        }
        val viewModel = launcher.value
        // The subscription is kept in the view model's disposables. Success goes to
        // onBannerLoaded, and errors go to StoreNavigatorErrorHandler.
        viewModel.disposables.add(
            viewModel.repository.getBanner(text)
                .subscribeOn(viewModel.schedulers.io())
                .observeOn(viewModel.schedulers.ui())
                .subscribe(
                    { ImageBannerViewModel.onBannerLoaded(viewModel, it) },
                    StoreNavigatorErrorHandler(viewModel)
                )
        )
    }

    private fun notifyTextColorChange(colorHex: String) {
        onTextColorChange?.invoke(colorHex)
    }

    /**
     * GONE rather than INVISIBLE, so the stopped shimmer no longer takes space.
     */
    private fun hideShimmer() {
        with(views.shimmer) {
            stop()
            setVisibility(View.GONE)
        }
    }

    /**
     * Nested in the layout, so it can reach the private views and hideShimmer.
     */
    private class ImageTarget(private val layout: ImageBannerLayout) : ImageLoadTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap) {
            layout.hideShimmer()
            layout.views.image.setImageBitmap(resource)
        }

        // Shows the placeholder drawable when the image could not be loaded
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            layout.hideShimmer()
            layout.views.image.setImageDrawable(
                ContextDrawables.getDrawable(
                    layout.context,
                    layout.placeholderRes
                )
            )
        }

        /**
         * Nothing is cleared here, so the last bitmap stays on screen.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
