/*
 * While a row is dragged left, onChildDraw asks the subclass for that row's buttons once, scales
 * the slide to their total width and paints them. onSwiped then records that row as the open one.
 * A touch listener on the list sends taps inside the open row to its buttons and closes the row on
 * any touch outside it. Rows to close are queued in recoverQueue, and the adapter redraws them in
 * place.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * Left-swipe callback that shows underlay buttons under the swiped row (same behaviour as
 * SwipeHelperProvider, for every row). Callers attach it with their own ItemTouchHelper.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class IncidentHeaderSwipeHelper(context: Context, private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var buttons: MutableList<UnderlayButton> = ArrayList()
    /**
     * Adapter position of the open row, or -1 when no row is open.
     */
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    private val buttonsBuffer: MutableMap<Int, MutableList<UnderlayButton>> = HashMap()
    /**
     * Rejects a position that is already queued, so each row is redrawn at most once per drain.
     */
    private val recoverQueue = object : LinkedList<Int>() {
        override fun add(element: Int): Boolean = if (contains(element)) false else super.add(element)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in buttons) {
                if (button.onClick(e.x, e.y)) break
            }
            return true
        }
    })

    init {
        recyclerView.setOnTouchListener { _, event ->
            if (swipedPos < 0) return@setOnTouchListener false
            val point = Point(event.rawX.toInt(), event.rawY.toInt())
            // Nothing happens when the open row has scrolled off and has no view holder.
            recyclerView.findViewHolderForAdapterPosition(swipedPos)?.let { swipedViewHolder ->
                val rect = Rect()
                swipedViewHolder.itemView.getGlobalVisibleRect(rect)
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP ||
                    event.action == MotionEvent.ACTION_MOVE
                ) {
                    // Only the vertical range is checked: a touch at the open row's height goes to
                    // the gesture detector, and a touch anywhere else closes the row.
                    if (rect.top < point.y && rect.bottom > point.y)
                        gestureDetector.onTouchEvent(event)
                    else {
                        recoverQueue.add(swipedPos)
                        swipedPos = -1
                        recoverSwipedItem()
                    }
                }
            }
            false
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // When a different row opens, the old one is queued to slide back; -1 is queued too but is
        // skipped during recovery.
        if (swipedPos != pos) recoverQueue.add(swipedPos)
        swipedPos = pos
        buttons = buttonsBuffer[swipedPos] ?: ArrayList()
        buttonsBuffer.clear()
        // The threshold is the revealed width as a share of the row: with 2 buttons on a 1000 px
        // row, 0.5 * 2 * 200 / 1000 = 0.2.
        swipeThreshold = if (buttons.isEmpty()) 0.5f
            else 0.5f * buttons.size * BUTTON_WIDTH / viewHolder.itemView.width
        recoverSwipedItem()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = swipeThreshold

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 0.1f * defaultValue

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = 5.0f * defaultValue

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        // A row with position -1 returns before super.onChildDraw, so it is not moved or painted
        // here.
        if (position < 0) return
        var translationX = dX
        val itemView = viewHolder.itemView
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            // getOrPut builds the buttons only on the first frame for this position; later frames
            // reuse them until onSwiped clears the buffer.
            val buffer = buttonsBuffer.getOrPut(position) {
                ArrayList<UnderlayButton>().also { instantiateUnderlayButton(viewHolder, it) }
            }
            // Scales the finger's offset so that a full-width drag reveals exactly the buttons: on
            // a 1000 px row with 2 buttons, a dX of -500 becomes -500 * 2 * 200 / 1000 = -200.
            translationX = dX * buffer.size * BUTTON_WIDTH / itemView.width
            drawButtons(c, itemView.right.toFloat(), itemView.top.toFloat(), itemView.bottom.toFloat(), buffer, position, translationX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    /** Rows queued for recovery slide back into place. */
    @Synchronized
    private fun recoverSwipedItem() {
        // Drains the queue and asks the adapter to rebind each real position, so its row is drawn
        // back in place.
        while (!recoverQueue.isEmpty()) {
            val pos = recoverQueue.poll() ?: continue
            if (pos > -1) recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    private fun drawButtons(
        c: Canvas, itemRight: Float, top: Float, bottom: Float,
        buffer: List<UnderlayButton>, pos: Int, dX: Float
    ) {
        var right = itemRight
        // Each button gets an equal share of the revealed width, placed from the row's right edge
        // leftwards: a dX of -400 with 2 buttons gives two 200 px slots.
        val dButtonWidth = -1 * dX / buffer.size
        for (button in buffer) {
            val left = right - dButtonWidth
            button.onDraw(c, RectF(left, top, right, bottom), pos)
            right = left
        }
    }

    /** Add this row's buttons to the list. */
    abstract fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<UnderlayButton>
    )

    class UnderlayButton(
        @DrawableRes private val imageResId: Int,
        @ColorInt private val color: Int,
        private val clickListener: (Int) -> Unit,
        private val context: Context
    ) {
        private var clickRegion: RectF? = null
        private var pos = 0

        fun onClick(x: Float, y: Float): Boolean {
            if (clickRegion?.contains(x, y) == true) {
                clickListener(pos)
                return true
            }
            return false
        }

        fun onDraw(c: Canvas, rect: RectF, pos: Int) {
            val p = Paint()
            p.color = color
            c.drawRect(rect, p)
            ContextCompat.getDrawable(context, imageResId)?.let { drawable ->
                val bitmap = drawableToBitmap(drawable)
                val x = (rect.left + rect.right - bitmap.width) / 2f
                val y = (rect.top + rect.bottom - bitmap.height) / 2f
                c.drawBitmap(bitmap, x, y, p)
            }
            // The drawn rect and row position are kept for onClick, so a tap hits the area that
            // was last painted.
            clickRegion = rect
            this.pos = pos
        }

        // Non-bitmap drawables are rendered at their intrinsic size, at least 1 x 1 px, since
        // createBitmap rejects zero or negative sizes.
        private fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) return drawable.bitmap
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    companion object {
        const val BUTTON_WIDTH = 200
    }
}
