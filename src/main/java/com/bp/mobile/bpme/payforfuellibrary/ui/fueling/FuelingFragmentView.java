/*
 * Adds nothing to FuelingView; FuelingPresenterImpl requires it as its view type.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

public interface FuelingFragmentView extends FuelingView {

}
