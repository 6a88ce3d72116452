/* Stand-in replacing the to-do list library com.yalantis.beamazingtoday, which no registry here serves: its called members only. */
package com.yalantis.beamazingtoday.listeners;

public interface BatListener {
    void add(String text);

    void delete(int position);

    void move(int from, int to);
}
