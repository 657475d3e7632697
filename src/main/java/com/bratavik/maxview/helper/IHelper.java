/*
 * Resets the instance fields of any implementing object to empty values by reflection, so the
 * object can be reused. clear walks the runtime class's own fields, skips statics, writes zero,
 * false or null according to the field's type, and then empties any field that holds a Collection.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

public interface IHelper {

    default void clear() {
        // getDeclaredFields returns only fields declared in the concrete class, so inherited
        // fields keep their values; byte, char, boxed and other object fields fall to default and
        // are not reset.
        for (Field field : this.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    Class<?> type = field.getType();
                    switch (type.getName()) {
                        case "int":
                        case "float":
                        case "double":
                        case "long":
                            // Field.set widens the boxed Integer 0 into long, float or double
                            // fields, e.g. 0 becomes 0L or 0.0.
                            field.set(this, 0);
                            break;
                        case "short":
                            // an Integer cannot be widened into a short field
                            field.set(this, (short) 0);
                            break;
                        case "java.lang.String":
                            field.set(this, null);
                            break;
                        case "boolean":
                            field.set(this, false);
                            break;
                        default:
                            break;
                    }
                    // A collection is emptied in place rather than nulled, so other holders of it
                    // see it cleared; each failure is caught per field and the loop goes on.
                    if (field.get(this) != null && field.get(this) instanceof Collection) {
                        Collection<?> col = (Collection<?>) field.get(this);
                        col.clear();
                    }
                } catch (IllegalArgumentException | IllegalAccessException | ExceptionInInitializerError | UnsupportedOperationException ex) {
                    if (JCRMLogger.getMaxViewLogger() != null) {
                        JCRMLogger.getMaxViewLogger().debug("Exception Occurred", ex.getMessage());
                    }
                }
            }
        }
    }

}
