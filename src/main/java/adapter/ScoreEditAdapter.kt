/*
 * Drives a RecyclerView of editable score fields, one per ScoreItem. Each holder's EditText
 * commits its text through ScoreEditListener when the IME Next action or an Enter key is released.
 * The adapter forwards that text with its position to GameViewModel.updateScore, and focus then
 * moves right. Gaining focus records the row as the selected position. One editable flag covers
 * every row, and changing it rebinds all rows. DiffUtil matches items by id and compares only
 * their scores.
 */
package adapter

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.ui.games.detail.GameViewModel
import logging.AppLogger
import items.ScoreItem
import extensions.formatScore
import extensions.inflate

/**
 * An adapter class for editable score list.
 */
class ScoreEditAdapter(
    private val viewModel: GameViewModel
) : ListAdapter<ScoreItem, ScoreEditAdapter.BaseScoreViewHolder>(ScoreDiffCallback()) {

    /**
     * Callbacks from a holder to the adapter. Each carries the holder's adapter position, which
     * can be negative when the holder is not bound.
     */
    interface ScoreEditListener {
        fun onFocusRequested(position: Int)

        fun onScoreChanged(score: String, position: Int)
    }

    abstract class BaseScoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(position: Int, model: ScoreItem, editable: Boolean)
    }

    class ScoreViewHolder(
        view: View,
        listener: ScoreEditListener
    ) : BaseScoreViewHolder(view) {

        private val editText = view.findViewById<EditText>(R.id.edt_score)!!

        private val circleDrawable: GradientDrawable

        init {
            val context = editText.context

            val circleSize = context.resources.getDimension(R.dimen.score_table_item_edit_circle_size).toInt()

            // Next shows a "next" key on the keyboard. The two flags stop the IME from taking over
            // the screen with its own editor, so the field stays visible.
            val imeOptions = EditorInfo.IME_ACTION_NEXT or
                EditorInfo.IME_FLAG_NO_EXTRACT_UI or
                EditorInfo.IME_FLAG_NO_FULLSCREEN

            // The drawable is mutated so setColor in bind affects only this holder. A size is set
            // because setCompoundDrawablesWithIntrinsicBounds lays it out by its intrinsic size.
            circleDrawable = (ContextCompat.getDrawable(context, R.drawable.position_circle) as GradientDrawable)
                .also {
                    it.mutate()
                    it.setSize(circleSize, circleSize)
                }

            editText.apply {
                setImeOptions(imeOptions)
                // The underline starts transparent. bind later replaces it with the item's tint.
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.transparent))
                // The IME Next action commits the current text, then moves focus to the field on
                // the right. Returning true consumes the action.
                setOnEditorActionListener { view, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        listener.onScoreChanged(text.toString(), adapterPosition)
                        AppLogger.debug("Next")
                        focusSearch(View.FOCUS_RIGHT)?.requestFocus()
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }

                setOnKeyListener { view, code, event ->
                    if (event.action == KeyEvent.ACTION_UP) {
                        // A hardware Enter is handled like IME Next, but only on key release.
                        // Other keys and other actions are not consumed.
                        if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                            listener.onScoreChanged(text.toString(), adapterPosition)
                            focusSearch(View.FOCUS_RIGHT)?.requestFocus()
                            return@setOnKeyListener true
                        }
                    }
                    return@setOnKeyListener false
                }

                setOnFocusChangeListener { view, hasFocus ->
                    editText.setCompoundDrawablesWithIntrinsicBounds(if (hasFocus) circleDrawable else null, null, null, null)
                    if (hasFocus) {
                        listener.onFocusRequested(bindingAdapterPosition)

                        // Moving the cursor is posted to run after the focus change completes, so
                        // it lands after any existing text.
                        editText.post {
                            editText.text.let {
                                editText.setSelection(it.length)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sets the view id to the position, so the ids given to setNextFocusRight are positions. A
         * null score clears the field, so a recycled holder shows no stale text.
         */
        override fun bind(position: Int, model: ScoreItem, editable: Boolean) {
            editText.id = position
            model.score?.let {
                editText.setText(it.formatScore())
            } ?: editText.setText(null)
            circleDrawable.setColor(model.color)
            editText.backgroundTintList = model.tint(editText.context)
            editText.isEnabled = editable
        }

        /**
         * Focuses the field, then sends a synthetic touch down and up at the view's top-left
         * corner, using the current uptime as the event time.
         */
        fun simulateTap() {
            editText.requestFocus()
            editText.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, 0f, 0f, 0
                )
            )
            editText.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, 0f, 0f, 0
                )
            )
        }

        fun setNextFocusRight(id: Int) {
            // Negative ids, such as RecyclerView.NO_POSITION, are ignored and leave the current
            // right-focus target in place.
            if (id >= 0) {
                editText.nextFocusRightId = id
            }
        }
    }

    /**
     * Items count as the same when their ids match. Contents are compared by score alone, so a
     * change in color or tint with an unchanged score does not trigger a rebind.
     */
    private class ScoreDiffCallback : DiffUtil.ItemCallback<ScoreItem>() {
        override fun areItemsTheSame(
            oldItem: ScoreItem,
            newItem: ScoreItem
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ScoreItem,
            newItem: ScoreItem
        ): Boolean = oldItem.score == newItem.score
    }

    /**
     * Applies to every row and is passed to each bind call.
     */
    private var editable: Boolean = true

    /**
     * Stays NO_POSITION until a field first gains focus.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    fun bindItem(holder: BaseScoreViewHolder, position: Int) {
        currentList.find { it.score == null }
        holder.bind(
            position,
            getItem(position),
            editable
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScoreViewHolder = ScoreViewHolder(
        view = parent.inflate(R.layout.item_score_edit),
        listener = object : ScoreEditListener {
            override fun onFocusRequested(position: Int) {
                setSelectedPosition(position)
            }

            override fun onScoreChanged(score: String, position: Int) {
                // A negative position, for example -1 from a holder that is no longer bound, is
                // logged and the edit is dropped instead of reaching the view model.
                if (position < 0) {
                    AppLogger.error("Bad score index $position!")
                    return
                }
                viewModel.updateScore(score, position)
            }
        }
    )

    override fun onBindViewHolder(holder: BaseScoreViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Rebinds every row, because each holder applies the flag only inside bind.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    /**
     * Only stores the position. Nothing is rebound or redrawn.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun getSelectedPosition(): Int = selectedPosition
}
