package net.renvodex.akhbarak.beans;

/**
 * One SMS service of a provider. The fields are filled by the JSON parser only.
 */
public class SmsItem {

    private String title;
    private String subtitle;
    private String description;
    private int smsNumber;
    private String smsBody;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public int getSmsNumber() {
        return smsNumber;
    }

    public String getSmsBody() {
        return smsBody;
    }
}
