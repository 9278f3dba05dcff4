/*
 * Draws a clickable elevated card that fills its available space. Its container and content colors
 * switch together between the theme's secondary/onSecondary and background/onBackground pairs,
 * depending on highlighted.
 */
package com.garsalor.methodcall.ui.common.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ConditionalColorButtonCard(
    modifier: Modifier = Modifier,
    highlighted: Boolean,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit
) {

    // fillMaxSize is chained after the caller's modifier, so any size limits set there still bound
    // it. The card stays clickable even with the default empty onClick.
    ElevatedCard(
        onClick = onClick,
        modifier = modifier.fillMaxSize(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = if(highlighted) MaterialTheme.colorScheme.secondary
                else MaterialTheme.colorScheme.background,
            contentColor = if(highlighted) MaterialTheme.colorScheme.onSecondary
                            else MaterialTheme.colorScheme.onBackground
        )
    )
    {
        content()
    }
}
