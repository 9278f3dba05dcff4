/*
 * Tests ChainDao and ChainToolBox against an in-memory Room database whose queries run at once on
 * the test thread, so results can be asserted right after each call. The three sample items cover
 * a launch package, a volume with two params and a torch with none, so the JSON conversion is
 * checked with zero, one and two params.
 */
package com.garsalor.methodcall.data.chain

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.data.room.LocalRoomDatabase
import com.garsalor.methodcall.methodType.MethodType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChainDaoTest {
    // Room's generated LocalRoomDatabase_Impl, with its queries run at once on the test thread
    private val chainDao = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LocalRoomDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .build()
        .chainDao()

    private val launch = ChainItem(MethodType.PACKAGE_LAUNCH, listOf("com.example.alpha"))
    private val volume = ChainItem(MethodType.SET_VOLUME, listOf("MEDIA", "75"))
    private val torch = ChainItem(MethodType.TOGGLE_TORCH, emptyList())

    /**
     * Room's LiveData queries only while it is observed. observeForever starts it, and idling the
     * main looper delivers the posted result, so value is set before it is read.
     */
    private fun allChains(): List<Chain> {
        val liveChains = chainDao.getAll()
        liveChains.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return liveChains.value!!
    }

    @Test
    fun storedChainsComeBackWithTheirItemsInOrder() {
        val first = Chain("5551234", listOf(launch, volume, torch))
        val second = Chain("", listOf(torch))
        val third = Chain("5559876", listOf(volume, launch))
        chainDao.insert(first)
        chainDao.insertAll(listOf(second, third))

        // A second insert for the same number replaces the row instead of failing.
        assertEquals(listOf(first, second, third), allChains())
        assertEquals(listOf(third), chainDao.getByPhoneNumber("5559876"))
        // An unknown number gives an empty list, not null.
        assertEquals(emptyList<Chain>(), chainDao.getByPhoneNumber("5550000"))
    }

    @Test
    fun secondInsertReplacesAndDeleteRemovesOnlyThatNumber() {
        chainDao.insert(Chain("5551234", listOf(launch)))
        chainDao.insert(Chain("5551234", listOf(torch)))
        chainDao.insert(Chain("5559876", listOf(volume)))
        // After the replace, only the torch item remains for 5551234.
        assertEquals(listOf(Chain("5551234", listOf(torch))), chainDao.getByPhoneNumber("5551234"))

        chainDao.deleteByPhoneNumber("5551234")
        // Deleting one number leaves the other number's row untouched.
        assertEquals(listOf(Chain("5559876", listOf(volume))), allChains())
    }

    @Test
    fun toolBoxAppendsReplacesByIndexAndKeepsBlankNumberApart() {
        // An executor that runs each task inline makes the toolbox synchronous, so its writes can
        // be checked right away.
        val chainToolBox = ChainToolBox(chainDao) { it.run() }
        chainToolBox.createOrReplaceChainItem("5551234", MethodType.PACKAGE_LAUNCH, listOf("com.example.alpha"))
        chainToolBox.createOrReplaceChainItem("5551234", MethodType.SET_VOLUME, listOf("MEDIA", "75"))
        // The blank number is its own key, so this torch item starts a separate chain.
        chainToolBox.createOrReplaceChainItem("", MethodType.TOGGLE_TORCH)
        assertEquals(listOf(launch, volume), chainDao.getByPhoneNumber("5551234").single().methodChain)

        // Index 0 replaces the first item in place: launch, volume becomes torch, volume.
        chainToolBox.createOrReplaceChainItem("5551234", MethodType.TOGGLE_TORCH, index = 0)
        assertEquals(listOf(torch, volume), chainDao.getByPhoneNumber("5551234").single().methodChain)
        assertEquals(listOf(Chain("", listOf(torch))), chainDao.getByPhoneNumber(""))
    }
}
