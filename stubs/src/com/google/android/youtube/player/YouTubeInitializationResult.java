// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not served by any registry):
// the failure reasons the stand-in player can report, with the recovery members callers use.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /** Reported when initialize() is given no developer key. Not recoverable by the user. */
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** A plain dialog naming the error; requestCode is unused because nothing is started for a result. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player: " + name())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
