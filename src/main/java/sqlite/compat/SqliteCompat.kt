package sqlite.compat

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Fallback implementations of optional [SupportSQLiteDatabase] operations.
 */
@Suppress("UNUSED_PARAMETER")
object SqliteCompat {

    /**
     * Always unsupported; throws [UnsupportedOperationException].
     */
    @JvmStatic
    fun executeUnsupported(
        database: SupportSQLiteDatabase?,
        sql: String,
        @SuppressLint("ArrayReturn") bindArgs: Array<Any?>?
    ) {
        // Every argument, including a null database or bindArgs, is ignored. No SQL is run.
        throw UnsupportedOperationException()
    }

    /**
     * Always reports the operation as unsupported.
     */
    @JvmStatic
    fun isWriteAheadEnabled(@Suppress("UNUSED_PARAMETER") database: SupportSQLiteDatabase?): Boolean = false
}
