package com.galrivan.VietTrung.view.observableWebView;

/**
 * Scroll delta comes from current minus previous origin, e.g. t=120, oldT=100 gives 20.
 */
public interface OnScrollChangedCallback {
    /**
     * Called when the scroll position of
     * the view changes.
     *
     * @param l        Current horizontal
     *                 scroll origin.
     * @param t        Current vertical
     *                 scroll origin.
     * @param oldL     Previous horizontal
     *                 scroll origin.
     * @param oldT     Previous vertical
     *                 scroll origin.
     * */
    void onScroll(int l, int t, int oldL, int oldT);
}
