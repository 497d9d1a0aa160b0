package com.torrivex.app.di;

public final class DatabaseMigration {
    // Selects which migration step this instance performs.
    public final int classId;
    public final int startVersion;
    public final int endVersion;

    /**
     * Argument order is start, end, then selector. For example, (19, 21, 11) goes from version 19
     * straight to 21 using step 11.
     */
    public DatabaseMigration(final int startVersion, final int endVersion, final int classId) {
        this.classId = classId;
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
