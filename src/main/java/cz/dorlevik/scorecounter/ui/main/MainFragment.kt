/*
 * Runs the app's home screen: buttons open the current game, a new game form, the player and game
 * lists, or the premium purchase screen. The options menu offers a feedback email, the privacy
 * policy and a translation help page. The fragment observes two streams from its view model,
 * purchases and the current game, and uses them to show or hide the premium and continue buttons.
 * Every navigation helper first checks that the controller still sits on mainFragment, so a quick
 * second tap during a transition does nothing instead of trying an action that no longer exists.
 */
package cz.dorlevik.scorecounter.ui.main

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.binding.MainFragmentBinding
import app.fragment.BaseBindingFragment
import app.privacy.PrivacyPolicyAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.dorlevik.scorecounter.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseBindingFragment<MainFragmentBinding, MainFragmentViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_main

    override val viewModel: MainFragmentViewModel by viewModel()

    private fun openCurrentGame() {
        // Navigation actions are defined from mainFragment, so calling one after the destination
        // has changed would fail; this guard is repeated in each navigation helper below.
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            // The double !! assumes a game with an id is loaded, which matches the continue button
            // being visible only while game is non-null (see the observer in onViewBound).
            val action =
                MainFragmentDirections.Companion.actionToGameFragment(viewModel.game.value!!.id!!)
            navigateToDirections(action)
        }
    }

    private fun navigateToBilling() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            navigateToId(R.id.action_mainFragment_to_billingFragment)
        }
    }

    private fun navigateToGameList() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            navigateToId(R.id.action_mainFragment_to_gameListFragment)
        }
    }

    private fun navigateToPlayerList() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            navigateToId(R.id.action_mainFragment_to_playerListFragment)
        }
    }

    private fun startNewGame() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            // The shared game holder is cleared before the form opens, so the form does not start
            // from the previous game.
            viewModel.clearGame()
            navigateToId(R.id.action_mainFragment_to_gameFormFragment)
        }
    }

    private fun showPrivacyPolicy() {
        // Runs in the view model's scope rather than the view's, and the context is taken when the
        // coroutine is launched.
        viewModel.viewModelScope.launch { PrivacyPolicyAction().execute(PrivacyPolicyAction.Params(requireContext())) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the three items handled here and leaves every other item to the
        // superclass.
        return when (item.itemId) {
            R.id.action_feedback -> {
                showFeedbackDialog()
                true
            }
            R.id.action_privacy_policy -> {
                showPrivacyPolicy()
                true
            }
            R.id.action_translate_help -> {
                openTranslationHelp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getDeviceInfo(): String {
        // This text becomes the body of the feedback email, and the two trailing newlines leave
        // room for the user's own message below the device details.
        return "${Build.MANUFACTURER} ${Build.MODEL}, Android version: ${Build.VERSION.SDK_INT}, App version: 2.1.7 (29)\n\n"
    }

    private fun sendFeedbackEmail() {
        val i = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps, and the recipient is
        // passed as an array in EXTRA_EMAIL.
        i.data = Uri.parse("mailto:")
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
        i.putExtra(Intent.EXTRA_SUBJECT, "Score Counter report feedback")
        i.putExtra(Intent.EXTRA_TEXT, getDeviceInfo())
        // Does nothing if the fragment is no longer attached to a context.
        context?.startActivity(Intent.createChooser(i, getString(R.string.send_feedback)))
    }

    private fun showFeedbackDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.send_feedback)
            .setMessage(R.string.send_feedback_dialog_message)
            .setPositiveButton(R.string.write_feedback) { _: DialogInterface, _: Int -> sendFeedbackEmail() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun openTranslationHelp() {
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://localazy.com/p/score-counter"))
        // If no app can open the link, a short error toast is shown instead of crashing.
        try {
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_something_went_wrong, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onViewBound(binding: MainFragmentBinding) {
        super.onViewBound(binding)
        binding.buttonContinueGame.setOnClickListener { openCurrentGame() }
        binding.buttonNewGame.setOnClickListener { onNewGameClick() }
        binding.buttonPlayers.setOnClickListener { navigateToPlayerList() }
        binding.buttonGames.setOnClickListener { navigateToGameList() }
        binding.buttonBuyPremium.setOnClickListener { navigateToBilling() }
        viewModel.purchases.observe(viewLifecycleOwner, {
            // A null purchase state, or entitled being false, keeps the premium button visible, so
            // it hides only when entitled is true.
            binding.buttonBuyPremium.visibility = if (it?.entitled == true) View.GONE else View.VISIBLE
        })
        viewModel.game.observe(viewLifecycleOwner, {
            binding.buttonContinueGame.visibility = if (it != null) View.VISIBLE else View.GONE
        })
        (activity as MainActivity?)?.supportActionBar?.customView = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not called and the menu items are never shown.
        setHasOptionsMenu(true)
    }

    private fun onNewGameClick() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            // If an unfinished game is loaded, the user must confirm first, because starting a new
            // one clears it. The confirm button calls startNewGame, which checks the destination
            // again.
            if (viewModel.game.value != null) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.warning).setMessage(
                        R.string.last_game_is_not_ended
                    ).setPositiveButton(
                        R.string.create_game
                    ) { _: DialogInterface?, _: Int -> startNewGame() }
                    .setNegativeButton(R.string.cancel, null).show()
            } else {
                startNewGame()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.main, menu)
    }

    companion object
}
