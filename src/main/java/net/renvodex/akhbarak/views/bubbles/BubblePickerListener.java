/*
 * Callbacks a bubble picker fires with the PickerItem whose bubble was selected or deselected.
 */
package net.renvodex.akhbarak.views.bubbles;

import net.renvodex.akhbarak.views.bubbles.model.PickerItem;

public abstract class BubblePickerListener {
    public abstract void onBubbleSelected(PickerItem item);
    public abstract void onBubbleDeselected(PickerItem item);
}
