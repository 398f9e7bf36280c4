package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.StateSet
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Player
import util.ToastHelper
import util.UiUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NewPlayerDialogFragment : DialogFragment() {

    private var player: Player? = null

    private lateinit var colorsContainer: RadioGroup
    private lateinit var playerName: EditText
    private var listener: ((Player) -> Unit)? = null
    private var colors: List<Int>? = null
    private var selectedColorIndex: Int = 0

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val inflater = requireActivity().layoutInflater
        val view =
            inflater.inflate(R.layout.dialog_new_player, null)
        colorsContainer = view.findViewById<RadioGroup>(R.id.colorsContainer)!!
        playerName = view.findViewById<EditText>(R.id.playerName)!!
        player?.let { playerName.setText(it.name) }

        // Stays 0 for a new player or when the player's color is not in the list, so the first
        // color is preselected.
        var index = 0
        this.colors = UiUtils.loadColors(requireContext())
        this.player?.let { player ->
            this.colors!!.let { colors ->
                for (i in colors.indices) {
                    if (colors[i] == player.colorResource) {
                        index = i
                        break
                    }
                }
            }
        }
        // Must run after colors are loaded, because it reads colors with !!.
        populateColors(index)

        builder.setView(view)
            .setPositiveButton(R.string.action_add) { dialog: DialogInterface, which: Int -> onSaveClicked(dialog, which) }
            .setNegativeButton(R.string.cancel) {
                dialog: DialogInterface,
                which: Int -> onCancelClicked(dialog, which)
            }
        return builder.create()
    }

    private fun createColorButton(color: Int, index: Int): RadioButton {
        val colorButton = RadioButton(requireActivity())
        colorButton.setButtonDrawable(android.R.color.transparent)
        colorButton.background = createColorSelector(color)
        val size = UiUtils.dpToPx(32f, requireContext())
        val margin = UiUtils.dpToPx(6f, requireContext())
        val lp = RadioGroup.LayoutParams(size, size)
        lp.setMargins(margin, margin, margin, margin)
        colorButton.layoutParams = lp
        colorButton.setOnCheckedChangeListener { button, isChecked ->
            onColorChecked(
                index,
                button,
                isChecked
            )
        }
        return colorButton
    }

    private fun onColorChecked(index: Int, button: CompoundButton, isChecked: Boolean) {
        // Fires for the button being unchecked too; only the newly checked one updates the name
        // icon.
        if (!isChecked) return
        val icon =
            ContextCompat.getDrawable(requireContext(), R.drawable.position_circle) as GradientDrawable
        // Without mutate, setColor would also recolor other drawables loaded from the same
        // resource.
        icon.mutate()
        icon.setColor(colors!![index])
        val size = UiUtils.dpToPx(20f, requireContext())
        icon.setSize(size, UiUtils.dpToPx(20f, requireContext()))
        playerName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        selectedColorIndex = index
    }

    // Color circle, with the outline ring drawn on top when checked.
    private fun createColorSelector(color: Int): Drawable {
        val inner = ContextCompat.getDrawable(requireContext(), R.drawable.position_circle) as GradientDrawable
        inner.mutate()
        inner.setColor(color)
        val colorLayer = LayerDrawable(arrayOf<Drawable>(inner))
        val inset = UiUtils.dpToPx(4f, requireContext())
        // The 4dp inset leaves room for the outline ring drawn over the circle when checked.
        colorLayer.setLayerInset(0, inset, inset, inset, inset)
        val checkedLayer = LayerDrawable(
            arrayOf(
                colorLayer, ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_circle_outline
                )
            )
        )

        val list = StateListDrawable()
        // Order matters: the first matching state wins, so the wildcard must stay last or it would
        // hide the checked state.
        list.addState(intArrayOf(android.R.attr.state_checked), checkedLayer)
        list.addState(StateSet.WILD_CARD, colorLayer)
        list.mutate()

        return list
    }

    private fun onSaveClicked(dialog: DialogInterface, which: Int) {
        // An empty name keeps the player unchanged and only shows a message.
        if (playerName.text.isEmpty()) {
            ToastHelper.show(requireContext(), R.string.empty_name)
            return
        }

        // Without a listener no player is created or edited.
        if (listener == null) return

        player.let {
            if (it == null) {
                player = Player(
                    null,
                    playerName.text.toString(),
                    colors!![selectedColorIndex],
                    true,
                    0.0
                )
            } else {
                // An existing player is changed in place rather than replaced.
                it.name = playerName.text.toString()
                it.colorResource = colors!![selectedColorIndex]
            }
        }

        // Non-null here, since both branches above leave player set.
        listener?.invoke(player!!)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        val dialog = getDialog()
        dialog?.cancel()
    }

    private fun populateColors(selectedColorId: Int) {
        for (i in 0 until colors!!.size) {
            colorsContainer.addView(
                createColorButton(
                    colors!![i],
                    i
                )
            )
        }

        // Returns null when the index is out of range, and then nothing is checked.
        val button = colorsContainer.getChildAt(selectedColorId)
        if (button != null) {
            // Checking fires onColorChecked, which sets selectedColorIndex and the icon beside the
            // name.
            colorsContainer.check(button.id)
        }
    }

    fun setListener(listener: ((Player) -> Unit)?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there are no arguments, as with newInstance, which makes the dialog
        // create a new player.
        player = getArguments()?.getParcelable(PLAYER)
    }

    companion object Factory {
        private const val PLAYER = "player"

        fun newInstance(): NewPlayerDialogFragment {
            return NewPlayerDialogFragment()
        }

        fun newInstanceForPlayer(player: Player): NewPlayerDialogFragment {
            return NewPlayerDialogFragment().also {
                val args = Bundle()
                args.putParcelable(PLAYER, player)
                it.setArguments(args)
            }
        }
    }
}
