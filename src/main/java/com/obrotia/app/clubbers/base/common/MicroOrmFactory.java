/*
 * Every caller gets the same static MicroOrm instance, created when the class loads.
 */
package com.obrotia.app.clubbers.base.common;

import org.chalup.microorm.MicroOrm;

/**
 * Holds the one MicroOrm shared by the app.
 */
public class MicroOrmFactory {
    private static final MicroOrm sOrm = new MicroOrm();

    public static MicroOrm orm() {
        return sOrm;
    }
}
