/*
 * Plain top-level functions that take floats as dp, colours as Long and choices as booleans, and
 * pass them on to the Compose calls. Each one wraps a single call so that Java code can reach it
 * by an ordinary name. The JvmName makes the class ComposeCalls.
 */
@file:JvmName("ComposeCalls")

package cz.dorlevik.scorecounter.ui.creategame

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Colors
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

// Calls that Java source cannot make to the Compose API (value-class parameters give the targets
// mangled names; default arguments live in synthetic methods). GameFormKt and autocomplete/* call
// these in place of the inlined or mangled spans.

fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any>(composer)

/**
 * Each float is taken as dp, so padding(m, 8f) pads all sides by 8 dp.
 */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * Spaces the children by a gap of space dp.
 */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/**
 * Each flag picks one of two values: sentences gives sentence capitalisation or none, number a
 * number or a text keyboard, done the Done action or Next.
 */
fun keyboardOptions(sentences: Boolean, autoCorrect: Boolean, number: Boolean, done: Boolean) = KeyboardOptions(
    capitalization = if (sentences) KeyboardCapitalization.Sentences else KeyboardCapitalization.None,
    autoCorrect = autoCorrect,
    keyboardType = if (number) KeyboardType.Number else KeyboardType.Text,
    imeAction = if (done) ImeAction.Done else ImeAction.Next,
)

/**
 * Returns the colour's packed bits as a Long, the form that borderStroke and Text turn back with
 * toULong.
 */
fun error(colors: Colors): Long = colors.error.value.toLong()

fun black(): Long = Color.Black.value.toLong()

/**
 * The Dp is returned as Any, boxed for Java callers.
 */
fun dp(value: Float): Any = value.dp

/**
 * The minimum text field height in dp, as a plain float.
 */
fun minHeight(): Float = TextFieldDefaults.MinHeight.value

fun borderStroke(width: Float, color: Long) = BorderStroke(width.dp, Color(color.toULong()))

fun roundedCornerShape(size: Float) = RoundedCornerShape(size.dp)

/** Text with the arguments the form gives; a color of 0 and a null style are the defaults. */
@Composable
fun Text(text: String, color: Long, italic: Boolean, style: TextStyle?) = Text(
    text,
    color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
    fontStyle = if (italic) FontStyle.Italic else null,
    style = style ?: LocalTextStyle.current,
)

/**
 * Every other Surface parameter keeps its default.
 */
@Composable
fun Surface(modifier: Modifier, content: @Composable () -> Unit) = Surface(modifier, content = content)

/**
 * A divider with the empty Modifier and every other argument left at its default.
 */
@Composable
fun Divider() = Divider(Modifier)
