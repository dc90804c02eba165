/*
 * A reusable row that shows one SMS subscription service as a title, subtitle and description,
 * with a subscribe button. After each constructor inflates the row, the owner calls bindData once
 * with the item and a color. The button click hands the item's number and body to sendSMS, which
 * asks the system to open a messaging app.
 */
package net.renvodex.akhbarak.views.sms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.SmsItem;
import net.renvodex.akhbarak.utils.Utils;

public class SmsComponent extends LinearLayout {
    TextView titleTextView;
    TextView subTitleTextView;
    TextView descriptionTextView;
    Button subscribeButton;
    /**
     * Kept from the constructor so sendSMS can start an activity when the button is pressed.
     */
    Context mContext;

    public SmsComponent(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SmsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SmsComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Inflates sms_item into this layout itself, so the findViewById lookups below must come after
     * the inflate. Every constructor calls this, so the fields are set before bindData can be
     * called.
     */
    private void init(){
        inflate(getContext(), R.layout.sms_item,this);
        titleTextView = this.findViewById(R.id.sms_item_title);
        subTitleTextView = this.findViewById(R.id.sms_item_subtitle);
        descriptionTextView = this.findViewById(R.id.sms_item_description);
        subscribeButton = this.findViewById(R.id.sms_subscribe);
    }

    /**
     * The one color paints both the title background and the button. Any exception, such as a null
     * smsItem, is logged and leaves the row partly filled with no click handler.
     */
    public void bindData(final SmsItem smsItem,int color){
        try{
            this.titleTextView.setBackgroundColor(color);
            this.subscribeButton.setBackgroundColor(color);
            this.titleTextView.setText(smsItem.getTitle());
            this.subTitleTextView.setText(smsItem.getSubtitle());
            this.descriptionTextView.setText(smsItem.getDescription());
            // The listener captures this smsItem, so a later bindData call replaces it with the
            // new item's number and body.
            this.subscribeButton.setOnClickListener(new OnClickListener() {//send Intent for sendSMS
                @Override
                public void onClick(View v) {
                    sendSMS(smsItem.getSmsNumber(),smsItem.getSmsBody());
                }
            });

        }
        catch (Throwable t){
            Utils.showLog(t.getMessage());
        }
    }

    /**
     * Opens an sms: URI with the body both in the "sms_body" extra and in the query. Number 1234
     * and "Hi" give "sms:1234?body=Hi". Nothing starts when mContext is null or no app on the
     * device handles sms:.
     */
    private void sendSMS(int i_number, String s_message) {
        Intent i_intent = new Intent(Intent.ACTION_VIEW);
        i_intent.putExtra("sms_body", s_message );
        i_intent.setData(Uri.parse("sms:"+i_number+"?body="+s_message));
        try {
            if(mContext!=null)
                mContext.startActivity(i_intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

}
