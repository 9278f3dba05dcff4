package com.garsalor.methodcall.data.chain

import com.garsalor.methodcall.methodType.MethodType
import kotlinx.serialization.Serializable

// One action of a chain: its type and the parameter strings that its dialog saved
@Serializable
data class ChainItem(val methodType: MethodType, val params: List<String>)
