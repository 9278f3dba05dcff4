/*
 * A function object that moves the home pager: each call hands the stored pager state, the
 * coroutine scope and the new page to updateHomePagerPage.
 */
package com.garsalor.methodcall.ui.home

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class HomePagerPageUpdater(
    private val homePagerState: PagerState,
    private val coroutineScope: CoroutineScope
): (Int) -> Unit {
    
    override fun invoke(newPage: Int) {
            updateHomePagerPage(
                homePagerState = homePagerState,
                coroutineScope = coroutineScope,
                page = newPage
            )
    }
}
