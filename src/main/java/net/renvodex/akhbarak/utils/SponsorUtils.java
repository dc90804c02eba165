/*
 * Chooses and binds the sponsor banner shown in an ImageView, using sponsor data stored in
 * preferences. manageSponsor prefers a sponsor tied to the given section, falls back to the
 * app-wide sponsor, and hides the view when no image applies. Each bound banner gets a click
 * handler that opens a browser or a section and reports the click to both analytics calls.
 * startExternalBrowser is shared by those handlers, and manageSplashSponsor binds the separate
 * splash image.
 */
package net.renvodex.akhbarak.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.activities.SectionActivity;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppSponsor;
import net.renvodex.akhbarak.beans.AppInfoBeans.SponsorSection;
import net.renvodex.akhbarak.storage.PreferencesUtils;

public class SponsorUtils {
    //    1 section, 2  external
    private static final int APP_SPONSOR_TYPE_SECTION = 1;
    private static final int APP_SPONSOR_TYPE_EXTERNAL = 2;

    public static void manageSponsor(Activity context, int sectionId, ImageView
            iv_sponsor) {
        // When sponsoring is switched off the method returns before touching the view, so the view
        // keeps whatever state it already had.
        if (!PreferencesUtils.isSponsorActive(context)) {
            return;
        }
        boolean sectionSponsorShown = false;
        final AppSponsor mAllAppSponsors = PreferencesUtils
                .getAppSponsors(context);
        // A negative sectionId skips the section lookup and goes straight to the app-wide sponsor.
        if (sectionId > -1
                && mAllAppSponsors.getSectionSponsors() != null
                && mAllAppSponsors.getSectionSponsors().size() > 0) {
            // The loop does not stop at the first match, so if several entries share the id each
            // is bound in turn and the last one decides the image and click handler.
            for (int i = 0; i < mAllAppSponsors.getSectionSponsors().size(); i++) {
                if (mAllAppSponsors.getSectionSponsors().get(i).getId() == sectionId) {
                    final SponsorSection sponsorSection = mAllAppSponsors
                            .getSectionSponsors().get(i);
                    if (sponsorSection.getImageUrl() != null
                            && !TextUtils.isEmpty(sponsorSection.getImageUrl())) {

                        Picasso.get().load(sponsorSection.getImageUrl())
                                .into(iv_sponsor);

                        iv_sponsor.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (sponsorSection.getClickUrl() != null
                                        && !TextUtils.isEmpty(sponsorSection
                                        .getClickUrl())) {
                                    startExternalBrowser(context, sponsorSection
                                            .getClickUrl());
                                    // The click is logged after the launch attempt even when no
                                    // browser handled it, because startExternalBrowser swallows
                                    // that failure.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("OS", "Android");
                                    bundle.putString("Type", "SectionSponsor");
                                    AppUtils.fireBaseTrackEvents(context, "SponsorClick", bundle);
                                    AppUtils.trackEvent(context, "Android-Sponsor-Click", "SectionSponsor", sponsorSection.getClickUrl());
                                }
                            }
                        });
                    } else {
                        iv_sponsor.setVisibility(View.GONE);
                    }
                    // Set even when the image was missing and the view hidden, so a matching
                    // section with no image never falls back to the app sponsor.
                    sectionSponsorShown = true;
                }
            }
        }
        if (!sectionSponsorShown) {
            if (mAllAppSponsors.getImageUrl() != null
                    && !TextUtils.isEmpty(mAllAppSponsors.getImageUrl())) {
                //don't show the app sponsor inside its own sponsored section
                if ((context instanceof SectionActivity || context instanceof HomeActivity)
                        && mAllAppSponsors.getAppSponsorType() != null
                        && mAllAppSponsors.getAppSponsorType() == APP_SPONSOR_TYPE_SECTION
                        && sectionId == mAllAppSponsors.getAppSponsorSectionId()) {
                    // The exclusion needs all three conditions: a section or home screen, a
                    // section-type sponsor, and sectionId equal to the sponsored section; for
                    // example, sectionId 5 with sponsor section 5 in SectionActivity hides the
                    // view here, while any other activity still shows it.
                    iv_sponsor.setVisibility(View.GONE);
                    return;
                }
                Picasso.get().load(mAllAppSponsors.getImageUrl())
                        .into(iv_sponsor);

                iv_sponsor.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A null sponsor type, or any type other than the two constants, leaves
                        // the banner with a click listener that does nothing.
                        if (mAllAppSponsors.getAppSponsorType() != null) {
                            if (mAllAppSponsors.getAppSponsorType() == APP_SPONSOR_TYPE_SECTION) {
                                // Opens the section only if it is found among the stored sections,
                                // so a sponsor pointing at an unknown id ignores the tap.
                                if (PreferencesUtils.getSectionById(context, mAllAppSponsors.getAppSponsorSectionId()) != null) {
                                    AppManager.openSectionActivity(context,
                                            mAllAppSponsors
                                                    .getAppSponsorSectionId());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("OS", "Android");
                                    bundle.putString("Type", "AppSponsor");
                                    bundle.putInt("SectionId", mAllAppSponsors.getAppSponsorSectionId());
                                    AppUtils.fireBaseTrackEvents(context, "SponsorClick", bundle);
                                    AppUtils.trackEvent(context, "Android-Sponsor-Click", "AppSponsor", "SectionId" + mAllAppSponsors.getAppSponsorSectionId());
                                }

                            } else if (mAllAppSponsors.getAppSponsorType() == APP_SPONSOR_TYPE_EXTERNAL) {
                                if (mAllAppSponsors.getAppSponsorClickUrl() != null
                                        && !TextUtils
                                        .isEmpty(mAllAppSponsors
                                                .getAppSponsorClickUrl())) {
                                    startExternalBrowser(context,
                                            mAllAppSponsors.getAppSponsorClickUrl());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("OS", "Android");
                                    bundle.putString("Type", "AppSponsor");
                                    bundle.putString("AppSponsor", mAllAppSponsors.getAppSponsorClickUrl());
                                    AppUtils.fireBaseTrackEvents(context, "SponsorClick", bundle);
                                    AppUtils.trackEvent(context, "Android-Sponsor-Click", "AppSponsor", mAllAppSponsors.getAppSponsorClickUrl());
                                }
                            }
                        }

                    }
                });
            } else {
                iv_sponsor.setVisibility(View.GONE);
            }
        }
    }

    public static void startExternalBrowser(Context context, String url) {
        try {
            // Uri.parse does not validate the text; if no installed app handles the resulting VIEW
            // intent, ActivityNotFoundException is swallowed and the tap does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void manageSplashSponsor(Activity activity) {
        // Requires the activity's layout to contain R.id.iv_sponsor; the splash image does not
        // depend on the sponsor-active flag checked in manageSponsor.
        ImageView iv_sponsor = activity.findViewById(R.id.iv_sponsor);
        String image = PreferencesUtils.getSplashSponsorImage(activity);
        // TextUtils.isEmpty treats null as empty, so a missing stored image also hides the view.
        if (TextUtils.isEmpty(image)) {
            iv_sponsor.setVisibility(View.GONE);
        } else {
            Picasso.get().load(image).into(iv_sponsor);

        }
    }
}
