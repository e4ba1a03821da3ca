/*
 * Room access to cached info entries: read all, bulk insert with replace on key clash, or clear.
 */
package pro.maximus.atlas.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import pro.maximus.atlas.model.Info

@Dao
interface InfoDao{
    @Query("SELECT * FROM info_table")
    fun getInfo(): List<Info>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: List<Info>)

    @Query("DELETE FROM info_table")
    fun deleteAll()
}
