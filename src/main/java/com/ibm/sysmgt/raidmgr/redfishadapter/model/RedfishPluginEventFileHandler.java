package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

/**
 * Watches the local agent's plugin event file and records in {@link Launch} when it was last
 * written, which tells the event watcher whether the agent still logs events. Starts on
 * construction; an empty directory or file name means the agent's directory and
 * "PluginEvents.log".
 */
public class RedfishPluginEventFileHandler {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();

    private WatchService watchService;
    private Thread watchThread;

    public RedfishPluginEventFileHandler(final String directory, final String fileName) {
        final Path dir = Paths.get(directory == null || directory.isEmpty() ? JCRMUtil.getRedfishServerDirectoryPath() : directory);
        final String name = fileName == null || fileName.isEmpty() ? "PluginEvents.log" : fileName;
        try {
            watchService = FileSystems.getDefault().newWatchService();
            dir.register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
        } catch (IOException | RuntimeException e) {
            LOGGER.info("Not watching " + dir.resolve(name) + ": " + e);
            stop();
            return;
        }
        if (dir.resolve(name).toFile().exists()) {
            Launch.getLaunch().setEventFileLastUpdateTime(dir.resolve(name).toFile().lastModified());
        }
        watchThread = new Thread(() -> watch(name), "FileWatchServiceThread");
        watchThread.setDaemon(true);
        watchThread.start();
    }

    private void watch(final String name) {
        try {
            while (true) {
                final WatchKey key = watchService.take();
                for (WatchEvent<?> event : key.pollEvents()) {
                    if (name.equals(String.valueOf(event.context()))) {
                        Launch.getLaunch().setEventFileLastUpdateTime(System.currentTimeMillis());
                    }
                }
                if (!key.reset()) {
                    return;
                }
            }
        } catch (InterruptedException | ClosedWatchServiceException e) {
            LOGGER.debug("Stopped watching the plugin event file");
        }
    }

    public void stop() {
        try {
            if (watchService != null) {
                watchService.close();
            }
        } catch (IOException e) {
            LOGGER.error("Unable to stop watching the plugin event file", e);
        }
    }
}
