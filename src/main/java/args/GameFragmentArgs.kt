package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the game screen: the id of the game to show, which every action to it writes
 */
data class GameFragmentArgs(val gameId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameFragmentArgs {
            require(bundle.containsKey("gameId")) { "Required argument \"gameId\" is missing" }
            return GameFragmentArgs(bundle.getLong("gameId"))
        }
    }
}
