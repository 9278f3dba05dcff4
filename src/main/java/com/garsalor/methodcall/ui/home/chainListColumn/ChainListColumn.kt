/*
 * Shows every saved chain as a card under a View Chains heading. Each card holds the phone number,
 * or a label for the blank all-numbers chain, a delete button, and one numbered line per item.
 * Room's LiveData is turned into a flow and collected as Compose state, so the cards redraw
 * whenever the chain table changes.
 */
package com.garsalor.methodcall.ui.home.chainListColumn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.garsalor.methodcall.data.chain.Chain
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType
import com.garsalor.methodcall.methodType.helpers.getLegibleMethodTypeName
import com.garsalor.methodcall.ui.common.composables.ColumnWithHeading

@Composable
fun ChainListColumn(
    chainToolBox: ChainToolBox,
    chains: LiveData<List<Chain>>,
    getChainItemParameterName: (MethodType, String) -> String
) {
    // Keyed on chains, remember keeps a single flow per LiveData instance, so recomposing does not
    // start a new collection. Until the first emission the list is empty and no cards are drawn.
    val chainList by remember(chains) { chains.asFlow() }.collectAsState(initial = emptyList())

    ColumnWithHeading(modifier = Modifier.padding(12.dp), heading = "View Chains") {
        chainList.forEach { chain ->
            ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A blank number is the chain that applies to all numbers
                        Text(
                            text = chain.phoneNumber.ifBlank { "All Phone Numbers" },
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The delete is queued on the toolbox's executor. The card goes away only
                        // when Room emits the updated list.
                        IconButton(onClick = { chainToolBox.deleteChain(chain.phoneNumber) }) {
                            Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete Chain")
                        }
                    }
                    // position starts at 0, so the first item is labelled 1.
                    chain.methodChain.forEachIndexed { position, item ->
                        val parameters = item.params.map { getChainItemParameterName(item.methodType, it) }
                        // Example: a second item of type SET_VOLUME with params MEDIA and 80 reads
                        // "2. Set Volume - MEDIA - 80". An item without params shows only its
                        // number and name.
                        Text(
                            text = (listOf("${position + 1}. ${getLegibleMethodTypeName(item.methodType)}") + parameters)
                                .joinToString(" - ")
                        )
                    }
                }
            }
        }
    }
}
