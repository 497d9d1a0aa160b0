package com.torrivex.app.di;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

public final class DatabaseMigration extends Migration {
    // Selects which migration step this instance performs.
    public final int classId;
    public final int startVersion;
    public final int endVersion;

    /**
     * Argument order is start, end, then selector. For example, (19, 21, 11) goes from version 19
     * straight to 21 using step 11.
     */
    public DatabaseMigration(final int startVersion, final int endVersion, final int classId) {
        super(startVersion, endVersion);
        this.classId = classId;
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * No step's SQL survives in the project, so a step changes nothing; Room then validates the
     * result against version 23 and refuses a database whose tables differ.
     */
    @Override
    public void migrate(final SQLiteConnection connection) {
    }
}
