/*
 * Gives each RecyclerView row a left swipe that reveals clickable buttons drawn beneath it,
 * supplied by a subclass through instantiateUnderlayButton. During a drag, onChildDraw builds a
 * position's buttons once, caches them in buttonsBuffer, scales the slide to their total width and
 * paints them. onSwiped then records swipedPos, makes that cached list the tappable buttons and
 * clears the cache. Touches landing on the open row go to a gesture detector, and a confirmed tap
 * reaches the first button whose last drawn area contains it; touches elsewhere queue the row for
 * a rebind through notifyItemChanged.
 */
package com.tortaro.barcelo.merchandise.entries.provider.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaro.barcelo.model.module.provider.ProviderResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import timber.log.Timber;

public abstract class SwipeHelperProvider extends ItemTouchHelper.SimpleCallback {
  /**
   * Pixel width of one button; the threshold in onSwiped and the scaled slide in onChildDraw both
   * multiply by it.
   */
  public static final int BUTTON_WIDTH = 200;
  private final RecyclerView recyclerView;
  private List<UnderlayButton> buttons;
  private final GestureDetector gestureDetector;
  /**
   * Adapter position of the open row, or -1 when none is open; the touch listener ignores events
   * while it is negative.
   */
  private int swipedPos = -1;
  private float swipeThreshold = 0.5f;
  /**
   * Buttons built while drawing, keyed by adapter position, so instantiateUnderlayButton runs once
   * per position until onSwiped clears the map.
   */
  private final Map<Integer, List<UnderlayButton>> buttonsBuffer;
  private Queue<Integer> recoverQueue;
  private static final String DEBUG_TAG = "DEBUG_TAG";

  protected SwipeHelperProvider(Context context, RecyclerView recyclerView) {
    super(0, ItemTouchHelper.LEFT);
    this.recyclerView = recyclerView;
    this.buttons = new ArrayList<>();
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener();
    this.gestureDetector = new GestureDetector(context, gestureListener);

    recyclerView.setOnTouchListener((view, event) -> {
      Timber.tag("swipedPos").v("%s", swipedPos);
      if (swipedPos < 0) return false;
      Point point = new Point((int) event.getRawX(), (int) event.getRawY());

      // Null when no view is bound at that position, for example after the row scrolls off screen;
      // the event then passes untouched and swipedPos is kept.
      RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
      if (swipedViewHolder != null) {
        View swipedItem = swipedViewHolder.itemView;
        Rect rect = new Rect();
        swipedItem.getGlobalVisibleRect(rect);

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
          // Only the vertical band is tested, so a touch at any x on the open row reaches the
          // detector and the buttons decide by their own areas.
          if (rect.top < point.y && rect.bottom > point.y)
            gestureDetector.onTouchEvent(event);
          else {
            // Queued before swipedPos is reset so the position is not lost.
            recoverQueue.add(swipedPos);
            swipedPos = -1;
            recoverSwipedItem();
          }
        }
      }
      return false;
    });

    buttonsBuffer = new HashMap<>();

    // Queue that ignores positions already waiting to be recovered
    recoverQueue = new LinkedList<Integer>() {
      @Override
      public boolean add(Integer o) {
        if (contains(o))
          return false;
        else
          return super.add(o);
      }
    };

    // Called last so buttonsBuffer and recoverQueue exist before ItemTouchHelper can call back
    // into this object.
    attachSwipe();
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    return false;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    final int pos = viewHolder.getAdapterPosition();
    Timber.tag("pos").v("%s", pos);

    // A previously open row at another position is queued for a rebind; the initial -1 is queued
    // too but recoverSwipedItem skips it.
    if (swipedPos != pos)
      recoverQueue.add(swipedPos);

    swipedPos = pos;
    recoverSwipedItem();

    // Without a cached entry the tappable list is emptied, so taps on this row match no button.
    if (buttonsBuffer.containsKey(swipedPos))
      buttons = buttonsBuffer.get(swipedPos);
    else
      buttons.clear();

    buttonsBuffer.clear();
    // Example: 2 buttons on a 1000 px row give 0.5 * 2 * 200 / 1000 = 0.2, and no buttons keep 0.5.
    // ItemTouchHelper reads this value as a fraction of the item width.
    swipeThreshold = buttons.isEmpty() ? 0.5f
        : 0.5f * buttons.size() * BUTTON_WIDTH / viewHolder.itemView.getWidth();
  }

  @Override
  public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
    return swipeThreshold;
  }

  @Override
  public float getSwipeEscapeVelocity(float defaultValue) {
    // A tenth of the default fling speed is enough to complete a swipe.
    return 0.1f * defaultValue;
  }

  @Override
  public float getSwipeVelocityThreshold(float defaultValue) {
    return 5.0f * defaultValue;
  }

  @Override
  public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    float translationX = dX;
    int position = viewHolder.getAdapterPosition();
    List<ProviderResponse> providerResponses = ((ProviderListAdapter) recyclerView.getAdapter()).getCurrentList();

    // The bounds test rejects -1 and positions past the current list; rows failing any test,
    // including items where isInCurse() is false, are neither translated nor given buttons.
    if (providerResponses.size() > position && position >= 0 && providerResponses.get(position).isInCurse()) {
      View itemView = viewHolder.itemView;
      if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
        if (dX < 0) {
          List<UnderlayButton> buffer = new ArrayList<>();
          if (!buttonsBuffer.containsKey(position)) {
            instantiateUnderlayButton(viewHolder, buffer);
            buttonsBuffer.put(position, buffer);
          } else
            buffer = buttonsBuffer.get(position);

          // Example: 2 buttons, a 1000 px row and dX -500 give -500 * 2 * 200 / 1000 = -200; at dX
          // -1000 the row moves -400, exactly the buttons' total width.
          translationX = dX * buffer.size() * BUTTON_WIDTH / itemView.getWidth();
          drawButtons(c, itemView, buffer, position, translationX);
        }
      }
      super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }
  }

  public interface UnderlayButtonClickListener {
    void onClick(int pos);
  }

  private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buffer, int pos, float dX) {
    float right = itemView.getRight();
    // Each button gets an equal share of the uncovered strip, laid out leftward from the row's
    // right edge, so the first list entry is rightmost; a translation of -200 with 2 buttons gives
    // each 100 px.
    float dButtonWidth = (float) -1 * dX / buffer.size();

    for (UnderlayButton button : buffer) {
      float left = right - dButtonWidth;
      button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos);
      right = left;
    }
  }

  private class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Returning true from onDown keeps the detector tracking the gesture so it can later confirm a
     * single tap.
     */
    @Override
    public boolean onDown(MotionEvent e) {
      Timber.tag(DEBUG_TAG).d("onDown: %s", e.toString());
      return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
      Timber.tag(DEBUG_TAG).d("onShowPress: %s", e.toString());
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      Timber.tag(DEBUG_TAG).d("onSingleTapUp: %s", e.toString());
      return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      Timber.tag(DEBUG_TAG).d("onSingleTapConfirmed: ");
      // Tap coordinates are relative to the RecyclerView, the same frame as the drawn areas built
      // from itemView bounds; the loop stops at the first hit.
      for (UnderlayButton button : buttons)
        if (button.onClick(e.getX(), e.getY()))
          break;
      return true;
    }
  }

  private void recoverSwipedItem() {
    while (!recoverQueue.isEmpty()) {
      int pos = recoverQueue.poll();
      if (pos > -1 && recyclerView.getAdapter() != null)
        recyclerView.getAdapter().notifyItemChanged(pos);
    }
  }

  public void attachSwipe() {
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
    itemTouchHelper.attachToRecyclerView(recyclerView);
  }

  /**
   * One underlay button: a filled rectangle with a centred icon that remembers the area and
   * position of its last draw, so a later tap can be matched to it.
   */
  public static class UnderlayButton {
    private final int imageResId;
    private final int color;
    private final UnderlayButtonClickListener clickListener;
    private RectF clickRegion;
    private final Context context;
    private int pos;

    public UnderlayButton(int imageResId, int color, UnderlayButtonClickListener clickListener, Context context) {
      this.imageResId = imageResId;
      this.color = color;
      this.clickListener = clickListener;
      this.context = context;
    }

    public boolean onClick(float x, float y) {
      if (clickRegion != null && clickRegion.contains(x, y)) {
        clickListener.onClick(pos);
        return true;
      }
      return false;
    }

    public void onDraw(Canvas c, RectF rect, int pos) {
      Paint p = new Paint();
      p.setColor(color);
      c.drawRect(rect, p);

      Drawable drawable = ContextCompat.getDrawable(context, imageResId);
      Bitmap bitmap = drawableToBitmap(drawable);

      // Centres the icon: for a rect from 800 to 1000 and a 48 px bitmap, x is (1800 - 48) / 2 =
      // 876, leaving 76 px on each side.
      float x = (rect.left + rect.right - bitmap.getWidth()) / 2f;
      float y = (rect.top + rect.bottom - bitmap.getHeight()) / 2f;

      c.drawBitmap(bitmap, x, y, p);

      clickRegion = rect;
      this.pos = pos;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
      if (drawable instanceof BitmapDrawable)
        return ((BitmapDrawable) drawable).getBitmap();

      Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);

      return bitmap;
    }
  }

  /**
   * Subclasses add this row's buttons to the given list; list order is the right-to-left drawing
   * order.
   */
  public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButton);
}
