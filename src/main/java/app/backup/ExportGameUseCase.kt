/*
 * Writes up to two HTML pages into an exports folder in the app cache on the IO dispatcher and
 * returns FileProvider content URIs for them. isName adds a page with each player's total, best
 * first, and isNumbers adds a page with one row a round. An exception while writing becomes a
 * failure that carries it, and asking for neither page gives a failure with no exception.
 */
package app.backup

import android.content.Context
import android.text.Html
import androidx.core.content.FileProvider
import app.helper.GameHelper
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Game
import cz.dorlevik.scorecounter.domain.model.Player
import cz.dorlevik.scorecounter.domain.model.Turn
import export.ExportResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase
import java.io.File
import java.text.DecimalFormat

/**
 * Exports a game as HTML files to share: the players' results (isName) and the table of scores
 * round by round (isNumbers).
 */
class ExportGameUseCase(private val context: Context, private val gameHelper: GameHelper) :
    UseCase<ExportGameUseCase.ExportParams, ExportResult>() {

    data class ExportParams(val turns: List<Turn>, val players: List<Player>, val game: Game,
                            val isNumbers: Boolean, val isName: Boolean)

    override suspend fun execute(params: ExportParams): ExportResult = withContext(Dispatchers.IO) {
        try {
            val dir = File(context.cacheDir, EXPORT_DIR).apply { mkdirs() }
            val files = mutableListOf<File>()
            // The file names are fixed, so each export overwrites the files of the previous one.
            if (params.isName) files += write(File(dir, "results.html"), params.game, resultsTable(params))
            if (params.isNumbers) files += write(File(dir, "scores.html"), params.game, scoresTable(params))
            if (files.isEmpty()) ExportResult.ExportFailure(null)
            else ExportResult.ExportSuccess(files.map { FileProvider.getUriForFile(context, AUTHORITY, it) })
        } catch (e: Exception) {
            ExportResult.ExportFailure(e)
        }
    }

    private fun resultsTable(params: ExportParams): String {
        val rows = params.players.map { player ->
            player.name to params.turns.filter { it.playerId == player.id }.sumOf { it.score ?: 0.0 }
        }.sortedBy { if (params.game.hasReverseScore) it.second else -it.second }
        return "<caption>${escape(gameHelper.getString(R.string.results))}</caption>" + rows.joinToString("") { (name, total) -> "<tr><td>${escape(name)}</td><td>${format(total)}</td></tr>" }
    }

    private fun scoresTable(params: ExportParams): String {
        val header = params.players.joinToString("") { "<th>${escape(it.name)}</th>" }
        // Turns are cut into consecutive groups of players.size, so they must be stored round by
        // round in player order. coerceAtLeast(1) keeps chunked from failing when there are no
        // players. Rounds whose scores are all null are dropped before numbering, so the numbers
        // stay consecutive.
        val rounds = params.turns.chunked(params.players.size.coerceAtLeast(1)).filter { turns -> turns.any { it.score != null } }.mapIndexed { round, turns ->
            "<tr><td>${round + 1}</td>" + turns.joinToString("") { "<td>${it.score?.let(::format) ?: ""}</td>" } + "</tr>"
        }
        return "<tr><th></th>$header</tr>" + rounds.joinToString("")
    }

    private fun write(file: File, game: Game, table: String): File {
        val title = escape(game.title)
        // A null status gives an empty paragraph.
        val status = escape(game.status ?: "")
        file.writeText("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
                "<body><h1>$title</h1><p>$status</p><table border=\"1\">$table</table></body></html>")
        return file
    }

    private fun escape(text: String) = Html.escapeHtml(text)

    /**
     * Prints at most two decimals and no trailing zeros, so 5.5 prints as 5.5, 4.0 as 4 and 1.234
     * as 1.23.
     */
    private fun format(score: Double) = DecimalFormat("0.##").format(score)

    companion object {
        // Must match the authority the FileProvider is registered under, or getUriForFile throws
        // and the export returns a failure.
        const val AUTHORITY = "cz.dorlevik.scorecounter.provider"
        private const val EXPORT_DIR = "exports"
    }
}
