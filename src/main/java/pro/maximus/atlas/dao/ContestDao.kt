/*
 * Room access to cached contests: read all, bulk insert, or clear the table.
 */
package pro.maximus.atlas.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import pro.maximus.atlas.model.contests.Contest

@Dao
interface ContestDao{
    @Query("SELECT * FROM contests_table")
    fun getContests(): List<Contest>

    /**
     * Rows whose primary key already exists are replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contests: List<Contest>)

    @Query("DELETE FROM contests_table")
    fun deleteAll()
}
