/*
 * Checks a task name and gives one message key when it is missing or when a renamed task takes a
 * name already in use.
 */
package com.syrerio.xtela.core.ui.util;

import java.util.Arrays;
import java.util.List;

/**
 * The task name validator.
 * 
 */
public class TaskNameValidator {
    public static String[] validateAsStrings(String taskName, String originalTaskName) {
        String[] errors = new String[0];
        // Uniqueness is checked only when an original name is given and differs ignoring case, so
        // renaming "Job" to "JOB" passes.
        if (taskName == null || taskName.equals("")) {
            errors = new String[1];
            errors[0] = "BWAUG9001I";
        } else if (originalTaskName != null && !originalTaskName.equalsIgnoreCase(taskName) && !Validation.isUniqueTaskName(taskName)) {
            errors = new String[1];
            errors[0] = "BWAUG9002I";
        }
        return errors;
    }

    public static List validate(String taskName, String originalTaskName) {
        return Arrays.asList(validateAsStrings(taskName, originalTaskName));
    }
}
