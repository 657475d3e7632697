package com.ibm.sysmgt.raidmgr.agent;

import com.ibm.sysmgt.raidmgr.common.AgentGUIManagerIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * The agent's GUI manager: reads and changes the agent properties (RaidAgnt.pps) for the settings
 * dialog, directly or by method name through invokeMethod.
 */
public class AgentGUIManagerRMI implements AgentGUIManagerIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    public AgentGUIManagerRMI(GUIManagementAgentLocal agentIN) {
        if (agentIN == null) {
            LOGGER.trace("agentIN is null");
        }
    }

    /**
     * Calls the public method of target with that name and as many parameters as args holds.
     */
    static Object invokeByName(Object target, String methodName, Object[] args) throws ReflectiveOperationException {
        Object[] arguments = args == null ? new Object[0] : args;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == arguments.length) {
                return method.invoke(target, arguments);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + methodName + " with " + arguments.length + " argument(s)");
    }

    public Properties getAgentProperties() throws RemoteException {
        return JCRMUtil.getAgentParameters().getProperties();
    }

    @Override
    public Object invokeMethod(String methodName, Object[] args) throws RemoteException {
        try {
            return invokeByName(this, methodName, args);
        } catch (InvocationTargetException e) {
            throw new RemoteException("Agent method " + methodName + " failed", e.getCause());
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new RemoteException("Agent method " + methodName + " cannot be called", e);
        }
    }

    /**
     * Stores one agent property; the agent parameters take the new value and are saved.
     */
    public void setAgentProperty(String key, String value) {
        Properties changed = new Properties();
        changed.setProperty(key, value);
        JCRMUtil.getAgentParameters().replaceProperties(changed);
    }
}
