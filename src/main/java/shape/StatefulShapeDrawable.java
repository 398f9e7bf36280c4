/*
 * Drawable that paints a wrapped ShapeFillDrawable only while its state set includes pressed. The
 * shape and the pressed flag live in a DrawableState that also serves as the ConstantState, and
 * each drawable created from it through newDrawable gets its own copy of the inner drawable.
 * onStateChange keeps the pressed flag current and draw consults it. Bounds, alpha, tint, color
 * filter and shape changes are forwarded to the inner drawable.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import shapemodel.ShapeAppearance;
import shapemodel.ShapeFillDrawable;
import shapemodel.ShapeableDrawable;

public class StatefulShapeDrawable extends Drawable implements ShapeableDrawable {

    private DrawableState state;

    public StatefulShapeDrawable(ShapeAppearance shapeAppearanceModel) {
        this(new DrawableState(new ShapeFillDrawable(shapeAppearanceModel)));
    }

    private StatefulShapeDrawable(DrawableState shapeableState) {
        this.state = shapeableState;
    }

    @NonNull
    @Override
    public StatefulShapeDrawable mutate() {
        // Replaces the state with a fresh copy so later setters no longer affect drawables sharing
        // the previous state; each call makes another copy.
        state = new DrawableState(state);
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final DrawableState state = this.state;
        // When not pressed nothing is drawn at all.
        if (state.pressed) {
            state.shapeDrawable.draw(canvas);
        }
    }

    @NonNull
    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getOpacity() {
        // Reports the inner drawable's opacity even while it is not being drawn.
        return state.shapeDrawable.getOpacity();
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so the framework delivers the state changes that the pressed flag
        // depends on.
        return true;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        state.shapeDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean handled = super.onStateChange(state);
        // The inner drawable sees every state set, so its own state-dependent appearance stays
        // current.
        if (this.state.shapeDrawable.setState(state)) {
            handled = true;
        }
        // A change of the pressed flag always needs a redraw
        final boolean isPressed = PressStates.isPressed(state);
        // e.g. a state set that gains pressed flips the flag from false to true and returns true
        // so a redraw happens.
        if (this.state.pressed != isPressed) {
            this.state.pressed = isPressed;
            return true;
        }
        return handled;
    }

    @Override
    public void setAlpha(int alpha) {
        // Setters act on the state's inner drawable, which stays shared with other drawables until
        // mutate is called.
        state.shapeDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearance shapeAppearanceModel) {
        state.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public void setTint(int tintColor) {
        state.shapeDrawable.setTint(tintColor);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        state.shapeDrawable.setTintList(tint);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        state.shapeDrawable.setTintMode(tintMode);
    }

    static final class DrawableState extends Drawable.ConstantState {
        ShapeFillDrawable shapeDrawable;
        boolean pressed;

        public DrawableState(@NonNull DrawableState orig) {
            // Copies through the inner drawable's own ConstantState, whose newDrawable must return
            // a ShapeFillDrawable for the cast to succeed.
            shapeDrawable = (ShapeFillDrawable) orig.shapeDrawable.getConstantState().newDrawable();
            pressed = orig.pressed;
        }

        public DrawableState(ShapeFillDrawable shapeDrawable) {
            this.shapeDrawable = shapeDrawable;
            // A new state starts unpressed, so nothing is drawn until a pressed state arrives.
            pressed = false;
        }

        @NonNull
        @Override
        public StatefulShapeDrawable newDrawable() {
            return new StatefulShapeDrawable(new DrawableState(this));
        }

        @Override
        public int getChangingConfigurations() {
            // Zero: no configuration change is tracked by this state.
            return 0;
        }
    }
}
