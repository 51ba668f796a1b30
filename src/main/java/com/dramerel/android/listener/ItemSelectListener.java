package com.dramerel.android.listener;

import com.dramerel.android.model.HlcProductList;

/**
 * Selection changes of the batch product list and of its bottom sheet.
 */
public interface ItemSelectListener {

    /** from is "MainCheck" for the main list, anything else for the sheet. */
    void onItemSelected(String from, boolean isCheck, HlcProductList.HlcProductItem item);

    void onSheetChanged();
}
