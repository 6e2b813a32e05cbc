/*
 * Gives Java code plain static fields for the partner-offer row's styleable resources. @JvmField
 * makes each one a field, such as RowItem.title. Each index is a position within the attrs array,
 * as used when reading the typed attributes.
 */
package o

import com.bp.mobile.bpme.us.R

/** The styleable attributes of the partner offer row (attrs and their indexes). */
object PartnerOfferStyleable {
    object RowItem {
        @JvmField val attrs: IntArray = R.styleable.PartnerOfferRowItem
        @JvmField val drawable: Int = R.styleable.PartnerOfferRowItem_rowDrawable
        @JvmField val checked: Int = R.styleable.PartnerOfferRowItem_rowChecked
        @JvmField val title: Int = R.styleable.PartnerOfferRowItem_rowTitle
        @JvmField val offer: Int = R.styleable.PartnerOfferRowItem_rowOffer
        @JvmField val pointsBalance: Int = R.styleable.PartnerOfferRowItem_rowPointsBalance
        @JvmField val desc: Int = R.styleable.PartnerOfferRowItem_rowDesc
    }
}
