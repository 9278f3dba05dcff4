/*
 * Holds what the home pager's pages need and draws one page for each call. Page 0 is the list of
 * method types for building chains, and page 1 is the list of saved chains. Both pages use the
 * same ChainToolBox, so an item saved from page 0 appears on page 1 once Room's LiveData emits the
 * changed table.
 */
package com.garsalor.methodcall.ui.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData

import com.garsalor.methodcall.data.appPackage.App
import com.garsalor.methodcall.data.chain.Chain
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType
import com.garsalor.methodcall.ui.home.chainListColumn.ChainListColumn
import com.garsalor.methodcall.ui.home.methodTypeListColumn.MethodTypeListColumn

internal class HomePagerContent(
    private val chainToolBox: ChainToolBox,
    private val apps: State<List<App>>,
    private val superuserIsEnabled: State<Boolean>,
    private val liveChains: LiveData<List<Chain>>,
    private val getChainItemParameterName: (methodType: MethodType, parameter: String) -> String
) {
    
    // Page 0 lists method types, page 1 lists saved chains; other pages stay empty
    @Composable operator fun invoke(pagerScope: PagerScope, page: Int) =
        when(page){
            // Gets the app list for launch items and the superuser flag that decides which method
            // types are offered.
            0 -> {
                MethodTypeListColumn(
                    toolBox = chainToolBox,
                    apps = apps,
                    superuserEnabled = superuserIsEnabled
                )
            }
            // Gets the chains as LiveData plus the lookup that turns a launch item's package name
            // into an app label.
            1 -> {
                ChainListColumn(
                    chainToolBox = chainToolBox,
                    chains = liveChains,
                    getChainItemParameterName = getChainItemParameterName
                )
            }
            else -> Unit
        }
}
