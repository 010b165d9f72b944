/*
 * Generic Room write operations that each entity DAO inherits by extending with its own entity
 * type; Room generates the bodies for the concrete subclasses.
 */
package ge.myvideo.hlsstremreader.api.persistance.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

import java.util.ArrayList

@Dao
abstract class BaseDao<T> {
    /**
     * Inserting an existing primary key replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: T): Long

    /**
     * Every row in the list follows the same replace-on-key-conflict rule as insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(searchItems: ArrayList<T>)

    /**
     * Update and delete match rows by primary key and return how many rows changed, zero when none
     * matched.
     */
    @Update
    abstract fun update(entity: T): Int

    @Delete
    abstract fun delete(entity: T): Int

}
