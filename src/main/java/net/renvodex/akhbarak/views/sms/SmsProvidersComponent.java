/*
 * A vertical list that groups SMS services by provider. bindData appends, for each provider in
 * array order, one SmsHeaderComponent followed by one SmsComponent per service, all tinted with
 * that provider's color.
 */
package net.renvodex.akhbarak.views.sms;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.renvodex.akhbarak.beans.SmsItem;
import net.renvodex.akhbarak.beans.SmsProviderObject;

public class SmsProvidersComponent extends LinearLayout {

    Context mContext;

    public SmsProvidersComponent(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SmsProvidersComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SmsProvidersComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init(){
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Views are only added here and never removed. Calling bindData twice therefore shows every
     * provider twice.
     */
    public void bindData(SmsProviderObject[] smsProviderObjects){
        for (SmsProviderObject smsProviderObject : smsProviderObjects) {

            // Parsed once per provider and shared by all of its services. SmsHeaderComponent
            // parses the same string again for its own background.
            int color = Color.parseColor(smsProviderObject.getColor());

            SmsHeaderComponent header = new SmsHeaderComponent(mContext);
            header.bindData(smsProviderObject);
            this.addView(header);

            for (SmsItem smsItem : smsProviderObject.getServices()) {
                SmsComponent smsComponent = new SmsComponent(mContext);
                smsComponent.bindData(smsItem,color);
                this.addView(smsComponent);
            }


        }
    }
}
