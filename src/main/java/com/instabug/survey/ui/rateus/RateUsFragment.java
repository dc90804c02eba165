/*
 * Shows a survey "rate us" question. `newInstance` stores the question in the fragment arguments
 * and attaches the listener, and `onCreate` reads the question back. `initViews` finds the views,
 * tints them with the Instabug primary color and shows the submit button. `onViewCreated` then
 * writes the question text into its view.
 */
package com.instabug.survey.ui.rateus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.instabug.library.Instabug;
import com.instabug.library.util.Colorizer;
import com.instabug.survey.R;
import com.instabug.survey.utils.ViewHelper;
import com.instabug.survey.models.SurveyQuestion;
import com.instabug.survey.ui.survey.SurveyFragment;
import com.instabug.survey.ui.survey.SurveyFragmentListener;

public class RateUsFragment extends SurveyFragment {
    private ImageView thanksImage;
    private TextView titleView;
    private TextView questionView;

    /**
     * The question travels in the arguments under the key "question", which `onCreate` reads back.
     * The listener is set on the instance itself and is not put in the bundle.
     */
    public static RateUsFragment newInstance(SurveyQuestion surveyQuestion, SurveyFragmentListener listener){
        RateUsFragment rateUsFragment = new RateUsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", surveyQuestion);
        rateUsFragment.setArguments(bundle);
        rateUsFragment.setListener(listener);
        return rateUsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance outlives activity recreation, so the listener field, which is not in
        // the bundle, stays on the fragment across configuration changes.
        setRetainInstance(true);
        // `getArguments()` is null if the fragment was not made through `newInstance`, and this
        // line would then throw.
        surveyQuestion = (SurveyQuestion) getArguments().getSerializable("question");
    }

    @Override
    protected int getLayout() {
        return R.layout.survey_rate_us_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        questionText = view.findViewById(R.id.txt_rate_us_question);
        titleView = view.findViewById(R.id.txt_rate_us_title);
        questionView = view.findViewById(R.id.txt_rate_us_question);
        thanksImage = findViewById(R.id.instabug_img_thanks);
        thanksImage.setColorFilter(Instabug.getPrimaryColor());
        thanksImage.setBackgroundDrawable(Colorizer.getPrimaryColorTintedDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_thanks_background)));
        titleView.setTextColor(Instabug.getPrimaryColor());

        submitButton.setVisibility(View.VISIBLE);
        // Clicks on submit go to this fragment's own `onClick`.
        submitButton.setOnClickListener(this);

        // The question view starts hidden. It is shown only when `survey` is non-null and
        // `isLifeVersion()` is true.
        questionView.setVisibility(View.GONE);
        if (survey != null && survey.isLifeVersion()){
            questionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewHelper.refreshTextView(questionView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills in the question text from the `surveyQuestion` read in `onCreate`.
        bindQuestion(surveyQuestion);
    }

    @Override
    public String getTitle() {
        // `surveyQuestion` is null until `onCreate` has run, so an earlier call throws.
        return surveyQuestion.getTitle();
    }

    void bindQuestion(SurveyQuestion surveyQuestion){
        questionText.setText(surveyQuestion.getText());
    }
 }
