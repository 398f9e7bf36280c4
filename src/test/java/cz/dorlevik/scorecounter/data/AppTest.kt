package cz.dorlevik.scorecounter.data

import androidx.core.content.FileProvider
import cz.dorlevik.scorecounter.data.source.local.database.AppDatabase
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import timber.log.Timber

/** Base of tests that run on the application's own Koin graph and database. */
abstract class AppTest {
    inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    @After
    fun stopApp() {
        stopKoin()
        Timber.uprootAll()
        // A view model's query may still be opening the database; Room's close would wait on that open while the open
        // waits on the close, so the open is finished first
        AppDatabase.getInstance()?.apply { openHelper.writableDatabase }?.close()
        AppDatabase.setInstance(null)
        // FileProvider keeps the paths of the first application it served; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
