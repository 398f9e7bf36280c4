package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;
import androidx.appcompat.content.res.AppCompatResources;

public abstract class TypedArrayReader {
  public static ColorStateList readColorStateList(
      Context context, TypedArray attrs, int index) {

    // If getColorStateList returns null or there is no resource id, the array's own getColorStateList is used,
    // and that can still be null.
    if (attrs.hasValue(index)) {
            /*
             * Try the referenced resource first, fall back to the array's own value.
             */
      int resourceId = attrs.getResourceId(index, 0);
      if (resourceId != 0) {

        ColorStateList out = AppCompatResources.getColorStateList(context, resourceId);
        if (out != null) {
          return out;
        }
      }
    }

    return attrs.getColorStateList(index);
  }

/**
 * This is the same lookup as readColorStateList, for a TintTypedArray.
 */
public static ColorStateList readTintColorStateList(
      Context context, TintTypedArray attrs, int index) {

    if (attrs.hasValue(index)) {
            /*
             * Try the referenced resource first, fall back to the array's own value.
             */
      int resourceId = attrs.getResourceId(index, 0);
      if (resourceId != 0) {

        ColorStateList out = AppCompatResources.getColorStateList(context, resourceId);
        if (out != null) {
          return out;
        }
      }
    }

    return attrs.getColorStateList(index);
  }

  public static int readDimensionPixelSize(Context context,
                                           TypedArray attrs,
                                           int index,
                                           int defaultValue) {

    final TypedValue typedValue = new TypedValue();
    // Only a theme-attribute reference is resolved here. Any other value, or no value, goes to
    // getDimensionPixelSize with the default.
    if (attrs.getValue(index, typedValue)) {

            /*
             * Theme attribute references are resolved against the current theme here.
             */
      if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
        int dimension = a.getDimensionPixelSize(0, defaultValue);
        // The styled array is recycled right after the single read, so the dimension must be taken
        // before this call.
        a.recycle();
        return dimension;
      }
    }

    return attrs.getDimensionPixelSize(index, defaultValue);
  }

  public static Drawable readDrawable(Context context, TypedArray attrs, int index) {

    if (attrs.hasValue(index)) {
            /*
             * Try the referenced resource first, fall back to the array's own value.
             */
      final int resourceId = attrs.getResourceId(index, 0);

      // If getDrawable returns null or there is no resource id, getDrawable on the array is used
      // instead.
      if (resourceId != 0) {
        final Drawable out = AppCompatResources.getDrawable(context, resourceId);
        if (out != null) {
          return out;
        }
      }
    }

    return attrs.getDrawable(index);
  }

    static int getIndexIfPresent(TypedArray attributes, int index,
            int fallbackIndex) {
        // This returns the first index when the array holds a value there, otherwise the second,
        // whether or not the second has a value.
        return attributes.hasValue(index) ? index : fallbackIndex;
    }

public static TextAppearance readTextAppearance(
            Context context, TypedArray a, int index) {

        // Returns null when the attribute is absent or is not a resource reference, so callers
        // must handle null.
        if (!a.hasValue(index)) {
            return null;
        }

        final int appearanceId = a.getResourceId(index, 0);

        if (appearanceId != 0) {
            return new TextAppearance(context, appearanceId);
        }

        return null;
    }

    public static boolean isLargeFontScale(Context context) {
        // A scale of 1.3 or more counts as large and 2.0 or more as extra large, so 2.0 satisfies
        // both checks.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2f;
    }
}
