/*
 * Creates the database upgrade steps and the database Koin module once, in the static initializer,
 * and exposes both as constants. Each step joins two schema versions between 1 and 23 and carries
 * a class id. Steps go one version at a time, except that version 19 also has a direct step to 21.
 * buildDatabase passes every step, ordered by start version, to MpvRxDatabase.Companion.build.
 */
package com.torrivex.app.di;

import android.content.Context;
import com.torrivex.app.database.MpvRxDatabase;
import org.jetbrains.annotations.NotNull;
import org.koin.core.module.Module;

public abstract class DatabaseModuleKt {
    public static final DatabaseMigration MIGRATION_10_11;
    public static final DatabaseMigration MIGRATION_11_12;
    public static final DatabaseMigration MIGRATION_12_13;
    public static final DatabaseMigration MIGRATION_13_14;
    public static final DatabaseMigration MIGRATION_14_15;
    public static final DatabaseMigration MIGRATION_15_16;
    public static final DatabaseMigration MIGRATION_16_17;
    public static final DatabaseMigration MIGRATION_17_18;
    public static final DatabaseMigration MIGRATION_18_19;
    public static final DatabaseMigration MIGRATION_19_20;
    /**
     * Skips version 20, so a database at 19 can reach 21 either through this one step or through
     * MIGRATION_19_20 followed by MIGRATION_20_21.
     */
    public static final DatabaseMigration MIGRATION_19_21;
    public static final DatabaseMigration MIGRATION_1_2;
    public static final DatabaseMigration MIGRATION_20_21;
    public static final DatabaseMigration MIGRATION_21_22;
    public static final DatabaseMigration MIGRATION_22_23;
    public static final DatabaseMigration MIGRATION_2_3;
    public static final DatabaseMigration MIGRATION_3_4;
    public static final DatabaseMigration MIGRATION_4_5;
    public static final DatabaseMigration MIGRATION_5_6;
    public static final DatabaseMigration MIGRATION_6_7;
    public static final DatabaseMigration MIGRATION_7_8;
    public static final DatabaseMigration MIGRATION_8_9;
    public static final DatabaseMigration MIGRATION_9_10;
    @NotNull
    public static final Module DatabaseModule;

    static {
        // Class ids do not follow version order: 1→2 gets 0, 2→3 through 9→10 get 15 to 22, and
        // 10→11 onward get 1 to 14. 19→21 takes 11, between 19→20 at 10 and 20→21 at 12.
        MIGRATION_1_2 = new DatabaseMigration(1, 2, 0);
        MIGRATION_2_3 = new DatabaseMigration(2, 3, 15);
        MIGRATION_3_4 = new DatabaseMigration(3, 4, 16);
        MIGRATION_4_5 = new DatabaseMigration(4, 5, 17);
        MIGRATION_5_6 = new DatabaseMigration(5, 6, 18);
        MIGRATION_6_7 = new DatabaseMigration(6, 7, 19);
        MIGRATION_7_8 = new DatabaseMigration(7, 8, 20);
        MIGRATION_8_9 = new DatabaseMigration(8, 9, 21);
        MIGRATION_9_10 = new DatabaseMigration(9, 10, 22);
        MIGRATION_10_11 = new DatabaseMigration(10, 11, 1);
        MIGRATION_11_12 = new DatabaseMigration(11, 12, 2);
        MIGRATION_12_13 = new DatabaseMigration(12, 13, 3);
        MIGRATION_13_14 = new DatabaseMigration(13, 14, 4);
        MIGRATION_14_15 = new DatabaseMigration(14, 15, 5);
        MIGRATION_15_16 = new DatabaseMigration(15, 16, 6);
        MIGRATION_16_17 = new DatabaseMigration(16, 17, 7);
        MIGRATION_17_18 = new DatabaseMigration(17, 18, 8);
        MIGRATION_18_19 = new DatabaseMigration(18, 19, 9);
        MIGRATION_19_20 = new DatabaseMigration(19, 20, 10);
        MIGRATION_20_21 = new DatabaseMigration(20, 21, 12);
        MIGRATION_19_21 = new DatabaseMigration(19, 21, 11);
        MIGRATION_21_22 = new DatabaseMigration(21, 22, 13);
        MIGRATION_22_23 = new DatabaseMigration(22, 23, 14);
        // The steps are assigned before this point, so anything the lambda reads from these fields
        // is already set. invoke fills the new Module in place, and only that Module is kept.
        DomainModuleLambda lambda = new DomainModuleLambda(6);
        Module module = new Module();
        lambda.invoke(module);
        DatabaseModule = module;
    }

    /** Builds the app database with every upgrade step above (Koin's MpvRxDatabase definition). */
    @NotNull
    public static MpvRxDatabase buildDatabase(@NotNull final Context context) {
        // Both routes out of version 19 are listed. Removing any step can leave Room with no path
        // between those versions.
        return MpvRxDatabase.Companion.build(context, MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                        MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                        MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16,
                        MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_19_21,
                        MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23);
    }
}
