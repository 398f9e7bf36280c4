package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class i_2 {
    private float c;

    private TextAppearance f;
    private final TextPaint a = new TextPaint(1);
    private final TextAppearanceFontCallback b = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            i_2.this.d = true;
            b_2 callback = i_2.this.e.get();
            if (callback != null) {
                callback.a();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            // Synchronous font results are ignored here; only an asynchronous delivery marks the
            // cached width stale and notifies the callback.
            if (synchronous) {
                return;
            }
            i_2.this.d = true;
            b_2 callback = i_2.this.e.get();
            if (callback != null) {
                callback.a();
            }
        }
    };
    // Set when the cached text width is stale and has to be measured again.
    private boolean d = true;
    /**
     * The callback is held weakly, so this object does not keep it alive; every use checks get()
     * for null.
     */
    private WeakReference<b_2> e = new WeakReference<>(null);

    public interface b_2 {
        void a();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public i_2(b_2 callback) {
        g(callback);
    }

    private float c(CharSequence charSequence) {
        if (charSequence == null) {
            return 0.0f;
        }
        return this.a.measureText(charSequence, 0, charSequence.length());
    }

    public TextAppearance d() {
        return this.f;
    }

    public TextPaint e() {
        return this.a;
    }

    /**
     * While not dirty, this returns the cached width and ignores str, so a different string gets
     * the old width until i(true) or a font change. A null string measures as 0.
     */
    public float f(String str) {
        if (!this.d) {
            return this.c;
        }
        float measuredWidth = c(str);
        this.c = measuredWidth;
        this.d = false;
        return measuredWidth;
    }

    public void g(b_2 callback) {
        this.e = new WeakReference<>(callback);
    }

    public void h(TextAppearance textAppearance, Context context) {
        // Passing the current instance again does nothing. Passing null clears the appearance but
        // still notifies the callback.
        if (this.f != textAppearance) {
            this.f = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, this.a, this.b);
                b_2 callback = this.e.get();
                if (callback != null) {
                    this.a.drawableState = callback.getState();
                }
                textAppearance.updateDrawState(context, this.a, this.b);
                this.d = true;
            }
            b_2 callback2 = this.e.get();
            if (callback2 != null) {
                callback2.a();
                callback2.onStateChange(callback2.getState());
            }
        }
    }

    public void i(boolean dirty) {
        this.d = dirty;
    }

    public void j(Context context) {
        // This requires a non-null text appearance and throws NullPointerException if h was never
        // called or was last given null.
        this.f.updateDrawState(context, this.a, this.b);
    }
}
