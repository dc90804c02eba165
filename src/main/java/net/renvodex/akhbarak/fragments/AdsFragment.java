package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.AdmobUtils;

/**
 * The ad page of the story details pager, shown for the "admob" placeholders that AdmobUtils
 * mixes into the stories.
 */
public class AdsFragment extends Fragment {

    /**
     * The site the ad page belongs to, sent to the ad server as the content URL.
     */
    private static final String CONTENT_URL = "https://newsportal.example";

    public static AdsFragment newInstance() {
        return new AdsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ads, container, false);
        AdmobUtils.storyDetailsAdView(rootView.findViewById(R.id.lv_ads),
                new PublisherAdView(getContext()), getContext(), CONTENT_URL);
        return rootView;
    }
}
