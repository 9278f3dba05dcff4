/*
 * Lays out a vertically scrollable column with rounded corners that can start with a pushed-down,
 * centered heading and subheading before the caller's content. Scroll position lives in the passed
 * or remembered ScrollState, so a caller can hoist it to read or drive scrolling. scrollEnabled
 * only turns off user scrolling and leaves the state in place.
 */
package com.garsalor.methodcall.ui.common.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnWithHeading(
    modifier: Modifier = Modifier,
    scrollEnabled: Boolean = true,
    state: ScrollState = rememberScrollState(),
    heading: String? = null,
    headingSize: TextUnit = 32.sp,
    spacerHeight: Dp = 100.dp,
    subheading: String? = null,
    subheadingSize: TextUnit = 20.sp,
    content: @Composable () -> Unit
) {
    // Clip comes before verticalScroll so that scrolled content is cut at the rounded corners.
    // spacedBy puts 12.dp between every child, the spacer and texts included.
    Column(
        modifier = modifier
            .clip(shape = RoundedCornerShape(12.dp))
            .verticalScroll(state = state, enabled = scrollEnabled),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // The subheading is only shown together with a heading
        heading?.let {

            // With the defaults, the 100.dp spacer plus the 12.dp gap puts the heading's top
            // 112.dp below the column's top.
            Spacer(modifier = Modifier.height(spacerHeight))

            Text(
                text = heading,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(align = Alignment.CenterVertically),
                fontSize = headingSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            // A subheading passed without a heading is dropped, because this block sits inside the
            // heading's let.
            subheading?.let {

                Text(
                    text = subheading,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(align = Alignment.CenterVertically),
                    fontSize = subheadingSize,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }


        // The content's top-level children join the same Column, so they get the 12.dp gaps and
        // scroll with the heading. With no heading they start at the very top, with no spacer.
        content()
    }
}
