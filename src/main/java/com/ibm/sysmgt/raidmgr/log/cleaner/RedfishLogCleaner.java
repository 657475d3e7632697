/*
 * Cleans web server and plugin trace logs found in the main log directory at class load, holding a
 * shared lock on each file while the base cleaner copies and empties it. The base clean calls
 * getLogDirectory first, which opens a read-write channel on the file and keeps it in a field;
 * stopLogging then locks that channel, and startLogging releases the lock and closes the channel.
 * The channel and lock fields therefore hold one file at a time, and clean's synchronization keeps
 * one file's calls from interleaving with another's.
 */
package com.ibm.sysmgt.raidmgr.log.cleaner;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Set;
import java.util.TreeSet;

public class RedfishLogCleaner extends LogCleaner {
	
	private static Set<String> REDFISH_LOG_SET=new TreeSet<>();
	private static final MaxViewLogger LOGGER=JCRMLogger.getRaidLogger();
	private FileChannel channel;
	private FileLock lock;
	
	static {
		
		final File varLogDir=new File(JCRMUtil.getMaxViewLogDirectoryPath());
		final File[] logFiles=varLogDir.listFiles(new FilenameFilter() 
		{
			@Override
			 public boolean accept(final File dir,final String name) 
			{   
				  boolean requiredFile=false;
			
				if(null!=name &&
					    (name.startsWith("WebServer.log") || name.startsWith("PluginsTrace.log")) 
					  ) 
				{
					requiredFile=true;
				}
				return requiredFile;
			}
		});
		
		if(null!=logFiles) 
		{
			for(final File file:logFiles) 
			{
				if(REDFISH_LOG_SET.add(file.getName()))
				{
					if(JCRMLogger.getRaidLogger()!=null)
					{
						JCRMLogger.getRaidLogger().trace("Added the element");
					}
					
				}
				
			}
		}
	}

	public RedfishLogCleaner(String moduleName) {
		super(moduleName, REDFISH_LOG_SET);
		
	}

	@Override
	protected String getLogDirectory(String fileName)
	{
		try {

			if(null==fileName) 
			{
				LOGGER.trace("fileName is null");
				
			}else 
			{
				final Path path=Paths.get(JCRMUtil.getMaxViewLogDirectoryPath()+File.separator+fileName);
				// Without CREATE, opening a file that no longer exists throws, and returning null
				// then makes clean skip that name.
				StandardOpenOption[] options=new StandardOpenOption[] {StandardOpenOption.WRITE,StandardOpenOption.READ};
				this.channel=FileChannel.open(path,options);
			}
			
			
		}catch (IOException t) 
		{
			this.channel=null;
			
			LOGGER.error("Faliled to open the file channel",t);
			return null;
		
		}
		
		
		return JCRMUtil.getMaxViewLogDirectoryPath();
	}

	@Override
	protected void startLogging()
	{
		if(channel!=null) 
		{
			try {
				// The lock is released only if it belongs to the current channel; the channel is
				// closed below either way.
				if ((lock != null) && (lock.acquiredBy() == channel))
				{
					lock.release();
				
				}
			}catch(final IOException t)
			{
	
				LOGGER.error("Failed to release the lock on"+channel.toString(),t);
				
			}finally 
			{
				
				if(channel!=null)
				{
					try {
						channel.close();
					} catch (IOException ex) 
					{
						
						LOGGER.error("Exception occured while closing the channel",ex);
				
					}
				}
			}
		}

	}

	@Override
	protected void stopLogging()
	{
		if(channel!=null) 
		{
			try 
			{
				// A shared lock over the whole range; it needs the READ option opened above and
				// blocks until no other process holds an exclusive lock on the file.
				this.lock=channel.lock(0,Long.MAX_VALUE,true);
			
			}catch(final IOException t) 
			{
				LOGGER.error("Failed to obtain the lock",t);
				this.lock=null;
				
			}
		}
		

	}

}
