/*
 * Adds a nullable payload_encoding TEXT column to the events table; existing rows read NULL, and a
 * second run fails because the column already exists.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements EventStoreSchema.Migration {
  public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

  @Override
  public final void migrate(SQLiteDatabase db) {
    String schema = EventStoreSchema.schema;
    db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
  }
}
