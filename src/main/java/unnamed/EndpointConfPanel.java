/*
 * Collects an endpoint name and description in a wizard panel. initialize builds the title, labels
 * and two text inputs from the install resource bundle, and createUI then creates the UI of each
 * of those components, so initialize has to run first. queryExit reads, trims and checks both
 * inputs before the wizard may leave the panel, and keeps the values for getName and
 * getDescription.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.TextDisplayComponent;
import com.installshield.wizardx.ui.TextInputComponent;

import java.awt.Container;
import java.util.ResourceBundle;

/**
 * 
 * Endpoint configuration panel. Asks for the endpoint name and description.
 *
 */
public class EndpointConfPanel extends ExtendedWizardPanel {
	
	/**
	 * Created in initialize; queryExit refuses to exit while either is still null.
	 */
	private TextInputComponent t_name, t_description;
	
	/**
	 * Set from the trimmed inputs in queryExit before they are checked, so they hold the last
	 * entered text even when exit was refused.
	 */
	private String name, description;
	private TextDisplayComponent l_name, l_space, l_title, l_description;	
	private ColumnConstraints c = new ColumnConstraints(1, 1);
	private ResourceBundle tws_InstallBundle = null;
			

	public void initialize() {
		
		{
			TMTPlog.writeTraceEntry(
					Level.DEBUG_MID, this, "initialize");
		}
		
		super.initialize();	
		TMTPlog.setLogLocation(resolveString("$P(absoluteInstallLocation)"));
		tws_InstallBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
		// This local c shadows the constraints field, so the labels below pass this.c for their
		// constraints while the inputs use a horizontal fill.
		Container c = this.getContentPane();
		// The content pane will use a ColumnLayout with a padding of 5.
		c.setLayout(new ColumnLayout(5));
						
		this.t_name = new TextInputComponent();
		this.t_description = new TextInputComponent();		
		
		
		c.add(l_title = new TextDisplayComponent(tws_InstallBundle.getString("EndpointConfTitle"), true), this.c);
		c.add(l_space = new TextDisplayComponent("-         ", true), this.c);		
		c.add(l_name = new TextDisplayComponent(tws_InstallBundle.getString("endpointName"), true), this.c);
		c.add(t_name, ColumnConstraints.createHorizontalFill());
		c.add(l_description = new TextDisplayComponent(tws_InstallBundle.getString("endpointDescription"), true), this.c);
		c.add(t_description, ColumnConstraints.createHorizontalFill());
		
		{
			TMTPlog.writeTraceExit(
					Level.DEBUG_MID, this, "initialize"); 
		}
	}


	protected void createUI( WizardBeanEvent evt ){
		
		{
			TMTPlog.writeTraceEntry(
					Level.DEBUG_MID, this, "createUI"); 
		}
		
		super.createUI(evt);
		// Every component made in initialize gets its UI here, so this relies on initialize having
		// run.
		l_name.createComponentUI();
		l_title.createComponentUI();
		l_space.createComponentUI();
		this.t_name.createComponentUI();
		this.l_description.createComponentUI();
		this.t_description.createComponentUI();
		
		{
			TMTPlog.writeTraceExit(
					Level.DEBUG_MID, this, "createUI"); 
		}
	}



	public boolean queryExit(WizardBeanEvent evt) {
		
		
		{
			TMTPlog.writeTraceEntry(
					Level.DEBUG_MID, this, "queryExit"); 
		}
		
		if((t_name == null) || (t_description == null)) return false;
		
		this.name = this.t_name.getText().trim();
		this.description = this.t_description.getText().trim();

		// Both values must be non-empty after trimming, else BWMIS0119E is shown and the panel
		// stays; a description of only spaces trims to empty and is rejected.
		if( (name == null) || (name.trim().length() == 0) || (description == null) || (description.trim().length() == 0)) {
			InstallUtilities.showErrorMsg(tws_InstallBundle
					.getString("BWMIS0119E"));
			return false;
		}
		// Each value may have at most 254 characters after trimming, so a 255-character name is
		// rejected with BWMIS0564E.
		if((name.length() > 254) || (description.length() > 254)) {
			InstallUtilities.showErrorMsg(tws_InstallBundle
					.getString("BWMIS0564E"));
			return false;
		}
		{
			TMTPlog.writeTraceExit(
					Level.DEBUG_MID, this, "queryExit"); 
		}
		
		return true;
	}

	/**
	 * The endpoint name.
	 * @return endpoint name.
	 */
	public String getName() {
		return name;
	}
	
	public void setName(String n) {
		this.name = n;
	}

	/**
	 * The endpoint description.
	 * @return endpoint description
	 */
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String d) {
		this.description = d;
	}
	
	

}
