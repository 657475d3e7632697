package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Vector;

/**
 * An individual SOAP request.
 */
public class SOAPRequest implements XMLTargetIntf, Debuggable
{
   private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
   
   /**
    * The method and resource are volatile so that a setter's value is seen by other threads. The
    * args list is a Vector.
    */
   private volatile String     method      =  null  ;
   private volatile String     resource            ; 

   private Vector              args                ;

   SOAPRequest(String methodIN)
   {
      // A null method leaves the request not fully initialized.
      if (methodIN != null)
         method = methodIN;
      resource    = null;
      args        = new Vector();
   }

   /**
    * Returns the argument list for the method, as an array of objects.
    *
    * @return the argument list.
    */
   public Object[] getArgs()
   {
      // Each call returns a new array, so changing it does not change the request's argument list.
      if (args.isEmpty())
         return new Object[0];

      Object[] argArray = new Object[ args.size() ];
      args.copyInto(argArray);
      return argArray;
   }

   /**
    * @return the name of the method being invoked.
    */
   public final String getMethod()
   {  return method;
   }

   /**
    * Returns the resource path of the SOAP Service being invoked.
    */
   public final String getResource()
   {  return resource;
   }

   /**
    * Returns true if this SOAP Request is fully configured to call a method.
    */
   public boolean isFullyInitialized()
   {  return (method != null && method.length() > 0);
   }

   /* (non-Javadoc)
    * @see com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLTargetIntf#setField(java.lang.String, java.lang.Object)
    */
   @Override
   public void setField(String fieldName, Object value)
   {
      // The field name is ignored: arguments are kept in the order set. A null value is still
      // added, so later arguments keep their positions.
      if (value == null)
      {
         LOGGER.trace ("value is null");
         }

      args.addElement(value);
   }

   /**
    * Sets the name of the method being invoked.
    *
    * @param methodIN the name of the method
    */
   public final void setMethod(String methodIN)
   {
      // Passing null clears the method.
      method = null;
      if (methodIN != null)
         method = methodIN;
   }

   /**
    * Sets the resource path of the SOAP Service being invoked.
    *
    * @param resourceIN the resource path
    */
   public final void setResource(String resourceIN)
   {
      resource = null;
      if (resourceIN != null)
         resource = resourceIN;
   }

   /* (non-Javadoc)
    * @see com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable#toDebugString()
    */
   @Override
   public String toDebugString()
   {
      StringBuffer buffer = new StringBuffer(0);
      String sep       = System.getProperty("line.separator");

      buffer.append("SOAPRequest").append(sep);
      buffer.append("Method:    ").append(method).append(sep);
      buffer.append("Arg count: ").append(args.size()).append(sep);

      int loopCount = args.size();
      for (int loop = 0; loop < loopCount; loop++)
      {
         Object o = args.elementAt(loop);

         buffer.append("Arg " + loop + ": ");
         // A null argument is printed as "null".
         if (o instanceof Debuggable)
            buffer.append(sep).append( ((Debuggable)o).toDebugString() );
         else
            buffer.append( o );
         buffer.append(sep);
      }

      return buffer.toString();
   }
}
