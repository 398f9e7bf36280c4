/*
 * Lets the user pick players for a game from a grid of available players, put the chosen ones in
 * order in a vertical list by dragging, and then start the game or save it as a template. The
 * fragment keeps no selection of its own. Each tap, deselect and drag goes to
 * GamePlayerSelectionViewModel, and both lists are redrawn from the view model's LiveData, which
 * is observed in onViewCreated. Both adapters must exist before those observers are registered,
 * because the observers call updateItems on them. Finishing stores the game through the view model
 * and navigates with the id it returns.
 */
package cz.dorlevik.scorecounter.ui.creategame

import adapter.PlayersAdapter
import adapter.SelectedPlayersAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectPlayersBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Player
import dialog.NewPlayerDialogFragment
import extensions.hideKeyboard
import app.fragment.BaseBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import touch.DragCallback
import touch.SwipeListener

class GamePlayerSelectionFragment : BaseBindingFragment<SelectPlayersBinding, GamePlayerSelectionViewModel>() {

    override val layoutId = R.layout.fragment_game_player_selection

    override val viewModel by viewModel<GamePlayerSelectionViewModel>()

    private lateinit var itemTouchHelper: ItemTouchHelper

    private lateinit var playersAdapter: PlayersAdapter
    private lateinit var selectedPlayersAdapter: SelectedPlayersAdapter
    /**
     * Starting value only; setupPlayersList replaces it with a count computed from the screen
     * width.
     */
    private var columnCount = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun setupPlayersList() {
        // Integer division truncates, so 1080 px of width over a 300 px column dimension gives 3
        // columns, with the leftover space unused.
        columnCount = resources.displayMetrics.widthPixels / resources.getDimension(R.dimen.create_game_available_player_column_width).toInt()
        playersAdapter = PlayersAdapter { position, player ->
            if (position == 0 && player.name.equals(getString(R.string.new_player), true)) {
                val d = NewPlayerDialogFragment.create()
                d.setListener { newPlayer ->
                    viewModel.createPlayer(newPlayer)
                    // Runs after the view model is asked to create the player, closing the
                    // keyboard the dialog's text entry opened.
                    activity?.hideKeyboard()
                }
                d.show(requireActivity().supportFragmentManager, "createEditPlayerDialog")
            } else {
                viewModel.selectPlayer(position, player)
            }
        }

        binding.playerRecycler.apply {
            layoutManager = GridLayoutManager(context, columnCount)
            setHasFixedSize(false)
            adapter = playersAdapter
        }
    }

    private fun setupSelectedPlayersList() {
        selectedPlayersAdapter = SelectedPlayersAdapter(requireContext(), object : SelectedPlayersAdapter.Listener {
            override fun onDeselect(position: Int, player: Player) {
                viewModel.deselectPlayer(position, player)
            }

            override fun onStartDrag(holder: RecyclerView.ViewHolder) {
                // The drag handle calls back only when a drag begins, and itemTouchHelper is
                // assigned at the end of this same method, so it is already initialised by then.
                itemTouchHelper.startDrag(holder)
            }
        })

        binding.selectedPlayersRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = selectedPlayersAdapter
        }

        val callback = DragCallback(object : SwipeListener {
            override fun onSwiped(position: Int) {
                // Swiping selected players is not handled
            }

            // Returning true tells ItemTouchHelper the move was accepted. The reordered list comes
            // back through selectedLiveData.
            override fun onMove(fromPosition: Int, toPosition: Int): Boolean {
                viewModel.movePlayer(fromPosition, toPosition)
                return true
            }
        })
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.selectedPlayersRecycler)
    }

    private fun showDeleteTemplateDialog() {
        // Without a context the fragment is detached, so no dialog is shown; the same guard opens
        // the other dialog builders.
        val c = context ?: return
        MaterialAlertDialogBuilder(c)
                .setTitle(R.string.delete_template)
                .setMessage(getString(R.string.delete_template_dialog_message, viewModel.getGameTitle()))
                .setPositiveButton(R.string.delete_template) { _, _ ->
                    lifecycleScope.launch {
                        // Awaited inside the coroutine so the current game is cleared before the
                        // form screen opens with no game and the false flag.
                        viewModel.clearCurrentGame()
                        findNavController().navigate(GamePlayerSelectionFragmentDirections.Companion.actionToGameFormFragment(null, false))
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false)
                .show()
    }

    private fun showNoPlayersDialog() {
        val c = context ?: return
        MaterialAlertDialogBuilder(c)
                .setTitle(R.string.no_players)
                .setMessage(R.string.no_players_question)
                .setPositiveButton(R.string.create_players) { _, _ -> viewModel.createSamplePlayersAndUpdate() }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false)
                .show()
    }

    private fun showPlayersChangedDialog() {
        val c = context ?: return
        MaterialAlertDialogBuilder(c)
                .setTitle(R.string.warning)
                .setMessage(R.string.players_were_changed_dialog)
                .setPositiveButton(R.string.yes_change_them) { _, _ -> openCreatedGame() }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false)
                .show()
    }

    private fun updateSelectedPlayersView(selectedPlayers: List<Player>) {
        // The "select players" hint shows only while the selection is empty.
        binding.textSelectPlayers.visibility = if (selectedPlayers.isEmpty()) View.VISIBLE else View.GONE
        selectedPlayersAdapter.updateItems(selectedPlayers)
    }

    private fun openCreatedGame() {
        // The game must be stored first, because navigation needs the id that storeSelectedGame
        // returns.
        runSuspend {
            val gameId = viewModel.storeSelectedGame()
            findNavController().navigate(GamePlayerSelectionFragmentDirections.Companion.actionToGameFragment(gameId))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // With nothing selected a toast explains why, and false reports the menu item as
                // not handled.
                if (!viewModel.hasSelectedPlayers()) {
                    Toast.makeText(context, R.string.no_players_selected, Toast.LENGTH_SHORT).show()
                    return false
                }

                // A changed selection needs confirmation first; the dialog's positive button leads
                // to the same openCreatedGame call.
                if (viewModel.hasSelectionChanged()) {
                    showPlayersChangedDialog()
                } else {
                    openCreatedGame()
                }

                true
            }

            R.id.action_save_template -> {
                if (!viewModel.hasSelectedPlayers()) {
                    Toast.makeText(context, R.string.no_players_selected, Toast.LENGTH_SHORT).show()
                    return false
                }

                // Completion is not handled here. savedEvent reports it, and its observer shows a
                // toast and opens the game.
                viewModel.saveGame()

                true                
            }

            R.id.action_delete_template -> {
                showDeleteTemplateDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitleRes(R.string.select_players)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSelectedPlayersList()
        setupPlayersList()

        with(viewModel) {
            // Only a true value shows the dialog, so false emissions are ignored.
            noPlayersEvent.observe(viewLifecycleOwner) { if(it) showNoPlayersDialog() }
            playersLiveData.observe(viewLifecycleOwner) { playersAdapter.updateItems(it) }
            selectedLiveData.observe(viewLifecycleOwner) { updateSelectedPlayersView(it) }

            savedEvent.observe(viewLifecycleOwner) {
                if (it) {
                    // hasGameId picks the wording: an existing template says "updated", a new one
                    // says "created".
                    Toast.makeText(context, if (hasGameId()) R.string.template_updated else R.string.template_created, Toast.LENGTH_SHORT).show()
                    openCreatedGame()
                }
            }
            
            premiumEvent.observe(viewLifecycleOwner) {
                if (it) {
                    findNavController().navigate(GamePlayerSelectionFragmentDirections.Companion.actionToBillingFragment(true))
                    // LiveData hands its last value to every new observer, so without this reset,
                    // coming back to this screen would open billing again.
                    viewModel.premiumEvent.value = false
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.create_game_step_2, menu)
        menu.findItem(R.id.action_save_template)?.apply {
            // The save item is hidden while a game is in progress. Its title says "update" when a
            // game id exists and "save as template" otherwise.
            isVisible = viewModel.isNotInProgress()
            setTitle(if (viewModel.hasGameId()) R.string.update_template else R.string.save_as_template)
        }
        menu.findItem(R.id.action_delete_template)?.apply {
            // Only a game that already has an id can be deleted as a template.
            isVisible = viewModel.hasGameId()
        }
    }
}
