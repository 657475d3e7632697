/*
 * Stand-in for javax.cim.CIMInstance of the JSR-48 CIM client API, which no registry here serves.
 * Only what the program calls: an object path and named property values.
 */
package javax.cim;

import java.io.Serializable;
import java.util.Map;

public class CIMInstance implements Serializable {
    private static final long serialVersionUID = 1L;
    private final CIMObjectPath objectPath;
    private final Map<String, Object> properties;

    public CIMInstance(CIMObjectPath objectPath, Map<String, Object> properties) {
        this.objectPath = objectPath;
        this.properties = properties;
    }

    public CIMObjectPath getObjectPath() {
        return objectPath;
    }

    public Object getPropertyValue(String name) {
        return properties.get(name);
    }
}
