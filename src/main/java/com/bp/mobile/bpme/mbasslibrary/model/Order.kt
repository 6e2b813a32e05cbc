/*
 * Wraps a single order details payload, which is either a priced order or a provisioning one.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class Order(val orderDetails: OrderDetailsPayload)
