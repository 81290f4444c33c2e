package com.lansano.app.android.manyoubang.ui.custom;

/**
 * The drug list could not be loaded.
 */
class DrugsErrorListener extends ListErrorListener {
    DrugsErrorListener(DrugListFragment fragment) {
        super(fragment, () -> { if (fragment.pageIndex > 1) fragment.pageIndex--; });
    }
}
