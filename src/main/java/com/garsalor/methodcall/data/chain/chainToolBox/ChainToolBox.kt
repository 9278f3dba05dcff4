package com.garsalor.methodcall.data.chain.chainToolBox

import com.garsalor.methodcall.data.chain.Chain
import com.garsalor.methodcall.data.chain.ChainDao
import com.garsalor.methodcall.data.chain.ChainItem
import com.garsalor.methodcall.methodType.MethodType
import java.util.concurrent.Executor

// Edits chains off the main thread; the executor runs one change at a time, in the order given
class ChainToolBox(private val chainDao: ChainDao, private val executor: Executor) {

    // Appends the item to the number's chain, or replaces the item at index
    fun createOrReplaceChainItem(
        phoneNumber: String,
        methodType: MethodType,
        params: List<String>? = null,
        index: Int? = null
    ) = executor.execute {
        val methodChain = chainDao.getByPhoneNumber(phoneNumber).firstOrNull()?.methodChain.orEmpty().toMutableList()
        val chainItem = ChainItem(methodType, params.orEmpty())
        if (index == null) methodChain.add(chainItem) else methodChain[index] = chainItem
        chainDao.insert(Chain(phoneNumber, methodChain))
    }

    fun deleteChain(phoneNumber: String) = executor.execute { chainDao.deleteByPhoneNumber(phoneNumber) }
}
