package net.renvodex.akhbarak.views.bubbles.rendering;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import net.renvodex.akhbarak.views.bubbles.model.BubbleGradient;
import net.renvodex.akhbarak.views.bubbles.model.PickerItem;
import net.renvodex.akhbarak.views.bubbles.physics.CircleBody;

/**
 * A bubble on screen: the picker item it shows and the physics body that moves it.
 *
 * An unselected bubble is filled with the item's colour (or its gradient when it has no colour).
 * A selected one shows the item's image instead, tinted with the gradient (or the colour) at the
 * item's overlay alpha, and the selector image above the title.
 */
public class Item {
    private final PickerItem pickerItem;
    private final CircleBody circleBody;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final Matrix shaderMatrix = new Matrix();
    private final Shader gradientShader;

    public Item(PickerItem pickerItem, CircleBody circleBody) {
        this.pickerItem = pickerItem;
        this.circleBody = circleBody;
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(pickerItem.getTextColor());
        if (pickerItem.getTypeface() != null) {
            textPaint.setTypeface(pickerItem.getTypeface());
        }
        // Built once for a bubble of radius 1 at the origin; draw() scales and moves it.
        BubbleGradient gradient = pickerItem.getGradient();
        if (gradient == null) {
            gradientShader = null;
        } else if (gradient.getDirection() == BubbleGradient.VERTICAL) {
            gradientShader = new LinearGradient(0, -1, 0, 1, gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP);
        } else {
            gradientShader = new LinearGradient(-1, 0, 1, 0, gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP);
        }
    }

    public PickerItem getPickerItem() {
        return pickerItem;
    }

    public CircleBody getCircleBody() {
        return circleBody;
    }

    /**
     * The same rule as Engine.getSelectedBodies: grown, queued to grow, or growing.
     */
    public boolean isSelected() {
        return circleBody.getIncreased() || circleBody.getToBeIncreased() || circleBody.isIncreasing();
    }

    /**
     * Draws the bubble as a circle of radius r pixels centred at (cx, cy).
     */
    public void draw(Canvas canvas, float cx, float cy, float r) {
        boolean selected = isSelected();
        Drawable image = pickerItem.getImage();

        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(clipPath);
        if (selected && image != null) {
            drawCentreCropped(canvas, image, cx, cy, r);
        } else if (setFill(pickerItem.getColor() == null, cx, cy, r)) {
            canvas.drawCircle(cx, cy, r, fillPaint);
        }
        if (selected && setFill(gradientShader != null, cx, cy, r)) {
            fillPaint.setAlpha(Math.round(pickerItem.getOverlayAlpha() * 255));
            canvas.drawCircle(cx, cy, r, fillPaint);
        }
        canvas.restore();

        Drawable selectorImage = pickerItem.getSelectorImage();
        if (selected && selectorImage != null) {
            int half = Math.round(r * 0.2f);
            int top = Math.round(cy - r * 0.75f);
            selectorImage.setBounds(Math.round(cx) - half, top, Math.round(cx) + half, top + 2 * half);
            selectorImage.draw(canvas);
        }

        String title = pickerItem.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // The title is one line, shrunk when needed to fit 80% of the bubble's width.
            textPaint.setTextSize(r * 0.32f);
            float width = textPaint.measureText(title);
            if (width > r * 1.6f) {
                textPaint.setTextSize(textPaint.getTextSize() * r * 1.6f / width);
            }
            float baseline = cy - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(title, cx, baseline, textPaint);
        }
    }

    /**
     * Sets fillPaint to the gradient when useGradient is true, else to the item's colour, both
     * opaque. Returns false when the chosen fill is missing.
     */
    private boolean setFill(boolean useGradient, float cx, float cy, float r) {
        if (useGradient) {
            if (gradientShader == null) {
                return false;
            }
            shaderMatrix.setScale(r, r);
            shaderMatrix.postTranslate(cx, cy);
            gradientShader.setLocalMatrix(shaderMatrix);
            fillPaint.setShader(gradientShader);
            fillPaint.setColor(0xFF000000);
        } else {
            if (pickerItem.getColor() == null) {
                return false;
            }
            fillPaint.setShader(null);
            fillPaint.setColor(pickerItem.getColor());
        }
        fillPaint.setAlpha(255);
        return true;
    }

    private static void drawCentreCropped(Canvas canvas, Drawable image, float cx, float cy, float r) {
        float width = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() : 2 * r;
        float height = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() : 2 * r;
        float scale = Math.max(2 * r / width, 2 * r / height);
        float halfWidth = width * scale / 2;
        float halfHeight = height * scale / 2;
        image.setBounds(Math.round(cx - halfWidth), Math.round(cy - halfHeight), Math.round(cx + halfWidth), Math.round(cy + halfHeight));
        image.draw(canvas);
    }
}
