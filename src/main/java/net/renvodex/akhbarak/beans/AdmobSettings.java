/*
 * Holds ad display settings as plain mutable fields: an enabled flag, an ad unit string, a list of
 * sizes, a repeat count and an interstitial pattern. Only the size getter adds logic, supplying a
 * default when nothing usable was set.
 */
package net.renvodex.akhbarak.beans;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class AdmobSettings {
    private boolean enabled;
    private String adUnit;
    private AdSize[] adSizesList;
    private int repeatCount;
    private ArrayList<Integer> interstitialPattern;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public AdSize[] getAdSizesList() {
        // A null or zero-length array gives a new two-element array, BANNER then MEDIUM_RECTANGLE,
        // so this getter never returns null or empty; a non-empty array set earlier comes back as
        // the same instance.
        if(adSizesList == null || adSizesList.length == 0)
            return new AdSize[] {AdSize.BANNER, AdSize.MEDIUM_RECTANGLE};
        return adSizesList;
    }

    public void setAdSizesList(AdSize[] adSizesList) {
        this.adSizesList = adSizesList;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public ArrayList<Integer> getInterstitialPattern() {
        return interstitialPattern;
    }

    public void setInterstitialPattern(ArrayList<Integer> interstitialPattern) {
        this.interstitialPattern = interstitialPattern;
    }
}
