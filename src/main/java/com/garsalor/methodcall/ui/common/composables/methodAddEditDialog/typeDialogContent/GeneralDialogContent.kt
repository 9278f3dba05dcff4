/*
 * Shows one Save card whose click stores the current phone number and method type through the
 * chain toolbox, then calls the dismiss callback.
 */
package com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.typeDialogContent

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType

@Composable
fun GeneralDialogContent(
  dismissCallback: () -> Unit,
  chainToolBox: ChainToolBox,
  phoneNumber: State<String>,
  methodType: MethodType,
  params: List<String>? = null,
  index: Int? = null,
): Unit {
  // The phone number is read from its State only when the card is clicked, so the saved value is
  // whatever the field holds at tap time. Saving runs before dismissCallback, so the write is
  // issued before any dismissal work starts.
  ElevatedCard(
    onClick = {
      saveConfig(chainToolBox, methodType, phoneNumber.value)
      dismissCallback()
    },
    colors = CardDefaults.elevatedCardColors(
      containerColor = MaterialTheme.colorScheme.background,
      contentColor = MaterialTheme.colorScheme.onBackground
    )
  ) { Text("Save", modifier = Modifier.padding(8.dp), fontSize = 24.sp, fontWeight = FontWeight.Medium) }
}

private fun saveConfig(
  toolBox: ChainToolBox,
  methodType: MethodType,
  phoneNumber: String,
) {
  // Whether this adds a new chain item or replaces an existing one is decided inside
  // createOrReplaceChainItem.
  toolBox.createOrReplaceChainItem(
    phoneNumber,
    methodType,
  )
}
