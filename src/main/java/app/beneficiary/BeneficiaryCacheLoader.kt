package app.beneficiary

import android.content.Context
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import com.galneto.lib.LogSem
import com.galneto.lib.database.AppDatabaseBeneficiaire
import kotlin.jvm.internal.Ref
import queries.QueryRunnable

class BeneficiaryCacheLoader(
    private val context: Context,
    private val target: Ref.ObjectRef<Any?>
) {

    suspend fun load() {
        // Any failure is only logged, so target then keeps whatever value it held before.
        try {
            if (AppDatabaseBeneficiaire.instance == null) {
                // Uses applicationContext so the shared instance never holds a shorter-lived
                // context.
                AppDatabaseBeneficiaire.instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabaseBeneficiaire::class.java,
                    "app_database_beneficiaire"
                ).build()
            }
            val database = AppDatabaseBeneficiaire.instance ?: error("Database not initialized")
            val dao = database.beneficiaireDao()
            // Zero bind arguments, since the query has no placeholders.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM cached_data_beneficiaire", 0)
            val callback = QueryRunnable(6, dao, query)
            val rows = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), callback)
            target.element = ArrayList(rows as Collection<*>)
        } catch (tr: Throwable) {
            LogSem.e(tr)
        }
    }
}
