/*
 * Click handler that receives a game id boxed as a Number, converts it to a long and navigates
 * from the hosting view to that game via GameListFragmentDirections.
 */
package cz.dorlevik.scorecounter.ui.games;

import androidx.compose.ui.platform.ComposeView;

import androidx.navigation.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OnGameClick extends Lambda implements Function1 {
    final ComposeView composeView;

    OnGameClick(ComposeView composeView) {
        super(1);
        this.composeView = composeView;
    }

    @Override
    public Object invoke(Object obj) {
        // Any Number is accepted and converted with longValue, so an Integer 7 and a Long 7 both
        // open game 7.
        gameSelected(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void gameSelected(long gameId) {
        Navigation.findNavController(this.composeView).navigate(GameListFragmentDirections.Companion.actionToGameFragment(gameId));
    }
}
