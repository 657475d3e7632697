package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.primefaces.PrimeFaces;

/**
 * Dialog-side validation and state for drive cache and SED settings. A validator that fails sends
 * "validSetDriveCache" false as an Ajax callback parameter, sets the help text, flags an error and
 * returns false. True means the dialog may proceed.
 */
public final class SetDriveCacheDialogBean {
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
  private static final Object LOCK = new Object();

  private DialogTemplateBean dlgTemplateBean;

  private CcodeHardDrive ccodeHardDrive;
  private CcodeAdapter ccodeAdapter;
  
  private volatile boolean softwareRaidSupported;
  private volatile boolean renderManagedNVMeDrivesTab;
  private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();

  /****
       * validateSEDOperationTextboxes
       * validate Physical Security ID
       *
       * ^ marks the beginning of the string
       * (?=.*[A-Za-z]) checks for at least one letter
       * (?=.*[0-9]) checks for at least one digit
       * [A-Za-z0-9]+ allows only letters and digits, one or more times
       * $ marks the end of the string
     */
    private boolean validateSEDOperationTextboxes() {
      // Only one checkbox path is validated. Revert-to-factory takes precedence over drive-level
      // foreign import, which takes precedence over controller-level foreign import. With none
      // checked the method returns true.
      if (isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
        if (ccodeHardDrive != null) {
          // A non-blank PSID must pass the format check first, whatever the drive and controller
          // state. The branches below only decide whether a blank PSID is acceptable. For example,
          // "Ab12" passes, while "abcdef" (no digit) and "ab-12" (hyphen) fail.
          if (getSedPhysicalSecurityID().trim().length() > 0) {
            String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
            Pattern pattern = Pattern.compile(regex);
            Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
            // find() is enough here because the pattern is anchored with ^ and $, so it behaves
            // like matches().
            if (!physicalSecurityIDMatcher.find()) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              // Adds the showColor class to the PSID input so the page highlights the rejected
              // field.
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDWarningMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
  
          // When the adapter reports support 267 and controller SED encryption is off, a blank
          // PSID is rejected. None of the MCHP ownership branches below is reached in that case.
          if (ccodeAdapter.supports(267) && !ccodeAdapter.isControllerSEDEncryption()) {
            // A blank or whitespace-only PSID can never match a pattern that needs at least one
            // letter and one digit, so this branch rejects every blank entry.
            if (getSedPhysicalSecurityID().trim().length() == 0) {
              String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
              Pattern pattern = Pattern.compile(regex);
              Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
              if (!physicalSecurityIDMatcher.find()) {
                // set validSetDriveCache flag to false
                PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptyAndSEDEncryptionDisabledPasswordWarningMessage"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
              }
            }
          } else if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
              !MaxviewUtil.containsIgnoreCase("Waiting On ReKey", ccodeAdapter.getControllerSEDEncryptionStatus())) {
            // The MCHP test repeats the outer condition, so only the "Foreign" part decides this
            // branch. A foreign, MCHP-owned drive needs a PSID.
            if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
                MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
              if (getSedPhysicalSecurityID().trim().length() == 0) {
                String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
                Pattern pattern = Pattern.compile(regex);
                Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
                if (!physicalSecurityIDMatcher.find()) {
                  // set validSetDriveCache flag to false
                  PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                  PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                  dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptySEDForeignAndMCHPOwnedWarningMessage"));
                  dlgTemplateBean.setErrorMessage(true);
                  return false;
                }
              }
            } else if (ccodeHardDrive.getSedSecurityStatus() == 1 &&
                MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
                !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
              // A drive with security status 1 and MCHP, non-foreign ownership gets the
              // locked-drive message when the PSID is blank.
              if (getSedPhysicalSecurityID().trim().length() == 0) {
                String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
                Pattern pattern = Pattern.compile(regex);
                Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
                if (!physicalSecurityIDMatcher.find()) {
                  // set validSetDriveCache flag to false
                  PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                  PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                  dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptySEDLockedAndMCHPOwnedWarningMessage"));
                  dlgTemplateBean.setErrorMessage(true);
                  return false;
                }
              }
            } else if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus()) &&
                MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ((CcodeAdapter) ccodeHardDrive.getAdapter()).getControllerSEDEncryptionStatus())) {
              // The encryption status here is read from the drive's own adapter rather than from
              // the ccodeAdapter field.
              if (getSedPhysicalSecurityID().trim().length() == 0) {
                String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
                Pattern pattern = Pattern.compile(regex);
                Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
                if (!physicalSecurityIDMatcher.find()) {
                  // set validSetDriveCache flag to false
                  PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                  PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                  dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDWaitingForPasswordWarningMessage"));
                  dlgTemplateBean.setErrorMessage(true);
                  return false;
                }
              }
            } else if (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ((CcodeAdapter) ccodeHardDrive.getAdapter()).getControllerSEDEncryptionStatus()) && getSedPhysicalSecurityID().trim().length() == 0) {
              // "Waiting On Controller Password" and "Waiting On Master Key" both show the same
              // waiting-for-password message.
              String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
              Pattern pattern = Pattern.compile(regex);
              Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
              if (!physicalSecurityIDMatcher.find()) {
                // set validSetDriveCache flag to false
                PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
                PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDWaitingForPasswordWarningMessage"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
              }
            }
          } else if (getSedPhysicalSecurityID().trim().length() == 0) {
            // This is the fallback when no earlier condition applies, including drives not owned
            // by MCHP. A blank PSID is still rejected.
            String regex = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$";
            Pattern pattern = Pattern.compile(regex);
            Matcher physicalSecurityIDMatcher = pattern.matcher(getSedPhysicalSecurityID());
  
            if (!physicalSecurityIDMatcher.find()) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedPSIDValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("validPhysicalSecurityIDEmptyWarningMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
        }
      } else if (isSedImportForeignSEDCheckboxChecked()) {
        // Only emptiness is checked for the master key; its content is not validated here.
        if (getForeignSEDMasterKey().trim().length() == 0) {
          // set validSetDriveCache flag to false
          PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
          PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedMasterKeyImportForeignValueID').addClass('showColor')");
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignKeyEmptyMessage"));
          dlgTemplateBean.setErrorMessage(true);
          return false;
        } else {
          // validate Foreign Reset Key only if Foreign Reset Key Identifier exist for disk selected
          if (ccodeHardDrive != null && ccodeHardDrive.getForeignResetKeyIdentifier() != null &&
              !ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")) {
            // The reset key is required only when the drive reports an identifier that is neither
            // null nor "Not Applicable" (compared case-insensitively).
            if (getForeignSEDResetKey().trim().length() == 0) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedMasterKeyImportForeignResetKeyValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignResetKeyEmptyMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
        }
      } else if (isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
        if (getControllerLevelSEDImportForeignKey().trim().length() == 0) {
          // set validSetDriveCache flag to false
          PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
          PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedControllerLevelMasterKeyImportForeignValueID').addClass('showColor')");
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignKeyEmptyMessage"));
          dlgTemplateBean.setErrorMessage(true);
          return false;
        } else {
          // validate the controller level Foreign Reset Key only where the controller applies it
          if (ccodeAdapter != null && ccodeAdapter.isImportSEDForeignResetKeyOnControllerApplicable()) {
            // When the adapter is null, this check is skipped and the master key alone is enough.
            if (getControllerLevelSEDImportForeignResetKey().trim().length() == 0) {
              // set validSetDriveCache flag to false
              PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
              PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_sedControllerLevelMasterKeyImportForeignResetKeyValueID').addClass('showColor')");
              dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignResetKeyEmptyMessage"));
              dlgTemplateBean.setErrorMessage(true);
              return false;
            }
          }
        }
      }

      return true;
    }

    /****
     * validateConfigureNVMeDriveLabelTextboxes
     * validate xlr drive label textbox
     */
    private boolean validateConfigureNVMeDriveLabelTextboxes() {
      // Labels are checked only when the state is "Configured", compared case-insensitively; any
      // other state passes.
      if (getXlrConfigurationState().equalsIgnoreCase("Configured")) {
        // The label must be one to eight ASCII characters covering the whole input. "NVMe01"
        // passes, while "", "ABCDEFGHI" (nine characters) and any non-ASCII character fail.
        Pattern pattern = Pattern.compile("\\A\\p{ASCII}{1,8}\\z");
        Matcher matcher = pattern.matcher(getAddNVMeDriveLabel());

        if (!matcher.matches()) {
          // set validSetDriveCache flag to false
          PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage") +
              " " + MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
          dlgTemplateBean.setErrorMessage(true);
          return false;
        }
      }
      return true;
    }

    /****
     * validateConfigureNVMeDriveLabelTextboxes
     * validate xlr drive label textbox
     */
    private boolean validateConfigureNVMeDriveLabelTextboxes(String label) {
      // The message is built once before the null check so both failure paths show the same text.
      StringBuilder warningMessageBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelWarningMessage"));

      // append the add/remove/reboot note only where the controller lacks support bit 328
      if (!ccodeAdapter.supports(328)) {
        warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
      }

      // A null label is rejected before Pattern.matcher is called, since matcher would throw on
      // null.
      if (label == null) {
        // set validSetDriveCache flag to false
        PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
        dlgTemplateBean.setHelpText(warningMessageBuilder.toString());
        dlgTemplateBean.setErrorMessage(true);
        return false;
      }

      Pattern pattern = Pattern.compile("\\A\\p{ASCII}{1,8}\\z");
      Matcher matcher = pattern.matcher(label);

      if (!matcher.matches()) {
        // set validSetDriveCache flag to false
        PrimeFaces.current().ajax().addCallbackParam("validSetDriveCache", false);
        dlgTemplateBean.setHelpText(warningMessageBuilder.toString());
        dlgTemplateBean.setErrorMessage(true);
        return false;
      }

      return true;
    }

    public boolean isSoftwareRaidSupported() {
      return softwareRaidSupported;
    }

    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
      // Writes only when the value changes. The field is volatile, so reads from other threads see
      // the latest value.
      if (this.softwareRaidSupported != softwareRaidSupported) {
        this.softwareRaidSupported = softwareRaidSupported;
      }
    }

	public boolean isRenderManagedNVMeDrivesTab(){
    return renderManagedNVMeDrivesTab;
  }

  public void setRenderManagedNVMeDrivesTab(boolean renderManagedNVMeDrivesTab){
    if (this.renderManagedNVMeDrivesTab != renderManagedNVMeDrivesTab) {
      this.renderManagedNVMeDrivesTab = renderManagedNVMeDrivesTab;
    }
  }
    
    public List<PhysicalDevicesResourceNode> getTotalNVMeDrivesList() {
      // LOCK is static, so every instance shares it. The stored list itself is returned, so
      // callers see and can change it.
      synchronized (LOCK) {
        return totalNVMeDrivesList;
      }
      
    }

    public void setTotalNVMeDrivesList(List<PhysicalDevicesResourceNode> totalNVMeDrivesList) {
      // A null list is only logged at trace level and is still stored, so the getter can return
      // null afterwards.
      if(totalNVMeDrivesList == null) {
          LOGGER.trace("totalNVMeDrivesList is null");
      }
        synchronized (LOCK) {
            this.totalNVMeDrivesList = totalNVMeDrivesList;
        }
        
    }  
}
