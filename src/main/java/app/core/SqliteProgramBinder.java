/*
 * Adapts an Android SQLiteProgram to the StatementBinder interface, forwarding each bind call and
 * close to the wrapped program unchanged.
 */
package app.core;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramBinder implements StatementBinder {
    public final SQLiteProgram program;

    public SqliteProgramBinder(SQLiteProgram statement) {
        this.program = statement;
    }

    @Override
    public final void bindLong(int index, long value) {
        // Indexes pass through as is, so they follow SQLite's 1-based parameter numbering.
        this.program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public final void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }
}
