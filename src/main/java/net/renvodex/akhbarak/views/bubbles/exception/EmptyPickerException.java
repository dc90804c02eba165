/*
 * Checked exception for a picker that becomes visible with no items.
 */
package net.renvodex.akhbarak.views.bubbles.exception;

public class EmptyPickerException extends Exception{
    public EmptyPickerException(){
        super("Picker must have at least one item when it becomes visible");
    }
}
