/*
 * Shows the stored games as a scrollable list under a top bar, with a hidden bottom sheet menu of
 * game states. GameListScreen gets GameListViewModel through Koin and collects its games as state,
 * so the screen recomposes whenever the list changes. The menu button in the top bar opens or
 * closes the sheet. Tapping a sheet entry passes its index to selectItem and closes the sheet
 * again. Tapping a game row passes that game's id to the caller's onGameClick. Sheet changes are
 * suspend calls, so they run in a coroutine scope tied to this composition.
 */
package scorecounter.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.ui.theme.BarBackground
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

/**
 * A fixed Game whose creation and last-update times are both the moment this top-level value is
 * first initialized.
 */
val sampleGame = Game(
    title = "Game",
    status = "Alice je na tahu",
    createdDate = Date(),
    lastUpdate = Date()
)

@Composable
private fun BottomSheetMenu(onItemClick: (Int) -> Unit) {
    // The index passed to onItemClick is the entry's position in R.array.game_states, so the order
    // of that array decides what each index means to selectItem.
    val items = stringArrayResource(id = R.array.game_states)
    Column(modifier = Modifier.background(BarBackground)) {
        items.forEachIndexed { index, item ->
            Text(
                text = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(index) }
                    .padding(16.dp),
                style = MaterialTheme.typography.body1
            )
            // Every entry, including the last one, is followed by a divider.
            Divider()
        }
    }
}

@Composable
private fun GameItem(game: Game, onGameClick: (Long) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { game.id?.let { onGameClick(it) } }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the title and status column whatever width is left after the creation
        // date, which always keeps at least 100 dp.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = game.title,
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            // The status line is limited to two lines and cut off with an ellipsis, so long
            // statuses cannot make a row grow without limit.
            Text(
                text = game.statusWithRelativeTimeSpan,
                color = MaterialTheme.colors.onBackground,
                fontStyle = FontStyle.Italic,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body2
            )
        }
        // createdDateString is inserted into the created_at_x template and aligned to the right
        // edge of the row.
        Text(
            text = stringResource(R.string.created_at_x, game.createdDateString),
            modifier = Modifier.widthIn(min = 100.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.End
        )
    }
}

@Composable
private fun GameList(games: List<Game>, onGameClick: (Long) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(games) { game ->
            GameItem(game, onGameClick)
            // A divider is drawn after each game, including the last one.
            Divider()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GameListScreen(onBack: () -> Unit, onGameClick: (Long) -> Unit) {
    val viewModel: GameListViewModel = getViewModel()
    // collectAsState with no initial value needs games to be a StateFlow, and its current value is
    // used as the first list shown.
    val games by viewModel.games.collectAsState()
    val scope = rememberCoroutineScope()
    // The sheet starts collapsed and sheetPeekHeight is 0 dp, so nothing of it is visible until
    // the menu button expands it.
    val sheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = {
            BottomSheetMenu { index ->
                viewModel.selectItem(index)
                // collapse is a suspend animation, so it runs in the remembered scope after
                // selectItem has already been called synchronously.
                scope.launch {
                    sheetState.collapse()
                }
            }
        },
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    // Toggles the bottom sheet menu
                    IconButton(onClick = {
                        scope.launch {
                            // The button checks the current state, so a first tap on the collapsed
                            // sheet expands it and a second tap collapses it.
                            if (sheetState.isExpanded) sheetState.collapse()
                            else sheetState.expand()
                        }
                    }) {
                        Icon(Icons.Filled.Menu, contentDescription = null)
                    }
                },
                backgroundColor = BarBackground
            )
        },
        sheetPeekHeight = 0.dp
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            // When the list is empty, the no_items text is shown instead and centred by the Box's
            // content alignment.
            if (games.isNotEmpty()) {
                GameList(games, onGameClick)
            } else {
                Text(
                    text = stringResource(R.string.no_items),
                    color = MaterialTheme.colors.onBackground
                )
            }
        }
    }
}
