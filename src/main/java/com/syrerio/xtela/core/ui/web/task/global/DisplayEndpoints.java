/*
 * Lists all endpoints in a table view that the user can sort. execute() copies every endpoint into
 * a vector; setup of the bean runs in a finally block, so a lookup error is only logged and the
 * table still shows whatever was collected, possibly nothing. When the sortorder and sortcolumn
 * inputs are both present, the rows are sorted and the column is set to offer the opposite order
 * on the next click.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayEndpointsBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.Vector;

public class DisplayEndpoints extends UITask
{
  protected static String[] inputProperties = { "sortorder", "sortcolumn" };
  protected static String[] outputProperties =  { };
  private DisplayEndpointsBean theBean = new DisplayEndpointsBean();


  public void execute()
  {
    // Stays empty if the lookup fails at once, or holds the endpoints read before a failure.
    Vector myEndPoints = new Vector();

    try {
      Enumeration endpoints = EndPoint.getEndPoints();
      while (endpoints.hasMoreElements()) {
        myEndPoints.addElement(endpoints.nextElement());
      }
    }
    catch (DBNoSuchElementException ex) {
      // Having no endpoints is logged as benign; the table is then rendered empty.
      if (LogService.isLogging)
        LogService.exceptionBenign(this, "execute()", ex);
    }
    catch (DBSyncException ex) {
      if (LogService.isLogging)
        LogService.exceptionMessage(this, "execute()", ex,
          "BWAUG0002E");
    }
    finally {

      theBean.setLocale(context.getLocale());
      theBean.setCallingTaskName("DisplayEndpoints");
      theBean.setEndpoints(myEndPoints);

      String taskSortOrder = parameters.getInputProperty("sortorder");
      String taskSortColumn = parameters.getInputProperty("sortcolumn");
      // Sorting happens only when both inputs are non-null and non-empty; otherwise the rows stay
      // in lookup order.
      if (validParameter(taskSortOrder) && validParameter(taskSortColumn))
      {
        int sortOrder = Integer.valueOf(taskSortOrder).intValue();
        int sortColumn = Integer.valueOf(taskSortColumn).intValue();
        theBean.sort(sortOrder,sortColumn);
        // flip the order offered for the next sort
        if (sortOrder == GenericTableBean.DESCENDING){
          theBean.setSortOrder(sortColumn, GenericTableBean.ASCENDING);
        }
        else {
          theBean.setSortOrder(sortColumn, GenericTableBean.DESCENDING);
        }
      }

      view = "ENDPOINTTABLEVIEW";
      viewbean = theBean;
    }

  }


  public UITaskInfo getUITaskInfo() { return new UITaskInfo(inputProperties, outputProperties); }

  /**
   * True for any non-null, non-empty string; unlike the DisplayEvents version, it accepts the
   * literal text "null".
   */
  private boolean validParameter (String str)
  {
    boolean toReturn = false;
    if(str!= null && !str.equals(""))
      toReturn = true;
    return toReturn;
  }
}
