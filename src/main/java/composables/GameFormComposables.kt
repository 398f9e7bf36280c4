/*
 * Keeps three composable lambdas in fields built once, so each getter hands out the same instance
 * on every call.
 */
package composables

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import cz.dorlevik.scorecounter.domain.model.GameTemplate
import cz.dorlevik.scorecounter.ui.creategame.GameFormKt

/** The form's lambdas that capture nothing: a template row, an empty placeholder, the clear icon. */
object GameFormComposables {
    /**
     * Calls the form's template row with the current composer and 0.
     */
    private val templateItem: @Composable (GameTemplate) -> Unit = { GameFormKt.TemplateAutoCompleteItem(it, currentComposer, 0) }
    /**
     * Draws nothing.
     */
    private val emptyPlaceholder: @Composable () -> Unit = {}
    /**
     * The clear icon has no content description.
     */
    private val clearIcon: @Composable () -> Unit = { Icon(Icons.Filled.Clear, contentDescription = null) }

    /**
     * Returns the stored field, never a new lambda.
     */
    fun templateItem() = templateItem
    fun emptyPlaceholder() = emptyPlaceholder
    fun clearIcon() = clearIcon
}
