/* Stand-in replacing the to-do list library com.yalantis.beamazingtoday, which no registry here serves: its called members only. */
package com.yalantis.beamazingtoday.ui.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The list's item animator; the position is the row that a move ends on. */
public class BatItemAnimator extends DefaultItemAnimator {
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }
}
