/*
 * Shows a stream-type chip row, a 0–100 volume slider and a save button, and stores the choice as
 * a SET_VOLUME chain item for the current phone number. When params are given, their first two
 * entries seed the initial stream and volume. On save, saveConfig turns the state into a
 * two-string list in the same order that those lines read back. The dialog is dismissed only after
 * the item is written.
 */
package com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.typeDialogContent

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType

@Composable
fun VolumeDialogContent(
    dismissCallback: () -> Unit,
    chainToolBox: ChainToolBox,
    phoneNumber: State<String>,
    params: List<String>? = null,
    index: Int? = null
) {
    // Position 0 of params is the stream type; a null or empty params falls back to "RING".
    val streamType = remember { mutableStateOf(params?.getOrNull(0) ?: "RING") }
    // A missing or non-numeric second entry yields 50, so params ["MEDIA", "abc"] start the slider
    // at 50.
    val volume = remember { mutableStateOf(params?.getOrNull(1)?.toIntOrNull() ?: 50) }
    // The chip labels double as the stored values, so a stream from params that is not in this
    // list leaves no chip selected.
    val streamTypes = listOf("RING", "MEDIA", "ALARM", "NOTIFICATION")

    val isPressed = remember { mutableStateOf(false) }
    // The target drops to 0.95 once the save click sets isPressed, shrinking the button over 150
    // ms.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.95f else 1f,
        animationSpec = tween(150),
        label = "scale"
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Stream Type",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each chip takes equal weight, so all four share the row width evenly.
            streamTypes.forEach {
                FilterChip(
                    selected = streamType.value == it,
                    onClick = { streamType.value = it },
                    label = { Text(it) },
                    modifier = Modifier.weight(1f)
                )
            }
        }

        Text(
            text = "Volume: ${volume.value}%",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )

        // With 99 steps the slider snaps to 101 positions from 0 to 100, so each stop is a whole
        // number, and toInt keeps the state an Int.
        Slider(
            value = volume.value.toFloat(),
            onValueChange = { volume.value = it.toInt() },
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..100f,
            steps = 99
        )

        Button(
            onClick = {
                isPressed.value = true
                saveConfig(streamType, volume, chainToolBox, index, phoneNumber.value)
                dismissCallback()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                },
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 2.dp,
                pressedElevation = 6.dp
            )
        ) {
            Text("Save Volume", fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Packs the dialog state into the chain item's string parameters and passes index through
 * unchanged from the dialog's caller to createOrReplaceChainItem.
 */
private fun saveConfig(
    streamType: MutableState<String>,
    volume: MutableState<Int>,
    chainToolBox: ChainToolBox,
    index: Int?,
    phoneNumber: String
) {
    // For example, "ALARM" at 30 becomes ["ALARM", "30"], in the positions read back when the
    // dialog is seeded.
    val list = mutableListOf(streamType.value, volume.value.toString())
    chainToolBox.createOrReplaceChainItem(
        phoneNumber,
        MethodType.SET_VOLUME,
        list,
        index
    )
}
