/*
 * Callback that receives a list of selected product strings.
 */
package com.bp.mobile.bpme.stationfinderlibrary.presenter;

import java.util.List;

public interface ProductListListener {
    void onProductsSelected(List<String> products);
}
