/*
 * Loads the cached auth message by running a Room query on cached_auth_message through the given
 * DAO's database. It parses the first row's JSON data into an Auth_Message with Gson and hands the
 * result out through the shared holder.
 */
package app.beneficiary

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galneto.lib.cache.CachedDataAuthMessage
import com.galneto.lib.classes.Auth_Message
import kotlin.jvm.internal.Ref
import dao.AuthMessageCacheStore
import storage.AuthMessageQuery

class AuthMessageLoader(
    private val dao: AuthMessageCacheStore,
    private val holder: Ref.ObjectRef<Any?>
) {
    suspend fun load() {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM cached_auth_message", 0)
        val callback = AuthMessageQuery(dao, query, 0)
        val rows = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), callback) as List<*>
        // With no cached row the holder keeps whatever it already held, and only the first row is
        // ever read.
        if (rows.isEmpty()) return
        val cached = rows[0] as CachedDataAuthMessage
        val listeType = object : TypeToken<Auth_Message>() {}.type
        val message: Auth_Message = Gson().fromJson(cached.data, listeType)
        holder.element = message
    }
}
