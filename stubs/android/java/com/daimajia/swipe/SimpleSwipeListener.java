// Stand-in for daimajia swipe's com.daimajia.swipe.SimpleSwipeListener (the library is not
// available here). A SwipeListener whose callbacks do nothing, to override as needed.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }
}
