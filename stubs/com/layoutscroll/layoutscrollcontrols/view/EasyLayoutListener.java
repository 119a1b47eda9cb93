// Stand-in for the layoutscroll library's EasyLayoutListener: the item-click listener of an
// EasyLayoutScroll.
package com.layoutscroll.layoutscrollcontrols.view;

import android.view.View;

public class EasyLayoutListener {

    public interface OnItemClickListener {
        /** position: the item's index in the list given to setEasyViews. */
        void onItemClick(int position, View v);
    }
}
