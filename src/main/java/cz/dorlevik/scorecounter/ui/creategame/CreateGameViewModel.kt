/*
 * Backs a create-or-edit-game form. It holds one Compose state per field and seeds them from the
 * game in the shared GameHolder, creating an empty game when the holder has none. While not
 * editing, it offers up to five template suggestions filtered by the typed title. Each edit
 * validates its field in a coroutine, because the checks for an already stored game query the turn
 * and game repositories. Saving writes the fields back into the holder's game and emits a
 * NavigateEvent; it persists nothing itself.
 */
package cz.dorlevik.scorecounter.ui.creategame

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.GameTemplate
import cz.dorlevik.scorecounter.ui.base.BaseViewModel
import app.core.GameHolder
import kotlinx.coroutines.launch
import app.repository.GameRepository
import app.repository.GameTemplateRepository
import app.repository.TurnRepository
import app.helper.GameHelper
import util.NavigateEvent
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil

class CreateGameViewModel(
    private val gameRepository: GameRepository,
    private val turnsRepository: TurnRepository,
    private val gameTemplateRepository: GameTemplateRepository,
    private val gameHelper: GameHelper,
    private val gameHolder: GameHolder,
) : BaseViewModel() {
    companion object

    /**
     * Grouping is off, so formatting 1500.0 gives "1500" rather than a grouped string. Both
     * formatting and parsing follow the default locale.
     */
    private val numberFormat = NumberFormat.getNumberInstance().apply { isGroupingUsed = false }
    private val decimalSeparator by lazy {
        DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
    }
    val titleState = mutableStateOf("")
    val winningScoreState = mutableStateOf("")
    val titleEmptyState = mutableStateOf(false)
    val winningScoreEmptyState = mutableStateOf(false)
    val roundCountState = mutableStateOf("")
    val roundCountEmptyState = mutableStateOf(false)
    val reverseScoreState = mutableStateOf(false)
    val interimResultsState = mutableStateOf(false)
    val roundNumbersState = mutableStateOf(false)
    /**
     * Stays true unless the holder is editing, in which case init sets it false once.
     */
    val canProceedState = mutableStateOf(true)

    val events = MutableLiveData<NavigateEvent>()

    /**
     * Visible suggestions, refilled from allTemplates after every title change or template pick.
     */
    val templates =  mutableStateListOf<GameTemplate>()

    /**
     * The full template list, fetched once in init and only when not editing.
     */
    private var allTemplates = listOf<GameTemplate>()

    /**
     * The holder's game is reused so that saveGame's `gameHolder.game?.apply` edits the same
     * object that init stores back.
     */
    private var game = gameHolder.game ?: Game(title = "")

    private val decimalRegex = Regex("^\\d+(?:[.,]\\d+)?$")

    init {
        gameHolder.game = game
        if (game.title.isNotEmpty()) {
            titleState.value = game.title
        }
        if (game.winningScore != null) {
            val score = game.winningScore!!
            // Whole scores drop the fraction, so 10.0 shows as "10" and 10.5 keeps its decimals in
            // the locale's separator.
            winningScoreState.value = if (score - score.toInt() == 0.0) {
                numberFormat.format(score.toInt())
            } else {
                numberFormat.format(score)
            }
        }
        if (game.roundCount != null) {
            roundCountState.value = game.roundCount!!.toInt().toString()
        }
        reverseScoreState.value = game.hasReverseScore
        interimResultsState.value = game.showInterimResults
        roundNumbersState.value = game.showRoundNumbers

        // When editing, template loading is skipped entirely, so templates stays empty.
        if (gameHolder.isEditing) {
            canProceedState.value = false
        } else {
            viewModelScope.launch {
                allTemplates = gameTemplateRepository.findAll()
                templates.clear()
                templates.addAll(filterTemplates())
            }
        }
    }

    /**
     * The filter relies on `&&` binding tighter than `||`. An empty title keeps every template.
     * Otherwise it drops the template whose id equals gameHolder.templateId and keeps titles
     * containing the text, ignoring case; the startsWith test is covered by contains. Only the
     * first five matches in repository order survive.
     */
    private fun filterTemplates(): List<GameTemplate> = allTemplates
        .filter {
            titleState.value.isEmpty() || it.id != gameHolder.templateId && (it.title.startsWith(
                titleState.value,
                ignoreCase = true
            ) || it.title.contains(titleState.value, ignoreCase = true))
        }
        .take(5)

    val isEditingValue: Boolean
        get() = gameHolder.isEditing

    private val decimalSeparatorValue: Char
        get() = decimalSeparator

    private val canBeSavedValue: Boolean
        get() {
            return titleState.value.isNotEmpty()
        }

    /**
     * The refilter runs before templateId is cleared, so the previously applied template stays
     * excluded for this one refresh.
     */
    fun setGameTitle(gameTitle: String) {
        titleState.value = gameTitle
        titleEmptyState.value = !canBeSavedValue
        templates.clear()
        templates.addAll(filterTemplates())
        gameHolder.templateId = null
    }

    fun setInterimResults(enabled: Boolean) {
        interimResultsState.value = enabled
    }

    fun setReverseScore(enabled: Boolean) {
        reverseScoreState.value = enabled
    }

    /**
     * isDigit also accepts non-ASCII digits, which toAsciiDigits converts later when validating
     * and parsing.
     */
    fun setRoundCount(newRoundCount: String) {
        val filtered = newRoundCount.filter { it.isDigit() }
        roundCountState.value = filtered
        viewModelScope.launch {
            roundCountEmptyState.value = !validateRoundCountValue()
        }
    }

    fun setRoundNumbers(enabled: Boolean) {
        roundNumbersState.value = enabled
    }

    /**
     * All three checks run before deciding, so every invalid field is flagged at once. These flags
     * are only set to true here; the setters reset them.
     */
    fun saveGame() {
        viewModelScope.launch {
            var canBeSaved = true

            if (!canBeSavedValue) {
                titleEmptyState.value = true
                canBeSaved = false
            }

            if (!validateWinningScoreValue()) {
                winningScoreEmptyState.value = true
                canBeSaved = false
            }

            if (!validateRoundCountValue()) {
                roundCountEmptyState.value = true
                canBeSaved = false
            }

            if (canBeSaved) {
                gameHolder.game?.apply {
                    title = titleState.value
                    // An empty winning score or round count leaves the game's previous value
                    // untouched rather than clearing it.
                    if (winningScoreState.value.isNotEmpty()) {
                        winningScore =
                            parseNumber(winningScoreState.value)?.toDouble()
                    }
                    if (roundCountState.value.isNotEmpty()) {
                        roundCount = parseNumber(roundCountState.value)?.toInt()
                    }
                    hasReverseScore = reverseScoreState.value
                    showRoundNumbers = roundNumbersState.value
                    showInterimResults = interimResultsState.value
                }

                events.value = NavigateEvent(Unit)
            }
        }
    }

    /**
     * Winning score and round count are overwritten only when the template has them, so values
     * typed earlier otherwise remain.
     */
    fun applyTemplate(template: GameTemplate) {
        titleState.value = template.title
        titleEmptyState.value = !canBeSavedValue
        if (template.winningScore != null) {
            val score = template.winningScore!!
            winningScoreState.value = if (score - score.toInt() == 0.0) {
                numberFormat.format(score.toInt())
            } else {
                numberFormat.format(score)
            }
        }
        if (template.roundCount != null) {
            roundCountState.value = template.roundCount!!.toInt().toString()
        }
        reverseScoreState.value = template.hasReverseScore
        interimResultsState.value = template.showInterimResults
        roundNumbersState.value = template.showRoundNumbers
        // Set before refiltering, so the applied template drops out of its own suggestions.
        gameHolder.templateId = template.id
        templates.clear()
        templates.addAll(filterTemplates())
    }

    fun setWinningScore(newWinningScore: String) {
        val filtered = StringBuilder()

        newWinningScore.forEachIndexed { index, char ->
            when {
                // keep digits and the first decimal separator only
                !(char.isDigit() || (char == decimalSeparatorValue && newWinningScore.indexOf(
                    decimalSeparatorValue
                ) == index)) -> null

                else -> filtered.append(char)
            }
        }

        // With '.' as separator, "1.2.3" becomes "1.23" and "-5" becomes "5".
        winningScoreState.value = filtered.toString()

        viewModelScope.launch {
            winningScoreEmptyState.value = !validateWinningScoreValue()
        }
    }

    private suspend fun validateRoundCountValue(): Boolean {
        val number = roundCountState.value
        // Digits are normalised and the locale separator mapped to '.', so the regex accepts "12"
        // or "3.5" but not "" or ".5".
        if (number.isNotEmpty() && !toAsciiDigits(number).replace(decimalSeparatorValue, '.').matches(decimalRegex)) {
            return false
        }
        // For a stored game the minimum uses integer division: 7 turns and a count of 3 from
        // getGameCount give 7 / 3 + 1 = 3 rounds. If either count is zero, the minimum is 1.
        if (number.isNotEmpty() && game.id != null && game.id!! > 0) {
            val gameId = game.id!!
            val turnCount = turnsRepository.getTurns(gameId).size
            val playerCount = gameRepository.getGameCount(gameId).toInt()
            val minRounds =
                if (turnCount > 0 && playerCount > 0) ((turnCount / playerCount) + 1) else 1
            val parsed = parseNumber(number)?.toInt() ?: 0
            return parsed >= minRounds
        }
        // An empty round count is valid; otherwise a new game needs at least one round.
        if (number.isEmpty()) return true
        val parsed = parseNumber(number)?.toInt() ?: 0
        return parsed > 0
    }

    private suspend fun validateWinningScoreValue(): Boolean {
        val number = winningScoreState.value
        if (number.isNotEmpty() && !toAsciiDigits(number).replace(decimalSeparatorValue, '.').matches(decimalRegex)) {
            return false
        }
        if (number.isNotEmpty() && game.id != null && game.id!! > 0) {
            val gameId = game.id!!
            val turns = turnsRepository.getTurns(gameId)
            val playerCount = gameRepository.getGameCount(gameId).toInt()
            // A null minimum from the helper skips this bound and falls through to the plain
            // positive check below.
            val minimal = gameHelper.minimalWinningScore(turns, playerCount)
            if (minimal != null) {
                val current = parseNumber(number)?.toDouble() ?: 0.0
                // The minimum is rounded up, so a minimum of 41.2 requires at least 42.
                return current >= ceil(minimal.toDouble())
            }
        }
        if (number.isNotEmpty()) {
            val parsed = parseNumber(number)?.toDouble() ?: 0.0
            return parsed > 0
        }
        // An empty winning score is allowed.
        return true
    }

    /**
     * Digits are converted first, so parsing sees ASCII digits whatever script the user typed.
     */
    private fun parseNumber(value: String): Number? = numberFormat.parse(toAsciiDigits(value))

    // A digit outside the ASCII range 0-9
    private fun isNonAsciiDigit(ch: Char): Boolean = ch.isDigit() && ch !in '0'..'9'

    // Replaces non-ASCII digits with their ASCII values
    private fun toAsciiDigits(value: String): String {
        if (value.isEmpty()) return value
        val sb = StringBuilder()
        for (ch in value) {
            if (isNonAsciiDigit(ch)) {
                // For a decimal digit from another script this is its value 0–9. For example,
                // Arabic-Indic three becomes "3".
                val numericValue = Character.getNumericValue(ch)
                // A negative result means the character has no numeric value, and it is dropped
                // from the output.
                if (numericValue >= 0) {
                    sb.append(numericValue)
                }
            } else {
                sb.append(ch)
            }
        }
        return sb.toString()
    }
}
