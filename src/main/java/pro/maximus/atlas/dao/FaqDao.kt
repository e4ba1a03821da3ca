/*
 * Room access to cached FAQ entries: read all, bulk insert with replace on key clash, or clear.
 */
package pro.maximus.atlas.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import pro.maximus.atlas.model.Faq

@Dao
interface FaqDao {
    @Query("SELECT * FROM faq_table")
    fun getFaq(): List<Faq>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(faq: List<Faq>)

    @Query("DELETE FROM faq_table")
    fun deleteAll()
}
