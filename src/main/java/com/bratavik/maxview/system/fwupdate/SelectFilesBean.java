/*
 * Backs the wizard page where firmware image files are picked for an update: uploads are saved
 * into a per-selection folder, listed as name properties, and verified to build a displayed list
 * of file names with firmware versions. handleFileUpload writes the file, appends to fileNames and
 * then calls setFirmwareImageDataList, which re-verifies every listed file with a fresh
 * InternalImageVerifier and builds one InternalImageFilter per verified file. deleteFile removes a
 * file from disk and the same index from fileNames and firmwareImageDataList, which stay in the
 * same order. customNext drops the selection when the page is first reached or an earlier device
 * choice changed. The compatibility checks read filter, verifier and node, so they depend on
 * setFirmwareImageDataList or isRenderVersion having run first; a static LOCK shared by all
 * instances guards several of these steps.
 */
package com.bratavik.maxview.system.fwupdate;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal.InternalImageFilter;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal.InternalImageVerifier;
import com.bratavik.maxview.enterprise.fwupdate.EnterpriseSelectDeviceBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.FirmwareImageData;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.TreeNode;
import org.primefaces.model.file.UploadedFile;

/**
 * The visited and changed flags used by customNext, handleFileUpload and the wizard loop come from
 * WizBackingBean.
 */
public class SelectFilesBean extends WizBackingBean {

    //Upload folder of this wizard, and static members
    private volatile String filePath=null;
    /**
     * Static so the static isInsideDirectory can log through it as well.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();


    //Synchronization Members
    private static final Object LOCK = new Object();



    //Getters And Setters for the upload folder
    public String getFilePath() {
        // Null until the first upload creates a folder; handleFileUpload also resets it to null
        // whenever no file names are listed.
        return filePath;
    }

    /**
     * Null is stored after a trace message, and the next upload then creates a new timestamped
     * folder.
     */
    public void setFilePath(String filePath) {
        if(filePath==null)
        {
            LOGGER.trace("filePath is null");
        }
        this.filePath = filePath;
    }

    //Instance Members
    private List<Property> fileNames = new ArrayList<>();
    /**
     * Holds one entry per entry of fileNames, in the same order, after each rebuild by
     * setFirmwareImageDataList; deleteFile relies on this to remove the same index from both
     * lists.
     */
    private volatile List<FirmwareImageData> firmwareImageDataList= new ArrayList<>();
    /**
     * Last filter built by setFirmwareImageDataList;
     * isFirmwareImageCompatibleWithAvailableController tests the candidate devices against it.
     */
    private ImageFilterIntf filter;
    /**
     * Filters built during the latest rebuild, one per verified file plus one per backplane file,
     * so it can be shorter than fileNames.
     */
    private java.util.ArrayList<ImageFilterIntf> filterList = new java.util.ArrayList<>();
    /**
     * Tree node captured by isRenderVersion or setFirmwareImageDataList; hasValidController reads
     * its type without refreshing it.
     */
    private TreeNode node;
    /**
     * Written per controller file during a rebuild, so it reflects the last controller image in
     * the list.
     */
    private volatile boolean smartArrayController;
    /**
     * Replaced by a new instance on every rebuild; hasValidController reads its controller type.
     */
    private InternalImageVerifier verifier;
    private volatile boolean renderVersion;
    /**
     * Number of listed files; handleFileUpload re-syncs it to fileNames.size() before each upload.
     */
    private AtomicInteger fileCount = new AtomicInteger();



    /**
     * Clears the file selection when the page is reached for the first time or when
     * SelectDeviceBean, SelectDeviceTypeBean or EnterpriseSelectDeviceBean reports a change;
     * otherwise the kept selection stays and Next is enabled.
     */
    @Override
    public void customNext() {
        setFileCount(getFileCount());

        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
        EnterpriseSelectDeviceBean enterpriseSelectDeviceBean = (EnterpriseSelectDeviceBean) BackingBean.getBackingBean("enterpriseSelectDeviceBean");
        SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean("selectDeviceBean");
        // Files were verified against the device type chosen earlier, so a changed device
        // selection makes them start over.
        if (!isVisited() || selectDeviceBean.isChanged()||selectDeviceTypeBean.isChanged()||enterpriseSelectDeviceBean.isChanged()) {
            // A new list object is assigned, so a list handed out earlier by getFileNames is left
            // as it was.
            fileNames = new java.util.ArrayList<>();
            //Start over with an empty file selection
            firmwareImageDataList.clear();
            // Matches the count to the now empty lists; setChanged marks this page as changed for
            // the wizard.
            setFileCount(0);
            setVisited(true);
            setChanged(true);
        } else {
            wizardBean.setDisableNext(false);

        }

    }

    /**
     * Handles a click on a delete link: finds the entry whose action name equals the link title
     * ignoring case, deletes its file from the upload folder, removes that index from
     * firmwareImageDataList and fileNames and lowers fileCount by one. When no files remain, Next
     * is disabled and a warning help text matching the device type is shown. The whole body runs
     * under the class-wide LOCK.
     */
    public final void deleteFile(final ActionEvent evt) {





        // LOCK is static, so deletions also wait for locked sections of other instances of this
        // bean.
        synchronized (LOCK) {
            try {
                if(evt==null)
                {
                    LOGGER.trace("evt is null, returning");
                    return;
                }

                WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");



                final Object source = evt.getSource();

                if(source==null)
                {
                    LOGGER.debug("source object is null.");
                    return ;
                }
                // A source other than a CommandLink raises ClassCastException, which the catch
                // below logs.
                final CommandLink link = (CommandLink) source;

                // Only the first matching entry is handled; the method returns right after it.
                for (int i = 0; i < firmwareImageDataList.size(); i++) {
                    FirmwareImageData firmwareImageData = firmwareImageDataList.get(i);
                    if (link.getTitle().equalsIgnoreCase(firmwareImageData.getActionName())) {

                        // The stored file name is resolved inside the current upload folder.
                        File fp = new File(filePath, firmwareImageData.getFileName());

                        // With a SecurityManager installed, checkPermission throws
                        // SecurityException when deletion is not allowed; that happens before
                        // either list is touched, and the catch below logs it.
                        FilePermission filePermission = new FilePermission(fp.getAbsolutePath(),"delete");
                        SecurityManager manager = System.getSecurityManager();
                        if (manager!=null)
                        {
                            manager.checkPermission(filePermission);
                        }
                        // A failed delete is only logged; the entry is still removed from both
                        // lists.
                        boolean delFile = fp.delete();
                        if(!delFile)
                        {
                            LOGGER.error("Unable to delete the file " + fp.getAbsolutePath());
                        }

                        //Delete the specific index
                        firmwareImageDataList.remove(i);
                        // Uses the same index i as in firmwareImageDataList, so the two lists must
                        // be in the same order.
                        fileNames.remove(i);
                        // Example: with three files listed, deleting one leaves 2; subtractExact
                        // would throw ArithmeticException only if the count were
                        // Integer.MIN_VALUE.
                        fileCount.set(Math.subtractExact(fileCount.get(), 1));

                        // After the last file is gone, the help text becomes a device-specific
                        // warning followed by the general select-files help; a device type not
                        // named below keeps the old help text, but Next is disabled either way.
                        if(fileCount.get()==0) {
                            SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
                            // Each type check is separate; the five strings differ, so at most one
                            // branch applies.
                            if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive"))
                            {
                                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                wizardBean.setWarningIcon(true);
                                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                            if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure"))
                            {
                                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                wizardBean.setWarningIcon(true);
                                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                            if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Backplane"))
                            {
                                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForBackplane") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                wizardBean.setWarningIcon(true);
                                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                            if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller"))
                            {
                                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                wizardBean.setWarningIcon(true);
                                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                            if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator"))
                            {
                                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                wizardBean.setWarningIcon(true);
                                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                            wizardBean.setDisableNext(true);
                            return;
                        }

                        // With files still listed, removing a file whose name has no ".bin"
                        // anywhere in it resets the help to the plain select-files text without
                        // the warning icon and asks PrimeFaces to re-render the warning image
                        // component.
                        if(!firmwareImageData.getFileName().contains(".bin")){
                            final String badImg = MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp");
                            wizardBean.setHelpText(badImg);
                            wizardBean.setWarningIcon(false);
                            PrimeFaces.current().ajax().update("formwiz_warningImageId");
                        }

                        return;
                    }
                }

            } catch (MissingResourceException | ClassCastException | SecurityException | IndexOutOfBoundsException | IllegalArgumentException e) {
                // These failures are logged and not rethrown, so the click ends without an error
                // being shown.
                LOGGER.error(e);
            }



        }
    }

    public int getFileCount() {

        return fileCount.get();

    }

    public List<Property> getFileNames() {
        // Returns the live list, so changes by a caller change this bean's selection.
        return fileNames;
    }

    public ImageFilterIntf getFilter() {
        return filter;
    }

    public List<FirmwareImageData> getFirmwareImageDataList() {
        // Returns the live list that the page displays; it is replaced, not cleared, on each
        // rebuild.
        return firmwareImageDataList;
    }

    public String getTrashCanIconFilePath() {
        return "../resource/images/wizard/trash.png";
    }


    /**
     * Upload listener: stores the uploaded file in the wizard's upload folder, creating a fresh
     * timestamped folder when none is in use, appends a Property for it, marks later wizard pages
     * as not visited and rebuilds the image data list. A name already listed, compared ignoring
     * case, is ignored, so the stored file is neither overwritten nor listed twice.
     */
    public void handleFileUpload(final FileUploadEvent event) {

        if(event==null)
        {
            LOGGER.trace("event is null");
        }


        if(event==null)
        {
            LOGGER.trace("event is null, returning");
            return;
        }

        // filePath is cleared only while no files are listed, so later uploads reuse the same
        // folder.
        if (fileNames.isEmpty()) {
            filePath=null;
        }

            final UploadedFile uploadedFile = event.getFile();

            if(uploadedFile==null) {
                LOGGER.trace("The uploaded file is null");
                return;
            }

            // The name may carry directory parts from the client; only its last segment is used
            // below.
            final String uploadedFileName = uploadedFile.getFileName();

            if(uploadedFileName==null) {
                LOGGER.trace("The uploaded filename is null");
                return;
            }

            // Re-syncs the count to the listed files before this file is added.
            fileCount.set(fileNames.size());

            final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            // FilenameUtils.getName keeps only the text after the last / or \, so "C:\fw\img.bin"
            // becomes "img.bin".
            final String newFileName=FilenameUtils.getName(uploadedFileName);

            // skip files that are already in the list
            for (int i = 0; i < fileNames.size(); i++) {
                final Property props = fileNames.get(i);
                // Compares with the stored short name, ignoring case, so "FW.BIN" and "fw.bin"
                // count as the same file.
                if (newFileName.equalsIgnoreCase((String) props.getValue())) {
                    return;
                }
            }
            // A folder is chosen only once per selection; later uploads reuse it until the list is
            // emptied.
            if (filePath == null) {
                // The folder is named from the current epoch second: N seconds gives "gui_N".
                final String saveDirectory = Long.toString(ZonedDateTime.now().toEpochSecond());

                String mode = null;
                FacesContext currentInstance = FacesContext.getCurrentInstance();
                // Without a FacesContext the upload is dropped before any folder is chosen.
                if(currentInstance==null)
                {
                    LOGGER.debug("current instance object is null.");
                    return;
                }
                ExternalContext externalContext = currentInstance.getExternalContext();
                if (externalContext != null) {
                    // The servlet context attribute "mode" selects the base folder for uploads.
                    mode = (String) ((HttpServletRequest) externalContext.getRequest()).getServletContext().getAttribute("mode");
                }


                // With no mode the folder sits under the log directory; only a null mode and "dvd"
                // choose a base folder.
                if (mode == null) {

                    // Layout: base directory, then the localized "images" folder name, then "gui_"
                    // plus the seconds value.
                    filePath = JCRMUtil.getMaxViewLogDirectoryPath() + File.separator + JCRMUtil.nls("images") + File.separator + "gui_" + saveDirectory;

                } else if (mode.equals("dvd")) {

                    filePath = JCRMUtil.getDVDSavePath() + File.separator + JCRMUtil.nls("images") + File.separator + "gui_" + saveDirectory;
                }
                final File createDir = new File(filePath);
                if (!createDir.exists()) {
                    // mkdirs also creates missing parent folders; a failure is only logged, and
                    // the write below then fails with an IOException that the catch handles.
                    final boolean dirCreated = createDir.mkdirs();
                    if(!dirCreated)
                    {
                        LOGGER.error("Unable to create the directory " + createDir.getAbsolutePath());
                    }
                }


            }

            final File file = new File(filePath, newFileName);
            // Names such as ".." pass getName unchanged and resolve to the parent folder, so this
            // canonical check rejects them before anything is written.
            if (!isInsideDirectory(file, filePath)) {
                LOGGER.error("Rejected upload file name " + newFileName);
                return;
            }


            // try-with-resources closes both streams even when the copy fails.
            try(final InputStream inputStream = uploadedFile.getInputStream();
                final OutputStream outputStream = new FileOutputStream(file)) {


                // IOUtils.copy returns the byte count as an int and -1 when more than
                // Integer.MAX_VALUE bytes were copied; the file is still written in full then.
                final int copy = IOUtils.copy(inputStream, outputStream);
                if(copy<0)
                {
                    LOGGER.trace("copy is negative");
                }
                final Property prop = new Property();
                // The Property name carries the raw uploaded name, while the value holds the short
                // name used on disk and for duplicate checks.
                prop.setName("Delete " + uploadedFileName);
                prop.setValue(newFileName);

                final boolean elementAdd = fileNames.add(prop);
                if (elementAdd) {
                    if(getLogger()!=null) {
                        getLogger().trace("Added the element");
                    }
                }

                // Every page after the current one is marked as not visited and its navigation
                // image hidden, so the wizard treats those pages as not yet reached after the file
                // set changes.
                for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
                    if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                        wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                    }
                    // set show image to false
                    ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
                }
                setChanged(true);

                // fileCount was set to the number of listed files, so this counts the new one.
                fileCount.set(fileCount.get() + 1);


            } catch (final IOException | IndexOutOfBoundsException e) {
                // On failure the count is taken from the list, the image data is rebuilt from the
                // files already listed, and Next follows whether that rebuilt list is empty.
                LOGGER.error(e);
                fileCount.set(fileNames.size());
                setFirmwareImageDataList();
                onFileUploadListener();
                return;
            }

            // This runs only after a successful copy.
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
            wizardBean.setWarningIcon(false);
            wizardBean.setHelpImageURL("");
            wizardBean.setDisableNext(false);
            // Runs after each successful upload, so every listed file is verified again each time.
            setFirmwareImageDataList();



    }



    /**
     * Compares canonical paths, which resolve "." and ".." segments and, where the file system has
     * them, symbolic links. A trailing separator is added to the base before the prefix test, so a
     * sibling such as gui_12x is not counted as inside gui_12. A null directory stands for "", the
     * current working directory. An IOException while resolving returns false, rejecting the file.
     */
    private static boolean isInsideDirectory(final File file, final String directory) {
        try {
            final String base = new File(directory == null ? "" : directory).getCanonicalPath();
            final String target = file.getCanonicalPath();
            // A base already ending in a separator, such as a file system root, is not given a
            // second one.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (final IOException e) {
            LOGGER.error(e);
            return false;
        }
    }

    /**
     * @return the hasValidController
     */
    public boolean hasValidController() {

        // Under the class-wide LOCK: for a "host" node it walks the devices selected in
        // SelectDeviceBean, for an "enter" node those in EnterpriseSelectDeviceBean, and returns
        // true at the first device when the verifier's controller type is one of the listed names,
        // ignoring case. node and verifier must already be set by isRenderVersion or
        // setFirmwareImageDataList.
        synchronized (LOCK) {

            if ("host".equalsIgnoreCase(node.getType())) {


                final SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean("selectDeviceBean");
                for (int controllerIndex = 0; controllerIndex < selectDeviceBean.getDevicesSelected().size(); controllerIndex++) {
                    final DeviceList deviceList = selectDeviceBean.getDevicesSelected().get(controllerIndex);
                    final Object raidObject = deviceList.getRaidObject();
                    final CcodeAdapter adapter = (CcodeAdapter) raidObject;
                    // && binds tighter than ||, so each null check guards the comparison right
                    // after it.
                    if (verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("WILDFIRE")
                            || verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("XCAL")) {
                        return true;
                    } else if (verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("LUXOR")) {
                        return true;
                    } else if (verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("QSILVER")) {
                        return true;
                    }


                }
            } else if ("enter".equalsIgnoreCase(node.getType())) {
                final EnterpriseSelectDeviceBean enterpriseSelectDeviceBean = (EnterpriseSelectDeviceBean) BackingBean.getBackingBean("enterpriseSelectDeviceBean");
                for (int controllerIndex = 0; controllerIndex < enterpriseSelectDeviceBean.getDevicesSelected().size(); controllerIndex++) {
                    final DeviceList deviceList = enterpriseSelectDeviceBean.getDevicesSelected().get(controllerIndex);
                    final Object raidObject = deviceList.getRaidObject();
                    final CcodeAdapter adapter = (CcodeAdapter) raidObject;
                    if (verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("WILDFIRE")
                            || verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("XCAL")) {
                        return true;
                    } else if (verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("LUXOR")) {
                        return true;
                    } else if (verifier.getControllerType() != null && verifier.getControllerType().equalsIgnoreCase("QSILVER")) {
                        return true;
                    }

                }

            }
            // Reached for an empty device list, a node type other than "host" or "enter", or a
            // controller type that matches none of the names.
            return false;
        }

    }

    /**
     * @return the isFirmwareImageCompatibleWithAvailbleController
     */
    public boolean isFirmwareImageCompatibleWithAvailableController() {
        // Returns true when the current filter accepts a candidate device, either directly or
        // through acceptOlderVersion. Candidates depend on the tree selection: for a selected
        // Controller or Accelerator node, the Controller or Accelerator children of the wizard
        // node's parent; for an "enter" node, the devices picked in EnterpriseSelectDeviceBean;
        // otherwise those picked in SelectDeviceBean. filter must be set by
        // setFirmwareImageDataList before this is called.
        final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        final TreeNode selctedNode = treeBean.getSelectedNode();
        final SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean("selectDeviceBean");
        final SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
        final EnterpriseSelectDeviceBean enterpriseSelectDeviceBean = (EnterpriseSelectDeviceBean) BackingBean.getBackingBean("enterpriseSelectDeviceBean");
        if (selctedNode.getType().equalsIgnoreCase("Controller")||selctedNode.getType().equalsIgnoreCase("Accelerator")) {
            final TreeNode rootNode = wizardBean.getNode().getParent();
            for (int systemNodeIndex = 0; systemNodeIndex < rootNode.getChildCount(); systemNodeIndex++) {
                final TreeNode childNode = (TreeNode) rootNode.getChildren().get(systemNodeIndex);
                if (childNode.getType().equals("Controller")|| childNode.getType().equals("Accelerator")) {
                    // The node data must be a MaxViewNode whose raid object is a CcodeAdapter.
                    if (filter.accept((CcodeAdapter) ((MaxViewNode) childNode.getData()).getRaidObject())) {
                            return true;
                    } else if (filter.acceptOlderVersion((CcodeAdapter) ((MaxViewNode) childNode.getData()).getRaidObject())) {
                        return true;
                    }
                }
            }
        } else if (selctedNode.getType().equalsIgnoreCase("enter")) {

            for (int systemNodeIndex = 0; systemNodeIndex < enterpriseSelectDeviceBean.getDevicesSelected().size(); systemNodeIndex++) {
                final DeviceList deviceList = enterpriseSelectDeviceBean.getDevicesSelected().get(systemNodeIndex);
                final Object adapterObject = deviceList.getRaidObject();
                 // Here the device type is compared with the localized "controller" text or with
                 // "Accelerator"; other device types skip every entry.
                 if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("controller"))||selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                    final CcodeAdapter ccodeAdapter = (CcodeAdapter) adapterObject;
                    if (filter.accept(ccodeAdapter)) {
                        return true;
                    } else if (filter.acceptOlderVersion(ccodeAdapter)) {
                        return true;
                    }
                }
            }
        } else {
            for (int systemNodeIndex = 0; systemNodeIndex < selectDeviceBean.getDevicesSelected().size(); systemNodeIndex++) {
                final DeviceList deviceList = selectDeviceBean.getDevicesSelected().get(systemNodeIndex);
                final Object adapterObject = deviceList.getRaidObject();
                // Here the device type is compared with the literal "Controller" or "Accelerator".
                if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")||selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                    final CcodeAdapter ccodeAdapter = (CcodeAdapter) adapterObject;
                    if (filter.accept(ccodeAdapter)) {
                        return true;
                    } else if (filter.acceptOlderVersion(ccodeAdapter)) {
                        return true;
                    }
                }
            }
        }

        // No candidate device was accepted by the filter.
        return false;
    }

    /**
     * @return the renderVersion
     */
    public boolean isRenderVersion() {

        // The getter also refreshes node from the tree selection, which hasValidController then
        // reads. The version column is hidden for disk drives: under a "host" node when the chosen
        // device type is "Disk Drive", otherwise when the node itself is "pdisks".
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        node = treeBean.getSelectedNode();


        if (node.getType().equalsIgnoreCase("host")) {
            final SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");

            if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                setRenderVersion(false);
            } else {
                setRenderVersion(true);
            }
        } else {
            if (node.getType().equalsIgnoreCase("pdisks")) {
                setRenderVersion(false);

            } else {

                setRenderVersion(true);
            }
        }
        return renderVersion;
    }

    /**
     * @return the isSmartArrayController
     */
    public boolean isSmartArrayController() {
        // Reflects the last controller file handled by setFirmwareImageDataList; it is not reset
        // when the list is emptied.
        return smartArrayController;
    }

    /**
     * Enables Next only when at least one image data entry exists; handleFileUpload calls it after
     * a failed upload.
     */
    public void onFileUploadListener() {
        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

        if (firmwareImageDataList != null && firmwareImageDataList.size() > 0) {
            wizardBean.setDisableNext(false);
        } else {
            wizardBean.setDisableNext(true);

        }
    }

    public void setFileCount(final int fileCount) {
        if(fileCount<0)
        {
            // A negative value is only logged and is still stored.
            LOGGER.trace("fileCount is in negative");
        }
        this.fileCount.set(fileCount);
    }

    /**
     * Replaces the list reference; the caller must then keep firmwareImageDataList in the same
     * order for deleteFile to stay correct.
     */
    public void setFileNames(final List<Property> fileNames) {
        this.fileNames = null;
        if(fileNames!=null) {
            this.fileNames = fileNames;
        }
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(final ImageFilterIntf filter) {
        // setFirmwareImageDataList calls this for each verified file, so the last one built wins.
        this.filter = null;
        if(filter!=null) {
            this.filter = filter;
        }

    }

    /**
     * @param filterList the filterList to set
     */
    public void setFilterList(final java.util.ArrayList<ImageFilterIntf> filterList) {
        // setFirmwareImageDataList replaces filterList on every rebuild, so a list set here lasts
        // only until then.
        synchronized (LOCK) {
            this.filterList = null;
            if(filterList!=null) {
                this.filterList = filterList;
            }
        }
    }

    /**
     * Verifies the selected image files and rebuilds the firmware image data list.
     *
     * @return the rebuilt firmware image data list
     */
    public List<FirmwareImageData> setFirmwareImageDataList() {

        // A new list object is built instead of clearing the old one, so a list handed out earlier
        // by the getter is left unchanged.
        firmwareImageDataList = new ArrayList<>();

        final java.util.ArrayList<String> images=new java.util.ArrayList<>();


        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Refreshes node, which the device type override below and hasValidController read.
        node = treeBean.getSelectedNode();
        CcodeAdapter adapter = null;

        String currentImage = null;


        BackingBean.getBackingBean("wizardBean");
        final SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
        final SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean("selectDeviceBean");
        final TreeNode treeSelectedNode = treeBean.getSelectedNode();
        // The selected node's data must be a MaxViewNode; its raid object decides below how the
        // verifier is set up.
        Object raidObject = ((MaxViewNode) treeSelectedNode.getData()).getRaidObject();


        for (int fileNameIndex = 0; fileNameIndex < fileNames.size(); fileNameIndex++) {
            synchronized (LOCK) {

                // Builds full paths in fileNames order, so images.get(i) belongs to
                // fileNames.get(i); example: folder "/x/gui_5" and name "a.bin" give
                // "/x/gui_5/a.bin".
                final boolean imagesAdded = images.add(filePath + File.separator + (String) fileNames.get(fileNameIndex).getValue());
                if (imagesAdded) {
                    LOGGER.trace("Added images to the list");
                }
            }

        }
        synchronized (LOCK) {
            boolean isControllerOrAccelerator;
            // A fresh verifier discards state from the previous rebuild before any file is
            // checked.
            verifier = new InternalImageVerifier();
            if (raidObject instanceof CcodeAdapter) {
                adapter = (CcodeAdapter) raidObject;
                // A controller whose extended name lacks "thor" in any case turns smart-controller
                // mode on; nothing in this call turns it off again.
                if(!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                    verifier.setSmartController(true);
                }
            } else {
                // For a system node, the controllers picked in SelectDeviceBean decide instead,
                // and one non-"thor" controller among them is enough.
                if (raidObject instanceof ManagedSystem) {
                    isControllerOrAccelerator = selectDeviceTypeBean.getDeviceType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("controller"))||selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator");

                    if (isControllerOrAccelerator) {
                        for (int systemNodeIndex = 0; systemNodeIndex < selectDeviceBean.getDevicesSelected().size(); systemNodeIndex++) {
                            final DeviceList deviceList = selectDeviceBean.getDevicesSelected().get(systemNodeIndex);
                            final Object adapterObject = deviceList.getRaidObject();
                            adapter = (CcodeAdapter) adapterObject;
                            if(!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                                verifier.setSmartController(true);
                            }

                        }

                    }
                }
            }
        }

           // The node type overrides the device type chosen earlier: Controller, Accelerator, then
           // pdisks, Enclosure and Backplane, the last three compared case-sensitively; other node
           // types keep the earlier choice.
           if ("Controller".equalsIgnoreCase(node.getType())) {
            selectDeviceTypeBean.setDeviceType(MaxviewUtil.getMsgNls().getString("controller"));
           }
            if ("Accelerator".equalsIgnoreCase(node.getType())) {
               selectDeviceTypeBean.setDeviceType("Accelerator");

           }


        else if ("pdisks".equals(node.getType())) {
            selectDeviceTypeBean.setDeviceType(MaxviewUtil.getMsgNls().getString("diskDrive"));
        }else if ("Enclosure".equals(node.getType())) {
            selectDeviceTypeBean.setDeviceType("Enclosure");
        }else if ("Backplane".equals(node.getType())) {
            selectDeviceTypeBean.setDeviceType("Backplane");
        }


        /**
         * For Valid firmware Image Data
         */

        filterList = new java.util.ArrayList<>();
        // Each pass handles one listed file and adds exactly one FirmwareImageData, keeping
        // firmwareImageDataList in the same order as fileNames.
        for (int fileNameIndex = 0; fileNameIndex < fileNames.size(); fileNameIndex++) {
            currentImage = null;
            // Recorded so the code below can tell whether this pass added a filter.
            final int filtersBefore = filterList.size();
            int verReturnValue = -1;
            boolean isControllerOrAccelerator = false;
            boolean isSmartArray = false;
            boolean isDiskDrive=false;
            boolean isEnclosure=false;
            boolean isBackplane=false;

            synchronized (LOCK) {
                if (!images.isEmpty()) {
                    // images has the same length as fileNames, so the same index applies to both.
                    currentImage = images.get(fileNameIndex);
                }
                isControllerOrAccelerator = selectDeviceTypeBean.getDeviceType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("controller"))||selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator");
                isDiskDrive=selectDeviceTypeBean.getDeviceType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("diskDrive"));
                isEnclosure=selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure");
                isBackplane=selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Backplane");



                // For controllers and accelerators, a path containing the localized BIN or ROM
                // format text takes the verifyBIN path and counts as a smart array image.
                if (isControllerOrAccelerator && currentImage != null) {
                    if (currentImage.contains(MaxviewUtil.getMsgNls().getString("firmwareFormatBIN")) || currentImage.contains(MaxviewUtil.getMsgNls().getString("firmwareFormatROM"))){
                        setSmartArrayController(true);
                        isSmartArray=true;
                    } else {
                        setSmartArrayController(false);

                        isSmartArray=false;

                    }
                }
            }







                // Runs outside LOCK; verifyBIN gets only the current path, while verify gets the
                // whole list of paths. A result of 0 is taken as success below.
                if (currentImage != null) {
                    if (isControllerOrAccelerator) {
                        if (isSmartArray) {
                            verReturnValue = verifier.verifyBIN(currentImage, MaxviewUtil.getMsgNls().getString("controller"));
                        } else {
                            verReturnValue = verifier.verify(images);
                        }
                    }
                   else if(isDiskDrive||isEnclosure||isBackplane)
                    {
                        if(isEnclosure)
                        {
                            verReturnValue = verifier.verifyBIN(currentImage,"Enclosure");

                        }
                        else if(isBackplane)
                        {
                            // Backplane images skip verification, so no filter is built from the
                            // verified branch below.
                            verReturnValue=-1;
                        }
                        else
                        {
                            verReturnValue = verifier.verify(images);
                        }
                    }

                }


            synchronized (LOCK) {
                if (isControllerOrAccelerator) {
                    if (verReturnValue == 0) {
                        // The filter is built from the identifiers and firmware version the
                        // verifier holds after the check that just succeeded.
                        final InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
                                verifier.getPCIVendorID(),
                                verifier.getPCISubVendorID(),
                                verifier.getPCIDeviceID(),
                                verifier.getPCISubDeviceID(),
                                verifier.getFirmwareVersion());
                        setFilter(filter);
                        filter.setExcalibur(verifier.isExcalibur());
                        final boolean filterListAdd = filterList.add(filter);
                        if (filterListAdd) {
                            LOGGER.trace("Added the element");
                        }

                    }
                } else {
                    if (isDiskDrive||isEnclosure||isBackplane) {

                        if (verReturnValue == 0) {
                            final InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
                                    verifier.getPCIVendorID(),
                                    verifier.getPCISubVendorID(),
                                    verifier.getPCIDeviceID(),
                                    verifier.getPCISubDeviceID(),
                                    verifier.getFirmwareVersion());
                            setFilter(filter);
                            filter.setExcalibur(verifier.isExcalibur());
                            final boolean filterListAdd = filterList.add(filter);
                            if (filterListAdd) {
                                LOGGER.trace("Added the element");
                            }

                        }
                        // verReturnValue is -1 for backplanes, so this branch gives them exactly
                        // one filter per file.
                        if (isBackplane) {
                                // backplane images are not verified, a filter is always added
                                final InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
                                        verifier.getPCIVendorID(),
                                        verifier.getPCISubVendorID(),
                                        verifier.getPCIDeviceID(),
                                        verifier.getPCISubDeviceID(),
                                        verifier.getFirmwareVersion());
                                setFilter(filter);
                                final boolean filterListAdd = filterList.add(filter);
                                if (filterListAdd) {
                                    LOGGER.trace("Added the element");
                                }
                            }
                    }
                }
            }
            InternalImageFilter currentFilter =null;
            synchronized (LOCK) {
                // Disk drives are left out even when verified, so their entries always show the
                // not-available text.
                if (this.filter != null && !selectDeviceTypeBean.getDeviceType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("diskDrive"))) {
                    // Only verified files and backplanes add filters, so filterList can be shorter
                    // than fileNames. Only a filter added for this file is used.
                    if (filterList.size() > filtersBefore) {
                        currentFilter = (InternalImageFilter) filterList.get(filterList.size() - 1);
                    }
                }
            }

            // Example: a verified controller image that reports a firmware version is listed with
            // that version; one whose filter has no version, or one that failed verification, gets
            // the localized not-available text.
            if(currentFilter!=null)
                {
                    String currentFirmwareVersion = currentFilter.getFirmwareVersion();
                    if (currentFirmwareVersion == null) {
                        final boolean firmwareImageDataListAdd = firmwareImageDataList.add(new FirmwareImageData((String) fileNames.get(fileNameIndex).getValue(), MaxviewUtil.getMsgNls().getString("notAvailable")));
                        if (firmwareImageDataListAdd) {
                            LOGGER.trace("Added the element");
                        }
                    } else {
                        final boolean firmwareImageDataListAdd = firmwareImageDataList.add(new FirmwareImageData((String) fileNames.get(fileNameIndex).getValue(), currentFilter.getFirmwareVersion()));
                        if (firmwareImageDataListAdd) {
                            LOGGER.trace("Added the element");
                        }

                    }
                }
            else{
                final boolean firmwareImageDataListAdd = firmwareImageDataList.add(new FirmwareImageData((String) fileNames.get(fileNameIndex).getValue(), MaxviewUtil.getMsgNls().getString("notAvailable")));
                if (firmwareImageDataListAdd) {
                    LOGGER.trace("Added the element");
                }
            }
        }
        // Returns the same new list that is now stored in the field.
        return firmwareImageDataList;
    }

    public void setFirmwareImageDataList(final List<FirmwareImageData> firmwareImageDataList) {
        // Replaces the list reference; null is stored as null.
        this.firmwareImageDataList = null;
        if(firmwareImageDataList!=null) {
            this.firmwareImageDataList = firmwareImageDataList;
        }
    }

    /**
     * @param renderVersion the renderVersion to set
     */
    public void setRenderVersion(final boolean renderVersion) {
        if(this.renderVersion!=renderVersion) {
            this.renderVersion = renderVersion;
        }
    }

    /**
     * @param smartArrayController the isSmartArrayController to set
     */
    public void setSmartArrayController(final boolean smartArrayController) {
        if(this.smartArrayController!=smartArrayController) {
            this.smartArrayController = smartArrayController;
        }
    }

    /**
     * @param verifier the verifier to set
     */
    public void setVerifier(final InternalImageVerifier verifier) {
        // Runs under LOCK like the other verifier updates; setFirmwareImageDataList replaces this
        // verifier on its next run.
        synchronized (LOCK) {
            this.verifier = null;
            if(verifier!=null) {
                this.verifier = verifier;
            }
        }
    }


}
