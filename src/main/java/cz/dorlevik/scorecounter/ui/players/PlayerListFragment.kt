/*
 * Shows the list of players in a RecyclerView and lets the user add a player or open one. The view
 * model's players LiveData feeds the adapter. The toolbar add action opens a dialog, and the
 * player it returns goes to savePlayer, which reloads the list so the same observer updates the
 * screen. Tapping a row navigates to the player screen and passes the tapped PlayerWithStats as
 * the navigation argument.
 */
package cz.dorlevik.scorecounter.ui.players

import adapter.OnItemClickListener
import adapter.PlayerAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.PlayerListBinding
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats
import dialog.NewPlayerDialogFragment
import app.fragment.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navigateSafely

class PlayerListFragment : BaseBindingFragment<PlayerListBinding, PlayerListViewModel>() {

    override val layoutId = R.layout.fragment_players
    override val viewModel: PlayerListViewModel by viewModel()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add action is handled here; every other item falls through to the superclass,
        // and returning true marks the add event as consumed.
        if (item.itemId == R.id.action_add) {
            NewPlayerDialogFragment().apply {
                setListener {
                    launchSafely { viewModel.savePlayer(it) }
                }
            }.show(childFragmentManager, "new player")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the fragment is detached, and the cast throws if the host is not an
        // AppCompatActivity. The colors are reapplied on every resume, so they are restored
        // whenever this screen returns to the foreground.
        activity?.let {
            (it as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
                ResourcesCompat.getDrawable(resources, R.color.toolbarColor, null)
            )
            it.window.statusBarColor = ResourcesCompat.getColor(resources, R.color.primaryColorDark, null)
        }
    }

    override fun bindViewModelVariable(binding: PlayerListBinding) {
        super.bindViewModelVariable(binding)

        binding.recyclerPlayers.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        val adapter =
            PlayerAdapter(R.layout.item_player, viewModel).apply {
                // The click callback receives the bound item directly, so navigation does not have
                // to look it up again by position.
                setOnItemClickListener(object : OnItemClickListener<PlayerWithStats> {
                    override fun onItemClick(view: View, position: Int, item: PlayerWithStats) {
                        findNavController().navigateSafely(
                            PlayerListFragmentDirections.actionToPlayerFragment(item)
                        )
                    }
                })
            }
        binding.recyclerPlayers.adapter = adapter
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and an adapter from an old view is not updated.
        viewModel.players.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment and the add action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.players, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
