package app.core

import androidx.room.RoomDatabase

/**
 * The user's settings data in the local database.
 */
class DataRepository(private val database: RoomDatabase)
