package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Utility for creating a themed {@link Context} based on an {@link AttributeSet}
 * and default style attributes.
 */
public abstract class ThemeUtils {

    // android:theme (framework) and R.attr.theme (app:theme)
    private static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};

    // Theme overlay attribute
    private static final int[] styleAttrs = new int[]{R.attr.materialThemeOverlay};

    // Read android:theme and app:theme from the element; prefer non-zero.
    private static int getThemeStyleResId(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        // Index 0 is android:theme and index 1 is R.attr.theme; a resource id of 0 means the
        // attribute is not set.
        int androidThemeId = a.getResourceId(0, 0);
        int appThemeId = a.getResourceId(1, 0);
        a.recycle();
        // android:theme wins when both are set.
        return androidThemeId == 0 ? appThemeId : androidThemeId;
    }

    // Resolve from defStyleAttr/defStyleRes (theme attr and fallback style resource).
    private static int getStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // When the element does not set themeOverlay, defStyleAttr and then defStyleRes supply it.
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleId = a.getResourceId(0, 0);
        a.recycle();
        return styleId;
    }

    /**
     * Creates (or returns) a themed context given inflation attrs and defaults.
     * The context is returned as is when no overlay is found or it already uses that overlay.
     */
    public static Context createThemedContext(Context context,
                                              AttributeSet attrs,
                                              int defStyleAttr,
                                              int defStyleRes) {
        int styleId = getStyleResId(context, attrs, defStyleAttr, defStyleRes);
        // Only the appcompat ContextThemeWrapper matches here. Skipping a context already themed
        // with this overlay keeps nested views from stacking identical wrappers.
        boolean alreadyApplied = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == styleId;
        if (!(styleId != 0 && !alreadyApplied)) {
            return context;
        }
        ContextThemeWrapper themed = new ContextThemeWrapper(context, styleId);
        int themeId = getThemeStyleResId(context, attrs);
        if (themeId != 0) {
            // Applied after the overlay with force, so where both define an attribute, the
            // element's own theme value wins.
            themed.getTheme().applyStyle(themeId, /*force*/ true);
        }
        return themed;
    }
}
