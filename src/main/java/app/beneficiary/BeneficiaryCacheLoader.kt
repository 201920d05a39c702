/*
 * Reads every cached beneficiary row into a result holder, building the shared Room database on
 * first use. The class is also a suspend block taking a CoroutineScope, so it can be passed where
 * such a block is expected, and invoke just calls load.
 */
package app.beneficiary

import android.content.Context
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import com.galneto.lib.LogSem
import com.galneto.lib.cache.CachedDataBeneficiaire
import com.galneto.lib.database.AppDatabaseBeneficiaire
import kotlinx.coroutines.CoroutineScope
import queries.QueryRunnable
import ref.CacheResultHolder

class BeneficiaryCacheLoader(
    private val context: Context,
    completion: Any?,
    private val target: CacheResultHolder<ArrayList<CachedDataBeneficiaire>>
) : suspend (CoroutineScope) -> Unit {
    // WorkerBeneficiaire runs it as the block of a runBlocking (the completion is the frame's, which the launch supplies).
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            // The database is built only when the shared instance is null and is stored there, so
            // later loads reuse it.
            if (AppDatabaseBeneficiaire.instance == null) {
                AppDatabaseBeneficiaire.instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabaseBeneficiaire::class.java,
                    "app_database_beneficiaire"
                ).build()
            }
            val database = AppDatabaseBeneficiaire.instance ?: error("Database not initialized")
            val dao = database.beneficiaireDao()
            val query = RoomSQLiteQuery.acquire("SELECT * FROM cached_data_beneficiaire", 0)
            val callback = QueryRunnable(6, dao, query)
            val rows = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), callback)
            // Rows are copied into a new ArrayList. On any failure the error is logged and
            // target.result keeps its previous value.
            target.result = ArrayList(rows as Collection<CachedDataBeneficiaire>)
        } catch (tr: Throwable) {
            LogSem.e(tr)
        }
    }
}
