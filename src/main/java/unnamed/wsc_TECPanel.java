/*
 * Wizard panel offering three exclusive choices: data warehouse, TEC, or both. initialize builds
 * localized text and choice components from a resource bundle, createUI lays them out in one
 * column with data warehouse preselected, and queryExit turns the selected index into the
 * isTecEnabled and isWscDatawareHouse system variables and the matching bean flags.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.Container;
import java.util.ResourceBundle;

public class wsc_TECPanel extends ExtendedWizardPanel {

  private static final String SYS_SERVICE_ERR = "BMWIS0505E";

  /**
   * tec_enabled and dw_enabled are overwritten by queryExit for any recognized choice, so values
   * set through their setters last only until the panel is left.
   */
  private  boolean tec_enabled = false;
  private  boolean tme_enabled = false;
  private  boolean dw_enabled = false;

  private String databaseActionsBeanID = null;
  private String path = null;
  private String tECHostname = null;
  private String tECPort = null;
  
  public boolean getDw_enabled(){
      return this.dw_enabled;
  }
  public void setDw_enabled(boolean dw_enabled){
      this.dw_enabled = dw_enabled;
  }

  public boolean getTec_enabled(){
    return this.tec_enabled;
  }
  public void setTec_enabled(boolean tec_enabled){
    this.tec_enabled = tec_enabled;
  }
  /**
   * Getter for bean variable tme_enabled
   * @return boolean
   * @category getter
   */
  public boolean getTme_enabled(){
      return this.tme_enabled;
  }
  /**
   * Setter for bean variable tme_enabled
   * @param tme_enabled
   * @category setter
   */
  public void setTme_enabled(boolean tme_enabled){
      this.tme_enabled = tme_enabled;
  }

  public String getDatabaseActionsBeanID(){
    return this.databaseActionsBeanID;
  }

  public String getPath(){
    return this.path;
  }

  public String getTECHostname(){
      return this.tECHostname;
    }

  public String getTECPort(){
    return this.tECPort;
  }

  public void setDatabaseActionsBeanID(String databaseActionsBeanID){
    this.databaseActionsBeanID = databaseActionsBeanID;
  }

  public void setPath(String path){
    this.path = path;
  }
  
  public void setTECHostname(String tECHostname){
    this.tECHostname = tECHostname;
  }

  public void setTECPort(String tECPort){
    this.tECPort = tECPort;
  }

  
  private TextDisplayComponent   lTitle                    = null;
  private TextDisplayComponent   WSCOptionsIntro           = null;
  private TextDisplayComponent   WSCOptionsDataWarehouse   = null;
  private TextDisplayComponent   WSCOptionsTEC             = null;
  private ChoiceComponent        ccWscOptions              = null;

  private String platformFile = null;
  /**
   * Loaded when the panel is constructed; a missing bundle or key throws MissingResourceException.
   */
  private ResourceBundle tws_InstallBundle =
      ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

  // choices available on panel for selection
  private static final int DW_ENABLED = 0;
  private static final int TEC_ENABLED = 1;
  private static final int TEC_DW_ENABLED = 2;
  
  public void initialize(){
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "initialize");

    super.initialize();
    // These components are used later without a null check, so calling createUI or queryExit
    // before initialize throws NullPointerException.
    lTitle  = new TextDisplayComponent(
                         tws_InstallBundle.getString("WSCOptTitle"), true);
    WSCOptionsIntro  = new TextDisplayComponent( 
                        tws_InstallBundle.getString("WSCOptionsIntro"), true );
    WSCOptionsDataWarehouse = new TextDisplayComponent(
                        tws_InstallBundle.getString("WSCOptionsDataWarehouse"), true );
    WSCOptionsTEC = new TextDisplayComponent(
                        tws_InstallBundle.getString("WSCOptionsTEC"), true );
    
    // Label order here defines the choice indices: 0 data warehouse, 1 TEC, 2 both. Reordering the
    // labels means changing the index constants too.
    ccWscOptions = new ChoiceComponent(new String[]{tws_InstallBundle
                        .getString("WSCDwOption"), tws_InstallBundle
                        .getString("WSCTecOption"),tws_InstallBundle
                        .getString("WSCDwTecOption") }, false,3);

    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "initialize");
  }   
   
  protected void createUI(WizardBeanEvent evt) {
    
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "createUI");

    ColumnConstraints col = new ColumnConstraints(1, 1);
    Container container = getContentPane();
    super.createUI(evt);
    
    lTitle.createComponentUI();
    WSCOptionsIntro.createComponentUI();
    WSCOptionsDataWarehouse.createComponentUI();
    WSCOptionsTEC.createComponentUI();
    // The default selection is set before the component UI is created, so the panel opens on data
    // warehouse only.
    ccWscOptions.setSelectedIndex(DW_ENABLED);
    ccWscOptions.createComponentUI();

    // Components stack top to bottom in the order they are added.
    container.setLayout(new ColumnLayout(5));
    container.add(lTitle, col);
    container.add(WSCOptionsIntro, col);
    container.add(WSCOptionsDataWarehouse, col);
    container.add(WSCOptionsTEC, col);
    container.add(ccWscOptions, col);

    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "createUI");
  }
    
  public boolean queryExit(WizardBeanEvent evt){
    
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "queryExit");
    // Exit is never blocked, since true is returned for every selection. Each recognized choice
    // writes both variables: e.g. index 2 sets isTecEnabled and isWscDatawareHouse to true and
    // both flags to true. Any other index changes nothing and only traces.
    int choice = ccWscOptions.getSelectedIndex();
    
    if( choice == TEC_ENABLED ) {
        SetSysVarTrue.set_state("isTecEnabled","true");
        SetSysVarTrue.set_state("isWscDatawareHouse","false");
        this.dw_enabled = false;
        this.tec_enabled = true;
    }
    else if( choice == DW_ENABLED ) {
        // Writing the unchosen variable as false replaces any true left from an earlier pass
        // through the panel.
        SetSysVarTrue.set_state("isWscDatawareHouse","true");
        SetSysVarTrue.set_state("isTecEnabled","false");
        this.tec_enabled = false;
        this.dw_enabled = true;
    }
    else if( choice == TEC_DW_ENABLED ) {
        SetSysVarTrue.set_state("isTecEnabled","true");
        SetSysVarTrue.set_state("isWscDatawareHouse","true");
        this.dw_enabled = true;
        this.tec_enabled = true;
    }
    else {
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit",
                "Selection did not match available choices");
    }

    return true;
  }
  
}
