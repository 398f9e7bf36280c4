/*
 * Writes a Game with a null winning score and a set round count to a Parcel and reads it back
 * through CREATOR, expecting an equal game.
 */
package cz.dorlevik.scorecounter.domain.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameParcelTest {

    @Test
    fun gameSurvivesParcelWithNullNumbers() {
        val game = Game(id = 7, title = "Darts", state = Game.State.FINISHED_BY_CONDITIONS,
                winningScore = null, roundCount = 5, createdDate = Date(1000), hasReverseScore = true,
                showRoundNumbers = false)
        val parcel = Parcel.obtain()
        game.writeToParcel(parcel, 0)
        // Reading starts where writing stopped unless the position is rewound to 0.
        parcel.setDataPosition(0)
        assertEquals(game, Game.CREATOR.createFromParcel(parcel))
    }
}
