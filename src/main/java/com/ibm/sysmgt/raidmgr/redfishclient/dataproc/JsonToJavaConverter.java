package com.ibm.sysmgt.raidmgr.redfishclient.dataproc;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.Progress;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Turns parts of the agent's JSON (the dialect described in {@link JsonConfigParser}) into model
 * objects: the properties of a system, the members of a collection, the progress of a task, and
 * the "Properties" objects whose keys name setters of a model object.
 */
public final class JsonToJavaConverter {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private JsonToJavaConverter() {
    }

    /**
     * Sets the system-level fields of the dialect (ServerName, OperatingSystem, ...) from a system
     * resource or a configuration.
     */
    public static void getPropertiesForSystem(String json, RaidSystem system) throws JSONException {
        JsonConfigParser.parseSystem(new JSONObject(json), system);
    }

    /** The {@code @odata.id} of every entry of a collection's {@code Members}. */
    public static List<String> getMemberURIs(String json) throws JSONException {
        List<String> uris = new ArrayList<>();
        JSONArray members = new JSONObject(json).optJSONArray("Members");
        if (members != null) {
            for (int i = 0; i < members.length(); i++) {
                uris.add(members.getJSONObject(i).getString("@odata.id"));
            }
        }
        return uris;
    }

    /**
     * The progress of a task on the device or logical device the task names. Keys of the task:
     * {@code Id} (a number: the task ID), {@code Name}, {@code TaskState}, {@code PercentComplete},
     * {@code StartTime} (ISO-8601), {@code Messages.TaskDescription}, and from the dialect
     * {@code Opcode} (the controller's task code, see Progress, also the task type),
     * {@code Priority} and {@code TargetResourceURI} (.../StorageServices/<controller>/Volumes/<logical
     * device> or .../Drives/<device>, hex IDs, as GUIDataModel.updateProgressList reads it).
     */
    public static Progress getProgressFromTask(JSONObject task, RaidObject target) {
        Progress progress = new Progress();
        if (task.optString("Id").matches("\\d{1,9}")) {
            progress.setTaskID(Integer.parseInt(task.optString("Id")));
        }
        progress.setTaskName(task.optString("Name", null));
        progress.setTaskState(task.optString("TaskState", null));
        progress.setOpcode((byte) task.optInt("Opcode", 0));
        progress.setTaskType(progress.getOpcode());
        progress.setTargetResourceURI(task.optString("TargetResourceURI", null));
        progress.setPercentComplete((byte) task.optInt("PercentComplete", 0));
        progress.setPriority(task.optString("Priority", null));
        JSONObject messages = task.optJSONObject("Messages");
        if (messages != null) {
            progress.setTaskDescription(messages.optString("TaskDescription", null));
        }
        String start = task.optString("StartTime", null);
        if (start != null) {
            try {
                progress.setStartTime(ZonedDateTime.parse(start));
            } catch (DateTimeParseException e) {
                LOGGER.debug("Task start time not readable: " + start);
            }
        }
        if (target instanceof LogicalDrive) {
            LogicalDrive drive = (LogicalDrive) target;
            progress.setAdapterID(drive.getAdapterID());
            progress.setLogicalDriveID(drive.getID());
        } else if (target instanceof PhysicalDevice) {
            PhysicalDevice device = (PhysicalDevice) target;
            progress.setAdapterID(device.getAdapterID());
            progress.setChannelID(device.getChannelID());
            progress.setTargetID(device.getDeviceID());
        }
        return progress;
    }

    /**
     * Calls {@code set<Key>(value)} on the target for every key of the object. The setter is the
     * public one-argument method of that name whose parameter type takes the value: a JSON number
     * for int, long, short, byte, double or float, true/false for boolean, a string for String or
     * char (one character), null for a String, an array for a List, an object for a Map.
     *
     * @throws JSONException naming the key when the target has no such setter or the value does
     *             not fit it
     */
    static void setProperties(Object target, JSONObject properties) throws JSONException {
        if (properties == null) {
            return;
        }
        for (Iterator keys = properties.keySet().iterator(); keys.hasNext();) {
            String key = (String) keys.next();
            setProperty(target, key, properties.get(key));
        }
    }

    static void setProperty(Object target, String key, Object value) throws JSONException {
        String name = "set" + key;
        boolean named = false;
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != 1) {
                continue;
            }
            named = true;
            Object arg = convert(value, method.getParameterTypes()[0]);
            if (arg != NO_VALUE) {
                try {
                    method.invoke(target, arg);
                    return;
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new JSONException(key + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
        throw new JSONException(target.getClass().getSimpleName()
                + (named ? " cannot take " + value + " for " + key : " has no property " + key));
    }

    private static final Object NO_VALUE = new Object();

    /** The value as the parameter type, or NO_VALUE when it does not fit. */
    static Object convert(Object value, Class<?> type) {
        if (value == null || value == JSONObject.NULL) {
            return type.isPrimitive() ? NO_VALUE : null;
        }
        if ((type == List.class || type == Map.class) && type.isInstance(value)) {
            return value;   // a JSON array (a List) for a List, a JSON object (a Map) for a Map
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            boolean whole = !(value instanceof Double || value instanceof Float)
                    || number.doubleValue() == Math.rint(number.doubleValue());
            if ((type == int.class || type == Integer.class) && whole && number.longValue() == number.intValue()) {
                return number.intValue();
            }
            if ((type == long.class || type == Long.class) && whole) {
                return number.longValue();
            }
            if ((type == short.class || type == Short.class) && whole && number.longValue() == number.shortValue()) {
                return number.shortValue();
            }
            if ((type == byte.class || type == Byte.class) && whole && number.longValue() == number.byteValue()) {
                return number.byteValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            return NO_VALUE;
        }
        if (value instanceof Boolean) {
            return (type == boolean.class || type == Boolean.class) ? value : NO_VALUE;
        }
        if (value instanceof String) {
            if (type == String.class || type == Object.class) {
                return value;
            }
            if ((type == char.class || type == Character.class) && ((String) value).length() == 1) {
                return ((String) value).charAt(0);
            }
        }
        return NO_VALUE;
    }
}
