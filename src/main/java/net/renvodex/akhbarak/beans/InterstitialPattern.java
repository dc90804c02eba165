/*
 * Two mutable int counters, an index into a pattern and a count, both starting at 0; nothing here
 * bounds or advances them.
 */
package net.renvodex.akhbarak.beans;

public class InterstitialPattern {
    private int currentPatternIndex;
    private int currentCount;

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getCurrentPatternIndex() {
        return currentPatternIndex;
    }

    public void setCurrentPatternIndex(int currentPatternIndex) {
        this.currentPatternIndex = currentPatternIndex;
    }
}
