/*
 * Maps the three severity names Information, Warning and Error to 1, 2 and 3.
 */
package com.bratavik.maxview.helper;

import java.util.HashMap;
import java.util.Map;

public abstract class AlertModule {
    private static Map<String, Integer> severityMap = new HashMap<>(3);
    static {
        severityMap.put("Warning", 2);
        severityMap.put("Information", 1);
        severityMap.put("Error", 3);
    }

    /**
     * Any other name, including null, falls back to the Information value 1.
     */
    public static int getSeverityInt(final String stringSev) {
        if ( severityMap.containsKey(stringSev) ) {
            return severityMap.get(stringSev);
        }
        return severityMap.get("Information");
    }
}
