/*
 * Builds the navigation action from the player list to the player screen, carrying one
 * PlayerWithStats under the key "playerWithStats". The private constructor leaves
 * actionToPlayerFragment as the only way to create it, and the data class gives value-based
 * equality for identical arguments.
 */
package cz.dorlevik.scorecounter.ui.players

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats
import java.io.Serializable

class PlayerListFragmentDirections private constructor() {
  private data class ActionToPlayerFragment(private val playerWithStats: PlayerWithStats) :
      NavDirections {
    override val actionId: Int = R.id.action_playerListFragment_to_playerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs each time arguments is read, not at construction, so an unsupported
        // type fails only when navigation happens. Parcelable is checked first and wins when a
        // type implements both.
        if (Parcelable::class.java.isAssignableFrom(PlayerWithStats::class.java)) {
          result.putParcelable("playerWithStats", this.playerWithStats as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlayerWithStats::class.java)) {
          result.putSerializable("playerWithStats", this.playerWithStats as Serializable)
        } else {
          throw UnsupportedOperationException(PlayerWithStats::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String =
        "ActionPlayerListFragmentToPlayerFragment(playerWithStats=" + playerWithStats + ")"
  }

  companion object {
    fun actionToPlayerFragment(playerWithStats: PlayerWithStats): NavDirections =
        ActionToPlayerFragment(playerWithStats)
  }
}
