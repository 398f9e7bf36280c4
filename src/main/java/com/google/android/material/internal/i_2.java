/*
 * Keeps a TextPaint styled from a TextAppearance and caches the measured width of text drawn with
 * it, telling a weakly held delegate when size or state may have changed. setTextAppearance
 * applies measure state, copies the delegate's drawable state into the paint, applies draw state,
 * marks the width dirty and then notifies the delegate. The font callback marks the width dirty
 * again when a font arrives later or fails to load. getTextWidth measures only while dirty and
 * otherwise reuses the cached value. updateTextPaintDrawState needs a non-null appearance set
 * first.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class i_2 {
    private float textWidth;

    private TextAppearance textAppearance;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both outcomes mark the width dirty and ask the delegate to re-measure, because the paint's
     * typeface, and so the width, may have changed.
     */
    private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            i_2.this.textWidthDirty = true;
            TextDrawableDelegate callback = i_2.this.delegate.get();
            if (callback != null) {
                callback.onTextSizeChange();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            // A font returned synchronously arrives inside the updateMeasureState or
            // updateDrawState calls of setTextAppearance, which marks the width dirty and notifies
            // the delegate itself afterwards.
            if (synchronous) {
                return;
            }
            i_2.this.textWidthDirty = true;
            TextDrawableDelegate callback = i_2.this.delegate.get();
            if (callback != null) {
                callback.onTextSizeChange();
            }
        }
    };
    // Set when the cached text width is stale and has to be measured again.
    private boolean textWidthDirty = true;
    /**
     * Held weakly so this object does not keep the delegate alive; it starts empty, so get()
     * returns null and every notification is skipped until a delegate is set.
     */
    private WeakReference<TextDrawableDelegate> delegate = new WeakReference<>(null);

    public interface TextDrawableDelegate {
        void onTextSizeChange();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public i_2(TextDrawableDelegate callback) {
        setDelegate(callback);
    }

    private float calculateTextWidth(CharSequence charSequence) {
        if (charSequence == null) {
            return 0.0f;
        }
        return this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    /**
     * While not dirty, this returns the cached width and ignores str, so a different string gets
     * the old width until setTextWidthDirty(true) or a font change. A null string measures as 0.
     */
    public float getTextWidth(String str) {
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        float measuredWidth = calculateTextWidth(str);
        this.textWidth = measuredWidth;
        this.textWidthDirty = false;
        return measuredWidth;
    }

    public void setDelegate(TextDrawableDelegate callback) {
        this.delegate = new WeakReference<>(callback);
    }

    public void setTextAppearance(TextAppearance textAppearance, Context context) {
        // Passing the same instance again does nothing, not even a notification; passing null
        // clears the appearance and notifies the delegate but leaves the dirty flag and paint as
        // they were.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
                TextDrawableDelegate callback = this.delegate.get();
                if (callback != null) {
                    // Set between the measure and draw updates so the draw state is resolved
                    // against the delegate's current drawable state.
                    this.textPaint.drawableState = callback.getState();
                }
                textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textWidthDirty = true;
            }
            // Runs for null as well as non-null appearances, so the delegate re-measures and
            // refreshes its state after any change.
            TextDrawableDelegate callback2 = this.delegate.get();
            if (callback2 != null) {
                callback2.onTextSizeChange();
                callback2.onStateChange(callback2.getState());
            }
        }
    }

    public void setTextWidthDirty(boolean dirty) {
        this.textWidthDirty = dirty;
    }

    public void updateTextPaintDrawState(Context context) {
        // This requires a non-null text appearance and throws NullPointerException if setTextAppearance was never
        // called or was last given null.
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }
}
