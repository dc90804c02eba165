/*
 * An SMS provider with a name, a color string, a logo URL and a list of services. The fields are
 * private and have getters but no setters, so outside code can't assign them directly.
 */
package net.renvodex.akhbarak.beans;

import java.util.List;

public class SmsProviderObject {

    private String name;
    private String color;
    private String logoUrl;
    private List<SmsItem> services;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<SmsItem> getServices() {
        return services;
    }
}
