package adapter

import androidx.annotation.LayoutRes
import cz.dorlevik.scorecounter.ui.players.detail.PlayerFragmentViewModel

/**
 * Rows of the player screen: how many times the player took each place (items PlayerRanking)
 */
class PlaceCountAdapter(@LayoutRes layoutId: Int, viewModel: PlayerFragmentViewModel) :
    PlayerAdapter(layoutId, viewModel)
