package ge.myvideo.hlsstremreader.api.persistance.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

import java.util.ArrayList

@Dao
abstract class BaseDao<T> {
    /**
     * With the default abort strategy, inserting an existing primary key throws instead of
     * replacing.
     */
    @Insert
    abstract fun insert(entity: T): Long

    @Insert
    abstract fun insertAll(searchItems: ArrayList<T>)

    @Update
    abstract fun update(entity: T): Int

    @Delete
    abstract fun delete(entity: T): Int

}
