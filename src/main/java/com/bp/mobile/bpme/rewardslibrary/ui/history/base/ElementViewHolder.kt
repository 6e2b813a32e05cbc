/*
 * Base for history list rows. The type parameter is contravariant, which lets HistoryAdapter bind
 * any element through ElementViewHolder<Any>.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ElementViewHolder<in T>(private val view: View) : RecyclerView.ViewHolder(view) {

    fun getView() = view

    abstract fun bind(element: T, context: Context)
}
