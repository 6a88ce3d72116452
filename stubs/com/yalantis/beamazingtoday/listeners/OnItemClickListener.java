/* Stand-in replacing the to-do list library com.yalantis.beamazingtoday, which no registry here serves: its called members only. */
package com.yalantis.beamazingtoday.listeners;

import com.yalantis.beamazingtoday.interfaces.BatModel;

public interface OnItemClickListener {
    void onClick(BatModel item, int position);
}
