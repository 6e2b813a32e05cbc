/*
 * Lets a list model report its row view type through a list visitor.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.visitor

interface ListItemVisitable {
    fun accept(visitor: ListViewHolderVisitor): Int
}
