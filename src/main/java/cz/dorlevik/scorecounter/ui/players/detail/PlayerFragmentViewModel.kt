/*
 * Holds the state of a player's detail screen, built from one PlayerWithStats. Game counts and
 * places are fixed when the view model is created. Name and color are LiveData that start from the
 * player and change after a successful edit. toggleVisibility removes the player either by
 * deleting it or by hiding it.
 */
package cz.dorlevik.scorecounter.ui.players.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats
import cz.dorlevik.scorecounter.ui.base.BaseViewModel
import playerdetail.PlayerRanking
import app.repository.PlayerRepository

class PlayerFragmentViewModel(
    private val playerRepository: PlayerRepository,
    playerWithStats: PlayerWithStats
) :
    BaseViewModel() {
    private val mutableName = MutableLiveData<String>()
    val name: LiveData<String> = mutableName
    private val mutableColor = MutableLiveData<Int>()
    val color: LiveData<Int> = mutableColor

    val completedGames = playerWithStats.completedGames.toString()
    val justPlayedGames = playerWithStats.justPlayedGames.toString()

    /**
     * Places are sorted by place before mapping, so {3=1, 1=4} becomes [PlayerRanking(1, 4),
     * PlayerRanking(3, 1)].
     */
    val places =
        playerWithStats.places.toSortedMap().toList()
            .map { PlayerRanking(place = it.first, count = it.second) }

    var player = Player(
        playerWithStats.id,
        playerWithStats.name,
        playerWithStats.colorResource,
        playerWithStats.visible
    )

    init {
        // Seeding the values here means observers receive the current name and color as soon as
        // they subscribe.
        mutableName.value = player.name
        mutableColor.value = player.colorResource
    }

    fun updatePlayer(player: Player) {
        launchSafely {
            playerRepository.updatePlayer(player)
            // The local state changes only after the repository call returns, so if the update
            // throws, the lines below it do not run.
            this@PlayerFragmentViewModel.player = player
            mutableName.value = player.name
            mutableColor.value = player.colorResource
        }
    }

    suspend fun toggleVisibility() {
        //when player has no games just delete the player from database
        if (!playerRepository.hasGames(player.id!!))
            playerRepository.deletePlayer(player)
        else {
            // The same Player object is changed in place and saved with visible set to false
            // instead of being deleted.
            player.visible = false
            playerRepository.updatePlayer(player)
        }
    }
}
