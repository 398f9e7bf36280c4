/*
 * Carries the player with statistics to the player screen and rebuilds the arguments from a
 * Bundle.
 */
package playerdetail

import android.os.Bundle
import androidx.navigation.NavArgs
import cz.dorlevik.scorecounter.domain.model.PlayerWithStats

/**
 * Arguments of the player screen: the player with the statistics shown
 */
data class PlayerFragmentArgs(val playerWithStats: PlayerWithStats) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            // The class loader is set so the PlayerWithStats Parcelable can be resolved while
            // unparcelling.
            bundle.classLoader = PlayerWithStats::class.java.classLoader
            val playerWithStats = bundle.getParcelable<PlayerWithStats>("playerWithStats")
            // A missing key or a null value throws IllegalArgumentException.
            requireNotNull(playerWithStats) { "Required argument \"playerWithStats\" is missing" }
            return PlayerFragmentArgs(playerWithStats)
        }
    }
}
