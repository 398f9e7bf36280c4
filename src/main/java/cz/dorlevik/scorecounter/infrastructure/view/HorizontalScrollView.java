/*
 * Horizontal scroll view that does not scroll for focus changes and passes each scroll change to
 * an optional Kotlin callback after logging it. Focus search finds no focusables, descendant focus
 * requests report success without moving focus, and child rectangle requests are ignored, so
 * neither moving focus nor a child asking to be shown scrolls it.
 */
package cz.dorlevik.scorecounter.infrastructure.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import logging.AppLogger;

public final class HorizontalScrollView extends android.widget.HorizontalScrollView {
   /**
    * Receives new x, new y, old x, old y; null means no callback is made.
    */
   private Function4<Integer, Integer, Integer, Integer, Unit> scrollListener;

   public HorizontalScrollView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   // No focusable descendants, so focus changes never scroll the view.
   @Override
   public ArrayList<View> getFocusables(int direction) {
      return new ArrayList<>();
   }

   public HorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Returning true tells the framework focus was handled, though no child receives it.
    */
   @Override
   protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
      return true;
   }

   // Keeps children from scrolling themselves into view.
   @Override
   public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
      return true;
   }

   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      // The framework's own handling runs before the log line and the callback.
      super.onScrollChanged(l, t, oldl, oldt);
      AppLogger.INSTANCE.log("Scroll X: " + l + ", Y: " + t + " - old X: " + oldl + ", Y: " + oldt);
      Function4<Integer, Integer, Integer, Integer, Unit> listener = this.scrollListener;
      if (listener != null) {
         listener.invoke(l, t, oldl, oldt);
      }
   }

   public final void setOnScrollListener(Function4<Integer, Integer, Integer, Integer, Unit> listener) {
      this.scrollListener = listener;
   }
}
