/*
 * Checks that a task has at least one end point, returning error message keys as an array or as a
 * list view of that array.
 */
package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

import java.util.Arrays;
import java.util.List;

/**
 * The task end point validator.
 * 
 */
public class EndPointsValidator {
    public static String[] validateAsStrings(EndPoint[] endpoints) {
        String[] errors = new String[0];
        // A null or empty array yields the single key; any other array gives an empty result,
        // meaning no errors.
        if (endpoints == null || endpoints.length == 0) {
            errors = new String[1];
            errors[0] = "BWAUG9025I";
        }
        return errors;
    }

    public static List validate(EndPoint[] endpoints) {
        return Arrays.asList(validateAsStrings(endpoints));
    }
}
