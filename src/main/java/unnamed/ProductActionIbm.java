package unnamed;

import com.installshield.product.ProductAction;

/**

  The ProductActionIbm class is used in wizard installer packages.

*/
public class ProductActionIbm extends ProductAction {

}//END: Class ProductActionIbm
