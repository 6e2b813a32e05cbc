/*
 * Shows an adapter's views as children of a vertical LinearLayout and keeps them in step with the
 * adapter's data. The observer exists only while the view is attached, so setAdapter only stores
 * the adapter when detached, and onAttachedToWindow does the first fill and registration. Changes
 * flow from Adapter.dataSetObservable through AdapterObserver into refreshViews.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.math.min

/**
 * Similar to [android.widget.ListView] but based on [android.widget.LinearLayout] and without
 * scroll capabilities.
 */
class AdapterLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var adapter: Adapter? = null
    /**
     * Non-null only between attach and detach, and a fresh instance is created on each attach.
     */
    private var observer: AdapterObserver? = null

    init {
        orientation = VERTICAL
    }

    fun setAdapter(newAdapter: Adapter?) {
        if (adapter === newAdapter) {
            return
        }

        if (adapter != null && observer != null) {
            adapter?.dataSetObservable?.unregisterObserver(observer)
        }

        removeAllViews()
        adapter = newAdapter

        if (newAdapter != null && observer != null) {
            refreshViews()
            newAdapter.dataSetObservable.registerObserver(observer)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observer = AdapterObserver()
        adapter?.let { newAdapter ->
            refreshViews()
            newAdapter.dataSetObservable.registerObserver(observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter?.dataSetObservable?.unregisterObserver(observer)
        observer = null
    }

    inner class AdapterObserver : DataSetObserver() {

        override fun onChanged() {
            refreshViews()
        }
    }

    /**
     * Requires an adapter, because adapter!! throws otherwise. Inside apply, childCount and
     * getChildAt belong to the layout, while count and getView belong to the adapter. A child is
     * kept when getView returns the same instance and replaced in place otherwise. Extra positions
     * are then appended and surplus children removed.
     */
    fun refreshViews() {
        adapter!!.apply {
            val maxViews = childCount
            val numberOfViews = count
            val commonSize = min(maxViews, numberOfViews)

            for (i in 0 until commonSize) {
                val child = getChildAt(i)
                val newChild = getView(i)
                if (child !== newChild) {
                    removeViewAt(i)
                    addView(newChild, i)
                }
            }

            for (i in commonSize until numberOfViews) {
                val newChild = getView(i)
                addView(newChild)
            }

            // Runs from the end so indexes stay valid; for example, 5 children with count 3
            // removes index 4, then index 3.
            for (i in maxViews - 1 downTo commonSize) {
                removeViewAt(i)
            }
        }
    }

    /**
     * Subclasses call dataSetObservable.notifyChanged() to make an attached layout rebuild its
     * children.
     */
    abstract class Adapter {
        @JvmField
        val dataSetObservable = DataSetObservable()

        abstract val count: Int

        abstract fun getView(position: Int): View
    }
}
