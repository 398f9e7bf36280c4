/*
 * Shows one player's statistics screen, whose view model is built from the player passed in the
 * navigation arguments. The options menu offers edit and remove actions. Edit opens a player
 * dialog, and its result goes to the view model's updatePlayer. Remove asks for confirmation, then
 * hides or deletes the player inside runSuspend and navigates back. Once binding runs, the
 * fragment observes the view model's name and color to set the action bar subtitle, the action bar
 * background and the status bar color.
 */
package cz.dorlevik.scorecounter.ui.players.detail

import adapter.PlaceCountAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.dorlevik.scorecounter.R
import app.binding.PlayerDetailBinding
import dialog.NewPlayerDialogFragment
import app.fragment.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import playerdetail.PlayerFragmentArgs
import util.StatusBarColors

class PlayerFragment : BaseBindingFragment<PlayerDetailBinding, PlayerFragmentViewModel>() {

    private val navArgs by navArgs<PlayerFragmentArgs>()

    override val layoutId: Int = R.layout.fragment_player
    /**
     * Koin hands the player from the navigation arguments to the view model constructor, so
     * navArgs is read only when the view model is first created.
     */
    override val viewModel: PlayerFragmentViewModel by viewModel { parametersOf(navArgs.playerWithStats) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_player, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit_player -> showEditDialog()
            R.id.action_remove_player -> showDeleteDialog()
        }
        // Handled items still fall through to super, and its result is returned unchanged.
        return super.onOptionsItemSelected(item)
    }

    private fun showEditDialog() {
        with(NewPlayerDialogFragment.newInstance(viewModel.player)) {
            // An edited player flows into the view model, whose name and color LiveData then
            // update the subtitle and colors observed in bindViewModelVariable.
            setListener { viewModel.updatePlayer(it) }
            show(this@PlayerFragment.parentFragmentManager, "edit player")
        }
    }

    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.delete_player)
            .setMessage(getString(R.string.delete_player_question, viewModel.name.value))
            .setPositiveButton(R.string.delete) { _, _ -> deletePlayer() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun deletePlayer() {
        runSuspend {
            // Navigation waits in the same suspend block until the player has been hidden or
            // deleted.
            viewModel.toggleVisibility()
            findNavController().navigateUp()
        }
    }

    override fun bindViewModelVariable(binding: PlayerDetailBinding) {
        super.bindViewModelVariable(binding)
        val adapter = PlaceCountAdapter(R.layout.item_place_count, viewModel)
        binding.recyclerGames.adapter = adapter
        // The list is built once in the view model and never changes, so it is submitted only
        // once.
        adapter.submitList(viewModel.places)

        viewModel.name.observe(this) { setActionBarSubtitle(it) }
        viewModel.color.observe(this) {
            (activity as AppCompatActivity?)?.run {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(it))
                window.statusBarColor = StatusBarColors.darken(it)
            }
        }
    }
}
