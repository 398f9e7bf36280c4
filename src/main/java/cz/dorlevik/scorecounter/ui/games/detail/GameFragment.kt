/*
 * Shows one game's score table and keeps its parts in step: an editable grid of scores with one
 * column per player, a player header row, an optional round-number column and an optional
 * interim-results row, with the header, table and results rows mirroring each other's scroll. The
 * view model is built for the game id from the navigation arguments, and its LiveData drives
 * editability, menu items, column visibility and the results dialog. Adapter setup waits until
 * `loaded` reports true, and anything that touches `scoreAdapter` depends on that having happened.
 * Menu actions delete, finish, export, edit and show results, and ads are shown unless the premium
 * entitlement is true.
 */
package cz.dorlevik.scorecounter.ui.games.detail

import adapter.PlayerAdapter
import adapter.PlayerGridAdapter
import adapter.ResultListAdapter
import adapter.RoundNumberAdapter
import adapter.ScoreEditAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimationControlListener
import android.view.WindowInsetsAnimationController
import android.view.WindowManager
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.GameDetailBinding
import app.fragment.BaseBindingFragment
import args.GameFragmentArgs
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Game
import export.ExportResult
import util.navigateSafely
import kotlinx.coroutines.launch
import listener.PositionScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import items.ScoreItem
import cz.dorlevik.scorecounter.utils.Toasts
import util.hideKeyboard
import extensions.hideKeyboard
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Arrays

class GameFragment : BaseBindingFragment<GameDetailBinding, GameViewModel>() {

    private val navArgs: GameFragmentArgs by navArgs()

    /**
     * Koin creates the view model lazily and passes the game id from the navigation arguments as
     * its construction parameter, so the first access needs the fragment arguments to be present.
     */
    override val viewModel: GameViewModel by viewModel {
        parametersOf(navArgs.gameId)
    }
    override val layoutId: Int = R.layout.fragment_game

    private lateinit var scoreAdapter: ScoreEditAdapter
    private lateinit var playerAdapter: PlayerAdapter
    /**
     * Holds the observer tied to the current options menu, so that a newly inflated menu can
     * detach the observer of the menu it replaces.
     */
    private var menuUpdater: MenuUpdater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // withStarted runs the action once the lifecycle has reached STARTED; in landscape this
        // hides both the status bar and the action bar.
        lifecycleScope.launch { lifecycle.withStarted(HideActionBarAction(this@GameFragment)) }
    }

    /**
     * On API 30 and higher the status bars are hidden through the window insets controller, with a
     * zero-duration animation request and a listener that ignores every callback; older versions
     * fall back to the deprecated FLAG_FULLSCREEN window flag.
     */
    private fun enterFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.also { controller ->
                controller.controlWindowInsetsAnimation(
                    WindowInsets.Type.statusBars(),
                    0, null, null, InsetsAnimationListener()
                )
                controller.hide(WindowInsets.Type.statusBars())
            }
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Written as a function object so it can be passed to withStarted; it returns early when the
     * fragment has no activity, and it casts the host to AppCompatActivity to reach the support
     * action bar.
     */
    private class HideActionBarAction(private val fragment: GameFragment) : () -> Unit {
        override fun invoke() {
            val activity = fragment.activity ?: return
            if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fragment.enterFullscreen()
                (activity as AppCompatActivity).supportActionBar?.hide()
            }
        }
    }

    /**
     * Passed to controlWindowInsetsAnimation only because that call needs a listener; each
     * callback is empty.
     */
    private class InsetsAnimationListener : WindowInsetsAnimationControlListener {
        override fun onReady(controller: WindowInsetsAnimationController, types: Int) {}
        override fun onFinished(controller: WindowInsetsAnimationController) {}
        override fun onCancelled(controller: WindowInsetsAnimationController?) {}
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.game_scores, menu)

        // The updater of the menu this replaces stops observing.
        menuUpdater?.let { viewModel.gameLive.removeObserver(it) }
        // Observing with the view lifecycle owner ends the observation when the view is destroyed,
        // and a fresh observer receives the current game at once if gameLive already holds one.
        menuUpdater = MenuUpdater(menu, this).also { viewModel.gameLive.observe(viewLifecycleOwner, it) }
    }

    /**
     * On each game emission, finish and edit are visible only while the game is in progress, show
     * results only once it is finished, the two toggle titles follow the view model flags, and the
     * subtitle and action bar title come from the game.
     */
    private class MenuUpdater(private val menu: Menu, private val fragment: GameFragment) : Observer<Game> {
        override fun onChanged(value: Game) {
            updateMenu(value)
        }

        private fun updateMenu(game: Game) {
            val gameInProgress = !game.isFinished
            menu.findItem(R.id.action_finish_game).isVisible =  gameInProgress
            menu.findItem(R.id.action_edit_game).isVisible =  gameInProgress
            menu.findItem(R.id.action_show_results).isVisible =  !gameInProgress
            val roundNumbersItem = menu.findItem(R.id.action_round_numbers)
            if (fragment.viewModel.isShowRoundNumbers) {
                roundNumbersItem.setTitle(R.string.hide_round_numbers)
            } else {
                roundNumbersItem.setTitle(R.string.show_round_numbers)
            }
            val interimResultsItem = menu.findItem(R.id.action_interim_results)
            if (fragment.viewModel.isShowInterimResults) {
                interimResultsItem.setTitle(R.string.hide_interim_results)
            } else {
                interimResultsItem.setTitle(R.string.show_interim_results)
            }
            fragment.subtitle = game.title
            fragment.setActionBarTitle(game.status)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hiding the keyboard on stop keeps it from staying open over the next screen.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.premiumApp.observe(viewLifecycleOwner) { premiumApp ->
            if (premiumApp?.entitled != true) {
                viewModel.showAd(requireActivity())
                viewModel.bindAdView(binding.adView)
            } else {
                binding.adView.visibility = View.GONE
            }
        }

        // Each of the three scrolling layouts copies its offsets onto the other two, so the score
        // columns stay under the matching player names and interim results.
        binding.layoutGameTable.setOnScrollListener { scrollX, scrollY, _, _ ->
            binding.layoutPlayers.scrollTo(scrollX, scrollY)
            binding.layoutResults.scrollTo(scrollX, scrollY)
        }
        binding.layoutPlayers.setOnScrollListener { scrollX, scrollY, _, _ ->
            binding.layoutGameTable.scrollTo(scrollX, scrollY)
            binding.layoutResults.scrollTo(scrollX, scrollY)
        }
        binding.layoutResults.setOnScrollListener { scrollX, scrollY, _, _ ->
            binding.layoutGameTable.scrollTo(scrollX, scrollY)
            binding.layoutPlayers.scrollTo(scrollX, scrollY)
        }

        setupScoreTable(binding.recyclerGameTable)
        // Both finished states lock editing, rebuild the menu, hide the keyboard and open the
        // results dialog; only FINISHED_BY_CONDITIONS shows the note in it. LiveData hands the
        // current state to each new observer, so each time the view is created for a finished game
        // the dialog opens again.
        viewModel.stateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                Game.State.FINISHED -> {
                    scoreAdapter.setEditable(false)
                    activity?.invalidateOptionsMenu()
                    activity?.hideKeyboard()
                    showResultsDialog(false)
                }
                Game.State.FINISHED_BY_CONDITIONS -> {
                    scoreAdapter.setEditable(false)
                    activity?.invalidateOptionsMenu()
                    activity?.hideKeyboard()
                    showResultsDialog(true)
                }
                Game.State.IN_PROGRESS -> {
                    scoreAdapter.setEditable(true)
                }
                else -> { }
            }
        }
        // Reapplies the visibility of the optional round-number column and results row from the
        // view model flags whenever the game changes, matching what the toggle methods set.
        viewModel.gameLive.observe(viewLifecycleOwner) { _ ->
            binding.recyclerRounds.visibility = if (viewModel.isShowRoundNumbers) View.VISIBLE else View.GONE
            binding.corner.visibility = if (viewModel.isShowRoundNumbers) View.VISIBLE else View.GONE
            binding.layoutResults.visibility = if (viewModel.isShowInterimResults) View.VISIBLE else View.GONE
            binding.separator.visibility = if (viewModel.isShowInterimResults) View.VISIBLE else View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete_game -> showDeleteDialog()
            R.id.action_finish_game -> showFinishDialog()
            R.id.action_round_numbers -> toggleRoundNumbers(item)
            R.id.action_interim_results -> toggleInterimResults(item)
            R.id.action_edit_game -> onEditClicked()
            // The finish note is shown only when the game state is FINISHED_BY_CONDITIONS.
            R.id.action_show_results -> showResultsDialog((viewModel.game.state == Game.State.FINISHED_BY_CONDITIONS))
            R.id.action_export_game -> showExportDialog()
        }
        // The result of super is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Editing is switched off before the results row changes visibility and switched back on only
     * for an unfinished game, which then also moves focus to the next empty cell; the menu title
     * changes last.
     */
    private fun toggleInterimResults(item: MenuItem) {
        viewModel.toggleInterimResults()

        scoreAdapter.setEditable(false)

        binding.layoutResults.visibility = if (viewModel.isShowInterimResults) View.VISIBLE else View.GONE
        binding.separator.visibility = if (viewModel.isShowInterimResults) View.VISIBLE else View.GONE

        if (!viewModel.isGameFinished) {
            scoreAdapter.setEditable(true)
            scheduleScrollToRound()
        }
        item.setTitle(
            if (viewModel.isShowInterimResults) R.string.hide_interim_results
            else R.string.show_interim_results
        )
    }

    /**
     * Same order as toggleInterimResults, applied to the round-number column and the corner view
     * above it.
     */
    private fun toggleRoundNumbers(item: MenuItem) {
        viewModel.toggleRoundNumbers()

        scoreAdapter.setEditable(false)

        binding.recyclerRounds.visibility = if (viewModel.isShowRoundNumbers) View.VISIBLE else View.GONE
        binding.corner.visibility = if (viewModel.isShowRoundNumbers) View.VISIBLE else View.GONE

        if (!viewModel.isGameFinished) {
            scoreAdapter.setEditable(true)
            scheduleScrollToRound()
        }
        item.setTitle(
            if (viewModel.isShowRoundNumbers) R.string.hide_round_numbers
            else R.string.show_round_numbers
        )
    }

    private fun onEditClicked() {
        // A missing premium value counts as not entitled, so the user is sent to billing instead
        // of the edit form.
        if (viewModel.premiumApp.value?.entitled == true) {
            openEditForm()
        } else {
            findNavController().navigate(GameFragmentDirections.Companion.actionToBillingFragment(true))
        }
    }

    private fun openEditForm() {
        // The game is saved before the form opens.
        viewModel.saveGame()
        findNavController().navigate(R.id.action_gameFragment_to_gameFormFragment)
    }

    @Suppress("DEPRECATION")
    private fun setupScoreTable(scoreTable: RecyclerView) {
        scoreTable.setHasFixedSize(true)
        scoreTable.addOnScrollListener(RoundsScrollListener(this, scoreTable.context))
        binding.recyclerPlayers.setHasFixedSize(true)
        viewModel.loaded.observe(viewLifecycleOwner) { initialized ->
            if (initialized) {
                // The player count is the span count of every grid here, so one row holds one cell
                // per player: with 4 players, 12 score items fill 3 rows, one per round.
                val navigateLength = viewModel.players.size

                // scoreAdapter is assigned only here, so code that uses it must run after loaded
                // has reported true.
                if (scoreTable.layoutManager == null) {
                    scoreTable.layoutManager = GridLayoutManager(context, navigateLength)
                    (scoreTable.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
                    scoreTable.setHasFixedSize(true)
                    scoreAdapter = ScoreEditAdapter(viewModel)
                    scoreAdapter.setEditable(!viewModel.game.isFinished)
                    scoreTable.adapter = scoreAdapter
                }

                if (binding.recyclerPlayers.layoutManager == null) {
                    playerAdapter = PlayerAdapter()
                    binding.recyclerPlayers.setHasFixedSize(true)
                    binding.recyclerPlayers.adapter = playerAdapter
                    binding.recyclerPlayers.layoutManager = GridLayoutManager(context, navigateLength)
                }
                // An empty player list is never submitted.
                if (viewModel.players.isNotEmpty()) {
                    playerAdapter.submitList(viewModel.players)
                }

                // The rows observer is attached only here, after scoreAdapter exists, because
                // ScoresUpdater writes to it.
                viewModel.rows.observe(viewLifecycleOwner, ScoresUpdater(this))
                setupRoundsList()
                setupPlayerHeader(navigateLength)
                // Setup runs once per view: loaded gives true again when the screen comes back after a while
                viewModel.loaded.removeObservers(viewLifecycleOwner)
            }
        }
    }

    /**
     * An empty row list is ignored, so the table keeps its earlier contents; otherwise, once the
     * diff has been applied, moving focus is posted to the table so that it runs after layout.
     */
    private class ScoresUpdater(private val fragment: GameFragment) : (List<ScoreItem>) -> Unit {
        override fun invoke(rows: List<ScoreItem>) {
            if (rows.isNotEmpty()) {
                fragment.scoreAdapter.submitList(rows) {
                    fragment.binding.recyclerGameTable.post {
                        fragment.scheduleScrollToRound()
                    }
                }
            }
        }
    }

    /**
     * The round-number column is a vertical list whose length follows roundCountLive; after each
     * layout the corner view takes that column's width, so the header row begins where the score
     * columns begin.
     */
    private fun setupRoundsList() {
        val roundsAdapter = RoundNumberAdapter()
        binding.recyclerRounds.adapter = roundsAdapter
        binding.recyclerRounds.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.roundCountLive.observe(viewLifecycleOwner, RoundCountObserver(roundsAdapter))

        binding.recyclerRounds.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (binding.corner.layoutParams.width != v.width) {
                binding.corner.layoutParams = binding.corner.layoutParams.apply {
                    width = v.width
                }
                timber.log.Timber.d("Round recycler width: " + v.width)
            }
        }
    }

    /**
     * Passes each new round count straight to the adapter.
     */
    private class RoundCountObserver(private val adapter: RoundNumberAdapter) : (Int) -> Unit {
        override fun invoke(rounds: Int) {
            adapter.setRoundCount(rounds)
        }
    }

    /**
     * The results row uses the same span count as the score grid, so each interim result sits
     * under its player's column.
     */
    private fun setupPlayerHeader(navigateLength: Int) {
        val headerAdapter = PlayerGridAdapter()
        if (binding.recyclerResults.layoutManager == null) {
            binding.recyclerResults.setHasFixedSize(true)
            binding.recyclerResults.adapter = headerAdapter
            binding.recyclerResults.layoutManager = GridLayoutManager(binding.recyclerResults.context, navigateLength)
        }
        viewModel.interimResults.observe(viewLifecycleOwner) { list ->
            headerAdapter.submitList(list)
        }
    }

    /**
     * Does nothing until rows has a value, and posting to the table defers the lookup until after
     * layout. For example, if cells 0 to 4 hold scores and cell 5 is empty, cell 5 is tapped and
     * its next-focus-right target is 6. A cell that has no view holder, such as one scrolled off
     * screen, is skipped.
     */
    private fun scheduleScrollToRound() {
        viewModel.rows.value?.let { rows ->
            binding.recyclerGameTable.post {
                // The first cell without a score is the one being entered. When every cell has
                // a score, y is -1.
                val y = rows.indexOfFirst { it.score == null }
                val viewHolder = binding.recyclerGameTable.findViewHolderForAdapterPosition(y)
                if (viewHolder is ScoreEditAdapter.ScoreViewHolder) {
                    viewHolder.simulateTap()
                    viewHolder.setNextFocusRight(y + 1)
                }
            }
        }
    }

    /**
     * When PositionScrollListener reports a round, the cell selected before is redrawn and the
     * view holder at that adapter position is tapped; its next-focus-right target is the first
     * empty cell, not the next position.
     */
    private class RoundsScrollListener(private val fragment: GameFragment, context: Context) : PositionScrollListener(context) {
        override fun onRoundsScrolled(round: Int) {
            fragment.scoreAdapter.notifyItemChanged(fragment.scoreAdapter.getSelectedPosition())
            fragment.binding.recyclerGameTable.findViewHolderForAdapterPosition(round)?.let { holder ->
                if (holder is ScoreEditAdapter.ScoreViewHolder) {
                    holder.simulateTap()
                    val rows = fragment.viewModel.rows.value
                    // If rows are not loaded yet, or every cell has a score, the focus target
                    // becomes -1.
                    val y = rows?.indexOfFirst { it.score == null } ?: -1
                    holder.setNextFocusRight(y)
                }
            }
        }
    }

    /**
     * Deletion happens only through the positive button; cancel just closes the dialog.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(R.string.delete_game_ask)
            .setPositiveButton(R.string.delete) { _, _ ->
                exitGame()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Runs inside the view model's launchSafely, so navigation waits until persistGame has
     * returned.
     */
    private fun exitGame() {
        // The game is deleted before navigation. popBackStack with inclusive set to false
        // returns to mainFragment and leaves it on the stack.
        viewModel.launchSafely {
            viewModel.persistGame()
            findNavController().popBackStack(R.id.mainFragment, false)
        }
    }

    private fun showFinishDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(R.string.finish_game_ask)
            .setPositiveButton(R.string.finish_game) { _, _ ->
                finishGame()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showExportDialog() {
        // Every export option starts checked, one flag per entry in the exports array, and each
        // tick in the dialog updates its flag.
        val checked = BooleanArray(resources.getStringArray(R.array.exports).size)
        Arrays.fill(checked, true)
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.select_how_export)
                .setMultiChoiceItems(R.array.exports, checked) { _, index, isChecked ->
                    checked[index] = isChecked
                }
                .setPositiveButton(R.string.ok) { _, _ ->
                    exportGame(checked[0], checked[1])
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
        builder.show()
    }

    private fun finishGame() {
        viewModel.finishGame()
        // Rebuilding the menu recreates it through onCreateOptionsMenu, which swaps in a new
        // MenuUpdater that hides finish and edit once the game is finished.
        activity?.invalidateOptionsMenu()
        activity?.hideKeyboard()
    }

    private fun exportGame(screenshots: Boolean, data: Boolean) {
        viewModel.launchSafely {
            val result = viewModel.exportGame(screenshots, data)
            // On success the returned URIs are sent as EXTRA_STREAM in a send-multiple intent
            // opened through a chooser; any other result shows the export-failed toast.
            if (result is ExportResult.ExportSuccess) {
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - " + getString(R.string.export))
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(result.uris))
                intent.type = "text/html"
                startActivity(Intent.createChooser(intent, getString(R.string.send_to) + ":"))
            } else {
                Toasts.show(requireContext(), R.string.export_failed)
            }
        }
    }

    /**
     * Builds the dialog inside launchSafely so that getSortedResults can run first; the note view
     * is shown only when showFinishWarning is true.
     */
    private fun showResultsDialog(showFinishWarning: Boolean) {
        viewModel.launchSafely {
            val builder = MaterialAlertDialogBuilder(requireContext())
            val activity = requireActivity()
            val inflate = activity.layoutInflater.inflate(R.layout.dialog_results, null, false)
            val results = viewModel.getSortedResults()
            val listView = inflate.findViewById<ListView>(R.id.list)!!
            val adapter = ResultListAdapter(activity, results, true)
            listView.adapter = adapter
            val noteView = inflate.findViewById<View>(R.id.note)!!
            noteView.visibility = if (showFinishWarning) View.VISIBLE else View.GONE
            builder.setView(inflate)
                .setTitle(R.string.results)
                .setNeutralButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.play_again) { _, _ ->
                    if (isAdded) {
                        viewModel.saveAsNewGame()
                        findNavController().navigateSafely(GameFragmentDirections.Companion.actionToGameFormFragment(null, false))
                    }
                }
                .show()
        }
    }
}
