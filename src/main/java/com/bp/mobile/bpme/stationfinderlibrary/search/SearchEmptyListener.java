/*
 * Notified by SearchFragment when a query is submitted over an empty list.
 */
package com.bp.mobile.bpme.stationfinderlibrary.search;

public interface SearchEmptyListener {

	void onEmptyResults();
}
