/*
 * Room access to cached stock entries: read all, bulk insert with replace on key clash, or clear
 * the table.
 */
package pro.maximus.atlas.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import pro.maximus.atlas.model.Stock

@Dao
interface StockDao{
    @Query("SELECT * FROM stocks_table")
    fun getStocks(): List<Stock>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stocks: List<Stock>)

    @Query("DELETE FROM stocks_table")
    fun deleteAll()
}
