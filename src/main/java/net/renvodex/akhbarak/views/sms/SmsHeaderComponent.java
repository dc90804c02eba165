/*
 * A header for one SMS provider, placed above that provider's services. Each constructor inflates
 * sms_header_item. bindData then shows either the provider's logo or its name on the provider's
 * color, or hides the whole header when it has neither.
 */
package net.renvodex.akhbarak.views.sms;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.SmsProviderObject;

public class SmsHeaderComponent extends LinearLayout {
    TextView titleTextView;
    ImageView iconImageView;
    Context mContext;

    public SmsHeaderComponent(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SmsHeaderComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SmsHeaderComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.sms_header_item,this);
        titleTextView = this.findViewById(R.id.sms_header_title);
        iconImageView = findViewById(R.id.sms_header_image);
    }

    /**
     * A non-empty logo URL wins, and then the title text is left unset. A name is used only when
     * there is no logo. Both branches pass getColor to Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void bindData(SmsProviderObject smsProviderObject){
        if(iconImageView != null && !TextUtils.isEmpty(smsProviderObject.getLogoUrl()))
        {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setBackgroundColor(Color.parseColor(smsProviderObject.getColor()));
            // Glide fetches the image and fills the view itself, so bindData returns before the
            // logo appears.
            Glide.with(mContext).load(smsProviderObject.getLogoUrl()).into(iconImageView);
        } else if(titleTextView != null && !TextUtils.isEmpty(smsProviderObject.getName())){
            this.titleTextView.setText(smsProviderObject.getName());
            this.titleTextView.setBackgroundColor(Color.parseColor(smsProviderObject.getColor()));
            iconImageView.setVisibility(View.GONE);
        } else {
            // With neither logo nor name, the header is hidden entirely rather than shown empty.
            setVisibility(View.GONE);
        }
    }
}
